/*
 * Edits the two texts of a MultipleTextSprite.SpriteData in a dialog fragment. onStart reads the
 * data once from the arguments under Extras.COMMON_TEXT and fills both fields. Confirm trims both
 * fields, writes them into the data, posts it with event code 1215 and dismisses. Cancel dismisses
 * without posting.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.sprite.MultipleTextSprite;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;

public class MultipleTextDialog extends BaseDialogFragment {

    @BindView(R.id.my_dialog_multiple_text_first_text)
    EditText mFirstText;

    @BindView(R.id.my_dialog_multiple_text_second_text)
    EditText mSecondText;

    private MultipleTextSprite.SpriteData mSpriteData;

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_multiple_text;
    }

    @Override
    public int getDialogHeight() {
        // The height is fixed at 500 dp, converted to pixels for the current display.
        return DensityUtil.dip2px(getContext(), 500f);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Later onStart calls, for example after returning from the background, keep what the user
        // typed rather than reloading the arguments.
        if (mSpriteData != null) {
            return;
        }
        // Arguments must be set on the fragment. A missing entry under the key gives a new empty
        // SpriteData, and the fields stay blank.
        mSpriteData = (MultipleTextSprite.SpriteData) getArguments().getSerializable(Extras.COMMON_TEXT);

        if (mSpriteData == null) {
            mSpriteData = new MultipleTextSprite.SpriteData();
        } else {
            mFirstText.setText(mSpriteData.getFirstText());
            mSecondText.setText(mSpriteData.getSecondText());
        }
    }

    @OnClick({R.id.my_dialog_multiple_text_cancel_iv, R.id.my_dialog_multiple_text_confirm_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_dialog_multiple_text_cancel_iv:
                dismiss();
                break;
            case R.id.my_dialog_multiple_text_confirm_iv:
                initSpriteData();
                break;
            default:
                break;
        }
    }

    private void initSpriteData() {
        // Both texts are trimmed, so surrounding spaces never reach the posted data.
        mSpriteData.setFirstText(mFirstText.getText().toString().trim());
        mSpriteData.setSecondText(mSecondText.getText().toString().trim());
        EventBusUtils.postDataEvent(mSpriteData, 1215);
        dismiss();
    }
}
