/*
 * Shows English word categories fetched from the server in a three-column grid and opens the
 * detail screen for a tapped category. onCreate builds the views, then the grid and click
 * handling, and finally starts the request. The loading layout shows a spinner until
 * showDataEmptyHint switches to either the content view or the empty view. A blank EnglishClass is
 * appended to each fetched list so that the last grid cell can span a whole row. The empty view's
 * button retries the request.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.EnglishClass;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.widget.LoadingLayout;
import com.telmeto.hprinter.ui.home.adapter.ChildrenEnglishAdapter;
import com.telmeto.hprinter.utils.NetUtil;

import java.util.List;

public class ChildrenEnglishActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private ChildrenEnglishAdapter mAdapter;
    private LoadingLayout mLlEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_children_english);
        initView();
        initData();
        visitGetEnglishAPI();
    }

    private void initView() {
        mLlEmpty = (LoadingLayout) findViewById(R.id.activity_children_english_loading);
        ImageView backIv = (ImageView) findViewById(R.id.my_activity_children_english_back_iv);

        mRecyclerView = (RecyclerView) findViewById(R.id.activity_children_english_recycler_view);
        mAdapter = new ChildrenEnglishAdapter(this);

        Button emptyBt = (Button) findViewById(R.id.common_empty_view_bt);
        //网络请求
        mLlEmpty.showLoading();
        emptyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visitGetEnglishAPI();
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == mAdapter.getItemCount() - 1) {
                    return 3;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);


        //列表点击事件
        mAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ChildrenEnglishActivity.this, ChildrenEnglishDetailActivity.class);
                // The category is passed as a Serializable extra, and the detail screen reads it
                // back under the same "EnglishClass" key.
                intent.putExtra("EnglishClass", (EnglishClass) mAdapter.getDataList().get(position));
                startActivity(intent);
            }
        });

    }

    /**
     * 获取英文单词类别
     *
     */
    private void visitGetEnglishAPI() {
        // Without a network no request is made, and the adapter's current list alone decides
        // between the content and empty views.
        if (NetUtil.isNetworkConnected(this)) {
            RequestDataListener listener = new RequestDataListener() {
                @Override
                public void onObjectDataResponse(Object returnObject, Base base) {

                }

                @Override
                public void onListDataResponse(List<?> list, Base base) {
                    // 末尾追加一个占整行的空项
                    EnglishClass englishClass = new EnglishClass();
                    ((List<EnglishClass>) list).add(englishClass);
                    mAdapter.changeDataList(list);

                    showDataEmptyHint();
                }

                @Override
                public void onFailure(String result) {
                    showDataEmptyHint();
                }
            };
            // Requests GetEnglish with no parameters and parses entries as EnglishClass; only the
            // list callback acts, and the object callback does nothing.
            HttpManagerUtil.getArrayHttp("GetEnglish", null, EnglishClass.class, listener);
        } else {
            showDataEmptyHint();
        }
    }

    /**
     * 设置空数据的显示画面
     */
    private void showDataEmptyHint() {
        // Decides by the adapter's current size, so a failed retry after an earlier success keeps
        // showing the old content.
        if (mAdapter.getDataList().size() > 0) {
            mLlEmpty.showContent();
        } else {
            mLlEmpty.showEmpty();
        }
    }

}
