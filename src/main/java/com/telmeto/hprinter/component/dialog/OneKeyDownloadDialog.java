/*
 * Shows a non-cancelable bottom sheet while fonts download in bulk. The total count comes from the
 * constructor and survives recreation through the saved state. Cancel works out how many fonts
 * were not downloaded from the shared FontAdapter.mDownloadFont list, posts event 1160 and shows
 * that count. Event 1161 shows the finished text and also posts 1160. The dialog registers on
 * EventBus in onCreate and unregisters in dismiss or onDestroy.
 */
package com.telmeto.hprinter.component.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.ui.home.adapter.FontAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 一键下载字库对话框
 */
public class OneKeyDownloadDialog extends BottomSheetDialogFragment {
    private TextView mOngoing;
    private TextView mCancel;
    private int mTotalFont;

    /**
     * Used when the framework recreates the fragment; mTotalFont is then 0 until onCreate restores
     * it.
     */
    public OneKeyDownloadDialog() {
    }

    public OneKeyDownloadDialog(int size) {
        mTotalFont = size;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; initView must run before the view is returned so the cancel
        // listener is in place.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.my_dialog_h_one_key_download, null, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key leaves it unchanged.
            mTotalFont = savedInstanceState.getInt("total_font", mTotalFont);
        }
        EventBus.getDefault().register(this);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Back and outside taps cannot close the sheet; it closes only through dismiss.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置背景透明
        View mRootView = getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
        mRootView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initView(View view) {
        mOngoing = (TextView) view.findViewById(R.id.dialog_one_key_download_ongoing);
        mCancel = (TextView) view.findViewById(R.id.dialog_one_key_download_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining fonts are the total minus those already downloaded. For example, a
                // total of 10 with 4 downloaded shows 6.
                int mEndFont = mTotalFont - FontAdapter.mDownloadFont.size();
                EventBus.getDefault().post(new DataEvent(1160));
                mOngoing.setText(getString(R.string.download_cancel, mEndFont));
            }
        });
    }

    @Subscribe
    public void getEvent(DataEvent event) {
        // Only event 1161 is handled; every other type is ignored.
        switch (event.getEventType()) {
            case 1161:
                mOngoing.setText(R.string.download_finish);
                EventBus.getDefault().post(new DataEvent(1160));
                break;

            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("total_font", mTotalFont);
    }

    @Override
    public void onDestroy() {
        // Checked first because dismiss may already have unregistered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters right after dismissing, so events after closing no longer update the text.
        EventBus.getDefault().unregister(this);
    }
}
