/*
 * Base activity that inflates a binding supplied by the subclass, sets a white status bar with
 * dark icons through ImmersionBar, and wires an optional shared title bar before handing control
 * to the subclass. onCreate runs, in order, setLayoutViewBinding, setContentView, the status bar
 * setup, the title bar lookup and then initData, so subclasses can call initTitleBar from
 * initData. Clicks on the title bar go through onClick to the overridable hooks onBack and
 * doClickTitleBarEndTitle.
 */
package com.syrovik.question.jiankangguanlishi.view.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.syrovik.question.jiankangguanlishi.R

/**
 * @description 基类Activity
 **/
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate from setLayoutViewBinding; reading it before then throws.
     */
    protected lateinit var binding: VB

    //标题栏相关
    private lateinit var ivTitleBarBack: ImageView
    private lateinit var tvTitleBarTitle: TextView
    protected lateinit var tvTitleBarEndTitle: TextView
    private lateinit var viewTitleBarBottomLine: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before the title bar lookup, which
        // searches its root.
        binding = setLayoutViewBinding()
        setContentView(binding.root)

        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.white).statusBarDarkFont(true).init()

        initCommonTitleBar()

        initData()

    }

    abstract fun setLayoutViewBinding(): VB

    abstract fun initData()

    /**
     * 初始化标题栏
     */
    private fun initCommonTitleBar() {
        // The title bar views are assigned only when the layout contains rlTitleBarLayout;
        // otherwise they stay uninitialized and initTitleBar throws when it touches them.
        binding.root.findViewById<RelativeLayout?>(R.id.rlTitleBarLayout)?.let {
            ivTitleBarBack = it.findViewById(R.id.ivTitleBarBack)
            ivTitleBarBack.setOnClickListener(this)
            tvTitleBarTitle = it.findViewById(R.id.tvTitleBarTitle)
            tvTitleBarEndTitle = it.findViewById(R.id.tvTitleBarEndTitle)
            tvTitleBarEndTitle.setOnClickListener(this)
            viewTitleBarBottomLine = it.findViewById(R.id.viewTitleBarBottomLine)
        }
    }

    /**
     * 初始化标题
     * @param isShowBack 是否显示返回键
     * @param isShowBottomLine 是否显示分隔线
     */
    open fun initTitleBar(title: String, isShowBack: Boolean, isShowBottomLine: Boolean) {
        initTitleBar(title, isShowBack, isShowBottomLine, null)
    }

    /**
     * 初始化标题
     * @param isShowBack 是否显示返回键
     * @param isShowBottomLine 是否显示分隔线
     */
    open fun initTitleBar(
        title: String,
        isShowBack: Boolean,
        isShowBottomLine: Boolean,
        endTitle: String?
    ) {
        tvTitleBarTitle.text = title
        viewTitleBarBottomLine.visibility = if (isShowBottomLine) View.VISIBLE else View.GONE
        ivTitleBarBack.visibility = if (isShowBack) View.VISIBLE else View.GONE
        // A null endTitle leaves the end title's current text and visibility as they are, so this
        // method never hides it.
        if (endTitle != null) {
            tvTitleBarEndTitle.text = endTitle
            tvTitleBarEndTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Dispatches by view id; ids other than the back icon and the end title fall through with no
     * action.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivTitleBarBack -> {
                onBack()
            }
            R.id.tvTitleBarEndTitle -> {
                doClickTitleBarEndTitle()
            }
        }
    }

    open fun onBack() {

    }

    open fun doClickTitleBarEndTitle() {
    }

    /**
     * 设置状态栏
     * @param statusBarColor 状态栏颜色
     * @param isStatusBarDarkFont 是否为黑色状态栏
     */
    open fun setStatusBar(statusBarColor: Int, isStatusBarDarkFont: Boolean) {
        // Re-applies the bar with the given colour, which goes to the same ImmersionBar
        // statusBarColor call that takes R.color.white in onCreate.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(statusBarColor)
            .statusBarDarkFont(isStatusBarDarkFont).init()
    }

}
