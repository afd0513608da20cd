/*
 * Base class for dialogs whose content comes from a subclass layout. onCreateView inflates
 * getLayoutRes and passes the root to initView. When isBlowShow is true, onStart sizes the window
 * to full width, takes its gravity from getGravity and its height from getDialogHeight. Subclasses
 * change the look through these hooks. show refuses to add a second fragment under a tag that is
 * already in the manager.
 */
package com.telmeto.hprinter.ui.base.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telmeto.hprinter.utils.DensityUtil;

public abstract class BaseDialogFragment extends DialogFragment {
    public BaseDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false so the DialogFragment places it itself.
        // initView runs before the view is returned, so subclasses can bind and fill the view
        // there.
        View inflate = inflater.inflate(getLayoutRes(), container, false);
        initView(inflate);
        return inflate;
    }

    // 设置底部弹出的配置
    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog and its window exist, so they can be adjusted here. Each missing
        // piece makes the method return quietly and leaves the default window settings.
        if (!isBlowShow()) {
            return;
        }
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        // A fully transparent background replaces the default dialog window background, so only
        // the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int viewHeight = getDialogHeight();

        attributes.gravity = getGravity();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A height of 0 means wrap content. For example, CustomOptionsDialog returns 0 and gets a
        // window as tall as its list, while the default gives 400 dp in pixels.
        attributes.height = viewHeight == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : viewHeight;
        window.setAttributes(attributes);
    }

    /**
     * 默认高度
     */
    public int getDialogHeight() {
        // The default is 400 dp, converted to pixels for the current screen by DensityUtil.
        return DensityUtil.dip2px(getContext(), 400.0f);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        // If a fragment with this tag is already present, the call returns without showing
        // anything, so quick repeated calls do not stack copies of the dialog.
        if (fragment != null) {
            return;
        }
        super.show(manager, tag);
    }

    /**
     * 默认底
     */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public abstract int getLayoutRes();

    public abstract void initView(View view);

    /**
     * 是否是底部弹出
     */
    public boolean isBlowShow() {
        // Returning false skips all window sizing in onStart and keeps the platform's default
        // dialog size and position.
        return true;
    }
}
