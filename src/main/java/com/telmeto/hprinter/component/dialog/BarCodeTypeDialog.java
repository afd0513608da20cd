/*
 * Shows a fixed list of barcode types plus a cancel entry, and reports the pick as a
 * BarCodeTypeEnum through an optional listener. initView binds the layout so every listed tap
 * reaches onClick, which maps the view id to one enum value. onStart sizes the window each time
 * the dialog becomes visible. The caller sets the listener with setOnItemClickListener, and only
 * cancel closes the dialog itself; after a type pick, closing is left to the listener.
 */
package com.telmeto.hprinter.component.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.utils.DensityUtil;

/**
 * 条码类型选择框
 */

public class BarCodeTypeDialog extends BaseDialogFragment {

    /**
     * CANCEL is sent to the listener alongside the real types, so listeners must handle it rather
     * than treat every value as a barcode type.
     */
    public enum BarCodeTypeEnum {
        EAN_8, EAN_13, UPC_A, UPC_E, CODE_39, CODE_93, CODE_128, CANCEL
    }

    public interface OnItemClickListener {
        void onItemClick(BarCodeTypeEnum barCodeType);
    }

    /**
     * May stay null; onClick then ignores type picks, while cancel still dismisses.
     */
    private OnItemClickListener mListener;

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_barcode_type;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is only valid once the dialog exists, so this sizing runs in onStart rather
        // than initView. The transparent background lets the layout's own background show instead
        // of the default window frame.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is fixed at 225 dp converted for the device density, e.g. 450 px at density 2.0;
        // height follows the content.
        lp.width = DensityUtil.dip2px(getActivity(), 225.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public boolean isBlowShow() {
        return false;
    }

    @Override
    public void initView(View view) {
        // Binding here is what attaches onClick to all eight ids listed in its annotation.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.dialog_barcode_type_ean_8, R.id.dialog_barcode_type_ean_13,
            R.id.dialog_barcode_type_upc_a, R.id.dialog_barcode_type_upc_e,
            R.id.dialog_barcode_type_code_39, R.id.dialog_barcode_type_code_93,
            R.id.dialog_barcode_type_code_128, R.id.dialog_barcode_type_cancel})
    public void onClick(View view) {

        // Only ids listed in the annotation reach this method, and each case forwards exactly one
        // enum value.
        switch (view.getId()) {
            case R.id.dialog_barcode_type_ean_8:
                if (mListener != null) {
                    mListener.onItemClick(BarCodeTypeEnum.EAN_8);
                }
                break;
            case R.id.dialog_barcode_type_ean_13:
                if (mListener != null) {
                    mListener.onItemClick(BarCodeTypeEnum.EAN_13);
                }
                break;
            case R.id.dialog_barcode_type_upc_a:
                if (mListener != null) {
                    mListener.onItemClick(BarCodeTypeEnum.UPC_A);
                }
                break;
            case R.id.dialog_barcode_type_upc_e:
                if (mListener != null) {
                    mListener.onItemClick(BarCodeTypeEnum.UPC_E);
                }
                break;
            case R.id.dialog_barcode_type_code_39:
                if (mListener != null) {
                    mListener.onItemClick(BarCodeTypeEnum.CODE_39);
                }
                break;
            case R.id.dialog_barcode_type_code_93:
                if (mListener != null) {
                    mListener.onItemClick(BarCodeTypeEnum.CODE_93);
                }
                break;
            case R.id.dialog_barcode_type_code_128:
                if (mListener != null) {
                    mListener.onItemClick(BarCodeTypeEnum.CODE_128);
                }
                break;
            // The listener is told about CANCEL before dismiss(), so it runs while the dialog is
            // still showing.
            case R.id.dialog_barcode_type_cancel:
                if (mListener != null) {
                    mListener.onItemClick(BarCodeTypeEnum.CANCEL);
                }
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null silences type picks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
