/*
 * Connects a StyleAdapter row holder to its layout. It finds the style TextView and the ViewPager,
 * stores both in the holder, and registers a page-change listener that forwards only page
 * selections to the holder's onPageSelected. The pager and the listener are kept in fields so
 * unbind can detach exactly that listener.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class StyleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StyleAdapter.ViewHolder target;

  private View mVpStyleView;

  private ViewPager.OnPageChangeListener mVpStyleViewOnPageChangeListener;

  public StyleAdapter$ViewHolder_ViewBinding(final StyleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvStyle = Utils.findRequiredViewAsType(source, R.id.my_item_style_tv, "field 'mTvStyle'", TextView.class);
    View view;
    // Looked up once as a plain View and reused for the field cast, the listener registration and
    // the removal in unbind.
    view = Utils.findRequiredView(source, R.id.my_item_style_vp, "field 'mVpStyle' and method 'onPageSelected'");
    target.mVpStyle = Utils.castView(view, R.id.my_item_style_vp, "field 'mVpStyle'", ViewPager.class);
    mVpStyleView = view;
    mVpStyleViewOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int arg0) {
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageSelected(int arg0) {
        target.onPageSelected(arg0);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(mVpStyleViewOnPageChangeListener);
  }

  @Override
  public void unbind() {
    StyleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After target is cleared, the fields are nulled and the page listener is taken off the pager,
    // so the pager stops forwarding page selections to this holder.
    this.target = null;

    target.mTvStyle = null;
    target.mVpStyle = null;

    ((ViewPager) mVpStyleView).removeOnPageChangeListener(mVpStyleViewOnPageChangeListener);
    mVpStyleViewOnPageChangeListener = null;
    mVpStyleView = null;
  }
}
