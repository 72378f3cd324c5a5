/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core.BasePopupView), written from the callers: show()
 * lays a full-size layer over the activity's content with the popup's own content on it (getImplLayoutId(),
 * inflated once, then onCreate()); a tap on the layer outside the content, or the back key when
 * dismissOnBackPressed is set, dismisses it; dismiss() takes the layer away and a later show() brings it back.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private View content;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> dismiss());
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The popup's content, made on the first show. */
    protected View onCreateContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Runs once, after the content is in place. */
    protected void onCreate() {
    }

    /** Where the content sits on the layer: centred by default. */
    protected void placeContent(ViewGroup parent, LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        ViewGroup parent = findActivity(getContext()).findViewById(android.R.id.content);
        boolean first = content == null;
        if (first) {
            content = onCreateContent();
            content.setClickable(true);
            addView(content);
        }
        LayoutParams params = new LayoutParams(content.getLayoutParams());
        placeContent(parent, params);
        content.setLayoutParams(params);
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#80000000") : Color.TRANSPARENT);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        if (first) {
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupInfo.dismissOnBackPressed) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
