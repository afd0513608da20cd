/*
 * Shows a recognition result passed in the intent and lets the user append it to a label sprite's
 * text. On finish, buildLabelSpriteData reads the shown text and adds it to a
 * LabelSprite.SpriteData from the same intent. It then posts the data through EventBusUtils with
 * code 1143 and closes. mText links initData, which fills it, to buildLabelSpriteData, which reads
 * it.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.sprite.LabelSprite;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

public class DistinguishPhotoActivity extends BaseActivity implements View.OnClickListener {

    private TextView mText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_distinguish_photo);
        initView();
        initData();
    }

    private void initView() {
        // Views are looked up directly here, without ButterKnife binding.
        mText = (TextView) findViewById(R.id.my_activity_distinguish_photo_text);
        findViewById(R.id.my_activity_distinguish_photo_back).setOnClickListener(this);
        findViewById(R.id.my_activity_distinguish_photo_finish).setOnClickListener(this);
    }

    private void initData() {
        String result = getIntent().getStringExtra(Extras.DISCERN_RESULT);
        // An empty result leaves the text the layout gives mText.
        if (!StringUtil.isEmpty(result)) mText.setText(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_activity_distinguish_photo_back:
                finish();
                break;
            case R.id.my_activity_distinguish_photo_finish:
                buildLabelSpriteData();
                break;
        }
    }

    private void buildLabelSpriteData() {
        String content = mText.getText().toString();
        if (StringUtil.isEmpty(content))
            ToastUtil.show(this, getString(R.string.content_no_null));
        else {
            // If the intent has no sprite data, the method returns quietly and the activity stays
            // open.
            LabelSprite.SpriteData data = (LabelSprite.SpriteData) getIntent().getSerializableExtra(Extras.COMMON_SPRITE_DATA);
            if (null == data) return;
            // The result is added with no separator, so "A" plus "B\nC" gives "AB\nC", which is
            // two lines.
            String text = data.getText() + content;
            // split drops trailing empty pieces, so trailing newlines do not count; "a\nb\nc\nd"
            // gives 4.
            int split = text.split("\n").length;
            // At most three lines fit; otherwise keep the original text
            if (split > 3) {
                // After this message the text falls back to the original, but the data is still
                // posted and the activity still closes.
                ToastUtil.show(MyApp.getContext(), getString(R.string.content_out_of_bounds));
                text = data.getText();
            }
            data.setText(text);
            // Receivers pick this event out by the code 1143.
            EventBusUtils.postDataEvent(data, 1143);
            finish();
        }
    }

}
