/*
 * Half-screen bottom sheet for editing a label's text, with category pages under the field.
 * onCreateView binds the views, registers on the event bus and builds the tabs from the arguments,
 * and onDetach unregisters. Event 1137 appends a string to the field, and afterTextChanged keeps
 * the field to three lines. The confirm button writes the field into the sprite data and posts
 * events that depend on the selected tab. isPageScrollStateChange is shared between the page
 * callback and confirm to decide when the soft keyboard is toggled.
 */
package com.telmeto.hprinter.component.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.OnTextChanged;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.adapter.TextCategoryAdapter;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.sprite.LabelSprite;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.SoftInputUtils;
import com.telmeto.hprinter.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 文本分类dialog
 *
 */
public class TextCategoryDialog extends BottomSheetDialogFragment {


    @BindView(R.id.my_dialog_text_category_et_contain)
    LinearLayout mLlContain;
    @BindView(R.id.my_dialog_text_category_tl)
    TabLayout mTlTab;
    @BindView(R.id.my_dialog_text_category_et)
    EditText mEtContent;
    @BindView(R.id.my_dialog_text_category_vp)
    ViewPager mVpCategory;


    /**
     * Comes from the caller and is updated in place on confirm before it is posted.
     */
    private LabelSprite.SpriteData mSpriteData;
    private int mEditModeHomeOrSupermarket;
    /**
     * 1 at the start and after a page becomes idle, 2 while a page change is in progress; confirm
     * toggles the keyboard only while it is 1.
     */
    private int isPageScrollStateChange = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_dialog_h_text_category, null, false);
        ButterKnife.bind(this, view);
        initBehavior(view);
        initView();
        return view;
    }

    private void initBehavior(View view) {
        // This registration is matched by the unregister in onDetach.
        EventBusUtils.register(this);
        // Width fills the parent and height is half the screen height in pixels.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtil.getScreenHeight() / 2));

    }

    public void initView() {
        Bundle bundle = getArguments();
        mEditModeHomeOrSupermarket = bundle.getInt(Extras.EDIT_MODE);
        mSpriteData = (LabelSprite.SpriteData) bundle.getSerializable(Extras.COMMON_TEXT);
        String[] stringArray = getResources().getStringArray(R.array.home_text_categorys);
        // Mode 1 uses the supermarket category list; any other mode keeps the home list.
        if (mEditModeHomeOrSupermarket == 1) {
            stringArray = getResources().getStringArray(R.array.super_text_categorys);
        }
        // Without sprite data the pager gets no adapter and the field stays empty.
        if (mSpriteData != null) {
            mVpCategory.setAdapter(new TextCategoryAdapter(getChildFragmentManager(), mEditModeHomeOrSupermarket, mSpriteData));
            String originalText = mSpriteData.getText();
            mEtContent.setText(originalText);
            // Places the cursor after the prefilled text.
            mEtContent.setSelection(originalText.length());
        }


        //为TabLayout设置名称
        mTlTab.setupWithViewPager(mVpCategory);
        // Tab names come from the string array, so its length must not exceed the adapter's page
        // count, or getTabAt returns null.
        for (int i = 0; i < stringArray.length; i++) {
            mTlTab.getTabAt(i).setText(stringArray[i]);
        }
        setCancelable(false);
    }


    @Override
    public void onStart() {
        super.onStart();
        mEtContent.requestFocus();
        // ADJUST_PAN shifts the window so the focused field stays visible above the keyboard
        // instead of resizing the sheet.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SoftInputUtils.toggleShowState(getActivity());
        setCancelable(false);
    }

    @OnClick({R.id.my_dialog_text_category_left_move_v, R.id.my_dialog_text_category_confirm_v, R.id.my_dialog_text_category_right_move_v})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.my_dialog_text_category_left_move_v) {
            // The arrow buttons scroll the tab strip by 100 pixels per tap without changing the
            // selected tab.
            mTlTab.scrollBy(-100, 0);
        } else if (id == R.id.my_dialog_text_category_right_move_v) {
            mTlTab.scrollBy(100, 0);
        } else if (id == R.id.my_dialog_text_category_confirm_v) {
            handlerConfirmEvent();
        }
    }

    /**
     * 处理 确认按钮事件
     */
    private void handlerConfirmEvent() {
        int selectedTabPosition = mTlTab.getSelectedTabPosition();
        if (isPageScrollStateChange == 1) {
            SoftInputUtils.show(getActivity(), mEtContent);
            SoftInputUtils.toggleDisplayState(getActivity());
        }
        // Tab 0 dismisses first, then stores the text and posts the sprite as event 1143.
        if (selectedTabPosition == 0) {
            if (isPageScrollStateChange == 0) {
                SoftInputUtils.toggleShowState(getActivity());
            }
            String newContent = mEtContent.getText().toString();
            this.dismiss();
            mSpriteData.setText(newContent);
            EventBusUtils.postDataEvent(mSpriteData, 1143);
            return;
        } else if (selectedTabPosition == 1) {
            String newContent = mEtContent.getText().toString();
            mSpriteData.setText(newContent);
            EventBusUtils.postDataEvent(new Pair<>(mEditModeHomeOrSupermarket, selectedTabPosition),
                    1136);
            EventBusUtils.postDataEvent(mSpriteData, 1143);
            this.dismiss();
            return;
        }
        // Any other tab posts only the mode/tab Pair as event 1136, switches back to page 0 and
        // leaves the dialog open; for example, tab 3 in mode 1 posts Pair(1, 3).
        EventBusUtils.postDataEvent(new Pair<>(mEditModeHomeOrSupermarket, selectedTabPosition), 1136);
        mVpCategory.setCurrentItem(0);
    }

    @OnPageChange(R.id.my_dialog_text_category_vp)
    public void onPageScrollStateChanged(int state) {
        Log.e("2", "onStart" + state);
        // The idle state makes the field focusable again and shows the keyboard; any other state
        // makes it unfocusable and, only on the first such call, shows and then toggles the
        // keyboard.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isPageScrollStateChange = 1;
            mEtContent.setFocusable(true);
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();
            SoftInputUtils.show(getActivity(), mEtContent);
        } else {
            mEtContent.setFocusable(false);
            mEtContent.setFocusableInTouchMode(false);
            mEtContent.clearFocus();
            if (isPageScrollStateChange == 1) {
                SoftInputUtils.show(getActivity(), mEtContent);
                SoftInputUtils.toggleDisplayState(getActivity());
            }
            // Setting 2 makes later non-idle calls skip the keyboard calls until the next idle.
            isPageScrollStateChange = 2;
        }
    }

    @OnTextChanged(value = R.id.my_dialog_text_category_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Past three lines one character is removed: the one before the cursor when the cursor is
        // collapsed inside the text, otherwise the last; for example, "abcd" with the cursor at 2
        // becomes "acd". setText fires this watcher again, so trimming repeats until three lines
        // remain.
        if (mEtContent.getLineCount() > 3) {
            String newStr = s.toString();
            int selectionStart = mEtContent.getSelectionStart();
            if (selectionStart == mEtContent.getSelectionEnd() && selectionStart < newStr.length() && selectionStart >= 1) {
                newStr = newStr.substring(0, selectionStart - 1) + newStr.substring(selectionStart);
            } else {
                newStr = newStr.substring(0, s.length() - 1);
            }
            mEtContent.setText(newStr);
            mEtContent.setSelection(mEtContent.getText().length());
            // The toast is shown after each trim.
            ToastUtil.show(getActivity(), getContext().getString(R.string.content_out_of_bounds));
        }
    }

    @Subscribe
    public void onDataEvent(DataEvent data) {
        if (data == null) {
            return;
        }
        if (data.getEventType() == 1137) {
            // Event 1137 carries a String that is appended at the end rather than at the cursor;
            // the result still goes through the three-line check.
            String newContentForm = mEtContent.getText().toString() + (String) data.getEventData();
            mEtContent.setText(newContentForm);
            mEtContent.setSelection(mEtContent.getText().length());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusUtils.unregister(this);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // If a fragment is already registered under the same tag, a second show is ignored, so
        // repeated calls do not stack dialogs.
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        super.show(manager, tag);
    }
}
