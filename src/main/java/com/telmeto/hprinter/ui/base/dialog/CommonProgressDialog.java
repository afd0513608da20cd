/*
 * Shows a spinner with an optional white caption under it, built in code with the dialog style;
 * onCreate builds the views from the message fixed at construction.
 */
package com.telmeto.hprinter.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telmeto.hprinter.R;

/**
 * 数据加载中的转圈对话框，可带一行提示文字
 */
public class CommonProgressDialog extends Dialog {

    private final CharSequence mMessage;

    public CommonProgressDialog(Context context) {
        // The empty message makes onCreate hide the caption, so this gives a spinner alone.
        this(context, "");
    }

    public CommonProgressDialog(Context context, int messageRes) {
        this(context, context.getString(messageRes));
    }

    public CommonProgressDialog(Context context, String message) {
        super(context, R.style.dialog);
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16dp converted to pixels and truncated: at density 2.75 that is 44 pixels on each side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        TextView message = new TextView(getContext());
        message.setTextColor(Color.WHITE);
        message.setText(mMessage);
        // GONE rather than INVISIBLE, so an empty message takes no space below the spinner.
        message.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        layout.addView(message);
        setContentView(layout);
    }
}
