/*
 * Draws an on/off switch from three drawable resources and turns taps into state changes.
 * onMeasure decodes the off and on backgrounds and scales them to the view size, and scales the
 * knob to a square 8 px smaller than the height. onDraw paints the background for mCurrentState
 * and puts the knob 4 px from the left or the right edge. When the finger lifts, its x position
 * picks the state (right half on, left half off), and the listener fires only when that differs
 * from the current state. setTaggleState changes the state and redraws without notifying the
 * listener.
 */
package com.bririfen.n1cloudlib.vlcplay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bririfen.srvmap.R;

@SuppressLint("DrawAllocation")
public class HyToggleButton extends View {
    private static final String TAG = "MyToggleButton";

    private int mWidth = 0, mHeight = 0, mCurrentX = 0;

    /**
     * mCurrentState is the state shown on screen and returned by getTaggleState; mState is a
     * working value used while a new state is decided and is synced in onDraw.
     */
    private boolean mCurrentState = false;//当前开关状态
    private boolean mState = false;//最终开关状态
    private boolean isEnable = true;
    private Context mContext;

    private OnTaggleStateChangeListener mTaggleStateChangeListener;

    private Bitmap mBitmapSwitcher;
    private Bitmap mBitmapBgOff;
    private Bitmap mBitmapBgOn;

    public interface OnTaggleStateChangeListener {
        /**
         * 参数为控件和当前状态值
         */
        public void onToggleStateChange(View v, boolean state);
    }


    public HyToggleButton(Context context) {
        super(context);
        initBitmap(context);
    }

    public HyToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmap(context);
    }

    public HyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmap(context);
    }

    private void initBitmap(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        Bitmap mBitmapSwitcherSource = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_switch_bar);
        // The knob fills the height minus a 4 px margin on each side, so a height of 60 gives a 52
        // px knob; it is at least 1 so that the scale call never gets a zero size.
        int knobSize = Math.max(1, mHeight - 8);
        mBitmapSwitcher = Bitmap.createScaledBitmap(mBitmapSwitcherSource, knobSize, knobSize, false);
        // createScaledBitmap can return the source itself when no scaling is needed, so the source
        // is recycled only when a separate copy was made.
        if (mBitmapSwitcher != mBitmapSwitcherSource) {
            mBitmapSwitcherSource.recycle();
        }
        Bitmap mBitmapBgOffSource = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_switch_off);
        mBitmapBgOff = Bitmap.createScaledBitmap(mBitmapBgOffSource, Math.max(1, mWidth), Math.max(1, mHeight), false);
        if (mBitmapBgOff != mBitmapBgOffSource) {
            mBitmapBgOffSource.recycle();
        }
        Bitmap mBitmapBgOnSource = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_switch_on);
        mBitmapBgOn = Bitmap.createScaledBitmap(mBitmapBgOnSource, Math.max(1, mWidth), Math.max(1, mHeight), false);
        if (mBitmapBgOn != mBitmapBgOnSource) {
            mBitmapBgOnSource.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Log.i("MyToggleButton", "mIsSliding = false  mCurrentState:" + mCurrentState);

        // Drawing uses the bitmaps made in onMeasure, so it depends on measurement having run
        // first.
        mState = mCurrentState;
        if (!mState) {
            canvas.drawBitmap(mBitmapBgOff, 0, 0, paint);
            canvas.drawBitmap(mBitmapSwitcher, 4, 4, paint);
        } else {
            canvas.drawBitmap(mBitmapBgOn, 0, 0, paint);
            // Right-aligns the knob with the same 4 px margin: a width of 120 and a 52 px knob
            // give x = 64.
            int x = mBitmapBgOff.getWidth() - mBitmapSwitcher.getWidth() - 4;
            canvas.drawBitmap(mBitmapSwitcher, x, 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the touch go to other views; isEnable has no effect
        // on drawing.
        if (!isEnable) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentX = (int) event.getX();
                break;

            case MotionEvent.ACTION_UP:

                Log.e(TAG, "toggle_ACTION_UP");

                mCurrentX = (int) event.getX();
                // Only the lift position counts: with a width of 120, x 61 turns the switch on and
                // x 60 turns it off, whatever the drag did before.
                mState = (mCurrentX > (mWidth / 2) ? true : false);

                if (mState != mCurrentState) {
                    Log.i(TAG, "MotionEvent.ACTION_UP : state :" + mState);
                    if (mTaggleStateChangeListener != null) {
                        // The listener gets the new state as an argument, but getTaggleState still
                        // returns the old one until the next line runs.
                        mTaggleStateChangeListener.onToggleStateChange(this, mState);
                    }
                    mCurrentState = mState;
                }
                break;
            default:
                break;
        }
        invalidate();
        // Every event is consumed, ACTION_DOWN included, which is what lets the view receive the
        // later ACTION_UP.
        return true;
    }


    /**
     * Sets the shown state without calling the listener.
     */
    public void setTaggleState(boolean state) {
        mCurrentState = state;
        invalidate();
    }

    public boolean getTaggleState() {
        return mCurrentState;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setOnTaggleStateChangeListener(OnTaggleStateChangeListener listener) {
        this.mTaggleStateChangeListener = listener;
    }

}
