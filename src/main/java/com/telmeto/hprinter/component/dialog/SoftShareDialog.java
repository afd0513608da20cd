/*
 * Bottom sheet offering three share rows; tapping one reports a share type of 1, 2 or 3 to the
 * listener given through setListener. The sheet itself neither closes nor shares anything, so the
 * listener decides what follows.
 */
package com.telmeto.hprinter.component.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.dialog.FixStatusBarBottomSheetDialog;

public class SoftShareDialog extends BottomSheetDialogFragment {

    /**
     * Must be set before the sheet is shown, since each row's click handler calls it without a
     * null check.
     */
    private OnShareClickListener mListener;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new FixStatusBarBottomSheetDialog(getContext(), getTheme());
        bottomSheetDialog.setContentView(R.layout.my_dialog_h_soft_share);
        // Makes the sheet container transparent so the layout's own background shows.
        FrameLayout frameLayout = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
        initView(bottomSheetDialog);
        return bottomSheetDialog;
    }

    private void initView(BottomSheetDialog bottomSheetDialog) {
        LinearLayout weChatLayout = bottomSheetDialog.findViewById(R.id.my_dialog_soft_share_from_we_chat);
        LinearLayout qqLayout = bottomSheetDialog.findViewById(R.id.my_dialog_soft_share_from_qq);
        LinearLayout messageLayout = bottomSheetDialog.findViewById(R.id.my_dialog_soft_share_from_message);
        // Only the type number is passed out, so any listener must map 1, 2 and 3 to the same rows
        // as here.
        weChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShare(1);
            }
        });
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShare(2);
            }
        });
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShare(3);
            }
        });
    }

    public void setListener(OnShareClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnShareClickListener {
        void onShare(int type);
    }
}
