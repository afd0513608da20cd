/*
 * Edit text with a delete icon at its right edge that empties the field when tapped. Text changes,
 * focus changes and touch events each set the compound drawables to show or hide the icon, always
 * keeping the left drawable, which is never assigned and stays null. Each time the icon is shown,
 * a 5 dp padding between text and drawables is set as well.
 */
package com.telmeto.hprinter.ui.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.StringUtil;

/**
 * 带清除按钮的输入框
 */
public class MyClearEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener {

	private Drawable mDeleteBtn;
	private Context mContext;
	private Drawable left= null;
	private boolean hasFocus = false;

	public MyClearEditText(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public MyClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		// Loaded once and reused every time the icon is shown.
		mDeleteBtn = mContext.getResources().getDrawable(R.mipmap.login_delete);

		// 设置焦点改变的监听
		addListeners();

		// 默认设置隐藏图标
		setCompoundDrawablesWithIntrinsicBounds(left, null,
				null, null);

	}

	private int xUp = 0;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// With width 600 and right compound padding 60, an up event at x 540 or more clears
			// the text.
			xUp = (int) event.getX();
			// 抬起点落在右侧图标区域内且有内容时清空文本
			if ((getWidth() - xUp <= getCompoundPaddingRight())
					&& !StringUtil.isEmpty(getText().toString())) {
				this.setText("");
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN
				&& getText().length() != 0) {
			// Down and any other non-up event act alike: with text present the icon is shown, even
			// when the field lacks focus.
			this.setCompoundDrawablePadding(DensityUtil.dip2px(this.getContext(), 5f));
			this.setCompoundDrawablesWithIntrinsicBounds(left, null,
					mDeleteBtn, null);
		}else if(getText().length() != 0){
			this.setCompoundDrawablePadding(DensityUtil.dip2px(this.getContext(), 5f));
			this.setCompoundDrawablesWithIntrinsicBounds(left, null,
					mDeleteBtn, null);
		}
		return super.onTouchEvent(event);
	}

	private void addListeners() {
		try {
			// 设置焦点改变的监听
			this.setOnFocusChangeListener(this);
			// 设置输入框里面内容发生改变的监听
			this.addTextChangedListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.postInvalidate();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
		// s is the text before the change, so this reflects the old content until onTextChanged
		// updates the icon for the new one.
		if (StringUtil.isEmpty(s)) {
			this.setCompoundDrawablesWithIntrinsicBounds(left, null,
					null, null);
		} else {
			this.setCompoundDrawablePadding(DensityUtil.dip2px(this.getContext(), 5f));
			this.setCompoundDrawablesWithIntrinsicBounds(left, null,
					mDeleteBtn, null);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The icon tracks the content while focused, and is hidden whenever the content is empty.
		if (hasFocus || StringUtil.isEmpty(s)) {
			if (StringUtil.isEmpty(s)) {
				this.setCompoundDrawablesWithIntrinsicBounds(left, null,
						null, null);
			} else {
				this.setCompoundDrawablePadding(DensityUtil.dip2px(this.getContext(), 5f));
				this.setCompoundDrawablesWithIntrinsicBounds(left, null,
						mDeleteBtn, null);
			}
		}
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try {
			// Cached for onTextChanged, which shows the icon only while focused.
			this.hasFocus = hasFocus;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.hasFocus) {
			if (getText().length() > 0) {
				this.setCompoundDrawablePadding(DensityUtil.dip2px(this.getContext(), 5f));
				this.setCompoundDrawablesWithIntrinsicBounds(left, null,
						mDeleteBtn, null);
			} else {
				this.setCompoundDrawablesWithIntrinsicBounds(left, null,
						null, null);
			}
		} else {
			// Losing focus hides the icon whatever the content.
			this.setCompoundDrawablesWithIntrinsicBounds(left, null,
					null, null);
		}
	}

}
