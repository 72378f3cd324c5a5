/*
 * Keeps a fragment's view and binding when its view is recreated, as on navigating back, and runs
 * initView, initClick and handlerData only on the first onViewCreated.
 */
package com.selrenex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseNavigationFragment<VB : ViewDataBinding> : BaseFragment<VB>() {

    /**
     * Once set, onCreateView returns it instead of inflating, so mBinding keeps the first binding.
     */
    private var lastView: View? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (lastView == null) {
            val binding = DataBindingUtil.inflate<VB>(inflater, getLayoutId(), container, false)
            mBinding = binding
            lastView = binding.root
        }
        return lastView
    }

  protected var isNavigationViewInit = false

    /**
     * Later calls also skip super.onViewCreated, not just the init steps.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 只在第一次创建视图时初始化
        if (!isNavigationViewInit) {
            super.onViewCreated(view, savedInstanceState)
            initView()
            initClick()
            handlerData()
            isNavigationViewInit = true
        }
    }
}
