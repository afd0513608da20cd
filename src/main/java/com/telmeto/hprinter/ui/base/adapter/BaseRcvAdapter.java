/*
 * Holds the item list behind a RecyclerView and binds each row through BaseRcvViewHolder:
 * onBindViewHolder puts the row's position on the holder, then hands it the item. Every mutator
 * changes mDataList first and then sends the matching notify call, so the count RecyclerView was
 * told matches the list.
 */
package com.telmeto.hprinter.ui.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表和点击监听；绑定时先设 holder.position 再调 onUpdateViews。
 * 子类只需实现 onCreateViewHolder，返回 BaseRcvViewHolder 的子类。
 */
public abstract class BaseRcvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> mDataList = new ArrayList<>();

    protected OnItemClickListener mOnItemClickListener;

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Subclasses' onCreateViewHolder must return a BaseRcvViewHolder for the same T, or this
        // cast throws ClassCastException.
        BaseRcvViewHolder<T> viewHolder = (BaseRcvViewHolder<T>) holder;
        // Set before onUpdateViews so the holder's listeners read the position of the current
        // bind.
        viewHolder.position = position;
        viewHolder.onUpdateViews(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * 返回列表本身，直接改动后需自行刷新
     */
    public List<T> getDataList() {
        return mDataList;
    }

    public void addData(T data) {
        mDataList.add(data);
        notifyItemInserted(mDataList.size() - 1);
    }

    public void addDataList(List<T> dataList) {
        if (dataList == null) {
            return;
        }
        // The start index is the old size: adding two items to five reports a range starting at 5
        // with length 2.
        int start = mDataList.size();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(start, dataList.size());
    }

    /**
     * 用新列表替换全部数据
     */
    public void changeDataList(List<T> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * 网络回调给的是 List<?>，其元素即 T；交给上面的方法（子类可能重写了它）
     */
    @SuppressWarnings("unchecked")
    public void changeDataList(Collection<?> dataList) {
        // The cast is unchecked, so an element of another type only fails where it is used as T; a
        // null collection throws from the ArrayList copy.
        changeDataList((List<T>) new ArrayList<>(dataList));
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
