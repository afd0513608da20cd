/*
 * Runs a phone-number login in a full-width dialog. Tapping the send-code view stores the trimmed
 * phone in mTelephone, requests an SMS code whose value the server returns into
 * mReceiveVerifyCode, and starts a 60-second countdown on that view. Tapping confirm checks the
 * agreement toggle, the phone, the typed code and that the phone is unchanged, then calls
 * GetCustomer. A non-zero result triggers one SaveCustomer followed by a second GetCustomer, and
 * mRegister stops a further loop. On success the customer is stored in shared preferences, a login
 * record is posted, event 1156 is sent on the event bus and the dialog closes.
 */
package com.telmeto.hprinter.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.Customer;
import com.telmeto.hprinter.model.CustomerLoginRecord;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.HttpsManageUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.home.activity.GeneralWebActivity;
import com.telmeto.hprinter.ui.home.view.MyClearEditText;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.JsonUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Description: 登录对话框
 */

public class LoginDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Empty until GetMessageCode answers with result code 0; confirm() treats empty as a failure,
     * so login cannot pass before a code arrives.
     */
    private String mReceiveVerifyCode = "";
    /**
     * Only its telephone is filled in before it is sent as the SaveCustomer JSON body.
     */
    private Customer mCustomer;
    /**
     * Set after a successful SaveCustomer, so that a second non-zero GetCustomer ends with a
     * failure toast instead of registering again; that failure also clears it.
     */
    private boolean mRegister = false;
    /**
     * -1 until setEventsOriginating is called; only the value EVENTS_ORIGINATING_MEMO (0) makes
     * the success event carry data 0, and any other value posts an empty event.
     */
    private int mEventsOriginating = -1;
    /**
     * The phone the code was requested for; confirm fails if the current input differs, so editing
     * the number after requesting a code forces a new request.
     */
    private String mTelephone;

    private View mFirstLine;
    private View mSecondLine;

    private EditText mLoginPhone;
    private TextView mLoginSendVerifyCode;
    private MyClearEditText mLoginVerifyCode;
    private Button mLoginConfirm;
    private TextView mUserAgreement;
    private RelativeLayout mVerifyCodeModule;
    private ImageView mAgreeChoose;

    public final int EVENTS_ORIGINATING_MEMO = 0;//记事可能触发的登录
    /**
     * Held so stopSubscription can cancel the countdown early, from onStop or on error.
     */
    private Subscription mSubscription;

    /**
     * Must be called before a successful login to affect which event is posted.
     */
    public void setEventsOriginating(int eventsOriginating) {
        this.mEventsOriginating = eventsOriginating;
    }

    public LoginDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById and ButterKnife.bind both
        // read the content view.
        setContentView(R.layout.my_dialog_h_login);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        mCustomer = new Customer();
        mLoginPhone = (EditText) findViewById(R.id.my_dialog_login_phone_et);
        mLoginSendVerifyCode = (TextView) findViewById(R.id.my_dialog_login_get_verify_code);
        mLoginVerifyCode = (MyClearEditText) findViewById(R.id.my_dialog_login_verify_code_et);
        mFirstLine = findViewById(R.id.my_dialog_login_first_line);
        mSecondLine = findViewById(R.id.my_dialog_login_second_line);
        mLoginConfirm = (Button) findViewById(R.id.my_dialog_login_confirm_btn);
        mUserAgreement = (TextView) findViewById(R.id.my_dialog_login_user_agreement);
        mVerifyCodeModule = (RelativeLayout) findViewById(R.id.my_dialog_login_input_verify_code_rl);
        mAgreeChoose = (ImageView) findViewById(R.id.my_dialog_login_agree_iv);

        // Attaches the text watchers that call onCodeTextChanged and onPhoneTextChanged, through
        // LoginDialog_ViewBinding.
        ButterKnife.bind(this);
    }

    private void initData() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog is as wide as the screen in pixels; the height is left as the window had it.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;//设置宽度
        getWindow().setAttributes(lp);

        mVerifyCodeModule.setVisibility(View.GONE);
    }

    private void initListener() {
        mLoginConfirm.setOnClickListener(this);
        mLoginSendVerifyCode.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mAgreeChoose.setOnClickListener(this);

        // Confirm starts clickable with the enabled background until the first edit of the code
        // field sets its state.
        mLoginConfirm.setClickable(true);
        mLoginConfirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_set_up_confirm_bg));
    }

    @OnTextChanged(value = R.id.my_dialog_login_verify_code_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCodeTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
            mSecondLine.setBackgroundColor(mContext.getResources().getColor(R.color.textColorFirst));
        } else {
            mSecondLine.setBackgroundColor(mContext.getResources().getColor(R.color.login_text_hint_color));
        }

        // At least four characters enable confirm: "123" leaves it disabled, "1234" enables it.
        // Correctness of the code is checked only on tap.
        if (s.toString().length() > 3) {
            mLoginConfirm.setClickable(true);
            mLoginConfirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_set_up_confirm_bg));
        } else {
            mLoginConfirm.setClickable(false);
            mLoginConfirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_login_confirm_unpre));
        }
    }

    @OnTextChanged(value = R.id.my_dialog_login_phone_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // Only the underline colour changes here; the phone is validated on tap.
        if (s.toString().length() > 0) {
            mFirstLine.setBackgroundColor(mContext.getResources().getColor(R.color.textColorFirst));
        } else {
            mFirstLine.setBackgroundColor(mContext.getResources().getColor(R.color.login_text_hint_color));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_dialog_login_get_verify_code) {
            // An empty phone shows the hint, and neither the request nor the countdown starts.
            if (StringUtil.isEmpty(mLoginPhone.getText().toString().trim())) {
                ToastUtil.show(mContext, mContext.getString(R.string.login_phone_hint));
                return;
            }

            mTelephone = mLoginPhone.getText().toString().trim();

            visitGetMessageCodeAPI();
            // The countdown starts as soon as the request is sent, whatever the server later
            // answers.
            countDown();
        } else if (id == R.id.my_dialog_login_confirm_btn) {
            // The checks run in this order, so a missing agreement is reported before anything
            // else.
            if (!mAgreeChoose.isSelected()) {
                ToastUtil.show(mContext, R.string.login_agreement_hint);
                return;
            }

            if (StringUtil.isEmpty(mLoginPhone.getText().toString().trim())) {
                ToastUtil.show(mContext, mContext.getString(R.string.login_phone_hint));
                return;
            }

            // Fails when no code was received, when the code differs, or when the phone changed
            // since the request. For example, a code requested for A with B now typed is refused.
            if (!confirm() || !mLoginPhone.getText().toString().trim().equals(mTelephone)) {
                ToastUtil.show(mContext, mContext.getString(R.string.login_fail));
                return;
            }

            mTelephone = mLoginPhone.getText().toString().trim();

            visitGetCustomerAPI();
        } else if (id == R.id.my_dialog_login_user_agreement) {
            Intent intent = new Intent(mContext, GeneralWebActivity.class);
            // Opens the agreement page, served from the server base URL, in the in-app web
            // activity.
            intent.putExtra(Extras.COMMON_URL, HttpManagerUtil.getServerUrl() + "Resource/yinsizhengce-en.html");
            intent.putExtra(Extras.COMMON_TITLE, getContext().getString(R.string.login_remind_after));
            mContext.startActivity(intent);
        } else if (id == R.id.my_dialog_login_agree_iv) {
            // Only toggles the selected state; the confirm branch reads it.
            mAgreeChoose.setSelected(!mAgreeChoose.isSelected());
        }
    }

    /**
     * True only when a code was received and the trimmed input equals it exactly.
     */
    private boolean confirm() {
        return !StringUtil.isEmpty(mReceiveVerifyCode) &&
                mLoginVerifyCode.getText().toString().trim().equals(mReceiveVerifyCode);
    }

    private void visitGetMessageCodeAPI() {
        HttpManagerUtil.getStringHttp("GetMessageCode", AddParamters.getMessageCode(mTelephone), new RequestDataListener() {
            @Override
            public void onObjectDataResponse(Object data, Base base) {
                // Result code 0 means success; the response data is converted to a string and kept
                // as the expected code.
                if (base.getResultCode() == 0) {
                    mReceiveVerifyCode = data.toString();
                } else {
                    ToastUtil.show(mContext, mContext.getString(R.string.login_verify_code_get_fail));
                }
            }

            @Override
            public void onListDataResponse(List<?> list, Base base) {

            }

            @Override
            public void onFailure(String failMsg) {

            }
        });
    }

    /**
     * Registers a customer for the current phone and, if that succeeds, looks the customer up
     * again to finish the login.
     */
    private void visitSaveCustomerAPI() {
        if (StringUtil.isEmpty(mLoginPhone.getText().toString().trim())) {
            ToastUtil.show(mContext, mContext.getString(R.string.login_phone_hint));
            return;
        }
        mTelephone = mLoginPhone.getText().toString().trim();

        mCustomer.setTelephone(mTelephone);

        HttpManagerUtil.postProjectHttp("SaveCustomer", JsonUtil.object2Json(mCustomer), null, new RequestDataListener() {
            @Override
            public void onObjectDataResponse(Object data, Base base) {
                if (base.getResultCode() == 0) {
                    // Set before the retry so that a failing second lookup does not start another
                    // SaveCustomer.
                    mRegister = true;
                    visitGetCustomerAPI();
                } else {
                    ToastUtil.show(mContext, mContext.getString(R.string.login_fail));
                }
            }

            @Override
            public void onListDataResponse(List<?> list, Base base) {

            }

            @Override
            public void onFailure(String failMsg) {

            }
        });
    }

    /**
     * Looks the customer up by phone. Customer.class makes the response data a Customer, and a
     * non-zero result is taken as an unknown customer.
     */
    private void visitGetCustomerAPI() {
        if (StringUtil.isEmpty(mLoginPhone.getText().toString().trim())) {
            ToastUtil.show(mContext, mContext.getString(R.string.login_phone_hint));
            return;
        }
        mTelephone = mLoginPhone.getText().toString().trim();

        HttpManagerUtil.getHttp("GetCustomer", AddParamters.getCustomer(mTelephone), Customer.class, new RequestDataListener() {
            @Override
            public void onObjectDataResponse(Object data, Base base) {
                if (base.getResultCode() == 0) {
                    Customer localCustomer = (Customer) data;

                    // Old stored identity is cleared before the new UUID and customer are written.
                    SharedPreferencesSetting.clearCustomerUUID();
                    SharedPreferencesSetting.clearCustomerInfo();

                    SharedPreferencesSetting.set("custom_uuid", localCustomer.getId());
                    SharedPreferencesSetting.setCustomer(localCustomer);

                    // The login record is sent without waiting; its response is not checked.
                    visitSaveCustomerLoginRecordAPI(localCustomer.getId());

                    if (mEventsOriginating == EVENTS_ORIGINATING_MEMO) {
                        EventBusUtils.postDataEvent(0, 1156);
                    } else {
                        EventBusUtils.postEmpty(1156);
                    }

                    // Dismissing also runs onStop, which stops and resets the countdown.
                    dismiss();
                } else {
                    if (mRegister) {
                        mRegister = false;
                        ToastUtil.show(mContext, mContext.getString(R.string.login_fail));
                    } else {
                        visitSaveCustomerAPI();
                    }
                }
            }

            @Override
            public void onListDataResponse(List<?> list, Base base) {

            }

            @Override
            public void onFailure(String failMsg) {
                // A transport failure only shows a toast; it does not try to register.
                ToastUtil.show(mContext, mContext.getString(R.string.login_fail));
            }
        });
    }

    /**
     * Reports the login with terminal type 1, the customer id and online set to true, and ignores
     * the reply through the shared empty listener.
     */
    private void visitSaveCustomerLoginRecordAPI(String customUUID) {
        CustomerLoginRecord customerLoginRecord = new CustomerLoginRecord();
        customerLoginRecord.setTerminalType(1);
        customerLoginRecord.setUserId(customUUID);
        customerLoginRecord.setOnline(true);
        HttpManagerUtil.postProjectHttp("SaveCustomerLoginRecord", JsonUtil.object2Json(customerLoginRecord), null, HttpsManageUtil.EMPTY_REQUEST_DATA_LISTENER);
    }

    /**
     * interval(0, 1 s) emits 0, 1, 2 and so on, starting at once. take(61) keeps 0 through 60, and
     * the map turns them into 60 through 0, so the view shows "60s" down to "1s" and resets on 0
     * after 60 seconds.
     */
    private void countDown() {
        // Blocks a second request while the countdown runs.
        mLoginSendVerifyCode.setClickable(false);
        mSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The final value restores the send-code text, colour and background.
                        if (aLong == 0) {
                            mLoginSendVerifyCode.setClickable(true);
                            mLoginSendVerifyCode.setText(R.string.login_send_verify_code);
                            mLoginSendVerifyCode.setTextColor(mContext.getResources().getColor(R.color.textColorFirst));
                            mLoginSendVerifyCode.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_login_send_verify_code));

                            // take(61) would end the stream anyway; unsubscribing here just
                            // releases it at once.
                            stopSubscription();
                        } else {
                            mLoginSendVerifyCode.setText(aLong + "s");
                            mLoginSendVerifyCode.setTextColor(mContext.getResources().getColor(R.color.login_text_hint_color));
                            mLoginSendVerifyCode.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_login_count_down));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the countdown stops, and the view stays as it was at the last
                        // tick.
                        stopSubscription();
                    }
                });
    }

    /**
     * Resets the send-code view, so the dialog shows the idle state when it is opened again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopSubscription();
        mLoginSendVerifyCode.setClickable(true);
        mLoginSendVerifyCode.setText(R.string.login_send_verify_code);
        mLoginSendVerifyCode.setTextColor(mContext.getResources().getColor(R.color.textColorFirst));
        mLoginSendVerifyCode.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_login_send_verify_code));
    }

    private void stopSubscription() {
        // The null check covers a countdown that never started, and isUnsubscribed avoids a second
        // unsubscribe.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
