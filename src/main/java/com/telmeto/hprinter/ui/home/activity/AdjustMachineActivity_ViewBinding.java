/*
 * Connects an AdjustMachineActivity to its inflated layout. It looks up 17 input and readout views
 * and stores them in the activity's fields, then finds 51 buttons and gives each a debounced click
 * listener that forwards to the activity's single onClick method. All binding happens in the
 * constructor, so the layout must already hold every id used here. unbind reverses the work by
 * nulling the activity's fields, detaching each listener and dropping its own view references. The
 * activity sees its views as plain fields and receives every click from these buttons through one
 * entry point, where it has to tell them apart by the clicked view.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

/**
 * Holds two kinds of state: the bound activity, and one field per clickable view. The view fields
 * are read only by unbind, which needs them to remove the listeners attached in the constructor.
 */
public class AdjustMachineActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; its null state is what marks this binding
   * as already unbound.
   */
  private AdjustMachineActivity target;

  /**
   * Each viewXXXX field keeps one button found in the constructor, so that unbind can detach
   * exactly that button's listener later; the suffixes are used as they stand and carry no meaning
   * in this class.
   */
  private View view7f09005a;

  private View view7f09005b;

  private View view7f090055;

  private View view7f090056;

  private View view7f090052;

  private View view7f090053;

  private View view7f09007f;

  private View view7f090057;

  private View view7f09004a;

  private View view7f09004b;

  private View view7f09004e;

  private View view7f09004f;

  private View view7f09005e;

  private View view7f09005f;

  private View view7f090352;

  private View view7f090070;

  private View view7f090072;

  private View view7f090071;

  private View view7f090047;

  private View view7f090048;

  private View view7f09004c;

  private View view7f090075;

  private View view7f090069;

  private View view7f09006d;

  private View view7f090074;

  private View view7f090068;

  private View view7f09006c;

  private View view7f090076;

  private View view7f09006a;

  private View view7f09006e;

  private View view7f09039e;

  private View view7f09039f;

  private View view7f0903a0;

  private View view7f0903a1;

  private View view7f0903a2;

  private View view7f0903a3;

  private View view7f0903a4;

  private View view7f0903a5;

  private View view7f0903a6;

  private View view7f09009d;

  private View view7f09009e;

  private View view7f09009f;

  private View view7f0900a0;

  private View view7f0900a1;

  private View view7f0900a2;

  private View view7f0900a3;

  private View view7f0900a4;

  private View view7f0900a5;

  private View view7f09035e;

  private View view7f09034f;

  private View view7f0903e6;

  /**
   * Binds against the window's decor view, which contains the whole activity layout. Call it only
   * after the activity's content view is set, otherwise the required lookups in the other
   * constructor find nothing and throw.
   */
  public AdjustMachineActivity_ViewBinding(AdjustMachineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup and listener registration in the order written; the first id that is
   * missing, or whose view has the wrong type, stops binding at that point with an exception.
   */
  public AdjustMachineActivity_ViewBinding(final AdjustMachineActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view; what matters afterwards is the copy
    // kept in the matching viewXXXX field.
    View view;
    // findRequiredViewAsType both finds and casts the view, and the quoted description appears
    // only in the exception message when the id is absent or the type does not match. The
    // activity's fields must be visible to this class in the same package, because they are
    // assigned directly rather than through setters.
    target.mSzsText = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_szs, "field 'mSzsText'", EditText.class);
    target.mOrsText = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_ors, "field 'mOrsText'", EditText.class);
    target.mOptText = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_opt, "field 'mOptText'", EditText.class);
    target.mEtContinueTransparency = Utils.findRequiredViewAsType(source, R.id.activity_ele_machine_continuous_transparency, "field 'mEtContinueTransparency'", EditText.class);
    target.mEtContinueOpacity = Utils.findRequiredViewAsType(source, R.id.activity_ele_machine_continuous_opacity, "field 'mEtContinueOpacity'", EditText.class);
    target.mEtDieCutTransparency = Utils.findRequiredViewAsType(source, R.id.activity_ele_machine_die_cut_transparency, "field 'mEtDieCutTransparency'", EditText.class);
    // mEtElespace receives the view with the die-cut opacity id, so a change to that layout id has
    // to be mirrored on this line as well as anywhere that id is looked up elsewhere.
    target.mEtElespace = Utils.findRequiredViewAsType(source, R.id.activity_ele_machine_die_cut_opacity, "field 'mEtElespace'", EditText.class);
    target.mHeatFirst = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_generate_heat_first, "field 'mHeatFirst'", EditText.class);
    target.mLeftRightPosition = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_left_right_position, "field 'mLeftRightPosition'", EditText.class);
    target.mTopBottomPosition = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_top_bottom_position, "field 'mTopBottomPosition'", EditText.class);
    // From here the casts are to TextView, so these ids may name a TextView or any subclass of it,
    // including an EditText; a plain View at one of these ids fails at bind time.
    target.mVoltage = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_voltage, "field 'mVoltage'", TextView.class);
    target.mTemperature = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_temperature, "field 'mTemperature'", TextView.class);
    target.mMaterial = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_material, "field 'mMaterial'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_status, "field 'mStatus'", TextView.class);
    target.mElemax = Utils.findRequiredViewAsType(source, R.id.activity_ele_machine_max, "field 'mElemax'", TextView.class);
    target.mElemin = Utils.findRequiredViewAsType(source, R.id.activity_ele_machine_min, "field 'mElemin'", TextView.class);
    target.mDeepness = Utils.findRequiredViewAsType(source, R.id.activity_adjust_machine_deepness, "field 'mDeepness'", TextView.class);
    // Buttons are found with findRequiredView and no cast, because only setOnClickListener is
    // needed; the description string again feeds only the not-found error message.
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_szs_read, "method 'onClick'");
    // Stored so unbind can remove this listener; without the field the button would keep its
    // listener, and through it the activity, after unbinding.
    view7f09005a = view;
    // DebouncingOnClickListener passes a click on to doClick only if no other debounced click was
    // accepted just before it. Its guard is shared by all such listeners, so a fast double tap on
    // one button, or quick taps on two of these buttons, reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every button in this constructor forwards to this same method with the clicked view, so
        // the activity must branch on the view's id; a new button needs both a registration here
        // and a matching branch there.
        target.onClick(clicked);
      }
    });
    // Read and write buttons come in pairs for each setting; each is wired the same way, and only
    // the id and the field that stores the view change.
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_szs_write, "method 'onClick'");
    view7f09005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Second read and write pair, bound exactly as the first; the two registrations are
    // independent, so their order here has no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_ors_read, "method 'onClick'");
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_ors_write, "method 'onClick'");
    view7f090056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Third read and write pair; like the others it shares the activity's single onClick and is
    // separated from the rest only by its id.
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_opt_read, "method 'onClick'");
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_opt_write, "method 'onClick'");
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back control is not handled here on its own; it goes through the same debounced path and
    // onClick as the setting buttons, so leaving the screen is decided by the activity.
    view = Utils.findRequiredView(source, R.id.activity_just_machine_back, "method 'onClick'");
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Print test button; because of the shared debounce, a print request tapped twice in quick
    // succession reaches the activity once.
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_print_test, "method 'onClick'");
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Read and write pair for the mHeatFirst input bound above, registered with the same pattern
    // as the earlier pairs.
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_generate_heat_first_read, "method 'onClick'");
    view7f09004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_generate_heat_first_write, "method 'onClick'");
    view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Left-right and then top-bottom position pairs follow, matching the mLeftRightPosition and
    // mTopBottomPosition inputs assigned earlier in this constructor.
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_left_right_position_read, "method 'onClick'");
    view7f09004e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_left_right_position_write, "method 'onClick'");
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_top_bottom_position_read, "method 'onClick'");
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_top_bottom_position_write, "method 'onClick'");
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The refresh_status button is bound with the same listener type, so it is also subject to the
    // shared debounce with every other button here.
    view = Utils.findRequiredView(source, R.id.refresh_status, "method 'onClick'");
    view7f090352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The die-cut opacity group has read, write and start buttons; the same trio appears below for
    // die-cut transparency and for continuous opacity and transparency.
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_die_cut_opacity_read, "method 'onClick'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_die_cut_opacity_write, "method 'onClick'");
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Start buttons are registered like the others; nothing in this class links a start button to
    // its read or write partners, so any such link lives in onClick.
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_die_cut_opacity_start, "method 'onClick'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A read and write pair for density; no field in this class is named for density, so the
    // activity resolves which view these buttons work with.
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_density_read, "method 'onClick'");
    view7f090047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_density_write, "method 'onClick'");
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Hot print test button, separate from the print test button registered earlier but dispatched
    // to the same onClick.
    view = Utils.findRequiredView(source, R.id.activity_adjust_machine_hot_print_test, "method 'onClick'");
    view7f09004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining start, read and write buttons of the three trios are registered in an
    // interleaved order; since each registration stands alone, the order is not significant.
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_die_cut_transparency_start, "method 'onClick'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_continuous_opacity_start, "method 'onClick'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_continuous_transparency_start, "method 'onClick'");
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_die_cut_transparency_read, "method 'onClick'");
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_continuous_opacity_read, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_continuous_transparency_read, "method 'onClick'");
    view7f09006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_die_cut_transparency_write, "method 'onClick'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_continuous_opacity_write, "method 'onClick'");
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ele_machine_continuous_transparency_write, "method 'onClick'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Nine subtract buttons numbered 1 to 9 start here, followed by nine add buttons; the binding
    // treats all eighteen as unrelated views, so pairing subtract_iv_n with add_iv_n, and with a
    // value, is left to onClick.
    view = Utils.findRequiredView(source, R.id.subtract_iv_1, "method 'onClick'");
    view7f09039e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtract_iv_2, "method 'onClick'");
    view7f09039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtract_iv_3, "method 'onClick'");
    view7f0903a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtract_iv_4, "method 'onClick'");
    view7f0903a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtract_iv_5, "method 'onClick'");
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtract_iv_6, "method 'onClick'");
    view7f0903a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtract_iv_7, "method 'onClick'");
    view7f0903a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtract_iv_8, "method 'onClick'");
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtract_iv_9, "method 'onClick'");
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Add buttons 1 to 9, bound exactly like the subtract buttons and stored in their own fields
    // for unbind.
    view = Utils.findRequiredView(source, R.id.add_iv_1, "method 'onClick'");
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv_2, "method 'onClick'");
    view7f09009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv_3, "method 'onClick'");
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv_4, "method 'onClick'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv_5, "method 'onClick'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv_6, "method 'onClick'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv_7, "method 'onClick'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv_8, "method 'onClick'");
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv_9, "method 'onClick'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // save_status, read_status and write_status close the list; like every button before them,
    // they are found without a cast and forward to onClick.
    view = Utils.findRequiredView(source, R.id.save_status, "method 'onClick'");
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_status, "method 'onClick'");
    view7f09034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last registration; once it returns, all 17 view fields are filled and all 51 listeners are
    // attached, and only then does the caller receive this object.
    view = Utils.findRequiredView(source, R.id.write_status, "method 'onClick'");
    view7f0903e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: clears the activity's view fields, detaches every
   * listener, then drops the stored buttons. It can succeed only once per binding.
   */
  @Override
  public void unbind() {
    AdjustMachineActivity target = this.target;
    // A null target means unbind already ran, so a second call fails with a clear message instead
    // of a NullPointerException on the first view field, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // After these assignments the activity's fields read as null, so activity code that touches
    // them after unbind must be ready for that.
    target.mSzsText = null;
    target.mOrsText = null;
    target.mOptText = null;
    target.mEtContinueTransparency = null;
    target.mEtContinueOpacity = null;
    target.mEtDieCutTransparency = null;
    target.mEtElespace = null;
    target.mHeatFirst = null;
    target.mLeftRightPosition = null;
    target.mTopBottomPosition = null;
    target.mVoltage = null;
    target.mTemperature = null;
    target.mMaterial = null;
    target.mStatus = null;
    target.mElemax = null;
    target.mElemin = null;
    target.mDeepness = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // the activity as target, so a view that outlives the activity would otherwise keep the
    // activity reachable.
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
    view7f090052.setOnClickListener(null);
    view7f090052 = null;
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
    view7f09004e.setOnClickListener(null);
    view7f09004e = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f09004c.setOnClickListener(null);
    view7f09004c = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    // The subtract and then add buttons are cleared in the same order in which they were bound,
    // though any order works since each step touches only one view.
    view7f09039e.setOnClickListener(null);
    view7f09039e = null;
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
    view7f0903a4.setOnClickListener(null);
    view7f0903a4 = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
    view7f0903e6.setOnClickListener(null);
    // After this last step the binding holds no references; binding the activity again needs a new
    // binding object, since this one would throw.
    view7f0903e6 = null;
  }
}
