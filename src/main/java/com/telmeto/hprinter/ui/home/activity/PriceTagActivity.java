/*
 * Lists label templates by category. The category list comes from a string array, and choosing a
 * category loads its system templates from the server into a second list, with a LoadingLayout
 * switching between loading, content and empty. Tapping a template reads the loaded material from
 * a connected printer, or uses defaults. When online it fetches the full template by id, then
 * opens EditTemplateActivity with the template and material. mRequestPosition makes sure only the
 * latest category request updates the list.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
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
import com.telmeto.hprinter.ui.home.adapter.PriceTagClassAdapter;
import com.telmeto.hprinter.ui.home.adapter.PriceTagDataAdapter;
import com.telmeto.hprinter.utils.ListUtils;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.StringUtil;

import java.util.List;

public class PriceTagActivity extends BaseActivity {
    @BindView(R.id.my_activity_price_tag_class_rl)
    RecyclerView mRvClass;
    @BindView(R.id.my_activity_price_loading)
    LoadingLayout mLlEmpty;
    @BindView(R.id.my_activity_price_tag_rv)
    RecyclerView
            mRvClassData;
    private PriceTagClassAdapter mClassAdapter;
    private PriceTagDataAdapter mDataAdapter;
    /**
     * Category names sent as the server filter and indexed by the category position, so that
     * position must be 0 or 1.
     */
    private String[] mClassName = {"价格标签", "珠宝标签"};
    private Unverified mUnverified = new Unverified();
    /**
     * Position of the most recent category request; list responses for any other position are
     * dropped.
     */
    private int mRequestPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_price_tag);
        // bind must come before initVariables, which uses the bound views.
        ButterKnife.bind(this);
        initVariables();
        initListener();
        // The first category is loaded as soon as the screen opens.
        getSystemTemplates(0);
    }

    @OnClick({R.id.my_activity_price_tag_back, R.id.common_empty_view_bt})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.my_activity_price_tag_back) {
            finish();
        } else if (id == R.id.common_empty_view_bt) {
            // Reloads whichever category is currently selected.
            getSystemTemplates(mClassAdapter.getSelectedPosition());
        }

    }

    private void initVariables() {
        // Starts in the loading state; showDataEmptyHint replaces it after the first response or
        // failure.
        mLlEmpty.showLoading();
        mRvClass.setLayoutManager(new LinearLayoutManager(this));
        mRvClassData.setLayoutManager(new LinearLayoutManager(this));
        mClassAdapter = new PriceTagClassAdapter();
        mDataAdapter = new PriceTagDataAdapter();
        mRvClass.setAdapter(mClassAdapter);
        mRvClassData.setAdapter(mDataAdapter);
        mClassAdapter.addDataList(ListUtils.convertToList(getResources().getStringArray(R.array.price_tags)));
    }

    private void initListener() {
        mClassAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getSystemTemplates(position);
            }
        });
        mDataAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                jumpToEditTemplate(position);
            }
        });
    }

    private void jumpToEditTemplate(int position) {
        BluetoothUtils bluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
        // state 3: printer connected
        if (MyApp.printerProperty != null && bluetoothUtils != null && bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED) {
            ((MyApp) getApplication()).getNewBluePrintUtils().getMaterialId(mUnverified);
        }
        if (StringUtil.isEmpty(mUnverified.getCode()) || mUnverified.getHeight() <= 0) {
            mUnverified.initDefault();
        }
        // Offline, the list item is passed on as it is. Online, the full template is fetched by id
        // and the editor opens only on result code 0; a failure leaves the user on this screen.
        if (!NetUtil.isNetworkConnected(this)) {
            toEditTemplateActivity(mDataAdapter.getItem(position));
        } else {
            HttpManagerUtil.getHttp("GetSystemTemplate", AddParamters.getSystemTemplate(mDataAdapter.getItem(position).getId()), SystemTemplate.class, new RequestDataListener() {
                @Override
                public void onObjectDataResponse(Object o, Base base) {
                    if (base.getResultCode() == 0) {
                        toEditTemplateActivity((SystemTemplate) o);
                    }
                }

                @Override
                public void onListDataResponse(List<?> datas, Base base) {

                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }

    }

    private void toEditTemplateActivity(SystemTemplate systemTemplate) {
        Intent intent = new Intent(this, EditTemplateActivity.class);
        intent.putExtra("systemTemplate", systemTemplate);
        intent.putExtra("unverified", mUnverified);
        startActivity(intent);
    }


    private void getSystemTemplates(int position) {
        mRequestPosition = position;
        // position is captured by the listener, so each response knows which category it was
        // requested for.
        HttpManagerUtil.getArrayHttp("GetSystemTemplates", AddParamters.getSystemTemplates(PrinterProperty.PRINTER_TYPE_H, mClassName[position], ""), SystemTemplate.class, new RequestDataListener() {
            @Override
            public void onObjectDataResponse(Object o, Base base) {

            }

            @Override
            public void onListDataResponse(List<?> datas, Base base) {
                // For example, tap category 0 and then 1: the late reply for 0 sees
                // mRequestPosition 1 and is dropped, so the list never shows the wrong category.
                if (position != mRequestPosition) {
                    return;
                }
                mDataAdapter.setTagType(position);
                mDataAdapter.changeDataList(datas);
                showDataEmptyHint();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the list keeps its previous data, and the hint reflects whatever is
                // already there.
                showDataEmptyHint();
            }
        });
    }

    /**
     * Shows the content when the adapter holds any item, otherwise the empty view.
     */
    private void showDataEmptyHint() {
        if (mDataAdapter.getDataList().size() > 0) {
            mLlEmpty.showContent();
        } else {
            mLlEmpty.showEmpty();
        }
    }
}
