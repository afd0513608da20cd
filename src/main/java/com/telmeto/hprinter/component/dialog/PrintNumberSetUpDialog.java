/*
 * A bottom-sheet dialog for choosing a print count, whose plus and minus buttons keep the count
 * between 1 and 99. The caller passes the starting text through setPrintNumber before the dialog
 * starts. onStart copies that text into the field once, focuses the field and toggles the soft
 * keyboard. The text watcher turns an empty or "0" entry back into "1". The chosen value leaves
 * the dialog only in onDestroy, where the field's current text is posted as event 1214, so
 * whatever the field holds at teardown is the result.
 */
package com.telmeto.hprinter.component.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.ui.base.dialog.FixStatusBarBottomSheetDialog;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.SoftInputUtils;
import com.telmeto.hprinter.utils.SoftKeyboardStateHelper;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

public class PrintNumberSetUpDialog extends BottomSheetDialogFragment {
    /**
     * Assigned by the generated binding when ButterKnife.bind runs in onCreateDialog, so it is
     * non-null from onStart on.
     */
    @BindView(R.id.my_dialog_print_number_set_up_num_et)
    EditText mPrintNumber;
    /**
     * Starting text for the field; it is read only on the first onStart.
     */
    private String printNumber;
    private boolean printNumberShown;

    public PrintNumberSetUpDialog() {
    }

    /**
     * Must be called before the dialog first starts; once printNumberShown is true, later values
     * are never shown.
     */
    public void setPrintNumber(String printNumber) {
        this.printNumber = printNumber;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new FixStatusBarBottomSheetDialog(getContext(), getTheme());
        bottomSheetDialog.setContentView(R.layout.my_dialog_print_number_set_up);
        Window window = bottomSheetDialog.getWindow();
        // Clears the Material sheet container's own background so only the inflated layout's
        // background is drawn.
        FrameLayout frameLayout = window.findViewById(R.id.design_bottom_sheet);
        frameLayout.setBackgroundColor(Color.TRANSPARENT);

        // Binds against the dialog rather than a fragment view, because the layout is set directly
        // on the dialog.
        ButterKnife.bind(this, bottomSheetDialog);

        return bottomSheetDialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every start, so the field is filled from printNumber only on the first
        // start and a typed value is kept on later starts.
        if (!printNumberShown) {
            mPrintNumber.setText(printNumber);
            printNumberShown = true;
        }
        mPrintNumber.setFocusable(true);
        mPrintNumber.setFocusableInTouchMode(true);
        mPrintNumber.requestFocus();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Resizes the window when the keyboard opens so the field stays above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SoftInputUtils.toggleDisplayState(getActivity());
        View rootView = window.getDecorView().findViewById(android.R.id.content);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rootView, false);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
            }
        });
    }

    @OnClick({R.id.my_dialog_print_number_set_up_add_iv, R.id.my_dialog_print_number_set_up_subtract_iv})
    public void onClick(View view) {
        String num;
        int i;
        switch (view.getId()) {
            // 减
            case R.id.my_dialog_print_number_set_up_subtract_iv:
                num = mPrintNumber.getText().toString();
                // Empty text is read as 2 so that one press of minus gives 1; for example, ""
                // becomes 2 and then 1, while "1" only shows a toast and leaves the field
                // unchanged.
                i = Integer.valueOf(StringUtil.isEmpty(num) ? String.valueOf(2) : num);
                if (i > 1) {
                    --i;
                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_less_than_that));
                    return;
                }
                mPrintNumber.setText(String.valueOf(i));
                break;

            // 加
            case R.id.my_dialog_print_number_set_up_add_iv:
                num = mPrintNumber.getText().toString();
                // Empty text is read as 0 so one press of plus gives 1; for example, "98" becomes
                // 99, and "99" only shows a toast.
                i = Integer.valueOf(StringUtil.isEmpty(num) ? String.valueOf(0) : num);
                if (i < 99) {
                    ++i;
                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_more_than_that));
                    return;
                }
                mPrintNumber.setText(String.valueOf(i));
                break;

            default:
                break;
        }
    }

    @OnTextChanged(R.id.my_dialog_print_number_set_up_num_et)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including the button's setText calls. Writing "1" here fires the
        // watcher again, but "1" passes the check, so it does not loop. selectAll makes the next
        // keystroke replace the forced 1.
        if (StringUtil.isEmpty(s) || "0".equals(s.toString())) {
            ToastUtil.show(MyApp.getContext(), getString(R.string.no_less_than_that));
            mPrintNumber.setText("1");
            mPrintNumber.selectAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts the field's final text with code 1214, which subscribers use to receive the chosen
        // count; dismissing by any route ends here.
        EventBusUtils.postDataEvent(mPrintNumber.getText().toString(), 1214);
    }
}
