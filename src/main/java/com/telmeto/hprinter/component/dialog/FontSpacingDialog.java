/*
 * Dialog for editing a text sprite's letter spacing and line spacing with two progress bars.
 * initView binds the views and then fills the bars from the sprite data passed in the arguments.
 * Preset buttons jump a bar to fixed values. Confirm writes both bar values back into that same
 * data object and posts it as an event before closing; cancel closes without writing anything.
 */
package com.telmeto.hprinter.component.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.sprite.BaseSprite;
import com.telmeto.hprinter.component.sprite.LabelSprite;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.ui.widget.NumberProgressBar;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;

/**
 * 文本间距设置
 *
 */

public class FontSpacingDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.my_dialog_font_space_pb_word_space)
    NumberProgressBar mPbWordSpace;
    @BindView(R.id.my_dialog_font_space_pb_line_space)
    NumberProgressBar mPbLineSpace;
    /**
     * Sprite data read from the arguments; it stays null when none was passed, and then confirm
     * only closes the dialog.
     */
    private BaseSprite.SpriteData mSpriteData;

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_font_space;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        initProgress();
    }

    @OnClick({R.id.my_dialog_font_space_iv_cancel, R.id.my_dialog_font_space_iv_affirm,
            R.id.my_dialog_font_space_pb_word_space_contraction,
            R.id.my_dialog_font_space_pb_word_space_normal,
            R.id.my_dialog_font_space_pb_word_space_sparse,
            R.id.my_dialog_font_space_pb_line_space_contraction,
            R.id.my_dialog_font_space_pb_line_space_normal,
            R.id.my_dialog_font_space_pb_line_space_sparse})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_dialog_font_space_iv_cancel) {
            dismiss();
        } else if (id == R.id.my_dialog_font_space_iv_affirm) {
            onClickAffirm();
        } else if (id == R.id.my_dialog_font_space_pb_word_space_contraction) {
            // The presets set letter spacing to 0, 10 or 20 and line spacing to 0, 20 or 40, in
            // bar units.
            mPbWordSpace.setProgress(0);
        } else if (id == R.id.my_dialog_font_space_pb_word_space_normal) {
            mPbWordSpace.setProgress(10);
        } else if (id == R.id.my_dialog_font_space_pb_word_space_sparse) {
            mPbWordSpace.setProgress(20);
        } else if (id == R.id.my_dialog_font_space_pb_line_space_contraction) {
            mPbLineSpace.setProgress(0);
        } else if (id == R.id.my_dialog_font_space_pb_line_space_normal) {
            mPbLineSpace.setProgress(20);
        } else if (id == R.id.my_dialog_font_space_pb_line_space_sparse) {
            mPbLineSpace.setProgress(40);
        }
    }

    private void initProgress() {
        Bundle arguments = getArguments();
        // Expects a LabelSprite.SpriteData under this key; the cast below assumes that subtype.
        mSpriteData = (BaseSprite.SpriteData) arguments.getSerializable(Extras.COMMON_SPRITE_DATA);
        if (mSpriteData == null) return;
        LabelSprite.SpriteData data = (LabelSprite.SpriteData) mSpriteData;
        // Line spacing maps one to one onto the bar, and any fraction is dropped.
        mPbLineSpace.setProgress((int) data.getLineSpacing());
        // Stored letter spacing is multiplied by the density dpi, divided by 10 and truncated. For
        // example, 0.5 at 480 dpi gives 0.5 * 480 / 10 = 24 on the bar.
        int wordSpace = (int) ((data.getFontSpacing() * DensityUtil.getDensityDpi()) / 10.0F);
        mPbWordSpace.setProgress(wordSpace);
    }

    private void onClickAffirm() {
        if (mSpriteData == null) {
            dismiss();
            return;
        }
        LabelSprite.SpriteData data = (LabelSprite.SpriteData) mSpriteData;
        // Applies the reverse of the scaling in initProgress: the bar value is divided by the
        // density dpi and then multiplied by 10.
        data.setFontSpacing((mPbWordSpace.getProgress() / DensityUtil.getDensityDpi()) * 10.0F);
        data.setLineSpacing(mPbLineSpace.getProgress());
        // Posts the edited data under event code 1174 for subscribers of that code, then closes.
        EventBusUtils.postDataEvent(data, 1174);
        dismiss();
    }
}
