/*
 * Builds the home tab of a question bank: one RecyclerView joins a statistics header, a banner and
 * a grid of topic entries. On each resume, and whenever the host reports a new subject, the
 * fragment reads the subject code from preferences. It then counts that subject's questions in the
 * question SQLite database and the user's answer records in the business Room database, and turns
 * the two counts into an accuracy figure for the header. It also loads the banner over the network
 * and the topic list from SQLite. Every Rx subscription goes into one CompositeDisposable, which
 * is cleared when the view is destroyed, and `database` must be assigned in initData before any
 * query runs.
 */
package com.syrovik.question.jiankangguanlishi.view.fragment

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.dao.RecordsDao
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.KeMuDataBaseDao
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.ListBeanDatabaseDao
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.SpecialDataBaseDao
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListBean
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.Special
import com.syrovik.question.jiankangguanlishi.databinding.FragmentTabQuestionBankBinding
import com.syrovik.question.jiankangguanlishi.entity.KeMuBean
import com.syrovik.question.jiankangguanlishi.entity.QuestionTotalBean
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.BannerBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.AESUtils
import com.syrovik.question.jiankangguanlishi.utils.LogUtils
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity
import com.syrovik.question.jiankangguanlishi.view.activity.ChapterListActivity
import com.syrovik.question.jiankangguanlishi.view.activity.ListNumActivity
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity
import com.syrovik.question.jiankangguanlishi.view.activity.MemberCenterActivity
import com.syrovik.question.jiankangguanlishi.view.activity.PractiseHistoryActivity
import com.syrovik.question.jiankangguanlishi.view.adapter.BannerAdapter
import com.syrovik.question.jiankangguanlishi.view.adapter.HomePageSpecialAdapter
import com.syrovik.question.jiankangguanlishi.view.adapter.ListNumAdapter
import com.syrovik.question.jiankangguanlishi.view.adapter.VipChapterTitleLayoutAdapter
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import com.syrovik.question.jiankangguanlishi.view.base.BaseFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Implements IKeMuChangedListener, so the host activity can push a newly chosen subject in through
 * onSecondKeMuChanged.
 */
class TabHomePageFragment : BaseFragment<FragmentTabQuestionBankBinding>(),
    MainActivity.IKeMuChangedListener {
    private var listChapterData: List<ListBean>? = null


    companion object {
        const val KEY_CODE_SECOND_KE_MU = "codeSecondKeMu"
    }


    /**
     * Subject code used to filter answer records in getRecordCount; it is set in onResume and
     * onSecondKeMuChanged before the count chain starts.
     */
    private var currentKeMuCode = ""

    //用与存储当前的ke mu数据
    private var defaultSecondKeMuCode = ""
    /**
     * The four adapters are lateinit and assigned in initRecyclerView, so they must not be touched
     * before initData has run.
     */
    private lateinit var vipChapterTitleAdapter: VipChapterTitleLayoutAdapter
    private lateinit var bannerAdapter: BannerAdapter
    private lateinit var specialAdapter: HomePageSpecialAdapter
    private lateinit var adapter: ConcatAdapter

    /**
     * Opened once in initData and shared by every question-database DAO call in this fragment.
     */
    private lateinit var database: SQLiteDatabase

    // 视图销毁时取消未完成的查询
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the newest record-count subscription, so that a recount can remove and dispose
     * the previous one before starting another.
     */
    private var recordCountDisposable: Disposable? = null

    override fun setLayoutViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTabQuestionBankBinding {
        // attachToRoot is false because the fragment machinery attaches the returned root view
        // itself.
        return FragmentTabQuestionBankBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        database = DatabaseUtils.getInstance().getDatabase(requireContext())
        // Clicks on the title bar are routed to this fragment's onClick, which opens the subject
        // popup.
        binding.rlTabHomeTitleBar.setOnClickListener(this)
        initRecyclerView()
    }


    private fun initRecyclerView() {
        binding.rvHomePage.layoutManager = LinearLayoutManager(requireContext())
        //创建Banner管理器
        bannerAdapter = BannerAdapter(R.layout.item_home_page_type_banner)
        bannerAdapter.apply {
            // Every banner click opens the member center whatever banner was tapped; the banner's
            // params are only logged.
            setBannerClickerListener {
                LogUtils.logInfo(it.params)
                context?.let { //会员中心页

                    val intent = Intent(it, MemberCenterActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        //创建顶部布局adapter
        vipChapterTitleAdapter = VipChapterTitleLayoutAdapter(R.layout.item_home_page_type_chapter_title_layout)

        //创建标准布局adapter
        specialAdapter = HomePageSpecialAdapter(R.layout.item_home_page_type_special_layout)
        //设置点击事件
        specialAdapter.apply {
            // Dispatch is by exact label text, so these strings must match the six fixed entries
            // appended in buildSpecialData. Any other label is treated as a database topic, and
            // typeBean must then be non-null or the `!!` throws.
            setSpecialClickerListener { typeName, typeBean ->
                when(typeName){
                    "练题历史" -> {
                        skipToPractiseHistoryPage()
                    }
                    "每日一练" -> {
                        skipToEverydayPractisePage()
                    }
                    "我的错题" -> {
                        skipToMyMistakesPage()
                    }
                    "我的笔记" -> {
                        skipToMyNotesPage()
                    }
                    "我的收藏" -> {
                        skipToMyCollectionPage()
                    }
                    "会员中心" -> {
                        skipToVipCenterPage()
                    }
                    else -> skipToChapterPage(typeBean!!)
                }
            }
        }

        //构建adapter
        adapter = ConcatAdapter(vipChapterTitleAdapter, bannerAdapter, specialAdapter)
        //设置adapter给RecycleView
        binding.rvHomePage.adapter = adapter
    }

    /**
     * Requests the banner list with a fixed key. The host activity must be a BaseActivity, or the
     * cast throws. A response whose success flag is false leaves the current banners unchanged,
     * while a failed request only shows a toast.
     */
    private fun getHomePageBanner() {
        CommonNetworkRequestUtils.getInstance().relationActivity((requireActivity() as BaseActivity<*>))
            .getService(APIService::class.java)
            .getBanner("yjkgls_home_banner")
            .compose(
                CommonNetworkRequestUtils.getInstance()
                    .schedulersTransform(object : BaseObserver<BaseBean<List<BannerBean>>>() {
                        override fun onSuccess(data: BaseBean<List<BannerBean>>?) {
                            data?.let {
                                if (it.success) {
                                    bannerAdapter.setList(data.data)
                                }
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            toast(e.msg)
                        }

                    })
            )
    }

    /**
     * Passes typeCode as both topicCode and parentIdAll, and passes the decoded typeName as the
     * title. The topic's typeId is saved to preferences before the activity starts.
     */
    private fun skipToChapterPage(special: Special){
        context?.let {
            val intent = Intent(it, ChapterListActivity::class.java)
            intent.putExtra("topicCode",special.typeCode)
            intent.putExtra("topicTitle",AESUtils.decode(special.typeName))
            intent.putExtra("parentIdAll",special.typeCode)

            PreferenceUtils.getInstance().typeId = special.typeId
            startActivity(intent)
        }
    }

    /**
     * 统计题目数量
     * 根据规则。正确率=做对题数/累计回答题数*100
     */

    private fun getRecordCount(totalCount: Int) {
        // Answer records live in the business Room database, separate from the question database
        // behind `database`.
        val recordsDao: RecordsDao = BusinessDatabase.getInstance(context).recordsDao
        val userId = PreferenceUtils.getInstance().userId
        //统计做题总数（取消上一次的统计，旧科目的记录变化不再覆盖）
        recordCountDisposable?.let { compositeDisposable.remove(it) }
        // Records are filtered by the current user and currentKeMuCode, so currentKeMuCode must
        // already hold the new subject when this runs. Each emission rebuilds the header.
        recordCountDisposable = recordsDao.getQuestionListByItemCode(userId, currentKeMuCode)   //集合的装载线程
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())  //指定UI主线程观察处理多线程的结果
            .subscribe { recordsList: List<Records> ->
                setQuestionCount(totalCount, recordsList)
            }
        // Registered so that onDestroyView cancels it as well.
        compositeDisposable.add(recordCountDisposable!!)
    }

    /**
     * Every list element counts as answered, including null entries, but only records with isRight
     * == 1 count as right. The ratio is rounded to two decimals with HALF_UP before it is
     * multiplied by 100. For example, 2 right of 3 gives 0.67, which becomes "67.00", while zero
     * answers gives BigDecimal.ZERO and the string "0".
     */
    private fun setQuestionCount(totalCount: Int, recordsList: List<Records?>) {
        var answeredNumber = 0//累计回答题数
        var rightNumber = 0 //做对题数
        for (records in recordsList) {
            if (records != null) {
                if (records.isRight == 1) { //1正确
                    ++rightNumber
                }
            }
            ++answeredNumber
        }
        val accuracyNumber =
            if (answeredNumber == 0) BigDecimal.ZERO else BigDecimal(rightNumber).divide(
                BigDecimal(
                    answeredNumber
                ), 2, RoundingMode.HALF_UP
            ).multiply(BigDecimal(100))
        LogUtils.logInfo("----====0----： $answeredNumber")
        // The header shows the total question count together with the answered count, right count
        // and accuracy text.
        val questionTotalBean: QuestionTotalBean = QuestionTotalBean(
            totalCount,
            answeredNumber,
            rightNumber,
            accuracyNumber.toString()
        )
        // Wrapped in a one-item list because the header adapter renders a single row from it.
        val title: MutableList<QuestionTotalBean> = ArrayList()
        title.add(questionTotalBean)
        vipChapterTitleAdapter.setList(title)
    }

    /**
     * Counts questions for cacheKeMuCode from preferences rather than for currentKeMuCode. It then
     * chains into getRecordCount, so the header updates only after both queries have finished.
     */
    private fun getAllQuestionCount() {
        val listBeanDatabaseDao = ListBeanDatabaseDao.getInstance()
        compositeDisposable.add(listBeanDatabaseDao.getQuestionCount(
            database,
            PreferenceUtils.getInstance().cacheKeMuCode
        )   //集合的装载线程
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())  //指定UI主线程观察处理多线程的结果
            .subscribe { count: Int ->
                getRecordCount(count)
            })
    }

    /**
     * Relies on defaultSecondKeMuCode, which getHomePageListData sets; before that runs, the empty
     * initial value is passed.
     */
    private fun skipToEverydayPractisePage(){
        context?.let {
            AnswerQuestionActivity.skipToAnswerQuestionPage(
                it,
                defaultSecondKeMuCode,
                10, AnswerQuestionActivity.MODE_PRACTISE_EVERYDAY,
                "每日一练", -1,
                defaultSecondKeMuCode,
                0L,
                "everyDay", "", defaultSecondKeMuCode, ""
            )
        }
    }

    /**
     * Opens the member center, the same destination as a banner click.
     */
    private fun skipToVipCenterPage() {
        context?.let {
            val intent = Intent(it, MemberCenterActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * 跳转到我的收藏页面
     */
    private fun skipToMyCollectionPage(){
        // The collection, mistake and note pages share ListNumActivity and differ only in title
        // and typeListNum; the subject scope is taken from cacheKeMuCode.
        context?.let {
            val intent = Intent(it, ListNumActivity::class.java)
            intent.putExtra("pageTitle", "我的收藏")
            intent.putExtra("chapterCode", PreferenceUtils.getInstance().cacheKeMuCode)
            intent.putExtra("typeListNum", ListNumAdapter.TYPE_SHOW_MY_COLLECTION)
            startActivity(intent)
        }
    }


    /**
     * 跳转到我的错题页面
     */
    private fun skipToMyMistakesPage(){
        context?.let {
            val intent = Intent(it, ListNumActivity::class.java)
            intent.putExtra("pageTitle", "我的错题")
            intent.putExtra("chapterCode", PreferenceUtils.getInstance().cacheKeMuCode)
            intent.putExtra("typeListNum", ListNumAdapter.TYPE_SHOW_MY_MISTAKE)
            startActivity(intent)
        }
    }

    /**
     * 跳转到我的笔记页面
     */
    private fun skipToMyNotesPage(){
        context?.let {
            val intent = Intent(it, ListNumActivity::class.java)
            intent.putExtra("pageTitle", "我的笔记")
            intent.putExtra("chapterCode", PreferenceUtils.getInstance().cacheKeMuCode)
            intent.putExtra("typeListNum", ListNumAdapter.TYPE_SHOW_MY_NOTE)
            startActivity(intent)
        }
    }

    /**
     * Opens practice history with no extras.
     */
    private fun skipToPractiseHistoryPage(){
        context?.let {
            val intent = Intent(it, PractiseHistoryActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Synchronized on the fragment instance. Stores the subject code for daily practice, then
     * starts three independent loads: title text, banner and topic list.
     */
    @Synchronized
    private fun getHomePageListData(secondKeMu: KeMuBean) {
        defaultSecondKeMuCode = secondKeMu.typeCode
        loadTypeName(secondKeMu.typeCode)

        getHomePageBanner()

        // The topic list for the subject is fed into buildSpecialData once it reaches the main
        // thread.
        compositeDisposable.add(SpecialDataBaseDao.getInstance().getHomPageSpecialList(database, secondKeMu.typeCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                buildSpecialData(it)
            })
    }

    /**
     * Shows the decoded description of the first matching subject row but saves the still-encoded
     * value to preferences. An empty result leaves the title as it was.
     */
    private fun loadTypeName(typeCode: String) {
        compositeDisposable.add(KeMuDataBaseDao.getInstance()
            .queryTypeNameByCode(database, typeCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if(it.size > 0) {
                    val decode = it[0].typeDesc
                    binding.tvTabStudyTitle.text = AESUtils.decode(decode)
                    PreferenceUtils.getInstance().setDefaultTypeName(decode)
                }

            })
    }

    /**
     * Mutates the list it receives. The first database topic's typeId is saved, and the six fixed
     * entries are appended after the database topics. The whole list then goes to the adapter as
     * one item, so the grid is a single RecyclerView row.
     */
    private fun buildSpecialData(specials:ArrayList<Special>) {
        if (specials.size > 0) {
            PreferenceUtils.getInstance().typeId = specials[0].typeId
        }

        specials.add(Special(typeName = "练题历史"))
        specials.add(Special(typeName = "每日一练"))
        specials.add(Special(typeName = "我的错题"))
        specials.add(Special(typeName = "我的收藏"))
        specials.add(Special(typeName = "我的笔记"))
        specials.add(Special(typeName = "会员中心"))

        val data: MutableList<ArrayList<Special>> = ArrayList()
        data.add(specials)
        specialAdapter.setList(data)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Only the title bar is handled; it opens the host's subject popup anchored to the bar,
        // which requires the host to be MainActivity.
        when (v.id) {
            R.id.rlTabHomeTitleBar -> {
                (requireActivity() as MainActivity).showKeMuPopup(binding.rlTabHomeTitleBar)
            }

            else -> {}
        }
    }

    /**
     * Runs the same topic query as getHomePageListData, stores the first typeId as the default
     * when the list is not empty, and only then reloads the page and the counts.
     */
    private fun initDefaultTypeId(keMuBean: KeMuBean) {
        compositeDisposable.add(SpecialDataBaseDao.getInstance().getHomPageSpecialList(database,keMuBean.typeCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.isNotEmpty()) PreferenceUtils.getInstance().setDefaultTypeId(it[0].typeId)
                getHomePageListData(keMuBean)
                getAllQuestionCount()
            })
    }

    /**
     * cacheKeMuCode is written first because getAllQuestionCount reads it later in the chain.
     * currentKeMuCode is assigned after initDefaultTypeId returns, but the chain's callback is
     * delivered asynchronously on the main thread, so getRecordCount already sees the new code.
     */
    override fun onSecondKeMuChanged(keMuBean: KeMuBean) {
        PreferenceUtils.getInstance().cacheKeMuCode = keMuBean.typeCode
        initDefaultTypeId(keMuBean)

        currentKeMuCode = keMuBean.typeCode
        //设置默认科目id
        PreferenceUtils.getInstance().defaultTypeCode = keMuBean.typeCode
        PreferenceUtils.getInstance().defaultTypeName = keMuBean.typeDesc
    }


    /**
     * Rebuilds the subject from preferences and refreshes the counts and page on every resume.
     * currentKeMuCode is set before the count chain because getRecordCount filters records by it.
     */
    override fun onResume() {
        super.onResume()
        val keMuBean = KeMuBean()
        keMuBean.typeCode = PreferenceUtils.getInstance().cacheKeMuCode
        keMuBean.typeDesc = PreferenceUtils.getInstance().defaultTypeName
        currentKeMuCode = keMuBean.typeCode
        getAllQuestionCount()
        getHomePageListData(keMuBean)
    }

    override fun onDestroyView() {
        // clear() disposes every pending query but keeps the container usable, so a recreated view
        // can add new subscriptions to it.
        compositeDisposable.clear()
        super.onDestroyView()
    }

}
