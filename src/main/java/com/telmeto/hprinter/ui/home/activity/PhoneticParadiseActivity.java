/*
 * Shows a list of pinyin classes loaded from the server and opens a detail screen for the tapped
 * item. onCreate builds the views, wires the adapter, then calls visitGetPinyinAPI. That method
 * requests "GetPinyin" as a list of PinYinClass. Every outcome, whether offline, failed or
 * successful, ends in showDataEmptyHint, which switches the LoadingLayout between content and
 * empty by the adapter's size. The empty view's button runs the request again.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.PinYinClass;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.widget.LoadingLayout;
import com.telmeto.hprinter.ui.home.adapter.PhoneticParadiseAdapter;
import com.telmeto.hprinter.utils.NetUtil;

import java.util.List;

/**
 * ** 拼音乐园 **
 */
public class PhoneticParadiseActivity extends BaseActivity {

    private RecyclerView mRecyclerView;

    private PhoneticParadiseAdapter mAdapter;
    private LoadingLayout mLlEmpty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_phonetic_paradise);
        // initView must run before initData, because initData uses mRecyclerView and mAdapter,
        // which initView creates.
        initView();
        initData();
        visitGetPinyinAPI();
    }

    private void initView() {
        mLlEmpty = findViewById(R.id.activity_phonetic_paradise_loading);
        ImageView ivBack = findViewById(R.id.my_activity_phonetic_paradise_back_iv);
        mRecyclerView = findViewById(R.id.activity_phonetic_paradise_recycler_view);
        mAdapter = new PhoneticParadiseAdapter();
        Button emptyView = findViewById(R.id.common_empty_view_bt);
        // The loading state stays until showDataEmptyHint replaces it with content or empty.
        mLlEmpty.showLoading();
        // Retry button on the empty view; it repeats the whole network check and request.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visitGetPinyinAPI();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                Intent intent = new Intent(PhoneticParadiseActivity.this, PhoneticParadiseDetailActivity.class);
                // position indexes the adapter's current list, so the item sent is the one shown
                // at the tapped row.
                intent.putExtra("PinYinClass", (PinYinClass) mAdapter.getDataList().get(position));
                startActivity(intent);
            }
        });
    }

    private void visitGetPinyinAPI() {
        // With no connection no request is made; the current list decides the view, so a first
        // launch offline shows the empty state.
        if (!NetUtil.isNetworkConnected(this)) {
            showDataEmptyHint();
            return;
        }
        HttpManagerUtil.getArrayHttp("GetPinyin", null, PinYinClass.class, new RequestDataListener() {
            @Override
            public void onObjectDataResponse(Object object, Base base) {

            }

            @Override
            public void onListDataResponse(List<?> list, Base base) {
                // Replaces the adapter's data with the response before the empty-or-content check
                // reads its size.
                mAdapter.changeDataList(list);
                showDataEmptyHint();
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the old data stays in place, so a screen that had items still shows
                // them.
                showDataEmptyHint();
            }
        });
    }


    /**
     * Decides from the adapter's item count alone: for example, 0 items shows the empty view and 3
     * items shows the list.
     */
    private void showDataEmptyHint() {
        if (mAdapter.getDataList().size() > 0) {
            mLlEmpty.showContent();
        } else {
            mLlEmpty.showEmpty();
        }
    }
}
