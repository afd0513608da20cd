/*
 * Shows help entries fetched from the server in two lists, type 1 entries in one and type 2 in the
 * other, with a radio pair choosing which list is visible, plus a line with the saved customer's
 * phone and a button that opens the feedback screen. onCreate applies the saved locale, inflates
 * and binds the views, then initView builds both adapters and starts one request. A list reply is
 * split by handleData and then shown, while an offline check or a failed request goes straight to
 * showDataEmptyHint, which replaces the loading view with content or an empty view. Tapping an
 * entry that has a URL opens it in GeneralWebActivity.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.Course;
import com.telmeto.hprinter.model.Customer;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.widget.LoadingLayout;
import com.telmeto.hprinter.ui.home.adapter.HelpAdapter;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HelpFeedbackActivity extends BaseActivity {
    @BindView(R.id.my_activity_help_software_rv)
    RecyclerView mSoftwareHelp;
    @BindView(R.id.my_activity_help_user_tv)
    TextView mTvUser;
    @BindView(R.id.my_activity_help_loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.my_activity_help_hardware_rv)
    RecyclerView mHardwareHelp;
    /**
     * Each list keeps its own adapter and backing list; handleData refills the backing lists in
     * place and hands them to their adapters.
     */
    private HelpAdapter mSoftwareAdapter;
    private List<Course> mSoftwareData = new ArrayList<>();
    private HelpAdapter mHardwareAdapter;
    private List<Course> mHardwareData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView so the layout's strings are resolved with the saved
        // locale.
        changeLanguage();

        setContentView(R.layout.my_activity_h_help);
        ButterKnife.bind(this);
        initView();
    }

    private void changeLanguage() {
        Resources resources = getResources();//获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Configuration config = resources.getConfiguration();//获得设置对象
        // Locale choice: saved "language" and "country" both non-empty give, for example, new
        // Locale("en", "US"); a language with no country gives new Locale("en"); with no language,
        // Locale.getDefault() is used.
        config.locale = !StringUtil.isEmpty(SharedPreferencesSetting.getString("language"))
                ? (!StringUtil.isEmpty(SharedPreferencesSetting.getString("country"))
                ? new Locale(SharedPreferencesSetting.getString("language"),
                SharedPreferencesSetting.getString("country"))
                : new Locale(SharedPreferencesSetting.getString("language")))
                : Locale.getDefault();
        resources.updateConfiguration(config, dm);
    }

    private void initView() {
        Customer customer = SharedPreferencesSetting.getCustomer();
        // The label is first formatted with an empty phone so a user with no saved customer still
        // sees the text; it is reformatted with the phone when a customer is stored.
        String user = String.format(getString(R.string.feedback_user), "");
        if (customer != null) {
            String phone = customer.getTelephone();
            user = String.format(getString(R.string.feedback_user), phone);
        }
        mTvUser.setText(user);

        mSoftwareAdapter = new HelpAdapter();
        mSoftwareHelp.setAdapter(mSoftwareAdapter);
        mSoftwareHelp.setLayoutManager(new LinearLayoutManager(this));

        mHardwareAdapter = new HelpAdapter();
        mHardwareHelp.setAdapter(mHardwareAdapter);
        mHardwareHelp.setLayoutManager(new LinearLayoutManager(this));

        // The loading view stays up until showDataEmptyHint runs: either at once when offline, or
        // after a list response arrives or the request fails.
        mLoadingLayout.showLoading();
        getNetworkCourse();
        initListener();

        // An "index" extra of 1 opens on the tutorial tab: ButterKnife.bind in onCreate has
        // already attached the checked listener, so setChecked runs onCheckedChanged and shows the
        // hardware list; any other value, or no extra (default 0), leaves the initial selection.
        int index = getIntent().getIntExtra("index", 0);
        if (index == 1) {
            ((RadioButton) findViewById(R.id.my_activity_help_tutorial_rb)).setChecked(true);
        }
    }

    /**
     * Both lists open an entry's URL in GeneralWebActivity with its title, and entries whose URL
     * is empty are ignored; the hardware list also passes COMMON_TYPE 2.
     */
    private void initListener() {
        mSoftwareAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                String str = mSoftwareAdapter.getItem(pos).getUrl();
                if (StringUtil.isEmpty(str)) {
                    return;
                }
                Intent intent = new Intent(HelpFeedbackActivity.this, GeneralWebActivity.class);
                intent.putExtra(Extras.COMMON_URL, str);
                intent.putExtra(Extras.COMMON_TITLE, mSoftwareAdapter.getItem(pos).getTitle());
                startActivity(intent);
            }
        });
        mHardwareAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                String str = mHardwareAdapter.getItem(pos).getUrl();
                if (StringUtil.isEmpty(str)) {
                    return;
                }
                Intent intent = new Intent(HelpFeedbackActivity.this, GeneralWebActivity.class);
                intent.putExtra(Extras.COMMON_URL, str);
                intent.putExtra(Extras.COMMON_TITLE, mHardwareAdapter.getItem(pos).getTitle());
                intent.putExtra(Extras.COMMON_TYPE, 2);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.my_activity_help_feedback_bt, R.id.my_activity_help_back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_activity_help_feedback_bt:
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.my_activity_help_back_iv:
                this.finish();
            default:
                break;
        }
    }

    /**
     * A button that is being unchecked also reports here with isCheck false; those calls return
     * early, so only the newly checked button decides which list is shown.
     */
    @OnCheckedChanged({R.id.my_activity_help_soft_rb, R.id.my_activity_help_tutorial_rb})
    public void onCheckedChanged(CompoundButton button, boolean isCheck) {
        switch (button.getId()) {
            case R.id.my_activity_help_soft_rb:
                if (!isCheck) {
                    return;
                }
                mSoftwareHelp.setVisibility(View.VISIBLE);
                mHardwareHelp.setVisibility(View.GONE);
                break;
            case R.id.my_activity_help_tutorial_rb:
                if (!isCheck) {
                    return;
                }
                mSoftwareHelp.setVisibility(View.GONE);
                mHardwareHelp.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Both lists are cleared first so a repeated response replaces the entries instead of
     * appending. Type 2 goes to the hardware list, type 1 to the software list, and any other type
     * is dropped; for example, types [1, 2, 3, 1] give two software entries and one hardware
     * entry.
     */
    private void handleData(List<Course> data) {
        mSoftwareData.clear();
        mHardwareData.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 2) {
                mHardwareData.add(data.get(i));
                continue;
            }
            if (data.get(i).getType() == 1) {
                mSoftwareData.add(data.get(i));
            }
        }
        mSoftwareAdapter.changeDataList(mSoftwareData);
        mHardwareAdapter.changeDataList(mHardwareData);
    }

    /**
     * When offline, no request is sent and showDataEmptyHint runs at once while the lists are
     * still empty, so the empty view appears. Otherwise "GetHelps" is requested with parameters
     * built for PRINTER_TYPE_T_15, and each element is parsed as a Course.
     */
    private void getNetworkCourse() {
        if (!NetUtil.isNetworkConnected(this)) {
            showDataEmptyHint();
            return;
        }
        HttpManagerUtil.getArrayHttp("GetHelps", AddParamters.getHelps(PrinterProperty.PRINTER_TYPE_T_15), Course.class, new RequestDataListener() {
            @Override
            public void onObjectDataResponse(Object data, Base base) {
                // empty
            }

            @Override
            public void onListDataResponse(List<?> data, Base base) {
                handleData((List<Course>) data);
                showDataEmptyHint();
            }

            @Override
            public void onFailure(String msg) {
                showDataEmptyHint();
            }
        });
    }

    private void showDataEmptyHint() {
        // Shows the content when the software adapter holds at least one entry, and the empty view
        // otherwise.
        if (mSoftwareAdapter.getDataList().size() > 0) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * Item spacing for a two-column layout: each item gets the full space on its bottom and outer
     * side and half of it on the side facing the other column, so two neighbours together leave
     * one full space between them.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            //实现构造方法用于初始化space的值
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;
            outRect.bottom = space;
            outRect.right = space;
            //记得取余
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
            }
        }
    }
}
