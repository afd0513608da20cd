/*
 * Builds pop-up dialogs from the shared R.style.dialog theme. Each factory inflates its layout,
 * copies texts from an info object onto the views, sends button clicks to that object's callbacks,
 * and widens the window to the full display width. The dialogs are returned unshown, so callers
 * must call show() themselves. Only edittextDialog dismisses itself after a button callback; in
 * the other three, the callbacks decide whether to close. commonDialog alone reports a back-key or
 * other dismiss, as a left-button click, and both of its buttons remove that listener before their
 * callback runs.
 */
package com.telmeto.hprinter.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.model.ChooseTwoItemDialogInfo;
import com.telmeto.hprinter.model.DialogInfo;
import com.telmeto.hprinter.model.EditTextDialogInfo;

public class DialogUtil {

    /**
     * 两个按钮的通用弹窗，关闭弹窗时按左按钮处理
     *
     * @param context
     * @param dialogInfo 需要显示的dialog 信息体
     * @return
     */
    public static Dialog commonDialog(final Context context, final DialogInfo dialogInfo) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_common_two_btn);

        TextView title = (TextView) dialog.findViewById(R.id.dialog_two_btn_title);
        TextView content = (TextView) dialog.findViewById(R.id.dialog_two_btn_content);
        title.setText(dialogInfo.getTitle());
        content.setText(dialogInfo.getContent());

        final Button leftButn = (Button) dialog.findViewById(R.id.dialog_two_btn_left);
        leftButn.setText(dialogInfo.getLeftBtnInfo());
        leftButn.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // A direct click passes the button with its tag set to true. The dismiss
                      // path passes the same button with its tag unset, since a click clears
                      // that path first.
                      dialog.setOnDismissListener(null);
                      v.setTag(true);
                      dialogInfo.LeftBtnClick(v);
                  }
              }
        );

        Button rightButn = (Button) dialog.findViewById(R.id.dialog_two_btn_right);
        rightButn.setText(dialogInfo.getRightBtnInfo());
        rightButn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once this listener is cleared it stays cleared, so if RightBtnClick leaves the
                // dialog open, a later back-key dismiss closes it with no callback at all.
                dialog.setOnDismissListener(null);
                dialogInfo.RightBtnClick(v);
            }
        });

        // The back key, or any dismiss without a prior button click, is treated as the left button.
        // A button click clears this listener, so a callback that dismisses does not reach it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogInfo.LeftBtnClick(leftButn);
            }
        });

        // Cancelable means the back key cancels the dialog, and that cancel ends in the dismiss
        // listener above, so it reaches LeftBtnClick with the untagged left button.
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full display width in pixels, e.g. 1080 on a 1080 x 1920 portrait screen; setAttributes
        // is what applies it to the window, and every factory here ends with these same steps.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * A two-choice dialog: each button shows its text from the info object and calls only its own
     * callback. There is no dismiss listener, so neither click closes the dialog and a back-key
     * cancel reports nothing.
     */
    public static Dialog chooseTwoItemDialog(Context context, final ChooseTwoItemDialogInfo dialogInfo) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.my_dialog_item_h_choose_two);

        Button firstItem = (Button) dialog.findViewById(R.id.dialog_choose_two_item_first_item_btn);
        firstItem.setText(dialogInfo.getFirstItemText());
        firstItem.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      dialogInfo.FirstItemClick(v);
                  }
              }
        );

        Button secondItem = (Button) dialog.findViewById(R.id.dialog_choose_two_item_second_item_btn);
        secondItem.setText(dialogInfo.getSecondItemText());
        secondItem.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      dialogInfo.SecondItemClick(v);
                  }
              }
        );

        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        // BOTTOM pins the full-width window to the lower edge of the screen instead of the centre.
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * 条目选择 或 两个button弹窗  自定义弹窗
     *
     * @param context
     * @param dialogInfo
     * @param singleButton 是否显示一个按钮
     * @return
     */
    public static Dialog commonRadioOrDoubleDialog(final Context context, final DialogInfo dialogInfo,
                                                   boolean singleButton) {
        // Passes false, so dialogs built through this overload cannot be cancelled by the user and
        // close only through the caller's callbacks.
        return commonRadioOrDoubleDialog(context, dialogInfo, singleButton, false);
    }

    public static Dialog commonRadioOrDoubleDialog(final Context context, final DialogInfo dialogInfo,
                                                   boolean singleButton, boolean canceledOnTouchOutside) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.common_dialog_radio);

        TextView title = (TextView) dialog.findViewById(R.id.common_dialog_radio_title_tv);
        TextView hint = (TextView) dialog.findViewById(R.id.common_dialog_radio_hint_tv);
        TextView confirm = (TextView) dialog.findViewById(R.id.common_dialog_radio_confirm_tv);
        TextView cancel = (TextView) dialog.findViewById(R.id.common_dialog_radio_cancel_tv);
        View scroller = dialog.findViewById(R.id.common_dialog_radio_sv);

        // Single-button mode hides the cancel button and the scroll view with GONE, which also
        // frees the space they took rather than only hiding them.
        if (singleButton) {
            cancel.setVisibility(View.GONE);
            scroller.setVisibility(View.GONE);
        }
        title.setText(dialogInfo.getTitle());
        hint.setText(dialogInfo.getContent());
        // Confirm shows the right-button text and calls RightBtnClick; cancel shows the
        // left-button text and calls LeftBtnClick. Neither listener dismisses the dialog.
        confirm.setText(dialogInfo.getRightBtnInfo());
        cancel.setText(dialogInfo.getLeftBtnInfo());

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInfo.RightBtnClick(v);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInfo.LeftBtnClick(v);
            }
        });

        // The flag goes to setCancelable, so it controls the back key as well, not only touches
        // outside the window.
        dialog.setCancelable(canceledOnTouchOutside);


        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 文本编辑输入框    弹窗
     *
     * @param context
     * @param dialogInfo
     * @param defaultValue
     * @return
     */
    public static Dialog edittextDialog(final Context context, final EditTextDialogInfo dialogInfo,
                                        String defaultValue) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.my_dialog_tp_edittext_input);

        TextView title = (TextView) dialog.findViewById(R.id.dialog_edit_text_title);
        title.setText(dialogInfo.getTitle());

        TextView titleInput = (TextView) dialog.findViewById(R.id.dialog_edit_text_input_title);
        titleInput.setText(dialogInfo.getInputTitle());

        final EditText textInput = (EditText) dialog.findViewById(R.id.dialog_edit_text_input_text);
        // defaultValue pre-fills the field; the right button later reads whatever the user left
        // there.
        textInput.setText(defaultValue);

        TextView btnLeft = (TextView) dialog.findViewById(R.id.dialog_edit_text_btn_left);
        btnLeft.setText(dialogInfo.getLeftBtnInfo());
        btnLeft.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The callback runs before dismiss(), so it still sees the dialog open; the
                      // left button passes the view, not the text.
                      dialogInfo.LeftBtnClick(v);
                      dialog.dismiss();
                  }

              }
        );

        TextView btnRight = (TextView) dialog.findViewById(R.id.dialog_edit_text_btn_right);
        btnRight.setText(dialogInfo.getRightBtnInfo());
        btnRight.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // Reads the field at click time and hands RightBtnClick a plain String, e.g.
                      // "Label 1" if the user typed that, rather than the clicked view.
                      String text = textInput.getText().toString();
                      dialogInfo.RightBtnClick(text);
                      dialog.dismiss();
                  }

              }
        );

        // Not cancelable: the back key and outside touches do nothing, so the two buttons, which
        // both dismiss, are the only way out.
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        return dialog;
    }
}
