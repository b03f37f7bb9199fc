/*
 * Subject picker that runs in two modes of the same activity, chosen by whether a first-category
 * type code arrives in the intent. Without a code, it lists first-level categories from the local
 * database. Tapping one stores that category's code and launches a second instance with it, and an
 * OK result from that instance is forwarded back and this one finishes. With a code, it lists that
 * category's second-level subjects, preselects any list passed in, and returns the selection
 * through the title bar's end action. Queries run through the shared scheduler transform, and
 * failures are ignored.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.KeMuDataBaseDao
import com.syrovik.question.jiankangguanlishi.databinding.ActivityChooseKeMuBinding
import com.syrovik.question.jiankangguanlishi.entity.KeMuBean
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.adapter.KeMuFirstCategoryAdapter
import com.syrovik.question.jiankangguanlishi.view.adapter.KeMuSecondCategoryAdapter
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import io.reactivex.rxjava3.core.Observable

/**
 *    desc：选择考试科目
 *
 */
class ChooseKeMuActivity : BaseActivity<ActivityChooseKeMuBinding>() {

    /**
     * Only one of the two adapters is initialized, depending on the mode; touching the other
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var firstCategoryAdapter: KeMuFirstCategoryAdapter
    private lateinit var secondCategoryAdapter: KeMuSecondCategoryAdapter

    private var firstCategoryTypeCode: String? = null
    /**
     * Set once in initData. A null or empty code both mean first-level mode.
     */
    private var isFirstCategoryFlag: Boolean = false

    /**
     * Registered during construction so it exists before the activity starts. Only RESULT_OK is
     * forwarded; a cancelled child leaves this screen open for another choice.
     */
    private val startChooseSecondKeMu: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The child's data is passed through unchanged, so the original caller receives
                // the selected list and the category code.
                setResult(Activity.RESULT_OK, result.data)
                finish()
            }
        }

    /**
     * These keys are shared by callers and by both modes, in the launch intent and in the result
     * intent.
     */
    companion object {
        const val KEY_SELECTED_KE_MU_LIST = "selectedKeMuList"
        const val KEY_FIRST_KE_MU_CATEGORY_TYPE_CODE = "firstTypeCode"
        const val KEY_FIRST_KE_MU_CATEGORY_TYPE_NAME = "firstTypeName"
    }

    override fun setLayoutViewBinding(): ActivityChooseKeMuBinding {
        return ActivityChooseKeMuBinding.inflate(layoutInflater)
    }

    override fun initData() {
        firstCategoryTypeCode = intent.getStringExtra(KEY_FIRST_KE_MU_CATEGORY_TYPE_CODE)
        isFirstCategoryFlag = TextUtils.isEmpty(firstCategoryTypeCode)
        // The end title "确定" appears only in second-level mode; in first-level mode it is null.
        initTitleBar("选择考试", true, false, if (isFirstCategoryFlag) null else "确定")
        val layoutManager = LinearLayoutManager(this)
        binding.rvChooseKeMu.layoutManager = layoutManager

        if (isFirstCategoryFlag) {
            //加载一级分类
            firstCategoryAdapter = KeMuFirstCategoryAdapter(R.layout.item_ke_mu_first_category)
            binding.rvChooseKeMu.adapter = firstCategoryAdapter
            firstCategoryAdapter.setOnItemClickListener { adapter, view, position ->
                val intent = Intent(this, ChooseKeMuActivity::class.java)
                intent.putExtra(KEY_FIRST_KE_MU_CATEGORY_TYPE_CODE,
                    (adapter.data[position] as KeMuBean).typeCode)
                intent.putExtra(KEY_FIRST_KE_MU_CATEGORY_TYPE_NAME,
                    (adapter.data[position] as KeMuBean).typeDesc)
                // The default first code is saved before launching, so it persists even if the
                // user backs out of the second screen.
                PreferenceUtils.getInstance().defaultFirstTypeCode =
                    (adapter.data[position] as KeMuBean).typeCode
                startChooseSecondKeMu.launch(intent)
            }
        } else {
            //加载二级科目
            secondCategoryAdapter = KeMuSecondCategoryAdapter(R.layout.item_ke_mu_second_category)
            binding.rvChooseKeMu.adapter = secondCategoryAdapter
            // Null when the caller passed no selection; the cast is unchecked.
            val selectedKeMuList =
                intent.getSerializableExtra(KEY_SELECTED_KE_MU_LIST) as ArrayList<KeMuBean>?
            if (selectedKeMuList != null) {
                secondCategoryAdapter.setSelectedKeMuList(selectedKeMuList)
            }
        }
        initKeMuListData()
    }

    private fun initKeMuListData() {
        val database = DatabaseUtils.getInstance().getDatabase(this)
        if (isFirstCategoryFlag) {
            // fromCallable defers the database query until subscription, letting the transform
            // decide which thread runs it.
            Observable.fromCallable { KeMuDataBaseDao.getInstance().queryKeMuFirstCategory(database) }
                .compose(CommonNetworkRequestUtils.getInstance()
                    .schedulersTransform(object :
                        BaseObserver<MutableList<KeMuBean>?>() {
                        override fun onSuccess(data: MutableList<KeMuBean>?) {
                            data?.let {
                                firstCategoryAdapter.setList(it)
                                firstCategoryAdapter.notifyDataSetChanged()
                            }
                        }

                        // Errors are swallowed here, so the list simply stays empty.
                        override fun onFail(e: HandleHttpException.ResponseException) {

                        }
                    }))
        } else {
            Observable.fromCallable { KeMuDataBaseDao.getInstance()
                .queryKeMuSecondCategory(database, firstCategoryTypeCode) }
                .compose(CommonNetworkRequestUtils.getInstance()
                    .schedulersTransform(object :
                        BaseObserver<MutableList<KeMuBean>?>() {
                        override fun onSuccess(data: MutableList<KeMuBean>?) {
                            data?.let {
                                secondCategoryAdapter.setList(it)
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {

                        }
                    }))
        }
    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    override fun doClickTitleBarEndTitle() {
        super.doClickTitleBarEndTitle()
        // This reads the second-level adapter, which is initialized only in second-level mode.
        val selectedKeMuList = secondCategoryAdapter.getSelectedKeMuList()
        if (selectedKeMuList.isEmpty()) {
            toast("请至少选择一个")
            return
        }
        // The first element becomes the stored default. Example: if subjects A and B are selected,
        // A's code and name are saved.
        PreferenceUtils.getInstance().defaultTypeCode = selectedKeMuList[0].typeCode
        PreferenceUtils.getInstance().defaultTypeName = selectedKeMuList[0].typeDesc
        val intent = Intent()
        intent.putExtra(KEY_SELECTED_KE_MU_LIST, selectedKeMuList)
        // The parent category code is echoed back, so the caller knows which first-level category
        // the subjects belong to.
        intent.putExtra(KEY_FIRST_KE_MU_CATEGORY_TYPE_CODE, firstCategoryTypeCode)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
