package com.dorlevik.mobilefieldwork.ui.module.soundrecord;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.base.EHRBaseRecyclerViewActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.ui.module.soundrecord.db.SoundRecordBean;
import com.dorlevik.mobilefieldwork.ui.module.soundrecord.db.SoundRecordDbManager;

import java.io.File;

import app.common.DateFormatter;
import app.dialog2.DialogActionListener;
import app.dialog2.NotifyDialog;
import app.log2.Logger;

/**
 * 我的录音：列出本地录音，点击播放/停止，长按删除
 */
public class MySoundListActivity extends EHRBaseRecyclerViewActivity<SoundRecordBean> {
    private final SoundRecordDbManager dbManager = new SoundRecordDbManager();
    private MediaPlayer player = null;
    private String playingPath = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的录音");
        loadRecords();
    }

    private void loadRecords() {
        pageIndex = 1;
        bindListData(dbManager.quertAllSoundRecord());
    }

    @Override
    public void completeRefresh() {
        loadRecords();
    }

    @Override
    public int getRVCreateItemLayoutId(int viewTypeFlag) {
        return R.layout.sound_my_record_item_layout;
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, SoundRecordBean model) {
        ((TextView) holder.itemView.findViewById(R.id.sound_my_record_item_layout_title)).setText(model.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.sound_my_record_item_layout_date)).setText(String.valueOf(model.getMap().get("c_date_str")));
        ((TextView) holder.itemView.findViewById(R.id.sound_my_record_item_size_tv)).setText(DateFormatter.formatFileSize(model.getFile_size()));
        boolean committed = "1".equals(String.valueOf(model.getMap().get("is_commit")));
        ((TextView) holder.itemView.findViewById(R.id.sound_my_record_item_status_tv)).setText(committed ? "已提交" : "未提交");
    }

    @Override
    public void onRVItemClick(View itemView, int position) {
        SoundRecordBean record = getRVAdapter().getItem(position);
        String path = record.getFile_loc_path();
        boolean wasPlaying = path.equals(playingPath);
        stopPlaying();
        if (!wasPlaying) {
            startPlaying(path);
        }
    }

    @Override
    public boolean onRVItemLongClick(View itemView, int position) {
        final SoundRecordBean record = getRVAdapter().getItem(position);
        NotifyDialog dialog = new NotifyDialog(this);
        dialog.setContent("确定删除该录音吗？");
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onConfirm(Dialog d) {
                if (record.getFile_loc_path().equals(playingPath)) {
                    stopPlaying();
                }
                new File(record.getFile_loc_path()).delete();
                dbManager.delSoundRecordById(record.get_id());
                loadRecords();
            }

            @Override
            public void onCancel(Dialog d) {
            }
        });
        dialog.show();
        return true;
    }

    private void startPlaying(String path) {
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stopPlaying());
            player.prepare();
            player.start();
            playingPath = path;
        } catch (Exception e) {
            Logger.error("MySoundListActivity", "录音播放失败. path = " + path, e);
            showToast("录音文件无法播放.");
            stopPlaying();
        }
    }

    private void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingPath = null;
    }

    public String getPlayingPath() {
        return playingPath;
    }

    @Override
    public void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }
}
