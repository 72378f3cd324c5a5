/*
 * Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core.AttachPopupView), written from the callers: a popup
 * whose content opens right under the Builder's atView, lined up with the view's left edge, or with its right
 * edge when the view sits in the right half of the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(ViewGroup parent, LayoutParams params) {
        View atView = popupInfo.atView;
        if (atView == null) {
            super.placeContent(parent, params);
            return;
        }
        int[] at = new int[2];
        int[] base = new int[2];
        atView.getLocationInWindow(at);
        parent.getLocationInWindow(base);
        int left = at[0] - base[0];
        int right = left + atView.getWidth();
        params.topMargin = at[1] - base[1] + atView.getHeight();
        if (left + atView.getWidth() / 2 > parent.getWidth() / 2) {
            params.gravity = Gravity.TOP | Gravity.END;
            params.rightMargin = parent.getWidth() - right;
        } else {
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = left;
        }
    }
}
