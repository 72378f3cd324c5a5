package com.bririfen.n1cloudlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar drawn and dragged upright, the top end being max (the fast-scroll bar of the day tab).
 * mIsDragging is true while a finger holds the bar, so a listener can tell a drag from progress set
 * in code; onPress reports the finger going down (true) and up (false).
 */
public class VerticalSeekBar extends SeekBar {
    private boolean mIsDragging = false;
    private OnPress onPress;

    public interface OnPress {
        void onPress(boolean isPress);
    }

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean ismIsDragging() {
        return mIsDragging;
    }

    public void setOnPress(OnPress onPress) {
        this.onPress = onPress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb is placed for the rotated size.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsDragging = true;
                if (onPress != null) {
                    onPress.onPress(true);
                }
                // fall through: the press also moves the thumb
            case MotionEvent.ACTION_MOVE:
                float y = Math.max(0, Math.min(getHeight(), event.getY()));
                setProgress(getMax() - (int) (getMax() * y / getHeight()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                if (onPress != null) {
                    onPress.onPress(false);
                }
                break;
        }
        return true;
    }
}
