/*
 * Keeps typed text and font changes inside a fixed box whose size comes from setWidth and
 * setHeight. The watcher trims text when an edit overflows. handleEditText applies a Characters
 * style and undoes a size increase that would overflow. setHeight clears the text when a smaller
 * box can no longer hold it. All of these compare against getMaxLine, so both box sizes must be
 * set before the checks mean anything.
 */
package com.telmeto.hprinter.ui.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telmeto.hprinter.model.Characters;
import com.telmeto.hprinter.utils.MyConstant;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

public class CustomEditText extends EditText {

    private Context mContext;

    /**
     * Last accepted size in view units, four times the Characters value; created with 36 on the
     * first handleEditText call.
     */
    private Characters mCharacters;

    private float mLastTextSize;

    private int mHeight;

    private int mWidth;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int selStart = getSelectionStart();
            int selEnd = getSelectionEnd();

            // When an edit pushes the line count past what fits, characters just before the cursor
            // are deleted one at a time until it fits or the cursor reaches the start. The watcher
            // is detached during this so those deletions do not re-enter this method.
            if (getLineCount() > getMaxLine()) {
                removeTextChangedListener(this);
                while (getLineCount() > getMaxLine() && selStart > 0) {
                    // The range runs from one before the cursor to the selection end, so the first
                    // pass removes a non-empty selection plus one character, and later passes
                    // remove single characters.
                    s.delete(selStart - 1, selEnd);
                    selStart--;
                    selEnd--;
                }
                addTextChangedListener(this);
                ToastUtil.show(mContext,"输入文本过长，请调整字号");
            }
        }
    };

    public CustomEditText(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only this constructor attaches the overflow watcher; with the other two it is first attached
     * when handleEditText returns, which reattaches it on both exits.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addTextChangedListener(mTextWatcher);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    @Override
    public void setWidth(int pixels) {
        mWidth = pixels;

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = pixels;
        setLayoutParams(params);
    }

    @Override
    public void setHeight(int pixels) {
        mHeight = pixels;

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = pixels;
        setLayoutParams(params);

        if (getLineCount() > getMaxLine()) {
            setText("");
            ToastUtil.show(mContext, "文本超过文本框范围");
        }
    }

    public boolean handleEditText(Characters characters) {
        // Detached so the size and style changes below cannot trigger trimming.
        removeTextChangedListener(mTextWatcher);

        if (mCharacters == null) {
            mCharacters = new Characters();
            mCharacters.setFontSize(36);
            mLastTextSize = 36;
        } else {
            mLastTextSize = mCharacters.getFontSize();
        }

        // Characters holds a quarter of the view size: a font size of 12 becomes a text size of
        // 48.
        int textSize = characters.getFontSize() * 4;

        setTextSize(textSize);

        // Only growth is checked. With 36 accepted and 48 requested, if the text then needs more
        // lines than fit, the size returns to 36 and the Characters value is reset to 9; shrinking
        // is always accepted.
        if (textSize > mLastTextSize) {
            if (getCurrentLines() > getMaxLine()) {
                ToastUtil.show(mContext, "字号过大,超出文本框范围");
                setTextSize(mLastTextSize);
                characters.setFontSize((int) mLastTextSize / 4);
                addTextChangedListener(mTextWatcher);
                return false;
            }
        }

        mCharacters.setFontSize(textSize);

        String tempFamily = characters.getFontFamily();
        Typeface typeface = null;
        // An empty family leaves typeface null, so setTypeface picks the default family with the
        // style; an unknown name uses Typeface.DEFAULT.
        if (!StringUtil.isEmpty(tempFamily)) {
            typeface = MyConstant.FontLabelFontsHash.containsKey(tempFamily) ? MyConstant.FontLabelFontsHash.get(tempFamily) : Typeface.DEFAULT;
        }

        if (characters.isItalic()) {
            setTypeface(typeface , Typeface.ITALIC);
        } else {
            setTypeface(typeface , Typeface.NORMAL);
        }

        if (characters.isBold()) {
            getPaint().setFakeBoldText(true);
        } else {
            getPaint().setFakeBoldText(false);
        }

        if (characters.isUnderline()) {
            getPaint().setUnderlineText(true);
        } else {
            getPaint().setUnderlineText(false);
        }


        addTextChangedListener(mTextWatcher);
        return true;
    }

    /**
     * Estimates lines from the single-line pixel width of all text: 1000 px of text in a 300 px
     * box gives 3 + 1 = 4. Explicit line breaks are not counted.
     */
    private int getCurrentLines() {
        float textLength = getPaint().measureText(getText().toString());
        return (int) (textLength / mWidth) + 1;
    }

    /**
     * Integer division of box height by line height (bottom minus top): a 200 px box with 48 px
     * lines holds 4.
     */
    private int getMaxLine() {
        Paint.FontMetricsInt metrics = getPaint().getFontMetricsInt();
        return mHeight / (metrics.bottom - metrics.top);
    }
}
