/*
 * Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup), written from the callers: a Builder that collects
 * the options the code sets and hands them to a custom popup or to a loading popup.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** The view an attached popup opens under. */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** Popups here always live inside the activity's content view, so this only keeps the chain. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            popupInfo.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        /** The popup does not colour the navigation bar here, so this only keeps the chain. */
        public Builder isLightNavigationBar(boolean isLight) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** A centred spinner with the given text under it (no text when null). */
        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popupView = new LoadingPopupView(context, title);
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
