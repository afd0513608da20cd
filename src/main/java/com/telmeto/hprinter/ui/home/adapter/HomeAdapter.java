/*
 * Supplies the three pages of a ViewPager2: positions 0, 1 and 2 give HomeFragment, TaskFragment
 * and MineFragment. FragmentStateAdapter calls createFragment whenever it needs a page, so each
 * call returns a new instance.
 */
package com.telmeto.hprinter.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telmeto.hprinter.ui.home.fragment.HomeFragment;
import com.telmeto.hprinter.ui.home.fragment.MineFragment;
import com.telmeto.hprinter.ui.home.fragment.TaskFragment;

public class HomeAdapter extends FragmentStateAdapter {
    public HomeAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0){
            return new HomeFragment();
        }else if (position == 1){
            return new TaskFragment();
        }else if (position == 2){
            return new MineFragment();
        }else {
            // This branch is not reached while getItemCount returns 3. It returns an empty
            // Fragment as a fallback.
            return new Fragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
