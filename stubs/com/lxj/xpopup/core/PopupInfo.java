/*
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core.PopupInfo): the options the Builder passes to a popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public View atView;
    public boolean hasShadowBg = true;
    public boolean dismissOnBackPressed = true;
}
