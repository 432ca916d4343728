/*
 * Records audio for the chosen project into a timestamped .m4a file and keeps a database row for
 * it. When recording stops, it either discards both the file and the row, or saves the row and
 * passes its id to CreateDemandActivity. onCreate reads the project and an auto-start flag from
 * the intent and starts location updates once coarse-location permission is granted. The audio
 * image and the finish text both go through checkPermissionAndRecord, which toggles on
 * isRecording. While currentRecord exists, project picks and location fixes are copied into it.
 */
package com.dorlevik.mobilefieldwork.ui.module.soundrecord

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.baidu.location.BDLocation
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.dorlevik.mobilefieldwork.ui.module.soundrecord.bean.ProjectBean
import com.dorlevik.mobilefieldwork.ui.module.soundrecord.db.SoundRecordBean
import com.dorlevik.mobilefieldwork.ui.module.soundrecord.db.SoundRecordDbManager
import com.dorlevik.mobilefieldwork.ui.module.soundrecord.view.LineWaveVoiceView

import app.common.UrlUtils
import app.localization.LocalizedStrings

import app.dialog2.DialogActionListener as DialogCallback
import app.dialog2.NotifyDialog as DialogBuilder

import java.io.File

import location.LocationListener
import location.LocationClient

import utils.BundleKeys
import app.util.FileUtils
import app.util.ScreenUtils as DisplayUtils
import app.util.ImageLoader as ImageUtils

import z3.SoundRecorder

class SoundRecordActivity : WqbBaseActivity(), LocationListener {
    /**
     * The toggle state read by the click handlers, back press, the menu and onDestroy.
     */
    private var isRecording = false
    private var recorder: SoundRecorder? = null

    private var locationClient: LocationClient? = null

    private var dbManager: SoundRecordDbManager? = null

    private var currentProject: ProjectBean? = null
    private var locationStr: String? = null
    private var currentRecord: SoundRecordBean? = null

    /**
     * Taken from the intent and cleared in onPermissionResult, so auto-start can happen at most
     * once.
     */
    private var startRecordOnLaunch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sound_record_activity)
        // May be null, in which case the project name and icon are set from null values.
        currentProject = intent.getSerializableExtra(BundleKeys.PROJECT) as ProjectBean?
        startRecordOnLaunch = intent.getBooleanExtra("extra_boolean", false)
        locationClient = LocationClient.LocationClientBuilder(applicationContext).setListener(this).build()
        recorder = SoundRecorder.getInstance()
        dbManager = SoundRecordDbManager()
        findViewById<TextView>(R.id.soundRecordProjectNameTv).text = currentProject?.projectName
        val url = UrlUtils.resolveFileUrl(currentProject?.projectIcon)
        ImageUtils.load(findViewById<ImageView>(R.id.soundRecordProjectIconImg), url)

        findViewById<ImageView>(R.id.soundRecordAudioImg).setOnClickListener { onAudioClick(it) }
        findViewById<TextView>(R.id.soundRecordProjectNameTv).setOnClickListener { openProjectList(it) }
        findViewById<TextView>(R.id.soundRecordFinishTv).setOnClickListener { onFinishClick(it) }
        // If location permission is already granted, recording is tried at once. Otherwise the
        // 1002 permission result does it later.
        if (startRecordOnLaunch) {
            if (checkAndRequestPermissions(arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION), 1002)) {
                locationClient!!.start()
                checkPermissionAndRecord()
            }
        } else {
            if (checkAndRequestPermissions(arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION), 1002)) {
                locationClient!!.start()
            }
        }
    }

    private fun openProjectList(v: View?) {
        val intent = Intent(this, ProjectsListActivity::class.java)
        // The picked project comes back in onActivityResult under request code 258.
        intent.putExtra("extra_boolean", true)
        startActivityForResult(intent, 258)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu)
        menu.findItem(R.id.menu_id_save).setTitle("我的录音")
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running recorder without deleting the file or refreshing the row's file size.
        if (isRecording) {
            isRecording = false
            recorder?.stopRecord()
        }
        locationClient?.stop()
        locationClient = null
    }

    private fun checkPermissionAndRecord() {
        // The same entry point both stops and starts, so a second tap on either control ends the
        // recording and saves it.
        if (isRecording) {
            stopRecording(true)
        } else {
            if (!hasPermissions(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.RECORD_AUDIO
                )
            ) {
                // The result arrives in onPermissionResult with code 1001, which starts recording
                // only if the request was granted.
                checkAndRequestPermissions(
                    arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.RECORD_AUDIO
                    ), 1001
                )
            } else {
                startRecording()
            }
        }
    }

    private fun startRecording() {
        isRecording = true
        val audioImgv = findViewById<ImageView>(R.id.soundRecordAudioImg)
        audioImgv.isSelected = true
        // The folder is created before the file path is built, so the recorder has a directory to
        // write into.
        val audioDir = FileUtils.getAppFolder(this, "SoundRecorder")
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }
        val soundRecordFile = File(audioDir, System.currentTimeMillis().toString() + ".m4a")

        val padding = DisplayUtils.dpToPx(this, 1f)
        // One wave point per dp across the screen: for example, 1080 px wide at 3 px per dp gives
        // 360 points.
        val maxCount = DisplayUtils.getScreenWidth(this) / padding

        // The wave view's recList and the point cap go to the recorder before it starts.
        recorder!!.setWaveData(findViewById<LineWaveVoiceView>(R.id.soundRecordVoiceView).recList, maxCount.toInt())
        recorder?.startRecord(soundRecordFile.absolutePath)
        findViewById<LineWaveVoiceView>(R.id.soundRecordVoiceView).startRecord()
        findViewById<TextView>(R.id.soundRecordFinishTv).visibility = View.VISIBLE
        // The address is whatever locationStr holds now and may be null. onLocationChange fills it
        // in later.
        currentRecord = SoundRecordBean(currentProject?.projectId, currentProject?.projectName, locationStr, soundRecordFile.absolutePath)
        // The generated id is kept so later updates, deletes and the hand-off to
        // CreateDemandActivity target this row.
        val id = dbManager!!.insertSoundRecord(currentRecord!!)
        currentRecord!!._id = id
    }

    // saveRecord == false discards the recorded file and its database row
    private fun stopRecording(saveRecord: Boolean) {
        isRecording = false
        findViewById<ImageView>(R.id.soundRecordAudioImg).apply {
            isSelected = false
        }
        findViewById<TextView>(R.id.soundRecordFinishTv).visibility = View.GONE
        recorder?.stopRecord()
        findViewById<LineWaveVoiceView>(R.id.soundRecordVoiceView).stopRecord()

        // Discard path: the file and its row are both removed and the screen closes with no
        // hand-off.
        if (!saveRecord && currentRecord != null) {
            File(currentRecord!!.file_loc_path).delete()
            dbManager!!.delSoundRecordById(currentRecord!!._id)
            finish()
        } else {
            if (currentRecord != null) {
                // The size is read after the recorder has stopped, so it reflects the finished
                // file.
                currentRecord!!.file_size = File(currentRecord!!.file_loc_path).length()
                dbManager!!.updateSoundRecord(currentRecord!!)
            }
            val intent = Intent(this, CreateDemandActivity::class.java)
            // The row id goes under the BundleKeys.PROJECT key, the same key used for the project
            // object in other intents.
            intent.putExtra(BundleKeys.PROJECT, currentRecord!!._id)
            startActivity(intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the current project stays unchanged.
        if (Activity.RESULT_OK != resultCode) return

        if (258 == requestCode && null != data) {
            currentProject = data.getSerializableExtra(BundleKeys.PROJECT) as ProjectBean?
            currentRecord?.apply {
                project_id = currentProject?.projectId!!
                project_name = currentProject?.projectName!!
            }
            findViewById<TextView>(R.id.soundRecordProjectNameTv).text = currentProject?.projectName
            UrlUtils.resolveFileUrl(currentProject?.projectIcon).let {
                ImageUtils.load(findViewById<ImageView>(R.id.soundRecordProjectIconImg), it)
            }
        }
    }

    override fun onBackPressed() {
        // While recording, leaving is replaced by a dialog whose two buttons map to
        // stopRecording(false) and stopRecording(true).
        if (!isRecording) {
            super.onBackPressed()
        } else {
            DialogBuilder(this).apply {
                setContent("退出前需要保存该录音吗？")
                setCancelText("不保存")
                setConfirmText("保存")
                setListener(object : DialogCallback {
                    override fun onCancel(dialog: Dialog) {
                        stopRecording(false)
                    }

                    override fun onConfirm(dialog: Dialog) {
                        stopRecording(true)
                    }
                })
                show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (R.id.menu_id_save == item.itemId) {
            // Opening the recordings list is refused while recording, so the in-progress row is
            // never shown half-written.
            if (isRecording) {
                val toast = Toast.makeText(this, "请先停止录音.", Toast.LENGTH_SHORT)
                toast.show()
                return true
            }
            startActivity(Intent(this, MySoundListActivity::class.java))
        } else if (android.R.id.home == item.itemId) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPermissionResult(requestCode: Int, result: Boolean) {
        super.onPermissionResult(requestCode, result)
        // 1001 is the storage-and-audio request made in checkPermissionAndRecord.
        if (1001 == requestCode) {
            if (result) {
                startRecording()
            }
        } else if (1002 == requestCode) {
            if (result) {
                locationClient!!.start()
            } else {
                showToast(LocalizedStrings.getResourceString(R.string.work_attend_location_permisssion_txt, "mob_msg_0011"))
            }
            if (startRecordOnLaunch) {
                startRecordOnLaunch = false
                checkPermissionAndRecord()
            }
        }
    }

    private fun onAudioClick(v: View?) {
        checkPermissionAndRecord()
    }

    private fun onFinishClick(v: View?) {
        checkPermissionAndRecord()
    }

    /**
     * Each fix updates the label and, while a record exists, writes the address straight to its
     * row.
     */
    override fun onLocationChange(location: BDLocation) {
        locationStr = location.addrStr
        findViewById<TextView>(R.id.soundRecordProjectLocationTv).text = location.addrStr
        if (currentRecord != null && locationStr != null) {
            currentRecord!!.address = locationStr!!
            dbManager!!.updateSoundRecord(currentRecord!!)
        }
    }
}
