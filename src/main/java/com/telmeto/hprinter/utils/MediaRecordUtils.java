/*
 * Wraps one shared Android MediaRecorder in a lazily created singleton that records microphone
 * audio as AMR narrowband into a file. start() stores the folder and file name and hands off to
 * recordVoice(), which rebuilds the recorder if stop() or a failure set it to null, then
 * configures and starts it; stop() tears the recorder down again. mStatus is the shared state: it
 * becomes STATUS_RECORDING only after a successful start, and both stop() and getMicStatusStep()
 * act only while it holds that value.
 */
package com.telmeto.hprinter.utils;

import android.media.MediaRecorder;

import java.io.File;

/**
 * 录音工具类
 */
public class MediaRecordUtils {

    /**
     * 停止录音
     */
    public final static int STATUS_STOP = 0;
    /**
     * 录音中
     */
    public final static int STATUS_RECORDING = 1;
    /**
     * 录音失败
     */
    public final static int STATUS_ERROR = -1;
    /**
     * The recorder is created eagerly here, released and nulled by stop(), and
     * rebuilt by recordVoice() on the next start.
     */
    private MediaRecorder mMediaRecorder;
    private String mUrlPath;
    private String mFileName;
    /**
     * Divisor that scales the raw amplitude into the ratio used for the decibel step.
     */
    private int BASE = 600;
    private int mStatus;
    private static MediaRecordUtils mInstance;

    private MediaRecordUtils() {
        try {
            mMediaRecorder = new MediaRecorder();
        } catch (Throwable e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; if the constructor
     * fails, it logs the error and leaves mMediaRecorder null until recordVoice() builds one.
     */
    public static synchronized MediaRecordUtils getInstance() {
        if (mInstance == null) {
            mInstance = new MediaRecordUtils();
        }
        return mInstance;
    }

    /**
     * 获取麦克分贝值
     */
    public int getMicStatusStep() {
        int ratio = 0;
        if (null != mMediaRecorder && isRecoding()) {
            // getMaxAmplitude() reports the peak since its previous call; integer division by 600
            // means an amplitude of 6000 gives a ratio of 10.
            ratio = mMediaRecorder.getMaxAmplitude() / BASE;
        }
        int dB = 0;
        // A ratio of 0 or 1 returns 0, which also avoids log10 of zero; a ratio of 10 gives 20 * 1
        // = 20.
        if (ratio > 1) {
            dB = (int) (20 * Math.log10(ratio));
        }
        return dB;
    }

    /**
     * 获取mMediaRecorder是否使用中
     */
    public boolean isRecoding() {
        return (mStatus == STATUS_RECORDING);
    }

    /**
     * 开始录音
     *
     * @param urlPath  录音文件夹路径
     * @param fileName 录音文件名
     */
    public boolean start(String urlPath, String fileName) {
        // The output path is the plain concatenation urlPath + fileName, so urlPath needs a
        // trailing separator for the file to land inside that folder.
        mUrlPath = urlPath;
        mFileName = fileName;
        return recordVoice();
    }

    /**
     * 停止录音
     */
    public boolean stop() {
        // 不在录音中则直接返回，不用再去stop
        if (mStatus != STATUS_RECORDING) {
            return false;
        }
        try {
            // A failed stop releases the recorder and sets STATUS_ERROR, and further stop()
            // calls then return false.
            mMediaRecorder.stop();
            /* reset原地恢复 */
            mMediaRecorder.reset();
            /* 释放资源 */
            mMediaRecorder.release();
            /* 置空 */
            mMediaRecorder = null;
            mStatus = STATUS_STOP;
            return true;
        } catch (Exception e) {
            try {
                mMediaRecorder.reset();
                mMediaRecorder.release();
            } catch (Exception e2) {
            }
            mMediaRecorder = null;
            mStatus = STATUS_ERROR;
            LogUtil.e(e.getMessage(), e);
            return false;
        }
    }

    /**
     * 录音 录制音频文件
     */
    private boolean recordVoice() {
        // A rebuilt recorder gets a listener that sets STATUS_ERROR on asynchronous errors; the
        // one made in the constructor has no listener.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    mStatus = STATUS_ERROR;
                }
            });
        }

        try {
            /*关键：mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)要放在 mediaRecorder.prepare()前才可以
             */
            /* Create File */
            File mAudiofile = new File(mUrlPath);
            // The result of mkdirs() is not checked; an unusable folder shows up as an exception
            // from prepare() and lands in the catch.
            if (!mAudiofile.exists()) {
                mAudiofile.mkdirs();
            }
            // MediaRecorder's state machine requires the source, then the format, then the output
            // file and encoder, then prepare and start; any other order throws
            // IllegalStateException into the catch.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置音频格式-->AMR_NB
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // 设置输出文件
            mMediaRecorder.setOutputFile(mUrlPath + mFileName);
            // 设置音频编码-->AMR_NB
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			/* 准备录音 */
            mMediaRecorder.prepare();
			/* 开始录音 */
            mMediaRecorder.start();
            // Set only after start() returns, so a failed start never leaves the status at
            // recording.
            mStatus = STATUS_RECORDING;
            return true;
        } catch (Exception e) {
            try {
                // 录音失败的时候 也要设置下面这些参数
                // 不然这里抛出异常结束了 下面的mStatus没设置上值
                // 再次开启录音
                mMediaRecorder.reset();
            } catch (Exception e2) {
            }
            try {
                mMediaRecorder.stop();


            /* reset原地恢复 */
                mMediaRecorder.reset();
			/* 释放资源 */
                mMediaRecorder.release();
                mMediaRecorder = null;
            } catch (Exception e2) {
            }
            LogUtil.e(e.getMessage(), e);
            mStatus = STATUS_ERROR;
            return false;
        }
    }

    /**
     * Returns the folder from the latest start() call, or null before any call.
     */
    public String getUrlPath() {
        return mUrlPath;
    }

    public int getStatus() {
        return mStatus;
    }

}
