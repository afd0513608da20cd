/*
 * Configures every instance, whether created in code or inflated from layout XML, to run scripts,
 * keep DOM storage, fit wide pages to the view and allow pinch zoom.
 */
package com.telmeto.hprinter.ui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 打开网页与图片的 WebView：开启脚本与缩放，页面内的链接仍在本控件里打开
 */
public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        this(context, null);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its declared viewport width,
        // then zooms out until it fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        setWebViewClient(new WebViewClient());
    }
}
