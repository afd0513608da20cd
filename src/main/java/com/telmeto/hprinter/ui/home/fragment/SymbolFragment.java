/*
 * Shows a six-column grid of symbol characters for one label tab. initData picks a font list and a
 * regex according to the edit mode and the tab index in the arguments. It keeps the characters of
 * a source string that the regex matches, and hands them with the tab's typeface to a
 * SymbolAdapter.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.adapter.SymbolAdapter;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.utils.MyConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SymbolFragment extends Fragment {
    private RecyclerView mRvLabel;
    /**
     * Defaults to the new font list; edit mode 1 swaps in MyConstant.TagTtfs.
     */
    private String[] tagTtfs = MyConstant.NewTagTtfs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment_h_label, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRvLabel = view.findViewById(R.id.my_fragment_label_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        mRvLabel.setLayoutManager(layoutManager);
        initData();
    }

    private void initData() {
        List<Character> stringArray = new ArrayList<>();
        // The tab index selects an entry in both the regex array and the font list, so the index
        // must be in range for both arrays chosen by the mode.
        int labelIndex = getArguments().getInt(Extras.LABEL_TAB_INDEX);
        int editMode = (int) getArguments().getInt(Extras.EDIT_MODE);
        String regex;
        if (editMode == 1) {
            tagTtfs = MyConstant.TagTtfs;
            regex = MyConstant.TagTtfRegExs[labelIndex];
        } else {
            regex = MyConstant.NewTagTtfRegExs[labelIndex];
        }

        Pattern pattern;
        Matcher matcher;
        // Read after tagTtfs may have been replaced, so the font file follows the edit mode.
        String strTtf = tagTtfs[labelIndex];
        Typeface typeface = MyConstant.SymbolLabelFontsHash.get(strTtf);
        pattern = Pattern.compile(regex);
        // Default source string; in edit mode 1 the matcher below is replaced.
        matcher = pattern.matcher(MyConstant.NEW_ALL_CHARS);
        StringBuilder stringBuilder = new StringBuilder();
        if (editMode == 1) {
            matcher = pattern.matcher(MyConstant.ALL_CHARS);
            // For this regex only the subset "3457890ABC" is shown.
            if (regex.equals("[0-9A-C]"))
                matcher = pattern.matcher("3457890ABC");
        }
        // Matches are appended in source order and later split into single characters. A
        // multi-character match therefore fills several grid cells, and a character repeated in
        // the source appears twice.
        while (matcher.find()) {
            stringBuilder.append(matcher.group());
        }
        String readable = stringBuilder.toString();
        char[] charArray = readable.toCharArray();
        for (char character : charArray) {
            stringArray.add(character);
        }
        SymbolAdapter symbolAdapter = new SymbolAdapter(typeface, strTtf);
        symbolAdapter.addDataList(stringArray);
        mRvLabel.setAdapter(symbolAdapter);
    }
}
