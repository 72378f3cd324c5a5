/*
 * Gives activities a fixed start-up order. onCreate inflates getLayoutId's layout through data
 * binding, registers the activity with AppManager, then calls initView, initClick and handlerData
 * in that order. Subclasses supply the layout, view setup and data loading, while initClick,
 * dialogLoading and dialogDismiss do nothing unless overridden. RxJava subscriptions added to
 * mCompositeDisposable are disposed in onDestroy, which also unregisters the activity.
 */
package com.selrenex.common.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.selrenex.common.tools.AppManager;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    public VB mBinding;
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView both inflates and installs the layout, so mBinding is set before
        // initView, initClick and handlerData run and all three may use it.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        AppManager.getAppManager().addActivity(this);
        initView();
        initClick();
        handlerData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A disposed CompositeDisposable disposes anything added to it later, so a subscription
        // started after this point is cancelled at once.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        // Pairs with the addActivity call in onCreate.
        AppManager.getAppManager().removeActivity(this);
    }


    protected abstract int getLayoutId();

    protected abstract void initView();

    public void initClick() {
    }

    protected abstract void handlerData();

    protected void dialogLoading(String message, boolean outside, boolean cancel) {
    }

    protected void dialogDismiss() {
    }

    /**
     * 判断DialogFragment是否显示
     */
    protected boolean isDialogFragmentShowing(DialogFragment dialog) {
        // Both getDialog checks are needed because a DialogFragment has no Dialog before one is
        // created, as when it was never shown.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /**
     * 获取颜色
     */
    protected int getResColor(@ColorRes int resId) {
        return ContextCompat.getColor(this, resId);
    }

    /**
     * 获取图片资源
     */
    protected Drawable getResDra(@DrawableRes int resId) {
        return ContextCompat.getDrawable(this, resId);
    }
}
