/*
 * Builds the media list and folder list from a MediaStore cursor off the main thread, then
 * publishes them to the fragment. doInBackground walks the cursor from its current row and turns
 * each row with a path and a name into a FileItem. It groups each item by parent directory, adds
 * an "all" folder and, in mode 0, a "video" folder, and flags items already in mSelectedImages.
 * onPostExecute fills the first folder, refreshes both adapters and clears mLoaderTask. The
 * folders list passed in is changed in place.
 */
package com.dorlevik.rssdk.ui.imageselector

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import bean.FileItem
import bean.ImageFolder as RsFolder
import app.log2.Logger
import task.BackgroundTask
import app.util.MimeTypeUtils

class ImageLoadTask(
    private val cursor: Cursor,
    private val fragment: RsImageSelectorFragment,
    private val folders: ArrayList<RsFolder>,
    private val callback: ImageLoaderCallback,
    private val allLabel: String,
    private val imageLabel: String,
    private val videoLabel: String
) :
    BackgroundTask<ArrayList<FileItem>>() {
    override fun doInBackground(vararg params: Any?): ArrayList<FileItem> {
        val loadStartTime = System.currentTimeMillis()
        val fileItems = ArrayList<FileItem>()
        try {
            if (cursor.isClosed) {
                return fileItems
            }

            fileItems.ensureCapacity(cursor.count)

            // 用于判断哪些图片已被选中
            val pathSet = HashSet<String>()
            for (file in fragment.mSelectedImages) {
                if (file.uri != null) {
                    pathSet.add(file.uri.toString())
                }
            }

            // 用于快速查找文件夹的Map
            val folderMap: MutableMap<String, RsFolder> = HashMap()
            for (RsFolder in folders) {
                val path = RsFolder.path
                if (path != null) {
                    folderMap[path] = RsFolder
                }
            }
            // Columns are found by their position in the callback's projection, so reordering that
            // array changes what each index reads. A missing column name throws, which ends in the
            // catch below.
            val data = callback.projection
            val idColumnIndex = cursor.getColumnIndexOrThrow(data[0])
            val pathColumnIndex = cursor.getColumnIndexOrThrow(data[1])
            val mimeTypeColumnIndex = cursor.getColumnIndexOrThrow(data[2])
            val widthColumnIndex = cursor.getColumnIndexOrThrow(data[3])
            val heightColumnIndex = cursor.getColumnIndexOrThrow(data[4])
            val durationColumnIndex = cursor.getColumnIndexOrThrow(data[5])
            val sizeColumnIndex = cursor.getColumnIndexOrThrow(data[6])
            val fileNameColumnIndex = cursor.getColumnIndexOrThrow(data[8])
            val addDateColumnIndex = cursor.getColumnIndexOrThrow(data[10])
            // The do-while reads the current row first, so the cursor must already be on a row. A
            // continue still reaches moveToNext, so skipped rows do not stall the loop.
            do {
                if (cursor.isClosed || Thread.currentThread().isInterrupted) {
                    break
                }
                val id = cursor.getLong(idColumnIndex)
                val path = cursor.getString(pathColumnIndex)
                val fileName = cursor.getString(fileNameColumnIndex)
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
                    continue
                }
                val mimeType = cursor.getString(mimeTypeColumnIndex)
                val width = cursor.getInt(widthColumnIndex)
                val height = cursor.getInt(heightColumnIndex)
                val duration = cursor.getLong(durationColumnIndex)
                val size = cursor.getInt(sizeColumnIndex)
                val addDate = cursor.getLong(addDateColumnIndex)
                // The uri is built from the row id on the external Files collection, and it is
                // also the key compared against the selection.
                val contentUri: Uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id)
                val fileItem = FileItem(contentUri, path, fileName, addDate)
                fileItem.width = width
                fileItem.height = height
                fileItem.fileSize = size.toLong()
                fileItem.mimeType = mimeType ?: ""
                fileItem.duration = duration
                fileItems.add(fileItem)
                // 处理文件夹
                val lastIndex = path.lastIndexOf('/')
                if (lastIndex > 0) {
                    val folderPath = path.substring(0, lastIndex)

                    // 先创建默认的"所有图片"文件夹
                    if (folders.isEmpty()) {
                        val folder = RsFolder()
                        folder.name = if (fragment.mFolderMode == 0) allLabel else imageLabel
                        folder.path = "/sdcard"
                        folder.cover = fileItem
                        folder.images = ArrayList()
                        folder.isSelected = true
                        folders.add(0, folder)
                        folderMap["/sdcard"] = folder
                        if (fragment.mFolderMode == 0) {
                            val folderVideo = RsFolder()
                            folderVideo.name = videoLabel
                            folderVideo.path = "/sdcard/video"
                            folderVideo.images = ArrayList()
                            folders.add(folderVideo)
                            folderMap["/sdcard/video"] = folderVideo
                        }
                    }

                    // 默认文件夹：视频
                    if (fragment.mFolderMode == 0 && MimeTypeUtils.isVideo(mimeType)) {
                        val folderVideo = folderMap["/sdcard/video"]
                        if (folderVideo != null) {
                            // The first video seen becomes the video folder's cover, and later
                            // videos are only appended.
                            if (folderVideo.cover == null) {
                                folderVideo.cover = fileItem
                            }
                            folderVideo.images?.add(fileItem)
                        }
                    }

                    // 普通文件夹
                    val rsFolder = folderMap[folderPath]
                    // A new directory takes the current file as its cover and first entry. With
                    // the loader's newest-first sort, each folder's cover is its newest file.
                    if (rsFolder == null) {
                        val folder = RsFolder()
                        folder.path = folderPath
                        folder.name = folderPath.substring(folderPath.lastIndexOf('/') + 1)
                        folder.cover = fileItem // 封面
                        val itemList = ArrayList<FileItem>()
                        itemList.add(fileItem)
                        folder.images = itemList // 图片列表
                        folders.add(folder)
                        folderMap[folderPath] = folder // 文件夹路径 -> 文件夹信息
                    } else {
                        rsFolder.images?.add(fileItem) // 添加图片到对应文件夹中
                    }
                }

                // 标记是否已被选中
                val uriString = contentUri.toString()
                if (pathSet.contains(uriString)) {
                    fileItem.isSelected = true
                    pathSet.remove(uriString)
                }
            } while (cursor.moveToNext())
        } catch (e: Exception) {
            Logger.warn("图片加载任务被中断", e)
        }
        val loadEndTime = System.currentTimeMillis()
        Logger.debug("loadAllImages costTime = " + (loadEndTime - loadStartTime) + "ms, count = " + fileItems.size)
        return fileItems
    }

    override fun onPostExecute(items: ArrayList<FileItem>?) {
        // If the fragment is detached or the cursor is closed, nothing is published and
        // mLoaderTask keeps its value.
        if (!fragment.isAdded || cursor.isClosed) {
            return
        }

        fragment.mLoaderTask = null
        // Only a non-empty result is appended to folders[0], but the folder adapter is refreshed
        // either way.
        if (items != null && !items.isEmpty()) {
            folders[0].images?.addAll(items) // 默认，添加所有图片
            fragment.mImageAdapter?.setItems(folders[0].images)
            fragment.mImageAdapter?.notifyDataSetChanged()
        }
        fragment.mFolderAdapter?.setItems(folders)
        fragment.mFolderAdapter?.notifyDataSetChanged()
        // Once this is set, onLoadFinished ignores any later cursors, so the grid is filled only
        // once.
        fragment.isDataLoading = true
        Logger.debug("mAdapter.count = " + fragment.mImageAdapter?.itemCount)
    }

}
