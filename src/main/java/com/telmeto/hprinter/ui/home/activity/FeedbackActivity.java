/*
 * Runs a feedback screen that posts the user's question and optional contact text to the
 * "SaveFeedback" endpoint. Submit first checks the network and then that the question is not
 * empty. If either check fails, it shows a one-button prompt kept in mDialog and stops there.
 * Otherwise it shows a progress bar, builds a Feedback with the stored user id, and posts it as
 * JSON. The progress bar closes on an object response or a failure, and the screen finishes only
 * when the result code is 0.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.DialogInfo;
import com.telmeto.hprinter.model.Feedback;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.DialogUtil;
import com.telmeto.hprinter.utils.JsonUtil;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;

import java.util.List;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.my_activity_feedback_et) EditText mFeedbackEt;
    @BindView(R.id.my_activity_feedback_contact_et) EditText mContactEt;
    @BindView(R.id.my_activity_feedback_custom_service) TextView mCustomService;

    /**
     * Holds the most recent prompt dialog, so a submit made while a prompt is still showing
     * returns without opening a second one.
     */
    private Dialog mDialog;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_feedback);
        ButterKnife.bind(this);
        // The customer-service label is always hidden on this screen.
        mCustomService.setVisibility(View.GONE);
    }

    @OnClick({R.id.my_activity_feedback_back_iv, R.id.my_activity_feedback_submit_bt}) public void onClick(
            View view) {
        switch (view.getId()) {
            case R.id.my_activity_feedback_back_iv:
                finish();
                break;
            case R.id.my_activity_feedback_submit_bt:
                visitSaveFeedbackAPI();
                break;
            default:
                break;
        }
    }

    private void visitSaveFeedbackAPI() {
        if (!NetUtil.isNetworkConnected(this)) {
            // A prompt is already up from an earlier submit, so it is not stacked again.
            if (mDialog != null && mDialog.isShowing()) {
                return;
            }
            // Both buttons only dismiss the dialog. They read mDialog when clicked, which by then
            // is the dialog created a few lines below.
            DialogInfo info = new DialogInfo() {
                @Override public void RightBtnClick(View view) {
                    mDialog.dismiss();
                }

                @Override public void LeftBtnClick(View view) {
                    mDialog.dismiss();
                }
            };
            info.setTitle(getString(R.string.warm_prompt));
            info.setContent(getString(R.string.net_is_disconnect_and_check_net));
            info.setRightBtnInfo(getString(R.string.common_confirm));
            mDialog = DialogUtil.commonRadioOrDoubleDialog(this, info, true);
            mDialog.show();
            return;
        }
        // Only the question is required; the contact field may be left empty.
        if (StringUtil.isEmpty(mFeedbackEt.getText().toString())) {
            if (mDialog != null && mDialog.isShowing()) {
                return;
            }
            DialogInfo info = new DialogInfo() {
                @Override public void RightBtnClick(View view) {
                    mDialog.dismiss();
                }

                @Override public void LeftBtnClick(View view) {
                    mDialog.dismiss();
                }
            };
            info.setTitle(getString(R.string.warm_prompt));
            info.setContent(getString(R.string.there_is_no_content));
            info.setRightBtnInfo(getString(R.string.common_confirm));
            mDialog = DialogUtil.commonRadioOrDoubleDialog(this, info, true);
            mDialog.show();
            return;
        }
        // The progress bar started here is closed in both onObjectDataResponse and onFailure.
        startProgressBar(R.string.be_save);
        Feedback feedback = new Feedback();
        // The user id comes from the shared-preferences key "custom_uuid".
        feedback.setUseId(SharedPreferencesSetting.getString("custom_uuid"));
        feedback.setQuestion(mFeedbackEt.getText().toString());
        feedback.setRemark(mContactEt.getText().toString());
        HttpManagerUtil.postProjectHttp("SaveFeedback",
                JsonUtil.object2Json(feedback), null, new RequestDataListener() {
                    @Override public void onObjectDataResponse(Object data, Base base) {
                        closeProgressBar();
                        // Any non-zero result code keeps the screen open with the typed text still
                        // in place, and no message is shown.
                        if (base.getResultCode() == 0) {
                            finish();
                        }
                    }

                    @Override public void onListDataResponse(List<?> data, Base base) {

                    }

                    // On failure the progress bar is closed and the input is kept, so the user can
                    // submit again.
                    @Override public void onFailure(String msg) {
                        closeProgressBar();
                    }
                });
    }
}
