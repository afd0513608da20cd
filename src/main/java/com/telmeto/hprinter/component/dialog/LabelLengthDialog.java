/*
 * Non-cancelable dialog for setting the label length, either as a manual value from 20 to 200 or
 * as automatic, which is sent as 0. The switch selects automatic mode. While it is on, the text
 * field takes no input, and taps on minus, plus or the field only show a hint. Confirm checks the
 * range in manual mode, posts the result of getLength and closes; cancel closes without posting.
 */
package com.telmeto.hprinter.component.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.ToastUtil;

/**
 * 标签长度设置
 *
 */

public class LabelLengthDialog extends BaseDialogFragment {
    @BindView(R.id.my_dialog_length_et)
    EditText mEtLength;
    @BindView(R.id.my_dialog_length_switch)
    Switch mSwitch;
    @BindView(R.id.my_dialog_length_sub_iv)
    ImageView mSubtract;
    @BindView(R.id.my_dialog_length_add_iv)
    ImageView mAdd;

    @Override
    public int getDialogHeight() {
        // Fixed height of 350 dp, converted to pixels.
        return DensityUtil.dip2px(getContext(), 350);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_lenght_set;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        initData();
        setCancelable(false);
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (null == arguments) return;
        // Without a length key, the dialog keeps the layout's default switch state and text.
        if (!arguments.containsKey(Extras.LP_LABEL_LENGTH)) return;
        int labelLength = arguments.getInt(Extras.LP_LABEL_LENGTH);
        boolean autoLength = arguments.getBoolean(Extras.LP_LABEL_LENGTH_AUTO);
        // setChecked runs onCheckedChanged only when the state actually changes, so setDisplay is
        // also called directly to set the icons in every case.
        mSwitch.setChecked(autoLength);
        setDisplay(autoLength);
        setLength(labelLength);
    }

    @OnCheckedChanged(R.id.my_dialog_length_switch)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setDisplay(isChecked);
        // In automatic mode the field cannot take focus and has no input type, so no keyboard
        // opens; manual mode restores numeric input.
        mEtLength.setFocusable(!isChecked);
        mEtLength.setFocusableInTouchMode(!isChecked);
        mEtLength.setInputType(isChecked ? InputType.TYPE_NULL : InputType.TYPE_CLASS_NUMBER);
    }

    private void setDisplay(boolean isAuto) {
        // Automatic mode shows the plain icons, and manual mode shows the _click variants.
        if (isAuto) {
            mSubtract.setImageResource(R.mipmap.length_set_sub);
            mAdd.setImageResource(R.mipmap.length_set_add);
        } else {
            mSubtract.setImageResource(R.mipmap.length_set_sub_click);
            mAdd.setImageResource(R.mipmap.length_set_add_click);
        }
    }

    private void setLength(int length) {
        String text;
        // A length of 0, the automatic value, is shown as the minimum 20, so the field never shows
        // 0.
        if (0 == length) {
            text = "20";
        } else {
            text = String.valueOf(length);
        }
        mEtLength.setText(text);
    }

    /**
     * Clamps the typed value to 20..200 (for example, 250 becomes 200 and 5 becomes 20), then
     * returns 0 instead whenever automatic mode is on.
     */
    private int getLength() {
        int length = getLabelLength();
        int labelMin = 20;
        int labelMax = 200;
        if (length < labelMin) {
            length = labelMin;
        }
        if (length > labelMax) {
            length = labelMax;
        }
        if (mSwitch.isChecked()) {
            length = 0;
        }
        return length;
    }

    /**
     * Trims surrounding spaces, then returns 0 for empty text and for text that Integer.parseInt
     * rejects, including values beyond the int range.
     */
    private int getLabelLength() {
        int result = 0;
        String text = mEtLength.getText().toString().trim();
        if (text.length() > 0) {
            try {
                result = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                result = 0;
            }
        }
        return result;
    }

    @OnClick({R.id.my_dialog_length_sub_iv, R.id.my_dialog_length_add_iv, R.id.my_dialog_length_cancel_iv, R.id.my_dialog_length_confirm_iv, R.id.my_dialog_length_et})
    public void onClick(View v) {
        int id = v.getId();
        int labelMin = 20;
        int labelMax = 200;
        int labelLength = getLabelLength();
        if (id == R.id.my_dialog_length_sub_iv) {
            if (mSwitch.isChecked()) {
                ToastUtil.show(getContext(), getString(R.string.cancel_auto_length_set));
                return;
            }
            labelLength -= 1;
            // Decrementing floors at 20; for example, an empty field reads as 0, becomes -1 and is
            // set to 20.
            if (labelLength < labelMin) {
                labelLength = labelMin;
            }
            setLength(labelLength);
        } else if (id == R.id.my_dialog_length_add_iv) {
            if (mSwitch.isChecked()) {
                ToastUtil.show(getContext(), getString(R.string.cancel_auto_length_set));
                return;
            }
            labelLength += 1;
            // Past 200 the tap does nothing and the text keeps its value; for example, 200 stays
            // 200.
            if (labelLength > labelMax) {
                return;
            }
            setLength(labelLength);
        } else if (id == R.id.my_dialog_length_confirm_iv) {
            if (!mSwitch.isChecked()) {
                // Manual mode refuses out-of-range text with a hint and stays open, so in manual
                // mode the clamp in getLength leaves the value unchanged.
                if ((getLabelLength() < labelMin) || getLabelLength() > labelMax) {
                    ToastUtil.show(getContext(), getString(R.string.length_range));
                    return;
                }
            }
            // Posted under event code 1130, where 0 means automatic.
            EventBusUtils.postDataEvent(getLength(), 1130);
            dismiss();
        } else if (id == R.id.my_dialog_length_cancel_iv) {
            dismiss();
        } else if (id == R.id.my_dialog_length_et) {
            // The field is not focusable in automatic mode, so a tap only explains how to edit it.
            if (mSwitch.isChecked()) {
                ToastUtil.show(getContext(), getString(R.string.cancel_auto_length_set));
            }
        }
    }

}
