/*
 * Lists the words of one English category, plays each word's audio and prints a chosen word to the
 * connected label printer. The category comes from the launching intent, and its items feed the
 * adapter. mCurrentPlayPosition tracks the row being played; handleStop resets it when playback
 * ends, fails or the screen stops. A print tap checks the connection, disables the list and runs
 * handlePrint through the base class's handleAsyncTasks, asyncTask and asyncTaskResult hooks.
 * handlePrint emits messages through a Subscriber, and asyncTaskResult shows each non-empty one.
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
import com.telmeto.hprinter.model.EnglishClass;
import com.telmeto.hprinter.model.EnglishItem;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.model.PrinterStateInfo;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpsManageUtil;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.home.adapter.ChildrenEnglishDetailAdapter;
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

public class ChildrenEnglishDetailActivity extends BaseActivity implements BaseRcvAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private ChildrenEnglishDetailAdapter mAdapter;
    private EnglishClass mEnglishClass;
    private List<EnglishItem> mDataList = new ArrayList<>();
    private MediaPlayerUtil mMediaPlayerUtil;
    /**
     * Public and static, so it is visible outside this instance; -1 means no row is playing.
     */
    public static int mCurrentPlayPosition = -1;
    /**
     * Holds the material reading, user id and printer serial between the steps of handlePrint, and
     * each print overwrites it.
     */
    private Unverified mUnverified = new Unverified();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_children_english_detail);

        Intent intent = getIntent();
        mEnglishClass = (EnglishClass) intent.getSerializableExtra("EnglishClass");
        // The screen depends on the "EnglishClass" extra; if it is absent, getSerializableExtra
        // returns null and this call throws.
        mDataList = mEnglishClass.getEnglishItems();
        initView();
        initMediaPlayer();
        initData();
    }

    private void initView() {
        ImageView backIv = (ImageView) findViewById(R.id.my_activity_children_english_detail_back_iv);
        TextView titleTv = (TextView) findViewById(R.id.my_activity_children_english_detail_title_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_activity_children_english_detail_recycler_view);
        mAdapter = new ChildrenEnglishDetailAdapter();

        titleTv.setText(mEnglishClass.getNameCN());

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initMediaPlayer() {
        mMediaPlayerUtil = new MediaPlayerUtil();
        mMediaPlayerUtil.setMediaPlayerCompletion(new MediaPlayerUtil.MediaPlayerCompletion() {
            @Override
            public void completion() {
                handleStop();
            }

            @Override
            public void error() {
                ToastUtil.show(ChildrenEnglishDetailActivity.this, getString(R.string.activity_phonetic_paradise_detail_play_error));
                handleStop();
            }
        });
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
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

    /**
     * 列表事件事件捕获
     *
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.my_item_children_english_detail_adapter_play_voice://点击播放按钮事件
                // There are three cases. Tapping the playing row again stops it. Tapping another
                // row releases the player, redraws the old row and plays the new one. If nothing
                // is playing, the tapped row just starts. For example, with row 2 playing, tapping
                // row 5 redraws row 2 and sets the position to 5.
                if (mCurrentPlayPosition != -1) {
                    mMediaPlayerUtil.release();

                    if (mCurrentPlayPosition == position) {
                        mCurrentPlayPosition = -1;
                        mAdapter.notifyItemChanged(position);
                    } else {
                        mAdapter.notifyItemChanged(mCurrentPlayPosition);
                        handlePlay(position);
                    }
                } else {
                    handlePlay(position);
                }
                break;
            case R.id.my_item_children_english_detail_adapter_print://点击打印按钮事件
                BluetoothUtils bluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
                // 状态 3 表示已连接
                boolean isConnect = MyApp.printerProperty != null && bluetoothUtils != null && bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED;
                if (!isConnect) {
                    startActivity(new Intent(this, ConnectPrinterActivity.class));
                    return;
                }
                // A -1 position is skipped, so no print starts for a row without a valid index.
                if (position != -1) {
                    // PRINTING stays true and the rows stay disabled until asyncTaskResult resets
                    // both.
                    MyApp.PRINTING = true;
                    mAdapter.setEnabled(false, position);
                    handleAsyncTasks(position, 0);
                }
                break;
        }
    }


    @Override
    public <T, V> void handleAsyncTasks(V object, int type) {
        super.handleAsyncTasks(object, type);
    }

    @Override
    public <V> void asyncTask(Subscriber subscriber, V object, int type) {
        // The object given to handleAsyncTasks is the row position, boxed as an Integer.
        handlePrint(subscriber, (Integer) object);
    }

    @Override
    public <T> void asyncTaskResult(T result, int type) {
        MyApp.PRINTING = false;
        mAdapter.setEnabled(true, -1);

        // Resets the print flag and list first; an empty message is then dropped without a toast.
        String content = (String) result;
        if (StringUtil.isEmpty(content)) {
            return;
        }
        ToastUtil.show(this, content);
    }

    private void handlePrint(Subscriber subscriber, int position) {
        TelmetoPrintUtils newBluePrintUtils = ((MyApp) getApplication()).getNewBluePrintUtils();
        // 启动流程，查询当前的打印机状态是否允许打印
        PrinterStateInfo state = new PrinterStateInfo();
        // GetState fills state in place, and the result is also posted on the event bus under code
        // 1132.
        newBluePrintUtils.GetState(state);
        EventBusUtils.postDataEvent(state, 1132);

        // A tip is sent whenever IsNeedTip is set, but printing stops only when IsCanPrint is also
        // false, so a warning can let the print continue.
        if (state.IsNeedTip) {
            subscriber.onNext(getString(state.Message));
            if (!state.IsCanPrint) {
                subscriber.onCompleted();
                return;
            }
        }

        // 获取当前的材料
        newBluePrintUtils.getMaterialId(mUnverified);
        // A missing material code or a non-positive height counts as a failed read, and
        // initDefault substitutes default values.
        if (StringUtil.isEmpty(mUnverified.getCode()) || mUnverified.getHeight() <= 0) {
            // 纸带信息获取异常
            mUnverified.initDefault();
        }
        mUnverified.setUserId(SharedPreferencesSetting.getString("custom_uuid"));
        mUnverified.setPrinterSn(SharedPreferencesSetting.getString("printer_sn"));

        // Printing goes on only when the material serial starts with "150"; any other prefix ends
        // with the material error message.
        if (!mUnverified.getSn().startsWith("150")) {
            // 当前材料和打印机不匹配
            subscriber.onNext(getString(R.string.material_error));
            subscriber.onCompleted();
            return;
        }

        // State is checked a second time after the material query, with the same tip and stop
        // rules.
        newBluePrintUtils.GetState(state);
        EventBusUtils.postDataEvent(state, 1132);

        if (state.IsNeedTip) {
            subscriber.onNext(getString(state.Message));
            if (!state.IsCanPrint) {
                subscriber.onCompleted();
                return;
            }
        }

        // 获取当前拆解后的英文信息
        EnglishItem englishItem = mDataList.get(position);
        // The bitmap width requested is the material width times 8, so a width of 48 asks for 384
        // pixels. The second argument is true for types 1 and 0x81. The third is false only for
        // the category named "字母".
        Bitmap bmp = englishItem.getPrintBitmap(mUnverified.getWidth() * 8, mUnverified.getType() == 1 || mUnverified.getType() == 0x81, !mEnglishClass.getNameCN().equals("字母"));
        if (bmp == null) {
            // 传入的图片信息为空
            subscriber.onNext(getString(R.string.no_content_print));
            subscriber.onCompleted();
            return;
        }
        // Width is re-derived from the rendered bitmap by integer division, so a 390-pixel bitmap
        // gives 48 and the remainder is dropped.
        mUnverified.setWidth(bmp.getWidth() / 8);
        ArrayList<Bitmap> bmps = new ArrayList<>(1);
        bmps.add(bmp);

        // 开始打印
        // 打印机类型
        int type = MyApp.printerProperty != null ? MyApp.printerProperty.getPrinterType() : 15;
        // 打印机密度
        int density = SharedPreferencesSetting.getInt("set_print_density", 2);
        newBluePrintUtils.DoPrint(false, 12, mUnverified.getWidth(), 1, type, density,
                1, 0, 8.0F, 0, 0,
                false, false, 0, bmps, mUnverified.getType() == 1 || mUnverified.getType() == 0x81,
                182);

        StringBuilder materialRemaining = new StringBuilder();
        StringBuilder ribbonOdometer = new StringBuilder();
        StringBuilder printLength = new StringBuilder();
        // GetPrintResult fills the three builders after DoPrint; an empty printLength is skipped
        // by asyncTaskResult.
        newBluePrintUtils.GetPrintResult(materialRemaining, ribbonOdometer, printLength);

        subscriber.onNext(printLength.toString());

        // Usage is taken from ribbonOdometer, except for material types 1 and 0x81, which use
        // materialRemaining; an empty value gives 0.
        int displayLength = StringUtil.isEmpty(ribbonOdometer) ? 0 : Integer.parseInt(ribbonOdometer.toString());
        if (mUnverified.getType() == 1 || mUnverified.getType() == 0x81) {
            displayLength = StringUtil.isEmpty(materialRemaining) ? 0 : Integer.parseInt(materialRemaining.toString());
        }

        // Usage is reported only when online and with a positive length; saving the record also
        // needs a stored user id.
        if (NetUtil.isNetworkConnected(this) && displayLength > 0) {
            visitAntiLabelUseage(displayLength);
            if (!StringUtil.isEmpty(SharedPreferencesSetting.getString("custom_uuid"))) {
                doSavePrintRecord(bmp);
            }
        }
        subscriber.onCompleted();
    }

    /**
     * 上报标签使用长度
     *
     */
    private void visitAntiLabelUseage(int cut) {
        // Sends the material code and the used length; the empty listener means the reply is
        // ignored.
        HttpsManageUtil.getHttp("common/AntiLabelUseage", AddParamters.getAntiLabelUseage(mUnverified.getCode(), cut), null, HttpsManageUtil.EMPTY_REQUEST_DATA_LISTENER);
    }

    private void doSavePrintRecord(Bitmap bmp) {
        // The millisecond timestamp serves as both the record id and the PNG file name, which
        // links the database row to its image.
        String id = System.currentTimeMillis() + "";
        File file = new File(GlobalConfig.PROJECT_PRINTRECORD_FILEPATH + id + ".png");
        BitmapUtil.saveBitmapFile(file, bmp);

        int mode = mUnverified.getType();
        // Material types 1 and 0x81 map to mode 1, and every other type maps to mode 3.
        if (mode != 1 && mode != 0x81) {
            mode = 3;
        } else {
            mode = 1;
        }
        // Only the user id, width, height, record id and mode come from this print; every other
        // argument is a fixed value.
        PersonalTemplate template = new PersonalTemplate(SharedPreferencesSetting.getString("custom_uuid"), PrinterProperty.PRINTER_TYPE_T_15, null, null, null, null, null, null, mUnverified.getWidth(), mUnverified.getHeight(), false, null, null, id, mode, -1, -1, -1, false, 1, -1, false, null, null, null, null, null, null);
        String json = JsonUtil.object2Json(template);
        PrintRecord printRecord = new PrintRecord();
        printRecord.setId(id);
        printRecord.setJson(json);
        PrintRecordOperate printRecordOperate = new PrintRecordOperate(this);
        printRecordOperate.insert(printRecord);
    }

    /**
     * 处理播放字母音频事件
     */
    private void handlePlay(int position) {
        mCurrentPlayPosition = position;

        // 播放音频
        EnglishItem mEnglishItem = mDataList.get(position);
        mMediaPlayerUtil.playVoice(mEnglishItem.getVoiceUrl());
    }

    /**
     * 停止播放语音事件
     *
     */
    private void handleStop() {
        // The whole list is redrawn because the stopped row is no longer known once the position
        // is cleared.
        mCurrentPlayPosition = -1;

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the screen releases the player and resets the playing mark, so a later return
        // starts with no row marked as playing.
        mMediaPlayerUtil.release();
        handleStop();
    }
}
