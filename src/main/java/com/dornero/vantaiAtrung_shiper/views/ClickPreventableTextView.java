/*
 * Adds no behaviour of its own to CustomTextView; it has only the constructor that layout
 * inflation uses.
 */
package com.dornero.vantaiAtrung_shiper.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view whose links (ClickableSpan with LinkMovementMethod) take the taps.
 */
public class ClickPreventableTextView extends CustomTextView {

    public ClickPreventableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
