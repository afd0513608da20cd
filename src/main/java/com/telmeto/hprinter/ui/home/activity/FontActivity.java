/*
 * Shows the downloadable fonts returned by "GetFont" in a two-column grid backed by FontAdapter. A
 * LoadingLayout switches between loading, content, and an empty view with retry. The fetched list
 * gets one blank FontResult appended, which takes the full width as the last row, while
 * mTotalFontNumber counts only the real fonts. The download-all button compares the adapter's
 * static mDownloadFont collection against that count, then opens OneKeyDownloadDialog and starts
 * the adapter's one-key download. An EventBus event of type 1160 stops the adapter and dismisses
 * the dialog after 2 seconds.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.dialog.OneKeyDownloadDialog;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.FontResult;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.widget.LoadingLayout;
import com.telmeto.hprinter.ui.home.adapter.FontAdapter;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FontActivity extends BaseActivity {
    @BindView(R.id.my_activity_font_loading) LoadingLayout mLoadingLayout;
    @BindView(R.id.my_activity_font_recycler_view) RecyclerView mRecyclerView;
    /**
     * Number of real fonts from the server, not counting the appended blank item. It stays 0 until
     * a successful response, which makes showDataEmptyHint show the empty view.
     */
    private int mTotalFontNumber;
    private FontAdapter mAdapter;
    private OneKeyDownloadDialog dialog;
    /**
     * Created with the activity, so it posts to the thread that built it. Its pending dismiss is
     * removed in onDestroy.
     */
    private final Handler mDismissHandler = new Handler();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_font);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the event bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        initView();
        visitGetFontAPI();
    }

    private void initView() {
        mLoadingLayout.showLoading(false);
        mLoadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                visitGetFontAPI();
            }
        });
        mAdapter = new FontAdapter(this);
        mAdapter.setHasStableIds(true);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // The last position holds the appended blank FontResult, which spans both columns.
                // For example, 5 fonts give 6 items: positions 0 to 4 take one column each and
                // position 5 takes the full row.
                if (position == mAdapter.getItemCount() - 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void visitGetFontAPI() {
        // When offline, no request is made. The content stays visible if an earlier load found
        // fonts; otherwise the empty view with retry is shown.
        if (!NetUtil.isNetworkConnected(this)) {
            showDataEmptyHint();
            return;
        }
        HttpManagerUtil.getArrayHttp("GetFont", null, FontResult.class,
                new RequestDataListener() {
                    @Override public void onListDataResponse(List<?> data, Base base) {
                        // The count is taken before the blank item is appended, so that item is
                        // never counted as a font.
                        mTotalFontNumber = data.size();
                        ((List<FontResult>)data).add(new FontResult());
                        mAdapter.changeDataList((List<FontResult>)data);
                        showDataEmptyHint();
                    }

                    @Override public void onObjectDataResponse(Object data, Base base) {

                    }

                    @Override public void onFailure(String msg) {
                        showDataEmptyHint();
                    }
                });
    }

    @OnClick({R.id.my_activity_font_back, R.id.my_activity_font_download}) public void onClick(
            View view) {
        switch (view.getId()) {
            case R.id.my_activity_font_back:
                // Clears the shared static collection so the next visit to this screen starts
                // without old download state.
                FontAdapter.mDownloadFont.clear();
                finish();
                break;
            case R.id.my_activity_font_download:
                // If every font is already in the collection (for example 8 of 8), a toast is
                // shown and no dialog or download starts.
                if (FontAdapter.mDownloadFont.size() == mTotalFontNumber) {
                    ToastUtil.show(FontActivity.this, getString(R.string.all_font_have_download));
                    return;
                }
                showOneKeyDownloadDialog();
                mAdapter.oneKeyDownload();
                break;
            default:
                break;
        }
    }

    private void showOneKeyDownloadDialog() {
        this.dialog = new OneKeyDownloadDialog(this.mTotalFontNumber);
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().add(this.dialog, "font")
                .commitAllowingStateLoss();
    }

    private void showDataEmptyHint() {
        if (mTotalFontNumber > 0) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
    }

    @Subscribe
    public void getEvent(DataEvent dataEvent) {
        switch (dataEvent.getEventType()) {
            // Event 1160 stops the adapter from continuing, then dismisses the download dialog
            // 2000 ms later.
            case 1160:
                mAdapter.setContinue(false);
                mDismissHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        // The dialog can already be null if the event arrives without a dialog
                        // open or arrives a second time.
                        if (dialog != null) {
                            dialog.dismissAllowingStateLoss();
                            dialog = null;
                        }
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed dismiss so it cannot run after the activity is destroyed.
        mDismissHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // System back clears the static collection too, the same as the back icon.
        FontAdapter.mDownloadFont.clear();
    }
}
