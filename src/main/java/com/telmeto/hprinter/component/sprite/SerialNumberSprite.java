/*
 * A LabelSprite whose text comes from a numbered sequence defined in
 * SerialNumberSprite.SpriteData. setSerialNumber turns an index into text from start, interval,
 * count, theme, prefix and suffix, and hands it to setText. The pre* fields are snapshot copies:
 * setPreFromOldVariables saves the current values and setOldFromPreVariables restores them, each
 * after the base class does the same. The view-level overrides only delegate to LabelSprite.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;

import java.text.DecimalFormat;

public class SerialNumberSprite extends LabelSprite {


    public SerialNumberSprite(Context context) {
        super(context);
        this.labelKind = "序号";
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    public void initBySpriteData(BaseSprite.SpriteData spriteData) {
        super.initBySpriteData(spriteData);
    }

    public static class SpriteData extends LabelSprite.SpriteData {
        /**
         * theme selects the text format in setSerialNumber; end is stored and snapshotted but not
         * used there.
         */
        private int start, end, count, interval, theme;
        private String prefix, suffix;
        private int preStart, preEnd, preCount, preInterval, preTheme;
        private String prePrefix, preSuffix;

        private int currentPosition;
        private int preCurrentPosition;

        /**
         * The value is start + interval × number; for example, start 1, interval 2 and number 3
         * give 7. Negative numbers are not checked. A null prefix or suffix is concatenated as the
         * text "null".
         */
        public void setSerialNumber(int number) {
            // Indexes at or past count wrap to 0, so with count 5 the number 5 gives the first
            // value, and with count 0 every number does.
            if (number >= count) {
                number = 0;
            }

            setCurrentPosition(number);

            if (this.theme == 0 || this.theme == 1) {
                // Themes 0 and 1 cast the value to char, so the text holds a single character with
                // that code.
                setText(this.prefix + (char) (start + interval * number) + this.suffix);
            } else if (this.theme == 2) {
                setText(this.prefix + (start + interval * number) + this.suffix);
            } else {
                int sn = start + interval * number;
                String format = "000";
                DecimalFormat df = new DecimalFormat(format);
                // The "000" pattern pads to at least three digits: 7 becomes "007" and 1234 stays
                // "1234".
                setText(this.prefix + df.format(sn) + this.suffix);
            }
        }

        /**
         * No fields are set here, so the ints start at 0 and the prefix and suffix at null.
         */
        public SpriteData() {
            super();

        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public int getTheme() {
            return theme;
        }

        public void setTheme(int theme) {
            this.theme = theme;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }

        public String getPrePrefix() {
            return prePrefix;
        }

        public void setPrePrefix(String prePrefix) {
            this.prePrefix = prePrefix;
        }

        public String getPreSuffix() {
            return preSuffix;
        }

        public void setPreSuffix(String preSuffix) {
            this.preSuffix = preSuffix;
        }

        public int getPreStart() {
            return preStart;
        }

        public void setPreStart(int preStart) {
            this.preStart = preStart;
        }

        public int getPreEnd() {
            return preEnd;
        }

        public void setPreEnd(int preEnd) {
            this.preEnd = preEnd;
        }

        public int getPreCount() {
            return preCount;
        }

        public void setPreCount(int preCount) {
            this.preCount = preCount;
        }

        public int getPreInterval() {
            return preInterval;
        }

        public void setPreInterval(int preInterval) {
            this.preInterval = preInterval;
        }

        public int getPreTheme() {
            return preTheme;
        }

        public void setPreTheme(int preTheme) {
            this.preTheme = preTheme;
        }

        public int getPreCurrentPosition() {
            return preCurrentPosition;
        }

        public void setPreCurrentPosition(int preCurrentPosition) {
            this.preCurrentPosition = preCurrentPosition;
        }

        @Override
        public void setPreFromOldVariables() {
            super.setPreFromOldVariables();
            this.setPrePrefix(this.prefix);
            this.setPreSuffix(this.suffix);
            this.setPreStart(this.start);
            this.setPreEnd(this.end);
            this.setPreCount(this.count);
            this.setPreInterval(this.interval);
            this.setPreTheme(this.theme);
            this.setPreCurrentPosition(this.currentPosition);
        }

        @Override
        public void setOldFromPreVariables() {
            super.setOldFromPreVariables();
            this.setPrefix(this.prePrefix);
            this.setSuffix(this.preSuffix);
            this.setStart(this.preStart);
            this.setEnd(this.preEnd);
            this.setCount(this.preCount);
            this.setInterval(this.preInterval);
            this.setTheme(this.preTheme);
            this.setCurrentPosition(this.preCurrentPosition);
        }
    }
}
