/*
 * A base fragment that keeps one root FrameLayout for its whole life and sends broadcasts, dialog
 * clicks, background tasks and network callbacks to empty hook methods for subclasses to override.
 * The two-argument onCreateView inflates that root once and calls the one-argument onCreateView
 * hook, where a subclass calls setContentView to place the single child inside the root. Later
 * view creations return the cached root instead. onCreate registers an internal receiver through
 * abstractRegister, and onDestroy unregisters it. handleAsyncTasks runs asyncTask on an io thread
 * and delivers asyncTaskResult or asyncTaskThrowable on the main thread until the fragment
 * detaches.
 */
package com.telmeto.hprinter.ui.base.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.ChooseTwoItemDialogInfo;
import com.telmeto.hprinter.model.DialogInfo;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.DialogUtil;
import com.telmeto.hprinter.utils.LogUtil;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BaseFragment extends RxFragment {

    /**
     * Holds the dialog most recently built by either dialog method; the click handlers dismiss it
     * through this field, and showCommonDialog declines to build another while it is showing.
     */
    protected Dialog mDialog;
    /**
     * Set on every onCreateView: false when the root was just inflated, true when the kept
     * rootView was returned, so a subclass can tell whether its content already exists.
     */
    protected boolean isInitViewFromCache; // 是否是从加载从缓存中获取的视图
    /**
     * Inflated once and kept after onDestroyView, which only detaches it from its old parent so
     * the next onCreateView can hand it to a new container.
     */
    protected FrameLayout rootView;
    /**
     * Kept from the latest onCreateView; setContentView(int) uses it, so that overload works only
     * after the view has been created.
     */
    protected LayoutInflater inflater;
    protected ViewGroup container;
    protected View contentView;
    /**
     * Created lazily by registerReceiver and reused, so every registration registers the same
     * instance that onDestroy unregisters.
     */
    private InternalReceiver mInternalReceiver;
    protected boolean isViewCreated; //View是否已创建
    /**
     * Holds only the latest handleAsyncTasks subscription; each call overwrites it, so
     * stopSubscription cancels only the most recent task.
     */
    private Subscription mSubscription;

    private class InternalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with a null intent or a null action never reach handleReceiver.
            if (null != intent && null != intent.getAction()) {
                handleReceiver(context, intent);
            }
        }
    }

    //接收广播
    protected void handleReceiver(Context context, Intent intent) {
    }

    //注册广播
    public void abstractRegister() {
        registerReceiver(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here rather than in view creation, so the receiver lives from
        // onCreate to onDestroy, across view recreation.
        abstractRegister();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.v("onCreateView");
        this.inflater = inflater;
        this.container = container;
        // rootView outlives onDestroyView, so when the view is created again the existing
        // hierarchy is returned and the subclass hook is not called a second time.
        if (rootView == null) {
            isInitViewFromCache = false;
            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            rootView = (FrameLayout) inflater.inflate(R.layout.common_fragment_base_empty_root, container, false);
            // The hook runs after rootView is assigned, so a setContentView call inside it can add
            // to the root.
            onCreateView(savedInstanceState);
        } else {
            isInitViewFromCache = true;
        }
        return rootView;
    }

    /**
     * 创建View
     */
    public void onCreateView(Bundle savedInstanceState) {
        LogUtil.v("onCreateView");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // A view can have only one parent, so the kept root must leave its old container before
        // the next onCreateView returns it for a new one.
        if (rootView != null && null != rootView.getParent()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws when the receiver is not registered; the exception is
        // swallowed so super.onDestroy still runs.
        try {
            getActivity().unregisterReceiver(mInternalReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * 设置内容布局
     */
    public void setContentView(int layoutResID) {
        // Inflates with rootView as parent only to get layout params, then lets
        // setContentView(View) attach it.
        setContentView(inflater.inflate(layoutResID, rootView, false));
    }

    /**
     * 设置内容View
     */
    public void setContentView(View view) {
        // Clearing first keeps at most one content child in the root.
        rootView.removeAllViews();
        rootView.addView(view);
        contentView = view;
    }

    /**
     * 获取根View
     */
    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * 获取内容View
     */
    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        // Searches only the content view, so it returns null until setContentView has been called.
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    public void startProgressBar() {
        // The progress bar is driven only when the host is a BaseActivity; with any other host
        // this does nothing.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startProgressBar();
        }
    }

    public void closeProgressBar() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeProgressBar();
        }
    }

    /**
     * 显示弹出提示框的公共方法，按钮点击后回调 commonCancelEvent / commonConfirmEvent 并传回 data
     */
    public <T> void showCommonDialog(final int cancelEventType, final int confirmEventType, final boolean isRadio, String title, String content, String btnleft, String btnright, T data) {
        // Delegates with isDouble set to false.
        showCommonDialog(cancelEventType, confirmEventType, isRadio, title, content, btnleft, btnright, false, data);
    }

    public <T> void showCommonDialog(final int cancelEventType, final int confirmEventType, final boolean isRadio, String title, String content, String btnleft, String btnright, boolean isDouble, T data) {
        // A request made while a dialog is still showing is dropped, not queued.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // The left button maps to cancelEventType and commonCancelEvent, the right to
        // confirmEventType and commonConfirmEvent; each dismisses the dialog before calling its
        // hook.
        DialogInfo dialogInfo = new DialogInfo() {
            @Override
            public void LeftBtnClick(View view) {
                mDialog.dismiss();
                commonCancelEvent(cancelEventType, data);
            }

            @Override
            public void RightBtnClick(View view) {
                mDialog.dismiss();
                commonConfirmEvent(confirmEventType, data);
            }
        };
        dialogInfo.setDialogInfo(title, content, btnleft, btnright);
        // isRadio and isDouble are passed unchanged to DialogUtil, which builds the dialog.
        mDialog = DialogUtil.commonRadioOrDoubleDialog(getActivity(), dialogInfo, isRadio, isDouble);
        mDialog.show();
    }

    /**
     * 显示照相相册选择（公共）
     */
    public <T> void showCommonMenuChooseCameraOrAblum(final int firstEventType, final int secondEventType, String optionOne, String optionTwo, T data) {
        // Both items report through commonConfirmEvent, told apart only by firstEventType or
        // secondEventType, and here the hook runs before the dialog is dismissed.
        ChooseTwoItemDialogInfo chooseTwoItemDialogInfo = new ChooseTwoItemDialogInfo() {

            @Override
            public void FirstItemClick(View view) {
                commonConfirmEvent(firstEventType, data);
                mDialog.dismiss();
            }

            @Override
            public void SecondItemClick(View view) {
                commonConfirmEvent(secondEventType, data);
                mDialog.dismiss();
            }
        };
        chooseTwoItemDialogInfo.setFirstItemText(optionOne);
        chooseTwoItemDialogInfo.setSecondItemText(optionTwo);
        mDialog = DialogUtil.chooseTwoItemDialog(getActivity(), chooseTwoItemDialogInfo);
        mDialog.show();
    }

    public <T> void commonConfirmEvent(int confirmEventType, T data) {
    }

    public <T> void commonCancelEvent(int cancelEventType, T data) {

    }

    /**
     * 系统广播Action：String类型的数组
     */
    protected final void registerReceiver(String[] receiverActionStr) {
        // With a null array the filter has no actions, so the receiver is registered but matches
        // no broadcast.
        IntentFilter intentFilter = new IntentFilter();
        if (null != receiverActionStr) {
            for (String tmpAction : receiverActionStr) {
                intentFilter.addAction(tmpAction);
            }
        }
        if (mInternalReceiver == null) {
            mInternalReceiver = new InternalReceiver();
        }
        // Registers on the host activity, so getActivity() must be non-null; calling from onCreate
        // meets this.
        getActivity().registerReceiver(mInternalReceiver, intentFilter);
    }

    /**
     * T is the emitted result type and V the argument handed to asyncTask; code is passed to every
     * callback so one subclass can run several tasks and tell them apart.
     */
    public <T, V> void handleAsyncTasks(final V v, final int code) {
        mSubscription = Observable.create(new Observable.OnSubscribe<T>() {

            @Override
            public void call(Subscriber<? super T> subscriber) {

                asyncTask(subscriber, v, code);
            }

        }).compose(this.<T>bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {

                        asyncTaskResult(t, code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        asyncTaskThrowable(throwable, code);
                    }
                });
    }

    /**
     * Receives the raw subscriber: an override must call onNext for each result and onError on
     * failure; the default emits nothing, so neither result callback fires.
     */
    public <V> void asyncTask(Subscriber subscriber, V v, int code) {
    }

    public <T> void asyncTaskResult(T t, int code) {
    }

    public void asyncTaskThrowable(Throwable throwable, int code) {

    }

    public void stopSubscription() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 网络请求成功的回调
     */
    public <T> void networkResponse(String url, T t, Base base) {

    }

    /**
     * 网络请求失败的回调
     */
    public void networkFailure(String url, String errorMsg) {

    }

    /**
     * Passes every network callback to networkResponse or networkFailure, tagged with the
     * httpMethod string given at construction, so one fragment can serve several requests through
     * the same two hooks; object and list responses both go to networkResponse.
     */
    public class CommonRequestDataListener implements RequestDataListener {

        private String mHttpMethod;

        public CommonRequestDataListener(String httpMethod) {
            mHttpMethod = httpMethod;
        }

        @Override
        public void onObjectDataResponse(Object o, Base base) {

            networkResponse(mHttpMethod, o, base);
        }

        @Override
        public void onListDataResponse(List<?> list, Base base) {

            networkResponse(mHttpMethod, list, base);
        }

        @Override
        public void onFailure(String errorMsg) {

            networkFailure(mHttpMethod, errorMsg);
        }
    }
}
