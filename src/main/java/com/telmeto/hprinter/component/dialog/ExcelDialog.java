/*
 * Offers text, QR code, barcode and cancel choices and reports the tap as an ExcelResultEnum to an
 * optional listener. initView binds the layout so taps on the four listed ids reach onClick.
 * onStart sizes the window to 225 dp wide with a transparent background. Only cancel dismisses the
 * dialog itself; for the other choices, closing is up to the listener.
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
 * Excel弹窗
 */

public class ExcelDialog extends BaseDialogFragment {
    /**
     * CANCEL reaches the listener like the real choices, so listeners must tell it apart.
     */
    public enum ExcelResultEnum {
        TXT, QR_CODE, BAR_CODE, CANCEL
    }

    public interface OnItemClickListener {
        void onItemClick(ExcelResultEnum excelResult);
    }

    /**
     * Null until setOnItemClickListener is called; until then, every tap except cancel has no
     * effect.
     */
    private OnItemClickListener mListener;

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_excel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each onStart because the window exists only once the dialog is created; 225 dp
        // becomes 675 px at density 3.0.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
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
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.my_dialog_excel_txt, R.id.my_dialog_excel_qr_code, R.id.my_dialog_excel_bar_code, R.id.my_dialog_excel_cancel})
    public void onClick(View view) {
        // Only ids listed in the annotation arrive here, and each case forwards one enum value.
        switch (view.getId()) {
            case R.id.my_dialog_excel_txt:
                if (mListener != null) {
                    mListener.onItemClick(ExcelResultEnum.TXT);
                }
                break;
            case R.id.my_dialog_excel_qr_code:
                if (mListener != null) {
                    mListener.onItemClick(ExcelResultEnum.QR_CODE);
                }
                break;
            case R.id.my_dialog_excel_bar_code:
                if (mListener != null) {
                    mListener.onItemClick(ExcelResultEnum.BAR_CODE);
                }
                break;
            // The listener sees CANCEL before dismiss(), so it can react while the dialog is still
            // showing.
            case R.id.my_dialog_excel_cancel:
                if (mListener != null) {
                    mListener.onItemClick(ExcelResultEnum.CANCEL);
                }
                dismiss();
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
