/*
 * A LabelSprite subtype whose data class adds nothing to LabelSprite.SpriteData. Only its
 * single-argument constructor assigns a literal labelKind.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;
import android.util.AttributeSet;

public class DateLabelSprite extends LabelSprite {
    public DateLabelSprite(Context context) {
        super(context);
        labelKind = "日期时间";
    }

    public DateLabelSprite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateLabelSprite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class SpriteData extends LabelSprite.SpriteData {
    }

}
