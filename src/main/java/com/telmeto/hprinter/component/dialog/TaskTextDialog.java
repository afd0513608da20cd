/*
 * Bottom-sheet dialog that lets the user edit one text and hands the trimmed result to a listener
 * supplied by the caller. onCreateDialog builds the sheet and calls initView, which prefills the
 * field from the arguments and wires the confirm and cancel buttons. setListener must be called
 * before the confirm button is tapped.
 */
package com.telmeto.hprinter.component.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.ui.base.dialog.FixStatusBarBottomSheetDialog;

/**
 * 任务文本dialog
 *
 */
public class TaskTextDialog extends BottomSheetDialogFragment {
    private ImageView mConfirm;
    private String mTextData;
    private EditText mText;
    /**
     * Set through setListener; the confirm button calls it without a null check.
     */
    private OnConfirmListener mListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new FixStatusBarBottomSheetDialog(this.getContext(), this.getTheme());
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.my_dialog_h_task_text, null);
        bottomSheetDialog.setContentView(view);
        // Clearing the sheet container's background lets the inflated layout's own background and
        // shape show.
        View bottomSheet = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        initView(bottomSheetDialog);
        return bottomSheetDialog;
    }

    private void initView(BottomSheetDialog bottomSheetDialog) {
        // The arguments must be present; a missing COMMON_TEXT leaves the field empty.
        mTextData = getArguments().getString(Extras.COMMON_TEXT);
        mConfirm = bottomSheetDialog.findViewById(R.id.my_dialog_task_text_iv_affirm);
        mText = bottomSheetDialog.findViewById(R.id.my_dialog_task_text_et);
        ImageView mCancel = bottomSheetDialog.findViewById(R.id.my_dialog_task_text_cancel_iv);

        mText.setText(mTextData);

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog, so closing is left to the listener; for
                // example, "  abc " reaches it as "abc".
                mListener.onConfirm(mText.getText().toString().trim());
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskTextDialog.this.dismiss();
            }
        });
    }

    public void setListener(OnConfirmListener listener) {
        mListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }
}
