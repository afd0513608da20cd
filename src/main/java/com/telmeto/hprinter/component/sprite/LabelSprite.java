/*
 * A text label view that sizes itself from the paint's font metrics and draws its SpriteData text
 * either horizontally through a StaticLayout or vertically one character at a time along short
 * paths. onMeasure calls computeSize, which loads mPaint from the data, derives the height with
 * per-font corrections, then derives the width and writes both back into the data. onDraw reloads
 * the paint and draws, and the horizontal layout width it uses is the data width that computeSize
 * stored. mPaint, mFontFamily and mSpriteData are shared by every step. The nested SpriteData
 * keeps its text URL-encoded and decodes it lazily, with a snapshot of the text and font size
 * taken before an edit.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.view.HPaintView;
import com.telmeto.hprinter.component.view.JewelryTagsView;
import com.telmeto.hprinter.utils.DensityUtil;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.MyConstant;
import com.telmeto.hprinter.utils.StringUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 文本 标签精灵
 */
public class LabelSprite extends BaseSprite {

    /**
     * Extra pixels added to every measured width to leave room for the dashed selection frame;
     * drawText subtracts it again for the layout width and shifts the text right by half of it,
     * 10.
     */
    private static final int borderPadding = 20;
    /**
     * Set only by initBySpriteData; measuring, drawing and the height checks all read it without a
     * null check, so initBySpriteData must run before the view is measured or drawn.
     */
    protected SpriteData mSpriteData;
    /**
     * When true, each '6', '9' and '0' gets its own underline, through an UnderlineSpan when
     * horizontal and a drawn line when vertical, even if the data's underline flag is off.
     */
    private boolean specialCharacterUnderline = false;
    /**
     * Family name last applied to mPaint's typeface; setTypeface compares against it so the font
     * file is not reloaded on every measure and draw.
     */
    private String mFontFamily;

    public LabelSprite(Context context) {
        super(context);
        // Only this constructor sets labelKind; the two attribute-set constructors leave it
        // unchanged.
        labelKind = "文本";
    }

    public LabelSprite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelSprite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
    }

    /**
     * 设置
     * 文本 有些情况需要根据属性重新计算高 宽
     * 换行的时候
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // Selecting posts a relayout so the size is recomputed from the current data.
        if (selected) {
            refresh();
        }
        super.setSelected(selected);
    }

    /**
     * post 来延时处理 重新布局事件
     */
    public void refresh() {
        // Deferring through post runs requestLayout on a later pass of the UI message loop instead
        // of inside the caller; each call posts a new Runnable, so repeated calls each request a
        // layout.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                removeCallbacks(this);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is painted first, so anything super.onDraw draws lands on top of it.
        drawText(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void createPaint() {
        super.createPaint();
        // This style is only a default: initPaintBySpriteData replaces it with STROKE or FILL
        // depending on the hollow flag.
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Draws the selection frame as a 4 px dashed line, 8 px dash and 4 px gap, in the primary
     * colour, sized against the parent's height.
     */
    @Override
    public void drawFrame(Canvas canvas) {
        Paint paintTmp = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTmp.setStyle(Paint.Style.STROKE);
        paintTmp.setStrokeWidth(4f);
        paintTmp.setAntiAlias(false);
        paintTmp.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));
        paintTmp.setColor(getResources().getColor(R.color.colorPrimary));

        //活动高
        int viewHeight;
        // The final branch casts without a type check, so a parent that is none of these three
        // types fails the cast.
        if (getParent() instanceof VerticalGroupSprite) {
            viewHeight = ((VerticalGroupSprite) getParent()).getHeight();
        } else if (getParent() instanceof JewelryTagsView) {
            viewHeight = ((JewelryTagsView) getParent()).getHeight();
        } else {
            viewHeight = ((HPaintView) getParent()).getHeight();
        }

        // A label shorter than its parent gets a frame inset 1 px inside its own bounds.
        if (mHeight < viewHeight) {
            canvas.drawRect(new RectF(1, 1, mWidth - 1, mHeight - 1), paintTmp);
        } else {
            // Here mHeight is at least viewHeight, so space is zero or negative and the frame
            // shrinks into a band of the parent's height centred in the label. Example: viewHeight
            // 100 and mHeight 140 give space -20, so the rectangle runs from y 20 to 119.
            float space = (viewHeight - mHeight) / 2f;

            canvas.drawRect(new RectF(1, -1 * space, mWidth - 1, mHeight + space - 1), paintTmp);
        }

    }

    /**
     * Copies every visual attribute from mSpriteData onto mPaint. It runs at the start of both
     * computeSize and drawText, so measurement and drawing always use the same settings.
     */
    private void initPaintBySpriteData() {
        float textSize = getRealFontSize();
        mPaint.setTextSize(DensityUtil.mmTpx(textSize));
        mPaint.setUnderlineText(mSpriteData.isUnderline());
        mPaint.setStrikeThruText(mSpriteData.isStrikethrough());
        mPaint.setFakeBoldText(mSpriteData.isBold());
        mPaint.setColor(mSpriteData.getColor());
        // fontWeight becomes the horizontal text scale, so 1.0 is normal width and 1.5 draws
        // glyphs half as wide again.
        mPaint.setTextScaleX(mSpriteData.getFontWeight());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0
            mPaint.setLetterSpacing(mSpriteData.getFontSpacing());
        }
        // Italic is imitated with a -0.25 skew rather than an italic typeface; the width
        // calculations add a fifth of the font size to cover the slanted overhang.
        mPaint.setTextSkewX(mSpriteData.isItalic() ? -0.25f : 0);

        setTypeface();
        mPaint.setTextAlign(Paint.Align.LEFT);

        // A hollow label is outlined with a 1 px stroke; otherwise plain FILL replaces the
        // FILL_AND_STROKE default from createPaint.
        if (mSpriteData.isHollow()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Resolves the typeface in four steps. An empty family or the default-string family becomes
     * MyConstant.FontTtfs[0]. Nothing is done if that name equals the cached mFontFamily.
     * Otherwise "<PROJECT_FONT>/<name>.ttf" is loaded if the file exists, else Typeface.DEFAULT is
     * used. Last, an entry in MyConstant.FontLabelFontsHash for the name replaces whatever was
     * chosen.
     */
    private void setTypeface() {

        String fontFamily = mSpriteData.getFontFamily();
        if (StringUtil.isEmpty(fontFamily)
                || fontFamily.equals(getContext().getString(R.string.tacitly_approve))
                ) {  //默认字体 使用 FontTtfs 中的第一个
            fontFamily = MyConstant.FontTtfs[0];
        }

        // The cache check runs after the default substitution, so an empty family and the
        // default-string family share one cached name.
        if (!StringUtil.isEmpty(mFontFamily) && mFontFamily.equals(fontFamily)) {
            return;  //不需要更新字体
        }
        mFontFamily = fontFamily;  //更新字体
        Typeface type = Typeface.DEFAULT;
        if (StringUtil.isEmpty(fontFamily)) {
            type = Typeface.DEFAULT;
        } else {
            // The name is used directly as a file name under GlobalConfig.PROJECT_FONT with ".ttf"
            // appended.
            String fileName = GlobalConfig.PROJECT_FONT + File.separator + fontFamily + ".ttf";
            File fontFile = new File(fileName);
            if (fontFile.exists()) {
                type = Typeface.createFromFile(fontFile);
            } else {
                type = Typeface.DEFAULT;
            }
        }

        // A hash entry takes priority even when the file exists and was already loaded above.
        if (MyConstant.FontLabelFontsHash.containsKey(fontFamily)) {
            type = MyConstant.FontLabelFontsHash.get(fontFamily);
        }

        mPaint.setTypeface(type);
    }

    /**
     * Returns the number of '\n' characters plus one, so "" gives 1 and "a\nb\n" gives 3.
     * String.split("\n") drops trailing empty strings, so that same text splits into only 2 rows.
     */
    int getStringLines(String str) {
        int lines = 1;
        char c;
        for (int i = 0; i < str.length(); i++) {
            c = str.charAt(i);
            if (c == '\n') {
                lines++;
            }
        }

        return lines;
    }

    /**
     * Sets mHeight and mWidth and stores them in mSpriteData. The height is always computed first;
     * the width then comes from one of three paths: the stored width in divide-equally mode 4, the
     * character count when vertical, or measured glyph widths when horizontal.
     */
    public void computeSize() {

        String text = mSpriteData.getText();

        float spacing = mSpriteData.getLineSpacing();

        int row = getStringLines(text);

        initPaintBySpriteData();

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // 高度修正
        if (mSpriteData.getFontOrientation() == FontOrientation.VERTICAL &&
                (mSpriteData.getFontSize() == 2 || mSpriteData.getFontSize() == 3)) { //字号 2、3 的竖排 加多一点边距
            // The branches are tested in order and the first match wins. Vertical sizes 2 and 3
            // add 2; an empty or default family adds nothing; underline with 隶书, 幼圆 or Consolas
            // adds the descent; 幼圆 adds 5; the listed fonts and any remaining vertical text add 2;
            // everything else adds the descent. Example: ascent -30.2 and descent 7.9 give
            // ceil(38.1) = 39 per row, so two rows in the final branch are 78 + 8 = 86.
            mHeight = (int) (Math.ceil(fm.descent - fm.ascent) * row) + 2;
        } else if (StringUtil.isEmpty(mSpriteData.getFontFamily())) {
            mHeight = (int) (Math.ceil(fm.descent - fm.ascent) * row);
        } else if (mSpriteData.getFontFamily().equals(getContext().getString(R.string.tacitly_approve))) {
            mHeight = (int) (Math.ceil(fm.descent - fm.ascent) * row);
        } else if (mSpriteData.isUnderline()
                && (mSpriteData.getFontFamily().contains("隶书") || mSpriteData.getFontFamily().contains("幼圆") || mSpriteData.getFontFamily().contains("Consolas"))) { //带下划线 加多 descent 的高度
            mHeight = (int) (Math.ceil(fm.descent - fm.ascent) * row + Math.ceil(fm.descent));
        } else if (mSpriteData.getFontFamily().contains("幼圆")) {
            mHeight = (int) (Math.ceil(fm.descent - fm.ascent) * row) + 5;
        } else if (mSpriteData.getFontFamily().contains("胖头鱼简体")
                || mSpriteData.getFontFamily().contains("少女简体")
                || mSpriteData.getFontFamily().contains("丫丫简体")
                || mSpriteData.getFontFamily().contains("卡通简体")
                || mSpriteData.getFontFamily().contains("哈哈简体")
                || mSpriteData.getFontFamily().contains("嘟嘟简体")
                || mSpriteData.getFontFamily().contains("娃娃篆体")
                || mSpriteData.getFontFamily().contains("少儿简体")
                || mSpriteData.getFontFamily().contains("微软雅黑")
                || mSpriteData.getFontFamily().contains("楷体")
                || mSpriteData.getFontFamily().contains("汉仪柏青体简")
                || mSpriteData.getFontFamily().contains("稚艺简体")
                || mSpriteData.getFontFamily().contains("细等线简体")
                || mSpriteData.getFontFamily().contains("隶书")
                || mSpriteData.getFontFamily().contains("黑体")
                || mSpriteData.getFontFamily().contains("华康娃娃体")
                || mSpriteData.getFontFamily().contains("Opulent") //肥胖体
                || mSpriteData.getFontFamily().contains("Tahoma")
                || mSpriteData.getFontFamily().contains("Verdana")
                || mSpriteData.getFontOrientation() == FontOrientation.VERTICAL)
        { //这些字体及竖排 只加 2
            mHeight = (int) (Math.ceil(fm.descent - fm.ascent) * row) + 2;
        } else {
            mHeight = (int) ((Math.ceil(fm.descent - fm.ascent) * row + Math.ceil(fm.descent)));
        }
        //修正后的高度
        mHeight = (int) (mHeight + spacing);

        //多测量一下 方便画边界线
        mSpriteData.setHeight(mHeight + 3);


        //字等分为 4 时只需要 测高度
        if (mSpriteData.getFontDivideEqually() == 4) {
            mWidth = mSpriteData.getWidth() + borderPadding;
            return;
        }

        if (mSpriteData.getFontOrientation() == FontOrientation.VERTICAL) {
            computeFontVerticalWidth();
        } else {
            computeFontHorizontalWidth(text, row);
        }
    }

    /**
     * Uses the widest line as the width. The result is stored in the data, and drawText later lays
     * the text out in that width minus borderPadding.
     */
    private void computeFontHorizontalWidth(String text, int row) {
        // 宽  取多行中  最多的那一个 的字符宽度

        float measuredWidth = 0;
        if (row == 1) {
            measuredWidth = mPaint.measureText(text);
        } else {
            String[] rows = text.split("\n");

            for (int i = 0; i < rows.length; i++) {
                float tmp = mPaint.measureText(rows[i]);
                if (tmp > measuredWidth) {
                    measuredWidth = tmp;
                }
            }
        }


        // Example: a widest line of 153.7 px at a font pixel size of 40 gives 153 + 8 + 20 = 181
        // when italic, or 173 otherwise.
        if (mSpriteData.isItalic()) {
            mWidth = (int) (((int) measuredWidth)
                    + (DensityUtil.mmTpx(getRealFontSize()) / 5) +
                    borderPadding);   //斜体 加多字号的 1/5
        } else {
            mWidth = ((int) measuredWidth) + borderPadding;   //加多个边界 画选中虚拟框用
        }
        mSpriteData.setWidth(mWidth);
    }


    /**
     * Repeats the horizontal width calculation for a trial font size without touching mWidth or
     * the data. mPaint's text size is changed only for the measurement and then set back to the
     * data's size. All other paint settings, such as typeface and scale, are taken as they
     * currently stand.
     */
    public int getFontHorizontalWidth(float textSize)//通过设置字体大小获取 宽度
    {

        //set mpaint font size
        mPaint.setTextSize(DensityUtil.mmTpx(textSize));

        float measuredWidth = 0;
        String text = mSpriteData.getText();
        int row = getStringLines(mSpriteData.getText());

        if (row == 1) {
            measuredWidth = mPaint.measureText(text);
        } else {
            String[] rows = text.split("\n");

            for (int i = 0; i < rows.length; i++) {
                float tmp = mPaint.measureText(rows[i]);
                if (tmp > measuredWidth) {
                    measuredWidth = tmp;
                }
            }
        }

        int width;
        if (mSpriteData.isItalic()) {
            width = (int) (((int) measuredWidth) + (DensityUtil.mmTpx(textSize) / 5) + borderPadding);   //斜体 加多字号的 1/5
        } else {
            width = ((int) measuredWidth) + borderPadding;   //加多个边界 画选中虚拟框用
        }
        //set mpaint font size, restore init
        mPaint.setTextSize(DensityUtil.mmTpx(getRealFontSize()));
        return width;
    }

    /**
     * Vertical width counts characters, not measured glyphs: the longest line's character count
     * times the pixel font size, plus half a character. Letter spacing is not part of this width.
     */
    private void computeFontVerticalWidth() {
        String[] rows = mSpriteData.getText().split("\n");
        float realFontSize = getRealFontSize();
        float cw = DensityUtil.mmTpx(realFontSize);
        // 宽
        float maxRowWidth = 0;
        float rowWidth = 0;
        for (String str : rows) {

            rowWidth = str.length() * cw;
            if (rowWidth > maxRowWidth) {
                maxRowWidth = rowWidth;
            }
        }
        // Example: rows "abc" and "de" at 40 px give 3 × 40 + 20 = 140.
        mWidth = (int) (maxRowWidth + (cw * 0.5));
        mSpriteData.setWidth(mWidth);
    }

    /**
     * Reloads the paint from the data on every draw, which is why setTypeface caches the family.
     * Vertical text is first padded with spaces for alignment and then drawn character by
     * character; horizontal text goes through a StaticLayout.
     */
    protected void drawText(Canvas canvas) {
        initPaintBySpriteData();
        mPaint.setColor(mSpriteData.getColor());
        // The background colour comes from the data, so setInverse takes effect on the next draw.
        setBackgroundColor(mSpriteData.getBackgroundColor());

        String textToDraw = mSpriteData.getText();
        //全角"￥"->写成"¥"
        if (textToDraw.contains("￥")) {
            textToDraw = textToDraw.replaceAll("￥", "¥");
        }


        // Any direction value other than RIGHT or CENTER keeps ALIGN_NORMAL.
        if (mSpriteData.getFontOrientation() == FontOrientation.VERTICAL) { //竖排
            drawVerticalTxt(getSpriteTextByDirection(textToDraw), canvas);
        } else {
            SpannableString ss = getSpannableString(textToDraw);
            StaticLayout sl;
            int fontDirection = mSpriteData.getFontDirection();
            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
            if (fontDirection == FontDirection.LEFT) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (fontDirection == FontDirection.RIGHT) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else if (fontDirection == FontDirection.CENTER) {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }

            // The width handed to StaticLayout is the data width minus borderPadding, which is the
            // width computeSize measured. computeSize must therefore have stored a width first;
            // onMeasure does this before any draw. Line spacing goes in as the additive term, with
            // a multiplier of 1.0.
            sl = new StaticLayout(ss, mPaint, mSpriteData.getWidth() - borderPadding, alignment, 1.0f, mSpriteData.getLineSpacing(), true);
            canvas.save();

            //部分字体 向上偏移
            float translateY2 = 0f;
            // Some fonts are lifted by a fraction of the pixel size. Example: at 40 px, Tahoma or
            // Verdana moves up 4, Consolas up 2, and 少女简体 up about 13.3.
            float realFontSize = getRealFontSize();
            if (StringUtil.isEmpty(mSpriteData.getFontFamily())) {
                translateY2 = 0f;
            } else {
                if (mSpriteData.getFontFamily().contains("Tahoma") || mSpriteData.getFontFamily().contains("Verdana")) {
                    translateY2 = DensityUtil.mmTpx(realFontSize) * 0.1f * -1;
                } else if (mSpriteData.getFontFamily().contains("Consolas")) {
                    translateY2 = DensityUtil.mmTpx(realFontSize) * 0.05f * -1;
                } else if (mSpriteData.getFontFamily().contains("少女简体")) {
                    translateY2 = (DensityUtil.mmTpx(realFontSize) / 3f) * -1;
                } else {
                    translateY2 = 0;
                }
            }
            // The 10 px horizontal shift is half of borderPadding, which centres the laid-out text
            // inside the padded width.
            canvas.translate(10, translateY2);// 移动画纸的坐标系

            // Right-aligned italic moves a further 10 minus a fifth of the size. Example: at 40 px
            // this is 10 - 8 = 2, for a total shift of 12.
            if (mSpriteData.isItalic() && fontDirection == FontDirection.RIGHT) {   //右对齐斜体 额外水平偏移

                float translateX = DensityUtil.mmTpx(realFontSize) / 5f * -1;
                canvas.translate(+10 + translateX, 0);
            }
            sl.draw(canvas);// 绘制上字符串
            canvas.restore();// 恢复画纸的位置
        }

    }

    /**
     * With the flag on, each '6', '9' or '0' gets its own one-character span. Example: "1690" gets
     * spans at indices 1, 2 and 3. These add to any underline that the paint flag already applies
     * to the whole text.
     */
    private SpannableString getSpannableString(String textToDraw) {
        SpannableString ss = new SpannableString(textToDraw);
        if (!getSpecialCharacterUnderline()) {
            UnderlineSpan underlineSpan = new UnderlineSpan();
            ss.removeSpan(underlineSpan);
        } else {
            // Spans are exclusive at both ends, so each covers exactly one character.
            for (int i = 0; i < ss.length(); i++) {
                if (ss.charAt(i) == '6' || ss.charAt(i) == '9' || ss.charAt(i) == '0') {
                    ss.setSpan(new UnderlineSpan(), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ss;
    }

    /**
     * Draws each character on its own upward vertical path, so glyphs turn a quarter turn.
     * Characters on one line advance along x; each newline moves y up by one character height plus
     * line spacing and resets x. The line count comes from the padded text and is counted down as
     * newlines pass.
     */
    private void drawVerticalTxt(String sss, Canvas canvas) {

        int rows = getStringLines(sss);
        float charWidth;//文字宽
        float rowSpace, charSpace;//行间距 字符间距
        float realFontSize = getRealFontSize();

        charWidth = DensityUtil.mmTpx(realFontSize);

        float translateYOffset = 0;

        // Picks the vertical offset as a fraction of the character size. An empty family gets 0.2;
        // the default family and the listed fonts get 0.1; 微软雅黑 gets 0.2; 稚艺简体 gets 0 on one line
        // and 0.1 on more; 胖头鱼简体 and Opulent get 0.15 on several lines and 0.1 on one; any other
        // font gets 0.1. Example: 40 px in 微软雅黑 gives 8.
        if (!StringUtil.isEmpty(mSpriteData.getFontFamily())) {

            if (getContext().getString(R.string.tacitly_approve).equals(mSpriteData.getFontFamily())
                    || mSpriteData.getFontFamily().contains("卡通简体")
                    || mSpriteData.getFontFamily().contains("细等线简体")
                    || mSpriteData.getFontFamily().contains("Arial")
                    || mSpriteData.getFontFamily().contains("Tahoma") || mSpriteData.getFontFamily().contains("Verdana")
                    || mSpriteData.getFontFamily().contains("少儿简体")

                    ) {
                translateYOffset = charWidth * 0.1f;
            } else {
                if (mSpriteData.getFontFamily().contains("微软雅黑")) {
                    translateYOffset = charWidth * 0.2f;
                } else if (mSpriteData.getFontFamily().contains("稚艺简体")) {
                    if (rows <= 1) {//稚艺简体 单行不偏移
                        translateYOffset = 0;
                    } else {
                        translateYOffset = charWidth * 0.1f;
                    }
                } else if (mSpriteData.getFontFamily().contains("胖头鱼简体")
                        || mSpriteData.getFontFamily().contains("Opulent"))
                {
                    if (rows > 1) { //胖头鱼 肥胖体  多行时偏移加大
                        translateYOffset = charWidth * 0.15f;
                    }else
                    {
                        translateYOffset = charWidth * 0.1f; //无换行 维持原样
                    }

                } else {
                    translateYOffset = charWidth * 0.1f;
                }
            }


        } else {
            translateYOffset = charWidth * 0.2f;
        }


        float spacing = mSpriteData.getFontSpacing();
        // Three pixels are taken off the stored line spacing here, so a spacing of 0 makes
        // consecutive lines overlap by 3 px.
        float lineSpacing = mSpriteData.getLineSpacing() - 3;

        // fontSpacing is read as a fraction of the character size, the same em-based value given
        // to setLetterSpacing. Example: 40 px and 0.1 give 4 px of gap, so each character advances
        // 44.
        charSpace = charWidth * spacing;
        rowSpace = charWidth + charSpace;

        // x starts one full step in, not at 0. The first line gets the largest y, so it is the
        // lowest. Example: 2 lines, 40 px, offset 4 and line spacing -3 give y = 80 + 4 - 3 = 81.
        float x = rowSpace;
        float y = charWidth * rows + translateYOffset + (rows - 1) * lineSpacing;

        canvas.save();

        char c;
        for (int i = 0; i < sss.length(); i++) {
            Path path = new Path();
            c = sss.charAt(i);
            String str = String.valueOf(c);
            //按 UTF-8 单字节判断是否为非汉字
            try {
                // A single UTF-8 byte means an ASCII character; those paths are shifted up by a
                // quarter of the character size.
                if (str.getBytes("utf-8").length == 1) { //非汉字偏移
                    path.moveTo(x, y - charWidth / 4);
                    path.lineTo(x, y - charWidth - charWidth / 4);
                } else {
                    path.moveTo(x, y);
                    path.lineTo(x, y - charWidth);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // By operator precedence this reads as (underline flag and not newline, NUL or space)
            // or (special flag and digit 6, 9 or 0). The line sits at x plus the raw font size
            // value with half that value as stroke width. Example: size 9 gives a line at x + 9,
            // 4.5 wide.
            if (mSpriteData.isUnderline() && (sss.charAt(i) != '\n'
                    && sss.charAt(i) != 0
                    && !Character.isSpaceChar(sss.charAt(i)))
                    || (getSpecialCharacterUnderline() && (sss.charAt(i) == '6' || sss.charAt(i) == '9' || sss.charAt(i) == '0'))) { //竖排下划线
                // This stroke width applies to the underline only and is restored right after it.
                float oldStrokeWidth = mPaint.getStrokeWidth();
                mPaint.setStrokeWidth(realFontSize / 2f);
                canvas.drawLine(x + realFontSize, y, x + realFontSize, y - charWidth, mPaint);
                mPaint.setStrokeWidth(oldStrokeWidth);
            }


            // The offsets given to drawTextOnPath depend on the case. Sizes 2 and 3 use 2 along
            // and 1 across; a named family other than 黑体 uses 0 and 5; an empty family or 黑体 uses
            // 7 and 5.
            if (mSpriteData.getFontOrientation() == FontOrientation.VERTICAL && (mSpriteData.getFontSize() == 2 || mSpriteData.getFontSize() == 3)) { //字号 2、3 特殊偏移
                canvas.drawTextOnPath(str, path, 2f, 1f, mPaint);
            } else if (!TextUtils.isEmpty(mSpriteData.getFontFamily()) && !mSpriteData.getFontFamily().equals("黑体")) {
                canvas.drawTextOnPath(str, path, 0f, 5f, mPaint);
            } else { //无字体或黑体 向右偏移
                canvas.drawTextOnPath(str, path, 7f, 5f, mPaint);
            }

            // The newline character itself is passed to drawTextOnPath before the move. Continuing
            // the example, rows drops from 2 to 1 and y becomes 40 + 4 + 0 = 44, which is 37
            // higher.
            if (sss.charAt(i) == '\n') {
                y = charWidth * (--rows) + translateYOffset + (rows - 1) * lineSpacing;//换行时y坐标
                x = rowSpace;//换行时x坐标
            } else {
                x = x + charWidth + charSpace;//字符x坐标递加
            }
        }
        canvas.restore();
    }

    /**
     * Prepends spaces so that, once drawn vertically, shorter lines line up at the end or the
     * middle. LEFT, or a single line, returns the text as given. Because split drops a trailing
     * empty line, "ab\n" with RIGHT comes back as "ab". For any direction other than LEFT, RIGHT
     * or CENTER, the builder stays empty, so multi-line text comes back as "".
     */
    private String getSpriteTextByDirection(String sss) {
        int fontDirection = mSpriteData.getFontDirection();

        int row = getStringLines(sss);

        //左对齐 或者不是多行 直接返回吧
        if (fontDirection == FontDirection.LEFT || row <= 1) {
            return sss;
        }

        String[] rows = sss.split("\n");
        int[] rowCharLength = new int[rows.length];

        int maxLength = 0;
        for (int i = 0; i < rows.length; i++) {
            rowCharLength[i] = rows[i].length();

            if (maxLength < rowCharLength[i]) { //最长的那一行
                maxLength = rowCharLength[i];
            }
        }

        StringBuilder builder = new StringBuilder();

        // Example: "abcd\nab" becomes "abcd\n  ab".
        if (fontDirection == FontDirection.RIGHT) {
            for (int i = 0; i < rows.length; i++) {
                int diff = maxLength - rows[i].length();

                for (int j = 0; j < diff; j++) {
                    rows[i] = " " + rows[i];
                }
                if (i == 0) {
                    builder = new StringBuilder(rows[i]);
                } else {
                    builder.append("\n");
                    builder.append(rows[i]);
                }
            }

        } else if (fontDirection == FontDirection.CENTER) {
            // Half the difference is used, rounded down. Example: "abcd\nab" becomes "abcd\n ab",
            // and a difference of 3 adds 1 space.
            for (int i = 0; i < rows.length; i++) {
                int diff = maxLength - rows[i].length();

                if (diff <= 0) {
                    if (i == 0) {
                        builder = new StringBuilder(rows[i]);
                    } else {
                        builder.append("\n");
                        builder.append(rows[i]);
                    }
                } else {
                    diff = diff / 2;
                    for (int j = 0; j < diff; j++) {
                        rows[i] = " " + rows[i];
                    }
                    if (i == 0) {
                        builder = new StringBuilder(rows[i]);
                    } else {
                        builder.append("\n");
                        builder.append(rows[i]);
                    }
                }

            }

        }


        sss = builder.toString();
        return sss;
    }

    /**
     * The parent's measure specs are ignored; the size always comes from computeSize.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeSize();
        super.setMeasuredDimension(mWidth, mHeight);
        super.onMeasure(mWidth, mHeight);

    }

    /**
     * The cast requires a LabelSprite.SpriteData. This method prepares the paint and invalidates
     * but does not request layout, so the size changes only on the next measure pass.
     */
    @Override
    public void initBySpriteData(BaseSprite.SpriteData spriteData) {
        super.initBySpriteData(spriteData);
        mSpriteData = (SpriteData) spriteData;

        initPaintBySpriteData();

        invalidate(); //更新自己了
    }

    public boolean getSpecialCharacterUnderline() {
        return specialCharacterUnderline;
    }

    public void setSpecialCharacterUnderline(boolean specialCharacterUnderline) {
        this.specialCharacterUnderline = specialCharacterUnderline;
    }

    /**
     * 判断当前文本高度是否超出范围。
     *
     * @return
     */
    public boolean isHeightOutOfRange() {
        // Compares (descent + pixel font size) × line count with the pixel value of 12. It uses
        // mPaint's current metrics, which reflect the data last applied by initPaintBySpriteData.
        // Example: descent 8, size 40 and 2 lines give 96.
        int lines = 1;
        for (int i = 0; i < mSpriteData.getText().length(); i++) {
            if (mSpriteData.getText().charAt(i) == '\n') {
                lines++;
            }
        }

        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        float realFontSize = getRealFontSize();
        return ((fm.descent +
                DensityUtil.mmTpx(realFontSize))
                * lines) >= DensityUtil.mmTpx(12);
    }

    /**
     * 判断给定字号下文本高度是否超出范围。
     *
     * @return
     */
    public boolean isHeightOutOfRange(float fontSize) {
        // Same test as the method above at a trial size; the metrics come from a copy, so mPaint
        // itself is not changed.
        int lines = 1;
        for (int i = 0; i < mSpriteData.getText().length(); i++) {
            if (mSpriteData.getText().charAt(i) == '\n') {
                lines++;
            }
        }

        // The descent comes from a copy of the paint set to the fontSize argument.
        Paint sizedPaint = new Paint(mPaint);
        sizedPaint.setTextSize(DensityUtil.mmTpx(fontSize));
        Paint.FontMetricsInt fm = sizedPaint.getFontMetricsInt();
        return ((fm.descent +
                DensityUtil.mmTpx(fontSize))
                * lines) >= DensityUtil.mmTpx(12);
    }


    /**
     * Swaps HORIZONTAL and VERTICAL; any other value is left alone. It requests layout because the
     * two orientations compute width differently.
     */
    public void setFontOrientation() //横竖排切换
    {
        SpriteData spriteData = (SpriteData) getSpriteData();

        if (spriteData.getFontOrientation() == FontOrientation.HORIZONTAL) {
            spriteData.setFontOrientation(FontOrientation.VERTICAL);
        } else if (spriteData.getFontOrientation() == FontOrientation.VERTICAL) {
            spriteData.setFontOrientation(FontOrientation.HORIZONTAL);
        }
        requestLayout();
    }

    /**
     * Toggles inverse. Turning it on gives white text on opaque black; turning it off gives black
     * text on a transparent background.
     */
    public void setInverse()  //反色
    {
        BaseSprite.SpriteData spriteData = getSpriteData();

        boolean b = spriteData.isInverse();
        spriteData.setInverse(!b);
        spriteData.setColor(b ? Color.BLACK : Color.WHITE);
        spriteData.setBackgroundColor(b ? 0x00000000 : 0xFF000000);

        invalidate();
    }

    /**
     * 获取实际作用的字体大小
     *
     * @return
     */
    private float getRealFontSize() {
        // Every pixel conversion in this class passes this raw data value through
        // DensityUtil.mmTpx.
        return mSpriteData.getFontSize();
    }

    /**
     * Holds the label's attributes. text is stored URL-encoded by setText and decoded in place on
     * the first getText, so the raw field holds either the encoded or the decoded form depending
     * on whether getText has run since the last setText.
     */
    public static class SpriteData extends BaseSprite.SpriteData {

        /**
         * 字号
         */
        private int fontSize = 9;

        /**
         * 字体类型
         */
        private String fontFamily;

        /**
         * 字宽
         */
        private float fontWeight = 1.0F;

        /**
         * 字间距
         */
        private float fontSpacing = 0.0F;

        /**
         * 行间距
         */
        private float lineSpacing = 0.0F;

        /**
         * 字体位置
         */
        private int fontPos = 0;

        /**
         * 左 右 中
         */
        private int fontDirection = FontDirection.CENTER;

        /**
         * 横排 竖排
         */
        private int fontOrientation = FontOrientation.HORIZONTAL;

        /**
         * 文字内容
         */
        private String text = "";  // 避免获取内容时，出现空指针

        /**
         * 修改前的文本
         */
        private String preText = "";
        /**
         * 修改前的字号
         */
        private int preFontSize = 9;
        /**
         * 字等分
         */
        private int fontDivideEqually = 0;
        /**
         * 是否加粗
         */
        private boolean bold = false;
        /**
         * 是否斜体
         */
        private boolean italic = false;
        /**
         * 是否下划线
         */
        private boolean underline = false;
        /**
         * 是否删除线
         */
        private boolean strikethrough = false;
        //是否空心
        private boolean hollow = false;
        //字号是否自适应
        private boolean fontSizeAuto = true;
        //是否是竖排
        private boolean isVertical = false;


        /**
         * 是否需要解码
         */
        private boolean isNeedDecodeText = true;

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public String getFontFamily() {
            return fontFamily;
        }

        public void setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
        }

        public int getFontDivideEqually() {
            return fontDivideEqually;
        }

        public void setFontDivideEqually(int fontDivideEqually) {
            this.fontDivideEqually = fontDivideEqually;
        }

        /**
         * Decodes only once per setText: the flag is cleared before decoding and the decoded
         * result replaces the field. '+' decodes to a space, so raw "a+b" that did not come
         * through setText reads back as "a b".
         */
        public String getText() {

            try {

                if (isNeedDecodeText) {
                    isNeedDecodeText = false;
                    text = URLDecoder.decode(text, "UTF-8");
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                // A malformed '%' sequence, such as raw "50%", is returned unchanged; the flag is
                // already cleared, so decoding is not tried again.
                return text;
            }
            return text;

        }

        /**
         * Spaces encode as '+', so setText("a b") stores "a+b" until the next getText. A null
         * argument is not caught by either handler.
         */
        public void setText(String text) {

            try {

                isNeedDecodeText = true;
                this.text = URLEncoder.encode(text, "UTF-8");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                this.text = text;
            } catch (IllegalArgumentException e) {
                this.text = text;
            }


        }

        public boolean isVertical() {
            return isVertical;
        }

        public void setVertical(boolean vertical) {
            isVertical = vertical;
        }

        public String getPreText() {
            return preText;
        }

        public void setPreText(String preText) {
            this.preText = preText;
        }

        public int getFontPos() {
            return fontPos;
        }

        public void setFontPos(int fontPos) {
            this.fontPos = fontPos;
        }

        public boolean isHollow() {
            return hollow;
        }

        public void setHollow(boolean hollow) {
            this.hollow = hollow;
        }

        public boolean isBold() {
            return bold;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public boolean isItalic() {
            return italic;
        }

        public void setItalic(boolean italic) {
            this.italic = italic;
        }

        public boolean isUnderline() {
            return underline;
        }

        public void setUnderline(boolean underline) {
            this.underline = underline;
        }

        public boolean isStrikethrough() {
            return strikethrough;
        }

        public void setStrikethrough(boolean strikethrough) {
            this.strikethrough = strikethrough;
        }

        public float getFontWeight() {
            return fontWeight;
        }

        public void setFontWeight(float fontWeight) {
            this.fontWeight = fontWeight;
        }

        public int getFontOrientation() {
            return fontOrientation;
        }

        public void setFontOrientation(int fontOrientation) {
            this.fontOrientation = fontOrientation;
        }

        public int getFontDirection() {
            return fontDirection;
        }

        public void setFontDirection(int fontDirection) {
            this.fontDirection = fontDirection;
        }

        public float getFontSpacing() {
            return fontSpacing;
        }

        public void setFontSpacing(float fontSpacing) {
            this.fontSpacing = fontSpacing;
        }

        public float getLineSpacing() {
            return lineSpacing;
        }

        public void setLineSpacing(float lineSpacing) {
            this.lineSpacing = lineSpacing;
        }

        public boolean getFontSizeAuto() {
            return fontSizeAuto;
        }

        public void setFontSizeAuto(boolean fontSizeAuto) {
            this.fontSizeAuto = fontSizeAuto;
        }

        public int getPreFontSize() {
            return preFontSize;
        }

        public void setPreFontSize(int preFontSize) {
            this.preFontSize = preFontSize;
        }

        /**
         * 给前一种实体属性 赋值
         */
        public void setPreFromOldVariables() {
            // Reads the text through getText, so preText always receives the decoded form.
            setPreFontSize(fontSize);
            setPreText(getText());
        }


        /**
         * 从previous中还原值
         */
        public void setOldFromPreVariables() {
            // setText re-encodes preText and marks it for decoding, so getText returns the same
            // text that was saved.
            setText(preText);
            setFontSize(preFontSize);
        }

        /**
         * 判断前后文本是否都为空
         */
        public boolean isContentEmpty() {
            // Reads the raw text field, which may still hold the encoded form.
            return StringUtil.isEmpty(preText) && StringUtil.isEmpty(text);
        }

        /**
         * 判断前后文本是否相同
         * <p>
         * return true 内容不为空 且内容没有变化
         */
        public boolean isContentSame() {
            // Compares the decoded preText with the raw text field, which holds the encoded form
            // until getText runs. Example: after setText("a b"), "a b" is compared with "a+b".
            if (StringUtil.isEmpty(preText) || StringUtil.isEmpty(text)) {
                return false;
            }
            //内容没有做 实质性的修改
            if (preText.equals(text)) {
                return true;
            }
            return false;
        }
    }

    /**
     * 左 中 右
     */
    public static class FontDirection {
        /**
         * Stored in SpriteData.fontDirection. Horizontally these map to ALIGN_NORMAL,
         * ALIGN_OPPOSITE and ALIGN_CENTER; vertically, RIGHT and CENTER pad lines with spaces.
         */
        public static int LEFT = 0;
        public static int RIGHT = 1;
        public static int CENTER = 2;
    }

    /**
     * 横排 竖排
     */
    public static class FontOrientation {
        /**
         * VERTICAL switches computeSize and drawText to the character-by-character width and
         * drawing paths.
         */
        public static int HORIZONTAL = 0;
        public static int VERTICAL = 1;
    }

}
