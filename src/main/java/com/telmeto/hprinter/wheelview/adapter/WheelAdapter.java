/*
 * Item source for a wheel: count, lookup by index, reverse lookup.
 */
package com.telmeto.hprinter.wheelview.adapter;

/**
 * 滚轮的数据
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
