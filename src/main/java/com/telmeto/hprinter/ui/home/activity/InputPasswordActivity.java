/*
 * Collects a code split across five EditTexts and, when the joined text matches a fixed string,
 * opens LightSpotAdjustmentActivity and finishes. Each field's afterTextChanged calls
 * verifyPassword and then moves focus to the next field, while the fifth only verifies.
 * verifyPassword waits until all five hold non-blank text, joins them in order and shows a
 * password-error toast on a mismatch. SoftInputUtils.toggleShowState is called once on opening and
 * again before each of the two exits.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.SoftInputUtils;
import com.telmeto.hprinter.utils.ToastUtil;

/**
 * @Description 光斑调整页面输入密码页面
 */
public class InputPasswordActivity extends BaseActivity {

    @BindView(R.id.activity_input_password_first)
    EditText mFirst;
    @BindView(R.id.activity_input_password_second)
    EditText mSecond;
    @BindView(R.id.activity_input_password_third)
    EditText mThird;
    @BindView(R.id.activity_input_password_fourth)
    EditText mFourth;
    @BindView(R.id.activity_input_password_fifth)
    EditText mFifth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_password);
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        // The first field takes focus before the keyboard toggle so entry starts there.
        mFirst.requestFocus();
        SoftInputUtils.toggleShowState(this);
        mFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyPassword();
                mSecond.requestFocus();
            }
        });

        mSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyPassword();
                mThird.requestFocus();
            }
        });

        mThird.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyPassword();
                mFourth.requestFocus();
            }
        });

        mFourth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyPassword();
                mFifth.requestFocus();
            }
        });

        mFifth.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyPassword();
            }
        });
    }

    /**
     * 校验密码
     */
    private void verifyPassword() {
        // A field that is empty or only whitespace ends the check with no message, so partial
        // entry never shows the error.
        if (TextUtils.isEmpty(mFirst.getText().toString().trim())
                || TextUtils.isEmpty(mSecond.getText().toString().trim())
                || TextUtils.isEmpty(mThird.getText().toString().trim())
                || TextUtils.isEmpty(mFourth.getText().toString().trim())
                || TextUtils.isEmpty(mFifth.getText().toString().trim())) {
            return;
        }
        // The fields are joined from first to fifth after trimming; for example, fields "a", " b",
        // "c", "d", "e" give "abcde".
        StringBuffer pwd = new StringBuffer();
        pwd.append(mFirst.getText().toString().trim());
        pwd.append(mSecond.getText().toString().trim());
        pwd.append(mThird.getText().toString().trim());
        pwd.append(mFourth.getText().toString().trim());
        pwd.append(mFifth.getText().toString().trim());
        // On a match the next screen starts before this one finishes; on a mismatch the toast
        // repeats on each later edit while all five fields stay non-blank.
        if (pwd.toString().equals("06b68")) {
            Intent intent = new Intent(InputPasswordActivity.this, LightSpotAdjustmentActivity.class);
            startActivity(intent);
            SoftInputUtils.toggleShowState(this);
            finish();
        } else {
            ToastUtil.show(this, getString(R.string.password_error));
        }
    }

    @OnClick({ R.id.activity_input_password_back_iv })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.activity_input_password_back_iv:
            // Makes the same toggle call as on opening before closing, as the success path in
            // verifyPassword also does.
            SoftInputUtils.toggleShowState(this);
            finish();
            break;
        }
    }
}
