/*
 * Shows a web page whose title and URL come from intent extras. It uses one of two WebViewEx
 * views: type 2 uses the picture view, and any other type, including the default 0, uses the
 * general view. The view not in use is hidden. When offline, an empty layout is shown with a
 * button that runs LoadUrl again. Back finishes the screen, and onDestroy clears both web views'
 * caches.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.widget.WebViewEx;
import com.telmeto.hprinter.utils.NetUtil;

public class GeneralWebActivity extends BaseActivity {
    @BindView(R.id.my_activity_general_title) TextView     mtitle;
    @BindView(R.id.my_activity_general_wv) WebViewEx mWebView;
    @BindView(R.id.empty_ll) LinearLayout mLlEmpty;
    @BindView(R.id.my_activity_general_picture_wv) WebViewEx mPictureWebView;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_general_web);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mtitle.setText(getIntent().getStringExtra(Extras.COMMON_TITLE));
        ((Button) findViewById(R.id.common_empty_view_bt)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                LoadUrl();
            }
        });
        LoadUrl();
    }

    private void LoadUrl() {
        // When offline, only the empty layout is made visible, and the web views keep whatever
        // visibility and page they already had.
        if (!NetUtil.isNetworkConnected(this)) {
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
            String url = getIntent().getStringExtra(Extras.COMMON_URL);
            // A missing type extra reads as 0, so the general web view is used.
            int type = getIntent().getIntExtra(Extras.COMMON_TYPE, 0);
            if (type == 2) {
                mWebView.setVisibility(View.GONE);
                mPictureWebView.setVisibility(View.VISIBLE);
                mPictureWebView.loadUrl(url);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                mPictureWebView.setVisibility(View.GONE);
                mWebView.loadUrl(url);
            }
        }
    }

    @OnClick(R.id.my_activity_general_back_iv) public void onClick(View view) {
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also deletes the cached files on disk, not only the in-memory cache.
        mWebView.clearCache(true);
        mPictureWebView.clearCache(true);
    }
}
