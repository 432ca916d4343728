/*
 * Runs the MediaStore query for the selector and hands the loaded cursor to an ImageLoadTask.
 * onCreateLoader builds a CursorLoader over the external Files collection, with a selection that
 * depends on mFolderMode and a newest-first sort. onLoadFinished moves the cursor to its first
 * row, and processCursor starts the background task and stores its controller in mLoaderTask.
 */
package com.dorlevik.rssdk.ui.imageselector

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import bean.ImageFolder as RsFolder
import app.log2.Logger
import com.dorlevik.rssdk.R.string as StringRes2
import helper.ResHelper as ResourceHelper
import task.AsyncRunner

/**
 * 加载图片的回调
 */
class ImageLoaderCallback(private val fragment: RsImageSelectorFragment) :
    LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * ImageLoadTask reads this array by index (0 to 6, 8 and 10), so these entries must keep their
     * positions.
     */
    internal val projection: Array<String> = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.WIDTH,
        MediaStore.Files.FileColumns.HEIGHT,
        MediaStore.Images.Media.DURATION,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.BUCKET_ID,
        MediaStore.Files.FileColumns.DATE_ADDED,
        MediaStore.Files.FileColumns.ORIENTATION
    )

    /**
     * Mode 0 matches images or videos and needs two arguments; any other mode matches images only
     * and needs one. Both drop zero-size rows, and the placeholder count must equal the length of
     * buildSelectionArgs.
     */
    fun buildSelection(): String {
        return if (fragment.mFolderMode == 0) {
            "${MediaStore.Files.FileColumns.SIZE}>0 AND (${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?)"
        } else {
            "${MediaStore.Files.FileColumns.SIZE}>0 AND ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
        }
    }

    fun buildSelectionArgs(): Array<String> {
        return if (fragment.mFolderMode == 0) {
            arrayOf<String>(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
            )
        } else {
            arrayOf<String>(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
        }
    }

    fun processCursor(data: Cursor?) {
        if (data == null || data.count <= 0 || data.isClosed) {
            return
        }
        // When the folder adapter already has folders, the task works on a new list holding those
        // same folder objects. Otherwise it starts from an empty list and creates the default
        // folders itself.
        val folders = fragment.mFolderAdapter?.let {
            if (it.count > 0) {
                ArrayList<RsFolder>(it.items as ArrayList<RsFolder>)
            } else {
                ArrayList<RsFolder>()
            }
        } ?: ArrayList<RsFolder>()

        // Without a context the labels cannot be read, so no task is started.
        val context = fragment.context ?: return
        val allLabel = ResourceHelper.getString(context, StringRes2.mis_folder_all).toString()
        val imageLabel = ResourceHelper.getString(context, StringRes2.mis_folder_image).toString()
        val videoLabel = ResourceHelper.getString(context, StringRes2.mis_folder_video).toString()
        val backgroundTask = ImageLoadTask(data, fragment, folders, this@ImageLoaderCallback, allLabel, imageLabel, videoLabel)
        val controller = AsyncRunner.execute(backgroundTask)
        fragment.mLoaderTask = controller
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (cursor == null || cursor.count <= 0) {
            return
        }
        // ImageLoadTask sets isDataLoading after its first publish, so later cursor deliveries are
        // ignored.
        if (fragment.isDataLoading) {
            return
        }
        Logger.debug("data.count = " + cursor.count)
        // The task reads the current row before moving, so the cursor must sit on row 0 before it
        // starts.
        cursor.moveToFirst()
        processCursor(cursor)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // activity!! throws if the fragment is detached when the loader is created.
        return CursorLoader(
            fragment.activity!!,
            MediaStore.Files.getContentUri("external"),
            projection,
            buildSelection(),
            buildSelectionArgs(),
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        )
    }
}
