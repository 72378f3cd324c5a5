/*
 * Template for data-bound fragments with the same call order as the activity base. onCreateView
 * inflates getLayoutId's layout, calls initView, initClick and handlerData, and returns the
 * binding root. It has no window setup. mContext, captured in onAttach, serves the resource
 * helpers. mCompositeDisposable is disposed in onDestroy rather than when the view goes, so
 * subscriptions outlive the view until the fragment itself is destroyed.
 */
package com.selrenex.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import kotlinx.coroutines.Job;

public abstract class BaseFragment<VB extends ViewDataBinding> extends Fragment {
    protected VB mBinding;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public Context mContext;

    protected Job timeJob;

    @Override
    public void onAttach(@NonNull Context context) {

        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each onCreateView call replaces mBinding. A fragment coming back from the back stack
        // therefore gets a fresh binding, and initView, initClick and handlerData run again.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        initView();
        initClick();
        handlerData();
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
     * 判断DialogFragment是否显示
     */
    public boolean isDialogFragmentShowing(DialogFragment dialog) {
        // Returns false for a null fragment, one with no Dialog yet, or a dialog that is not
        // showing.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /**
     * Takes a plain int with no resource-type annotation, and reads mContext, which onAttach sets.
     */
    public int getResColor(int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    public Drawable getResDra(int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }
}
