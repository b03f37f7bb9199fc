/*
 * Defers subclass data loading to the first onResume, where lazyLoad runs once per fragment
 * instance and then the flag is cleared.
 */
package com.syrovik.question.jiankangguanlishi.view.base

import androidx.viewbinding.ViewBinding

/**
 * 支持懒加载的BaseFragment
 * 初始化数据统一在lazyLoad()方法中完成
 */
abstract class BaseLazyFragment<VB : ViewBinding> : BaseFragment<VB>() {

    //第一次加载
    private var firstLoadData = true

    abstract fun lazyLoad()

    /**
     * 数据初始化延迟到lazyLoad()中完成，此处不做处理
     */
    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        if (firstLoadData) {
            lazyLoad()
            firstLoadData = false
        }
    }

}
