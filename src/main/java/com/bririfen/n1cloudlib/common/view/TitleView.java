package com.bririfen.n1cloudlib.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririfen.srvmap.R;

/**
 * Title bar of the picker screens (R.layout.title_view): a back arrow, a centred title, and on the
 * right an image button (iv_right) or a text button (tv_right), both hidden until a screen shows
 * one. Screens that set no click on the back arrow get the system back.
 */
public class TitleView extends RelativeLayout {
    private ImageView imgBack;
    private ImageView imgRight;
    private TextView tvRight;
    private TextView tvTitle;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_view, this);
        imgBack = findViewById(R.id.img_back);
        imgRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
        tvTitle = findViewById(R.id.tv_title);
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = getContext();
                while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
                    ctx = ((ContextWrapper) ctx).getBaseContext();
                }
                if (ctx instanceof Activity) {
                    ((Activity) ctx).onBackPressed();
                }
            }
        });
    }

    public ImageView getImgBack() {
        return imgBack;
    }

    public ImageView getImgRight() {
        return imgRight;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows the right image button with the given drawable.
     */
    public void setRightImg(int resId) {
        imgRight.setImageResource(resId);
        imgRight.setVisibility(VISIBLE);
    }
}
