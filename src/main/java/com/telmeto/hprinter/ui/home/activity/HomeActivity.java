/*
 * Hosts the main screen: a ViewPager2 of HomeAdapter pages that cannot be swiped, under a tab
 * strip, shown in the saved locale. onCreate applies the locale, binds and wires the views,
 * requests storage permissions, posts a login record for the saved user and starts
 * AntiFakeDataUploadService, and onDestroy stops that service again. Clicking tab 1 without a
 * non-empty "custom_uuid" preference opens a login dialog instead, and event bus events of type
 * 1156 move the pager to page 1.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.dialog.LoginDialog;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.model.CustomerLoginRecord;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.HttpsManageUtil;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.service.AntiFakeDataUploadService;
import com.telmeto.hprinter.ui.base.widget.PagerSlidingTabStrip;
import com.telmeto.hprinter.ui.home.adapter.HomeAdapter;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.JsonUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.my_activity_home_psts)
    PagerSlidingTabStrip mHomePsts;
    @BindView(R.id.my_activity_home_vp)
    ViewPager2 mHomeVp;
    private static final int REQUEST_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language chosen in SelectLanguageActivity, which restarts this screen after saving
        // it; it must be set before the layout is inflated.
        changeLanguage();
        setContentView(R.layout.my_activity_h_home);
        initView();
        verifyPermission();
        visitSaveCustomerLoginRecordAPI();
        controlService(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Observable.timer(20, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                    }
                });
    }

    /**
     * Same locale choice as the help screen, in this order: saved language with country, language
     * alone, then the device default.
     */
    private void changeLanguage() {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.locale = !StringUtil.isEmpty(SharedPreferencesSetting.getString("language"))
                ? (!StringUtil.isEmpty(SharedPreferencesSetting.getString("country"))
                ? new Locale(SharedPreferencesSetting.getString("language"),
                SharedPreferencesSetting.getString("country"))
                : new Locale(SharedPreferencesSetting.getString("language")))
                : Locale.getDefault();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private void initView() {
        ButterKnife.bind(this);
        // Swiping between pages is disabled, so the page changes only through code, such as the
        // tab strip or onEvent.
        mHomeVp.setUserInputEnabled(false);
        mHomeVp.setAdapter(new HomeAdapter(this));
        mHomePsts.setViewPager(mHomeVp);
        initListener();
    }

    /**
     * Reports this launch with terminal type 1, the saved "custom_uuid" as user id and online
     * true. It runs on every creation, and the reply goes to an empty listener.
     */
    private void visitSaveCustomerLoginRecordAPI() {
        CustomerLoginRecord record = new CustomerLoginRecord();
        record.setTerminalType(1);
        record.setUserId(SharedPreferencesSetting.getString("custom_uuid"));
        record.setOnline(true);

        HttpManagerUtil.postProjectHttp("SaveCustomerLoginRecord", JsonUtil.object2Json(record), null,
                HttpsManageUtil.EMPTY_REQUEST_DATA_LISTENER);
    }

    private void initListener() {
        // For tab 1 while logged out, this opens the login dialog and returns false; a logged-in
        // click on tab 1 first posts empty event 1124, and every such case returns true.
        mHomePsts.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
            @Override
            public boolean onClickTab(View view, int position) {
                if (!isLogin() && position == 1) {
                    showLoginDialog();
                    return false;
                }

                if (position == 1) {
                    EventBusUtils.postEmpty(1124);
                }
                return true;
            }
        });
    }

    /**
     * 启动或停止防伪数据上传服务
     */
    private void controlService(boolean b) {
        // Starting and stopping both use this same explicit intent and action, so the stop in
        // onDestroy targets the service started in onCreate.
        Intent intent = new Intent(getApplicationContext(), AntiFakeDataUploadService.class);
        intent.setAction("com.supan.hprinter.service");
        if (b) {
            startService(intent);
        } else {
            stopService(intent);
        }
    }

    /**
     * 是否已经登录
     */
    private boolean isLogin() {
        return !StringUtil.isEmpty(SharedPreferencesSetting.getString("custom_uuid"));
    }

    private void showLoginDialog() {
        LoginDialog dialog = new LoginDialog(HomeActivity.this);
        dialog.show();
        dialog.setEventsOriginating(0);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = HomeActivity.this.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // The factor 1 makes the dialog as wide as the screen, for example 1080 px on a screen
        // 1080 px wide; the window attributes are changed after show.
        lp.width = (int) (d.widthPixels * 1); // 宽度为屏幕的占比
        dialogWindow.setAttributes(lp);
    }

    /**
     * 校验读写sd卡权限
     */
    private void verifyPermission() {
        String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Passes request code 1 and both storage permissions to the base activity's
        // requestPermissions.
        requestPermissions(REQUEST_PERMISSION, permissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEvent(DataEvent event) {
        // Events with null data are dropped even for type 1156, whose data is never read; for 1156
        // the pager jumps to page 1, the page that tab 1 guards behind a login.
        if (event == null) {
            return;
        }
        int type = event.getEventType();
        Object obj = event.getEventData();
        if (obj == null) {
            return;
        }

        switch (type) {
            case 1156:
                mHomeVp.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controlService(false);
    }

    @Override
    public boolean isNotRegisterEventBus() {
        return false;
    }
}
