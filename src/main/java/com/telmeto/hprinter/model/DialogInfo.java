/*
 * Abstract model for a two-button dialog: a subclass supplies the left and right click handlers,
 * and the title, the two button labels and the body text are set together through setDialogInfo or
 * one at a time. The static int codes identify particular dialogs and come in CONFIRM_ and CANCEL_
 * pairs by name.
 */
package com.telmeto.hprinter.model;

import android.view.View;

public abstract class DialogInfo {
    /**
     * These are compile-time constants, so their values are copied into every class that uses
     * them; changing one means recompiling all of those classes.
     */
    public static final int CONFIRM_MODIFY_SPECIFICATIONS = 0x2B68;//修改当前规格切换到其他规格时候的dialog
    public static final int CANCEL_MODIFY_SPECIFICATIONS = 0x2B6E;//修改当前规格切换到其他规格时候的dialog
    public static final int CONFIRM_UNABLE_TO_IDENTIFY_CONSUMABLES = 0x2B69;
    public static final int CANCEL_UNABLE_TO_IDENTIFY_CONSUMABLES = 0x2B6F;
    public static final int CONFIRM_TOGGLE_TAB_SPECIFICATION_CONTENT_WILL_CLEARED = 0x2B6A;//切到切换到其他规格时候将会清空规格的dialog
    public static final int CANCEL_TOGGLE_TAB_SPECIFICATION_CONTENT_WILL_CLEARED = 0x2B70;//切到切换到其他规格时候将会清空规格的dialog
    public static final int CONFIRM_SAVE_CURRENT_PROJECT = 0x2B6B;//  修改当前规格切换到其他规格时是否保存当前工程
    public static final int CANCEL_SAVE_CURRENT_PROJECT = 0x2B71;
    public static final int CONFIRM_TOGGLE_TAB_MODULE_CONTENT_WILL_CLEARED = 0x2B6C;//切换到其他规格时候也将会清空规格上对应的模块
    public static final int CANCEL_TOGGLE_TAB_MODULE_CONTENT_WILL_CLEARED = 0x2B72;
    public static final int CONFIRM_PRINT_WARM_PROMPT_CONTENT = 0x2B6D;//打印耗材不匹配的提醒弹窗
    public static final int CANCEL_PRINT_WARM_PROMPT_CONTENT = 0x2B73;//打印耗材不匹配提醒弹窗
    public static final int CANCEL_SWITCH_CONSUMABLES = 0x2B74;//切换耗材弹窗
    public static final int CANCEL_THERMAL_BIND_ACCOUNT = 0x2B75;//工控版绑定账号弹窗
    public static final int CONFIRM_SWITCH_CONSUMABLES = 0x2B75;//切换耗材弹窗
    public static final int CONFIRM_THERMAL_BIND_ACCOUNT = 0x2B74;//工控版绑定账号弹窗
    /**
     * CONFIRM_PHOTOS and CONFIRM_ALBUMS have no CANCEL_ partner.
     */
    public static final int CONFIRM_PHOTOS = 0x2B76;
    public static final int CONFIRM_ALBUMS = 0x2B77;
    public static final int CONFIRM_LABEL_RIBBON_CHECK = 0x2B78;//  定数检测
    public static final int CANCEL_LABEL_RIBBON_CHECK = 0x2B79;//  定数检测
    /**
     * All four texts start null and stay null until setDialogInfo or a setter assigns them.
     */
    private String title;
    private String leftBtnInfo;
    private String rightBtnInfo;
    private String content;

    public DialogInfo() {

    }

    public abstract void LeftBtnClick(View v);

    public abstract void RightBtnClick(View v);

    /**
     * The arguments go in the order title, left label, right label, content; all four are Strings,
     * so passing them in the wrong order compiles and swaps the texts without any error.
     */
    public void setDialogInfo(String title, String leftBtnInfo, String rightBtnInfo, String content) {
        this.title = title;
        this.leftBtnInfo = leftBtnInfo;
        this.rightBtnInfo = rightBtnInfo;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeftBtnInfo() {
        return leftBtnInfo;
    }

    public void setLeftBtnInfo(String leftBtnInfo) {
        this.leftBtnInfo = leftBtnInfo;
    }

    public String getRightBtnInfo() {
        return rightBtnInfo;
    }

    public void setRightBtnInfo(String rightBtnInfo) {
        this.rightBtnInfo = rightBtnInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
