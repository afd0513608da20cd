/*
 * Feeds a wheel-style list of font names, drawing each row's name in that font. getView reuses
 * rows through a ViewHolder kept in the view tag and then picks the typeface. A <name>.ttf file
 * under GlobalConfig.PROJECT_FONT comes first. Otherwise it uses the first MyConstant.FontTtfs
 * entry that contains the name, looked up in MyConstant.FontLabelFontsHash. An empty name, no
 * match or a file that fails to load gives Typeface.DEFAULT.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.MyConstant;

import java.io.File;
import java.util.ArrayList;

public class FontWheelListViewAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so changes made to it show after
     * notifyDataSetChanged.
     */
    private ArrayList<String> mFontList;
    private Context mContext;

    public FontWheelListViewAdapter(Context context, ArrayList<String> fonts) {
        mFontList = fonts;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mFontList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFontList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (convertView == null) {
            viewHodler = new ViewHolder();
            // The row is inflated with a null parent, so the layout_* attributes on the item
            // layout's root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_font_wheel_listview_item, null);
            viewHodler.mFontName = convertView.findViewById(R.id.item_font_wheel_list_view_item_tv);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        String fontName = mFontList.get(position);
        viewHodler.mFontName.setText(fontName);

        Typeface typeface = Typeface.DEFAULT;
        if (!TextUtils.isEmpty(fontName)) {
            String font = GlobalConfig.PROJECT_FONT + File.separator + fontName +".ttf";
            File file = new File(font);
            if (!file.exists()){
                // The match is by substring, so a name "ab" matches an entry "xab.ttf". Each entry
                // that does not match resets the typeface to DEFAULT, and the first match ends the
                // loop. If FontLabelFontsHash has no entry for the matched name, get returns null.
                for (String name: MyConstant.FontTtfs){
                    if (name.contains( fontName)){
                        typeface = MyConstant.FontLabelFontsHash.get(name);
                        break;
                    }
                    typeface = Typeface.DEFAULT;
                }
            }else {
                try {
                    // createFromFile throws a RuntimeException for a file it cannot read as a
                    // font, and the catch falls back to DEFAULT.
                    typeface = Typeface.createFromFile(file);
                } catch (Exception e) {
                    typeface = Typeface.DEFAULT;
                    e.printStackTrace();
                }
            }

        }

        viewHodler.mFontName.setTypeface(typeface);

        return convertView;
    }

    private class ViewHolder {
        TextView mFontName;
    }
}
