/*
 * Shows the pinyin items of one PinYinClass passed in the intent, plays each item's voice clips
 * and prints an item as a label over Bluetooth. Row clicks arrive in onItemClick. Playback goes
 * through MediaPlayerUtil, and the playing row is kept in the adapter's static
 * mCurrentPlayPosition, which completion, error and onStop reset. Printing first checks the
 * connection, then runs handlePrint through BaseActivity's handleAsyncTasks/asyncTask pair, and
 * asyncTaskResult re-enables the list and shows the message. A print that succeeds while the
 * device is online also reports label usage to the server and, when a custom_uuid is stored, saves
 * the printed image and a record locally.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.database.PrintRecord;
import com.telmeto.hprinter.database.PrintRecordOperate;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.model.PinYinClass;
import com.telmeto.hprinter.model.PinYinItem;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.model.PrinterStateInfo;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpsManageUtil;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.home.adapter.PhoneParadiseDetailAdapter;
import com.telmeto.hprinter.utils.BitmapUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.JsonUtil;
import com.telmeto.hprinter.utils.MediaPlayerUtil;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PhoneticParadiseDetailActivity extends BaseActivity implements View.OnClickListener, BaseRcvAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Replaced in onCreate by the intent's item list, so adapter rows and the positions used for
     * playing and printing index the same list.
     */
    private List<PinYinItem> mDataList = new ArrayList<>();
    private PhoneParadiseDetailAdapter mAdapter;
    private PinYinClass mPinYinClass;
    private MediaPlayerUtil mMediaPlayerUtil;
    /**
     * Reused across prints: handlePrint refills it from the printer and falls back to initDefault
     * when the code is empty or the height is not positive.
     */
    private Unverified mUnverified = new Unverified();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_phonetic_paradise_detail);
        // Requires the PinYinClass extra; without it the next line throws NullPointerException.
        mPinYinClass = (PinYinClass) getIntent().getSerializableExtra("PinYinClass");
        mDataList = mPinYinClass.getPinyinItems();
        // initView must run before initAdapter because it assigns mRecyclerView, which initAdapter
        // uses.
        initView();
        initMediaPlayer();
        initAdapter();
    }

    private void initView() {
        ImageView imageView = findViewById(R.id.activity_phonetic_paradise_detail_back_iv);
        TextView textView = findViewById(R.id.activity_phonetic_paradise_detail_title_tv);
        mRecyclerView = findViewById(R.id.activity_phonetic_paradise_detail_recycler_view);
        textView.setText(mPinYinClass.getName());
        imageView.setOnClickListener(this);
    }

    private void initMediaPlayer() {
        mMediaPlayerUtil = new MediaPlayerUtil();
        mMediaPlayerUtil.setMediaPlayerCompletion(new MediaPlayerUtil.MediaPlayerCompletion() {
            @Override
            public void completion() {
                // Playback finished normally, so the playing marker is cleared and the rows
                // redrawn.
                handleStop();
            }

            @Override
            public void error() {
                // On a playback error the user gets a toast and the row is reset exactly as on
                // completion.
                ToastUtil.show(PhoneticParadiseDetailActivity.this, getString(R.string.activity_phonetic_paradise_detail_play_error));
                handleStop();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new PhoneParadiseDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addDataList(mDataList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.item_phonetic_paradise_detail_adapter_play_voice) {
            // A row is already playing, so it is stopped first. Tapping that same row only stops
            // it (toggle off); tapping another row redraws the old row and starts the new one.
            if (PhoneParadiseDetailAdapter.mCurrentPlayPosition != -1) {
                mMediaPlayerUtil.release();
                if (PhoneParadiseDetailAdapter.mCurrentPlayPosition == position) {
                    PhoneParadiseDetailAdapter.mCurrentPlayPosition = -1;
                    mAdapter.notifyItemChanged(position);
                } else {
                    mAdapter.notifyItemChanged(PhoneParadiseDetailAdapter.mCurrentPlayPosition);
                    handlePlay(position);
                }
            } else {
                handlePlay(position);
            }
        }
        if (id == R.id.item_phonetic_paradise_detail_adapter_print) {
            BluetoothUtils bluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
            // state 3: printer connected
            if (MyApp.printerProperty == null || bluetoothUtils == null || bluetoothUtils.getState() != BluetoothUtils.STATE_CONNECTED) {
                // If the printer properties, the Bluetooth helper or the connected state is
                // missing, the user is sent to the connection screen instead of printing.
                startActivity(new Intent(this, ConnectPrinterActivity.class));
                return;
            }
            if (position != -1) {
                // PRINTING stays true and the list stays disabled until asyncTaskResult clears
                // them.
                MyApp.PRINTING = true;
                mAdapter.setEnabled(false, position);
                // The row position travels as the generic payload, and asyncTask casts it back to
                // Integer. The int argument is fixed at 0.
                handleAsyncTasks(position, 0);
            }
        }
    }

    @Override
    public <T, V> void handleAsyncTasks(V o, int position) {
        super.handleAsyncTasks(o, position);
    }

    @Override
    public <V> void asyncTask(Subscriber subscriber, V o, int position) {
        handlePrint(subscriber, (Integer) o);
    }

    @Override
    public <T> void asyncTaskResult(T data, int position) {
        // Runs when the print task reports. It clears the flag, re-enables the list by passing -1
        // instead of a row, and shows no toast for an empty message.
        MyApp.PRINTING = false;
        mAdapter.setEnabled(true, -1);
        String message = (String) data;
        if (StringUtil.isEmpty(message)) {
            return;
        }
        ToastUtil.show(this, message);
    }

    /**
     * Checks the printer state, reads and validates the loaded material, renders the item's bitmap
     * and prints it, then reads the result. Each user-facing message goes out through onNext, and
     * every exit path ends with onCompleted.
     */
    private void handlePrint(Subscriber subscriber, int position) {
        TelmetoPrintUtils telmetoPrintUtils = ((MyApp) getApplication()).getNewBluePrintUtils();
        //查询打印机状态，是否缺纸
        PrinterStateInfo state = new PrinterStateInfo();
        telmetoPrintUtils.GetState(state);
        //发布打印机状态事件
        EventBusUtils.postDataEvent(state, 1132);
        // A tip is always sent to the subscriber, but printing stops only when IsCanPrint is
        // false.
        if (state.IsNeedTip) {
            subscriber.onNext(getString(state.Message));
            if (!state.IsCanPrint) {
                subscriber.onCompleted();
                return;
            }
        }
        //获取类型
        telmetoPrintUtils.getMaterialId(mUnverified);
        if (StringUtil.isEmpty(mUnverified.getCode()) || mUnverified.getHeight() <= 0) {
            mUnverified.initDefault();
        }
        mUnverified.setUserId(SharedPreferencesSetting.getString("custom_uuid"));
        mUnverified.setPrinterSn(SharedPreferencesSetting.getString("printer_sn"));
        //判断标签是否正确
        if (!mUnverified.getSn().startsWith("150")) {
            subscriber.onNext(getString(R.string.material_error));
            subscriber.onCompleted();
            return;
        }
        //查询打印机状态，是否缺纸
        telmetoPrintUtils.GetState(state);
        //发布打印机状态事件
        EventBusUtils.postDataEvent(state, 1132);
        if (state.IsNeedTip) {
            subscriber.onNext(getString(state.Message));
            if (!state.IsCanPrint) {
                subscriber.onCompleted();
                return;
            }
        }
        //打印
        PinYinItem pinYinItem = mDataList.get(position);
        // The bitmap is requested at 8 times the material width, e.g. width 50 asks for 400
        // pixels. Types 1 and 129 set the boolean flag.
        Bitmap bitmap = pinYinItem.getPrintBitmap(8 * mUnverified.getWidth(), mUnverified.getType() == 1 || mUnverified.getType() == 129);
        if (bitmap == null) {
            subscriber.onNext(getString(R.string.no_content_print));
            subscriber.onCompleted();
            return;
        }
        ArrayList<Bitmap> list = new ArrayList<>(1);
        list.add(bitmap);
        // The width is rewritten from the actual bitmap with integer division, e.g. 403 pixels
        // gives 50, so DoPrint and the saved record use the printed width.
        mUnverified.setWidth(bitmap.getWidth() / 8);
        // Printer type 15 is used when no printer properties are loaded. Density defaults to 2
        // when no preference is stored.
        int type = MyApp.printerProperty != null ? MyApp.printerProperty.getPrinterType() : 15;
        int density = SharedPreferencesSetting.getInt("set_print_density", 2);
        telmetoPrintUtils.DoPrint(false, 12, mUnverified.getWidth(), 1, type, density, 1, 0, 8.0F, 0, 0, false, false, 0, list
                , (mUnverified.getType() == 1 || mUnverified.getType() == 129), 182);
        //读取打印结果
        StringBuilder total = new StringBuilder();
        StringBuilder success = new StringBuilder();
        StringBuilder messages = new StringBuilder();
        telmetoPrintUtils.GetPrintResult(total, success, messages);
        subscriber.onNext(messages.toString());
        // Empty result text counts as 0; otherwise the text must parse as an integer.
        int count = StringUtil.isEmpty(success) ? 0 : Integer.parseInt(success.toString());
        //竖标按照total来算
        if (mUnverified.getType() == 1
                || mUnverified.getType() == 129) {
            count = StringUtil.isEmpty(total) ? 0 : Integer.parseInt(total.toString());
        }
        // Usage is reported, and the record saved, only when at least one label printed and the
        // device is online.
        if (NetUtil.isNetworkConnected(this) && count > 0) {
            //回调打印结果
            visitAntiLabelUseage(count);
            if (!StringUtil.isEmpty(SharedPreferencesSetting.getString("custom_uuid"))) {
                doSavePrintRecord(bitmap);
            }
        }
        subscriber.onCompleted();
    }

    private void visitAntiLabelUseage(int count) {
        // Sends the material code with the printed count. The response is ignored through the
        // empty listener.
        HttpsManageUtil.getHttp("common/AntiLabelUseage", AddParamters.getAntiLabelUseage(mUnverified.getCode(), count), null, HttpsManageUtil.EMPTY_REQUEST_DATA_LISTENER);
    }

    private void doSavePrintRecord(Bitmap bitmap) {
        //保存记录
        String timeStamp = System.currentTimeMillis() + "";
        File imagePath = new File(GlobalConfig.PROJECT_PRINTRECORD_FILEPATH + timeStamp + ".png");
        //保存图片
        BitmapUtil.saveBitmapFile(imagePath, bitmap);
        int tType;
        // Material types 1 and 129 are stored as template type 1; every other type is stored as 3.
        if (mUnverified.getType() == 1 || mUnverified.getType() == 129) {
            tType = 1;
        } else {
            tType = 3;
        }
        // Apart from the user id, width, height, timestamp and tType, every argument is a fixed
        // constant or null.
        PersonalTemplate template = new PersonalTemplate(SharedPreferencesSetting.getString("custom_uuid"), PrinterProperty.PRINTER_TYPE_T_15, null, null
                , null, null, null, null, mUnverified.getWidth(), mUnverified.getHeight(), false
                , null, null, timeStamp, tType, -1, -1, -1
                , false, 1, -1, false, null, null, null
                , null, null, null);
        String json = JsonUtil.object2Json(template);
        PrintRecord printRecord = new PrintRecord();
        printRecord.setId(timeStamp);
        printRecord.setJson(json);
        //保存数据
        PrintRecordOperate operate = new PrintRecordOperate(this);
        operate.insert(printRecord);
    }

    private void handleStop() {
        // Redraws every row because the row that was playing is no longer known once the marker is
        // cleared.
        PhoneParadiseDetailAdapter.mCurrentPlayPosition = -1;
        mAdapter.notifyDataSetChanged();
    }


    private void handlePlay(int position) {
        // The row is marked before playVoice starts; completion or error later clears the mark
        // through handleStop.
        PhoneParadiseDetailAdapter.mCurrentPlayPosition = position;
        PinYinItem pinYinItem = mDataList.get(position);
        List<String> path = pinYinItem.getVoiceUrls();
        mMediaPlayerUtil.playVoice(path);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_phonetic_paradise_detail_back_iv) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player and clears the marker when leaving the screen. The marker is static,
        // so if it stayed set the next visit would show a row as playing.
        mMediaPlayerUtil.release();
        handleStop();
    }
}
