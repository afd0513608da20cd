/*
 * Wires TextCategoryDialog's four view fields and its text, page and click callbacks to a layout,
 * and removes them again in unbind. The edit field and the pager each serve as both a field and a
 * listener source, so each is looked up once and then cast. Three buttons route to the same
 * onClick. unbind may run only once and detaches every listener the constructor added.
 */
package com.telmeto.hprinter.component.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telmeto.hprinter.R;

public class TextCategoryDialog_ViewBinding implements Unbinder {
  private TextCategoryDialog target;

  /**
   * The edit field and the pager, kept so unbind can remove the text watcher and the page
   * listener.
   */
  private View viewSource, viewSource2;
  /**
   * Kept so unbind can detach this exact listener instance from the pager.
   */
  private ViewPager.OnPageChangeListener viewpagerViewPagerOnPageChangeListener;
  private TextWatcher viewSourceTextWatcher;

  /**
   * Left-arrow button, kept so unbind can clear its click listener.
   */
  private View viewSource3;

  /**
   * Confirm button, kept for the same reason.
   */
  private View viewSource4;

  /**
   * Right-arrow button, kept for the same reason.
   */
  private View viewSource5;

  public TextCategoryDialog_ViewBinding(TextCategoryDialog target, View source) {
    this.target = target;

    View view;
    target.mLlContain = Utils.findRequiredViewAsType(source, R.id.my_dialog_text_category_et_contain, "field 'mLlContain'", LinearLayout.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.my_dialog_text_category_tl, "field 'mTlTab'", TabLayout.class);
    // One lookup serves both the field and the watcher; the description names both uses in the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.my_dialog_text_category_et, "field 'mEtContent' and method 'afterTextChanged'");
    // castView throws if the view that was found is not an EditText.
    target.mEtContent = Utils.castView(view, R.id.my_dialog_text_category_et, "field 'mEtContent'", EditText.class);
    viewSource = view;
    // Only afterTextChanged reaches the dialog; the other two callbacks are empty.
    viewSourceTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(viewSourceTextWatcher);
    view = Utils.findRequiredView(source, R.id.my_dialog_text_category_vp, "field 'mVpCategory' and method 'onPageScrollStateChanged'");
    target.mVpCategory = Utils.castView(view, R.id.my_dialog_text_category_vp, "field 'mVpCategory'", ViewPager.class);
    viewSource2 = view;
    // Only onPageSelected calls into the dialog; the scroll-progress and scroll-state callbacks
    // are empty.
    viewpagerViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {

      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageScrollStateChanged(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {

      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewpagerViewPagerOnPageChangeListener);
    view = Utils.findRequiredView(source, R.id.my_dialog_text_category_left_move_v, "method 'onClick'");
    viewSource3 = view;
    // Debounced, so a rapid repeat tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_text_category_confirm_v, "method 'onClick'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_text_category_right_move_v, "method 'onClick'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TextCategoryDialog target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContain = null;
    target.mTlTab = null;
    target.mEtContent = null;
    target.mVpCategory = null;

    ((TextView) viewSource).removeTextChangedListener(viewSourceTextWatcher);
    viewSourceTextWatcher = null;

    ((ViewPager) viewSource2).removeOnPageChangeListener(viewpagerViewPagerOnPageChangeListener);
    viewpagerViewPagerOnPageChangeListener = null;


    // The field and the pager have no click listener to clear, so only their references are
    // dropped.
    viewSource = null;
    viewSource2 = null;
    // Clearing the button listeners means the views no longer reference the dialog.
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
  }
}
