package com.telmeto.hprinter.ui.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.dialog.TaskTextDialog;
import com.telmeto.hprinter.component.view.HPaintView;
import com.telmeto.hprinter.database.PrintRecord;
import com.telmeto.hprinter.database.PrintRecordOperate;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.DialogInfo;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.model.PrinterStateInfo;
import com.telmeto.hprinter.model.ProjectPageVO;
import com.telmeto.hprinter.model.SpriteJsonVO;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.HttpsManageUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.net.UrlParameters;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.widget.LoadingLayout;
import com.telmeto.hprinter.ui.home.activity.ConnectPrinterActivity;
import com.telmeto.hprinter.ui.home.activity.EditTemplateActivity;
import com.telmeto.hprinter.ui.home.adapter.TaskFragmentAdapter;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.DialogUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.JsonUtil;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;
import com.telmeto.hprinter.utils.datepicker.CustomDatePicker;
import com.telmeto.hprinter.utils.datepicker.DateFormatUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Both adapters report row clicks back through SelectCallback into onTaskClick, so this one
 * fragment handles taps from either list.
 */
public class TaskFragment extends Fragment implements TaskFragmentAdapter.SelectCallback {
    @BindView(R.id.my_fragment_task_print_his_rb)
    RadioButton mRbHistory;
    @BindView(R.id.fragment_task_select_print_history_list_view)
    ListView mPrintHistoryListView;
    @BindView(R.id.fragment_task_select_saved_label_list_view)
    ListView mSavedLabelListView;
    @BindView(R.id.fragment_task_select_saved_label_refresh)
    SmartRefreshLayout mSaveLabelRefresh;
    @BindView(R.id.my_fragment_task_memorandum_rb)
    RadioButton mRbMemorandum;
    /**
     * Re-entry guard shared by the single-print and one-key-print paths. It is mirrored into the
     * application-wide MyApp.PRINTING, and every early return below clears both.
     */
    private boolean mIsPrinting = false;
    private boolean mIsDoPrint = false;
    private TaskFragmentAdapter mSavedLabelAdapter, mPrintHistoryAdapter;
    @BindView(R.id.my_fragment_task_loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.my_fragment_h_task_pv)
    HPaintView mPaintView;
    private Dialog mDialog;
    /**
     * The picker's callback writes into mSelectPersonalTemplate, so that field must already point
     * at the tapped row before show is called.
     */
    private CustomDatePicker mTimerPicker;//时间
    /**
     * The template that the current dialog, picker, editor jump or print acts on. onTaskClick,
     * print and handlePosition overwrite it, and the print worker threads read it after it has
     * been set.
     */
    private PersonalTemplate mSelectPersonalTemplate;
    private List<PersonalTemplate> mSavedLabelList = new ArrayList<>();
    private List<PersonalTemplate> mPrintHistoryLabelList = new ArrayList<>();
    private BluetoothUtils bluetoothUtils = null;
    private Unverified mUnverified = new Unverified();
    /**
     * One-based page index for GetPagePersonalTemplates. Page 1 replaces the saved list and any
     * higher page appends to it. Refresh, save, delete and onResume reset it to 1.
     */
    private int mPageNumber = 1;
    /**
     * Row of the saved label being printed, handed to notifyItem so the adapter can mark it. After
     * the print, notifyItem(-1) clears the mark.
     */
    private int mSelectPosition = -1;
    /**
     * Page model for the label currently drawn in mPaintView. initPaintView creates it from the
     * template's size, then loadTemporaryProject replaces it with the parsed template content.
     */
    private ProjectPageVO mProjectPageVO;
    /**
     * 周围边框
     **/
    private int[] mGeneralBorder = new int[]{R.mipmap.general_one, R.mipmap.general_eight, R.mipmap.general_two, R.mipmap.general_three, R.mipmap.general_four,
            R.mipmap.general_five, R.mipmap.general_six, R.mipmap.general_seven, R.mipmap.general_eleven, R.mipmap.general_nine};

    // 在主线程弹出打印提示
    Handler printHandler = new Handler() {
        // Runs on the looper of the thread that built the fragment, so a worker thread can show a
        // toast through SendMessage. Only what == 201 is handled, with obj as the text, and that
        // is the only code SendMessage sends.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 201: {
                    String info = (String) msg.obj;
                    ToastUtil.show(getActivity(), info);
                    break;
                }
            }
        }
    };

    /**
     * Views must be bound before any other method touches them. Registering here is matched by the
     * unregister in onDetach, so onEvent can arrive only while the fragment is attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment_h_task, container, false);
        ButterKnife.bind(this, view);
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Adapters are created before initData because its network callbacks call
        // notifyDataSetChanged on them. The picker and refresh listeners are set up here too,
        // before the user can reach them.
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        initTimerPicker();
        initData();
        handleRefresh();
    }

    /**
     * Each adapter wraps the very list object that the network callbacks clear and refill later,
     * so calling notifyDataSetChanged is enough to redraw. The third argument is true only for the
     * print-history adapter.
     */
    private void initAdapter() {
        mSavedLabelAdapter = new TaskFragmentAdapter(getActivity(), mSavedLabelList, false);
        mSavedLabelListView.setAdapter(mSavedLabelAdapter);
        mSavedLabelAdapter.setCallback(this);

        mPrintHistoryAdapter = new TaskFragmentAdapter(getActivity(), mPrintHistoryLabelList, true);
        mPrintHistoryListView.setAdapter(mPrintHistoryAdapter);
        mPrintHistoryAdapter.setCallback(this);
    }

    /**
     * The picker's range comes from two string resources. A chosen time is formatted with
     * long2Str(timestamp, true), stored as the template's tip time, and saved at once to the
     * server.
     */
    private void initTimerPicker() {
        String beginTime = getString(R.string.save_start_time);
        String endTime = getString(R.string.save_end_time);
        mTimerPicker = new CustomDatePicker(getActivity(), new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // mSelectPersonalTemplate was set in onTaskClick just before the picker was shown.
                mSelectPersonalTemplate.setTipTime(DateFormatUtils.long2Str(timestamp, true));
                visitSavePersonalTemplateAPI(mSelectPersonalTemplate);
            }
        }, beginTime, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
    }

    //监听单选按钮的切换
    @OnCheckedChanged({R.id.my_fragment_task_print_his_rb, R.id.my_fragment_task_memorandum_rb})
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        // A switch fires this once for the button being unchecked and once for the one being
        // checked, and the unchecked call returns early. Checking history always asks the server
        // for records. Checking saved labels only re-shows the list already loaded, without a
        // request.
        switch (button.getId()) {
            case R.id.my_fragment_task_print_his_rb:
                if (!isChecked) {
                    return;
                }
                visitGetPrintRecords();
                break;
            case R.id.my_fragment_task_memorandum_rb:
                if (!isChecked) {
                    return;
                }
                selectSavedLabel();
                break;
        }

    }

    /**
     * finishRefresh(1000) and finishLoadMore(1000) end the spinner after one second, whether or
     * not the request has answered. Pull-down starts again from page 1. Pull-up asks for the next
     * page.
     */
    private void handleRefresh() {
        // 下拉刷新
        mSaveLabelRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSaveLabelRefresh.finishRefresh(1000);
                mPageNumber = 1;
                visitGetPagePersonalTemplates();
            }
        });
        // 上拉加载
        mSaveLabelRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mSaveLabelRefresh.finishLoadMore(1000);
                // For example, after a refresh and two load-mores the list holds pages 1, 2 and 3,
                // and mPageNumber is 3.
                mPageNumber++;
                visitGetPagePersonalTemplates();
            }
        });
    }

    /**
     * Fetches one page of saved labels for the user in the "custom_uuid" preference. When offline
     * it shows the empty view and makes no request. When online the loading layout switches
     * straight back to content, so no spinner stays up while the request is in flight.
     */
    private void visitGetPagePersonalTemplates() {
        mLoadingLayout.showLoading();
        // 网络未连接--提示
        if (NetUtil.isNetworkConnected(getActivity())) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_task_empty, null, false));
            return;
        }
        String customUUID = SharedPreferencesSetting.getString("custom_uuid");
        //请求网络
        HttpManagerUtil.getArrayHttp("GetPagePersonalTemplates",
                AddParamters.getPagePersonalTemplates(PrinterProperty.PRINTER_TYPE_T_15, customUUID, "",
                        mPageNumber),
                PersonalTemplate.class, new RequestDataListener() {
                    @Override
                    public void onListDataResponse(List<?> list, Base mData) {
                        // With result code 0, page 1 replaces the list and later pages append to
                        // it. For example, 10 items on page 1 followed by 5 on page 2 leaves 15
                        // rows.
                        if (mData.getResultCode() == 0) {
                            if (mPageNumber == 1) {
                                mSavedLabelList.clear();
                            }
                            mSavedLabelList.addAll((List<PersonalTemplate>) list);
                            mSavedLabelAdapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code on page 1 empties the list, and hides both lists
                            // only if the saved tab is checked. On a later page the rows already
                            // loaded are kept.
                            if (mPageNumber == 1) {
                                mSavedLabelList.clear();
                                mSavedLabelAdapter.notifyDataSetChanged();
                                if (mRbMemorandum.isChecked()) {
                                    mPrintHistoryListView.setVisibility(View.GONE);
                                    mSavedLabelListView.setVisibility(View.GONE);
                                    mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_task_empty, null, false));
                                }
                            }
                        }
                        // Runs on both success and error codes, so the empty view or the list
                        // follows the final size of the list whenever the saved tab is active.
                        selectSavedLabel();
                    }

                    @Override
                    public void onObjectDataResponse(Object data, Base mData) {
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On a transport failure the list contents are left as they were, and only
                        // the empty view is swapped in.
                        mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_task_empty, null, false));
                    }
                });
    }

    /**
     * Loads every saved label without paging, and always replaces the whole list. The offline
     * handling and the empty-view rules are the same as the paged version, apart from the check on
     * the page number.
     */
    private void visitGetPersonalTemplates() {
        mLoadingLayout.showLoading();
        // 网络未连接--提示
        if (NetUtil.isNetworkConnected(getActivity())) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_task_empty, null, false));
            return;
        }
        String customUUID = SharedPreferencesSetting.getString("custom_uuid");
        //请求网络
        HttpManagerUtil.getArrayHttp("GetPersonalTemplates",
                AddParamters.getPersonalTemplates(PrinterProperty.PRINTER_TYPE_T_15, customUUID, ""),
                PersonalTemplate.class, new RequestDataListener() {
                    @Override
                    public void onListDataResponse(List<?> list, Base mData) {
                        if (mData.getResultCode() == 0) {
                            mSavedLabelList.clear();
                            mSavedLabelList.addAll((List<PersonalTemplate>) list);
                            mSavedLabelAdapter.notifyDataSetChanged();
                        } else {
                            mSavedLabelList.clear();
                            mSavedLabelAdapter.notifyDataSetChanged();
                            if (mRbMemorandum.isChecked()) {
                                mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_task_empty, null, false));
                            }
                        }
                        selectSavedLabel();
                    }

                    @Override
                    public void onObjectDataResponse(Object data, Base mData) {
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_task_empty, null, false));
                    }
                });
    }

    /**
     * putExtra compiles only for a Serializable or Parcelable value, so PersonalTemplate must be
     * one of these for the editor to receive it under "personalTemplate".
     */
    private void skipToEditScreen(PersonalTemplate personalTemplate) {
        Intent intent = new Intent(getActivity(), EditTemplateActivity.class);
        intent.putExtra("personalTemplate", personalTemplate);
        startActivity(intent);
    }

    /**
     * When online, it fetches the full template by id behind the host's progress bar and opens the
     * editor with the server copy. The bar is closed on both response and failure. When offline,
     * the editor opens on the copy from the list row instead.
     */
    private void visitGetPersonalTemplateAPI(String id) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            startProgressBar();
            HttpManagerUtil.getHttp("GetPersonalTemplate",
                    AddParamters.getPersonalTemplate(id),
                    PersonalTemplate.class, new RequestDataListener() {
                        @Override
                        public void onObjectDataResponse(Object data, Base mData) {
                            closeProgressBar();
                            if (mData.getResultCode() == 0) {
                                skipToEditScreen((PersonalTemplate) data);
                            } else {
                                ToastUtil.show(getActivity(), getString(R.string.open_project_fail));
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            closeProgressBar();
                            ToastUtil.show(getActivity(), getString(R.string.open_project_fail));
                        }

                        @Override
                        public void onListDataResponse(List<?> list, Base mData) {

                        }
                    });
        } else {
            skipToEditScreen(mSelectPersonalTemplate);
        }
    }

    /**
     * Always replaces the whole print-history list. It is not paged, and mPageNumber is not used
     * here.
     */
    private void visitGetPrintRecords() {
        mLoadingLayout.showLoading();
        // 网络未连接--提示
        if (NetUtil.isNetworkConnected(getActivity())) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_print_empty, null, false));
            return;
        }
        String customUUID = SharedPreferencesSetting.getString("custom_uuid");
        HttpManagerUtil.getArrayHttp("GetPrintRecords", AddParamters.getPrintRecords(PrinterProperty.PRINTER_TYPE_T_15, customUUID),
                PersonalTemplate.class, new RequestDataListener() {
                    @Override
                    public void onListDataResponse(List<?> list, Base mData) {
                        if (mData.getResultCode() == 0) {
                            mPrintHistoryLabelList.clear();
                            mPrintHistoryLabelList.addAll((List<PersonalTemplate>) list);
                            mPrintHistoryAdapter.notifyDataSetChanged();
                        } else {
                            mPrintHistoryLabelList.clear();
                            mPrintHistoryAdapter.notifyDataSetChanged();
                            // The print-empty layout is shown whenever the saved-labels button is
                            // unchecked, and selectPrintHistory then applies its own check of
                            // mRbHistory.
                            if (!mRbMemorandum.isChecked()) {
                                mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_print_empty, null, false));
                            }
                        }
                        selectPrintHistory();
                    }

                    @Override
                    public void onObjectDataResponse(Object data, Base mData) {
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_print_empty, null, false));
                    }
                });
    }

    /**
     * Unlike the template variant, there is no progress bar. A non-zero code or a failure leaves
     * the user where they are, with no message.
     */
    private void visitGetPrintRecord(String id) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            HttpManagerUtil.getHttp("GetPrintRecord",
                    AddParamters.getPrintRecord(id),
                    PersonalTemplate.class, new RequestDataListener() {
                        @Override
                        public void onObjectDataResponse(Object data, Base mData) {
                            if (mData.getResultCode() == 0) {
                                skipToEditScreen((PersonalTemplate) data);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }

                        @Override
                        public void onListDataResponse(List<?> list, Base mData) {

                        }
                    });
        } else {
            skipToEditScreen(mSelectPersonalTemplate);
        }
    }

    /**
     * A stale position at or past the current size returns without a request, for example position
     * 4 in a list of 4 rows. After a successful delete the whole history list is reloaded. Only
     * result code -1 shows a toast, and any other non-zero code or failure is silent.
     */
    private void visitDeletePrintRecords(int position) {
        if (mPrintHistoryLabelList.size() <= position) {
            return;
        }

        UrlParameters mUrlParameters1 = new UrlParameters();
        mUrlParameters1.add("Ids", mPrintHistoryLabelList.get(position).getId());
        HttpManagerUtil.postHttp("DeletePrintRecords", mUrlParameters1,
                null, new RequestDataListener() {
                    @Override
                    public void onObjectDataResponse(Object data, Base mData) {
                        if (mData.getResultCode() == 0) {
                            visitGetPrintRecords();
                        } else if (mData.getResultCode() == -1) {
                            ToastUtil.show(getActivity(), getString(R.string.fragment_task_delete_fail));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onListDataResponse(List<?> list, Base mData) {

                    }
                });
    }

    /**
     * Deletes by id from the saved list, then reloads from page 1, so rows that load-more had
     * added are dropped until the user scrolls again.
     */
    private void visitDeletePersonalTemplates(int position) {
        if (mSavedLabelList.size() <= position) {
            return;
        }

        UrlParameters mUrlParameters1 = new UrlParameters();
        mUrlParameters1.add("personalTemplateIds", mSavedLabelList.get(position).getId());
        HttpManagerUtil.postHttp("DeletePersonalTemplates", mUrlParameters1,
                null, new RequestDataListener() {
                    @Override
                    public void onObjectDataResponse(Object data, Base mData) {
                        if (mData.getResultCode() == 0) {
                            mPageNumber = 1;
                            visitGetPagePersonalTemplates();
                        } else if (mData.getResultCode() == -1) {
                            ToastUtil.show(getActivity(), getString(R.string.fragment_task_delete_fail));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onListDataResponse(List<?> list, Base mData) {

                    }
                });
    }

    @Override
    public void onTaskClick(View v, int position) {
        switch (v.getId()) {
            case R.id.item_task_fragment_image://查看图片
                // The image opens the editor on the saved label, or on the tapped print record on
                // the history tab. The remaining cases read mSavedLabelList directly, whichever tab
                // is active.
                if (mRbMemorandum.isChecked()) {
                    mSelectPersonalTemplate = mSavedLabelList.get(position);
                    visitGetPersonalTemplateAPI(mSelectPersonalTemplate.getId());
                } else {
                    mSelectPersonalTemplate = mPrintHistoryLabelList.get(position);
                    visitGetPrintRecord(mSelectPersonalTemplate.getId());
                }
                break;
            // The address (case 1) and the note (case 2) share one text dialog, and the number
            // passed tells it which field to read and write.
            case R.id.item_task_fragment_memorial_position:
                mSelectPersonalTemplate = mSavedLabelList.get(position);
                showTextDialog(1, mSelectPersonalTemplate);
                break;
            case R.id.item_task_fragment_memorial_note:
                mSelectPersonalTemplate = mSavedLabelList.get(position);
                showTextDialog(2, mSelectPersonalTemplate);
                break;
            // When offline, a warning dialog is shown instead of the picker, and a dialog that is
            // already showing suppresses a second one. When online, the picker opens preset to the
            // template's current tip time.
            case R.id.item_task_fragment_memorial_time:
                mSelectPersonalTemplate = mSavedLabelList.get(position);
                if (!NetUtil.isNetworkConnected(getActivity())) {
                    if (null != mDialog && mDialog.isShowing()) {
                        return;
                    }
                    DialogInfo info = new DialogInfo() {
                        @Override
                        public void LeftBtnClick(View v) {
                            mDialog.dismiss();
                        }

                        @Override
                        public void RightBtnClick(View v) {
                            mDialog.dismiss();
                        }
                    };
                    info.setTitle(getString(R.string.warm_prompt));
                    info.setContent(getString(R.string.net_is_disconnect_and_check_net));
                    info.setRightBtnInfo(getString(R.string.confirm));
                    mDialog = DialogUtil.commonRadioOrDoubleDialog(getActivity(), info, true);
                    mDialog.show();
                    return;
                }
                mTimerPicker.show(mSelectPersonalTemplate.getTipTime());
                break;
            case R.id.my_item_task_fragment_del_ll:
                showHintDialog(position);
                break;
            // The print row is ignored while a print is running. Otherwise the guard flags are
            // raised before print(position) runs, and print clears them on each early return.
            case R.id.my_item_task_fragment_print_ll://进行打印
                if (mIsPrinting) {
                    return;
                }
                MyApp.PRINTING = true;
                mIsPrinting = true;
                mSelectPosition = position;
                print(position);
                break;
        }
    }

    /**
     * The retry button on the empty view reloads whichever tab is checked, and does nothing while
     * offline. One-key print uses the same guard as a single print.
     */
    @OnClick({R.id.common_empty_view_bt, R.id.my_fragment_task_one_key_print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_empty_view_bt:
                if (NetUtil.isNetworkConnected(getActivity())) {
                    if (mRbMemorandum.isChecked()) {
                        visitGetPagePersonalTemplates();
                    } else {
                        visitGetPrintRecords();
                    }
                }
                break;
            case R.id.my_fragment_task_one_key_print:
                if (mIsPrinting) {
                    return;
                }
                mIsPrinting = true;
                MyApp.PRINTING = true;
                oneKeyPrint();
                break;
        }
    }

    /**
     * While offline it shows the shared network warning and returns. Otherwise it opens
     * TaskTextDialog prefilled with the address (from == 1) or with the tip content (any other
     * value).
     */
    private void showTextDialog(int from, PersonalTemplate personalTemplate) {
        if (!NetUtil.isNetworkConnected(getActivity())) {
            if (null != mDialog && mDialog.isShowing()) {
                return;
            }
            DialogInfo info = new DialogInfo() {
                @Override
                public void LeftBtnClick(View v) {
                    mDialog.dismiss();
                }

                @Override
                public void RightBtnClick(View v) {
                    mDialog.dismiss();
                }
            };
            info.setTitle(getString(R.string.warm_prompt));
            info.setContent(getString(R.string.net_is_disconnect_and_check_net));
            info.setRightBtnInfo(getString(R.string.confirm));
            mDialog = DialogUtil.commonRadioOrDoubleDialog(getActivity(), info, true);
            mDialog.show();
            return;
        }
        TaskTextDialog dialog = new TaskTextDialog();
        Bundle bdl = new Bundle();
        if (from == 1) {
            bdl.putString(Extras.COMMON_TEXT, personalTemplate.getAddress());
        } else {
            bdl.putString(Extras.COMMON_TEXT, personalTemplate.getTipContent());
        }
        dialog.setArguments(bdl);
        dialog.show(getFragmentManager(), TaskTextDialog.class.getName());
        // The listener edits the list element in place before saving, so the row already holds the
        // new text while the server call and the page-1 reload are under way.
        dialog.setListener(content -> {
            if (from == 1) {
                personalTemplate.setAddress(content);
            } else {
                personalTemplate.setTipContent(content);
            }
            visitSavePersonalTemplateAPI(personalTemplate);
            dialog.dismiss();
        });
    }

    /**
     * Returns silently when offline. The template is posted as JSON, and a successful save shows a
     * toast and reloads page 1 of the saved labels.
     */
    private void visitSavePersonalTemplateAPI(PersonalTemplate personalTemplate) {
        if (!NetUtil.isNetworkConnected(getActivity())) {
            return;
        }
        HttpManagerUtil.postProjectHttp("SavePersonalTemplate",
                JsonUtil.object2Json(personalTemplate),
                null, new RequestDataListener() {
                    @Override
                    public void onObjectDataResponse(Object data, Base mData) {
                        if (mData.getResultCode() == 0) {
                            ToastUtil.show(getActivity(), getString(R.string.save_success));
                            mPageNumber = 1;
                            visitGetPagePersonalTemplates();
                        } else {
                            ToastUtil.show(getActivity(), getString(R.string.save_failure));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }

                    @Override
                    public void onListDataResponse(List<?> list, Base mData) {
                    }
                });
    }

    /**
     * A print needs a network connection. When offline, the flags are cleared whether or not a
     * warning dialog was already up, and the new dialog is shown only if none is showing.
     */
    private void print(int position) {
        if (!NetUtil.isNetworkConnected(getActivity())) {
            if (null != mDialog && mDialog.isShowing()) {
                mIsPrinting = false;
                MyApp.PRINTING = false;
                return;
            }
            DialogInfo info = new DialogInfo() {
                @Override
                public void LeftBtnClick(View v) {
                    mDialog.dismiss();
                }

                @Override
                public void RightBtnClick(View v) {
                    mDialog.dismiss();
                }
            };
            info.setTitle(getString(R.string.warm_prompt));
            info.setContent(getString(R.string.net_is_disconnect_and_check_net));
            info.setRightBtnInfo(getString(R.string.confirm));
            mDialog = DialogUtil.commonRadioOrDoubleDialog(getActivity(), info, true);
            mDialog.show();
            mIsPrinting = false;
            MyApp.PRINTING = false;
            return;
        }
        // Only the saved tab renders and prints the label. On the history tab the flags are
        // released and nothing is printed.
        if (mRbMemorandum.isChecked()) {
            mIsDoPrint = true;
            mSelectPersonalTemplate = mSavedLabelList.get(position);
            initPaintView();
        } else {
            mIsPrinting = false;
            MyApp.PRINTING = false;
        }
    }

    /**
     * Reports len printed units against the material code read in doPrint. The response is ignored
     * through EMPTY_REQUEST_DATA_LISTENER.
     */
    private void visitAntiLabelUseage(int len) {
        if (!NetUtil.isNetworkConnected(getContext())) {
            return;
        }
        HttpsManageUtil.getHttp("common/AntiLabelUseage",
                AddParamters.getAntiLabelUseage(mUnverified.getCode(), len),
                null,
                HttpsManageUtil.EMPTY_REQUEST_DATA_LISTENER);
    }

    /**
     * While offline it only warns. On the saved tab a confirmation dialog (not cancelable, unlike
     * the warning) guards the delete. On the history tab the record is deleted at once, without
     * asking.
     */
    private void showHintDialog(int position) {
        if (!NetUtil.isNetworkConnected(getActivity())) {
            if (null != mDialog && mDialog.isShowing()) {
                return;
            }
            DialogInfo info = new DialogInfo() {
                @Override
                public void LeftBtnClick(View v) {
                    mDialog.dismiss();
                }

                @Override
                public void RightBtnClick(View v) {
                    mDialog.dismiss();
                }
            };
            info.setTitle(getString(R.string.warm_prompt));
            info.setContent(getString(R.string.net_is_disconnect_and_check_net));
            info.setRightBtnInfo(getString(R.string.confirm));
            mDialog = DialogUtil.commonRadioOrDoubleDialog(getActivity(), info, true);
            mDialog.show();
            return;
        }
        if (mRbMemorandum.isChecked()) {
            if (null != mDialog && mDialog.isShowing()) {
                return;
            }
            DialogInfo info = new DialogInfo() {
                @Override
                public void LeftBtnClick(View v) {
                    mDialog.dismiss();
                }

                @Override
                public void RightBtnClick(View v) {
                    mDialog.dismiss();
                    // The dialog is dismissed first, and delete then reads the checked tab again
                    // to pick which list and endpoint to use.
                    delete(position);
                }
            };
            info.setTitle(getString(R.string.task_delete_tip));
            info.setContent(getString(R.string.task_delete_content));
            info.setLeftBtnInfo(getString(R.string.cancel));
            info.setRightBtnInfo(getString(R.string.confirm_delete));
            mDialog = DialogUtil.commonRadioOrDoubleDialog(getActivity(), info, false);
            mDialog.show();
        } else {
            delete(position);
        }
    }

    private void delete(int position) {
        if (mRbMemorandum.isChecked()) {
            visitDeletePersonalTemplates(position);
        } else {
            visitDeletePrintRecords(position);
        }
    }

    /**
     * Does nothing unless the saved tab is checked. This lets network callbacks call it on every
     * response without overriding the history view. The history list is always hidden here.
     */
    private void selectSavedLabel() {
        if (!mRbMemorandum.isChecked()) {
            return;
        }
        if (mSavedLabelList.size() > 0) {
            mSavedLabelListView.setVisibility(View.VISIBLE);
            mLoadingLayout.showContent();
        } else {
            mSavedLabelListView.setVisibility(View.GONE);
            mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_task_empty, null, false));
        }
        mPrintHistoryListView.setVisibility(View.GONE);
    }

    /**
     * Mirror of selectSavedLabel for the history tab, using the print-empty layout and always
     * hiding the saved list.
     */
    private void selectPrintHistory() {
        if (!mRbHistory.isChecked()) {
            return;
        }
        if (mPrintHistoryLabelList.size() > 0) {
            mPrintHistoryListView.setVisibility(View.VISIBLE);
            mLoadingLayout.showContent();
        } else {
            mPrintHistoryListView.setVisibility(View.GONE);
            mLoadingLayout.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.my_view_h_print_empty, null, false));
        }
        mSavedLabelListView.setVisibility(View.GONE);
    }

    /**
     * Runs on the background thread that initData starts. It uploads the images of locally stored
     * print records, then the records themselves, and on success clears the local store.
     */
    private void postPrintRecords() {
        PrintRecordOperate printRecordOperate = new PrintRecordOperate(getActivity());
        List<PrintRecord> printRecords = printRecordOperate.getAll();
        if (null == printRecords || printRecords.size() <= 0) {
            return;
        }
        List<PersonalTemplate> personalTemplates = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < printRecords.size(); i++) {
            // A record whose id is "a1" is looked for at PROJECT_PRINTRECORD_FILEPATH + "a1.png".
            // Only records whose image exists are added, and they are added to both lists
            // together, so index i in files and index i in personalTemplates refer to the same
            // record.
            File file = new File(GlobalConfig.PROJECT_PRINTRECORD_FILEPATH + printRecords.get(i).getId() + ".png");
            if (file.exists()) {
                files.add(file);
                personalTemplates.add(JsonUtil.json2Object(printRecords.get(i).getJson(), PersonalTemplate.class));
            }
        }
        // Returns when no stored record has an image file, so no upload is attempted.
        if (files.size() == 0) {
            return;
        }
        RequestDataListener listener = new RequestDataListener() {
            @Override
            public void onListDataResponse(List<?> list, Base mData) {

                if (mData.getResultCode() == 0) {
                    ArrayList<String> array = (ArrayList<String>) list;
                    // Thumbnail URLs are matched to templates by index. They are applied only when
                    // the server returns exactly one URL per uploaded file; otherwise the
                    // templates are sent with their thumbnail fields unchanged.
                    if (array != null && array.size() == files.size()) {
                        for (int i = 0; i < personalTemplates.size(); i++) {
                            personalTemplates.get(i).setThumbnailUrl(array.get(i));
                        }
                    }

                    // The records are saved whether or not the thumbnail URLs were applied. On
                    // success deleteAll clears every local row, including rows that were skipped
                    // above because they had no image, and then each uploaded file is deleted.
                    HttpManagerUtil.postProjectHttp("SavePrintRecords", JsonUtil.object2Json(personalTemplates),
                            null, new RequestDataListener() {
                                @Override
                                public void onObjectDataResponse(Object data, Base mData) {
                                    if (mData.getResultCode() == 0) {
                                        printRecordOperate.deleteAll();
                                        for (int i = 0; i < files.size(); i++) {
                                            files.get(i).delete();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {

                                }

                                @Override
                                public void onListDataResponse(List<?> list, Base mData) {

                                }
                            });
                }
            }

            @Override
            public void onObjectDataResponse(Object data, Base mData) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        };

        HttpManagerUtil.postArrayPictures("UpdateImages", files,
                null, String.class, listener);

    }

    /**
     * Posts the template that was just printed as a print record. It is called from the print
     * worker thread, and the response is ignored.
     */
    private void visitSavePrintRecord() {
        HttpManagerUtil.postProjectHttp("SavePrintRecord",
                JsonUtil.object2Json(mSelectPersonalTemplate),
                null,
                HttpsManageUtil.EMPTY_REQUEST_DATA_LISTENER);
    }

    /**
     * Safe to call from a worker thread, since the message is handled on printHandler's thread.
     * The what value 201 is the one case handleMessage reads.
     */
    private void SendMessage(String info) {
        Message message = printHandler.obtainMessage();
        message.what = 201;
        message.obj = info;
        printHandler.sendMessage(message);
    }

    /**
     * Only event types 1124 and 1156 reload the data, and every other type, or a null event, is
     * ignored.
     */
    @Subscribe
    public void onEvent(DataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getEventType()) {
            case 1124:
            case 1156:
                initData();
                break;
        }
    }

    /**
     * When offline it shows the layout's empty state and returns. When online it uploads any
     * pending offline print records and, at the same time, loads the tab that is currently
     * checked.
     */
    private void initData() {
        // 断网
        if (!NetUtil.isNetworkConnected(getActivity())) {
            mLoadingLayout.showEmpty();
            return;
        }
        mLoadingLayout.showContent();
        // 网络连接--传送离线任务
        new Thread(new Runnable() {
            @Override
            public void run() {
                postPrintRecords();
            }
        }).start();
        if (mRbMemorandum.isChecked()) {
            mPageNumber = 1;
            visitGetPagePersonalTemplates();
        } else {
            visitGetPrintRecords();
        }
    }

    /**
     * Sizes mPaintView from the template's width, height and auto flag before the content is
     * parsed. The margin is 10 in auto mode and 3 otherwise. For example, a length of 50 in auto
     * mode passes 40 to mmTpx for the view width.
     */
    private void initPaintView() {
        mProjectPageVO = null;
        mProjectPageVO = new ProjectPageVO();
        mPaintView.removeAllViews();

        mProjectPageVO.setProjectPageVOPortionData(mSelectPersonalTemplate.getWidth(), mSelectPersonalTemplate.getHeight(),
                mSelectPersonalTemplate.isAuto());// 纸张模式

        mPaintView.setAuto(mProjectPageVO.isAuto());
        int widthSpace = mProjectPageVO.isAuto() ? 10 : 3;
        mPaintView.setWidthSpace(widthSpace);
        int width = (int) DensityUtil.mmTpx(mProjectPageVO.getLength() - widthSpace);
        mPaintView.setWidth(width);

        loadTemporaryProject(mSelectPersonalTemplate.getContent());
    }

    /**
     * Parses the template content and applies its paper type, border and padding to mPaintView,
     * then loads its sprites. Empty content, or content that fails to parse, releases the print
     * flags without printing.
     */
    private void loadTemporaryProject(String mContent) {
        if (StringUtil.isEmpty(mContent)) {
            mIsPrinting = false;
            MyApp.PRINTING = false;
            return;
        }
        // 网页版返回数据
        try {
            mProjectPageVO = (ProjectPageVO) JsonUtil.json2Object(mContent, new TypeToken<ProjectPageVO>() {
            }.getType());
        } catch (IOException e) {
            ToastUtil.show(getActivity(), getString(R.string.open_project_fail));
            e.printStackTrace();
            mIsPrinting = false;
            MyApp.PRINTING = false;
            return;
        }
        // 设置可离性
        mPaintView.setPaperProfessionType(mProjectPageVO.getPaperProfessionType());
        mPaintView.setAuto(mProjectPageVO.isAuto());
        mPaintView.setPadding(mProjectPageVO.getPaddingLeft(), mProjectPageVO.getPaddingRight());

        // 设置paintView边框
        int border = mProjectPageVO.getBorderPosition();// 边框
        // Border type 0 means no frame. Type 1 uses the mGeneralBorder drawable at borderPosition
        // - 1, so position 3 picks the third entry, and valid positions are 0 to 10 because the
        // array has ten entries. Any other type clears the background and hands the position to
        // setFramePosition.
        if (mProjectPageVO.getBorder() == 0) {// 无边框
            setPaintViewFrame(0, -1);
            mPaintView.setFramePosition(-1);
        } else if (mProjectPageVO.getBorder() == 1) {// 通用边框
            if (border == 0) {// 无
                setPaintViewFrame(0, -1);
            } else {
                setPaintViewFrame(1, mGeneralBorder[border - 1]);
            }
            mPaintView.setFramePosition(-1);
        } else {// 胶带边框
            setPaintViewFrame(2, -1);
            mPaintView.setFramePosition(border);
        }

        // The positions 14, 15 and 19 take this padding only with border type 2, while 17/20 and
        // 16/21 match whatever the border type is. For example, type 2 with position 14 gives
        // setPadding(50, 0), and type 1 with position 3 falls through to setPadding(1, 1, 1, 1).
        if (mProjectPageVO.getBorder() == 2 && (border == 14 || border == 15 || border == 19)) { // 横截绳索留白
            mPaintView.setPadding(50, 0);
        } else if (border == 17 || border == 20) {// LOVE边框留白
            mPaintView.setPadding(60, 30);
        } else if (border == 16 || border == 21) {// 两侧绳索留白
            mPaintView.setPadding(50, 50);
        } else {
            mPaintView.setPadding(1, 1, 1, 1);
        }

        List<SpriteJsonVO> spriteJsonVOList = mProjectPageVO.getSpriteJsonVOList();
        mPaintView.loadPaintViewBySpriteJsonData(spriteJsonVOList);

        // doPrint is posted to this thread's Handler 100 ms later, instead of being called
        // directly, so it runs after the current message has finished loading the sprites into the
        // view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doPrint();
            }
        }, 100);
    }

    /**
     * Stores the border type in mProjectPageVO. A backgroundId of -1 clears the view's background,
     * and any other value is used as a drawable resource.
     */
    private void setPaintViewFrame(int borderPosition, int backgroundId) {
        mProjectPageVO.setBorder(borderPosition);
        if (backgroundId == -1) {
            mPaintView.setBackground(null);
        } else {
            mPaintView.setBackgroundResource(backgroundId);
        }
    }

    /**
     * Runs on the main thread. With no printer property, or no connected Bluetooth link, it opens
     * ConnectPrinterActivity and gives up this print. The printer state is then read and posted as
     * event 1132. If a tip is needed it is shown as a toast, and the print stops only when
     * IsCanPrint is false.
     */
    private void doPrint() {
        // 打印机是否连接
        bluetoothUtils = ((MyApp) getActivity().getApplication()).getBluetoothUtils();
        if (MyApp.printerProperty == null || bluetoothUtils == null
                || bluetoothUtils.getState() != BluetoothUtils.STATE_CONNECTED) {// 蓝牙未连接
            Intent intent = new Intent(getActivity(), ConnectPrinterActivity.class);// 连接打印机界面
            startActivity(intent);
            mIsPrinting = false;
            MyApp.PRINTING = false;
            return;
        }

        final TelmetoPrintUtils newBluePrintUtils = ((MyApp) getActivity().getApplication()).getNewBluePrintUtils();
        PrinterStateInfo mPrinterStateInfo = new PrinterStateInfo();
        newBluePrintUtils.GetState(mPrinterStateInfo);
        EventBusUtils.postDataEvent(mPrinterStateInfo, 1132);
        if (mPrinterStateInfo.IsNeedTip) {
            if (!mPrinterStateInfo.IsCanPrint) {
                SendMessage(getContext().getString(mPrinterStateInfo.Message));
                mIsPrinting = false;
                MyApp.PRINTING = false;
                return;
            } else {
                SendMessage(getContext().getString(mPrinterStateInfo.Message));
            }
        }

        // The material read from the printer replaces mUnverified. When the code is empty or the
        // height is not positive, initDefault fills it in before the user id and printer serial
        // are attached.
        newBluePrintUtils.getMaterialId(mUnverified);
        if (StringUtil.isEmpty(mUnverified.getCode()) || mUnverified.getHeight() <= 0) {
            mUnverified.initDefault();
        }
        mUnverified.setUserId(SharedPreferencesSetting.getString("custom_uuid"));
        mUnverified.setPrinterSn(SharedPreferencesSetting.getString("printer_sn"));
        // Printing continues only when the material serial starts with the literal "150". Any
        // other value releases the flags and shows the material error.
        if (!mUnverified.getSn().startsWith("150")) {
            mIsPrinting = false;
            MyApp.PRINTING = false;
            ToastUtil.show(getActivity(), getString(R.string.material_error));
            return;
        }
        // For material types 1 and 129 the template width must equal the material width. A
        // mismatch shows a size warning and cancels the print, and if a dialog is already showing
        // it cancels without a new one.
        if ((mUnverified.getType() == 1 || mUnverified.getType() == 129) && mUnverified.getWidth() != mSelectPersonalTemplate.getWidth()) {
            if (null != mDialog && mDialog.isShowing()) {
                mIsPrinting = false;
                MyApp.PRINTING = false;
                return;
            }
            DialogInfo info = new DialogInfo() {
                @Override
                public void LeftBtnClick(View v) {
                    mDialog.dismiss();
                }

                @Override
                public void RightBtnClick(View v) {
                    mDialog.dismiss();
                }
            };
            info.setTitle(getString(R.string.warm_prompt));
            info.setContent(getString(R.string.size_different));
            info.setRightBtnInfo(getString(R.string.confirm));
            mDialog = DialogUtil.commonRadioOrDoubleDialog(getActivity(), info, true);
            mDialog.show();
            mIsPrinting = false;
            MyApp.PRINTING = false;
            return;
        }
        // Marks the printing row in the saved list. The worker clears the mark with notifyItem(-1)
        // once the printer has answered.
        mSavedLabelAdapter.notifyItem(mSelectPosition);
        // 获取标签信息
        final ArrayList<Bitmap> userBitmaps = new ArrayList<>();// 打印图片集合
        // The label bitmap is captured here, on the main thread, before the worker starts, because
        // the worker must not touch the views.
        userBitmaps.add(mPaintView.loadBitmapFromView());// 获取标签图片
        // 耗时操作放到子线程
        Runnable printTask = new Runnable() {
            @Override
            public void run() {
                if (null == newBluePrintUtils) {
                    return;
                }
                try {
                    // printerProperty is checked again on the worker thread, and 15 is used when
                    // it has become null since the connection check.
                    int printerType = null == MyApp.printerProperty ? 15 : MyApp.printerProperty.getPrinterType();

                    // 打印
                    int printerDensity = SharedPreferencesSetting.getInt("set_print_density", 2);
                    boolean isPrintSafety = false;
                    // DoPrint blocks this worker until the job is sent. The flag argument is true
                    // for material types 1 and 129, and the last argument is 182 when mPaintView
                    // has no type-2 sprite and 125 when it has one.
                    newBluePrintUtils.DoPrint(mSelectPersonalTemplate.isAuto(), 12, mUnverified.getWidth(), 1, printerType, printerDensity, 1, 0, DensityUtil.getDensityDpi(), 0, 0, false, isPrintSafety, 0, userBitmaps,
                            (mUnverified.getType() == 1 || mUnverified.getType() == 129), mPaintView.getByTypeBaseSprite(2) == null ? 182 : 125);

                    StringBuilder resultMessage = new StringBuilder();
                    StringBuilder printCount = new StringBuilder();
                    StringBuilder length = new StringBuilder();
                    // GetPrintResult fills the three builders. The guard flags are cleared right
                    // after, so another print may start while the toast and uploads below are
                    // still running.
                    newBluePrintUtils.GetPrintResult(printCount, length, resultMessage);
                    mIsPrinting = false;
                    MyApp.PRINTING = false;
                    // 改变item背景色
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSavedLabelAdapter.notifyItem(-1);
                        }
                    });
                    if (!StringUtil.isEmpty(resultMessage.toString())) {
                        SendMessage(resultMessage.toString());
                    }
                    // The count uses length by default, but printCount for types 1 and 129. For
                    // example, with length "3" and printCount "2", type 1 counts 2 and any other
                    // type counts 3. Text that is not a number throws, and the catch below clears
                    // the flags.
                    int printCount1 = StringUtil.isEmpty(length) ? 0 : Integer.parseInt(length.toString());

                    if (mUnverified.getType() == 1 || mUnverified.getType() == 129) {
                        printCount1 = StringUtil.isEmpty(printCount) ? 0 : Integer.parseInt(printCount.toString());
                    }

                    // Usage and the print record are uploaded only when something printed and the
                    // device is online. visitAntiLabelUseage checks the network again by itself.
                    if (NetUtil.isNetworkConnected(getActivity()) && printCount1 > 0) {// 打印成功
                        // 上传反扫
                        visitAntiLabelUseage(printCount1);
                        visitSavePrintRecord();
                    }
                } catch (Exception e) {
                    mIsPrinting = false;
                    MyApp.PRINTING = false;
                }

            }
        };
        new Thread(printTask).start();
    }

    //循环位置
    private int position = 0;

    /**
     * Runs the connection, printer-state and material checks once for the whole batch, with the
     * same rules as doPrint. The width check is not a dialog here: handlePosition skips each
     * template whose width does not match.
     */
    private void oneKeyPrint() {
        if (!NetUtil.isNetworkConnected(getActivity())) {
            if (null != mDialog && mDialog.isShowing()) {
                mIsPrinting = false;
                MyApp.PRINTING = false;
                return;
            }
            DialogInfo info = new DialogInfo() {
                @Override
                public void LeftBtnClick(View v) {
                    mDialog.dismiss();
                }

                @Override
                public void RightBtnClick(View v) {
                    mDialog.dismiss();
                }
            };
            info.setTitle(getString(R.string.warm_prompt));
            info.setContent(getString(R.string.net_is_disconnect_and_check_net));
            info.setRightBtnInfo(getString(R.string.confirm));
            mDialog = DialogUtil.commonRadioOrDoubleDialog(getActivity(), info, true);
            mDialog.show();
            mIsPrinting = false;
            MyApp.PRINTING = false;
            return;
        }
        // 打印机是否连接
        bluetoothUtils = ((MyApp) getActivity().getApplication()).getBluetoothUtils();
        if (MyApp.printerProperty == null || bluetoothUtils == null
                || bluetoothUtils.getState() != BluetoothUtils.STATE_CONNECTED) {// 蓝牙未连接
            Intent intent = new Intent(getActivity(), ConnectPrinterActivity.class);// 连接打印机界面
            startActivity(intent);
            mIsPrinting = false;
            MyApp.PRINTING = false;
            return;
        }

        final TelmetoPrintUtils newBluePrintUtils = ((MyApp) getActivity().getApplication()).getNewBluePrintUtils();
        PrinterStateInfo mPrinterStateInfo = new PrinterStateInfo();
        newBluePrintUtils.GetState(mPrinterStateInfo);
        EventBusUtils.postDataEvent(mPrinterStateInfo, 1132);
        if (mPrinterStateInfo.IsNeedTip) {
            if (!mPrinterStateInfo.IsCanPrint) {
                SendMessage(getContext().getString(mPrinterStateInfo.Message));
                mIsPrinting = false;
                MyApp.PRINTING = false;
                return;
            } else {
                SendMessage(getContext().getString(mPrinterStateInfo.Message));
            }
        }

        newBluePrintUtils.getMaterialId(mUnverified);
        if (StringUtil.isEmpty(mUnverified.getCode()) || mUnverified.getHeight() <= 0) {
            mUnverified.initDefault();
        }
        mUnverified.setUserId(SharedPreferencesSetting.getString("custom_uuid"));
        mUnverified.setPrinterSn(SharedPreferencesSetting.getString("printer_sn"));
        if (!mUnverified.getSn().startsWith("150")) {
            mIsPrinting = false;
            MyApp.PRINTING = false;
            ToastUtil.show(getActivity(), getString(R.string.material_error));
            return;
        }
        position = 0;
        handlePosition();

    }

    /**
     * Drives the batch over mSavedLabelList, using position as the cursor, and clears the guard
     * flags once the cursor reaches the list size. An empty list therefore finishes at once. For
     * example, with widths 12, 24, 12 on type-1 material of width 12, rows 0 and 2 print and row 1
     * is skipped.
     */
    private void handlePosition(){
        //循环结束，重置标识
        if(position == mSavedLabelList.size()){
            mIsPrinting = false;
            MyApp.PRINTING = false;
            return;
        }
        // position is advanced before the print starts, so each later call, whether from a skip, a
        // parse failure or the delay after printing, takes the following row.
        mSelectPersonalTemplate = mSavedLabelList.get(position);
        //开启下一次循环
        position++;
        Log.e("position","---------------"+position);
        // A skipped row recurses straight into the next one, so a long run of mismatched widths
        // adds one stack frame per row.
        if ((mUnverified.getType() == 1 || mUnverified.getType() == 129) && mUnverified.getWidth() != mSelectPersonalTemplate.getWidth()) {
            //进行下一次循环
            Log.e("TaskFragment","111111111111");
            handlePosition();
            return;
        }

        //      利用预览编辑页面进行每个内容打印
        oneKeyPreviewPrint();
    }

    /**
     * Draws mSelectPersonalTemplate into mPaintView the same way initPaintView and
     * loadTemporaryProject do. The difference is that a template which cannot be drawn moves the
     * batch on, instead of ending the print.
     */
    private void oneKeyPreviewPrint() {
        mProjectPageVO = null;
        mProjectPageVO = new ProjectPageVO();
        mPaintView.removeAllViews();

        mProjectPageVO.setProjectPageVOPortionData(mSelectPersonalTemplate.getWidth(), mSelectPersonalTemplate.getHeight(),
                mSelectPersonalTemplate.isAuto());// 纸张模式

        mPaintView.setAuto(mProjectPageVO.isAuto());
        int widthSpace = mProjectPageVO.isAuto() ? 10 : 3;
        mPaintView.setWidthSpace(widthSpace);
        int width = (int) DensityUtil.mmTpx(mProjectPageVO.getLength() - widthSpace);
        mPaintView.setWidth(width);

        String mContent = mSelectPersonalTemplate.getContent();
        // An empty template content is skipped without printing it, and the next template is
        // taken.
        if (StringUtil.isEmpty(mContent)) {
            handlePosition();
            return;
        }
        // 网页版返回数据
        try {
            mProjectPageVO = (ProjectPageVO) JsonUtil.json2Object(mContent, new TypeToken<ProjectPageVO>() {
            }.getType());
        } catch (IOException e) {
            // The toast reports the bad template, and the batch then carries on with the next one
            // instead of stopping.
            ToastUtil.show(getActivity(), getString(R.string.open_project_fail));
            e.printStackTrace();
            handlePosition();
            return;
        }
        // 设置可离性
        mPaintView.setPaperProfessionType(mProjectPageVO.getPaperProfessionType());
        mPaintView.setAuto(mProjectPageVO.isAuto());
        mPaintView.setPadding(mProjectPageVO.getPaddingLeft(), mProjectPageVO.getPaddingRight());

        // 设置paintView边框
        int border = mProjectPageVO.getBorderPosition();// 边框
        if (mProjectPageVO.getBorder() == 0) {// 无边框
            setPaintViewFrame(0, -1);
            mPaintView.setFramePosition(-1);
        } else if (mProjectPageVO.getBorder() == 1) {// 通用边框
            if (border == 0) {// 无
                setPaintViewFrame(0, -1);
            } else {
                setPaintViewFrame(1, mGeneralBorder[border - 1]);
            }
            mPaintView.setFramePosition(-1);
        } else {// 胶带边框
            setPaintViewFrame(2, -1);
            mPaintView.setFramePosition(border);
        }

        if (mProjectPageVO.getBorder() == 2 && (border == 14 || border == 15 || border == 19)) { // 横截绳索留白
            mPaintView.setPadding(50, 0);
        } else if (border == 17 || border == 20) {// LOVE边框留白
            mPaintView.setPadding(60, 30);
        } else if (border == 16 || border == 21) {// 两侧绳索留白
            mPaintView.setPadding(50, 50);
        } else {
            mPaintView.setPadding(1, 1, 1, 1);
        }

        List<SpriteJsonVO> spriteJsonVOList = mProjectPageVO.getSpriteJsonVOList();
        mPaintView.loadPaintViewBySpriteJsonData(spriteJsonVOList);

        // Same 100 ms handoff as the single print, posted on the thread that called this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                oneKeyDoPrint();
            }
        }, 100);
    }

    /**
     * Prints the bitmap already drawn for the current batch row with the same DoPrint arguments as
     * doPrint, reusing the mUnverified read once by oneKeyPrint. It does not clear the guard flags
     * after a successful print, because the batch is still running until handlePosition reaches
     * the end.
     */
    private void oneKeyDoPrint() {
        final TelmetoPrintUtils newBluePrintUtils = ((MyApp) getActivity().getApplication()).getNewBluePrintUtils();
        // 获取标签信息: drawn here, on the thread that owns the views (sprites set their background
        // while drawing, which a worker thread may not do)
        final ArrayList<Bitmap> userBitmaps = new ArrayList<>();// 打印图片集合
        userBitmaps.add(mPaintView.loadBitmapFromView());// 获取标签图片
        // 耗时操作放到子线程
        Runnable printTask = new Runnable() {
            @Override
            public void run() {
                if (null == newBluePrintUtils) {
                    return;
                }
                try {
                    int printerType = null == MyApp.printerProperty ? 15 : MyApp.printerProperty.getPrinterType();

                    // 打印
                    int printerDensity = SharedPreferencesSetting.getInt("set_print_density", 2);
                    boolean isPrintSafety = false;
                    newBluePrintUtils.DoPrint(mSelectPersonalTemplate.isAuto(), 12, mUnverified.getWidth(), 1, printerType, printerDensity, 1, 0, DensityUtil.getDensityDpi(), 0, 0, false, isPrintSafety, 0, userBitmaps,
                            (mUnverified.getType() == 1 || mUnverified.getType() == 129), mPaintView.getByTypeBaseSprite(2) == null ? 182 : 125);

                    StringBuilder resultMessage = new StringBuilder();
                    StringBuilder printCount = new StringBuilder();
                    StringBuilder length = new StringBuilder();
                    newBluePrintUtils.GetPrintResult(printCount, length, resultMessage);

                    if (!StringUtil.isEmpty(resultMessage.toString())) {
                        SendMessage(resultMessage.toString());
                    }

                    // The worker thread has no looper of its own, so the next row is posted to the
                    // main looper. That is the thread handlePosition needs, because it redraws
                    // views. The 2 s delay spaces one print from the next.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handlePosition();
                        }
                    },2000);

                } catch (Exception e) {
                    // Any exception ends the whole batch, with the cursor left where it was. The
                    // next one-key print resets it to 0.
                    mIsPrinting = false;
                    MyApp.PRINTING = false;
                }

            }
        };
        new Thread(printTask).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 of the saved labels, whichever tab is checked. On first
        // display this runs in addition to the load in initData.
        mPageNumber = 1;
        visitGetPagePersonalTemplates();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the register in onCreateView, so events stop once the fragment leaves its
        // activity.
        EventBusUtils.unregister(this);
    }

    /**
     * 启动等待界面
     */
    public void startProgressBar() {
        // Only a BaseActivity host shows the bar. With a null activity or any other host this does
        // nothing.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startProgressBar("");
        }
    }

    /**
     * 关闭等待界面
     */
    public void closeProgressBar() {
        // Does nothing under the same conditions as startProgressBar, so every call to start can
        // be matched by a call to close.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeProgressBar();
        }
    }
}
