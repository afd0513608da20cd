/*
 * Fills a two-column grid whose content depends on the tab index passed in the arguments. Tab 1
 * shows 22 frame images through FrameAdapter. Any other tab collects the characters of
 * MyConstant.ALL_CHARS that match that tab's pattern and shows them in the tab's typeface through
 * SymbolAdapter.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.adapter.FrameAdapter;
import com.telmeto.hprinter.component.adapter.SymbolAdapter;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.utils.ListUtils;
import com.telmeto.hprinter.utils.MyConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FrameFragment extends Fragment {

    /**
     * Indexed by tab position together with FrameTtfRegExs, so both arrays need an entry for each
     * symbol tab.
     */
    private String[] tagTtfs = MyConstant.FrameTtfs;
    private RecyclerView mRvLabel;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.my_fragment_h_label, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        mRvLabel = inflate.findViewById(R.id.my_fragment_label_rv);
        // Span count 2 gives two cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRvLabel.setLayoutManager(gridLayoutManager);
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is absent, which selects the first symbol tab.
        int labelTabIndex = arguments.getInt(Extras.LABEL_TAB_INDEX);
        if (labelTabIndex == 1) {
            // Image resource ids in display order, one grid cell per id.
            Integer[] frames = new Integer[]{
                    R.mipmap.interest_frame_1,
                    R.mipmap.interest_frame_2,
                    R.mipmap.interest_frame_3,
                    R.mipmap.interest_frame_4,
                    R.mipmap.interest_frame_5,
                    R.mipmap.interest_frame_6,
                    R.mipmap.interest_frame_7,
                    R.mipmap.interest_frame_8,
                    R.mipmap.interest_frame_9,
                    R.mipmap.interest_frame_10,
                    R.mipmap.interest_frame_11,
                    R.mipmap.interest_frame_12,
                    R.mipmap.interest_frame_13,
                    R.mipmap.interest_frame_14,
                    R.mipmap.interest_frame_15,
                    R.mipmap.interest_frame_16,
                    R.mipmap.interest_frame_17,
                    R.mipmap.interest_frame_18,
                    R.mipmap.interest_frame_19,
                    R.mipmap.interest_frame_20,
                    R.mipmap.interest_frame_21,
                    R.mipmap.interest_frame_22,
            };
            FrameAdapter frameAdapter = new FrameAdapter();
            frameAdapter.addDataList(ListUtils.convertToList(frames));
            mRvLabel.setAdapter(frameAdapter);
        } else {
            List<Character> lists = new ArrayList<>();
            // The tab index selects the font name, its cached typeface and the regex, all from
            // MyConstant.
            String ttfName = tagTtfs[labelTabIndex];
            Typeface typeface = MyConstant.SymbolLabelFontsHash.get(ttfName);
            Matcher matcher = Pattern.compile(MyConstant.FrameTtfRegExs[labelTabIndex]).matcher(MyConstant.ALL_CHARS);
            StringBuilder sb = new StringBuilder();
            // Every match is appended in order, so the pattern decides which characters appear and
            // in what order.
            while(matcher.find()){
                sb.append(matcher.group());
            }
            // Tab 0 drops the tenth matched character and starts the list with a null entry. With
            // n matches the adapter therefore gets n items: null first, then n minus 1 characters.
            if (labelTabIndex == 0) {
                sb.deleteCharAt(9);
                lists.add(null);
            } else if (labelTabIndex == 1) {
                sb.deleteCharAt(2);
                sb.deleteCharAt(2);
                sb.deleteCharAt(2);
                sb.deleteCharAt(5);
            }
            // Each remaining character becomes one grid cell, after any leading null.
            char[] frames = sb.toString().toCharArray();
            for (char frame : frames) {
                lists.add(frame);
            }
            // The adapter receives the font name and tab index along with the typeface.
            SymbolAdapter symbolAdapter = new SymbolAdapter(typeface, ttfName, labelTabIndex);
            symbolAdapter.addDataList(lists);
            mRvLabel.setAdapter(symbolAdapter);
        }

    }
}
