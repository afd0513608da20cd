/*
 * Shows one list of strings, chosen by a number passed in the fragment arguments, and posts the
 * adapter's selected item back out when asked through the event bus. onCreateView inflates the
 * layout, binds the RecyclerView, registers for events and fills the adapter. onDataEvent then
 * answers a type 1136 request whose Pair payload names a target position, and onDetach
 * unregisters.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.ui.home.adapter.SingleChoiceAdapter;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.ListUtils;

import org.greenrobot.eventbus.Subscribe;

public class SingleChoiceFragment extends Fragment {

    @BindView(R.id.my_fragment_single_choice_rv)
    RecyclerView mRvChoice;

    private SingleChoiceAdapter mAdapter;

    /**
     * Value of Extras.PRICE_SPEC_WEIGHT from the arguments. The values 2, 3 and 4 each pick a list
     * and also identify this fragment in 1136 requests.
     */
    private int mClassPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View childLayout = inflater.inflate(R.layout.my_fragment_h_single_choice, null, false);
        initView(childLayout);
        return childLayout;
    }

    /**
     * 布局初始化
     */
    private void initView(View v) {
        ButterKnife.bind(this, v);
        EventBusUtils.register(this);
        Bundle bundle = getArguments();
        mAdapter = new SingleChoiceAdapter();
        // getArguments must return non-null here. A missing key reads as 0, which matches no
        // branch below and leaves arrays empty, so the list shows no rows.
        mClassPosition = bundle.getInt(Extras.PRICE_SPEC_WEIGHT);
        String[] arrays = new String[0];
        if (mClassPosition == 2) {
            arrays = getResources().getStringArray(R.array.prices_en);
        } else if (mClassPosition == 3) {
            arrays = getResources().getStringArray(R.array.sprices_en);
        } else if (mClassPosition == 4) {
            arrays = getResources().getStringArray(R.array.weights_en);
        }
        mRvChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvChoice.setAdapter(mAdapter);
        mAdapter.addDataList(ListUtils.convertToList(arrays));
    }

    /**
     * Subscribed with EventBus's default thread mode, so it runs on whichever thread posts the
     * event.
     */
    @Subscribe
    public void onDataEvent(DataEvent event) {
        if (event == null) return;
        switch (event.getEventType()) {
            case 1136:
                if (event.getEventData() == null) {
                    return;
                }
                if (!(event.getEventData() instanceof Pair)) {
                    return;
                }
                // The instanceof test only checks the raw Pair type. If the elements are not
                // Integer, unboxing them below throws ClassCastException.
                Pair<Integer, Integer> pair = (Pair<Integer, Integer>) event.getEventData();
                int dialogPosition = pair.second;
                int count = pair.first;
                int position = mAdapter.getSelectPosition();
                String value = mAdapter.getItem(position);
                // Only the fragment whose class position equals the requested position answers,
                // and only when count is 1. For example, a fragment built with 3 posts its
                // selection for Pair(1, 3) but stays silent for Pair(2, 3) or Pair(1, 4).
                if (mClassPosition == 2 && dialogPosition == 2 && count == 1) {
                    EventBusUtils.postDataEvent(value, 1137);
                }
                if (mClassPosition == 3 && dialogPosition == 3 && count == 1) {
                    EventBusUtils.postDataEvent(value, 1137);
                }
                if (mClassPosition == 4 && dialogPosition == 4 && count == 1) {
                    EventBusUtils.postDataEvent(value, 1137);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in initView, so events stop reaching this fragment once it
        // is detached.
        EventBusUtils.unregister(this);
    }
}
