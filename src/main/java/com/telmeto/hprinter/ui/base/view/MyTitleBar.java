/*
 * Wraps the base TitleBar with shorthand calls: setTitle chooses the back icon or no icon for the
 * left slot and then sets the text. The add*Menu methods fill one of the base class's right-item
 * builders and return the view that addRightItem creates, so callers can keep a reference to it.
 */
package com.telmeto.hprinter.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.widget.TitleBar;

/**
 * App titlebar
 */

public class MyTitleBar extends TitleBar {


    public MyTitleBar(Context context) {
        super(context);
        init(null);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

    }

    public void setTitle(String title, boolean isReturn) {
        if (isReturn) {
            setLeftIcon(R.mipmap.common_back);
        } else {
            // 0 is passed in place of the back icon resource when the title has no return action.
            setLeftIcon(0);
        }
        setTitle(title);
    }


    public void setTitle(int titleId, boolean isReturn) {
        // Resolves the string resource first, so both overloads make the same icon choice.
        setTitle(getContext().getString(titleId), isReturn);
    }


    public ImageView addImageMenu(int imgRes, View.OnClickListener clickListener) {
        RightImageViewBuilder builder = new RightImageViewBuilder(getContext());
        builder.drawable(imgRes);
        builder.clickListener(clickListener);
        return addRightItem(builder);
    }

    public TextView addTextMenu(String text, View.OnClickListener clickListener) {
        RightTextViewBuilder builder = new RightTextViewBuilder(getContext());
        builder.text(text);
        builder.clickListener(clickListener);
        return addRightItem(builder);
    }

    public TextView addTextMenu(int strId, View.OnClickListener clickListener) {
        RightTextViewBuilder builder = new RightTextViewBuilder(getContext());
        builder.text(strId);
        builder.clickListener(clickListener);
        return addRightItem(builder);
    }

    /**
     * Same as the listener overload but sets no click listener; the caller can attach one to the
     * returned TextView.
     */
    public TextView addTextMenu(int strId) {
        RightTextViewBuilder builder = new RightTextViewBuilder(getContext());
        builder.text(strId);
        return addRightItem(builder);
    }

}
