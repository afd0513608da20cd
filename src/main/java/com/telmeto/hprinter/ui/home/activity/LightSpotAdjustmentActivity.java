/*
 * Lets the user view and set four printer values over Bluetooth, either typed in by hand or worked
 * out automatically from a measurement. On opening, if a printer is connected, it requests a read
 * whose comma-separated reply fills the four fields. The manual button writes the four fields one
 * at a time, one per acknowledgement, and step tracks which slot comes next. The auto button
 * starts a measurement. The handler then reads the result, derives one value from two of its
 * items, writes that value into all four slots, and starts the measurement again so the next read
 * fills the fields. Every reply arrives through the one shared handler, so the flags isAuto and
 * isEnter decide how each read reply is used.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.ToastUtil;

public class LightSpotAdjustmentActivity extends BaseActivity {
    /**
     * Each hand icon toggles edit mode for its row, and the matching is* flag records whether that
     * row's field and its +/- buttons are active.
     */
    @BindView(R.id.activity_light_spot_adjustment_first_hand)
    ImageView mFirstHand;
    @BindView(R.id.activity_light_spot_adjustment_second_hand)
    ImageView mSecondHand;
    @BindView(R.id.activity_light_spot_adjustment_third_hand)
    ImageView mThirdHand;
    @BindView(R.id.activity_light_spot_adjustment_fourth_hand)
    ImageView mFourthHand;
    @BindView(R.id.activity_light_spot_adjustment_first_et)
    EditText mFirstEt;
    @BindView(R.id.activity_light_spot_adjustment_second_et)
    EditText mSecondEt;
    @BindView(R.id.activity_light_spot_adjustment_third_et)
    EditText mThirdEt;
    @BindView(R.id.activity_light_spot_adjustment_fourth_et)
    EditText mFourthEt;
    /**
     * The +/- buttons change their row's number by one, but only while the row is unlocked and its
     * field is not empty.
     */
    @BindView(R.id.activity_light_spot_adjustment_first_add)
    ImageView mFirstAdd;
    @BindView(R.id.activity_light_spot_adjustment_second_add)
    ImageView mSecondAdd;
    @BindView(R.id.activity_light_spot_adjustment_third_add)
    ImageView mThirdAdd;
    @BindView(R.id.activity_light_spot_adjustment_fourth_add)
    ImageView mFourthAdd;
    @BindView(R.id.activity_light_spot_adjustment_first_subtract)
    ImageView mFirstSubtract;
    @BindView(R.id.activity_light_spot_adjustment_second_subtract)
    ImageView mSecondSubtract;
    @BindView(R.id.activity_light_spot_adjustment_third_subtract)
    ImageView mThirdSubtract;
    @BindView(R.id.activity_light_spot_adjustment_fourth_subtract)
    ImageView mFourthSubtract;

    /**
     * Edit-mode flags for the four rows. All start false, with Java's default covering the first
     * three, and each hand click flips one of them.
     */
    private boolean isFirst, isSecond, isThird, isFourth = false;
    /**
     * Sends commands to the printer. It is created in init with the shared handler so that its
     * replies reach handleMessage.
     */
    private TelmetoPrintUtils newBluePrintUtils = null;
    /**
     * Index of the next slot to write, 0 to 3, or 4 once all four are sent. The 1021 reply uses it
     * to decide whether to continue or finish the chain.
     */
    private int step = 0;
    /**
     * Its type and code decide how a 1008 reply is handled: type 0x01 or 0x81 starts a
     * measurement, and any other type shows a toast.
     */
    private Unverified unverified = new Unverified("test");
    /**
     * Value that handleRead derives from a measurement and writes to all four slots during an auto
     * run.
     */
    private int auto = 0;
    /**
     * isAuto marks an auto run in progress and makes writeEleSpace send auto instead of the field
     * values. isEnter marks the single read made on opening. Either flag makes the next read reply
     * fill the fields instead of starting a calculation.
     */
    private boolean isAuto = false,isEnter = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_spot_adjustment);
        ButterKnife.bind(this);
        // Stays true for as long as this screen exists and is cleared in onDestroy.
        MyApp.INITING_PRINTER = true;
        init();
    }

    private void init() {
        // Reuses the app-wide Bluetooth helper, or creates and stores one bound to this handler if
        // none exists. isConnect repeats the same check.
        BluetoothUtils mbtutils = ((MyApp) getApplication()).getBluetoothUtils();
        if (mbtutils == null) {
            mbtutils = BluetoothUtils.GetInstance(handler);
            ((MyApp) getApplication()).setBluetoothUtils(mbtutils);
        }
        newBluePrintUtils = new TelmetoPrintUtils(this, handler);
        // state 3: printer connected
        if (MyApp.printerProperty != null && mbtutils != null && mbtutils.getState() == BluetoothUtils.STATE_CONNECTED) {
            // Marks this as the entry read, so handleRead copies the reply into the four fields
            // instead of treating it as a measurement.
            isEnter = true;
            newBluePrintUtils.readEleSpace();
        }
    }

    @OnClick({R.id.activity_light_spot_adjustment_back, R.id.activity_light_spot_adjustment_first_hand, R.id.activity_light_spot_adjustment_second_hand, R.id.activity_light_spot_adjustment_third_hand, R.id.activity_light_spot_adjustment_fourth_hand, R.id.activity_light_spot_adjustment_hand, R.id.activity_light_spot_adjustment_auto, R.id.activity_light_spot_adjustment_first_add, R.id.activity_light_spot_adjustment_first_subtract, R.id.activity_light_spot_adjustment_second_add, R.id.activity_light_spot_adjustment_second_subtract, R.id.activity_light_spot_adjustment_third_add, R.id.activity_light_spot_adjustment_third_subtract, R.id.activity_light_spot_adjustment_fourth_add, R.id.activity_light_spot_adjustment_fourth_subtract})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_light_spot_adjustment_back:
                finish();
                break;
            case R.id.activity_light_spot_adjustment_first_hand:
                // The assignment flips isFirst and then tests the new value: true unlocks the
                // field and shows the active icons, false locks it again. The other three rows
                // follow the same pattern.
                if (isFirst = !isFirst) {
                    mFirstEt.setEnabled(true);
                    mFirstAdd.setImageResource(R.mipmap.light_add_click);
                    mFirstSubtract.setImageResource(R.mipmap.light_subtract_click);
                    mFirstHand.setImageResource(R.mipmap.light_hand_open);
                } else {
                    mFirstEt.setEnabled(false);
                    mFirstAdd.setImageResource(R.mipmap.light_add);
                    mFirstSubtract.setImageResource(R.mipmap.light_subtract);
                    mFirstHand.setImageResource(R.mipmap.light_hand_close);
                }
                break;
            case R.id.activity_light_spot_adjustment_second_hand:
                if (isSecond = !isSecond) {
                    mSecondEt.setEnabled(true);
                    mSecondAdd.setImageResource(R.mipmap.light_add_click);
                    mSecondSubtract.setImageResource(R.mipmap.light_subtract_click);
                    mSecondHand.setImageResource(R.mipmap.light_hand_open);
                } else {
                    mSecondEt.setEnabled(false);
                    mSecondAdd.setImageResource(R.mipmap.light_add);
                    mSecondSubtract.setImageResource(R.mipmap.light_subtract);
                    mSecondHand.setImageResource(R.mipmap.light_hand_close);
                }
                break;
            case R.id.activity_light_spot_adjustment_third_hand:
                if (isThird = !isThird) {
                    mThirdEt.setEnabled(true);
                    mThirdAdd.setImageResource(R.mipmap.light_add_click);
                    mThirdSubtract.setImageResource(R.mipmap.light_subtract_click);
                    mThirdHand.setImageResource(R.mipmap.light_hand_open);
                } else {
                    mThirdEt.setEnabled(false);
                    mThirdAdd.setImageResource(R.mipmap.light_add);
                    mThirdSubtract.setImageResource(R.mipmap.light_subtract);
                    mThirdHand.setImageResource(R.mipmap.light_hand_close);
                }
                break;
            case R.id.activity_light_spot_adjustment_fourth_hand:
                if (isFourth = !isFourth) {
                    mFourthEt.setEnabled(true);
                    mFourthAdd.setImageResource(R.mipmap.light_add_click);
                    mFourthSubtract.setImageResource(R.mipmap.light_subtract_click);
                    mFourthHand.setImageResource(R.mipmap.light_hand_open);
                } else {
                    mFourthEt.setEnabled(false);
                    mFourthAdd.setImageResource(R.mipmap.light_add);
                    mFourthSubtract.setImageResource(R.mipmap.light_subtract);
                    mFourthHand.setImageResource(R.mipmap.light_hand_close);
                }
                break;
            case R.id.activity_light_spot_adjustment_hand:
                // Writing starts at step 0 and continues one slot per 1021 reply. isConnect also
                // stops this when any field is empty.
                if (!isConnect()) {
                    return;
                }
                writeEleSpace(0);
                break;
            case R.id.activity_light_spot_adjustment_auto:
                if (!isConnect()) {
                    return;
                }
                // This only starts the measurement; the replies handled as 1015 and 1010 carry the
                // run forward.
                handleAuto();
                break;
            case R.id.activity_light_spot_adjustment_first_add:
                if (!isFirst) {
                    return;
                }
                // An empty field is left alone instead of being parsed.
                if (TextUtils.isEmpty(mFirstEt.getText().toString().trim())) {
                    return;
                }
                // The text is parsed, changed by one and written back, so "7" becomes "8", and the
                // subtract button turns "0" into "-1"; no bounds are applied.
                String f = String.valueOf(Integer.valueOf(mFirstEt.getText().toString().trim()) + 1);
                mFirstEt.setText(f);
                break;
            case R.id.activity_light_spot_adjustment_first_subtract:
                if (!isFirst) {
                    return;
                }
                if (TextUtils.isEmpty(mFirstEt.getText().toString().trim())) {
                    return;
                }
                String f2 = String.valueOf(Integer.valueOf(mFirstEt.getText().toString().trim()) - 1);
                mFirstEt.setText(f2);
                break;
            case R.id.activity_light_spot_adjustment_second_add:
                if (!isSecond) {
                    return;
                }
                if (TextUtils.isEmpty(mSecondEt.getText().toString().trim())) {
                    return;
                }
                String s = String.valueOf(Integer.valueOf(mSecondEt.getText().toString().trim()) + 1);
                mSecondEt.setText(s);
                break;
            case R.id.activity_light_spot_adjustment_second_subtract:
                if (!isSecond) {
                    return;
                }
                if (TextUtils.isEmpty(mSecondEt.getText().toString().trim())) {
                    return;
                }
                String s2 = String.valueOf(Integer.valueOf(mSecondEt.getText().toString().trim()) - 1);
                mSecondEt.setText(s2);
                break;
            case R.id.activity_light_spot_adjustment_third_add:
                if (!isThird) {
                    return;
                }
                if (TextUtils.isEmpty(mThirdEt.getText().toString().trim())) {
                    return;
                }
                String t = String.valueOf(Integer.valueOf(mThirdEt.getText().toString().trim()) + 1);
                mThirdEt.setText(t);
                break;
            case R.id.activity_light_spot_adjustment_third_subtract:
                if (!isThird) {
                    return;
                }
                if (TextUtils.isEmpty(mThirdEt.getText().toString().trim())) {
                    return;
                }
                String t2 = String.valueOf(Integer.valueOf(mThirdEt.getText().toString().trim()) - 1);
                mThirdEt.setText(t2);
                break;
            case R.id.activity_light_spot_adjustment_fourth_add:
                if (!isFourth) {
                    return;
                }
                if (TextUtils.isEmpty(mFourthEt.getText().toString().trim())) {
                    return;
                }
                String f4 = String.valueOf(Integer.valueOf(mFourthEt.getText().toString().trim()) + 1);
                mFourthEt.setText(f4);
                break;
            case R.id.activity_light_spot_adjustment_fourth_subtract:
                if (!isFourth) {
                    return;
                }
                if (TextUtils.isEmpty(mFourthEt.getText().toString().trim())) {
                    return;
                }
                String f4t = String.valueOf(Integer.valueOf(mFourthEt.getText().toString().trim()) - 1);
                mFourthEt.setText(f4t);
                break;
        }
    }
    /**
     * Returns true only when a printer is connected and all four fields hold text. If no printer
     * is connected, it opens ConnectPrinterActivity and returns false. If one is connected but a
     * field is empty, it returns false without any message.
     */
    private boolean isConnect(){
        BluetoothUtils mbtutils = ((MyApp) getApplication()).getBluetoothUtils();
        if (mbtutils == null) {
            mbtutils = BluetoothUtils.GetInstance(handler);
            ((MyApp) getApplication()).setBluetoothUtils(mbtutils);
        }
        if (MyApp.printerProperty != null && mbtutils != null && mbtutils.getState() == BluetoothUtils.STATE_CONNECTED) {
            return !TextUtils.isEmpty(mFirstEt.getText().toString().trim()) && !TextUtils.isEmpty(mSecondEt.getText().toString().trim()) && !TextUtils.isEmpty(mThirdEt.getText().toString().trim()) && !TextUtils.isEmpty(mFourthEt.getText().toString().trim());
        } else {
            startActivity(new Intent(LightSpotAdjustmentActivity.this,ConnectPrinterActivity.class));
            return false;
        }
    }
    private void handleAuto() {
        newBluePrintUtils.startEleSpace();
    }

    /**
     * Sends the value for one slot with that slot's own tag byte. Before sending, it sets step to
     * the next index so the 1021 reply knows what follows. In auto mode every slot gets the same
     * auto value; otherwise each slot takes its row's field. The parameter shadows the field, so
     * this.step is the one that gets updated.
     */
    private void writeEleSpace(int step) {
        switch (step) {
            case 0:
                this.step = 1;
                if (isAuto) {
                    newBluePrintUtils.writeEleSpace(auto, (byte) 0xbe);
                } else {
                    newBluePrintUtils.writeEleSpace(Integer.valueOf(mFirstEt.getText().toString().trim()), (byte) 0xbe);
                }
                break;
            case 1:
                this.step = 2;
                if (isAuto) {
                    newBluePrintUtils.writeEleSpace(auto, (byte) 0xca);
                } else {
                    newBluePrintUtils.writeEleSpace(Integer.valueOf(mSecondEt.getText().toString().trim()), (byte) 0xca);
                }
                break;
            case 2:
                this.step = 3;

                if (isAuto) {
                    newBluePrintUtils.writeEleSpace(auto, (byte) 0xcc);
                } else {
                    newBluePrintUtils.writeEleSpace(Integer.valueOf(mThirdEt.getText().toString().trim()), (byte) 0xcc);
                }
                break;
            case 3:
                this.step = 4;
                if (isAuto) {
                    newBluePrintUtils.writeEleSpace(auto, (byte) 0xcb);
                } else {
                    newBluePrintUtils.writeEleSpace(Integer.valueOf(mFourthEt.getText().toString().trim()), (byte) 0xcb);
                }
                break;
        }
    }

    /**
     * TelmetoPrintUtils and BluetoothUtils are both given this handler, so their replies, keyed by
     * msg.what, land here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A read reply, a comma-separated string passed to handleRead.
                case 1010:
                    String feedBack = (String) msg.obj;
                    handleRead(feedBack);
                    break;
                // The outcome depends on unverified: types 0x01 and 0x81 start a measurement, and
                // otherwise the toast shown depends on whether its code is empty.
                case 1008:
                    switch (unverified.getType()) {
                        case 0x01:
                        case 0x81:
                            newBluePrintUtils.startEleSpace();
                            break;
                        default:
                            if (TextUtils.isEmpty(unverified.getCode()))
                                ToastUtil.show(LightSpotAdjustmentActivity.this, getString(R.string.no_material));
                            else
                                ToastUtil.show(LightSpotAdjustmentActivity.this, getString(R.string.material_tip));
                            break;
                    }
                    break;
                // Acknowledges one write. Below step 4 the next slot is written. At step 4 the
                // chain resets to 0: an auto run then starts the measurement again so its result
                // can be read back, while a manual run shows a success toast.
                case 1021:
                    // all four values written
                    if (step == 4) {
                        step = 0;
                        if(isAuto){
                           newBluePrintUtils.startEleSpace();
                        }else{
                            isAuto = false;
                            ToastUtil.show(LightSpotAdjustmentActivity.this,getString(R.string.setup_success));
                        }
                        return;
                    }
                    writeEleSpace(step);
                    break;
                // Waits 1500 ms on the handler's thread, then requests a read.
                case 1015:
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    newBluePrintUtils.readEleSpace();
                    break;
                case 1000:
                    // Reports a failed setting with a toast.
                    ToastUtil.show(LightSpotAdjustmentActivity.this, getString(R.string.setup_failure));
                    break;
            }
        }
    };

    /**
     * Handles a read reply in one of two ways. After an entry read, or the second read of an auto
     * run, items 0, 5, 3 and 4 fill the four fields in that order and both flags are cleared; only
     * an auto run shows a success toast. Otherwise the reply is a fresh measurement: items 1 and 2
     * become h and w, an auto value is chosen from them, and writing begins. The reply must
     * contain at least six items.
     */
    private void handleRead(String feedBack) {
        if (isAuto || isEnter) {
            mFirstEt.setText(feedBack.split(",")[0]);
            mSecondEt.setText(feedBack.split(",")[5]);
            mThirdEt.setText(feedBack.split(",")[3]);
            mFourthEt.setText(feedBack.split(",")[4]);
            if(isAuto){
            ToastUtil.show(this, getString(R.string.setup_success));
            }
            isEnter =false;
            isAuto =false;
        } else {
            // Set before the checks so the write chain sends auto; the out-of-range branch clears
            // it again.
            isAuto = true;
            // Worked cases: h=25, w=3 gives 10; h=25, w=8 gives 15; h=15, w=3 has h-w=12, so the
            // result is w+5=8; h=18, w=6 gives h-5=13. h=15, w=8 fails because h-w=7, and h=25,
            // w=15 fails because w is at least 13; in both cases h and w are shown in the error
            // toast.
            int h = Integer.valueOf(feedBack.split(",")[1]);
            int w = Integer.valueOf(feedBack.split(",")[2]);
            if (h > 19 && w < 5) {
                auto = 10;
            } else if (h > 19 && w >= 5 && w < 13) {
                auto = 15;
            } else if (h <= 19 && (h - w) > 10 && w < 5) {
                auto = w + 5;
            } else if (h <= 19 && (h - w) > 9 && w >= 5 && w < 13) {
                auto = h - 5;
            } else {
                // measured values out of range
                isAuto = false;
                ToastUtil.show(this, getString(R.string.auto_error,h,w));
                return;
            }
            // All four slots get the same auto value. After the fourth 1021 reply the run starts
            // measuring again, and the next read fills the fields.
            writeEleSpace(0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag that onCreate set.
        MyApp.INITING_PRINTER = false;
    }
}
