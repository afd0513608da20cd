/*
 * Shows the server's system templates for one category and opens the template editor when an
 * item's edit view is tapped. onCreate reads the header text and category index from the intent,
 * wires the views, attaches the adapter and then requests the list. The loading layout stays in
 * its loading state until showDataEmptyHint picks content or empty, either after the response or
 * at once when offline. An edit tap reads material data into mUnverified when a printer is
 * connected, falls back to defaults, then passes the template to EditTemplateActivity.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.model.SystemTemplate;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.widget.LoadingLayout;
import com.telmeto.hprinter.ui.home.adapter.FamilyLifeEditAdapter;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.StringUtil;

import java.util.List;

/**
 * 首页模板列表
 */
public class LeisureColumnsActivity extends BaseActivity implements BaseRcvAdapter.OnItemClickListener {

    /**
     * Selects an entry of mTitles and comes from the "index" extra, so it must lie in 0..3.
     */
    private int mIndex = 0;

    private FamilyLifeEditAdapter mEditAdapter;

    private RecyclerView mEditRecyclerView;

    /**
     * One instance shared by all edit taps: refilled on each tap and passed to the editor as the
     * "unverified" extra.
     */
    private Unverified mUnverified = new Unverified();
    /**
     * Shown only as the header title and never sent to the server.
     */
    private String mParame;
    /**
     * Category names used as the query value. For example, an index of 2 requests the third entry.
     */
    private String[] mTitles = new String[]{"居家生活", "办公标识", "母婴亲子", "趣味手帐"};

    private LoadingLayout mLoadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_leisure_columns);
        initView();
        // The adapter must exist before the request, because the response callbacks and
        // showDataEmptyHint read mEditAdapter.
        initEditAdapter();
        visitGetSystemTemplates();
    }


    private void initView() {
        Intent intent = getIntent();
        mParame = intent.getStringExtra(Extras.COLUMN_NAVIGATION);
        mIndex = intent.getIntExtra("index", 0);
        ImageView backIv = findViewById(R.id.my_activity_leisure_columns_back_iv);
        TextView titleTv = findViewById(R.id.my_activity_leisure_columns_title_tv);
        titleTv.setText(mParame);
        mEditRecyclerView = findViewById(R.id.my_activity_leisure_columns_edit_rv);
        mLoadingLayout = findViewById(R.id.my_activity_leisure_columns_loading);
        mLoadingLayout.showLoading();
        // The retry button on the empty view repeats the whole list request.
        Button refreshBtn = findViewById(R.id.common_empty_view_bt);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visitGetSystemTemplates();
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initEditAdapter() {
        mEditAdapter = new FamilyLifeEditAdapter(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mEditRecyclerView.setLayoutManager(layoutManager);
        mEditRecyclerView.setAdapter(mEditAdapter);
        mEditAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Only the edit view id is handled, so taps on other child views do nothing.
        switch (view.getId()) {
        // 模板的编辑和制作
        case R.id.my_adapter_family_life_edit_v:
            BluetoothUtils bluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
            // state 3: printer connected
            boolean connect = (MyApp.printerProperty != null) && (bluetoothUtils != null) && (bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED);
            if (connect) {
                ((MyApp) getApplication()).getNewBluePrintUtils().getMaterialId(mUnverified);
            }
            // The editor always receives usable values: a blank code or a height of 0 resets the
            // object to its defaults.
            if (StringUtil.isEmpty(mUnverified.getCode()) || mUnverified.getHeight() <= 0) {
                mUnverified.initDefault();
            }

            final SystemTemplate template = (SystemTemplate) mEditAdapter.getDataList().get(position);
            // When offline, the list item itself goes to the editor without being fetched again.
            if (!NetUtil.isNetworkConnected(this)) {
                Intent editIntent = new Intent(this, EditTemplateActivity.class);
                editIntent.putExtra("systemTemplate", template);
                editIntent.putExtra("unverified", mUnverified);
                startActivity(editIntent);
                return;
            }
            startProgressBar();
            // When online, the template is fetched again by id, and the response object replaces
            // the list item in the intent.
            HttpManagerUtil.getHttp("GetSystemTemplate",
                    AddParamters.getSystemTemplate(template.getId()), SystemTemplate.class, new RequestDataListener() {
                        @Override
                        public void onObjectDataResponse(Object object, Base base) {
                            closeProgressBar();
                            // A non-zero result code only closes the progress bar, and the editor
                            // is not opened.
                            if (base.getResultCode() == 0) {
                                Intent editIntent = new Intent(LeisureColumnsActivity.this,
                                        EditTemplateActivity.class);
                                editIntent.putExtra("systemTemplate", (SystemTemplate) object);
                                editIntent.putExtra("unverified", mUnverified);
                                startActivity(editIntent);
                            }
                        }

                        @Override
                        public void onListDataResponse(List<?> list, Base base) {

                        }

                        @Override
                        public void onFailure(String result) {
                            // On failure the progress bar closes and nothing else happens.
                            closeProgressBar();
                        }
                    });

            break;
        default:
            break;
        }
    }

    /**
     * 获取模板集合
     */
    private void visitGetSystemTemplates() {
        // Without network the adapter keeps its current list, which is empty on first load, so the
        // empty view shows.
        if (!NetUtil.isNetworkConnected(this)) {
            showDataEmptyHint();
            return;
        }
        HttpManagerUtil.getArrayHttp("GetSystemTemplates",
                AddParamters.getSystemTemplates(PrinterProperty.PRINTER_TYPE_H, mTitles[mIndex], ""),
                SystemTemplate.class, new RequestDataListener() {
                    @Override
                    public void onObjectDataResponse(Object object, Base base) {
                        // do nothing
                    }

                    @Override
                    public void onListDataResponse(List<?> list, Base base) {
                        // Replaces the adapter's whole list with the response and then chooses the
                        // view state.
                        mEditAdapter.changeDataList(list);
                        showDataEmptyHint();
                    }

                    @Override
                    public void onFailure(String result) {
                        // A failed request keeps the previous list, so earlier content stays
                        // visible.
                        showDataEmptyHint();
                    }
                });
    }

    private void showDataEmptyHint() {
        // Content is shown when at least one template is present, otherwise the empty view with
        // its retry button.
        if (mEditAdapter.getDataList().size() > 0) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
    }
}
