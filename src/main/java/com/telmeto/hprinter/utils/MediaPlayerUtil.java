/*
 * Plays a list of audio URLs back to back on one lazily created MediaPlayer and reports the end or
 * a failure through MediaPlayerCompletion. play() checks the network, resets the player and
 * prepares it asynchronously; onPrepared starts playback, and onCompletion either moves to the
 * next URL or releases the player. Network loss, a bad data source and player errors release the
 * player, then call error(). setMediaPlayerCompletion must be called before any playback, since
 * the listener is used without a null check.
 */
package com.telmeto.hprinter.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.telmeto.hprinter.app.MyApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放音频序列的一个资源管理器（自带了就绪和完成后的回调以及异常处理）
 */

public class MediaPlayerUtil implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    private MediaPlayer mPlayer;
    private Context mContext;
    private List<String> mVoiceUrls = new ArrayList<>();
    /**
     * Holds the index of the next URL: play() increments it before preparing. With three URLs it
     * reads 3 once the last one starts, and onCompletion then ends the sequence. release() and
     * playVoice(List) set it back to 0.
     */
    private int mCurrentIndex = 0;
    /**
     * True only between onPrepared and the next completion, reset or release; start, pause and
     * seekTo do nothing outside that window.
     */
    private boolean hasPrepared;
    private MediaPlayerCompletion mediaPlayerCompletion;

    public MediaPlayerUtil() {
    }

    private void initIfNecessary() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            // The listeners are set once per player; release() nulls the player, so the next play
            // builds a fresh one.
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnPreparedListener(this);
        }
    }

    public void playVoice(List<String> voiceUrls) {
        mVoiceUrls = voiceUrls;
        mCurrentIndex = 0;
        // An empty list calls error() straight away.
        if (voiceUrls.size() > 0) {
            play(voiceUrls.get(0));
        } else {
            mediaPlayerCompletion.error();
        }
    }

    public void playVoice(String voiceUrl) {
        mVoiceUrls = new ArrayList<>();
        mVoiceUrls.add(voiceUrl);
        if (mVoiceUrls.size() > 0) {
            play(mVoiceUrls.get(0));
        } else {
            mediaPlayerCompletion.error();
        }
    }

    private void play(String voiceUrl) {
        // Checked before every item, so losing the network mid-sequence stops playback at the next
        // URL with error().
        if (!NetUtil.isNetworkConnected(MyApp.getContext())) {
            if (mPlayer != null) {
                release();
            }
            mediaPlayerCompletion.error();
            return;
        }
        hasPrepared = false;
        initIfNecessary();
        try {
            mCurrentIndex++;
            mPlayer.reset();
            mPlayer.setDataSource(voiceUrl);
            // prepareAsync returns at once; playback begins only in onPrepared.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            release();
            mediaPlayerCompletion.error();
        }
    }

    public void start() {
        if (mPlayer != null && hasPrepared) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (mPlayer != null && hasPrepared) {
            mPlayer.pause();
        }
    }

    public void seekTo(int mesc) {
        if (mPlayer != null && hasPrepared) {
            mPlayer.seekTo(mesc);
        }
    }

    public void release() {
        if (mPlayer == null) {
            return;
        }
        mCurrentIndex = 0;
        hasPrepared = false;
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        hasPrepared = true;
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        hasPrepared = false;
        if (mCurrentIndex == mVoiceUrls.size()) {
            release();
            mediaPlayerCompletion.completion();
        } else {
            play(mVoiceUrls.get(mCurrentIndex));
        }
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        mediaPlayerCompletion.error();
        return false;
    }

    public void setMediaPlayerCompletion(MediaPlayerCompletion mediaPlayerCompletion) {
        this.mediaPlayerCompletion = mediaPlayerCompletion;
    }

    public interface MediaPlayerCompletion {
        public void completion();

        public void error();
    }
}
