/*
 * Bottom-sheet editor for a serial-number sticker rule: prefix, suffix, a start and end value, a
 * step and a theme chosen from a spinner. onCreateDialog binds the views, then initData fills them
 * from a SpriteData passed in the arguments, and initListener attaches the interval and spinner
 * handlers. On confirm, onClickCompile checks the inputs against the theme, writes them into
 * mSpriteData (the passed object or a new one), posts it on the event bus with type 1138 and
 * closes. The cancel button closes without posting anything.
 */
package com.telmeto.hprinter.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.sprite.SerialNumberSprite;
import com.telmeto.hprinter.component.view.CustomSpinner;
import com.telmeto.hprinter.ui.base.dialog.FixStatusBarBottomSheetDialog;
import com.telmeto.hprinter.ui.home.adapter.CommonSpinnerAdapter;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.ListUtils;
import com.telmeto.hprinter.utils.SoftInputUtils;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.util.List;

/**
 * @desc 序列号贴纸规则设置
 */

public class SequenceDialog extends BottomSheetDialogFragment {

    @BindView(R.id.my_dialog_sequence_produce_et_prefix)
    EditText mEtPrefix; //制作时前缀

    @BindView(R.id.my_dialog_sequence_produce_et_suffix)
    EditText mEtSuffix; //后缀

    @BindView(R.id.my_dialog_sequence_produce_et_start)
    EditText mEtStart; //起始位置

    @BindView(R.id.my_dialog_sequence_produce_et_end)
    EditText mEtEnd;   //结束位置

    @BindView(R.id.my_dialog_sequence_et_interval)
    EditText mEtInterval;  //间隔

    /**
     * Positions 0 and 1 take a single uppercase or lowercase letter, and 2 and 3 take a number of
     * up to three digits; initData and onClickCompile both branch on this index.
     */
    @BindView(R.id.my_dialog_sequence_s_theme)
    CustomSpinner mSpinnerTheme;

    /**
     * Set from the arguments in initData and reused by onClickCompile, so a confirmed edit writes
     * into that object; when nothing was passed it stays null until confirm creates one.
     */
    private SerialNumberSprite.SpriteData mSpriteData;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Views must be bound before initData and initListener run, since both use the bound
        // fields.
        BottomSheetDialog bottomSheetDialog = new FixStatusBarBottomSheetDialog(getContext(), getTheme());
        bottomSheetDialog.setContentView(R.layout.my_dialog_h_sequence_produce);
        FrameLayout frameLayout = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        // Clears the default background of the sheet container so the layout's own background
        // shows.
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
        ButterKnife.bind(this, bottomSheetDialog);
        initData();
        initListener();
        // With cancelling off, back presses and outside taps do not close the sheet; only the
        // cancel and confirm buttons dismiss it.
        setCancelable(false);
        return bottomSheetDialog;
    }

    private void initData() {

        //主题，这里的数据是写死了的
        List<String> themes = ListUtils.convertToList(getResources().getStringArray(R.array.serial_number_options_1));

        CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(getContext(), themes);
        mSpinnerTheme.setAdapter(adapter);

        Bundle bundle = getArguments();

        // Without arguments or sprite data the fields stay empty and mSpriteData stays null.
        if (bundle == null) {
            // 不传入参数，则默认
            return;
        }

        if (!bundle.containsKey(Extras.COMMON_SPRITE_DATA)) {
            return;
        }
        mSpriteData = (SerialNumberSprite.SpriteData) bundle.getSerializable(Extras.COMMON_SPRITE_DATA);

        if (mSpriteData == null) {
            return;
        }
        //赋值各部分数据
        mEtPrefix.setText(mSpriteData.getPrefix());
        mEtSuffix.setText(mSpriteData.getSuffix());
        mSpinnerTheme.setSelection(mSpriteData.getTheme());
        // Letter themes keep start and end as character codes, so the cast turns them back into
        // letters, e.g. a start of 65 is shown as "A".
        if (mSpriteData.getTheme() == 0 || mSpriteData.getTheme() == 1) {

            mEtStart.setText(String.valueOf((char) mSpriteData.getStart()));
            mEtEnd.setText(String.valueOf((char) mSpriteData.getEnd()));
        } else {

            mEtStart.setText(String.valueOf(mSpriteData.getStart()));
            mEtEnd.setText(String.valueOf(mSpriteData.getEnd()));
        }
        mEtInterval.setText(String.valueOf(mSpriteData.getInterval()));
    }

    private void initListener() {

        mEtInterval.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (StringUtil.isEmpty(s)) {
                    return;
                }
                // 输入为"0"的时候，间隔直接变成1
                if ("0".equals(s.toString())) {
                    // Only the exact text "0" is replaced; setting "1" fires this watcher again,
                    // but "1" no longer matches, so it does not loop. Text such as "00" is left as
                    // it is, and onClickCompile raises its parsed 0 to 1.
                    mEtInterval.setText("1");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSpinnerTheme.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {

                // Hides the soft keyboard so it does not cover the opened spinner list.
                hintKeyBoard();
            }

            @Override
            public void onSpinnerClosed() {

            }
        });
    }

    /**
     * 收起键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getDialog().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getDialog().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void show(@NonNull FragmentManager manager) {
        // Uses the class name as the tag, which lets the show override below skip a second copy.
        show(manager, SequenceDialog.class.getName());
    }

    @OnClick({R.id.my_dialog_sequence_cancel_iv, R.id.my_dialog_sequence_confirm_iv})
    public void onClick(View view) {
        int i = view.getId();

        if (i == R.id.my_dialog_sequence_cancel_iv) {
            // Cancel closes without posting, so edits typed into the fields are dropped and
            // mSpriteData is left unchanged.
            dismiss();
            SoftInputUtils.hide(getActivity());

        } else if (i == R.id.my_dialog_sequence_confirm_iv) {
            onClickCompile();
        }
    }

    private void onClickCompile() {
        //前缀
        String prefix = mEtPrefix.getText().toString().trim();
        //后缀
        String suffix = mEtSuffix.getText().toString().trim();
        //起始位
        String startStr = mEtStart.getText().toString().trim();
        String endStr = mEtEnd.getText().toString().trim();
        // Both stay 0 if the spinner position is none of 0 to 3; that passes the order check and
        // gives a count of 1.
        int start = 0, end = 0;

        if (StringUtil.isEmpty(startStr)) {
            ToastUtil.show(getContext(), getString(R.string.start_position_not_empty));//起始位数字或字母不能为空
            return;
        }

        if (StringUtil.isEmpty(endStr)) {
            ToastUtil.show(getContext(), getString(R.string.end_position_not_empty));    //结束位数字或字母不能为空
            return;
        }

        int selectedPosition = mSpinnerTheme.getSelectedItemPosition();
        if (selectedPosition == 0) {

            // String.matches tests the whole text, so this accepts exactly one uppercase letter;
            // the code of its first byte becomes the value, e.g. "C" gives 67.
            if (startOrEndContentMismatch("[A-Z]")) {
                ToastUtil.show(getContext(), getString(R.string.capital_value));//只能输入大写字母
                return;
            }

            start = startStr.getBytes()[0];
            end = endStr.getBytes()[0];
        } else if (selectedPosition == 1) {

            if (startOrEndContentMismatch("[a-z]")) {
                ToastUtil.show(getContext(), getString(R.string.lower_value));//只能输入小写字母
                return;
            }

            start = startStr.getBytes()[0];
            end = endStr.getBytes()[0];
        } else if(selectedPosition == 2) {

            // Accepts one to three digits, e.g. "007" parses to 7 while "1000" is rejected; themes
            // 2 and 3 share the same rule.
            if (startOrEndContentMismatch("[0-9]\\d{0,2}$")) {
                ToastUtil.show(getContext(), getString(R.string.num_value));//只能输入三位以内数字
                return;
            }

            start = Integer.parseInt(startStr);
            end = Integer.parseInt(endStr);
        }else if(selectedPosition == 3){

            if (startOrEndContentMismatch("[0-9]\\d{0,2}$")) {
                ToastUtil.show(getContext(), getString(R.string.num_value));//只能输入三位以内数字
                return;
            }

            start = Integer.parseInt(startStr);
            end = Integer.parseInt(endStr);
        }



        // Letters compare by code, so "Z" to "A" (90 to 65) is rejected just as 9 to 3 is.
        if (start > end) {
            ToastUtil.show(getContext(), getString(R.string.start_not_greater_end));//起始位不能大于结束位
            return;
        }

        if (mSpriteData == null) {
            mSpriteData = new SerialNumberSprite.SpriteData();
        }
        // An empty interval field means a step of 1, and a typed 0 is also raised to 1, so the
        // division below never divides by zero.
        int interval = 1;
        if (!TextUtils.isEmpty(mEtInterval.getText().toString().trim())) {
            interval = Integer.parseInt(mEtInterval.getText().toString().trim());
            // 间隔为0时按1处理
            if (interval == 0) {
                interval = 1;
            }
        }

        // Counts the values from start to end in steps of interval, e.g. start 1, end 10, interval
        // 3 gives 9 / 3 + 1 = 4 (1, 4, 7, 10); A to Z with step 1 gives 26.
        int totalCount = (end - start) / interval + 1;

        mSpriteData.setPrefix(prefix);
        mSpriteData.setSuffix(suffix);
        mSpriteData.setStart(start);
        mSpriteData.setEnd(end);
        mSpriteData.setInterval(interval);
        mSpriteData.setTheme(mSpinnerTheme.getSelectedItemPosition());
        mSpriteData.setCount(totalCount);
        // The running serial position is reset to 0 on every confirm.
        mSpriteData.setSerialNumber(0);

        // Receivers pick this update out by event type 1138; the dialog holds no direct reference
        // to them.
        EventBusUtils.postDataEvent(mSpriteData, 1138);

        dismiss();
        SoftInputUtils.hide(getActivity());
    }

    /**
     * Reads both fields again and returns true when either one does not match regs in full.
     */
    private boolean startOrEndContentMismatch(String regs){
        String startStr = mEtStart.getText().toString().trim();
        String endStr = mEtEnd.getText().toString().trim();
        boolean startFit = startStr.matches(regs);
        boolean endFit = endStr.matches(regs);
        return  !(startFit && endFit);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        // A fragment already under this tag means the dialog is on screen, so a repeated call
        // shows nothing new.
        Fragment existFrag = manager.findFragmentByTag(tag);
        if (existFrag != null) {
            return;
        }
        super.show(manager, tag);
    }
}
