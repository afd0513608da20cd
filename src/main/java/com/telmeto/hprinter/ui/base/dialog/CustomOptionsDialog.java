/*
 * Bottom dialog that lists the option strings passed in its arguments under Extras.CUSTOM_OPTIONS,
 * in a vertical RecyclerView. initView builds a CustomOptionsAdapter from that array and installs
 * the item listener. A tap dismisses the dialog and chooses an action by comparing the tapped
 * row's text with localized option strings. The height of 0 makes BaseDialogFragment wrap the
 * dialog to its content.
 */
package com.telmeto.hprinter.ui.base.dialog;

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
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.base.adapter.CustomOptionsAdapter;
import com.telmeto.hprinter.utils.EventBusUtils;

public class CustomOptionsDialog extends BaseDialogFragment {

    @BindView(R.id.my_dialog_custom_options_rv)
    RecyclerView mRvOptions;
    private CustomOptionsAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_custom_options;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // With no arguments or no options array, neither the adapter nor the listener is set, so
        // the list stays empty.
        if (arguments == null) {
            return;
        }
        String[] stringArray = arguments.getStringArray(Extras.CUSTOM_OPTIONS);
        if (stringArray == null){
            return;
        }

        mAdapter = new CustomOptionsAdapter();
        mAdapter.addDatas(stringArray);
        mRvOptions.setAdapter(mAdapter);
        // Without a layout manager the RecyclerView lays out no rows, so one is set here to stack
        // the options vertically.
        mRvOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dismiss();
                // The adapter passes the row's TextView as view, so its text identifies the chosen
                // option. Comparing against getString follows the current locale, not the row's
                // position.
                String s = ((TextView) view).getText().toString();
                // Text that matches none of the four strings only dismisses the dialog.
                if(s.equals(getString(R.string.distinguish_photo))){
                    // 照片识别
                }else if(s.equals(getString(R.string.distinguish_voice))){
                    // 语音识别: the editor opens DistinguishVoiceActivity on event 1119 and takes
                    // its text back as event 1143, since this dismissed dialog gets no result.
                    EventBusUtils.postEmpty(1119);
                }else if(s.equals(getString(R.string.select_from_album))){
                    // 从相册导入
                }else if(s.equals(getString(R.string.add_photo_from_camera))){
                    // 通过相机添加照片
                }
            }
        });
    }


    @OnClick({R.id.my_item_options_tv})
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    public void show(FragmentManager fm) {
        // The class name is used as the tag, so BaseDialogFragment.show will not open a second
        // copy while one is already shown.
        show(fm, CustomOptionsDialog.class.getName());
    }
}
