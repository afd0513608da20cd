/*
 * Connects SelectLanguageActivity to its layout. It fills the four check-mark ImageView fields and
 * attaches click listeners to six other views: back, save and the four language rows. Every click
 * goes to target.onClick, which picks its action from the view id. The rows that take clicks have
 * ids separate from the check icons (…_system versus …_select_system), so a tap anywhere on a row
 * is caught. unbind clears the fields, then removes and forgets each listener; it can succeed only
 * once.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check there turns a repeated unbind into an
     * IllegalStateException.
     */
    private SelectLanguageActivity target;

    /**
     * These six fields hold the clickable views only so unbind can remove their listeners; the
     * names are used as they stand.
     */
    private View view2131296772;
    private View view2131296774;
    private View view2131296780;
    private View view2131296781;
    private View view2131296773;
    private View view2131296779;

    public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target) {
        // Searches the window's decor view, so setContentView must already have run;
        // SelectLanguageActivity calls ButterKnife.bind only after setting its layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectLanguageActivity_ViewBinding(final SelectLanguageActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not an ImageView; the quoted
        // field name appears only in that message.
        target.mLanguageSystem = Utils.findRequiredViewAsType(source, R.id.my_activity_select_language_select_system, "field 'mLanguageSystem'", ImageView.class);
        target.mLanguageZH = Utils.findRequiredViewAsType(source, R.id.my_activity_select_language_select_zh, "field 'mLanguageZH'", ImageView.class);
        target.mLanguageZHTW = Utils.findRequiredViewAsType(source, R.id.my_activity_select_language_select_zh_tw, "field 'mLanguageZHTW'", ImageView.class);
        target.mLanguageEN = Utils.findRequiredViewAsType(source, R.id.my_activity_select_language_select_en, "field 'mLanguageEN'", ImageView.class);
        // The order in which listeners are attached does not matter, because onClick dispatches on
        // getId rather than on which listener fired.
        view = Utils.findRequiredView(source, R.id.my_activity_select_language_back, "method 'onClick'");
        view2131296772 = view;
        // A debounced listener ignores a tap that comes before the previous tap's re-enable has
        // run, so a double tap on save cannot start HomeActivity twice through this path.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_select_language_save, "method 'onClick'");
        view2131296774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_select_language_zh, "method 'onClick'");
        view2131296780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_select_language_zh_tw, "method 'onClick'");
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_select_language_en, "method 'onClick'");
        view2131296773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_select_language_system, "method 'onClick'");
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectLanguageActivity target = this.target;
        // Capture target locally and null the field first; the local copy is what the following
        // lines clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to its four check icons, so later use of them after
        // unbind would hit null.
        target.mLanguageSystem = null;
        target.mLanguageZH = null;
        target.mLanguageZHTW = null;
        target.mLanguageEN = null;

        // Setting each listener to null releases the anonymous listener, which captured target.
        view2131296772.setOnClickListener(null);
        view2131296772 = null;
        view2131296774.setOnClickListener(null);
        view2131296774 = null;
        view2131296780.setOnClickListener(null);
        view2131296780 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        view2131296773.setOnClickListener(null);
        view2131296773 = null;
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
    }
}
