/*
 * Stand-in for SlidingTabLayout1 (FlycoTabLayout's sliding tabs as adapted to ViewPager2), written from the
 * callers: one tab per title over a ViewPager2; a tap on a tab turns the pager, a page change marks its tab, and
 * getCurrentTab() gives the page shown.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public class SlidingTabLayout1 extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#00B0A6");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private ViewPager2 viewPager;
    private int currentTab;

    public SlidingTabLayout1(Context context) {
        this(context, null);
    }

    public SlidingTabLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager2 vp, String[] titles) {
        viewPager = vp;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                markTabs();
            }
        });
        currentTab = vp.getCurrentItem();
        markTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void markTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == currentTab ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(null, i == currentTab ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
