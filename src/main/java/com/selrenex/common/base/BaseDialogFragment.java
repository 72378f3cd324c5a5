/*
 * Template for data-bound dialog fragments. onCreateView inflates getLayoutId's layout, runs
 * initView, initClick and handlerData, then shapes the dialog window with setWindow before
 * returning the binding's root view. The context saved in onAttach backs the color and drawable
 * helpers. RxJava subscriptions kept in mCompositeDisposable are disposed in onDestroy. Subclasses
 * may override setWindow to change the default window, which is horizontally centred, 90% of
 * screen width, transparent and cancelled by an outside touch.
 */
package com.selrenex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import io.reactivex.disposables.CompositeDisposable;

import kotlinx.coroutines.Job;

public abstract class BaseDialogFragment<VB extends ViewDataBinding> extends DialogFragment {
    public VB mBinding;
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Set in onAttach, so getResColor and getResDra need the fragment to be attached first.
     */
    public Context mContext;

    protected Job timeJob;

    @Override
    public void onAttach(@NonNull Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment machinery adds the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initView();
        initClick();
        handlerData();
        // Runs last, after the content exists. DialogFragment builds its Dialog while getting the
        // layout inflater, which happens before onCreateView, so getDialog is normally non-null
        // here.
        setWindow();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void initClick() {
    }

    protected abstract void handlerData();

    /**
     * 设置window效果
     */
    public void setWindow() {
        // When there is no dialog or window, as when the fragment is embedded with showsDialog
        // false, the whole block is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getDecorView();
            Activity activity = requireActivity();
            Resources resources = activity.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            // Width is 90% of the screen width in pixels, truncated. For example, a 1080-pixel
            // screen gives 1080 × 0.9 = 972.
            lp.width = (int) (dm.widthPixels * 0.9);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            getDialog().getWindow().setAttributes(lp);
            // A fully transparent ColorDrawable replaces the default dialog frame, so only the
            // layout's own background shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().setCanceledOnTouchOutside(true);// 外部点击取消
        }
    }

    public int getResColor(@ColorRes int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    public Drawable getResDra(@DrawableRes int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }

}
