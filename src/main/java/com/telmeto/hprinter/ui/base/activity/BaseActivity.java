/*
 * Base activity that app screens extend for shared setup, dialogs, permission handling, background
 * work and network callbacks. onCreate runs init, which fetches the location once into static
 * fields, optionally registers with EventBus, styles the status bar and builds the image picker.
 * Many public methods here are empty hooks (networkResponse, onPermissionGranted, asyncTask,
 * commonConfirmEvent and others); the base class only decides when each one fires and with which
 * int code, so subclasses override the hooks and switch on that code. Permission requests, dialogs
 * and Rx tasks all carry an int type from the start of a flow through to its hook, which is how
 * one override can serve several flows.
 */
package com.telmeto.hprinter.ui.base.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.interfaces.impl.ImagePickerCallbackImpl;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.ChooseTwoItemDialogInfo;
import com.telmeto.hprinter.model.DialogInfo;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.dialog.CommonProgressDialog;
import com.telmeto.hprinter.ui.base.view.MyTitleBar;
import com.telmeto.hprinter.utils.DialogUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.GPSUtils;
import com.telmeto.hprinter.utils.ImagePickerUtil;
import com.telmeto.hprinter.utils.ToastUtil;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Extends RxAppCompatActivity so that handleAsyncTasks can use bindUntilEvent to end its
 * subscription when the activity is destroyed.
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Assigned during instance construction, before onCreate has run.
     */
    public FragmentManager fm = getSupportFragmentManager();

    /**
     * Static, so every activity instance reads and writes the same value.
     */
    public static String PRODUCT_ID = "";

    /**
     * Static and written by the getLocation callback, so a fix taken in one activity is seen by
     * all later ones. Zero doubles as "not fetched yet": init asks again while longitude is 0, so
     * a reading of exactly 0 longitude looks the same as no reading.
     */
    public static double longitude = 0;
    public static double latitude = 0;
    /**
     * Request codes are distinct ints so the permission and result hooks can tell flows apart;
     * REQUEST_CAMERA and REQUEST_ALBUM are passed to requestPermissions below and come back in
     * onPermissionGranted.
     */
    public static final int REQUEST_SAVE = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_SCAN = 3;

    public static final int REQUEST_ALBUM = 4;
    public static final int REQUEST_PRINT = 5;
    public static final int REQUEST_DISTINGUISH_PHOTO = 6;
    public static final int REQUEST_SAVE_CURRENT_TEMPLATE = 7;
    public static final int REQUEST_DISTINGUISH_VOICE = 8;

    public static final int REQUEST_TAKE_PHOTO = 9;
    public static boolean RESULT_SAVE = false;

    /**
     * Shared by showCommonDialog and showCommonMenuChooseCameraOrAblum, so while either dialog is
     * showing, both methods return without opening another.
     */
    protected Dialog mDialog;

    protected MyTitleBar mTitleBar;

    /**
     * Holds only the most recent handleAsyncTasks subscription; starting a new task overwrites it
     * without unsubscribing the previous one, so stopSubscription cancels only the latest.
     */
    private Subscription mSubscription;

    protected CommonProgressDialog mProgressDialog;

    //选择图片的工具
    private ImagePickerUtil mImagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so it finishes before any subclass code that follows
        // its own super.onCreate call, including setContentView.
        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources here triggers the override below, which resets the font scale to
        // 1.0 as soon as the system setting changes.
        if (newConfig.fontScale != 1.0f) {
            getResources();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Pins text to font scale 1.0 whatever the system font size is. Example: with a system
        // scale of 1.3 the check sees 1.3, setToDefaults sets fontScale to 1, and
        // updateConfiguration writes it back into the returned Resources. The whole Configuration
        // is reset to its defaults, not only fontScale.
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public void getLocation() {
        // Only onLocationResult stores coordinates; OnLocationChange is left empty, so later
        // movement does not update the static fields.
        GPSUtils gpsUtils = GPSUtils.getInstance(this);
        gpsUtils.getLngAndLat(new GPSUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(Location location) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

            @Override
            public void OnLocationChange(Location location) {

            }
        });
    }

    /**
     * 当子类去初始化 toolbar 的任务返回按钮的事件，也在这里处理
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so a subclass has already set its content view and titleBar can be
        // found; if the layout has no such view, no back handler is attached.
        if (getTitleBar() != null) {
            getTitleBar().setOnLeftClickListener(view -> finish());
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // Requests a location only while none has been stored, so later activities skip the lookup
        // once a non-zero longitude exists.
        if (longitude == 0) {
            getLocation();
        }
        // The name is negated: the default isNotRegisterEventBus returns true, so registration
        // happens only in subclasses that override it to return false.
        if (!isNotRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        // Reads useThemeStatusBarColor now, so a subclass must set that field in its initializer;
        // assigning it after super.onCreate has no effect.
        setStatusBar();

        initImagePicker();
    }


    /**
     * 添加数据加载dialog
     */
    public void startProgressBar() {
        // Creates a new dialog when none exists or the old one was dismissed, so a dismissed
        // instance is never reused.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new CommonProgressDialog(this);
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
        }
    }

    /**
     * 打开数据加载dialog
     */
    public void startProgressBar(int resid) {
        startProgressBar(resid, false);
    }

    public void startProgressBar(int resid, boolean enableCancel) {
        //判断如果dialog已经打开了就不要重新打开了
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new CommonProgressDialog(this, resid);
        mProgressDialog.show();
        mProgressDialog.setCancelable(enableCancel);
    }

    /**
     * 打开数据加载dialog
     */
    public void startProgressBar(String mString) {
        //判断如果dialog已经打开了就不要重新打开了
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new CommonProgressDialog(this, mString);
        mProgressDialog.show();
        mProgressDialog.setCancelable(false);
    }

    /**
     * 关闭数据加载dialog
     */
    public void closeProgressBar() {
        // Keeps the reference after dismissing; the next startProgressBar sees isShowing false and
        // builds a fresh dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public MyTitleBar getTitleBar() {
        // The view is cached after the first successful lookup; if findViewById returns null, the
        // field stays null and the next call searches again.
        if (mTitleBar != null) {
            return mTitleBar;
        }
        mTitleBar = findViewById(R.id.titleBar);
        return mTitleBar;
    }


    /**
     * 二次提示框，用于提示确认
     *
     * @param cancelEventType
     * @param conformEventType
     * @param isConform        是否显示确定栏，false则为提示栏
     * @param title
     * @param content
     * @param canceltext
     * @param conformText
     */
    public <T> void showCommonDialog(final int cancelEventType, final int conformEventType,
                                     boolean isConform, String title, String content,
                                     String canceltext, String conformText, T data) {
        // Delegates with isDoubleLine set to false.
        this.showCommonDialog(cancelEventType, conformEventType, isConform, title, content, canceltext, conformText, false, data);
    }

    /**
     * @param cancelEventType  编辑类型（返回）
     * @param conformEventType 编辑类型（确定）
     * @param isConform        是否显示确定栏，false则为提示栏
     * @param title
     * @param content
     * @param canceltext
     * @param conformText
     * @param isDoubleLine     是否为两行
     * @param <T>
     */
    public <T> void showCommonDialog(final int cancelEventType, final int conformEventType,
                                     boolean isConform, String title, String content,
                                     String canceltext, String conformText, boolean isDoubleLine, T data) {
        //判断如果dialog已经打开了就不要重新打开了
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        DialogInfo dialogInfo = new DialogInfo() {

            @Override
            public void LeftBtnClick(View v) {
                // Dismissing before the hook means commonCancelEvent sees no showing dialog, so it
                // can open a new one through showCommonDialog.
                mDialog.dismiss();
                commonCancelEvent(cancelEventType, data);
            }

            @Override
            public void RightBtnClick(View v) {
                mDialog.dismiss();
                commonConfirmEvent(conformEventType, data);
            }
        };
        dialogInfo.setDialogInfo(title, content, canceltext, conformText);
        // The returned dialog is stored in mDialog before show, so the button handlers above
        // dismiss this same instance.
        mDialog = DialogUtil.commonRadioOrDoubleDialog(this, dialogInfo, isConform, isDoubleLine);
        mDialog.show();
    }

    public <T> void showCommonMenuChooseCameraOrAblum(int openCameraStyle, int photoAblumStyle,
                                                      String leftText, String rightText, T data) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // Both items report through commonConfirmEvent, told apart only by the two style codes;
        // neither calls commonCancelEvent.
        ChooseTwoItemDialogInfo dialogInfo = new ChooseTwoItemDialogInfo() {
            @Override
            public void FirstItemClick(View v) {
                // The hook runs while this dialog is still showing, so a showCommonDialog call
                // made from it returns early; the dismiss happens afterwards.
                commonConfirmEvent(openCameraStyle, data);
                mDialog.dismiss();
            }

            @Override
            public void SecondItemClick(View v) {
                commonConfirmEvent(photoAblumStyle, data);
                mDialog.dismiss();
            }
        };
        dialogInfo.setFirstItemText(leftText);
        dialogInfo.setSecondItemText(rightText);
        mDialog = DialogUtil.chooseTwoItemDialog(this, dialogInfo);
        mDialog.show();
    }

    /**
     * Tags each network callback with the method name given at construction, so one
     * networkResponse or networkFailure override can switch on it. Object and list responses both
     * end in the same networkResponse.
     */
    public class CommonRequestDataListener implements RequestDataListener {
        private String mHttpMethod;

        public CommonRequestDataListener(String httpMethod) {
            mHttpMethod = httpMethod;
        }

        @Override
        public void onObjectDataResponse(Object data, Base model) {
            networkResponse(mHttpMethod, data, model);
        }

        @Override
        public void onListDataResponse(List<?> data, Base model) {
            networkResponse(mHttpMethod, data, model);
        }

        @Override
        public void onFailure(String s) {
            networkFailure(mHttpMethod, s);
        }
    }


    /**
     * request data successful
     */
    public <T> void networkResponse(String interfaceName, T data, Base model) {

    }

    public void requestPermissions(int requestCode, String[] permissions) {
        // Asks the system only for permissions not yet granted. Example: if CAMERA is granted and
        // WRITE_EXTERNAL_STORAGE is not, only storage is requested under the same requestCode.
        List<String> mPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissions.add(permission);
            }
        }
        // When nothing is missing, including an empty input array, onPermissionGranted runs at
        // once without any system prompt.
        if (mPermissions.isEmpty()) {
            //全部允许
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, mPermissions.toArray(new String[mPermissions
                    .size()]), requestCode);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final int finalRequestCode = requestCode;
        if (finalRequestCode != requestCode) {
            return;
        }
        // An empty result array arrives when the request was interrupted; then none of the three
        // hooks is called.
        if (grantResults.length > 0) {
            List<String> mPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    mPermissions.add(permissions[i]);
                }
            }
            if (mPermissions.isEmpty()) {
                //全部允许
                onPermissionGranted(finalRequestCode);
            } else {
                boolean isNeverShow = false;
                for (String permission : mPermissions) {
                    // After a denial, shouldShowRequestPermissionRationale returns false when the
                    // user has chosen not to be asked again. One such permission sends the whole
                    // denied list to the rationale hook. Example: CAMERA denied permanently and
                    // storage denied once together give onPermissionShouldShowRationale with both.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        isNeverShow = true;
                        break;
                    }
                }
                if (isNeverShow) {
                    //存在拒绝并且不再询问的权限
                    onPermissionShouldShowRationale(mPermissions);
                } else {
                    //用户拒绝
                    onPermissionDenied(mPermissions);
                }

            }
        }
    }

    /**
     * 权限申请
     *
     * @param requestCode requestCode
     */
    public void onPermissionGranted(int requestCode) {

    }

    /**
     * 权限存在被拒绝并且不再询问
     *
     * @param rejectPermission rejectPermissions
     */
    public void onPermissionShouldShowRationale(List<String> rejectPermission) {
        // The default shows one general toast no matter which permissions are in the list.
        ToastUtil.show(this, getString(R.string.need_give_permission));
    }

    /**
     * 权限被拒绝
     *
     * @param rejectPermissions rejectPermissions
     */
    public void onPermissionDenied(List<String> rejectPermissions) {
        // One toast for each recognised permission that was refused; any other permission in the
        // list gives no message.
        for (String permission : rejectPermissions) {
            if (permission.equals(Manifest.permission.CAMERA)) {
                ToastUtil.show(this, getString(R.string.need_camera_permission));
            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtil.show(this, getString(R.string.need_storage_permission));
            }
        }
    }


    /**
     * request data failure
     */
    public void networkFailure(String interfaceName, String msg) {

    }

    /**
     * Read only by setStatusBar, which runs once from init.
     */
    protected boolean useThemeStatusBarColor = false;//是否使用特殊的標題欄背景顏色，android5.0以上可以設置狀態欄背景色，如果不使用則使用透明色值
    protected boolean useStatusBarColor = true;

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets content draw beneath the status bar, whose colour is then
            // black or transparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (useThemeStatusBarColor) {//如果不使用状态栏的颜色时就设置为透明，使用时就为指定的颜色
                getWindow().setStatusBarColor(getResources().getColor(R.color.black));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // Before Lollipop, the translucent status flag is the available way to show content
            // behind the bar.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so on Marshmallow and later
            // LAYOUT_STABLE from the call above is dropped, and LIGHT_STATUS_BAR requests dark
            // status icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 通过Tag判断fragment是否展示
     *
     * @param tag Fragment Tag
     */
    public boolean byTagJudgeFragmentDialogShow(String tag) {
        // True whenever a fragment with this tag is registered with the manager, whether or not it
        // is visible.
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * 选择图片工具初始化
     */
    private void initImagePicker() {
        //初始化选择图片工具类
        mImagePicker = new ImagePickerUtil();
        mImagePicker.setCropImage(true);
    }

    /**
     * 点击拍照按钮
     */
    public void takePhotoFromCamera() {
        // Only asks for permissions; onPermissionGranted is empty here, so a subclass override
        // must act on REQUEST_CAMERA, for example by calling openCamera.
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(REQUEST_CAMERA, permissions);
    }

    /**
     * 点击相册按钮
     */
    public void takePhotoFromAlbum() {
        // Requests only the storage permission; the request code lets onPermissionGranted tell
        // it apart from the camera path.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(REQUEST_ALBUM, permissions);
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        //打开相机
        mImagePicker.startCamera(this, new ImagePickerCallbackImpl());
    }

    /**
     * 打开相册
     */
    public void pickImage() {
        //打开相册
        mImagePicker.startGallery(this, new ImagePickerCallbackImpl());
    }

    /**
     * 软件盘收回
     */
    public void hideSoftInputFromWindow() {
        View focusView = getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (focusView != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * 处理异步任务
     *
     * @param parameter
     * @param type
     * @param <T>       asyncTask返回类型
     * @param <V>       asyncTask参数类型
     */
    public <T, V> void handleAsyncTasks(V parameter, int type) {
        // asyncTask runs on an io thread and must emit through the subscriber itself; the base
        // asyncTask is empty, so nothing is emitted unless a subclass overrides it. Values and
        // errors reach asyncTaskResult and asyncTaskThrowable on the main thread, tagged with the
        // same type. bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so no
        // callback arrives after that.
        mSubscription = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                asyncTask(subscriber, parameter, type);
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
            @Override
            public void call(T o) {
                asyncTaskResult(o, type);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                asyncTaskThrowable(throwable, type);
            }
        });
    }

    /**
     * 异步任务主体，放在子线程里面执行
     *
     * @param subscriber 发布者
     * @param t          入参
     * @param type       标志
     * @param <T>        入参类型
     */
    public <T> void asyncTask(Subscriber subscriber, T t, int type) {

    }

    /**
     * 异步任务处理结果
     *
     * @param t    返回的内容
     * @param type 标志
     * @param <T>  返回的内容类型
     */
    public <T> void asyncTaskResult(T t, int type) {

    }

    /**
     * 异步任务处理抛出异常
     *
     * @param t
     * @param type
     */
    public void asyncTaskThrowable(Throwable t, int type) {

    }

    public void stopSubscription() {
        // Skips the call when no task was started or the latest one has already ended.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 选择图片工具回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the image picker whatever the request code; a subclass
        // that overrides this must call super to keep the camera and gallery results working.
        mImagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks the same flag as init, so registration and unregistration stay paired as long as
        // the override returns a constant.
        if (!isNotRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Empty hook called by the left button of showCommonDialog with the event type and data given
     * when the dialog was opened.
     */
    public <T> void commonCancelEvent(int cancelEventType, T data) {

    }

    public <T> void commonConfirmEvent(int conformEventType, T data) {

    }

    /**
     * Returning true keeps the activity out of EventBus; override to return false to have it
     * registered in init and unregistered in onDestroy.
     */
    public boolean isNotRegisterEventBus() {
        return true;
    }
}
