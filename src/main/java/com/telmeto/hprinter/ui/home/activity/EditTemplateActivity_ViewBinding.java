/*
 * Connects the views of EditTemplateActivity's layout to the activity's fields and sends their
 * events back to the activity, then undoes all of it on request. The constructor looks up each
 * view under a given root. Where the activity keeps a typed field, it casts the view and assigns
 * it there. It then attaches either a debouncing click listener that forwards to target.onClick
 * or, for the spinner, an item-selected listener that forwards to target.onItemSelected. Every
 * view that gets a listener is also kept in one of this object's own view fields, which is how
 * unbind reaches views the activity never stores. unbind is meant to follow construction once: it
 * nulls the activity's fields, detaches every listener, and throws if called again.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.view.HPaintView;
import com.telmeto.hprinter.ui.base.widget.FlexLinearLayout;
import com.telmeto.hprinter.ui.base.widget.HomeTabWidgetItem;

/**
 * Holds the activity and every listener-bearing view from one binding pass. As an Unbinder it
 * offers unbind as the single way to reverse that pass; an instance cannot be rebound after that.
 */
public class EditTemplateActivity_ViewBinding implements Unbinder
{
    /**
     * The activity being bound. It is non-null from construction until unbind, which sets it to
     * null and then uses that null to refuse a second unbind.
     */
    private EditTemplateActivity target;

    /**
     * Each view field in this run holds one view that received a listener in the constructor,
     * declared in the same order the constructor binds them. unbind reads them to detach those
     * listeners. Several of them point to views the activity itself never stores, so for those
     * views these fields are the only references this object has.
     */
    private View view7f0901a9;

    private View view7f09019b;

    private View view7f0901bf;

    private View view7f0901bd;

    private View view7f0901bb;

    private View view7f0901b4;

    private View view7f0901be;

    private View view7f0901b5;

    private View view7f0901a3;

    private View view7f0901b3;

    private View view7f0901d0;

    private View view7f0901b0;

    private View view7f0901f0;

    private View view7f0901ef;

    private View view7f09019e;

    private View view7f090196;

    private View view7f0901ad;

    private View view7f0901a2;

    private View view7f0901ac;

    private View view7f090197;

    private View view7f0901ab;

    private View view7f0901c0;

    private View view7f0901b6;

    private View view7f0901bc;

    private View view7f0901b8;

    private View view7f0901b7;

    private View view7f0901c1;

    private View view7f0901ba;

    private View view7f0901b2;

    private View view7f0901ae;

    private View view7f0901b1;

    private View view7f0901a8;

    private View view7f0901ed;

    private View view7f0901f1;

    private View view7f09019c;

    private View view7f09019a;

    private View view7f0901b9;

    /**
     * Uses the window's decor view as the search root, so every lookup covers the activity's whole
     * window. The activity's content view must already be set; otherwise the first required lookup
     * fails with an exception.
     */
    public EditTemplateActivity_ViewBinding(EditTemplateActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds each view in a fixed order: find it, cast it to the field's type, assign it to the
     * activity, keep it here, attach the listener. A missing view or a wrong type makes Butter
     * Knife throw an IllegalStateException at once. The views bound before that point stay
     * assigned with their listeners attached, and nothing here undoes them.
     */
    public EditTemplateActivity_ViewBinding(final EditTemplateActivity target, View source)
    {
        this.target = target;

        // Scratch reference reused for every view that needs both a field assignment and a
        // listener. It is overwritten at each step, so its value has to be copied into a view
        // field before the next lookup replaces it.
        View view;
        // Views without a listener go through findRequiredViewAsType, which does the lookup and
        // the cast in one call. The description string is used only in the exception message when
        // the view is missing or has another type.
        target.mPaintView =
                Utils.findRequiredViewAsType(source, R.id.my_activity_edit_template_cutform_pv, "field 'mPaintView'",
                        HPaintView.class);
        target.mEditLL = Utils.findRequiredViewAsType(source, R.id.my_activity_edit_template_edit_ll,
                "field 'mEditLL'", FlexLinearLayout.class);
        // Listener views are first found as a plain View and cast separately. That way the same
        // untyped reference can fill the activity field and also receive the listener. The
        // description names both the field and the handler, so a failure message points at both.
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_printer_status_tv,
                "field 'mTvStatus' and method 'onClick'");
        // castView throws with the same kind of message if the view under this id is not a
        // TextView, so a layout change to another widget type fails here rather than later in the
        // activity.
        target.mTvStatus = Utils.castView(view, R.id.my_activity_edit_template_printer_status_tv, "field 'mTvStatus'", TextView.class);
        // Kept so unbind can remove this listener later.
        view7f0901a9 = view;
        // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself
        // after a handled click. A rapid double tap therefore reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Captures the final constructor parameter, not this.target, so clearing
                // this.target in unbind does not silence this callback; only removing the listener
                // does. All click handlers here call the same onClick, so the activity must tell
                // the sources apart by the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_copies_num_et,
                "field 'mEtCopiesNum' and method 'onClick'");
        target.mEtCopiesNum =
                Utils.castView(view, R.id.my_activity_edit_template_copies_num_et, "field 'mEtCopiesNum'", TextView.class);
        view7f09019b = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The description is built from string concatenations. The joined text has the same form
        // as the other descriptions and only matters for exception messages.
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_text, "field 'mTabHomeText' and " +
                "method" + " 'onClick'");
        // Every tab is cast to HomeTabWidgetItem, so each of these layout entries must be that
        // widget type or binding fails at this point.
        target.mTabHomeText =
                Utils.castView(view, R.id.my_activity_edit_template_tab_text, "field 'mTabHomeText'",
                        HomeTabWidgetItem.class);
        view7f0901bf = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_scrawl, "field 'mTabScrawl' and " +
                "method 'onClick'");
        target.mTabScrawl =
                Utils.castView(view, R.id.my_activity_edit_template_tab_scrawl, "field 'mTabScrawl'",
                        HomeTabWidgetItem.class);
        view7f0901bd = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_qr_code, "field 'mTabQrCode' and " +
                "method " +
                "'onClick'");
        target.mTabQrCode =
                Utils.castView(view, R.id.my_activity_edit_template_tab_qr_code, "field 'mTabQrCode'",
                        HomeTabWidgetItem.class);
        view7f0901bb = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_bar_code, "field 'mTabBarCode' and " +
                "method " +
                "'onClick'");
        target.mTabBarCode =
                Utils.castView(view, R.id.my_activity_edit_template_tab_bar_code, "field 'mTabBarCode'",
                        HomeTabWidgetItem.class);
        view7f0901b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_serial, "field 'mTabSerial' and " +
                "method 'onClick'");
        target.mTabSerial =
                Utils.castView(view, R.id.my_activity_edit_template_tab_serial, "field 'mTabSerial'",
                        HomeTabWidgetItem.class);
        view7f0901be = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_emoticons, "field 'mTabEmoticon' " +
                "and " +
                "method 'onClick'");
        target.mTabEmoticon =
                Utils.castView(view, R.id.my_activity_edit_template_tab_emoticons, "field 'mTabEmoticon'",
                        HomeTabWidgetItem.class);
        view7f0901b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The spinner is bound to onItemSelected instead of onClick. The cast to AdapterView is
        // needed because setOnItemSelectedListener is declared there. AdapterView rejects
        // setOnClickListener with an exception, so this view must never take the click path used
        // elsewhere.
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_module_s, "field 'mSModule' and method" +
                " 'onItemSelected'");
        target.mSModule = Utils.castView(view, R.id.my_activity_edit_template_module_s, "field 'mSModule'",
                Spinner.class);
        // Kept like the click views, but unbind must clear it with the item-selected setter
        // instead of the click setter.
        view7f0901a3 = view;
        ((AdapterView<?>)view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
            {
                // Passes all four arguments through unchanged. position is the index of the chosen
                // entry in the spinner's adapter, and id is that entry's adapter id. A Spinner can
                // also report its initial selection here once it is laid out, so the activity may
                // get a call without any user action.
                target.onItemSelected(parent, itemView, position, id);
            }

            // Left empty, so a selection that disappears is never forwarded; the activity only
            // hears about actual selections.
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        // Bound without a listener, so it needs no view field here, and unbind only nulls the
        // activity's field.
        target.mIvElectric = Utils.findRequiredViewAsType(source, R.id.my_activity_edit_template_electric_iv,
                "field 'mIvElectric'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_style_tv, "field 'mTvStyle' and method" +
                " 'onClick'");
        target.mTvStyle = Utils.castView(view, R.id.my_activity_edit_template_style_tv, "field 'mTvStyle'",
                TextView.class);
        view7f0901b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The termination text view is display-only here; the separate termination button further
        // down is the one that forwards clicks.
        target.mTvTermination =
                Utils.findRequiredViewAsType(source, R.id.my_activity_edit_template_termination_tv,
                        "field 'mTvTermination'", TextView.class);
        target.mLlMoveDel =
                Utils.findRequiredViewAsType(source, R.id.my_activity_edit_template_move_del_ll, "field 'mLlMoveDel'",
                        LinearLayout.class);
        target.mLlFunNaviagtion =
                Utils.findRequiredViewAsType(source,
                        R.id.my_activity_edit_template_navigation_function_ll, "field 'mLlFunNaviagtion'",
                        LinearLayout.class);
        target.mIvContain =
                Utils.findRequiredViewAsType(source, R.id.my_activity_edit_template_contain_iv, "field 'mIvContain'",
                        ImageView.class);
        // The placeholder is not cast. The found View is assigned directly because the activity's
        // field takes a plain View, and the same reference then receives a click listener like the
        // others.
        view = Utils.findRequiredView(source, R.id.my_activity_h_edit_template_v, "field 'mVPlaceholder' and method" +
                " 'onClick'");
        // This assignment has no castView step, so any widget type in the layout under this id is
        // accepted.
        target.mVPlaceholder = view;
        view7f0901d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The printing, sale, edit-page and preview-page containers are only looked up and stored.
        // Showing or hiding them is left to the activity, which relies on these fields being
        // non-null until unbind.
        target.mLlPrinting =
                Utils.findRequiredViewAsType(source, R.id.my_activity_edit_template_printing_ll, "field 'mLlPrinting'",
                        LinearLayout.class);
        target.mSaleLinkRL =
                Utils.findRequiredViewAsType(source, R.id.my_activity_edit_template_sale, "field 'mSaleLinkRL'",
                        RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_sale_enter, "field 'mSaleLinkEnter' " +
                "and " +
                "method 'onClick'");
        target.mSaleLinkEnter =
                Utils.castView(view, R.id.my_activity_edit_template_sale_enter, "field 'mSaleLinkEnter'",
                        TextView.class);
        view7f0901b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.mEditPage =
                Utils.findRequiredViewAsType(source, R.id.my_activity_edit_template_edit_page, "field 'mEditPage'",
                        LinearLayout.class);
        target.mPreviewPage =
                Utils.findRequiredViewAsType(source, R.id.my_activity_edit_preview_page, "field 'mPreviewPage'",
                        LinearLayout.class);
        target.mPreviewImage =
                Utils.findRequiredViewAsType(source, R.id.my_activity_preview_image, "field 'mPreviewImage'",
                        ImageView.class);
        // The preview's next and previous page controls both forward to onClick. Which page is
        // shown is decided in the activity by the id of the clicked view.
        view = Utils.findRequiredView(source, R.id.my_activity_preview_next_page, "field 'mNextPage' and method " +
                "'onClick'");
        target.mNextPage = Utils.castView(view, R.id.my_activity_preview_next_page, "field 'mNextPage'",
                TextView.class);
        view7f0901f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_preview_last_page, "field 'mLastPage' and method " +
                "'onClick'");
        target.mLastPage = Utils.castView(view, R.id.my_activity_preview_last_page, "field 'mLastPage'",
                TextView.class);
        view7f0901ef = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The delete, move, enlarge and reduce items are stored on the activity and also
        // clickable. unbind therefore both nulls their fields and detaches their listeners.
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_delete, "field 'mDelete' and method " +
                "'onClick'");
        target.mDelete = Utils.castView(view, R.id.my_activity_edit_template_delete, "field 'mDelete'",
                HomeTabWidgetItem.class);
        view7f09019e = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_antedisplacement, "field 'mLeft' and " +
                "method" + " 'onClick'");
        target.mLeft = Utils.castView(view, R.id.my_activity_edit_template_antedisplacement, "field 'mLeft'",
                HomeTabWidgetItem.class);
        view7f090196 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_retroposition, "field 'mRight' and " +
                "method " +
                "'onClick'");
        target.mRight = Utils.castView(view, R.id.my_activity_edit_template_retroposition, "field 'mRight'",
                HomeTabWidgetItem.class);
        view7f0901ad = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_enlarge, "field 'mEnlarge' and method" +
                " 'onClick'");
        target.mEnlarge = Utils.castView(view, R.id.my_activity_edit_template_enlarge, "field 'mEnlarge'",
                HomeTabWidgetItem.class);
        view7f0901a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_reduce, "field 'mReduce' and method " +
                "'onClick'");
        target.mReduce = Utils.castView(view, R.id.my_activity_edit_template_reduce, "field 'mReduce'",
                HomeTabWidgetItem.class);
        view7f0901ac = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The card view is only stored. It has no listener, so it has no matching view field here.
        target.mCardView =
                Utils.findRequiredViewAsType(source, R.id.my_activity_edit_template_card_view, "field 'mCardView'",
                        CardView.class);
        // From here on, views are bound only for their click: none is stored on the activity. The
        // view field set next is the sole reference this object keeps for detaching each listener.
        // Each lookup still uses findRequiredView, so a missing view fails construction just like
        // the typed fields.
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_back, "method 'onClick'");
        // Without this stored reference the listener on this view could not be removed in unbind,
        // since the activity has no field for it.
        view7f090197 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_recover_ll, "method 'onClick'");
        view7f0901ab = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_text_direction, "method " +
                "'onClick'");
        view7f0901c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_illustrate, "method 'onClick'");
        view7f0901b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_rich, "method 'onClick'");
        view7f0901bc = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_length, "method 'onClick'");
        view7f0901b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_intelligent, "method 'onClick'");
        view7f0901b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The termination button forwards to the same onClick as the termination text view's
        // siblings. It is distinct from the termination text view bound earlier without a
        // listener.
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_termination_bt, "method 'onClick'");
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_print_iv, "method 'onClick'");
        view7f0901ba = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_save_iv, "method 'onClick'");
        view7f0901b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_revocation_ll, "method 'onClick'");
        view7f0901ae = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_sale_iv, "method 'onClick'");
        view7f0901b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_print_preview, "method 'onClick'");
        view7f0901a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_preview_back, "method 'onClick'");
        view7f0901ed = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_preview_print_iv, "method 'onClick'");
        view7f0901f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The subtract and add controls for copies, like the copies field itself, all go to
        // onClick. Any change to the copy count and its limits happens in the activity, not here.
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_copies_subtract_iv, "method " +
                "'onClick'");
        view7f09019c = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_copies_add_iv, "method 'onClick'");
        view7f09019a = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // Last binding. Once this constructor returns, every listener is live and all activity
        // fields listed in unbind are non-null.
        view = Utils.findRequiredView(source, R.id.my_activity_edit_template_tab_multiple_text, "method " +
                "'onClick'");
        view7f0901b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * Reverses the constructor. It nulls only the activity fields the constructor assigned, then
     * detaches each listener and drops the view reference that held it.
     */
    @Override public void unbind()
    {
        EditTemplateActivity target = this.target;
        // A second call throws, because the first call set target to null. Callers must unbind
        // exactly once per binding object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so a second call hits the guard above even if a
        // later step here throws.
        this.target = null;

        // Nulling these lets the activity drop its view references. Activity code that reads any
        // of these fields after unbind will find null.
        target.mPaintView = null;
        target.mEditLL = null;
        target.mTvStatus = null;
        target.mEtCopiesNum = null;
        target.mTabHomeText = null;
        target.mTabScrawl = null;
        target.mTabQrCode = null;
        target.mTabBarCode = null;
        target.mTabSerial = null;
        target.mTabEmoticon = null;
        target.mSModule = null;
        target.mIvElectric = null;
        target.mTvStyle = null;
        target.mTvTermination = null;
        target.mLlMoveDel = null;
        target.mLlFunNaviagtion = null;
        target.mIvContain = null;
        target.mVPlaceholder = null;
        target.mLlPrinting = null;
        target.mSaleLinkRL = null;
        target.mSaleLinkEnter = null;
        target.mEditPage = null;
        target.mPreviewPage = null;
        target.mPreviewImage = null;
        target.mNextPage = null;
        target.mLastPage = null;
        target.mDelete = null;
        target.mLeft = null;
        target.mRight = null;
        target.mEnlarge = null;
        target.mReduce = null;
        target.mCardView = null;

        // Listeners are removed through the stored view fields rather than the activity's fields,
        // which were just nulled. This is why listener views the activity also stores are kept
        // here too. Each removal is followed by dropping the reference.
        view7f0901a9.setOnClickListener(null);
        view7f0901a9 = null;
        view7f09019b.setOnClickListener(null);
        view7f09019b = null;
        view7f0901bf.setOnClickListener(null);
        view7f0901bf = null;
        view7f0901bd.setOnClickListener(null);
        view7f0901bd = null;
        view7f0901bb.setOnClickListener(null);
        view7f0901bb = null;
        view7f0901b4.setOnClickListener(null);
        view7f0901b4 = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f0901b5.setOnClickListener(null);
        view7f0901b5 = null;
        ((AdapterView<?>)view7f0901a3).setOnItemSelectedListener(null);
        // The spinner's listener is cleared through setOnItemSelectedListener under the same
        // AdapterView cast used in the constructor, because it never had a click listener.
        view7f0901a3 = null;
        view7f0901b3.setOnClickListener(null);
        view7f0901b3 = null;
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
        view7f0901b0.setOnClickListener(null);
        view7f0901b0 = null;
        view7f0901f0.setOnClickListener(null);
        view7f0901f0 = null;
        view7f0901ef.setOnClickListener(null);
        view7f0901ef = null;
        view7f09019e.setOnClickListener(null);
        view7f09019e = null;
        view7f090196.setOnClickListener(null);
        view7f090196 = null;
        view7f0901ad.setOnClickListener(null);
        view7f0901ad = null;
        view7f0901a2.setOnClickListener(null);
        view7f0901a2 = null;
        view7f0901ac.setOnClickListener(null);
        view7f0901ac = null;
        view7f090197.setOnClickListener(null);
        view7f090197 = null;
        view7f0901ab.setOnClickListener(null);
        view7f0901ab = null;
        view7f0901c0.setOnClickListener(null);
        view7f0901c0 = null;
        view7f0901b6.setOnClickListener(null);
        view7f0901b6 = null;
        view7f0901bc.setOnClickListener(null);
        view7f0901bc = null;
        view7f0901b8.setOnClickListener(null);
        view7f0901b8 = null;
        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f0901ba.setOnClickListener(null);
        view7f0901ba = null;
        view7f0901b2.setOnClickListener(null);
        view7f0901b2 = null;
        view7f0901ae.setOnClickListener(null);
        view7f0901ae = null;
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
        view7f0901a8.setOnClickListener(null);
        view7f0901a8 = null;
        view7f0901ed.setOnClickListener(null);
        view7f0901ed = null;
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
        view7f09019c.setOnClickListener(null);
        view7f09019c = null;
        view7f09019a.setOnClickListener(null);
        view7f09019a = null;
        // Last reference dropped. After this, the object holds neither the activity nor any view,
        // and a further unbind fails at the guard.
        view7f0901b9.setOnClickListener(null);
        view7f0901b9 = null;
    }
}
