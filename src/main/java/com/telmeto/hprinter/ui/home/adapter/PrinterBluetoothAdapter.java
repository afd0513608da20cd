/*
 * Lists printers found over Bluetooth, one row each, keyed by Bluetooth address. addData and
 * addDataList drop entries with no address or with an address already listed, so each address
 * appears at most once. Each row shows the printer name or "E10", the address, a model number
 * rewritten from the device name, and a color image chosen by the code in that number. The connect
 * button forwards clicks to the item click listener, and the row's selected flag turns its
 * background and button into the connected look.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvViewHolder;
import com.telmeto.hprinter.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PrinterBluetoothAdapter extends BaseRcvAdapter<PrinterProperty> {

    @Override
    public void addData(PrinterProperty data) {
        // Null data, an empty address, or an address already in the list each leave the list
        // unchanged.
        if (data == null) {
            return;
        }
        if(StringUtil.isEmpty(data.getBluetoothAddress())){
            return;
        }
        for (PrinterProperty printerProperty : getDataList()) {
            if (printerProperty.getBluetoothAddress().equals(data.getBluetoothAddress())) {
                return;
            }
        }
        super.addData(data);
    }

    /**
     * A null or empty list is ignored. Otherwise entries with an address not yet listed are
     * appended.
     */
    @Override
    public void addDataList(List<PrinterProperty> dataList) {
        if (dataList == null) {
            return;
        }
        if (dataList.size() == 0) {
            return;
        }
        // Collects the new entries so the base class receives them in one call.
        List<PrinterProperty> added = new ArrayList<>();
        for (PrinterProperty pt : dataList) {
            if(StringUtil.isEmpty(pt.getBluetoothAddress())){
                continue;
            }
            boolean found = false;
            for (PrinterProperty printerProperty : getDataList()) {
                if(printerProperty.getBluetoothAddress().equals(pt.getBluetoothAddress())){
                    found = true;
                    break;
                }
            }
            // Also checks entries taken earlier in this same batch: with A listed and [A, B, B, no
            // address] coming in, only one B is added.
            for (PrinterProperty printerProperty : added) {
                if(printerProperty.getBluetoothAddress().equals(pt.getBluetoothAddress())){
                    found = true;
                    break;
                }
            }
            if (!found) {
                added.add(pt);
            }
        }
        super.addDataList(added);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRcvViewHolder<PrinterProperty> {
        private Button mConnectBt;
        private TextView mTvName;
        private TextView mTvNumber;
        private View mVBg;
        private ImageView mIvPrint;
        private TextView mTvAddress;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.my_adapter_h_printer_bluetooth, parent);
        }

        @Override
        public void onBindViews() {
            mVBg = itemView.findViewById(R.id.my_adapter_printer_bluetooth_bg);
            mTvName = itemView.findViewById(R.id.my_adapter_printer_bluetooth_name);
            mTvNumber = itemView.findViewById(R.id.my_adapter_printer_bluetooth_number);
            mConnectBt = itemView.findViewById(R.id.bluetooth_connect_bt);
            mIvPrint = itemView.findViewById(R.id.bluetooth_picture_iv);
            mTvAddress = itemView.findViewById(R.id.my_adapter_printer_bluetooth_address);
        }

        @Override
        public void onSetViews() {
            // Only the connect button reports clicks; taps elsewhere on the row do nothing.
            mConnectBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        @Override
        public void onUpdateViews(PrinterProperty printerProperty, int position) {
            String deviceName = printerProperty.getBluetoothName();
            // Reset to the default image first so a recycled row never keeps another printer's
            // color.
            mIvPrint.setImageResource(R.mipmap.t15_write);

            // Both views follow the printer's selected flag, and the button text switches between
            // disconnect and connect.
            mVBg.setSelected(printerProperty.isSelected());
            mConnectBt.setSelected(printerProperty.isSelected());
            if (printerProperty.isSelected()) {
                mConnectBt.setText(R.string.disconnect);
            } else {
                mConnectBt.setText(R.string.click_on_the_link);
            }
            //默认为E10
            String name= printerProperty.getPrinterName();
            String address=printerProperty.getBluetoothAddress();
            if(TextUtils.isEmpty(name)){
                name="E10";
            }

            mTvName.setText(name);
            mTvAddress.setText(address);

            // Without a device name, the number text is cleared and the image stays white.
            if(StringUtil.isEmpty(deviceName)){
                mTvNumber.setText("");
                return;
            }
            // Every C becomes B; only when there is no C does every B become A, so "T0010C" shows
            // as "T0010B" and "T0011B" shows as "T0011A".
            if(deviceName.contains("C")){
                deviceName=deviceName.replace("C","B");
            }else if(deviceName.contains("B")){
                deviceName=deviceName.replace("B","A");
            }
            mTvNumber.setText(deviceName);

            //黑色
            if(deviceName.startsWith("T0010") || deviceName.contains("T0010") ||
                    deviceName.startsWith("T0026") || deviceName.contains("T0026")){
                mIvPrint.setImageResource(R.mipmap.t15_black);
            }
            //绿色
            else if(deviceName.startsWith("T0011") || deviceName.contains("T0011") ||
                    deviceName.startsWith("T0028") || deviceName.contains("T0028")){
                mIvPrint.setImageResource(R.mipmap.t15_green);
            }
            //粉色
            else if(deviceName.startsWith("T0012") || deviceName.contains("T0012") ||
                    deviceName.startsWith("T0027") || deviceName.contains("T0027")){
                mIvPrint.setImageResource(R.mipmap.t15_pink);
            }else {
            	mIvPrint.setImageResource(R.mipmap.t15_write);
            }
        }
    }
}
