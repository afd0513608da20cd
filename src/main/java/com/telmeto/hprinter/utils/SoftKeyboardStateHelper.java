/*
 * Reports the soft keyboard opening and closing by comparing the root view's height with the
 * window's visible frame after each layout pass. Registration happens in the constructor.
 * Listeners are called only when the state flips, never on every layout.
 */
package com.telmeto.hprinter.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘的弹出与收起：根布局可见高度比其总高度少去一大截即认为软键盘已弹出。
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * A listener added twice is called twice; remove drops one occurrence. Adding or removing from
     * inside a callback makes the for-each loop throw ConcurrentModificationException.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * The caller supplies the starting state; if it is wrong, the first layout pass fires the
     * opposite callback once.
     */
    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        // Callbacks begin with the next global layout pass on this view tree.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // With the keyboard closed, the difference is roughly the height of the system bars, such
        // as 72 px, which stays under the threshold.
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // With a root height of 1920 and a visible frame from 72 to 1100, the difference is 892,
        // so listeners get onSoftKeyboardOpened(892). The 100 is raw pixels, not dp.
        if (!isSoftKeyboardOpened && heightDiff > 100) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < 100) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
