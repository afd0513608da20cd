/*
 * Pages a set of option tabs: four pages in edit mode 0 and seven in any other mode, drawn from
 * seven fragments built once in the constructor. Page 0 is a plain Fragment and page 1 a
 * StyleFragment given the sprite data. In mode 1, pages 2 to 4 are SingleChoiceFragments. The date
 * and time fragments sit in list slots 5 and 6, which mode 0 shows as pages 2 and 3.
 * instantiateItem shows each page's fragment after the base class supplies it, and destroyItem
 * only hides it and never calls the base class.
 */
package com.telmeto.hprinter.component.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.sprite.LabelSprite;
import com.telmeto.hprinter.ui.home.fragment.DateFragment;
import com.telmeto.hprinter.ui.home.fragment.SingleChoiceFragment;
import com.telmeto.hprinter.ui.home.fragment.StyleFragment;
import com.telmeto.hprinter.ui.home.fragment.TimeFragment;

import java.util.ArrayList;
import java.util.List;

public class TextCategoryAdapter extends FragmentStatePagerAdapter {

    /**
     * Fixed slots: 0 blank, 1 style, 2 to 4 single choice, 5 date, 6 time; the list is not changed
     * after initData.
     */
    private List<Fragment> mSuperModelFragments = new ArrayList<>(7);   // 超市模式
    private FragmentManager fm;
    private int mEditModeHomeOrSupermarket;

    /**
     * @param fragmentManager             fragment manager
     * @param editMode                           表示区分超市模式还是家庭模式
     * @param spriteData                  SpriteData
     */
    public TextCategoryAdapter(FragmentManager fragmentManager, int editMode, LabelSprite.SpriteData spriteData) {
        super(fragmentManager);
        fm = fragmentManager;
        mEditModeHomeOrSupermarket = editMode;
        initData(spriteData);
    }

    private void initData(LabelSprite.SpriteData spriteData) {
        // 样式StyleFragment 数据传递
        Bundle sbundle = new Bundle();
        sbundle.putSerializable(Extras.COMMON_TEXT, spriteData);

        // 样式
        StyleFragment styleFragment = new StyleFragment();
        styleFragment.setArguments(sbundle);

        // Order matters: getItem and destroyItem index this list by page, and mode 0 remaps pages
        // 2 and 3 to slots 5 and 6.
        mSuperModelFragments.add(new Fragment());
        mSuperModelFragments.add(styleFragment);                                        // 样式
        mSuperModelFragments.add(new SingleChoiceFragment());
        mSuperModelFragments.add(new SingleChoiceFragment());
        mSuperModelFragments.add(new SingleChoiceFragment());
        mSuperModelFragments.add(new DateFragment());                                   // 日期
        mSuperModelFragments.add(new TimeFragment());                                   // 时间
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return mSuperModelFragments.get(position);
        } else if (mEditModeHomeOrSupermarket == 1
                && (position == 2 || position == 3 || position == 4)) {
            // In mode 1, pages 2, 3 and 4 each get PRICE_SPEC_WEIGHT equal to their page number,
            // e.g. page 3 receives 3, in a new bundle on each call.
            SingleChoiceFragment single = (SingleChoiceFragment) mSuperModelFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Extras.PRICE_SPEC_WEIGHT, position);
            single.setArguments(bundle);
            return single;
        } else if (position == 1) {
            return mSuperModelFragments.get(position);
        } else if (position == 5
                || position == 2 && mEditModeHomeOrSupermarket == 0) {
            // In mode 0, page 2 maps to slot 5, the date fragment; in other modes page 5 maps to
            // itself.
            return mSuperModelFragments.get((position == 2 ? 5 : position));                // 日期
        } else if (position == 6
                || position == 3 && mEditModeHomeOrSupermarket == 0) {
            // In mode 0, page 3 maps to slot 6, the time fragment; in other modes page 6 maps to
            // itself.
            return mSuperModelFragments.get(position == 3 ? 6 : position);                  // 时间
        } else {
            // Reached only for pages outside both modes' ranges.
            return new Fragment();
        }
    }

    @Override
    public int getCount() {
        // Mode 0 gives 4 pages; any other value gives 7.
        return mEditModeHomeOrSupermarket == 0 ? 4 : 7;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class finds or adds this page's fragment; it is shown afterwards because
        // destroyItem may have hidden it earlier.
        Fragment found = (Fragment) super.instantiateItem(container, position);

        fm.beginTransaction().show(found).commit();

        return found;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // fragments are only hidden, not destroyed
        Fragment found = new Fragment();

        // Maps the page to the same slot getItem uses; mode 1 pages 2 to 4 match no branch and
        // leave found as a new Fragment not held by the manager.
        if (position == 0) {
            found = mSuperModelFragments.get(position);
        } else if (position == 1) {
            found = mSuperModelFragments.get(position);
        } else if (position == 5
                || position == 2 && mEditModeHomeOrSupermarket == 0) {
            found = mSuperModelFragments.get((position == 2 ? 5 : position));                // 日期
        } else if (position == 6
                || position == 3 && mEditModeHomeOrSupermarket == 0) {
            found = mSuperModelFragments.get(position == 3 ? 6 : position);                  // 时间
        }

        // Because the base destroyItem is not called, the fragment stays in the manager with its
        // view and is only hidden.
        fm.beginTransaction().hide(found).commit();
    }
}
