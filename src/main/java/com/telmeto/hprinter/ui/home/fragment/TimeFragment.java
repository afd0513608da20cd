/*
 * Shows an hour wheel and a minute wheel and answers a request event with the chosen time.
 * initData builds 24 hour labels and 60 minute labels and attaches them to the wheels. When an
 * event of type 1136 arrives with one of two matching pairs, the selected labels are formatted and
 * posted back as event type 1137. The fragment joins the bus while the view is built and leaves it
 * in onDetach.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.wheelview.WheelView;
import com.telmeto.hprinter.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class TimeFragment extends Fragment {
    @BindView(R.id.time_options1)
    WheelView mHourOptions1;
    @BindView(R.id.time_options2)
    WheelView mMinuteOptions2;
    /**
     * Label lists indexed by wheel position; onDataEvent maps each wheel's current item back to
     * its label through them.
     */
    ArrayList<String> mMinutes;
    ArrayList<String> mHours;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment_h_time, null, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        ButterKnife.bind(this, view);
        EventBusUtils.register(this);
        initData();
    }

    private void initData() {
        mHours = new ArrayList<>(24);
        mMinutes = new ArrayList<>(60);
        // One loop of 60 fills both lists and adds hours only while i is below 24. Values under 10
        // get a leading zero, so 7 becomes "07" before it is placed into the format string.
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                mHours.add(String.format(getString(R.string.time_hour), i < 10 ? "0" + i : String.valueOf(i)));
            }
            mMinutes.add(String.format(getString(R.string.time_minutes), i < 10 ? "0" + i : String.valueOf(i)));
        }
        setPicker(mHourOptions1, mHours);
        setPicker(mMinuteOptions2, mMinutes);
    }

    public void setPicker(WheelView wheelView, ArrayList items) {
        // Each wheel is non-cyclic and starts at index 0, so an untouched picker reports the first
        // hour and minute labels.
        wheelView.setTextSize(20);
        wheelView.setDividerWidth(0);
        wheelView.setDividerColor(ContextCompat.getColor(MyApp.getContext(), R.color.transparent));
        wheelView.setAdapter(new ArrayWheelAdapter(items));
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(0);
    }

    @Subscribe
    public void onDataEvent(DataEvent event) {
        if (event == null) return;
        int eventType = event.getEventType();
        if (eventType == 1136) {
            Pair<Integer, Integer> data = (Pair<Integer, Integer>) event.getEventData();
            int first = data.second;
            int mode = data.first;
            // Responds only when the pair's second value is 6 and its first is 1, or its second is
            // 3 and its first is 0; any other pair is ignored.
            if ((first == 6 && mode == 1) ||
                    first == 3 && mode == 0) {
                int[] indexes = new int[]{mHourOptions1.getCurrentItem(), mMinuteOptions2.getCurrentItem()};
                // Both labels go into format_h_m, then the literal characters 时 and 分 are
                // stripped, leaving the numbers and whatever separators the format adds.
                EventBusUtils.postDataEvent(String.format(getString(R.string.format_h_m), mHours.get(indexes[0]), mMinutes.get(indexes[1])).replace("时", "")
                        .replace("分", ""), 1137);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusUtils.unregister(this);
    }
}
