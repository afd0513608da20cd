/*
 * Lets the user pick one of seven print-density gears and keeps the choice in the stored
 * "set_print_density" value, which holds a number derived from the gear (gear 1 is 80, gear 7 is
 * 140). On creation the stored value selects an icon, and when the printer is connected a density
 * read is started. A handler message with what 1014 carries a density string that is saved and
 * mapped back to a gear. Tapping a gear writes the new value through TelmetoPrintUtils only while
 * connected; otherwise it opens the connect screen. MyApp.INITING_PRINTER is true for the screen's
 * lifetime.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.ToastUtil;

import rx.Subscriber;

public class PrintDensityActivity extends BaseActivity {

    @BindView(R.id.my_activity_print_density_one_tv)
    TextView mTvOne;
    @BindView(R.id.my_activity_print_density_two_tv)
    TextView mTvTwo;
    @BindView(R.id.my_activity_print_density_three_tv)
    TextView mTvThree;
    @BindView(R.id.my_activity_print_density_four_tv)
    TextView mTvFour;
    @BindView(R.id.my_activity_print_density_five_tv)
    TextView mTvFive;
    @BindView(R.id.my_activity_print_density_six_tv)
    TextView mTvSix;
    @BindView(R.id.my_activity_print_density_seven_tv)
    TextView mTvSeven;

    @BindView(R.id.my_activity_print_density_one_iv)
    ImageView mIvOne;
    @BindView(R.id.my_activity_print_density_two_iv)
    ImageView mIvTwo;
    @BindView(R.id.my_activity_print_density_three_iv)
    ImageView mIvThree;
    @BindView(R.id.my_activity_print_density_four_iv)
    ImageView mIvFour;
    @BindView(R.id.my_activity_print_density_five_iv)
    ImageView mIvFive;
    @BindView(R.id.my_activity_print_density_six_iv)
    ImageView mIvSix;
    @BindView(R.id.my_activity_print_density_seven_iv)
    ImageView mIvSeven;

    /**
     * Created in initData with mHandler, so messages it posts reach that handler; asyncTask uses
     * it and relies on initData having run first.
     */
    private TelmetoPrintUtils newBluePrintUtils = null;

    /**
     * 读写打印浓度
     */
    private final int GET_DENSITY_WRITE = 0;
    /**
     * Type codes passed to handleAsyncTasks and matched in asyncTask: 0 writes a density and 1
     * reads it; asyncTask does nothing for any other code.
     */
    private final int GET_DENSITY_READ = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_print_density);
        ButterKnife.bind(this);

        // Raised here and lowered in onDestroy, so the shared static flag stays true only while
        // this screen exists.
        MyApp.INITING_PRINTER = true;

        initData();
    }

    private void initData() {

        int density = SharedPreferencesSetting.getInt("set_print_density", 2);
        // Inverse of the mapping in setGears: 80 gives 8 - 7 = 1 and 140 gives 7. The default 2
        // gives 0 - 7 = -7, which selects no icon.
        int gears = density/10 - 7;
        setGearsSelect(gears);

        newBluePrintUtils = new TelmetoPrintUtils(this, mHandler);

//      打印机已连接（状态 3）时读取浓度
        MyApp app = (MyApp) getApplication();
        BluetoothUtils bluetoothUtils = app.getBluetoothUtils();
        // The read is started only when printer properties exist and the Bluetooth link reports
        // STATE_CONNECTED; otherwise the screen shows just the stored value.
        if(MyApp.printerProperty != null && bluetoothUtils != null
                && bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED){
            handleAsyncTasks(null, GET_DENSITY_READ);//读取 浓度
        }
    }

    @OnClick({R.id.my_activity_density_back_iv, R.id.my_activity_print_density_one_iv, R.id.my_activity_print_density_two_iv
            , R.id.my_activity_print_density_three_iv, R.id.my_activity_print_density_four_iv, R.id.my_activity_print_density_five_iv
            , R.id.my_activity_print_density_six_iv, R.id.my_activity_print_density_seven_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_activity_density_back_iv:
                finish();
                break;
            case R.id.my_activity_print_density_one_iv:
                setGears(1);
                break;
            case R.id.my_activity_print_density_two_iv:
                setGears(2);
                break;
            case R.id.my_activity_print_density_three_iv:
                setGears(3);
                break;
            case R.id.my_activity_print_density_four_iv:
                setGears(4);
                break;
            case R.id.my_activity_print_density_five_iv:
                setGears(5);
                break;
            case R.id.my_activity_print_density_six_iv:
                setGears(6);
                break;
            case R.id.my_activity_print_density_seven_iv:
                setGears(7);
                break;
            default:
                break;
        }
    }

    private void setGears(int gear) {
//        打印机已连接（状态 3）时写入浓度，否则进入连接页面
        MyApp app = (MyApp) getApplication();
        BluetoothUtils bluetoothUtils = app.getBluetoothUtils();
        if(MyApp.printerProperty != null && bluetoothUtils != null
                && bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED){
            setGearsSelect(gear);
            // Gear g maps to 0.8 + (g-1)/10, then to hundredths: gear 1 gives 80, gear 4 gives 110
            // and gear 7 gives 140.
            float densityD = 0.8f + ((gear - 1)/10.0f);
            int density = (int) (densityD * 100);

            // The value is stored before the write task is started, so the local setting changes
            // whether or not the printer accepts it.
            SharedPreferencesSetting.set("set_print_density", density);
            handleAsyncTasks(density, GET_DENSITY_WRITE);
        }else{
            // Without a connection no icon or stored value changes; the user is sent to the
            // connect screen instead.
            startActivity(new Intent(this, ConnectPrinterActivity.class));
        }
    }

    @Override
    public <T, V> void handleAsyncTasks(V object, int type){
        super.handleAsyncTasks(object, type);
    }

    @Override
    public <V> void asyncTask(Subscriber subscriber, V object, int type) {
        // For GET_DENSITY_WRITE the object must be an Integer, as setGears passes; any other
        // object fails the cast.
        if(type == GET_DENSITY_WRITE){
            newBluePrintUtils.getDensityWrite((Integer)object);
        }else if (type == GET_DENSITY_READ) {
            newBluePrintUtils.getDensityRead();
        }
    }

    /**
     * Exactly one icon is selected for gears 1 to 7; any other value clears all seven.
     */
    private void setGearsSelect(int gear){
        mIvOne.setSelected(gear == 1);
        mIvTwo.setSelected(gear == 2);
        mIvThree.setSelected(gear == 3);
        mIvFour.setSelected(gear == 4);
        mIvFive.setSelected(gear == 5);
        mIvSix.setSelected(gear == 6);
        mIvSeven.setSelected(gear == 7);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1000:// 提示信息
                    ToastUtil.show(PrintDensityActivity.this, (String) msg.obj);
                    break;
                /**
                 * 浓度相关
                 */
                case 1014:
                    // msg.obj must be a decimal string; a non-numeric one makes Integer.valueOf
                    // throw NumberFormatException.
                    int density = Integer.valueOf((String) msg.obj);
                    SharedPreferencesSetting.set("set_print_density", density);
                    // Same mapping as initData, so a read value of 100 selects gear 3.
                    int gears =  density/10 - 7;
                    setGearsSelect(gears);
                    break;

                default:
                    break;

            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // finish() is called after the default back handling.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here to pair with the flag set in onCreate.
        MyApp.INITING_PRINTER = false;
    }
}
