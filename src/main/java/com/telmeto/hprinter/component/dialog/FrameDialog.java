/*
 * Non-cancelable dialog that shows two tabs of border choices in a ViewPager, with cancel and
 * confirm buttons that each post an event and then close. The current border and its position come
 * from the arguments. Cancel posts a pair built from them, and confirm posts an empty event.
 */
package com.telmeto.hprinter.component.dialog;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.adapter.LabelTabAdapter;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.ListUtils;

import java.util.List;

public class FrameDialog extends BaseDialogFragment {
    @BindView(R.id.my_dialog_frame_tl)
    TabLayout mTlLabel;
    @BindView(R.id.my_dialog_frame_vp)
    ViewPager mVpLabel;
    /**
     * Border value and position from the arguments; both are 0 when absent, since Bundle.getInt
     * defaults to 0.
     */
    private int mBorder;
    private int mBorderPosition;

    @Override
    public int getDialogHeight() {
        // Fixed height of 350 dp, converted to pixels for the current screen.
        return DensityUtil.dip2px(getContext(), 350);
    }

    public void show(FragmentManager fm) {
        // Uses the class name as the fragment tag.
        show(fm, FrameDialog.class.getName());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_frame;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        initData();
        // Back presses and outside taps do not close the dialog, so it ends only through its two
        // buttons.
        setCancelable(false);
    }

    @OnClick({R.id.my_dialog_frame_cancel_iv, R.id.my_dialog_frame_confirm_iv})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_dialog_frame_cancel_iv) {
            // Cancel posts the border decremented by one; for example, border 3 at position 2
            // becomes (2, 2). The pair is posted unchanged only when both values are 0.
            if ((mBorder == 0) && (mBorderPosition == 0)) {
                    EventBusUtils.postDataEvent(new Pair<>(mBorder, mBorderPosition), 1152);
            } else {
                EventBusUtils.postDataEvent(new Pair<>(mBorder - 1, mBorderPosition), 1152);
            }
        } else if (id == R.id.my_dialog_frame_confirm_iv) {
            // Confirm carries no data, only event code 1153.
            EventBusUtils.postEmpty(1153);
        }
        dismiss();
    }

    private void initData() {
        String[] labels = new String[]{getContext().getString(R.string.frame_ttf_titles_1), getContext().getString(R.string.frame_ttf_titles_2)};
        Bundle bundle = getArguments();
        if (null != bundle) {
            mBorder = bundle.getInt(Extras.ALTER_BORDER);
            mBorderPosition = bundle.getInt(Extras.ALTER_BORDER_POSITION);
        }

        List<String> titles = ListUtils.convertToList(labels);
        mVpLabel.setAdapter(new LabelTabAdapter(getChildFragmentManager(), titles.size(), 1, 0));
        mTlLabel.setupWithViewPager(mVpLabel);
        // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter, which would replace any text set earlier.
        for (int i = 0; i < titles.size(); i++) {
            mTlLabel.getTabAt(i).setText(titles.get(i));
        }
    }

}
