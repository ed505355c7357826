/*
 * Reports height changes of this layout through a listener that is set after the layout is
 * created.
 */
package com.dornero.vantaiAtrung_shiper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tells its listener when the keyboard shows (the layout shrinks) or hides (it grows back).
 */
public class ChatParentLayout extends LinearLayout {

    private OnKeyBoardChangeListener mListener;

    public ChatParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardChangeListener(OnKeyBoardChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, which is no keyboard change; without a listener nothing
        // is reported.
        if (mListener == null || oldh == 0) {
            return;
        }
        // For example, a drop from 1800 to 1100 pixels calls onShow(700); equal heights call
        // neither method.
        if (h < oldh) {
            mListener.onShow(oldh - h);
        } else if (h > oldh) {
            mListener.onHide(h - oldh);
        }
    }

    public interface OnKeyBoardChangeListener {
        void onShow(int keyboardHeight);

        void onHide(int keyboardHeight);
    }
}
