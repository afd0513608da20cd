/*
 * Bottom dialog that shows my_dialog_h_style_size at the base default height of 400 dp, with no
 * view setup.
 */
package com.telmeto.hprinter.ui.base.dialog;

import android.view.View;

import com.telmeto.hprinter.R;

public class StyleSizeDialog extends BaseDialogFragment {
    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_style_size;
    }

    @Override
    public void initView(View view) {

    }
}
