/*
 * Shows the list of courses returned by the myCourses endpoint. The request runs on an IO thread
 * and its result comes back on the main thread. There, setMyCoursesData either fills the adapter
 * or shows the no-data text. Tapping a row sends a second request for that course's details, keyed
 * by the row's classParentId, and failures are shown as toasts.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.databinding.ActivityMyCoursesBinding
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.KeMuCourseBean
import com.syrovik.question.jiankangguanlishi.network.entity.MyCourseBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.adapter.MyCoursesListAdapter
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class MyCoursesActivity : BaseActivity<ActivityMyCoursesBinding>() {


    /**
     * Assigned in initRecyclerView and read by setMyCoursesData, so it must exist before any
     * course result is delivered.
     */
    private lateinit var adapter: MyCoursesListAdapter

    override fun setLayoutViewBinding(): ActivityMyCoursesBinding {
        return ActivityMyCoursesBinding.inflate(layoutInflater)
    }

    /**
     * getMyCourses is called before initRecyclerView and still works, because
     * observeOn(mainThread) delivers the result in a later main-thread pass, after initData has
     * returned and the adapter is set.
     */
    override fun initData() {

        initTitleBar("我的课程", true, false)
        getMyCourses()
        initRecyclerView()

    }

    private fun initRecyclerView() {
        binding.rvMyCourses.layoutManager = LinearLayoutManager(this)
        adapter = MyCoursesListAdapter(R.layout.item_my_courses_list)
        binding.rvMyCourses.adapter = adapter
        binding.rvMyCourses.setOnClickListener(this)
        // The item is cast to MyCourseBean, so the adapter must only hold that type. Its
        // classParentId picks which course's details are fetched.
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as MyCourseBean

            NetworkRequestUtils
                .getInstance()
                .relationActivity(this@MyCoursesActivity)
                .getService(APIService::class.java)
                .getCourseDetailById(bean.classParentId)
                .compose(NetworkRequestUtils.getInstance()
                    .schedulersTransform(object : BaseObserver<BaseBean<List<KeMuCourseBean>>>() {
                        override fun onSuccess(t: BaseBean<List<KeMuCourseBean>>?) {
                            // A null response is ignored. Otherwise the obj payload is serialized
                            // with Gson.
                            if (t != null) {
                                val obj = t.obj

                                Gson().toJson(obj)

                            }
                        }

                        // Errors handled by BaseObserver arrive here as a ResponseException, and
                        // its msg is shown to the user.
                        override fun onFail(e: HandleHttpException.ResponseException) {
                            e.printStackTrace()
                            toast(e.msg)

                        }

                    }))


        }

    }

    private fun getMyCourses() {
        NetworkRequestUtils.getInstance()
            .getService(APIService::class.java)
            .myCourses
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseBean<List<MyCourseBean>>> {
                override fun accept(it: BaseBean<List<MyCourseBean>>) {
                    setMyCoursesData(it)
                }
            }, object : Consumer<Throwable> {
                // A throwable with a null message is dropped without any toast.
                override fun accept(it: Throwable) {
                    it.message?.let { msg -> toast(msg) }
                }
            })
    }

    /**
     * A successful result with items hides the no-data text and replaces the list. A null or empty
     * list, or success=false, shows the no-data text and leaves the adapter's current items as
     * they were.
     */
    private fun setMyCoursesData(result: BaseBean<List<MyCourseBean>>) {
        if (result.success) {
            if (result.data == null || result.data!!.isEmpty()) {
                binding.includeNoData.tvNoData.visibility = View.VISIBLE
            } else {
                binding.includeNoData.tvNoData.visibility = View.GONE
                adapter.setList(result.data)
            }
        } else {
            binding.includeNoData.tvNoData.visibility = View.VISIBLE
        }
    }


    private fun test() {
        val list: MutableList<MyCourseBean> = ArrayList()
        for (i in 0..9) {
            list.add(
                MyCourseBean(
                    "2011-11-01",
                    "",
                    "",
                    "",
                    "课程名称$i",
                    "课程介绍$i"
                )
            )
        }
        binding.includeNoData.tvNoData.visibility = View.GONE
        adapter.setList(list)
    }

    /**
     * Runs the base back handling first, then closes this screen.
     */
    override fun onBack() {

        super.onBack()
        finish()

    }
}
