/*
 * Adjusts the printer's horizontal and vertical print offsets and runs a test print with them. On
 * creation it starts a task that, when the printer is connected, identifies the loaded material
 * and requests the current offsets. Messages reaching mHandler with what 1002 and 1003 fill the
 * two counters, and what 201 shows a toast. Arrow buttons step the counters within fixed bounds.
 * The test button, when connected, starts a task that checks printer state and material, writes
 * both offsets, then prints one bitmap. isPrinting blocks overlapping test prints and is cleared
 * when a print ends or is refused, and in asyncTaskThrowable.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.model.PrinterStateInfo;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 调位置 游标
 */
public class PrintPositionActivity extends BaseActivity {

    @BindView(R.id.my_activity_position_horizontal_shift_num_tv)
    TextView mTvHorizontal;
    @BindView(R.id.my_activity_position_vertical_shift_num_tv)
    TextView mTvVertical;

    /**
     * Built in onCreate with mHandler before the first task is started, so it exists by the time
     * asyncTask runs.
     */
    TelmetoPrintUtils newBluePrintUtils;

    /**
     * True while a test print runs; testPrint checks and sets it under a lock so two test prints
     * cannot both pass the check.
     */
    private volatile boolean isPrinting = false;

    /**
     * 查询位置
     */
    private final int ASYNC_TASKS_GET_POSITION = 0;

    /**
     * 测试打印 按钮
     */
    private final int ASYNC_TASKS_GET_TEST_PRINT = 1;

    /**
     * Material details shared by getPosition and testPrint. getMaterialId fills them, and
     * testPrint reuses them once code and height are set, querying again only when either is
     * missing.
     */
    Unverified mUnverified = new Unverified();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_position);
        ButterKnife.bind(this);

        MyApp.INITING_PRINTER = true;

        newBluePrintUtils = new TelmetoPrintUtils(this, mHandler);
        // Started right after newBluePrintUtils is created, since getPosition uses it.
        handleAsyncTasks(null, ASYNC_TASKS_GET_POSITION);//获取 位置
    }

    @OnClick({R.id.my_activity_position_back_iv, R.id.my_activity_position_add_iv,
            R.id.my_activity_position_subtract_iv, R.id.my_activity_position_up_iv,
            R.id.my_activity_position_down_iv, R.id.my_activity_position_test_bt})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.my_activity_position_back_iv:
                finish();
                break;
            case R.id.my_activity_position_add_iv:
                // Horizontal stepping stops at 15: a click that would reach 16 returns without
                // changing the text, and the subtract case stops at -15 the same way. The counter
                // text must hold an integer for Integer.valueOf.
                int horizontalNum = Integer.valueOf(mTvHorizontal.getText().toString());
                horizontalNum++;
                if(horizontalNum >= 16){
                    return;
                }

                String tvHorizontalStr = String.valueOf(horizontalNum);
                mTvHorizontal.setText(tvHorizontalStr);
                break;
            case R.id.my_activity_position_subtract_iv:
                int subtractNum = Integer.valueOf(mTvHorizontal.getText().toString());
                subtractNum--;
                if(subtractNum <= -16){
                    return;
                }

                String subtractNumStr = String.valueOf(subtractNum);
                mTvHorizontal.setText(subtractNumStr);
                break;
            case R.id.my_activity_position_up_iv:
                // Up lowers the vertical value and down raises it; both stay within -5 to 5, since
                // reaching -6 or 6 returns early.
                int verticalNum = Integer.valueOf(mTvVertical.getText().toString());
                verticalNum--;
                if(verticalNum <= -6){
                    return;
                }

                String tvVerticalStr = String.valueOf(verticalNum);
                mTvVertical.setText(tvVerticalStr);
                break;
            case R.id.my_activity_position_down_iv:
                int downlNum = Integer.valueOf(mTvVertical.getText().toString());
                downlNum++;
                if(downlNum >= 6){
                    return;
                }

                String fownStr = String.valueOf(downlNum);
                mTvVertical.setText(fownStr);
                break;

            case R.id.my_activity_position_test_bt:
                //        打印机已连接（状态 3）时测试打印，否则进入连接页面
                MyApp app = (MyApp) getApplication();
                BluetoothUtils bluetoothUtils = app.getBluetoothUtils();
                // Uses the same connection check as getPosition; if it fails, isPrinting is reset
                // and the connect screen opens.
                if(MyApp.printerProperty != null && bluetoothUtils != null
                        && bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED){
                    handleAsyncTasks(null, ASYNC_TASKS_GET_TEST_PRINT);//测试打印
                }else{
                    isPrinting = false;
                    startActivity(new Intent(this, ConnectPrinterActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 测试打印
     */
    private void testPrint(Subscriber subscriber){

        // Check and set happen together under the lock, so a second request while one runs gets
        // the "try again later" message and completes without printing.
        synchronized (this) {
            if(isPrinting){
                subscriber.onNext(getResources().getString(R.string.printing_progress_please_try_again_later));
                subscriber.onCompleted();
                return;
            }
            isPrinting = true;
        }

        PrinterStateInfo info = new PrinterStateInfo();

        // GetState fills info with the printer's state, which is also posted on the event bus with
        // code 1132 before any decision is made.
        newBluePrintUtils.GetState(info);

        EventBusUtils.postDataEvent(info, 1132);

        // A tip is emitted whenever IsNeedTip is set, but printing stops only when IsCanPrint is
        // false; the flag is cleared first so later tests are not blocked.
        if(info.IsNeedTip){
            subscriber.onNext(getString(info.Message));
            if (!info.IsCanPrint){
                isPrinting = false;
                subscriber.onCompleted();
                return;
            }
        }

        // Material is queried only when the cached code is empty or the height is not positive; if
        // the query still leaves either missing, the print is refused.
        if(StringUtil.isEmpty(mUnverified.getCode()) ||
                mUnverified.getHeight() <= 0){
            newBluePrintUtils.getMaterialId(mUnverified);
            if(StringUtil.isEmpty(mUnverified.getCode()) ||
                    mUnverified.getHeight() <= 0){
                isPrinting = false;
                subscriber.onNext(getResources().getString(R.string.unable_identify_consumables));
                subscriber.onCompleted();
                return;
            }
        }

        // Offsets are written from the counters before printing. The flag is true for material
        // type 1 or 129 (1 | 1 << 7), the same test that picks the drawn bitmap below.
        newBluePrintUtils.getLeftRightWrite(Integer.valueOf(mTvHorizontal.getText().toString())
                , (mUnverified.getType() == 1) || (mUnverified.getType() == (1 | (1 << 7))));
        newBluePrintUtils.getTopBottomWrite(Integer.valueOf(mTvVertical.getText().toString()));


        ArrayList<Bitmap> list = new ArrayList<Bitmap>(1);
        Bitmap normal_picture = BitmapFactory.decodeResource(getResources(), R.mipmap.test_print_min_pic);
        boolean isMinSize = true;

        // Types 1 and 129 use a bitmap drawn to the material's own size and print at its height
        // and width; every other type uses the small resource picture at a fixed 12 by 20.
        if(mUnverified != null
                && (mUnverified.getType() == 1 || (mUnverified.getType() == (1 | (1 << 7)) ) )) {
            normal_picture = BitmapFactory.decodeResource(getResources(), R.mipmap.test_print_max_pic);

            normal_picture = getNewBitmap();
            isMinSize = false;
        }


        list.add(normal_picture);

        isPrinting = true;

        int density = SharedPreferencesSetting.getInt("set_print_density", 2);
        // Density is the value PrintDensityActivity stores, or 2 when nothing is stored.
        newBluePrintUtils.DoPrint(false, isMinSize ? 12 : mUnverified.getHeight()
                , isMinSize ? 20 : mUnverified.getWidth(), 1, 15, density, 1, 0, DensityUtil.getDensityDpi(), 0, 0, false, false, 0, list, !isMinSize, 0x7d);
        // Cleared after DoPrint returns; if DoPrint throws, asyncTaskThrowable clears it instead.
        isPrinting = false;

        subscriber.onCompleted();
    }

    private Bitmap getNewBitmap(){

        // The bitmap uses 8 pixels per unit of material size, so a width of 40 and a height of 30
        // give a 320 by 240 bitmap.
        int widthPixel = mUnverified.getWidth() * 8;
        int heightPixel = mUnverified.getHeight() * 8;

        Bitmap bitmap = Bitmap.createBitmap(widthPixel, heightPixel, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(4f);
        paint.setStyle(Paint.Style.STROKE);

        // Border rectangle inset 5 pixels from each edge, drawn with a 4-pixel stroke.
        RectF outerRect = new RectF(5f, 5f, widthPixel - 5, heightPixel - 5);
        canvas.drawRect(outerRect, paint);

        String text = "TELMETO";
        float textSize = 100;
        // Text size counts down from 100 until the text is narrower than the width minus 10
        // pixels; if no size down to 1 fits, the loop ends at 0 and size 20 is used instead.
        while (textSize > 0){
            paint.setTextSize(textSize);
            float textWidth = paint.measureText(text);
            if(textWidth < widthPixel - 10){
                break;
            }
            textSize--;
        }

        if(textSize <= 0){
            textSize = 20;
        }

        paint.setTextSize(textSize);

        Rect rect = new Rect();
        // The bounds give the text height used to centre it vertically.
        paint.getTextBounds(text,0,text.length(), rect);

        paint.setStyle(Paint.Style.FILL);

        float textWidth = paint.measureText(text);
        float startX = (widthPixel - textWidth) / 2;
        // The baseline is (heightPixel + text height) / 2 in integer arithmetic: with heightPixel
        // 240 and text height 60 it is 150, so the glyphs sit around row 120.
        canvas.drawText(text,startX, (heightPixel + rect.height()) / 2, paint);
        return bitmap;
    }

    /**
     * 查询位置
     */
    private void getPosition(){

        //        打印机已连接（状态 3）时查询
        MyApp app = (MyApp) getApplication();
        BluetoothUtils bluetoothUtils = app.getBluetoothUtils();
        // Without a connection nothing is queried and the counters keep their current text.
        if(MyApp.printerProperty != null && bluetoothUtils != null
                && bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED){
            // Material is read first because the left/right read takes the same type 1 or 129 flag
            // that testPrint uses.
            newBluePrintUtils.getMaterialId(mUnverified);
            newBluePrintUtils.getLeftRightRead((mUnverified.getType() == 1) || (mUnverified.getType() == (1 | (1 << 7))));
            newBluePrintUtils.getTopBottomRead();
        }
    }



    @Override
    public <Object, V> void handleAsyncTasks(V object, int type){
        super.handleAsyncTasks(object, type);
    }

    @Override
    public <V> void asyncTask(Subscriber subscriber, V object, int type) {

        if(type == ASYNC_TASKS_GET_POSITION){
            getPosition();
            // The position task completes as soon as the three requests return; testPrint
            // completes its own subscriber on each path.
            subscriber.onCompleted();
        }else if(type == ASYNC_TASKS_GET_TEST_PRINT){
            testPrint(subscriber);
        }
    }

    @Override
    public <T> void asyncTaskResult(T object, int type){
        if(type == ASYNC_TASKS_GET_TEST_PRINT){

            // The object is cast to String, matching what testPrint passes to onNext; empty
            // messages show nothing.
            String message = (String) object;
            if(StringUtil.isEmpty(message)){
                return;
            }

            ToastUtil.show(this, message);
        }
    }

    @Override
    public void asyncTaskThrowable(Throwable e, int type){
        if(type == ASYNC_TASKS_GET_TEST_PRINT){
            // Resets the guard after a failed test print so the test button works again.
            isPrinting = false;
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 201:// 提示信息
                    String text = (String) msg.obj;
                    ToastUtil.show(PrintPositionActivity.this, text);
                    break;
                /**
                 * 位置相关
                 */
                case 1002:// 左右偏移
                    // Horizontal values outside -15 to 15 are shown as 0; parseInt throws if
                    // msg.obj is not a decimal string.
                    int num = Integer.parseInt((String) msg.obj);
                    if(num < -15 || num > 15){
                        num = 0;
                    }
                    mTvHorizontal.setText(String.valueOf(num));
                    break;
                case 1003:// 上下偏移

                    int verticalNum = Integer.parseInt((String) msg.obj);
                    // Vertical values outside -6 to 6 are shown as 0, so this handler can show 6
                    // or -6 although the arrow buttons stop at 5 and -5.
                    if(verticalNum < -6 || verticalNum > 6){
                        verticalNum = 0;
                    }
                    mTvVertical.setText(String.valueOf(verticalNum));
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
