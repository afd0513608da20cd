/*
 * Supplies a Spinner with one row per entry of a caller-given BarcodeFormat array. A null entry
 * shows the localized "choose format" prompt instead of a format name. Both the closed spinner and
 * its drop-down rows are built by getView, which inflates a new label view and fills it with the
 * string from getItem.
 */
package com.telmeto.hprinter.component.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.telmeto.hprinter.R;

public class BarCodeTypeAdapter implements SpinnerAdapter {
    private BarcodeFormat[] mBarcodeFormats;
    private Context mContext;

    public BarCodeTypeAdapter(Context context, BarcodeFormat[] barcodeFormats) {
        mContext = context;
        mBarcodeFormats = barcodeFormats;
    }

    /**
     * Observers are not kept, so the adapter never tells the spinner that its data changed.
     */
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return getView(i, view, viewGroup);
    }

    public boolean hasStableIds() {
        return false;
    }

    public int getCount() {
        return mBarcodeFormats.length;
    }

    public Object getItem(int i) {
        BarcodeFormat format = mBarcodeFormats[i];
        // Null slots give the prompt string; any other entry gives the enum name, e.g. QR_CODE.
        if (format == null) {
            return mContext.getString(R.string.label_chooseformat);
        } else {
            return mBarcodeFormats[i].toString();
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call; the recycled view argument is not used.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.common_label_item, null);
        if (null != itemView) {
            ((TextView) itemView.findViewById(R.id.label)).setText((String) getItem(i));
        }
        return itemView;
    }

    public long getItemId(int i) {
        return i;
    }

    public int getItemViewType(int i) {
        return 1;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public boolean isEmpty() {
        return false;
    }
}
