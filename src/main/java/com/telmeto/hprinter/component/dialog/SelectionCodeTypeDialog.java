/*
 * A chooser between a bar code and a QR code. Tapping either row opens a BarCodeDialog whose
 * Extras.BAR_CODE_TYPE argument is false for a bar code and true for a QR code. Every click
 * handled here, including cancel and confirm, ends by dismissing this chooser.
 */
package com.telmeto.hprinter.component.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.utils.DensityUtil;

public class SelectionCodeTypeDialog extends BaseDialogFragment {
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.my_dialog_selection_bar_code_rl, R.id.my_dialog_selection_qr_code_rl, R.id.my_dialog_selection_code_cancel_iv, R.id.my_dialog_selection_code_confirm_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_dialog_selection_bar_code_rl:
                toBarCodeDialog(false);
                break;
            case R.id.my_dialog_selection_qr_code_rl:
                toBarCodeDialog(true);
                break;
            case R.id.my_dialog_selection_code_cancel_iv:
                break;
            case R.id.my_dialog_selection_code_confirm_iv:
                break;
            default:
                break;
        }
        // Runs after toBarCodeDialog, so the new dialog is shown while this one is still attached,
        // and the chooser then closes.
        dismiss();
    }

    private void toBarCodeDialog(boolean isQrCode) {
        BarCodeDialog barCodeDialog = new BarCodeDialog();
        Bundle bundle = new Bundle();
        // True selects the QR code; false selects the bar code.
        bundle.putBoolean(Extras.BAR_CODE_TYPE, isQrCode);
        barCodeDialog.setArguments(bundle);
        // Uses the same fragment manager this dialog is in, with the class name as the tag.
        barCodeDialog.show(getFragmentManager(), BarCodeDialog.class.getName());
    }


    @Override
    public int getDialogHeight() {
        // Converts 200 dp to pixels for the dialog height.
        int dialogHeight = DensityUtil.dip2px(getContext(), 200);
        return dialogHeight;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_selection_code_type;
    }
}
