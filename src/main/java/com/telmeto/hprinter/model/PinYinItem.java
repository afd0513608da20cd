/*
 * Holds one pinyin entry (the syllable text, a tip, an image URL and voice URLs) and renders it
 * into a one-line bitmap for printing. getPrintBitmap swaps a known syllable for its four
 * tone-marked forms. It then picks a font size, either to fit a given width or at a fixed size
 * that sets the width, draws the text centred on a white bitmap 96 pixels high, and writes that
 * bitmap to a temp file named after the syllable.
 */
package com.telmeto.hprinter.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.telmeto.hprinter.utils.BitmapUtil;
import com.telmeto.hprinter.utils.GlobalConfig;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拼音数据类
 */
public class PinYinItem implements Serializable {

    /**
     * 拼音字符
     */
    private String PinyinChar;
    /**
     * 拼音小贴士
     */
    private String Tip;
    /**
     * 拼音图片
     */
    private String ImageUrl;
    /**
     * 拼音读音
     */
    private ArrayList<String> VoiceUrls;

    public String getPinyinChar() {
        return PinyinChar;
    }

    public void setPinyinChar(String pinyinChar) {
        PinyinChar = pinyinChar;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String tip) {
        Tip = tip;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    // 获取打印bitmap
    public Bitmap getPrintBitmap(int width, boolean isAutoLength) {
        // A null PinyinChar throws NullPointerException at the first equals; a syllable not in the
        // chain below is printed as it is.
        String str = PinyinChar;
        // Each known syllable becomes its four tone-marked spellings separated by spaces, e.g. "a"
        // becomes "ā á ǎ à"; "v" and "vn" map to forms written with ü.
        if (str.equals("a")) {
            str = "ā á ǎ à";
        } else if (PinyinChar.equals("o")) {
            str = "ō ó ǒ ò";
        } else if (PinyinChar.equals("e")) {
            str = "ē é ě è";
        } else if (PinyinChar.equals("i")) {
            str = "ī í ǐ ì";
        } else if (PinyinChar.equals("v")) {
            str = "ǖ ǘ ǚ ǜ";
        } else if (PinyinChar.equals("u")) {
            str = "ū ú ǔ ù";
        } else if (PinyinChar.equals("ai")) {
            str = "āi ái ǎi ài";
        } else if (PinyinChar.equals("ei")) {
            str = "ēi éi ěi èi";
        } else if (PinyinChar.equals("ui")) {
            str = "uī uí uǐ uì";
        } else if (PinyinChar.equals("ao")) {
            str = "āo áo ǎo ào";
        } else if (PinyinChar.equals("ou")) {
            str = "ōu óu ǒu òu";
        } else if (PinyinChar.equals("iu")) {
            str = "iū iú iǔ iù";
        } else if (PinyinChar.equals("ie")) {
            str = "iē ié iě iè";
        } else if (PinyinChar.equals("ue")) {
            str = "üē üé üě üè";
        } else if (PinyinChar.equals("er")) {
            str = "ēr ér ěr èr";
        } else if (PinyinChar.equals("an")) {
            str = "ān án ǎn àn";
        } else if (PinyinChar.equals("ang")) {
            str = "āng áng ǎng àng";
        } else if (PinyinChar.equals("en")) {
            str = "ēn én ěn èn";
        } else if (PinyinChar.equals("eng")) {
            str = "ēng éng ěng èng";
        } else if (PinyinChar.equals("in")) {
            str = "īn ín ǐn ìn";
        } else if (PinyinChar.equals("ing")) {
            str = "īng íng ǐng ìng";
        } else if (PinyinChar.equals("ong")) {
            str = "ōng óng ǒng òng";
        } else if (PinyinChar.equals("un")) {
            str = "ūn ún ǔn ùn";
        } else if (PinyinChar.equals("vn")) {
            str = "ǖn ǘn ǚn ǜn";
        } else if (PinyinChar.equals("zhi")) {
            str = "zhī zhí zhǐ zhì";
        } else if (PinyinChar.equals("chi")) {
            str = "chī chí chǐ chì";
        } else if (PinyinChar.equals("shi")) {
            str = "shī shí shǐ shì";
        } else if (PinyinChar.equals("ri")) {
            str = "rī rí rǐ rì";
        } else if (PinyinChar.equals("zi")) {
            str = "zī zí zǐ zì";
        } else if (PinyinChar.equals("ci")) {
            str = "cī cí cǐ cì";
        } else if (PinyinChar.equals("si")) {
            str = "sī sí sǐ sì";
        } else if (PinyinChar.equals("yi")) {
            str = "yī yí yǐ yì";
        } else if (PinyinChar.equals("wu")) {
            str = "wū wú wǔ wù";
        } else if (PinyinChar.equals("yu")) {
            str = "yū yú yǔ yù";
        } else if (PinyinChar.equals("ye")) {
            str = "yē yé yě yè";
        } else if (PinyinChar.equals("yue")) {
            str = "yuē yué yuě yuè";
        } else if (PinyinChar.equals("yuan")) {
            str = "yuān yuán yuǎn yuàn";
        } else if (PinyinChar.equals("yin")) {
            str = "yīn yín yǐn yìn";
        } else if (PinyinChar.equals("yun")) {
            str = "yūn yún yǔn yùn";
        } else if (PinyinChar.equals("ying")) {
            str = "yīng yíng yǐng yìng";
        }
        Paint paint = new Paint(Paint.DEV_KERN_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        int n = 9;
        Typeface font = Typeface.create(Typeface.DEFAULT,
                Typeface.NORMAL);
        paint.setTypeface(font);
        // Auto mode tries sizes 72, 64, and so on down to 16, and keeps the first whose text width
        // is below width. If even 16 does not fit, n stays 9 and the text is drawn at 72. Example:
        // width 200, with text measuring 260 at 72, 230 at 64 and 190 at 56, gives n 7.
        if (isAutoLength) {
            // 从大到小找出能放进给定宽度的字号
            for (int j = 9; j > 1; j--) {
                paint.setTextSize(j * 8);
                if (paint.measureText(str) < width) {
                    n = j;
                    break;
                }
            }
        } else {
            // Fixed mode ignores the width argument and sizes the bitmap to the text at 72 plus 80
            // pixels, 40 on each side since the text is centred; text 230 pixels wide gives a
            // 310-pixel bitmap.
            paint.setTextSize(72);
            width = ((int) Math.ceil(paint.measureText(str))) + 80;
        }
        // A width of 0 or less makes createBitmap throw IllegalArgumentException outside the try
        // block.
        Bitmap bmp = Bitmap.createBitmap(width, 96, Bitmap.Config.ARGB_8888);
        try {
            int mWidth = bmp.getWidth();
            int mHeight = bmp.getHeight();
            // Paints every pixel white, since a new ARGB_8888 bitmap starts fully transparent.
            int[] pixels = new int[mWidth * mHeight];
            for (int y = 0; y < bmp.getHeight(); y++) {//设置背景
                for (int x = 0; x < bmp.getWidth(); x++) {
                    pixels[mWidth * y + x] = Color.WHITE;
                }
            }
            bmp.setPixels(pixels, 0, bmp.getWidth(), 0, 0,
                    bmp.getWidth(), bmp.getHeight());
            Canvas canvas = new Canvas(bmp);
            RectF rf = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            paint.setTextSize(n * 8);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the font's extent vertically: with top -76 and bottom 20, (96 - 20 + 76) / 2
            // = 76, so the text spans rows 0 to 96.
            float baseline = rf.bottom + rf.top - fontMetrics.bottom
                    - fontMetrics.top;
            baseline /= 2;
            canvas.drawText(str, rf.centerX(), baseline, paint);
            // Writes a copy under GlobalConfig.APP_FILEPATH/temp named after the raw PinyinChar.
            // Any exception while drawing or saving is only printed, and the bitmap is still
            // returned.
            BitmapUtil.saveFile(bmp, GlobalConfig.APP_FILEPATH + File.separator + "temp/"
                    + PinyinChar + ".jpeg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public ArrayList<String> getVoiceUrls() {
        return VoiceUrls;
    }

    public void setVoiceUrls(ArrayList<String> voiceUrls) {
        VoiceUrls = voiceUrls;
    }
}
