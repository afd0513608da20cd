/*
 * Lets the user turn the printer's cover check on or off over the shared Bluetooth link. onCreate
 * sets the app-wide INITING_PRINTER flag, which onDestroy clears. It also builds a print-command
 * sender tied to this screen's handler. Each open or close tap first confirms a connection through
 * isConnect, then sends startCheckCover with 1 or 0. The handler turns the reply codes 1022 and
 * 1000 into success and failure toasts.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.ToastUtil;

public class CheckCoverActivity extends BaseActivity {
    private TelmetoPrintUtils newBluePrintUtils = null;
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_cover);
        // Binding must come after setContentView so the three click targets exist when ButterKnife
        // wires them to onClick.
        ButterKnife.bind(this);
        MyApp.INITING_PRINTER = true;
        initData();
    }

    private void initData() {
        // When the application holds no BluetoothUtils yet, one is obtained with this screen's
        // handler and stored on the application so other screens reuse it.
        if (((MyApp) getApplication()).getBluetoothUtils() == null) {
            BluetoothUtils bluetoothUtils = BluetoothUtils.GetInstance(handler);
            ((MyApp) getApplication()).setBluetoothUtils(bluetoothUtils);
        }

        // 创建指令发送类实例
        newBluePrintUtils = new TelmetoPrintUtils(this, handler);
    }

    @OnClick({R.id.activity_check_cover_back_iv, R.id.activity_check_cover_open, R.id.activity_check_cover_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_check_cover_back_iv:
                finish();
                break;
            case R.id.activity_check_cover_open:
                // A failed check has already opened the connect screen, so the tap returns without
                // sending a command.
                if (!isConnect()) {
                    return;
                }
                isOpen = true;
                // The open button sends 1 and the close button below sends 0; the result comes
                // back later through handler.
                newBluePrintUtils.startCheckCover(1);
                break;
            case R.id.activity_check_cover_close:
                if (!isConnect()) {
                    return;
                }
                isOpen = false;
                newBluePrintUtils.startCheckCover(0);
                break;
        }
    }

    /**
     * Returns true only when printer properties are known and the shared BluetoothUtils reports
     * STATE_CONNECTED. On false it has already started ConnectPrinterActivity, so callers just
     * return.
     */
    private boolean isConnect() {
        BluetoothUtils bluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
        if (bluetoothUtils == null) {
            bluetoothUtils = BluetoothUtils.GetInstance(handler);
            ((MyApp) getApplication()).setBluetoothUtils(bluetoothUtils);
        }
        // 状态 3 表示已连接
        boolean isConnected = MyApp.printerProperty != null && bluetoothUtils != null && bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED;
        if (!isConnected) {
            startActivity(new Intent(this, ConnectPrinterActivity.class));
            return isConnected;
        }
        return isConnected;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Handles replies on the thread that created the activity; only codes 1022 and 1000 show a
     * toast and any other message is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1022:
                    ToastUtil.show(CheckCoverActivity.this, getString(R.string.setup_success));
                    break;
                case 1000:
                    ToastUtil.show(CheckCoverActivity.this, getString(R.string.setup_failure));
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the assignment in onCreate so the flag set for this screen does not outlive
        // it.
        MyApp.INITING_PRINTER = false;
    }
}
