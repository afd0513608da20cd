/*
 * Base row holder that inflates its layout unattached to the parent and lets subclasses find and
 * wire views once; each bind then updates position.
 */
package com.telmeto.hprinter.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项基类：构造时填充布局，随后 onBindViews 找控件、onSetViews 设监听；
 * 每次绑定数据时由 BaseRcvAdapter 更新 position 并调用 onUpdateViews。
 */
public abstract class BaseRcvViewHolder<T> extends RecyclerView.ViewHolder {

    /** 当前绑定的数据位置 */
    public int position;

    public BaseRcvViewHolder(int layoutRes, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        // These run inside this constructor, before the subclass's field initializers, which would
        // overwrite anything these calls assign.
        onBindViews();
        onSetViews();
    }

    public abstract void onBindViews();

    public abstract void onSetViews();

    public abstract void onUpdateViews(T model, int position);
}
