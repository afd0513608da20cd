/*
 * A non-cancelable dialog that lists typeface names on a FontWheelListView and, when its confirm
 * view is clicked, posts the chosen name as an event. initView binds the views, builds the name
 * list and wires the wheel. The wheel's scroll callbacks keep mSelectPosition current, and onClick
 * reads that index to pick the entry. The bind call must run before initAdapter, since it is what
 * fills mFontWheelListView.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.ui.home.adapter.FontAdapter;
import com.telmeto.hprinter.ui.home.adapter.FontWheelListViewAdapter;
import com.telmeto.hprinter.ui.home.view.FontWheelListView;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.GlobalConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class TypefaceDialog extends BaseDialogFragment {

    @BindView(R.id.my_dialog_typeface_list_view)
    FontWheelListView mFontWheelListView;

    private FontWheelListViewAdapter mAdapter;

    /**
     * Index 2 is the first entry after the two leading blank items that initView adds, which is
     * the default-typeface string. Confirming without scrolling therefore posts that string.
     */
    private int mSelectPosition = 2;

    private ArrayList<String> mTypefaces;


    public TypefaceDialog() {

    }

    @Override
    public int getDialogHeight() {
        // 250 dp converted to pixels for the current screen density.
        return DensityUtil.dip2px(getContext(), 250);
    }

    @OnClick({R.id.my_dialog_typeface_confirm_iv, R.id.my_dialog_typeface_cancel_tv})
    public void onClick(View view) {
        // Both views close the dialog. Only the confirm view then posts the entry at the wheel's
        // last reported index, with event code 1128.
        dismiss();
        if (view.getId() == R.id.my_dialog_typeface_confirm_iv) {
            EventBusUtils.postDataEvent(mTypefaces.get(mSelectPosition), 1128);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_typeface;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        if (mTypefaces == null){
            mTypefaces = new ArrayList<>();
        }
        String[] typefaces = {getContext().getString(R.string.tacitly_approve), "胖头鱼简体", "少女简体"};
        // The list is cleared before it is refilled, so a repeated initView does not duplicate
        // entries. Two blank-looking items (empty and one space) come before the real names, and
        // two more (two and three spaces) come after them.
        mTypefaces.clear();
        mTypefaces.add("");
        mTypefaces.add(" ");
        mTypefaces.addAll(Arrays.asList(typefaces));
        mTypefaces.addAll(FontAdapter.getFilesAllName(GlobalConfig.PROJECT_FONT));
        mTypefaces.add(getString(R.string.download_font));
        mTypefaces.add("  ");
        mTypefaces.add("   ");


        // Back presses and outside taps do not close the dialog, so the two bound views are the
        // only way to leave it.
        setCancelable(false);
        initAdapter();
    }

    private void initTypefacesData() {

        for (int i = 0; i < 2; i++) {
            mTypefaces.add("");
        }
    }

    private void initAdapter() {

        mFontWheelListView.setOnItemClickListener(  new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            }
        });
        mFontWheelListView.setCallback(new FontWheelListView.ScrollCallback(){

            @Override
            public void scrolling(int i) {
                // The wheel reports its index both while scrolling and when it settles. Either
                // report updates the value that onClick will read.
                mSelectPosition = i;
            }

            @Override
            public void scrollIdle(int i) {
                mSelectPosition = i;
            }
        });

        mAdapter = new FontWheelListViewAdapter(getContext(), mTypefaces);
        mFontWheelListView.setAdapter(mAdapter);

    }
}
