/*
 * Lets the user pick a default mode, 0 or 1, under the preference key "set_default_mode", shown by
 * which of two check images is visible. initViews shows the stored choice. Taps on the two rows
 * switch the images through setHomeOrSuperMode, and the complete button saves whichever image is
 * shown, then closes. Back closes without saving.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;

public class DefaultModeActivity extends BaseActivity {

    @BindView(R.id.my_activity_def_mode_home_iv)
    ImageView mIvHome;

    @BindView(R.id.my_activity_def_mode_super_iv)
    ImageView mIvSuper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_def_mode);
        initViews();
    }

    private void initViews() {
        // Binding must follow setContentView so that the annotated fields can find their views.
        ButterKnife.bind(this);
        // -1 means nothing is saved yet and is treated like 0. Any other value leaves both images
        // as the layout sets them.
        int mode = SharedPreferencesSetting.getInt("set_default_mode", -1);

        if (mode == 0 || mode == -1) {
            mIvHome.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            mIvSuper.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.my_activity_def_mode_home_cl,
            R.id.my_activity_def_mode_super_cl,
            R.id.my_activity_def_mode_complete_bt,
            R.id.my_activity_def_mode_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_activity_def_mode_home_cl:
                setHomeOrSuperMode(0);
                break;
            case R.id.my_activity_def_mode_super_cl:
                setHomeOrSuperMode(1);
                break;
            case R.id.my_activity_def_mode_complete_bt:
                completeSetHomeOrSuperMode();
                finish();
                break;
            case R.id.my_activity_def_mode_back_tv:
                finish();
                break;
            default:
                break;
        }
    }

    private void setHomeOrSuperMode(int index) {
        // Exactly one image is visible for 0 or 1; for example, index 1 hides mIvHome and shows
        // mIvSuper.
        mIvHome.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        mIvSuper.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }

    private void completeSetHomeOrSuperMode() {
        // isShown also needs the view's ancestors to be visible. If neither image is shown,
        // nothing is written. If both are shown, 1 is saved because it is written last.
        if (mIvHome.isShown()) {
            SharedPreferencesSetting.set("set_default_mode", 0);
        }
        if (mIvSuper.isShown()) {
            SharedPreferencesSetting.set("set_default_mode", 1);
        }
    }

}
