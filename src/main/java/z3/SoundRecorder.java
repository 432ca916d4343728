package z3;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.log2.Logger;

/**
 * 录音：MediaRecorder 录制 AAC(m4a) 文件，录音中定时采样音量写入波形数据
 */
public class SoundRecorder {
    private static final long SAMPLE_INTERVAL = 100L;
    private static SoundRecorder instance;

    private MediaRecorder mediaRecorder;
    private List<Double> waveData;
    private int maxCount;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null) {
                return;
            }
            if (waveData != null) {
                double db = 0;
                int amplitude = mediaRecorder.getMaxAmplitude();
                if (amplitude > 1) {
                    db = 20 * Math.log10(amplitude);
                }
                synchronized (waveData) {
                    waveData.add(db);
                    while (maxCount > 0 && waveData.size() > maxCount) {
                        waveData.remove(0);
                    }
                }
            }
            handler.postDelayed(this, SAMPLE_INTERVAL);
        }
    };

    public static synchronized SoundRecorder getInstance() {
        if (instance == null) {
            instance = new SoundRecorder();
        }
        return instance;
    }

    /** 波形数据写入的列表及其最大长度 */
    public void setWaveData(List<Double> waveData, int maxCount) {
        this.waveData = waveData;
        this.maxCount = maxCount;
    }

    public void startRecord(String filePath) {
        stopRecord();
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            handler.postDelayed(sampler, SAMPLE_INTERVAL);
        } catch (Exception e) {
            Logger.error("SoundRecorder", "录音启动失败. filePath = " + filePath, e);
            release();
        }
    }

    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        handler.removeCallbacks(sampler);
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            Logger.error("SoundRecorder", "录音停止异常.", e);
        }
        release();
    }

    private void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
