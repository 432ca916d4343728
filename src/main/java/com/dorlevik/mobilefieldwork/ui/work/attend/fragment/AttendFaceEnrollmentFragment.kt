/*
 * Runs a screen where a user enrolls face photos for attendance, with up to a configured number of
 * photos that mix local captures and photos already stored on the server. On creation the fragment
 * restores its lists from saved state, then asks for the photo limit, the audit setting and the
 * existing server photos. New photos from the camera or gallery are copied to the cache, added to
 * photoItems and uploaded at once, and uploadedPaths maps each local path to its returned URL.
 * Submitting sends those URLs either as one createFace call or, when audit is on, as one
 * insertFace call per photo in sequence. Deletes go through pendingDeletes and finishBatch, and
 * nearly every change ends in refreshUiState, which derives all button, text and grid state from
 * the shared fields.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.attendance2.AttendanceStore
import audit.AuditStateUtils
import callback.ResultCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment
import com.dorlevik.mobilefieldwork.ui.work.attend.controller.FaceAttendController
import app.common.AppSessionManager
import app.common.AppUrls
import app.common.ImageLoader
import app.common.UrlUtils
import update.AppUpdater
import app.localization.LocalizedStrings
import app.richtext.SpannedTextBuilder
import app.session.CookieHeartbeat
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicReference

/**
 * Owns every piece of enrollment state, and its callbacks check isAdded before touching views, so
 * results that arrive after the fragment is detached are dropped.
 */
class AttendFaceEnrollmentFragment : WqbBaseFragment() {

    /**
     * One grid photo. Only displayPath is set for a local capture; recordId and faceId come from
     * the server, and auditState defaults to 1 when none is known.
     */
    data class FacePhotoItem(
        val displayPath: String,
        val recordId: String? = null,
        val faceId: String? = null,
        val auditState: Int = 1
    ) {
        /**
         * faceId wins over recordId and blank values count as absent, so faceId "" with recordId
         * "r9" gives "r9", and both blank gives null.
         */
        val identifier: String?
            get() = faceId?.takeIf { it.isNotBlank() } ?: recordId?.takeIf { it.isNotBlank() }

        /**
         * True when either id is non-blank; this is the only test the class uses to tell server
         * photos from local ones.
         */
        val isOnServer: Boolean
            get() = !recordId.isNullOrBlank() || !faceId.isNullOrBlank()
    }

    private lateinit var faceGrid: GridView
    internal lateinit var countText: TextView
    private lateinit var statusText: TextView
    private lateinit var remainingText: TextView
    private lateinit var emptyPanel: View
    private lateinit var photoPanel: View
    private lateinit var submitButton: Button
    /**
     * Grid cell size in pixels; both stay 0 until applyThumbnailSize has measured a non-zero grid
     * width, and the adapter and image options fall back while they are 0.
     */
    internal var thumbWidth = 0
    internal var thumbHeight = 0

    /**
     * Display order of the grid; server photos and local photos share this list.
     */
    internal val photoItems = ArrayList<FacePhotoItem>()
    /**
     * Local file path to the URL returned by its upload; a local photo can be submitted only once
     * it has an entry here.
     */
    internal val uploadedPaths = LinkedHashMap<String, String>()
    /**
     * Local paths whose upload has not answered yet; while any is present submit stays disabled.
     */
    internal val pendingUploads = linkedSetOf<String>()
    /**
     * Identifiers (faceId or recordId) with a delete request in flight; a non-empty set marks the
     * screen busy and blocks adding, clearing and re-deleting.
     */
    internal val pendingDeletes = linkedSetOf<String>()
    private val photoButtons = ArrayList<View>()
    private lateinit var gridAdapter: FaceGridAdapter
    private lateinit var faceController: FaceAttendController

    /**
     * Starts from the same AuditStateUtils default that fetchMaxPhotoCount uses on error, and is
     * replaced once the configured value arrives.
     */
    internal var maxFaceCount = AuditStateUtils.parseIntOrDefault(null)
    /**
     * Target file handed to the camera app; onActivityResult reads it back after the capture
     * returns.
     */
    private var cameraOutputFile: File? = null
    internal var isSubmitting = false
    internal var isChecking = false
    internal var needFaceAudit = false
    /**
     * Until this is true, canAddPhoto returns false and isBusy holds, so no photo can be added
     * before the limit is known.
     */
    internal var faceCountLoaded = false
    /**
     * Set to true only on a fresh creation; after a restore, the saved needFaceAudit is reused and
     * the setting is not fetched again.
     */
    internal var shouldFetchAudit = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.attend_face_enrollment_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        faceController = FaceAttendController(requireContext().applicationContext)
        needFaceAudit = savedInstanceState?.getBoolean("need_face_audit", false) ?: false
        // A restored instance already carries needFaceAudit in the bundle, so the request is
        // skipped and the busy state is not held for it.
        shouldFetchAudit = savedInstanceState == null
        maxFaceCount = savedInstanceState?.getInt("max_face_count", AuditStateUtils.parseIntOrDefault(null))
            ?: AuditStateUtils.parseIntOrDefault(null)
        faceCountLoaded = savedInstanceState?.getBoolean("face_count_config_loaded", false) ?: false
        // Paths saved under this key were local photos, so they come back with no ids and count as
        // not yet on the server.
        savedInstanceState?.getStringArrayList("face_image_paths").orEmpty().forEach {
            photoItems.add(FacePhotoItem(it))
        }
        // Each entry holds the fields of one server photo joined by SERVER_FACE_SEPARATOR. The
        // limit of 4 keeps any separator inside the path within the last part.
        savedInstanceState?.getStringArrayList("server_face_photos").orEmpty().forEach { encodedItem ->
            val parts = encodedItem.split(SERVER_FACE_SEPARATOR, limit = 4)
            // onSaveInstanceState always writes four parts. The 2-part and 3-part forms put faceId
            // first and the path last. For example, "", "f7", "0", "/p" restores recordId null,
            // faceId "f7", auditState 0 and path "/p", and any other part count is dropped.
            val item = when (parts.size) {
                2 -> FacePhotoItem(faceId = parts[0], displayPath = parts[1])
                3 -> FacePhotoItem(
                    faceId = parts[0],
                    displayPath = parts[2],
                    auditState = parts[1].toIntOrNull() ?: 1
                )
                4 -> FacePhotoItem(
                    recordId = parts[0].takeIf { it.isNotBlank() },
                    faceId = parts[1].takeIf { it.isNotBlank() },
                    auditState = parts[2].toIntOrNull() ?: 1,
                    displayPath = parts[3]
                )
                else -> null
            }
            item?.let(photoItems::add)
        }
        savedInstanceState?.getStringArrayList("uploaded_face_image_paths")
            .orEmpty()
            .forEach { value ->
                val separatorIndex = value.indexOf(UPLOADED_PATH_SEPARATOR)
                if (separatorIndex <= 0 || separatorIndex >= value.lastIndex) {
                    return@forEach
                }
                uploadedPaths[value.substring(0, separatorIndex)] =
                    value.substring(separatorIndex + UPLOADED_PATH_SEPARATOR.length)
            }

        countText = view.findViewById(R.id.attend_face_enrollment_count_tv)
        statusText = view.findViewById(R.id.attend_face_enrollment_status_tv)
        remainingText = view.findViewById(R.id.attend_face_enrollment_remaining_tv)
        emptyPanel = view.findViewById(R.id.attend_face_enrollment_empty_panel)
        photoPanel = view.findViewById(R.id.attend_face_enrollment_photo_panel)
        submitButton = view.findViewById(R.id.attend_face_enrollment_submit_btn)
        view.findViewById<TextView>(R.id.attend_face_enrollment_name_tv).text = manager.userName

        val avatarView = view.findViewById<ShapeableImageView>(R.id.attend_face_enrollment_user_header_img)
        AppUpdater.applyAvatarShape(avatarView)
        ImageLoader.getInstance(activity).loadImage(
            avatarView,
            manager.headPhoto,
            manager.userName
        )

        gridAdapter = FaceGridAdapter()
        faceGrid = view.findViewById(R.id.attend_face_enrollment_grid)
        faceGrid.adapter = gridAdapter
        // Registered before the first refresh, so the cell size is recomputed as soon as the grid
        // gets a real width.
        setupLayoutListener(faceGrid)

        bindTexts(view)

        photoButtons.clear()
        photoButtons.add(view.findViewById(R.id.attend_face_enrollment_empty_camera_btn))
        photoButtons.add(view.findViewById(R.id.attend_face_enrollment_empty_gallery_btn))
        photoButtons.add(view.findViewById(R.id.attend_face_enrollment_camera_btn))
        photoButtons.add(view.findViewById(R.id.attend_face_enrollment_gallery_btn))
        // The first two buttons belong to the empty panel and the last two to the photo panel.
        // Each pair offers camera and gallery, and refreshUiState enables or disables all four
        // together.
        photoButtons[0].setOnClickListener { openCamera() }
        photoButtons[1].setOnClickListener { openGallery() }
        photoButtons[2].setOnClickListener { openCamera() }
        photoButtons[3].setOnClickListener { openGallery() }
        view.findViewById<View>(R.id.attend_face_enrollment_clear_tv).setOnClickListener {
            // Clearing while a submit, a reload or a delete is running would act on a list that is
            // about to change.
            if (isSubmitting || isChecking || pendingDeletes.isNotEmpty()) return@setOnClickListener
            deleteSelectedPhotos()
        }
        view.findViewById<View>(R.id.attend_face_enrollment_back_tv).setOnClickListener {
            activity?.finish()
        }
        submitButton.setOnClickListener { submitPhotos() }

        // Runs before the three requests start, so the buttons are already disabled while the
        // limit, the audit flag and the photo list are loading.
        refreshUiState()
        fetchMaxPhotoCount()
        fetchNeedFaceAudit()
        checkFaceEnrollment()
    }

    override fun onDestroyView() {
        // The list holds views of the layout being destroyed; it is filled again on the next
        // onViewCreated.
        photoButtons.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only local photos are saved by path; server photos are saved separately with their ids
        // and audit state.
        outState.putStringArrayList("face_image_paths", ArrayList(photoItems.filter { !it.isOnServer }.map { it.displayPath }))
        outState.putStringArrayList(
            "server_face_photos",
            ArrayList(photoItems.filter { it.isOnServer }.map {
                // Always writes recordId, faceId, auditState and path in that order, with an
                // absent id as an empty string, which is the 4-part form onViewCreated reads back.
                listOf(
                    it.recordId.orEmpty(),
                    it.faceId.orEmpty(),
                    it.auditState.toString(),
                    it.displayPath
                ).joinToString(SERVER_FACE_SEPARATOR)
            })
        )
        // Each mapping is flattened to key + separator + URL, since a Bundle cannot hold a map of
        // strings directly.
        outState.putStringArrayList(
            "uploaded_face_image_paths",
            ArrayList(uploadedPaths.map { (sourcePath, primaryImagePath) ->
                sourcePath + UPLOADED_PATH_SEPARATOR + primaryImagePath
            })
        )
        outState.putBoolean("need_face_audit", needFaceAudit)
        outState.putInt("max_face_count", maxFaceCount)
        outState.putBoolean("face_count_config_loaded", faceCountLoaded)
        super.onSaveInstanceState(outState)
    }

    private fun fetchMaxPhotoCount() {
        // A restored instance already carries a loaded limit, so no second request is made.
        if (faceCountLoaded) {
            return
        }
        AttendanceStore.requestByCode("kq_face_daka_pic_num", object : ResultCallback<String> {
            override fun onError(desc: Any) {
                if (!isAdded) return
                // On error the limit falls back to the startup default, and faceCountLoaded is
                // still set, so the busy state ends instead of lasting forever.
                maxFaceCount = AuditStateUtils.parseIntOrDefault(null)
                faceCountLoaded = true
                refreshUiState()
            }

            override fun onSuccess(`val`: String?) {
                if (!isAdded) return
                maxFaceCount = AuditStateUtils.parseIntOrDefault(`val`)
                faceCountLoaded = true
                refreshUiState()
            }
        })
    }

    private fun fetchNeedFaceAudit() {
        if (!shouldFetchAudit) return
        AttendanceStore.requestByCode("kq_face_is_need_audit", object : ResultCallback<String> {
            override fun onError(desc: Any) {
                if (!isAdded) return
                needFaceAudit = false
                shouldFetchAudit = false
                refreshUiState()
            }

            override fun onSuccess(`val`: String?) {
                if (!isAdded) return
                // Only the exact string "1" turns audit on; null, "0" or any other value leaves it
                // off.
                needFaceAudit = `val` == "1"
                shouldFetchAudit = false
                refreshUiState()
            }
        })
    }

    internal fun checkFaceEnrollment() {
        // The flag is set before the request and not cleared in this method, so calls made while
        // it stays true are ignored and the screen stays busy.
        if (isChecking) return
        isChecking = true
        refreshUiState()
        val session = AppSessionManager.getInstance()
        faceController.fetchPhotoList(
            session.getRootId(),
            manager.staffId,
            PhotoLoadCallback(this)
        )
    }

    private fun setupLayoutListener(gridView: GridView) {
        gridView.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left > 0 && right - left != oldRight - oldLeft) {
                applyThumbnailSize(gridView)
                gridAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun bindTexts(view: View) {
        view.findViewById<TextView>(R.id.attend_face_enrollment_hint_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_hint)
        view.findViewById<TextView>(R.id.attend_face_enrollment_add_title_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_add_title)
        view.findViewById<TextView>(R.id.attend_face_enrollment_add_tip_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_add_tip)
        view.findViewById<TextView>(R.id.attend_face_enrollment_empty_camera_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_take_photo)
        view.findViewById<TextView>(R.id.attend_face_enrollment_empty_gallery_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_select_gallery)
        view.findViewById<TextView>(R.id.attend_face_enrollment_uploaded_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_uploaded)
        view.findViewById<TextView>(R.id.attend_face_enrollment_camera_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_continue_take_photo)
        view.findViewById<TextView>(R.id.attend_face_enrollment_gallery_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_continue_gallery)
        view.findViewById<TextView>(R.id.attend_face_enrollment_tip_front_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_tip_front)
        view.findViewById<TextView>(R.id.attend_face_enrollment_tip_light_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_tip_light)
        view.findViewById<TextView>(R.id.attend_face_enrollment_tip_visible_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_tip_visible)
        submitButton.text = LocalizedStrings.getResourceText(R.string.attend_face_enrollment_submit)
        view.findViewById<TextView>(R.id.attend_face_enrollment_back_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_back_to_attendance)
        view.findViewById<TextView>(R.id.attend_face_enrollment_clear_tv).text =
            LocalizedStrings.getResourceText(R.string.attend_face_enrollment_clear)
    }

    /**
     * Feeds the photo grid from photoItems; positions past the end of the list become "add" tiles.
     */
    private inner class FaceGridAdapter : BaseAdapter() {

        /**
         * The count comes from AuditStateUtils.maxOrZero of the limit and the list size. Every
         * position with no matching item is drawn as an add tile by getView.
         */
        override fun getCount(): Int = AuditStateUtils.maxOrZero(maxFaceCount, photoItems.size)

        override fun getItem(position: Int): FacePhotoItem? = photoItems.getOrNull(position)

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // convertView is never reused, so each bind builds a fresh cell and its listeners
            // never carry over from another position.
            val view = layoutInflater.inflate(R.layout.attend_face_enrollment_image_item, parent, false)
            if (thumbWidth > 0 && thumbHeight > 0) {
                view.layoutParams = AbsListView.LayoutParams(thumbWidth, thumbHeight)
            }
            val imageView = view.findViewById<ShapeableImageView>(R.id.attend_face_enrollment_image)
            val deleteView = view.findViewById<View>(R.id.attend_face_enrollment_delete)
            val selectedView = view.findViewById<View>(R.id.attend_face_enrollment_selected)
            val auditStateView = view.findViewById<TextView>(R.id.attend_face_enrollment_audit_state_tv)
            val addLayout = view.findViewById<View>(R.id.attend_face_enrollment_add_layout)
            view.findViewById<TextView>(R.id.attend_face_enrollment_continue_add_tv).text =
                LocalizedStrings.getResourceText(R.string.attend_face_enrollment_continue_add)

            val item = getItem(position)
            val cornerRadius = 8 * resources.displayMetrics.density
            applyCornerRadius(imageView, cornerRadius)

            // A null item is an add tile. Its tap runs the same busy and limit checks as the photo
            // buttons before it opens the camera.
            if (item == null) {
                imageView.setImageDrawable(null)
                imageView.visibility = View.GONE
                deleteView.visibility = View.GONE
                selectedView.visibility = View.GONE
                auditStateView.visibility = View.GONE
                addLayout.visibility = View.VISIBLE
                deleteView.setOnClickListener(null)
                addLayout.setOnClickListener {
                    if (isSubmitting || isChecking || pendingDeletes.isNotEmpty() || !canAddPhoto()) {
                        return@setOnClickListener
                    }
                    openCamera()
                }
                return view
            }

            val path = item.displayPath
            imageView.visibility = View.VISIBLE
            // The delete badge is hidden only for a server photo that has no usable identifier,
            // since such a photo could not be deleted on the server.
            deleteView.visibility = if (item.isOnServer && item.identifier == null) View.GONE else View.VISIBLE
            // With audit on, the selected mark shows only on server photos in audit state 1. With
            // audit off, it shows on every server photo and on local photos whose upload has
            // finished. A local photo that is still uploading never shows it.
            selectedView.visibility = if (
                if (needFaceAudit) {
                    !item.isOnServer || item.auditState != 1
                } else {
                    !item.isOnServer && !uploadedPaths.containsKey(path)
                }
            ) View.GONE else View.VISIBLE
            bindAuditState(auditStateView, item)
            addLayout.visibility = View.GONE

            if (item.isOnServer) {
                loadServerPhoto(imageView, path)
            } else {
                loadLocalPhoto(imageView, path)
            }
            // The shape is applied again after layout, once the view has a size, so the outline is
            // rebuilt with real bounds.
            imageView.post {
                applyCornerRadius(imageView, cornerRadius)
            }

            deleteView.bringToFront()
            selectedView.bringToFront()
            auditStateView.bringToFront()
            // Disabled while a submit or reload runs, or while this photo's own delete is in
            // flight, so a second tap cannot send a duplicate request.
            deleteView.isEnabled = deleteView.visibility == View.VISIBLE &&
                !isSubmitting &&
                !isChecking &&
                item.identifier !in pendingDeletes
            deleteView.setOnClickListener {
                // The touch listener below calls performClick directly, which does not check
                // isEnabled, so the enabled state has to be tested here.
                if (!deleteView.isEnabled) return@setOnClickListener
                deletePhoto(item)
            }
            // Consumes every event so the grid cell underneath never takes the tap, and turns
            // ACTION_UP into a click.
            deleteView.setOnTouchListener { touchedView, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    touchedView.performClick()
                }
                true
            }
            return view
        }

        private fun bindAuditState(textView: TextView, item: FacePhotoItem) {
            // A local photo always carries the waiting-for-enrollment label, whatever the audit
            // setting.
            if (!item.isOnServer) {
                textView.text = LocalizedStrings.getResourceText(R.string.attend_face_enrollment_waiting_enrollment)
                textView.setTextColor(Color.parseColor("#1685F8"))
                textView.setBackgroundResource(R.drawable.attend_face_enrollment_pending_bg)
                textView.visibility = View.VISIBLE
                return
            }
            if (!needFaceAudit) {
                textView.visibility = View.GONE
                return
            }

            // State 0 means pending and 2 means rejected. Every other value, including the default
            // 1, shows as approved.
            val (resId, textColor, backgroundId) = when (item.auditState) {
                0 -> Triple(
                    R.string.attend_face_enrollment_audit_pending,
                    Color.parseColor("#1685F8"),
                    R.drawable.attend_face_enrollment_pending_bg
                )
                2 -> Triple(
                    R.string.attend_face_enrollment_audit_rejected,
                    Color.parseColor("#E5484D"),
                    R.drawable.attend_face_enrollment_rejected_bg
                )
                else -> Triple(
                    R.string.attend_face_enrollment_audit_approved,
                    Color.parseColor("#2DBE97"),
                    R.drawable.attend_face_enrollment_editing_bg
                )
            }
            textView.text = LocalizedStrings.getResourceText(resId)
            textView.setTextColor(textColor)
            textView.setBackgroundResource(backgroundId)
            textView.visibility = View.VISIBLE
        }

        private fun applyCornerRadius(imageView: ShapeableImageView, cornerRadius: Float) {
            imageView.shapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(cornerRadius)
                .build()
            imageView.invalidateOutline()
        }
    }

    /**
     * Fits three columns with two gaps of 10dp between them. For example, width 1080, no padding
     * and density 3 give spacing 30, item width (1080 - 60) / 3 = 340 and height 340 × 1.12 = 380.
     */
    private fun applyThumbnailSize(gridView: GridView) {
        val availableWidth = gridView.width
        if (availableWidth <= 0) return
        val spacing = (10 * resources.displayMetrics.density).toInt()
        val itemWidth = (availableWidth - gridView.paddingLeft - gridView.paddingRight - spacing * 2) / 3
        thumbWidth = itemWidth
        thumbHeight = (itemWidth * 1.12f).toInt()
        gridView.columnWidth = itemWidth
        gridView.horizontalSpacing = spacing
        gridView.verticalSpacing = spacing
    }

    private fun buildImageRequestOptions(): RequestOptions {
        // Used before the grid is measured. At density 2 the default is 240 × 268, which keeps the
        // same 1.12 ratio as the cells.
        val defaultWidth = (120 * resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val width = if (thumbWidth > 0) thumbWidth else defaultWidth
        val height = if (thumbHeight > 0) thumbHeight else (width * 1.12f).toInt().coerceAtLeast(1)
        return RequestOptions()
            .override(width, height)
            .centerCrop()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    }

    internal fun loadLocalPhoto(target: ShapeableImageView, path: String) {
        Glide.with(target)
            .load(File(path))
            .apply(buildImageRequestOptions())
            .into(target)
    }

    internal fun loadServerPhoto(target: ShapeableImageView, path: String) {
        // Joins the non-blank cookies from CookieHeartbeat with ";" into one Cookie header, so the
        // server photo request is sent with the current session's cookies. The header is left out
        // when no cookie is left.
        val sessionCookie = ArrayList(CookieHeartbeat.getInstance().getCookieList()).filter { it.isNotBlank() }.joinToString(";")
        val headers = LazyHeaders.Builder().apply {
            if (sessionCookie.isNotEmpty()) {
                addHeader("Cookie", sessionCookie)
            }
        }.build()

        Glide.with(target)
            .load(GlideUrl(buildImageUrl(path), headers))
            .apply(buildImageRequestOptions())
            .into(target)
    }

    internal fun refreshUiState() {
        // Every control state below is derived fresh from the shared fields, so any change to
        // those fields must be followed by a call to this method.
        val hasPhoto = photoItems.isNotEmpty()
        val localPhotos = photoItems.filter { !it.isOnServer }
        val photoCount = countUploadedPhotos()
        val canAdd = canAddPhoto()
        // The screen stays busy until both config requests have answered, and while any submit,
        // reload or delete is running.
        val isBusy = isSubmitting || isChecking || shouldFetchAudit || !faceCountLoaded || pendingDeletes.isNotEmpty()

        val countBuilder = SpannedTextBuilder()
        countBuilder.addTextLn(LocalizedStrings.translateValue("已添加"))
        countBuilder.addTextLn("\u202F")
        // Shows the figure from countUploadedPhotos against the limit, for example "3/5", in the
        // base_blue color.
        countBuilder.addText("$photoCount/$maxFaceCount") {
            appendColorValue(countText.context.getColor(R.color.base_blue))
        }
        countText.text = countBuilder.builder
        remainingText.text = LocalizedStrings.getFormattedResource(
            R.string.attend_face_enrollment_remaining_count,
            "dynamic_attend_face_enrollment_remaining_count",
            AuditStateUtils.diffNonNegative(maxFaceCount, photoCount)
        )

        statusText.text = LocalizedStrings.getResourceText(
            when {
                // Reports completed only once the limit is known, so the startup default cannot
                // mark the enrollment as done.
                faceCountLoaded && photoCount >= maxFaceCount -> R.string.attend_face_enrollment_status_completed
                hasPhoto -> R.string.attend_face_enrollment_status_editing
                else -> R.string.attend_face_enrollment_status_pending
            }
        )
        statusText.setTextColor(Color.parseColor(if (hasPhoto) "#2DBE97" else "#1685F8"))
        statusText.setBackgroundResource(
            if (hasPhoto) R.drawable.attend_face_enrollment_editing_bg
            else R.drawable.attend_face_enrollment_pending_bg
        )

        emptyPanel.visibility = if (hasPhoto) View.GONE else View.VISIBLE
        photoPanel.visibility = if (hasPhoto) View.VISIBLE else View.GONE
        photoButtons.forEach {
            it.isEnabled = canAdd && !isBusy
            it.alpha = if (it.isEnabled) 1f else 0.45f
        }

        // Submit needs at least one local photo, every local photo uploaded and no upload in
        // flight. Server photos alone never enable it.
        submitButton.isEnabled = localPhotos.isNotEmpty() &&
            !isBusy &&
            photoCount <= maxFaceCount &&
            pendingUploads.isEmpty() &&
            localPhotos.all { uploadedPaths.containsKey(it.displayPath) }
        submitButton.alpha = if (submitButton.isEnabled) 1f else 0.45f
        if (hasPhoto) {
            // Posted because the photo panel may have just become visible, and the grid width is
            // only valid after the next layout pass.
            faceGrid.post {
                if (!isAdded) return@post
                applyThumbnailSize(faceGrid)
                gridAdapter.notifyDataSetChanged()
            }
        } else {
            gridAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The server side is passed as the ids that PhotoIdSelector takes from server items, and local
     * photos as a plain count, whether or not their upload has finished. Both values go to
     * AuditStateUtils.totalCount.
     */
    private fun countUploadedPhotos(): Int {
        val serverFaceIds = photoItems
            .asSequence()
            .filter(IsServerPhotoAccessor)
            .mapNotNull(PhotoIdSelector)
            .toList()
        return AuditStateUtils.totalCount(
            serverFaceIds,
            photoItems.count { !it.isOnServer }
        )
    }

    internal fun canAddPhoto(): Boolean {
        // Always false until the limit has loaded; after that, the limit is compared against
        // countUploadedPhotos.
        return faceCountLoaded && AuditStateUtils.isGreaterThan(maxFaceCount, countUploadedPhotos())
    }

    private fun openGallery() {
        if (isSubmitting || isChecking || pendingDeletes.isNotEmpty() || !canAddPhoto()) return
        startActivityForResult(
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            },
            REQ_PICK_GALLERY
        )
    }

    internal fun openCamera() {
        if (isSubmitting || isChecking || pendingDeletes.isNotEmpty() || !canAddPhoto()) return
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The result comes back in onRequestPermissionsResult, which calls this method again
            // once permission is granted.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQ_CAMERA_PERMISSION)
            return
        }

        // A millisecond timestamp keeps each capture in its own file inside the cache directory.
        val outputFile = File(requireContext().cacheDir, "face_enroll_${System.currentTimeMillis()}.jpg")
        cameraOutputFile = outputFile
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".fileProvider",
            outputFile
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // These extras ask camera apps to open the front lens; an app that does not read them
            // opens its default lens.
            putExtra("android.intent.extras.CAMERA_FACING", 1)
            putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            // The camera app writes to a URI owned by this app, so it needs both read and write
            // grants.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        startActivityForResult(intent, REQ_OPEN_CAMERA)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial, or a result with no entries, falls to the second branch and shows the
        // camera-permission dialog.
        if (requestCode == REQ_CAMERA_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else if (requestCode == REQ_CAMERA_PERMISSION) {
            showDialog(LocalizedStrings.getResourceText(R.string.attend_face_enrollment_camera_permission), true, null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, and any result that arrives while a submit is running, are ignored.
        if (resultCode != Activity.RESULT_OK || isSubmitting) return
        when (requestCode) {
            // With EXTRA_OUTPUT the camera returns no image data, so success is judged by whether
            // the file now exists.
            REQ_OPEN_CAMERA -> cameraOutputFile?.takeIf { it.exists() }?.let { addCapturedPhoto(it) }
            REQ_PICK_GALLERY -> data?.data?.let { uri -> copyGalleryUri(uri)?.let { addCapturedPhoto(it) } }
        }
    }

    private fun copyGalleryUri(uri: Uri): File? {
        return try {
            val file = File(requireContext().cacheDir, "face_gallery_${System.currentTimeMillis()}.jpg")
            // A null stream returns null without a dialog; only exceptions reach the read-failed
            // dialog.
            val inputStream = requireContext().contentResolver.openInputStream(uri) ?: return null
            inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
            file
        } catch (e: Exception) {
            showDialog(LocalizedStrings.getResourceText(R.string.attend_face_enrollment_read_failed), true, null)
            null
        }
    }

    private fun addCapturedPhoto(photoFile: File) {
        // The limit is checked again here, because photos may have changed while the picker was
        // open.
        if (!canAddPhoto() || !photoFile.exists()) return
        val path = photoFile.absolutePath
        photoItems.add(FacePhotoItem(path))
        refreshUiState()
        uploadNewPhoto(path)
    }

    private fun uploadNewPhoto(imagePath: String) {
        // Guards against starting a second upload for a path that is already uploading or already
        // has a URL.
        if (imagePath in pendingUploads || uploadedPaths.containsKey(imagePath)) return
        pendingUploads.add(imagePath)
        refreshUiState()

        faceController.uploadImage(imagePath) { isSuccess, uploadedUrl, msg ->
            if (!isAdded) return@uploadImage
            pendingUploads.remove(imagePath)
            // The URL is stored only if the photo is still in the list, so a photo deleted during
            // its upload leaves no stale mapping behind.
            if (isSuccess && !uploadedUrl.isNullOrBlank() && photoItems.any { it.displayPath == imagePath }) {
                uploadedPaths[imagePath] = uploadedUrl
            }
            refreshUiState()
            // A failed photo stays in the grid with no URL, which keeps submit disabled until the
            // user deletes it.
            if (!isSuccess) {
                showDialog(
                    msg?.takeIf { it.isNotBlank() }
                        ?: LocalizedStrings.getResourceText(R.string.attend_face_enrollment_upload_failed),
                    true,
                    null
                )
            }
        }
    }

    /**
     * Deletes every server photo except the first one in audit state 0 or 1. For example, with A
     * in state 2, B in 1, C in 0 and a local L, B is kept and A and C are sent for deletion.
     */
    private fun deleteSelectedPhotos() {
        val serverPhotos = photoItems.filter { it.isOnServer }
        val finalAuditedPhoto = serverPhotos.filter { it.isAuditPendingOrApproved() }.firstOrNull()
        val serverPhotosToDelete = serverPhotos.filterNot { it == finalAuditedPhoto }
        val localPhotosToDelete = photoItems.any { !it.isOnServer }

        // With no server photo to delete, local photos are removed directly. If only the kept
        // photo remains, the keep-one message is shown instead.
        if (serverPhotosToDelete.isEmpty()) {
            if (localPhotosToDelete) {
                removeLocalPhotos()
            } else if (finalAuditedPhoto != null) {
                showKeepOneMessage()
            }
            return
        }

        deletePhotosOnServer(serverPhotosToDelete) {
            photoItems.removeAll(it.toSet())
            // Local photos are cleared only when every requested server photo was deleted; a
            // partial result just refreshes the grid.
            if (it.size == serverPhotosToDelete.size) {
                removeLocalPhotos()
            } else {
                refreshUiState()
            }
        }
    }

    internal fun deletePhoto(item: FacePhotoItem) {
        // Local photos are removed without a request, along with their upload entries, so a late
        // upload answer cannot store a URL for them.
        if (!item.isOnServer) {
            photoItems.remove(item)
            uploadedPaths.remove(item.displayPath)
            pendingUploads.remove(item.displayPath)
            refreshUiState()
            return
        }

        if (!canDeletePhotos(listOf(item))) {
            return
        }
        deletePhotosOnServer(listOf(item)) {
            photoItems.removeAll(it.toSet())
            refreshUiState()
        }
    }

    private fun canDeletePhotos(items: List<FacePhotoItem>): Boolean {
        // Counts server photos in state 0 or 1 before the delete. For example, with B in state 1
        // and C in state 0, deleting B leaves 1 and is allowed, while deleting the only such photo
        // leaves 0 and shows the message.
        val finalAuditedPhotos = photoItems.filter { it.isAuditPendingOrApproved() }
        if (finalAuditedPhotos.isEmpty()) {
            return true
        }
        val finalAuditedRemaining = finalAuditedPhotos.size - items.count { it.isAuditPendingOrApproved() }
        return if (finalAuditedRemaining > 0) {
            true
        } else {
            showKeepOneMessage()
            false
        }
    }

    internal fun removeLocalPhotos() {
        // The map entries are dropped first, because after removeAll the local paths could no
        // longer be found in photoItems.
        photoItems.filter { !it.isOnServer }.forEach {
            uploadedPaths.remove(it.displayPath)
            pendingUploads.remove(it.displayPath)
        }
        photoItems.removeAll(NonServerPhotoFilter)
        refreshUiState()
    }

    private fun deletePhotosOnServer(items: List<FacePhotoItem>, onSuccess: (List<FacePhotoItem>) -> Unit) {
        // Drops items with no identifier and items whose delete is already in flight. If none
        // remain, onSuccess is never called.
        val deleteItems = items.filter { item ->
            val identifier = item.identifier ?: return@filter false
            identifier !in pendingDeletes
        }
        if (deleteItems.isEmpty()) {
            return
        }

        // An item with a faceId goes to deleteFace; an item with only a recordId goes to
        // batchDelete.
        val regularFaceItems = deleteItems.filter { !it.faceId.isNullOrBlank() }
        val auditRecordItems = deleteItems.filter { it.faceId.isNullOrBlank() && !it.recordId.isNullOrBlank() }
        // This is the number of requests sent, 1 or 2, and finishBatch waits for that many answers
        // before it reports.
        val expectedCount = listOf(regularFaceItems, auditRecordItems).count { it.isNotEmpty() }
        if (expectedCount == 0) {
            return
        }

        pendingDeletes.addAll(deleteItems.mapNotNull { it.identifier })
        refreshUiState()

        // Shared by both callbacks, so the two requests build one combined result.
        val deletedPhotos = ArrayList<FacePhotoItem>()
        val completedCount = AtomicReference<Int?>(0)
        val failureMessage = AtomicReference<String?>()
        val session = AppSessionManager.getInstance()

        if (regularFaceItems.isNotEmpty()) {
            faceController.deleteFace(
                session.getRootId(),
                manager.staffId,
                regularFaceItems.mapNotNull { it.faceId }.joinToString(","),
                PhotosDeletedCallback(
                    regularFaceItems,
                    this,
                    deletedPhotos,
                    failureMessage,
                    completedCount,
                    expectedCount,
                    onSuccess
                )
            )
        }

        if (auditRecordItems.isNotEmpty()) {
            faceController.batchDelete(
                auditRecordItems.mapNotNull { it.recordId }.joinToString(","),
                AuditPhotosDeletedCallback(
                    auditRecordItems,
                    this,
                    deletedPhotos,
                    failureMessage,
                    completedCount,
                    expectedCount,
                    onSuccess
                )
            )
        }
    }

    // Called once per delete request; reports and refreshes after every request has answered.
    internal fun finishBatch(
        deletedPhotos: MutableList<FacePhotoItem>,
        failureMessage: AtomicReference<String?>,
        completedCount: AtomicReference<Int?>,
        expectedCount: Int,
        onSuccess: (List<FacePhotoItem>) -> Unit,
        isSuccess: Boolean,
        message: String?,
        batchItems: List<FacePhotoItem>
    ) {
        // Callers pass this fragment to the callbacks, and answers that arrive after the fragment
        // is detached do nothing.
        if (!isAdded) return
        pendingDeletes.removeAll(batchItems.mapNotNull { it.identifier }.toSet())
        if (isSuccess) {
            deletedPhotos.addAll(batchItems)
        } else if (failureMessage.get().isNullOrBlank()) {
            failureMessage.set(message)
        }
        val finishedCount = (completedCount.get() ?: 0) + 1
        completedCount.set(finishedCount)
        // With two requests, the first answer brings the count to 1 and returns. The second brings
        // it to 2 and falls through to report.
        if (finishedCount < expectedCount) return

        val errorMessage = failureMessage.get()
        if (!errorMessage.isNullOrBlank()) {
            showDialog(
                errorMessage.ifBlank { LocalizedStrings.getResourceText(R.string.attend_face_enrollment_delete_failed) },
                true,
                null
            )
        }
        // onSuccess receives only the photos from requests that succeeded, even when the other
        // request failed.
        onSuccess(deletedPhotos)
        refreshUiState()
    }

    private fun submitPhotos() {
        val pendingPhotos = photoItems.filter { !it.isOnServer }
        // Runs the same checks that enable the button, since the button state may lag behind a
        // change that has not been refreshed yet.
        if (pendingPhotos.isEmpty() ||
            isSubmitting ||
            pendingUploads.isNotEmpty() ||
            !faceCountLoaded ||
            countUploadedPhotos() > maxFaceCount
        ) return
        val imagePaths = pendingPhotos.mapNotNull { uploadedPaths[it.displayPath] }
        // Every local photo must already have an uploaded URL, so the two lists line up one to one
        // for the zip below.
        if (imagePaths.size != pendingPhotos.size) {
            showDialog(LocalizedStrings.getResourceText(R.string.attend_face_enrollment_upload_incomplete), true, null)
            return
        }

        isSubmitting = true
        refreshUiState()
        showLoadingText(LocalizedStrings.getResourceText(R.string.attend_face_enrollment_submitting))
        val session = AppSessionManager.getInstance()
        val user = session.getOaUser()

        // With audit on, each photo becomes its own insertFace call, chained one after another
        // through uploadPhotosFrom.
        if (needFaceAudit) {
            uploadPhotosFrom(
                rootId = session.getRootId(),
                staffId = user.staffId,
                userId = user.userId,
                photos = pendingPhotos.zip(imagePaths)
            )
            return
        }

        // With audit off, all uploaded URLs are sent together, comma-joined, in a single
        // createFace call.
        faceController.createFace(
            session.getRootId(),
            user.staffId,
            imagePaths.joinToString(",")
        ) { isSuccess, message ->
            onSubmitFinished(isSuccess, message)
        }
    }

    /**
     * Shared end point for both submit paths. It always clears isSubmitting and the loading
     * indicator before showing the result.
     */
    internal fun onSubmitFinished(isSuccess: Boolean, message: String) {
        if (!isAdded) return
        dismissLoading()
        isSubmitting = false
        refreshUiState()

        if (isSuccess) {
            showToast(
                message.ifBlank {
                    LocalizedStrings.getResourceText(
                        if (needFaceAudit) R.string.attend_face_enrollment_audit_submitted
                        else R.string.attend_face_enrollment_success
                    )
                }
            )
            // On success the host activity receives RESULT_OK and closes, so the screen is never
            // left showing a finished enrollment.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            showDialog(
                message.ifBlank { LocalizedStrings.getResourceText(R.string.attend_face_enrollment_failed) },
                true,
                null
            )
        }
    }

    /**
     * Sends photos[index], then calls itself from the callback with index + 1, so only one request
     * is in flight at a time. Past the end it reports success with the audit-submitted text.
     */
    internal fun uploadPhotosFrom(
        rootId: String,
        staffId: String,
        userId: String,
        photos: List<Pair<FacePhotoItem, String>>,
        index: Int = 0,
        savedPhotos: MutableList<FacePhotoItem> = ArrayList()
    ) {
        if (index >= photos.size) {
            val message = LocalizedStrings.getResourceText(R.string.attend_face_enrollment_audit_submitted)
            onSubmitFinished(true, message)
            return
        }

        val (photo, path) = photos[index]
        faceController.insertFace(rootId, staffId, userId, path) { isSuccess, message ->
            if (!isAdded) return@insertFace
            if (!isSuccess) {
                // Photos already saved on the server are removed from the local list. For example,
                // if the second of three fails, the first is removed and the list is reloaded so
                // it reappears as a server photo.
                removePhotos(savedPhotos)
                onSubmitFinished(false, message)
                if (savedPhotos.isNotEmpty()) {
                    checkFaceEnrollment()
                }
                return@insertFace
            }
            savedPhotos.add(photo)
            uploadPhotosFrom(rootId, staffId, userId, photos, index + 1, savedPhotos)
        }
    }

    /**
     * Does not refresh the UI; callers follow it with onSubmitFinished, which calls
     * refreshUiState.
     */
    internal fun removePhotos(photos: List<FacePhotoItem>) {
        photos.forEach {
            photoItems.remove(it)
            uploadedPaths.remove(it.displayPath)
            pendingUploads.remove(it.displayPath)
        }
    }

    private fun showKeepOneMessage() {
        showDialog(LocalizedStrings.getResourceText(R.string.attend_face_enrollment_keep_one_available), true, null)
    }

    /**
     * Counts state 0 (pending) and 1 (approved) from bindAuditState; rejected photos and local
     * photos never qualify.
     */
    private fun FacePhotoItem.isAuditPendingOrApproved(): Boolean {
        return isOnServer && (auditState == 1 || auditState == 0)
    }

    private fun buildImageUrl(path: String): String {
        // The stored server path is URL-encoded as UTF-8 so it can be appended safely as the value
        // of the netUrl parameter.
        val encodedPath = URLEncoder.encode(path, Charsets.UTF_8.name())
        return UrlUtils.resolveUrl(
            AppUrls.rewriteApiUrl("/DorlevikPlatform/kqFile.mc?method=decryptFile&type=3&netUrl=") + encodedPath
        )
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult and onRequestPermissionsResult tell the
         * camera, gallery and permission results apart.
         */
        private const val REQ_OPEN_CAMERA = 4201
        private const val REQ_PICK_GALLERY = 4202
        private const val REQ_CAMERA_PERMISSION = 4203
        /**
         * The saved-state formats use this control character as a delimiter because it is not
         * expected to appear in a path or a URL.
         */
        private const val UPLOADED_PATH_SEPARATOR = "\u0001"
        private const val SERVER_FACE_SEPARATOR = "\u0001"
    }
}
