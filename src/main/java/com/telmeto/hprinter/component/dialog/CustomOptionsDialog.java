/*
 * Shows a list of option strings passed in the arguments and turns a tapped option into an
 * EventBus event identified by an integer code. initView reads the strings and an option type from
 * the arguments, fills the RecyclerView adapter and only then attaches the item listener, so the
 * listener never runs without an adapter. Each tap dismisses the dialog first, then matches the
 * tapped text against string resources to pick the event code. Callers show it with
 * show(FragmentManager), which uses the class name as the fragment tag.
 */
package com.telmeto.hprinter.component.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.adapter.CustomOptionsAdapter;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.utils.EventBusUtils;

/**
 * 自定义选项框
 */
public class CustomOptionsDialog extends BaseDialogFragment {

    @BindView(R.id.my_dialog_custom_options_rv)
    RecyclerView mRvOptions;
    private CustomOptionsAdapter mAdapter;
    /**
     * Read from the Extras.OPTION_TYPE argument, defaulting to 0; only the value 1 is tested, in
     * the camera branch.
     */
    private int type = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_custom_options;
    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without arguments, or without the Extras.CUSTOM_OPTIONS array, the list stays empty and
        // no item listener is set; type is still read in the second case.
        if (bundle == null) {
            return;
        }
        String[] stringArray = bundle.getStringArray(Extras.CUSTOM_OPTIONS);
        type = bundle.getInt(Extras.OPTION_TYPE, 0);
        if (stringArray == null) {
            return;
        }

        mAdapter = new CustomOptionsAdapter();
        mAdapter.addDatas(stringArray);
        mRvOptions.setAdapter(mAdapter);
        mRvOptions.setLayoutManager(new LinearLayoutManager(getActivity()));

        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every tap dismisses, including one whose text matches no option.
                dismiss();
                // The choice rests on the displayed text, so the adapter's item view must be a
                // TextView showing exactly the resource string; any other view type fails this
                // cast. Both sides come from the current locale's resources, so matching holds
                // across languages.
                String text = ((TextView) view).getText().toString();
                // With type 1 the camera option is tested first; otherwise it falls through to the
                // same test at the end of the chain, so the camera text posts 1118 either way.
                if(type==1&&text.equals(getString(R.string.add_photo_from_camera))){
                    // 拍照
                    EventBusUtils.postEmpty(1118);
                    return;
                }
                // 区分图片
                if (text.equals(getString(R.string.distinguish_photo))) {
                    EventBusUtils.postEmpty(1123);
                    return;
                }
                // 区分语音
                if (text.equals(getString(R.string.distinguish_voice))) {
                    EventBusUtils.postEmpty(1119);
                    return;
                }
                // 从相册选择图片
                if (text.equals(getString(R.string.select_from_album))) {
                    EventBusUtils.postEmpty(1117);
                    return;
                }
                // 拍照
                if (text.equals(getString(R.string.add_photo_from_camera))) {
                    // Text matching none of the options posts nothing.
                    EventBusUtils.postEmpty(1118);
                }
            }
        });
    }

    /**
     * Tapping my_item_options_tv closes the dialog without posting any event.
     */
    @OnClick(R.id.my_item_options_tv)
    public void onClick(View view) {
        dismiss();
    }

    /**
     * Uses the class name as tag, so a fragment lookup by that tag finds this dialog.
     */
    public void show(FragmentManager manager){
        show(manager,CustomOptionsDialog.class.getName());
    }

}
