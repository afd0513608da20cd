/*
 * Shows a non-cancelable dialog of tabbed pages for choosing symbols or emoticons, and reports the
 * outcome over the event bus. initView binds the views first. Then initData reads the edit mode,
 * the tapped item index and an optional symbol sprite from the arguments. It picks one of two
 * title sets and one of two TabLayouts, and attaches a LabelTabAdapter to the ViewPager. Each
 * bottom button posts one event and closes the dialog, and only the cancel event carries the index
 * and the sprite copy.
 */
package com.telmeto.hprinter.component.dialog;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.adapter.LabelTabAdapter;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.sprite.BaseSprite;
import com.telmeto.hprinter.component.sprite.SymbolSprite;
import com.telmeto.hprinter.ui.base.dialog.BaseDialogFragment;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description 符号之类dialog
 */
public class SymbolDialog extends BaseDialogFragment {


    /**
     * Tab strip that the pager drives when the edit mode is non-zero.
     */
    @BindView(R.id.my_dialog_produce_symbol_tl)
    TabLayout mTlSymbol;
    /**
     * Tab strip that the pager drives in edit mode 0; otherwise it is hidden along with the title
     * and the divider.
     */
    @BindView(R.id.my_dialog_produce_emoticon_tl)
    TabLayout mTlLabel;
    @BindView(R.id.my_dialog_label_produce_title_tv)
    TextView mTvTitle;
    @BindView(R.id.my_dialog_label_produce_div_v)
    View mVDiv;
    @BindView(R.id.my_dialog_label_produce_vp)
    ViewPager mVpLabel;


    /**
     * Titles of the pages actually shown; its size sets the adapter's page count, so every index
     * in the naming loop has a matching tab.
     */
    private List<String> mTabTitle = new ArrayList<>();
    /**
     * Sixteen localized page titles, used in edit mode 0.
     */
    public String[] NewTagTtfTitles;
    /**
     * Twenty-two localized page titles, used for any non-zero edit mode.
     */
    public String[] TagTtfTitles;
    /**
     * Both come from the arguments and stay 0 when no arguments were passed, which selects mode 0.
     */
    private int mAlterSymbol,mEditModeHomeOrSupermarket;
    /**
     * Copy holding only the ttf and text of the passed sprite; null when that argument is absent
     * or is not a SymbolSprite.SpriteData.
     */
    private SymbolSprite.SpriteData mSpriteData;


    @Override
    public int getDialogHeight() {
        // Fixed 300 dp height, converted to pixels for the current screen density.
        return DensityUtil.dip2px(this.getContext(), 300);
    }

    public void show(FragmentManager fragmentManager) {
        // Uses the class name as the fragment tag.
        show(fragmentManager, SymbolDialog.class.getName());
    }


    @Override
    public int getLayoutRes() {
        return R.layout.my_dialog_h_label_produce;
    }

    @Override
    public void initView(View view) {
        // Binding has to run first because initData reads and changes the bound view fields.
        ButterKnife.bind(this,view);
        initData();
        // Back presses and outside taps no longer close the dialog, so only the two buttons end
        // it.
        setCancelable(false);
    }

    private void initData() {
        // The titles are resolved through getContext(), so this needs the fragment to be attached.
        NewTagTtfTitles = new String[]{
                getContext().getString(R.string.new_tag_ttf_titles_1),
                getContext().getString(R.string.new_tag_ttf_titles_2),
                getContext().getString(R.string.new_tag_ttf_titles_3),
                getContext().getString(R.string.new_tag_ttf_titles_4),
                getContext().getString(R.string.new_tag_ttf_titles_5),
                getContext().getString(R.string.new_tag_ttf_titles_6),
                getContext().getString(R.string.new_tag_ttf_titles_7),
                getContext().getString(R.string.new_tag_ttf_titles_8),
                getContext().getString(R.string.new_tag_ttf_titles_9),
                getContext().getString(R.string.new_tag_ttf_titles_10),
                getContext().getString(R.string.new_tag_ttf_titles_11),
                getContext().getString(R.string.new_tag_ttf_titles_12),
                getContext().getString(R.string.new_tag_ttf_titles_13),
                getContext().getString(R.string.new_tag_ttf_titles_14),
                getContext().getString(R.string.new_tag_ttf_titles_15),
                getContext().getString(R.string.new_tag_ttf_titles_16),
        };
        TagTtfTitles = new String[]{
                getContext().getString(R.string.ttf_titles_1),
                getContext().getString(R.string.ttf_titles_2),
                getContext().getString(R.string.ttf_titles_3),
                getContext().getString(R.string.ttf_titles_4),
                getContext().getString(R.string.ttf_titles_5),
                getContext().getString(R.string.ttf_titles_6),
                getContext().getString(R.string.ttf_titles_7),
                getContext().getString(R.string.ttf_titles_8),
                getContext().getString(R.string.ttf_titles_9),
                getContext().getString(R.string.ttf_titles_10),
                getContext().getString(R.string.ttf_titles_11),
                getContext().getString(R.string.ttf_titles_12),
                getContext().getString(R.string.ttf_titles_13),
                getContext().getString(R.string.ttf_titles_14),
                getContext().getString(R.string.ttf_titles_15),
                getContext().getString(R.string.ttf_titles_16),
                getContext().getString(R.string.ttf_titles_17),
                getContext().getString(R.string.ttf_titles_18),
                getContext().getString(R.string.ttf_titles_19),
                getContext().getString(R.string.ttf_titles_20),
                getContext().getString(R.string.ttf_titles_21),
                getContext().getString(R.string.ttf_titles_22),
        };

        Bundle bundle = getArguments();
        //通过bundle传递数值
        if (null != bundle) {
            mEditModeHomeOrSupermarket = bundle.getInt(Extras.EDIT_MODE);
            mAlterSymbol = bundle.getInt(Extras.ALTER_SYMBOL);//点击的是第几个文本
            // The cast to BaseSprite.SpriteData throws if the argument is some other serializable
            // type.
            BaseSprite.SpriteData baseData = (BaseSprite.SpriteData) bundle.getSerializable(Extras.COMMON_SPRITE_DATA);
            if (null != baseData && baseData instanceof SymbolSprite.SpriteData) {
                // Only ttf and text are carried over into the new object; any other fields of the
                // passed data are dropped.
                mSpriteData = new SymbolSprite.SpriteData();
                mSpriteData.setTtf(((SymbolSprite.SpriteData) baseData).getTtf());
                mSpriteData.setText(((SymbolSprite.SpriteData) baseData).getText());
            }
        }
        //设置标题及TabLayout
        if (mEditModeHomeOrSupermarket == 0) {
            mTvTitle.setText(R.string.emoticon);
            mTabTitle.addAll(ListUtils.convertToList(NewTagTtfTitles));
            // setupWithViewPager runs before the adapter is set, so the TabLayout picks up the
            // adapter when it arrives and builds one tab per page, and the loop below then renames
            // those tabs.
            mTlLabel.setupWithViewPager(mVpLabel);
        } else {
            // Any non-zero mode hides the title, the emoticon tabs and the divider, and the symbol
            // tab strip takes over.
            mTvTitle.setVisibility(View.GONE);
            mTlLabel.setVisibility(View.GONE);
            mVDiv.setVisibility(View.GONE);
            mTabTitle.addAll(ListUtils.convertToList(TagTtfTitles));
            mTlSymbol.setupWithViewPager(mVpLabel);
        }
        //设置viewpager的适配器
        mVpLabel.setAdapter(new LabelTabAdapter(getChildFragmentManager(), mTabTitle.size(), 0, mEditModeHomeOrSupermarket));

        //为TabLayout设置名称
        for (int i = 0; i < mTabTitle.size(); i++) {
            // getTabAt(i) returns null past the last tab, so this loop relies on the adapter
            // having exactly mTabTitle.size() pages.
            if (mEditModeHomeOrSupermarket == 0) {
                mTlLabel.getTabAt(i).setText(mTabTitle.get(i));
            } else {
                mTlSymbol.getTabAt(i).setText(mTabTitle.get(i));
            }
        }
    }


    @OnClick({R.id.my_dialog_produce_cancel_iv, R.id.my_dialog_produce_confirm_iv})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.my_dialog_produce_cancel_iv) {
            // Cancel posts a Pair of the tapped index and the sprite copy, which may be null, as
            // event type 1154.
            EventBusUtils.postDataEvent(new Pair(mAlterSymbol, mSpriteData), 1154);
        } else if (viewId == R.id.my_dialog_produce_confirm_iv) {
            // Confirm posts event type 1155 with no data.
            EventBusUtils.postEmpty(1155);
        }
        // Either button closes the dialog after its event has been posted.
        dismiss();
    }

}
