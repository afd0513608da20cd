/*
 * Shows five wheel pickers for year, month, day, weekday and output format, filled in initData
 * from DateUtil's current date and string resources. Two radio buttons switch between the four
 * date wheels and the format wheel. The fragment registers on the event bus when its view is built
 * and unregisters in onDetach. When an event of type 1136 carries a matching position and code
 * pair, it reads the current wheel positions, builds the date text in the chosen format and posts
 * it back as event type 1137.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.utils.DateUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.ListUtils;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.wheelview.WheelView;
import com.telmeto.hprinter.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class DateFragment extends Fragment {

    @BindView(R.id.options1)
    WheelView mWvOptions1;
    @BindView(R.id.options2)
    WheelView mWvOptions2;
    @BindView(R.id.options3)
    WheelView mWvOptions3;
    @BindView(R.id.options4)
    WheelView mWvOptions4;
    @BindView(R.id.options5)
    WheelView mWvOptions5;
    /**
     * The five lists back the wheels in the same order. generateTextSendEvent indexes them with
     * the wheels' current positions, so each list must stay aligned with its wheel's adapter.
     */
    private ArrayList<String> mYears;
    private ArrayList<String> mMonth;
    private ArrayList<String> mDay;
    private ArrayList<String> mWeek;
    private ArrayList<String> mFormat;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.my_fragment_h_date, null, false);
        initView(inflate);
        return inflate;
    }

    public void initView(View inflate) {
        ButterKnife.bind(this, inflate);
        EventBusUtils.register(this);
        initData();
    }

    /**
     * One pass of 61 iterations fills all three numeric lists. Years run from the current year
     * minus 30 to the current year plus 30, months take i = 1..12 and days take i = 1..31, each
     * suffixed with its unit string.
     */
    private void initData() {
        mYears = new ArrayList<>(61);
        mMonth = new ArrayList<>(12);
        mDay = new ArrayList<>(31);
        int currentYear = DateUtil.getYear();
        int currentMonth = DateUtil.getMonth();
        int currentDay = DateUtil.getDay();
        int currentWeek = DateUtil.getWeek();
        int selectYearIndex = 0;
        int firstYear = currentYear - 30;
        for(int i = 0; i < 61; i++){
            int year = firstYear + i;
            // The current year always falls at i = 30, so selectYearIndex ends as 30.
            if (year == currentYear) {
                selectYearIndex = i;
            }
            mYears.add(year + getString(R.string.year));
            if (i > 0 && i < 13){
                mMonth.add(i + getString(R.string.month));
            }
            // The day list always has 31 entries and does not depend on the chosen month.
            if (i > 0 && i < 32){
                mDay.add(i + getString(R.string.day));
            }
        }
        mWeek = (ArrayList<String>) ListUtils.convertToList(getResources().getStringArray(R.array.week));
        mFormat = (ArrayList<String>) ListUtils.convertToList(getResources().getStringArray(R.array.date_formats));
        // When the stored language is "en", the English format list replaces the default one. Both
        // lists feed the same wheel and the same index switch in generateTextSendEvent.
        if (SharedPreferencesSetting.getString("language").equals("en")) {
            mFormat = (ArrayList<String>) ListUtils.convertToList(getResources().getStringArray(R.array.date_formats_english));
        }
        setPicker(mWvOptions1, mYears);
        setPicker(mWvOptions2, mMonth);
        setPicker(mWvOptions3, mDay);
        setPicker(mWvOptions4, mWeek);
        setPicker(mWvOptions5, mFormat);
        // Adapters are set before the selections, which map calendar values to zero-based list
        // positions: for example, month 3 selects index 2 and day 15 selects index 14.
        mWvOptions1.setCurrentItem(selectYearIndex);
        mWvOptions2.setCurrentItem(currentMonth - 1);
        mWvOptions3.setCurrentItem(currentDay - 1);
        // The weekday value is used without an offset, so its numbering must match the order of
        // the week array.
        mWvOptions4.setCurrentItem(currentWeek);
        mWvOptions5.setCurrentItem(0);
    }

    /**
     * Applies shared styling: text size 20, an invisible zero-width divider, and a non-cyclic list
     * so scrolling stops at the first and last entries.
     */
    public void setPicker(WheelView wvOptions, ArrayList list) {
        wvOptions.setTextSize(20);
        wvOptions.setDividerWidth(0);
        wvOptions.setDividerColor(ContextCompat.getColor(MyApp.getContext(), R.color.transparent));
        wvOptions.setAdapter(new ArrayWheelAdapter<>(list));
        wvOptions.setCyclic(false);
    }

    /**
     * Both radio buttons call this. Unchecked transitions are ignored, so only the newly checked
     * button switches the visible wheels.
     */
    @OnCheckedChanged({R.id.my_fragment_date_date_rb, R.id.my_fragment_date_format_rb})
    public void onCheckedChanged(CompoundButton button, boolean b) {
        switch(button.getId()){
            case R.id.my_fragment_date_date_rb:
                if (!b) {
                    break;
                }
                setSelected(0);
                break;
            case R.id.my_fragment_date_format_rb:
                if (!b) {
                    break;
                }
                setSelected(1);
                break;
        }
    }

    /**
     * Position 0 shows the year, month, day and weekday wheels and hides the format wheel; any
     * other value does the reverse.
     */
    private void setSelected(int position) {
        mWvOptions1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mWvOptions2.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mWvOptions3.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mWvOptions4.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        mWvOptions5.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Only events of type 1136 are handled, with data read as a Pair of (position, code).
     */
    @Subscribe
    public void onDataEvent(DataEvent event) {
        if (event == null) {
            return;
        }
        if (event.getEventType() == 1136) {
            Pair<Integer, Integer> pair = (Pair<Integer, Integer>) event.getEventData();
            int code = pair.second;
            int position = pair.first;
            // Because && binds tighter than ||, text is built for code 2 at position 0 or code 5
            // at position 1, and any other pair is ignored.
            if (code == 2 && position == 0 ||
                    code == 5 && position == 1) {
                generateTextSendEvent();
            }
        }
    }

    /**
     * Positions of all five wheels are read whether they are visible or not, so the date wheels
     * keep their last values while the format wheel is shown.
     */
    private void generateTextSendEvent() {
        int[] selectedIndexs = {mWvOptions1.getCurrentItem(), mWvOptions2.getCurrentItem(),
                mWvOptions3.getCurrentItem(), mWvOptions4.getCurrentItem(), mWvOptions5.getCurrentItem()};
        String text = null;
        // The format index picks the template. An index beyond 6 leaves text null, and that null
        // is posted as it is.
        if (selectedIndexs[4] == 0) {
            String format = String.format(getString(R.string.format_y_m_d_w),
                    mYears.get(selectedIndexs[0]), mMonth.get(selectedIndexs[1]), mDay.get(selectedIndexs[2]), mWeek.get(selectedIndexs[3]));
            // Removes " 无" from the formatted text.
            text = format.replace(" 无", "");
        } else if (selectedIndexs[4] == 1) {
            String format = String.format(getString(R.string.format_m_d_one), mMonth.get(selectedIndexs[1]), mDay.get(selectedIndexs[2]));
            // Removes every 月 and 日 character from the result.
            text = format.replace("月", "").replace("日", "");
        } else if (selectedIndexs[4] == 2) {
            String format = String.format(getString(R.string.format_y_m_d_one),
                    mYears.get(selectedIndexs[0]), mMonth.get(selectedIndexs[1]), mDay.get(selectedIndexs[2]));
            // Removes every 年, 月 and 日 character; formats 3 and 4 do the same with their own
            // templates.
            text = format.replace("年", "").replace("月", "").replace("日", "");
        } else if (selectedIndexs[4] == 3) {
            String format = String.format(getString(R.string.format_y_m_d_two),
                    mYears.get(selectedIndexs[0]), mMonth.get(selectedIndexs[1]), mDay.get(selectedIndexs[2]));
            text = format.replace("年", "").replace("月", "").replace("日", "");
        } else if (selectedIndexs[4] == 4) {
            String format = String.format(getString(R.string.format_y_m_d_three),
                    mYears.get(selectedIndexs[0]), mMonth.get(selectedIndexs[1]), mDay.get(selectedIndexs[2]));
            text = format.replace("年", "").replace("月", "").replace("日", "");
        } else if (selectedIndexs[4] == 5) {
            // Formats 5 and 6 keep the entries exactly as they appear in the lists, unit suffixes
            // included.
            text = String.format(getString(R.string.format_y_m_d_four),
                    mYears.get(selectedIndexs[0]), mMonth.get(selectedIndexs[1]), mDay.get(selectedIndexs[2]));
        } else if (selectedIndexs[4] == 6) {
            text = String.format(getString(R.string.format_m_d_two), mMonth.get(selectedIndexs[1]), mDay.get(selectedIndexs[2]));
        }
        // The result goes back on the bus as event type 1137.
        EventBusUtils.postDataEvent(text, 1137);
    }

    /**
     * Unregisters here to balance the register call made in initView.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBusUtils.unregister(this);
    }

}
