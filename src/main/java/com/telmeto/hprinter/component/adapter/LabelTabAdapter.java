/*
 * Supplies a fixed number of pager pages, each a new SymbolFragment or FrameFragment chosen by a
 * flag. Every page receives its own index and the shared edit mode as fragment arguments.
 * FragmentPagerAdapter calls getItem only when the manager does not already hold that page's
 * fragment.
 */
package com.telmeto.hprinter.component.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.ui.home.fragment.FrameFragment;
import com.telmeto.hprinter.ui.home.fragment.SymbolFragment;

public class LabelTabAdapter extends FragmentPagerAdapter {

    private int mCount;
    private int mBorderOrSymbol;
    private int mEditModeHomeOrSupermarket;

    /**
     * @param fm                          fragment manager
     * @param count                       表示页数
     * @param borderOrSymbol              表示区分symbol还是frame的标志
     * @param editModeHomeOrSupermarket  表示区分超市模式还是家庭模式
     */
    public LabelTabAdapter(FragmentManager fm, int count, int borderOrSymbol, int editModeHomeOrSupermarket) {
        super(fm);
        mCount = count;
        mBorderOrSymbol = borderOrSymbol;
        mEditModeHomeOrSupermarket = editModeHomeOrSupermarket;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only flags 0 and 1 create a fragment; any other value leaves fragment null, and
        // setArguments below then throws NullPointerException.
        if (mBorderOrSymbol == 0) {
            fragment = new SymbolFragment();
        } else if (mBorderOrSymbol == 1) {
            fragment = new FrameFragment();
        }
        // For example, page 2 gets LABEL_TAB_INDEX 2 and the same EDIT_MODE as every other page.
        Bundle bundle = new Bundle();
        bundle.putInt(Extras.LABEL_TAB_INDEX, position);
        bundle.putInt(Extras.EDIT_MODE, mEditModeHomeOrSupermarket);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
