/*
 * Connects StyleFragment's layout to its fields and its click handler. The constructor looks up
 * each required view by id, casts the typed ones into the fragment's fields, and routes every
 * click through a debouncing listener to StyleFragment.onClick. The eight View fields hold the
 * clickable views so that unbind can detach their listeners. unbind clears the fragment's fields
 * and the listeners, and a second call throws.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.widget.TextThumbSeekBar;

public class StyleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private StyleFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the remaining View fields below
   * serve the same purpose.
   */
  private View boldIvView;

  private View underlineIvView;

  private View italicIvView;

  private View leftIvView;

  private View centerIvView;

  private View rightIvView;

  private View typefaceTvView;

  private View entityIvView;

  /**
   * Every lookup here is required, so a layout missing any of these ids fails during construction;
   * each description string names the field or method for the error message.
   */
  public StyleFragment_ViewBinding(final StyleFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and a view of the wrong type fails
    // at the cast.
    view = Utils.findRequiredView(source, R.id.my_fragment_style_bold_iv, "field 'mIvBold' and method 'onClick'");
    target.mIvBold = Utils.castView(view, R.id.my_fragment_style_bold_iv, "field 'mIvBold'", ImageView.class);
    boldIvView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_style_underline_iv, "field 'mIvUnderline' and method 'onClick'");
    target.mIvUnderline = Utils.castView(view, R.id.my_fragment_style_underline_iv, "field 'mIvUnderline'", ImageView.class);
    underlineIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_style_italic_iv, "field 'mIvItalic' and method 'onClick'");
    target.mIvItalic = Utils.castView(view, R.id.my_fragment_style_italic_iv, "field 'mIvItalic'", ImageView.class);
    italicIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_style_align_left_iv, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.my_fragment_style_align_left_iv, "field 'mIvLeft'", ImageView.class);
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_style_align_center_iv, "field 'mIvCenter' and method 'onClick'");
    target.mIvCenter = Utils.castView(view, R.id.my_fragment_style_align_center_iv, "field 'mIvCenter'", ImageView.class);
    centerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_style_align_right_iv, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.my_fragment_style_align_right_iv, "field 'mIvRight'", ImageView.class);
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_style_def_tv, "field 'mTvTypeface' and method 'onClick'");
    target.mTvTypeface = Utils.castView(view, R.id.my_fragment_style_def_tv, "field 'mTvTypeface'", TextView.class);
    typefaceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The seek bar has no click handler, so it is found and cast in one call and no separate
    // reference is kept.
    target.mSbText = Utils.findRequiredViewAsType(source, R.id.my_fragment_style_pb, "field 'mSbText'", TextThumbSeekBar.class);
    // The entity icon has no field in the fragment and is bound only so its clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.my_fragment_style_entity_iv, "method 'onClick'");
    entityIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StyleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBold = null;
    target.mIvUnderline = null;
    target.mIvItalic = null;
    target.mIvLeft = null;
    target.mIvCenter = null;
    target.mIvRight = null;
    target.mTvTypeface = null;
    target.mSbText = null;

    boldIvView.setOnClickListener(null);
    boldIvView = null;
    underlineIvView.setOnClickListener(null);
    underlineIvView = null;
    italicIvView.setOnClickListener(null);
    italicIvView = null;
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    centerIvView.setOnClickListener(null);
    centerIvView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    typefaceTvView.setOnClickListener(null);
    typefaceTvView = null;
    entityIvView.setOnClickListener(null);
    entityIvView = null;
  }
}
