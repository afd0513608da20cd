/*
 * Holds one word entry (word, pronunciation, description, image and voice URLs) and renders it as
 * a 96 px tall bitmap for printing. getPrintBitmap picks the renderer: the continuous one sizes
 * the width to the measured text, and the die-cut one uses the label length as the width and
 * lowers the font in 8 px steps until the word fits. Both fill the bitmap with white pixel by
 * pixel, then draw centred black text, optionally with a smaller second line taken from the
 * description.
 */
package com.telmeto.hprinter.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.Serializable;

public class EnglishItem implements Serializable {
    private String Word;            //内容:单词
    private String Pronunciation;   //发音
    private String Description;     //描述
    private String ImageUrl;        //图片路径
    private String VoiceUrl;        //音频文件路径

    public EnglishItem() {
    }

    public String getWord() {
        return Word;
    }

    public void setWord(String word) {
        Word = word;
    }

    public String getPronunciation() {
        return Pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        Pronunciation = pronunciation;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getVoiceUrl() {
        return VoiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        VoiceUrl = voiceUrl;
    }

    /**
     * 获得单词打印的图片。
     *
     * @param mLabelLength 纸张长度(模切时使用)
     * @param dieCut true: 模切, false: 连续模。
     * @param isShowDescription true: 显示描述, false: 不显示描述。
     * @return 返回打印的图片。
     */
    public Bitmap getPrintBitmap(int mLabelLength, boolean dieCut, boolean isShowDescription) {
        // mLabelLength is used only on the die-cut path; the continuous path ignores it.
        if (dieCut) {
            return diecutBitmap(mLabelLength,isShowDescription);
        } else {
            return continuousBitmap(isShowDescription);
        }
    }

    /**
     * 连续模打印
     *
     * @param isShowDescription true: 显示描述, false: 不显示描述。
     */
    private Bitmap continuousBitmap(boolean isShowDescription) {
        Bitmap bitmap;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | 0x100 /* DEV_KERN_FLAG, gone from the SDK */);
        p.setColor(Color.BLACK);
        p.setTextAlign(Paint.Align.CENTER);
        // base is the single-line word size in px; with a description the word gets 2/3 of it (48
        // px) and the description 1/3 (24 px).
        int base = 72;
        float factor = 1.4f;
        if (isShowDescription) {
            int wordSize = base * 2 / 3;
            int descSize = base / 3;
            p.setTextSize(wordSize);
            float widthWord = p.measureText(Word);
            p.setTextSize(descSize);
            float widthPCN = p.measureText(getDescription());
            // The width is the wider of the two measured lines, rounded up, plus an 80 px margin,
            // and the height is fixed at 96. For example, a word measuring 200.3 px and a
            // description measuring 150 px give 201 + 80 = 281 px.
            bitmap = Bitmap.createBitmap((int) Math.ceil(Math.max(widthWord, widthPCN))+10*8, 12*8, Bitmap.Config.ARGB_8888);
            // The explicit white fill is needed because a new ARGB_8888 bitmap starts fully
            // transparent, and without it the background would stay transparent.
            int[] pix = new int[bitmap.getWidth() * bitmap.getHeight()];
            for (int y = 0; y < bitmap.getHeight(); y++)
                for (int x = 0; x < bitmap.getWidth(); x++)
                    pix[y*bitmap.getWidth()+x] = Color.WHITE;
            bitmap.setPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

            Canvas canvas = new Canvas(bitmap);
            RectF rectF = new RectF(0,0, canvas.getWidth(),canvas.getHeight());
            float x = rectF.centerX();
            p.setTextSize(wordSize);
            // The word baseline is (centre 48 + 48/1.4 ≈ 34.3) / 2 ≈ 41.1 px, which keeps the word
            // in the upper half, above the description line.
            float y = (rectF.centerY()+ wordSize/factor)/2;
            canvas.drawText(Word, x,  y, p);

            p.setTextSize(descSize);
            // 描述文字的基线位置
            y = 81.6f;
            canvas.drawText(getDescription(), x, y, p);
        } else {
            // At least 160 px wide; grows with the word plus an 80 px margin, like the description
            // branch.
            p.setTextSize(base);
            bitmap = Bitmap.createBitmap(Math.max(10*16, (int) Math.ceil(p.measureText(Word))+10*8), 12*8, Bitmap.Config.ARGB_8888);
            int[] pix = new int[bitmap.getWidth() * bitmap.getHeight()];
            for (int y = 0; y < bitmap.getHeight(); y++)
                for (int x = 0; x < bitmap.getWidth(); x++)
                    pix[y*bitmap.getWidth()+x] = Color.WHITE;
            bitmap.setPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            Canvas canvas = new Canvas(bitmap);
            RectF rectF = new RectF(0,0, canvas.getWidth(),canvas.getHeight());
            float x = rectF.centerX();
            p.setTextSize(base);
            // The baseline is 48 + 72/2.8 ≈ 73.7 px, which places the 72 px glyphs roughly in the
            // vertical middle.
            float y = (rectF.centerY()+base/2.8f);
            canvas.drawText(Word, x,  y, p);

        }

        return bitmap;
    }



    /**
     * 模切打印
     * @param mLabelLength          纸张长度
     * @param isShowDescription     true: 显示描述, false: 不显示描述。
     * @return 返回打印的图片。
     */
    private Bitmap diecutBitmap(int mLabelLength,boolean isShowDescription) {
        // This value is the exclusive lower bound of each size search: the loops stop at step 2,
        // so the smallest size tried is 16 px.
        final int MAX_SPACE = 1;

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | 0x100 /* DEV_KERN_FLAG, gone from the SDK */);
        float factor = 1.4f;

        // If no step fits, even at 16 px, fontSize stays at 9 and the word is drawn at 72 px,
        // clipped by the bitmap edges.
        int fontSize = 9;
        // Tries 72, 64, and so on down to 16 px, and keeps the first size whose width is strictly
        // below mLabelLength. For example, with a 300 px label and a word measuring 320 px at 72
        // and 284 px at 64, fontSize becomes 8.
        for (int i = 9; i > MAX_SPACE; i--) {
            p.setTextSize(i*8);
            if (p.measureText(Word) < mLabelLength) {
                fontSize = i;
                break;
            }
        }

        // The width equals mLabelLength, so it must be positive; createBitmap throws for zero or
        // negative sizes, and this call sits outside the try.
        Bitmap bitmap = Bitmap.createBitmap(mLabelLength, 12*8, Bitmap.Config.ARGB_8888);

        // Drawing errors are caught and printed, and the bitmap is still returned, possibly only
        // partly drawn.
        try {
            int[] pix = new int[bitmap.getWidth() * bitmap.getHeight()];
            for (int y = 0; y < bitmap.getHeight(); y++)
                for (int x = 0; x < bitmap.getWidth(); x++)
                    pix[y*bitmap.getWidth()+x] = Color.WHITE;
            bitmap.setPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

            Canvas canvas = new Canvas(bitmap);
            RectF rectF = new RectF(0,0, canvas.getWidth(),canvas.getHeight());

            p.setColor(Color.BLACK);
            p.setTextAlign(Paint.Align.CENTER);

            if (!isShowDescription) {
                float x = rectF.centerX();
                // The baseline is the centre 48 plus fontSize*8/2.8; for example, size 8 gives 48
                // + 22.9 ≈ 70.9 px.
                float y = (rectF.centerY()+fontSize*8/2.8f);
                p.setTextSize(fontSize*8);
                canvas.drawText(Word, x,  y, p);
                return bitmap;
            }else{

                // 如果显示描述，单词大小经验上不应该大于 5。
                int wordSize = 5;
                // The same search, but starting at 40 px, and it falls back to 5 if nothing fits.
                for (int i = 5; i > MAX_SPACE; i--) {
                    p.setTextSize(i*8);
                    if (p.measureText(Word) < mLabelLength) {
                        wordSize = i;
                        break;
                    }
                }

                // Keeps the smaller of the two results, so the word is never larger than either
                // search allows.
                fontSize = Math.min(wordSize,fontSize);

                float x = rectF.centerX();
                // y is halved when the word is drawn: (48 + fontSize*8/1.4) / 2; for example, size
                // 5 gives (48 + 28.6) / 2 ≈ 38.3 px.
                float y = (rectF.centerY()+fontSize*8/factor);
                p.setTextSize(fontSize*8);
                canvas.drawText(Word, x,  y/2, p);

                int index = 0;
                // Only the first segment is printed, because index stays 0; ASCII and full-width
                // semicolons both split. A null description throws here, the exception is caught,
                // and only the word appears on the bitmap.
                String[] str = getDescription().replace("；",";").split(";");
                // An empty description gives one empty segment and passes this check, while a
                // description made only of semicolons splits into an empty array and skips the
                // second line.
                if(str.length >= 1){
                    int descSize = 5;
                    for (int i = 5; i > MAX_SPACE; i--) {
                        p.setTextSize(i*8);
                        if (p.measureText(str[index]) < mLabelLength) {
                            descSize = i;
                            break;
                        }
                    }

                    // The description size is capped at the word size and then lowered by one if
                    // they are equal. For example, a word at 5 with a description that fits at 5
                    // gives 4, so the description is drawn at 32 px.
                    descSize = Math.min(descSize,fontSize);

                    // 描述字号需小于单词字号
                    descSize = descSize >= fontSize ? descSize - 1:descSize;

                    x = rectF.centerX();
                    // The baseline sits below the 72 px mark; for example, size 4 gives 32/2.5 +
                    // 72 = 84.8 px of the 96 px height.
                    y = (descSize*8/2.5f + 72);

                    p.setTextSize(descSize*8);
                    canvas.drawText(str[index], x,y, p);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
