/*
 * Base fragment that inflates a binding supplied by the subclass in onCreateView, looks up the
 * optional shared title bar, and then calls initData before returning the root view. The binding
 * is held as a nullable field and cleared in onDestroyView, so it may only be read between those
 * two callbacks.
 */
package com.syrovik.question.jiankangguanlishi.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.syrovik.question.jiankangguanlishi.R

/**
 * @description 基类Fragment
 **/
abstract class BaseFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    private var _binding: VB? = null

    //标题栏相关
    private lateinit var ivTitleBarBack: ImageView
    private lateinit var tvTitleBarTitle: TextView
    private lateinit var viewTitleBarBottomLine: View

    /**
     * Non-null accessor for _binding; it throws NullPointerException before onCreateView assigns
     * it and after onDestroyView clears it.
     */
    protected val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = setLayoutViewBinding(inflater, container)

        // Runs only after the binding is set, because the lookup searches binding.root.
        initTitleBar()

        initData()

        return binding.root
    }

    abstract fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initData()

    private fun initTitleBar() {
        // The views are set only when the bar container exists; without it the lateinit fields
        // stay unset and initTitleBar(title, ...) throws.
        binding.root.findViewById<RelativeLayout?>(R.id.rlTitleBarLayout)?.let {
            ivTitleBarBack = binding.root.findViewById(R.id.ivTitleBarBack)
            ivTitleBarBack.setOnClickListener(this)
            tvTitleBarTitle = binding.root.findViewById(R.id.tvTitleBarTitle)
            viewTitleBarBottomLine = binding.root.findViewById(R.id.viewTitleBarBottomLine)
        }
    }

    /**
     * 初始化标题
     * @param isShowBack 是否显示返回键
     * @param isShowBottomLine 是否显示分隔线
     */
    open fun initTitleBar(title: String, isShowBack: Boolean, isShowBottomLine: Boolean) {
        tvTitleBarTitle.text = title
        viewTitleBarBottomLine.visibility = if (isShowBottomLine) View.VISIBLE else View.GONE
        ivTitleBarBack.visibility = if (isShowBack) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivTitleBarBack -> {
                onBack()
            }
        }
    }

    open fun onBack() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
