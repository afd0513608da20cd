/*
 * Records a voice clip while the microphone view is held, uploads it for transcription, and lets
 * the user append the returned text to the text of a label sprite. Pressing asks for storage and
 * audio permissions, and the granted callback starts recording to a file named after the start
 * time and arms a 20-second timer. Releasing, or the timer running out, stops the recorder and
 * uploads that file. A non-null mCountDownTimer marks a recording in progress, and mStartTime
 * links the upload to the file name.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.sprite.LabelSprite;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.MediaRecordUtils;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DistinguishVoiceActivity extends BaseActivity implements View.OnClickListener {
    private TextView mText;
    /**
     * Start of the current recording in epoch milliseconds and also the file name stem, so the
     * upload finds the file only if this is not changed between start and stop.
     */
    private long mStartTime;
    private TextView mHint;
    /**
     * Non-null only between permission grant and stop; the touch-up handler and onDestroy read it
     * as the flag for an active recording.
     */
    private CountDownTimer mCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_distinguish_voice);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The recorder is stopped here only while a recording is still running, i.e. one that has
        // not been uploaded yet.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            MediaRecordUtils.getInstance().stop();
        }
        super.onDestroy();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mText = findViewById(R.id.my_activity_distinguish_voice_text);
        mHint = findViewById(R.id.my_activity_distinguish_voice_hint);
        findViewById(R.id.my_activity_distinguish_voice_back).setOnClickListener(this);
        findViewById(R.id.my_activity_distinguish_voice_finish).setOnClickListener(this);
        findViewById(R.id.my_activity_distinguish_voice_microphone).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Recording does not start here; it starts in onPermissionGranted once the
                        // requested permissions are granted.
                        openReadWritePermissionRecord();
                         break;
                    case MotionEvent.ACTION_UP:
                        // A release with no active recording, for example after permission was
                        // refused, is ignored.
                        if(mCountDownTimer != null){
                            uploadVoiceFileToNet();
                        }
                        break;
                }
                // Returning true consumes the gesture, so the later ACTION_UP is still delivered
                // to this listener.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_activity_distinguish_voice_back:
                finish();
                break;

            case R.id.my_activity_distinguish_voice_finish:
                buildLabelSpriteData();
                break;
        }
    }

    /**
     * 创建精灵数据
     */
    private void buildLabelSpriteData() {
        LabelSprite.SpriteData spriteData = (LabelSprite.SpriteData) getIntent().getSerializableExtra(Extras.COMMON_SPRITE_DATA);
        String content = mText.getText().toString();
        if(StringUtil.isEmpty(content)){
            ToastUtil.show(this,getString(R.string.content_no_null));
            return;
        }
        String text = spriteData.getText();
        //超过三行则提示并保留原文本
        content = text + content;
        // split drops trailing empty strings, so trailing newlines are not counted; for example
        // "A\nB" plus "C\nD" gives four lines, so the toast shows and the original text is kept.
        if(content.split("\n").length > 3){
            ToastUtil.show(MyApp.getContext(), getString(R.string.content_out_of_bounds));
            content = spriteData.getText();
        }
        // The sprite is set and posted even when the new text was rejected, so the receiver always
        // gets a result before the activity closes.
        spriteData.setText(content);
        EventBusUtils.postDataEvent(spriteData,1143);
        finish();
    }

    /**
     * 20秒自动松开麦克风
     */
    private void voiceCountDown() {
        // The ticks do nothing; only onFinish matters, and it runs the same upload as releasing
        // the microphone.
        mCountDownTimer = new CountDownTimer(20*1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                uploadVoiceFileToNet();
            }
        }.start();
    }

    private void openReadWritePermissionRecord() {
        requestPermissions(REQUEST_DISTINGUISH_VOICE,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO});
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        mStartTime = System.currentTimeMillis();
        mHint.setText(R.string.loosen_end);
        MediaRecordUtils.getInstance().start(GlobalConfig.MEDIA_RECORD_VOICE_PATH,mStartTime+".amr");
        voiceCountDown();
    }

    /**
     * 上传语音文件
     */
    private void uploadVoiceFileToNet() {
        // Cancelling first stops onFinish from running a second upload after a manual release.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // now minus mStartTime is the clip length; recordings of 1500 ms or less are rejected
        // after the recorder is stopped.
        long now = System.currentTimeMillis();
        mHint.setText(R.string.distinguish_microphone);
        MediaRecordUtils.getInstance().stop();
        if(now - mStartTime <= 1500){
            ToastUtil.show(this,R.string.recording_time_short);
            return;
        }

        File file = new File(GlobalConfig.MEDIA_RECORD_VOICE_PATH+mStartTime +".amr");
        // If the recorder left no file, the method returns before the progress bar is shown.
        if(!file.exists()){
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(file);
        startProgressBar(R.string.result_generation);
        HttpManagerUtil.postFiles("UploadVolice", files, null, String.class, new RequestDataListener() {
            @Override
            public void onListDataResponse(List<?> data, Base base) {

            }

            @Override
            public void onObjectDataResponse(Object data, Base base) {
                // Only a String response counts as a transcription; any other type just closes the
                // progress bar and keeps the file.
                if(data instanceof String){
                    if(file.exists()){
                        file.delete();
                    }
                    // Resetting the start time marks the clip as consumed.
                    mStartTime = 0;
                    closeProgressBar();
                    String content = (String)data;
                    if(StringUtil.isEmpty(content)){
                        return;
                    }
                    //去除数据中的中文逗号
                    String[] filters = content.split("，");
                    // Joining the split pieces removes every full-width comma, for example "你好，世界"
                    // becomes "你好世界".
                    StringBuilder contentSb = new StringBuilder();
                    for (String filter : filters) {
                        contentSb.append(filter);
                    }
                    // The result replaces the text shown, so a second recording overwrites the
                    // first rather than adding to it.
                    mText.setText(contentSb.toString());
                } else {
                    closeProgressBar();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the clip is deleted but mStartTime keeps its value.
                closeProgressBar();
                if(file.exists()){
                    file.delete();
                }
            }
        });
    }
}
