/*
 * Lets a user read, adjust, store and send printer calibration values over the Bluetooth link that
 * MyApp holds. onCreate binds the views, builds a TelmetoPrintUtils around mHandler and starts a
 * read chain: each read result that reaches the handler while isOnTimeRead is set starts the next
 * read, and the gap-value message 1010 ends the chain. Button clicks call TelmetoPrintUtils on new
 * threads and come back through the same handler. The write-all button writes density and then
 * relies on handler messages 1016 to 1021 to write the remaining fields one by one. Test prints
 * draw a bitmap sized from the loaded consumable data, print it, and then rerun the read chain.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.model.AdjustMachine;
import com.telmeto.hprinter.model.PrinterStateInfo;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.LogUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Screen for reading and writing printer calibration values: density, szs, ors, opt, heat time,
 * top/bottom position and four gap values. TelmetoPrintUtils posts its results to mHandler. The
 * handler fills the fields, and during a read-all or write-all run it also starts the next step.
 */
public class AdjustMachineActivity extends BaseActivity {

    @BindView(R.id.activity_ele_machine_die_cut_opacity)
    EditText mEtElespace;
    @BindView(R.id.activity_ele_machine_die_cut_transparency)
    EditText mEtDieCutTransparency;
    @BindView(R.id.activity_ele_machine_continuous_opacity)
    EditText mEtContinueOpacity;
    @BindView(R.id.activity_ele_machine_continuous_transparency)
    EditText mEtContinueTransparency;
    @BindView(R.id.activity_ele_machine_min)
    TextView mElemin;
    @BindView(R.id.activity_ele_machine_max)
    TextView mElemax;

    @BindView(R.id.activity_adjust_machine_deepness)
    TextView mDeepness;
    @BindView(R.id.activity_adjust_machine_szs)
    EditText mSzsText;
    @BindView(R.id.activity_adjust_machine_ors)
    EditText mOrsText;
    @BindView(R.id.activity_adjust_machine_opt)
    EditText mOptText;
    @BindView(R.id.activity_adjust_machine_generate_heat_first)
    EditText mHeatFirst;
    @BindView(R.id.activity_adjust_machine_left_right_position)
    EditText mLeftRightPosition;
    @BindView(R.id.activity_adjust_machine_top_bottom_position)
    EditText mTopBottomPosition;
    @BindView(R.id.activity_adjust_machine_voltage)
    TextView mVoltage;
    @BindView(R.id.activity_adjust_machine_temperature)
    TextView mTemperature;
    @BindView(R.id.activity_adjust_machine_status)
    TextView mStatus;
    @BindView(R.id.activity_adjust_machine_material)
    TextView mMaterial;

    /**
     * Filled in place by getMaterialId before each left/right access and each test print. Its type
     * chooses the left/right mode and the bitmap width, and its width and height size the test
     * bitmap.
     */
    private Unverified mUnverified;

    /**
     * Built in init with mHandler, so its results come back as messages to the switch below. It
     * stays null until onCreate has called init.
     */
    private TelmetoPrintUtils newBluePrintUtils = null;
    /**
     * True only while testPrint's DoPrint call runs, and reset on exception too. While it is set,
     * onClick refuses every button except back.
     */
    private boolean isPrinting = false;
    /**
     * Set by startPrintToRead and cleared at the end of message 1010. While it is set, a read
     * result in the handler also starts the next read in the chain.
     */
    private boolean isOnTimeRead = false;
    /**
     * Set by writeAllInstructions. While true, messages 1016–1021 each write the next field. While
     * false, those messages only toast msg.obj. The last step of 1021, or a blank field, clears it.
     */
    private boolean isOneTimeWrite = false;

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so worker threads can post here and the views are updated on the right thread. The
     * read chain runs 1014 (density) to szs, 1013 to ors, 1012 to opt, 1011 to top/bottom, 1003 to
     * the gap read, and 1010 ends it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows text that worker threads post, such as the failure messages from testPrint
                // and getPrintBits.
                case 1000:
                    ToastUtil.show(AdjustMachineActivity.this, (String) msg.obj);
                    break;

                case 1001:
                    mHeatFirst.setText((String) msg.obj);
                    break;

                case 1002:
                    mLeftRightPosition.setText((String) msg.obj);
                    break;

                case 1003:
                    mTopBottomPosition.setText((String) msg.obj);
                    // Fifth step of the read chain: after top/bottom, the gap values are read
                    // next.
                    if (isOnTimeRead) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                newBluePrintUtils.readEleSpace();
                            }
                        }).start();
                    }
                    break;

                case 1004:
                    mTemperature.setText((String) msg.obj);
                    break;

                case 1005:
                    mVoltage.setText((String) msg.obj);
                    break;

                case 1007:
                    mStatus.setText((String) msg.obj);

                    break;
                case 1008:
                    mMaterial.setText((String) msg.obj);
                    break;
                case 1009:
                    PrinterStateInfo info = (PrinterStateInfo) msg.obj;
                    break;
                case 1010:
                    String result = (String) msg.obj;
                    // msg.obj must hold at least six comma-separated fields. Index 0 is die-cut
                    // opacity, 1 max, 2 min, 3 continuous opacity, 4 continuous transparency and 5
                    // die-cut transparency. For example "10,33,0,12,14,11" shows max 33, min 0 and
                    // die-cut opacity 10. Fewer fields throw ArrayIndexOutOfBoundsException on the
                    // handler thread.
                    mElemax.setText(result.split(",")[1]);
                    mElemin.setText(result.split(",")[2]);
                    mEtElespace.setText(result.split(",")[0]);
                    mEtDieCutTransparency.setText(result.split(",")[5]);
                    mEtContinueOpacity.setText(result.split(",")[3]);
                    mEtContinueTransparency.setText(result.split(",")[4]);
                    // Last step of the read chain. Clearing the flag first means that later 1010
                    // messages from the gap read buttons only fill the fields. The chain then
                    // sends command code 24 with a 64-byte zero payload on a worker thread and
                    // logs whether the send succeeded.
                    if (isOnTimeRead){
                        isOnTimeRead = false;
                        final BluetoothUtils bluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (bluetoothUtils.SendCmdLP((byte) 24, 0, new byte[64]))
                                    LogUtil.e("启动读耗材成功");
                                else
                                    LogUtil.e("启动读耗材失败");
                            }
                        }).start();
                    }
                    break;
                case 1011:
                    mOptText.setText((String) msg.obj);
                    // Fourth step of the read chain: after opt, the top/bottom position is read
                    // next.
                    if (isOnTimeRead) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                newBluePrintUtils.getTopBottomRead();
                            }
                        }).start();
                    }
                    break;
                case 1012:
                    mOrsText.setText((String) msg.obj);
                    // Third step of the read chain: after ors, opt is read next.
                    if (isOnTimeRead) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                newBluePrintUtils.getOptRead();
                            }
                        }).start();
                    }
                    break;
                case 1013:
                    mSzsText.setText((String) msg.obj);
                    // Second step of the read chain: after szs, ors is read next.
                    if (isOnTimeRead) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                newBluePrintUtils.getOrsRead();
                            }
                        }).start();
                    }
                    break;
                case 1014:
                    // Turns the raw density reading into the 1–7 level shown, using integer
                    // division by 10 and then subtracting 7. For example "100" gives 10 - 7 = 3,
                    // and "80" gives 1. This undoes the formula used by the density write.
                    // Non-numeric text throws NumberFormatException.
                    int strength = Integer.valueOf((String) msg.obj) / 10 - 7;
                    mDeepness.setText(String.valueOf(strength));
                    // First step of the read chain, started by the density read in
                    // startPrintToRead: after density, szs is read next.
                    if (isOnTimeRead) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                newBluePrintUtils.getSzsRead();
                            }
                        }).start();
                    }
                    break;
                case 1015:
                    // Pauses the handler's own thread for 1500 ms before reading the gap values.
                    // No other message on this thread is handled during the pause.
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    newBluePrintUtils.readEleSpace();
                    break;
                // Write chain while isOneTimeWrite is set: 1016 szs, 1017 ors, 1018 opt, 1019
                // top/bottom, 1020 die-cut opacity, then 1021 three times for die-cut
                // transparency, continuous opacity and continuous transparency. A blank field
                // returns early and ends the run, clearing isOneTimeWrite. Unlike the button path,
                // no range check is applied here.
                case 1016:
                    // Outside a write-all run the message carries result text, which is only
                    // toasted. The return leaves handleMessage just as break would.
                    if (!isOneTimeWrite) {
                        showToast(msg.obj);
                        return;
                    }
                    if (textViewContentIsEmpty(mSzsText)) {
                        isOneTimeWrite = false;
                        return;
                    }
                    // The blank check above only catches blank text and a lone "-". Any other
                    // non-integer text throws here.
                    final int szs = Integer.valueOf((mSzsText.getText().toString().trim()));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            newBluePrintUtils.getSzsWrite(szs);
                        }
                    }).start();
                    break;
                case 1017:
                    if (!isOneTimeWrite) {
                        showToast(msg.obj);
                        return;
                    }
                    if (textViewContentIsEmpty(mOrsText)) {
                        isOneTimeWrite = false;
                        return;
                    }
                    final int ors = Integer.valueOf((mOrsText.getText().toString().trim()));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            newBluePrintUtils.getOrsWrite(ors);
                        }
                    }).start();
                    break;
                case 1018:
                    if (!isOneTimeWrite) {
                        showToast(msg.obj);
                        return;
                    }
                    if (textViewContentIsEmpty(mOptText)) {
                        isOneTimeWrite = false;
                        return;
                    }
                    final int opt = Integer.valueOf((mOptText.getText().toString().trim()));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            newBluePrintUtils.getOptWrite(opt);
                        }
                    }).start();
                    break;
                case 1019:
                    if (!isOneTimeWrite) {
                        showToast(msg.obj);
                        return;
                    }
                    if (textViewContentIsEmpty(mTopBottomPosition)) {
                        isOneTimeWrite = false;
                        return;
                    }
                    final int topBottom = Integer.valueOf(mTopBottomPosition.getText().toString().trim());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            newBluePrintUtils.getTopBottomWrite(topBottom);
                        }
                    }).start();
                    break;
                case 1020:
                    if (!isOneTimeWrite) {
                        showToast(msg.obj);
                        return;
                    }
                    if (textViewContentIsEmpty(mEtElespace)) {
                        isOneTimeWrite = false;
                        return;
                    }
                    final int dieCutOpacity = Integer.valueOf(mEtElespace.getText().toString().trim());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 0xBE is the selector paired with die-cut opacity, the same one the
                            // die-cut opacity write button passes.
                            newBluePrintUtils.writeEleSpace(dieCutOpacity, (byte) 0xBE);
                        }
                    }).start();
                    break;
                case 1021:
                    if (!isOneTimeWrite){
                        showToast(msg.obj);
                        return;
                    }
                    // 1021 steps through three states. After 1020, with neither flag set, it writes
                    // 0xCA and sets isDieCut. The next 1021 writes 0xCC and sets isContinuous, and
                    // the one after writes 0xCB and ends the run.
                    if (isContinuous) {
                        // Both flags are cleared before the blank check, so this third 1021 ends
                        // the run whether or not continuous transparency is written.
                        isContinuous = false;
                        isOneTimeWrite = false;
                        if (textViewContentIsEmpty(mEtContinueTransparency)) {
                            return;
                        }
                        final int continueTransparency = Integer.valueOf(mEtContinueTransparency.getText().toString().trim());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                newBluePrintUtils.writeEleSpace(continueTransparency, (byte) 0xCB);
                            }
                        }).start();
                        return;
                    }
                    if (isDieCut) {
                        isDieCut = false;
                        // isContinuous is set before the blank check. A blank field ends the run
                        // through isOneTimeWrite alone, and isContinuous stays true until
                        // writeAllInstructions clears it on the next run.
                        isContinuous = true;
                        if (textViewContentIsEmpty(mEtContinueOpacity)) {
                            isOneTimeWrite = false;
                            return;
                        }
                        final int continueOpacity = Integer.valueOf(mEtContinueOpacity.getText().toString().trim());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                newBluePrintUtils.writeEleSpace(continueOpacity, (byte) 0xCC);
                            }
                        }).start();
                        return;
                    }
                    // Marks that the die-cut transparency step has been reached, so the next 1021
                    // writes continuous opacity (0xCC).
                    isDieCut = true;
                    // A blank field here ends the run with isDieCut still true. The next
                    // writeAllInstructions call resets it.
                    if (textViewContentIsEmpty(mEtDieCutTransparency)) {
                        isOneTimeWrite = false;
                        return;
                    }
                    final int dieCutTransparency = Integer.valueOf(mEtDieCutTransparency.getText().toString().trim());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            newBluePrintUtils.writeEleSpace(dieCutTransparency, (byte) 0xCA);
                        }
                    }).start();
                    break;
            }
        }
    };

    /**
     * Used by case 1021 to choose the next gap field. writeAllInstructions clears both.
     */
    private boolean isDieCut = false;
    private boolean isContinuous = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_adjust_machine);
        ButterKnife.bind(this);
        // Stays true for as long as this screen exists. onDestroy sets it back to false.
        MyApp.INITING_PRINTER = true;
        // init has to run before startPrintToRead, because the read uses newBluePrintUtils, which
        // init creates.
        init();
        startPrintToRead();
    }

    private void init() {
        // Hands mHandler to the print utility so that its results arrive as the messages handled
        // above.
        newBluePrintUtils = new TelmetoPrintUtils(this, mHandler);
        mUnverified = new Unverified();
    }

    @OnClick({R.id.activity_just_machine_back,
            R.id.activity_adjust_machine_density_read, R.id.activity_adjust_machine_density_write,
            R.id.activity_adjust_machine_szs_read, R.id.activity_adjust_machine_szs_write,
            R.id.activity_adjust_machine_ors_read, R.id.activity_adjust_machine_ors_write,
            R.id.activity_adjust_machine_opt_read, R.id.activity_adjust_machine_opt_write,
            R.id.activity_adjust_machine_generate_heat_first_read, R.id.activity_adjust_machine_generate_heat_first_write,
            R.id.activity_adjust_machine_top_bottom_position_read, R.id.activity_adjust_machine_top_bottom_position_write,
            2131296334, R.id.activity_adjust_machine_left_right_position_write, R.id.activity_adjust_machine_hot_print_test,
            R.id.add_iv_1, R.id.add_iv_2, R.id.add_iv_3, R.id.add_iv_4, R.id.add_iv_5,
            R.id.add_iv_6, R.id.add_iv_7, R.id.add_iv_8, R.id.add_iv_9,
            R.id.subtract_iv_1, R.id.subtract_iv_2, R.id.subtract_iv_3, R.id.subtract_iv_4, R.id.subtract_iv_5,
            R.id.subtract_iv_6, R.id.subtract_iv_7, R.id.subtract_iv_8, R.id.subtract_iv_9,
            R.id.refresh_status, R.id.activity_adjust_machine_print_test, R.id.read_status, R.id.save_status,
            R.id.write_status,
            R.id.activity_ele_machine_die_cut_opacity_read, R.id.activity_ele_machine_die_cut_opacity_write,
            R.id.activity_ele_machine_die_cut_transparency_read, R.id.activity_ele_machine_die_cut_transparency_write,
            R.id.activity_ele_machine_die_cut_opacity_start, R.id.activity_ele_machine_die_cut_transparency_start,
            R.id.activity_ele_machine_continuous_opacity_read, R.id.activity_ele_machine_continuous_opacity_write,
            R.id.activity_ele_machine_continuous_transparency_read, R.id.activity_ele_machine_continuous_transparency_write,
            R.id.activity_ele_machine_continuous_opacity_start, R.id.activity_ele_machine_continuous_transparency_start
    })
    public void onClick(View view) {
        // Back is handled before the connection check, so it works with no printer connected.
        if (view.getId() == R.id.activity_just_machine_back) {
            finish();
            return;
        }
        BluetoothUtils bluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
        // state 3: printer connected
        if (MyApp.printerProperty == null || bluetoothUtils == null || bluetoothUtils.getState() != BluetoothUtils.STATE_CONNECTED) {
            // If printer properties are missing, the Bluetooth helper is missing or the link is
            // not connected, the user is sent to ConnectPrinterActivity and no action runs.
            // isPrinting is reset in that case.
            isPrinting = false;
            startActivity(new Intent(AdjustMachineActivity.this, ConnectPrinterActivity.class));
            return;
        }
        // Refuses all calibration and test actions while a test print is running.
        if (isPrinting) {
            ToastUtil.show(this, R.string.printing_progress_please_try_again_later);
            return;
        }
        switch (view.getId()) {
            // Each read and most writes run TelmetoPrintUtils on a new thread, and the result
            // comes back through mHandler.
            case R.id.activity_adjust_machine_density_read:
                //打印浓度读取
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getDensityRead();
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_density_write:
                //打印浓度设置
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the level text on the worker thread. A non-numeric level throws
                        // there.
                        String str = mDeepness.getText().toString().trim();
                        if (StringUtil.isEmpty(str)) {
                            return;
                        }
                        // Maps the 1–7 level to the printer value as ((level - 1) / 10 + 0.8) *
                        // 100, truncated. Level 1 gives 0.8, so 80 is sent, and level 3 gives 1.0,
                        // so 100 is sent; the 1014 formula reads 100 back as 3.
                        float density = (Integer.valueOf(str) - 1) / 10f + 0.8f;
                        newBluePrintUtils.getDensityWrite((int) (density * 100));
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_szs_read:
                //送纸步数读取
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getSzsRead();
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_szs_write:
                //送纸步数设置
                if (textViewContentIsEmpty(mSzsText)) {
                    return;
                }
                final int szs = Integer.valueOf((mSzsText.getText().toString().trim()));
                // Only szs has a range check among szs, ors and opt: -32 to 32 inclusive. Ors and
                // opt are sent unchecked.
                if (szs < -32 || szs > 32) {
                    ToastUtil.show(this, "送纸步数范围为-32到32");
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getSzsWrite(szs);
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_ors_read:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getOrsRead();
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_ors_write:
                if (textViewContentIsEmpty(mOrsText)) {
                    return;
                }
                final int ors = Integer.valueOf((mOrsText.getText().toString().trim()));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getOrsWrite(ors);
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_opt_read:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getOptRead();
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_opt_write:
                if (textViewContentIsEmpty(mOptText)) {
                    return;
                }
                final int opt = Integer.valueOf((mOptText.getText().toString().trim()));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getOptWrite(opt);
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_generate_heat_first_read:
                //加热时长读取
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getGenerateHeatFirstRead();
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_generate_heat_first_write:
                //加热时长设置
                if (StringUtil.isEmpty(mHeatFirst.getText().toString())
                        || mHeatFirst.getText().toString().trim().equals("-")) {
                    ToastUtil.show(this, "请输入加热时长");
                    return;
                }
                final int heat = Integer.valueOf(mHeatFirst.getText().toString().trim());
                if (heat < 0 || heat > 20000) {
                    ToastUtil.show(this, "加热时长范围为0到20000");
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getGenerateHeatFirstWrite(heat);
                    }
                }).start();

                break;
            case R.id.activity_adjust_machine_top_bottom_position_read:
                //上下印位读取
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getTopBottomRead();
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_top_bottom_position_write:
                //上下印位设置
                if (StringUtil.isEmpty(mTopBottomPosition.getText().toString())
                        || mTopBottomPosition.getText().toString().trim().equals("-")) {
                    ToastUtil.show(this, "请输入上下印位");
                    return;
                }
                final int topBottom = Integer.valueOf(mTopBottomPosition.getText().toString().trim());
                // Top/bottom position is allowed from -8 to 8 inclusive.
                if (topBottom < -8 || topBottom > 8) {
                    ToastUtil.show(this, "上下印位范围为-8到8");
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getTopBottomWrite(topBottom);
                    }
                }).start();

                break;
            case R.id.activity_adjust_machine_left_right_position_write:
                //左右印位设置
                if (StringUtil.isEmpty(mLeftRightPosition.getText().toString())
                        || mLeftRightPosition.getText().toString().trim().equals("-")) {
                    ToastUtil.show(this, "请输入左右印位");
                    return;
                }
                // Left/right has no range check. The worker thread refreshes mUnverified first,
                // and the mode flag is true only for type 1 or 129 (1 with bit 7 set).
                int leftRight = Integer.valueOf(mLeftRightPosition.getText().toString().trim());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newBluePrintUtils.getMaterialId(mUnverified);
                        newBluePrintUtils.getLeftRightWrite(leftRight, (mUnverified.getType() == 1) || (mUnverified.getType() == (1 | (1 << 7))));
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_left_right_position_read:
                //左右印位读取
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Reading left/right refreshes mUnverified first, because the same type
                        // test chooses the read mode.
                        newBluePrintUtils.getMaterialId(mUnverified);
                        newBluePrintUtils.getLeftRightRead((mUnverified.getType() == 1) || (mUnverified.getType() == (1 | (1 << 7))));
                    }
                }).start();
                break;
            case R.id.activity_adjust_machine_print_test:
                //打印测试
                if (StringUtil.isEmpty(mDeepness.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入打印浓度");
                    return;
                }
                testPrint(0);
                break;
            case R.id.activity_adjust_machine_hot_print_test:
                //热敏测试
                testPrint(1);
                break;
            case R.id.add_iv_1:
                if (textViewContentIsEmpty(mDeepness)) {
                    return;
                }
                // The density level wraps within 1–7: values below 7 go up by one, and 7 or above
                // become 1. For example 3 gives 4, and 7 gives 1.
                int deepness = Integer.valueOf(mDeepness.getText().toString().trim());
                int result = 0;
                if (deepness < 7) {
                    result = deepness;
                }
                ++result;
                mDeepness.setText(String.valueOf(result));
                break;
            case R.id.add_iv_2:
                if (textViewContentIsEmpty(mSzsText)) {
                    return;
                }
                // The other plus and minus buttons change their field by one with no bounds.
                // Ranges are checked only when a field is written from its own button.
                int szsResult = Integer.valueOf(mSzsText.getText().toString().trim()) + 1;
                mSzsText.setText(String.valueOf(szsResult));
                break;
            case R.id.add_iv_3:
                if (textViewContentIsEmpty(mOrsText)) {
                    return;
                }
                int orsResult = Integer.valueOf(mOrsText.getText().toString().trim()) + 1;
                mOrsText.setText(String.valueOf(orsResult));
                break;
            case R.id.add_iv_4:
                if (textViewContentIsEmpty(mOptText)) {
                    return;
                }
                int optResult = Integer.valueOf(mOptText.getText().toString().trim()) + 1;
                mOptText.setText(String.valueOf(optResult));
                break;
            case R.id.add_iv_5:
                if (textViewContentIsEmpty(mTopBottomPosition)) {
                    return;
                }
                int elePoint = Integer.valueOf(mTopBottomPosition.getText().toString().trim()) + 1;
                mTopBottomPosition.setText(String.valueOf(elePoint));
                break;
            case R.id.add_iv_6:
                if (textViewContentIsEmpty(mEtElespace)) {
                    return;
                }
                int eleSpace = Integer.valueOf(mEtElespace.getText().toString().trim()) + 1;
                mEtElespace.setText(String.valueOf(eleSpace));
                break;
            case R.id.add_iv_7:
                if (textViewContentIsEmpty(mEtDieCutTransparency)) {
                    return;
                }
                int dieCutResult = Integer.valueOf(mEtDieCutTransparency.getText().toString().trim()) + 1;
                mEtDieCutTransparency.setText(String.valueOf(dieCutResult));
                break;
            case R.id.add_iv_8:
                if (textViewContentIsEmpty(mEtContinueOpacity)) {
                    return;
                }
                int continueOpacityResult = Integer.valueOf(mEtContinueOpacity.getText().toString().trim()) + 1;
                mEtContinueOpacity.setText(String.valueOf(continueOpacityResult));
                break;
            case R.id.add_iv_9:
                if (textViewContentIsEmpty(mEtContinueTransparency)) {
                    return;
                }
                int continueTransparencyResult = Integer.valueOf(mEtContinueTransparency.getText().toString().trim()) + 1;
                mEtContinueTransparency.setText(String.valueOf(continueTransparencyResult));
                break;
            case R.id.subtract_iv_1:
                if (textViewContentIsEmpty(mDeepness)) {
                    return;
                }
                // Values above 1 go down by one, and 1 or below become 7. For example 5 gives 4,
                // and 1 gives 7.
                int deepnessResult = 8;
                int deepness1 = Integer.valueOf(mDeepness.getText().toString().trim());
                if (deepness1 > 1) {
                    deepnessResult = deepness1;
                }
                --deepnessResult;
                mDeepness.setText(String.valueOf(deepnessResult));
                break;
            case R.id.subtract_iv_2:
                if (textViewContentIsEmpty(mSzsText)) {
                    return;
                }
                int szsDecreased = Integer.valueOf(mSzsText.getText().toString().trim()) - 1;
                mSzsText.setText(String.valueOf(szsDecreased));
                break;
            case R.id.subtract_iv_3:
                if (textViewContentIsEmpty(mOrsText)) {
                    return;
                }
                int orsDecreased = Integer.valueOf(mOrsText.getText().toString().trim()) - 1;
                mOrsText.setText(String.valueOf(orsDecreased));
                break;
            case R.id.subtract_iv_4:
                if (textViewContentIsEmpty(mOptText)) {
                    return;
                }
                int optDecreased = Integer.valueOf(mOptText.getText().toString().trim()) - 1;
                mOptText.setText(String.valueOf(optDecreased));
                break;
            case R.id.subtract_iv_5:
                if (textViewContentIsEmpty(mTopBottomPosition)) {
                    return;
                }
                int elePointDecreased = Integer.valueOf(mTopBottomPosition.getText().toString().trim()) - 1;
                mTopBottomPosition.setText(String.valueOf(elePointDecreased));
                break;
            case R.id.subtract_iv_6:
                if (textViewContentIsEmpty(mEtElespace)) {
                    return;
                }
                int eleSpaceDecreased = Integer.valueOf(mEtElespace.getText().toString().trim()) - 1;
                mEtElespace.setText(String.valueOf(eleSpaceDecreased));
                break;
            case R.id.subtract_iv_7:
                if (textViewContentIsEmpty(mEtDieCutTransparency)) {
                    return;
                }
                int dieCutDecreased = Integer.valueOf(mEtDieCutTransparency.getText().toString().trim()) - 1;
                mEtDieCutTransparency.setText(String.valueOf(dieCutDecreased));
                break;
            case R.id.subtract_iv_8:
                if (textViewContentIsEmpty(mEtContinueOpacity)) {
                    return;
                }
                int continueOpacityDecreased = Integer.valueOf(mEtContinueOpacity.getText().toString().trim()) - 1;
                mEtContinueOpacity.setText(String.valueOf(continueOpacityDecreased));
                break;
            case R.id.subtract_iv_9:
                if (textViewContentIsEmpty(mEtContinueTransparency)) {
                    return;
                }
                int continueTransparencyDecreased = Integer.valueOf(mEtContinueTransparency.getText().toString().trim()) - 1;
                mEtContinueTransparency.setText(String.valueOf(continueTransparencyDecreased));
                break;
            case R.id.refresh_status:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Fetches printer state into a new PrinterStateInfo, posts it as 1009,
                        // then refreshes mUnverified.
                        PrinterStateInfo info = new PrinterStateInfo();
                        newBluePrintUtils.GetState(info);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1009;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                        newBluePrintUtils.getMaterialId(mUnverified);
                    }
                }).start();
                break;
            case R.id.read_status:
                getAdjustMachine();
                break;
            case R.id.save_status:
                saveAdjustMachine();
                break;
            case R.id.write_status:
                writeAllInstructions();
                break;
            case R.id.activity_ele_machine_die_cut_transparency_read:
            case R.id.activity_ele_machine_die_cut_opacity_read:
            case R.id.activity_ele_machine_continuous_transparency_read:
            case R.id.activity_ele_machine_continuous_opacity_read:
                // All four gap read buttons start the same read on the click thread, not on a new
                // thread. The handler's 1010 case fills all four fields at once.
                newBluePrintUtils.readEleSpace();
                break;
            case R.id.activity_ele_machine_continuous_opacity_write:
                if (textViewContentIsEmpty(mEtContinueOpacity)) {
                    return;
                }
                int continueOpacityWrite = Integer.valueOf(mEtContinueOpacity.getText().toString().trim());
                // Each gap write allows 0 to 33 inclusive. Each field passes its own selector
                // byte: 0xCC continuous opacity, 0xCB continuous transparency, 0xBE die-cut
                // opacity and 0xCA die-cut transparency, the same pairing as the handler's write
                // chain.
                if (continueOpacityWrite < 0 || continueOpacityWrite > 33) {
                    ToastUtil.show(this, "光点间隙范围为0到33");
                    return;
                }
                newBluePrintUtils.writeEleSpace(continueOpacityWrite, (byte) 0xCC);
                break;
            case R.id.activity_ele_machine_continuous_transparency_write:
                if (textViewContentIsEmpty(mEtContinueTransparency)) {
                    return;
                }
                int continueTransparencyWrite = Integer.valueOf(mEtContinueTransparency.getText().toString().trim());
                if (continueTransparencyWrite < 0 || continueTransparencyWrite > 33) {
                    ToastUtil.show(this, "光点间隙范围为0到33");
                    return;
                }
                newBluePrintUtils.writeEleSpace(continueTransparencyWrite, (byte) 0xCB);
                break;
            case R.id.activity_ele_machine_die_cut_opacity_write:
                if (textViewContentIsEmpty(mEtElespace)) {
                    return;
                }
                int dieCutOpacityWrite = Integer.valueOf(mEtElespace.getText().toString().trim());
                if (dieCutOpacityWrite < 0 || dieCutOpacityWrite > 33) {
                    ToastUtil.show(this, "光点间隙范围为0到33");
                    return;
                }
                newBluePrintUtils.writeEleSpace(dieCutOpacityWrite, (byte) 0xBE);
                break;
            case R.id.activity_ele_machine_die_cut_transparency_write:
                if (textViewContentIsEmpty(mEtDieCutTransparency)) {
                    return;
                }
                int dieCutTransparencyWrite = Integer.valueOf(mEtDieCutTransparency.getText().toString().trim());
                if (dieCutTransparencyWrite < 0 || dieCutTransparencyWrite > 33) {
                    ToastUtil.show(this, "光点间隙范围为0到33");
                    return;
                }
                newBluePrintUtils.writeEleSpace(dieCutTransparencyWrite, (byte) 0xCA);
                break;
            case R.id.activity_ele_machine_die_cut_opacity_start:
            case R.id.activity_ele_machine_die_cut_transparency_start:
            case R.id.activity_ele_machine_continuous_opacity_start:
            case R.id.activity_ele_machine_continuous_transparency_start:
                // All four start buttons make the same startEleSpace call.
                newBluePrintUtils.startEleSpace();
                break;
        }
    }

    /**
     * Returns true and shows a toast when the text is blank after trimming, or is the lone minus
     * sign that a negative value starts with. Callers parse with Integer.valueOf, which throws
     * NumberFormatException on other non-numeric text such as "1.5".
     */
    private boolean textViewContentIsEmpty(TextView textView) {
        String text = textView.getText().toString().trim();
        if (StringUtil.isEmpty(text) || text.equals("-")) {
            ToastUtil.show(AdjustMachineActivity.this, "内容不能为空");
            return true;
        }
        return false;
    }

    private void saveAdjustMachine() {
        // Stores nine fields as trimmed strings. Heat time and left/right position are not stored,
        // and getAdjustMachine restores the same nine fields.
        AdjustMachine adjustMachine = new AdjustMachine();
        adjustMachine.setDeepness(mDeepness.getText().toString().trim());
        adjustMachine.setSzs(mSzsText.getText().toString().trim());
        adjustMachine.setOrs(mOrsText.getText().toString().trim());
        adjustMachine.setOpt(mOptText.getText().toString().trim());
        adjustMachine.setTopBottomPosition(mTopBottomPosition.getText().toString().trim());
        adjustMachine.setDieCutOpacity(mEtElespace.getText().toString().trim());
        adjustMachine.setDieCutTransparency(mEtDieCutTransparency.getText().toString().trim());
        adjustMachine.setContinuousOpacity(mEtContinueOpacity.getText().toString().trim());
        adjustMachine.setContinuousTransparency(mEtContinueTransparency.getText().toString().trim());
        SharedPreferencesSetting.setAdjustMachine(adjustMachine);
    }

    private void getAdjustMachine() {
        // Only fills the fields. Nothing reaches the printer until a write button or write-all is
        // pressed.
        AdjustMachine adjustMachine = SharedPreferencesSetting.getAdjustMachine();
        mDeepness.setText(adjustMachine.getDeepness());
        mSzsText.setText(adjustMachine.getSzs());
        mOrsText.setText(adjustMachine.getOrs());
        mOptText.setText(adjustMachine.getOpt());
        mTopBottomPosition.setText(adjustMachine.getTopBottomPosition());
        mEtElespace.setText(adjustMachine.getDieCutOpacity());
        mEtDieCutTransparency.setText(adjustMachine.getDieCutTransparency());
        mEtContinueOpacity.setText(adjustMachine.getContinuousOpacity());
        mEtContinueTransparency.setText(adjustMachine.getContinuousTransparency());
    }

    private void writeAllInstructions() {
        // The flags are set before the thread starts, so the handler already sees a fresh run when
        // its 1016 case comes. Only density is written here, and the handler cases from 1016 write
        // the rest.
        isOneTimeWrite = true;
        isDieCut = isContinuous = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String str = mDeepness.getText().toString().trim();
                if (StringUtil.isEmpty(str)) {
                    // A blank level cancels the run, so any later 1016 to 1021 message is only
                    // toasted.
                    isOneTimeWrite = false;
                    return;
                }
                // Same level-to-value formula as the density write button: level 3 becomes 100.
                float density = (Integer.valueOf(str) - 1) / 10f + 0.8f;
                newBluePrintUtils.getDensityWrite((int) (density * 100));
            }
        }).start();
    }

    /**
     * 启动读取参数
     */
    private void startPrintToRead() {
        // The flag is set before the read starts, so the first result already continues the chain.
        // testPrint also calls this method from its worker thread after printing.
        isOnTimeRead = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                newBluePrintUtils.getDensityRead();
            }
        }).start();
    }

    /**
     * 测试
     * @param type 0:打印测试 1:热敏测试
     */
    private void testPrint(int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (newBluePrintUtils == null) {
                    return;
                }
                PrinterStateInfo info = new PrinterStateInfo();
                // The printer state is posted as 1009, the same message the refresh button sends.
                newBluePrintUtils.GetState(info);
                Message msg = mHandler.obtainMessage();
                msg.what = 1009;
                msg.obj = info;
                mHandler.sendMessage(msg);

                //耗材
                newBluePrintUtils.getMaterialId(mUnverified);
                if (mUnverified == null) {
                    Message msg1 = mHandler.obtainMessage();
                    msg1.what = 1000;
                    msg1.obj = "读取耗材失败";
                    mHandler.sendMessage(msg1);
                    return;
                }
                // An empty list means the width or height was not positive. getPrintBits has
                // already posted a toast, so the print is skipped.
                ArrayList<Bitmap> bitmaps = getPrintBits();
                if (bitmaps.isEmpty()) {
                    return;
                }
                int labelWidth = mUnverified.getWidth();
                boolean useLabelWidth;
                // Types 1 and 129 print at the consumable's own width. All other types use a fixed
                // width of 50, the same choice getPrintBits makes for the bitmap.
                if (mUnverified.getType() == 1 || mUnverified.getType() == 129) {
                    useLabelWidth = true;
                } else {
                    labelWidth = 50;
                    useLabelWidth = false;
                }
                try {
                    int printSpeed = 125;
                    // paperGap takes the printer type from the printer properties, or 1 when there
                    // are none.
                    int paperGap = MyApp.printerProperty != null ? MyApp.printerProperty.getPrinterType() : 1;
                    // Set just around DoPrint, so onClick rejects buttons only during the print
                    // itself.
                    isPrinting = true;
                    newBluePrintUtils.DoPrint(false, 12,
                            labelWidth, 1, paperGap, 0,
                            type == 0 ? 1 : 3, 0, DensityUtil.getDensityDpi(),
                            0, 0, false, false,
                            0, bitmaps, useLabelWidth, printSpeed);
                    isPrinting = false;
                    StringBuilder printerStatus = new StringBuilder();
                    StringBuilder materialStatus = new StringBuilder();
                    StringBuilder matchStatus = new StringBuilder();
                    // After printing, the print result is fetched and the read chain is rerun, so
                    // the fields again show what the printer holds.
                    newBluePrintUtils.GetPrintResult(printerStatus, matchStatus, materialStatus);
                    startPrintToRead();
                } catch (Exception e) {
                    e.printStackTrace();
                    isPrinting = false;
                }
            }
        }).start();
    }

    /**
     * 生成测试打印位图
     *
     * @return ArrayList<Bitmap>
     */
    private ArrayList<Bitmap> getPrintBits() {
        ArrayList<Bitmap> bits = new ArrayList<Bitmap>();
        if (mUnverified == null) {
            return bits;
        }
        int labelWidthHight = mUnverified.getWidth();  // 纸张宽度
        int labelHeightHight = mUnverified.getHeight(); // 纸张高度
        // Each width unit becomes 8 pixels, and the bitmap is a fixed 88 pixels high. For example
        // width 40 gives 320 pixels for types 1 and 129, and all other types use 50 × 8 = 400
        // pixels.
        int tem = 8;
        int printBitHeight = 88;
        if (labelWidthHight <= 0 || labelHeightHight <= 0) {
            Message msg = mHandler.obtainMessage();
            msg.what = 1000;
            msg.obj = "刷新后重试";
            mHandler.sendMessage(msg);
            return bits;
        }
        int printBitWidth = 0;
        if (mUnverified.getType() == 1 || mUnverified.getType() == 129) {
            printBitWidth = labelWidthHight * tem;
        } else {
            printBitWidth = 50 * tem;
        }
        Bitmap bit = Bitmap.createBitmap(printBitWidth, printBitHeight, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bit);

        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(4);
        paint.setFakeBoldText(true);//加粗
        float size = 100f;
        // Steps the text size down from 100 until "HHHHHH" measures narrower than the bitmap width
        // minus 20. At width 400 the loop stops at the first size whose text is under 380 pixels.
        while (size > 0) {
            paint.setTextSize(size);
            if (paint.measureText("HHHHHH") < printBitWidth - 20) {
                break;
            }
            size--;
        }
        // no size fits: fall back to 20
        if (size <= 0) {
            size = 20f;
        }
        paint.setTextSize(size);
        float textWidth = paint.measureText("HHHHHH");
        Rect rect = new Rect();
        paint.getTextBounds("HHHHHH", 0, 6, rect);
        // x centres the measured text and moves it 2 pixels left. The baseline y is (88 + text
        // height) / 2 with integer division, which places the text roughly in the vertical middle.
        c.drawText("HHHHHH", (printBitWidth - textWidth) / 2 - 2, (printBitHeight + rect.height()) / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Draws a frame with the same paint switched to STROKE at width 4. It is inset 12 pixels
        // on the left and right, 4 at the top and 8 at the bottom.
        c.drawRect(new RectF(12, 4, printBitWidth - 12, printBitHeight - 8), paint);
        bits.add(bit);
        return bits;
    }

    /**
     * Used for handler messages outside a write-all run. Only String payloads are toasted; null
     * and other types are ignored.
     */
    private void showToast(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof String) {
            ToastUtil.show(this, (String) obj);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag that onCreate set, when the screen is destroyed.
        MyApp.INITING_PRINTER = false;
    }
}
