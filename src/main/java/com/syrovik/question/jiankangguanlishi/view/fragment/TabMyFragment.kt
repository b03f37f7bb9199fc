/*
 * Drives the "my" tab, covering account state, menu navigation, clearing local practice records
 * and syncing the business database file with the server. Login state lives in the PreferenceUtils
 * singleton: initData and setStyleByLoginStatus read it to draw the header, and the logout and
 * close-account paths clear it before restyling. onClick sends each tapped view to the matching
 * screen or dialog. Both sync paths close BusinessDatabase before the file is touched and reopen
 * it when the transfer ends, on success or failure. Upload and download use the same per-user
 * server file name and the same local file, yjkgls_business.db.
 */
package com.syrovik.question.jiankangguanlishi.view.fragment

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.syrovik.question.jiankangguanlishi.QuestionApplication
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils
import com.syrovik.question.jiankangguanlishi.databinding.FragmentTabMyBinding
import com.syrovik.question.jiankangguanlishi.entity.KeMuBean
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.AESUtils
import com.syrovik.question.jiankangguanlishi.utils.DownloadUtils
import com.syrovik.question.jiankangguanlishi.utils.LogUtils
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.activity.AboutUsActivity
import com.syrovik.question.jiankangguanlishi.view.activity.ContactServiceActivity
import com.syrovik.question.jiankangguanlishi.view.activity.FeedbackActivity
import com.syrovik.question.jiankangguanlishi.view.activity.LoginActivity
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity
import com.syrovik.question.jiankangguanlishi.view.activity.MemberCenterActivity
import com.syrovik.question.jiankangguanlishi.view.activity.MyOrderActivity
import com.syrovik.question.jiankangguanlishi.view.activity.UpdatePasswordActivity
import com.syrovik.question.jiankangguanlishi.view.activity.WebViewActivity
import com.syrovik.question.jiankangguanlishi.view.base.BaseFragment
import com.syrovik.question.jiankangguanlishi.view.helper.ILoginCallback
import com.syrovik.question.jiankangguanlishi.view.helper.LoginSingleton

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

class TabMyFragment : BaseFragment<FragmentTabMyBinding>(), ILoginCallback, MainActivity.IKeMuChangedListener {

    /**
     * Set from DatabaseUtils in initData whenever the fragment has a context; it stays null
     * otherwise.
     */
    private var database: SQLiteDatabase? = null

    override fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabMyBinding {
        return FragmentTabMyBinding.inflate(inflater, container, false)
    }

    /**
     * Refreshes the header from preferences, registers this fragment with LoginSingleton and binds
     * every menu item to onClick. It runs again from onResume and after logout, so repeats must be
     * harmless: setOnClickListener replaces the earlier listener rather than adding another.
     */
    override fun initData() {
        context?.let {
            database = DatabaseUtils.getInstance()
                .getDatabase(it)
        }
        // 注册登录回调
        LoginSingleton.getInstance().setLoginCallback(this)
        // 设置显示信息
        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().vipDueDateStr)) {
            // The remind text changes only when a due-date string is stored; if it is empty,
            // whatever text is already shown stays, such as the welcome text written on logout.
            binding.tvTabMyRemindText.text = "会员到期时间：" + PreferenceUtils.getInstance().vipDueDateStr
        }
        setStyleByLoginStatus()
        binding.clMyLogin.setOnClickListener(this)
        binding.itemViewMyContactService.setOnClickListener(this)
        binding.itemViewMyAboutUs.setOnClickListener(this)
        binding.itemViewMyFeedback.setOnClickListener(this)
        binding.itemViewMyCloseAccount.setOnClickListener(this)
        binding.itemViewMyVipCenter.setOnClickListener(this)
        binding.btnTabMyLoginOut.setOnClickListener(this)
        binding.itemViewSynchronized.setOnClickListener(this)
        binding.itemViewMyOrder.setOnClickListener(this)
        binding.itemViewMyYszc.setOnClickListener(this)
        binding.itemViewMyYhxy.setOnClickListener(this)
        binding.itemViewMyClearRecord.setOnClickListener(this)
        binding.itemViewUpdatePwd.setOnClickListener(this)
    }

    /**
     * Reads isLogin fresh on each call, so callers must write preferences before calling it. The
     * logout button and the close-account item are shown or hidden together, and the name falls
     * back to the login prompt when logged out.
     */
    private fun setStyleByLoginStatus() {
        if (PreferenceUtils.getInstance().isLogin) {
            binding.btnTabMyLoginOut.visibility = View.VISIBLE
        } else {
            binding.btnTabMyLoginOut.visibility = View.GONE
        }
        if (PreferenceUtils.getInstance().isLogin) {
            binding.itemViewMyCloseAccount.visibility = View.VISIBLE
        } else {
            binding.itemViewMyCloseAccount.visibility = View.GONE
        }
        binding.tvTabMyUserName.text = if (PreferenceUtils.getInstance().isLogin) PreferenceUtils.getInstance().userName else "登录注册"
    }

    /**
     * Dispatches by view id; an id not listed here gets only the base class handling.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The confirm handler clears the user id, token, VIP flag, due date, login flag and
            // name before restyling, so setStyleByLoginStatus sees isLogin false and hides the
            // logout button and close-account item.
            R.id.btnTabMyLoginOut -> {
                context?.let {
                    AlertDialog.Builder(it).setTitle("退出登录")
                        .setMessage("确定要退出登录吗？")
                        .setPositiveButton("确定") { dialog, _ ->
                            PreferenceUtils.getInstance().loginUserId =""
                            PreferenceUtils.getInstance().loginToken = ""
                            PreferenceUtils.getInstance().isVip = false
                            PreferenceUtils.getInstance().vipDueDateStr = ""
                            PreferenceUtils.getInstance().isLogin = false
                            PreferenceUtils.getInstance().userName = ""
                            binding.tvTabMyRemindText.text = "您好，欢迎来到健康管理师题库"
                            setStyleByLoginStatus()
                            // Re-runs setup after the due date was emptied, so the 78 branch is
                            // skipped and the welcome text set just above stays.
                            initData()
                            dialog.dismiss()
                        }
                        .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                        .create().show()
                }
            }
            R.id.clMyLogin -> {
                // 登录
                login()
            }
            // Deleting records cannot be undone, so removeRecord runs only from the dialog's
            // confirm button.
            R.id.itemViewMyClearRecord -> {
                // 清除记录
                context?.let {
                    AlertDialog.Builder(it).setTitle("清空记录")
                        .setMessage("你目前正在操作清空做题数据，做题记录删除后无法恢复，您确定要清除做题记录吗？")
                        .setPositiveButton("确定") { dialog, _ ->
                            removeRecord()
                            dialog.dismiss()
                        }
                        .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                        .create().show()
                }
            }
            R.id.itemViewMyAboutUs -> {
                // 关于我们
                val intent = Intent(requireActivity(), AboutUsActivity::class.java)
                startActivity(intent)
            }
            R.id.itemViewMyContactService -> {
                // 联系客服
                val intent = Intent(requireActivity(), ContactServiceActivity::class.java)
                startActivity(intent)
            }
            R.id.itemViewMyFeedback -> {
                // 意见反馈
                val intent = Intent(requireActivity(), FeedbackActivity::class.java)
                startActivity(intent)
            }
            // Orders need a logged-in user; otherwise the tap goes to LoginActivity instead.
            R.id.itemViewMyOrder -> {
                context?.let {
                    if (PreferenceUtils.getInstance().isLogin) {
                        startActivity(Intent(requireActivity(), MyOrderActivity::class.java))
                    } else {
                        startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    }
                }
            }
            // The page address is passed to WebViewActivity under the "webViewUrl" extra; the
            // privacy item below does the same with a different page.
            R.id.itemViewMyYhxy -> {
                // 用户协议
                context?.let {
                    val intent = Intent(it, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "http://www.questionbank.example/register_yjkgls.html")
                    startActivity(intent)
                }
            }
            R.id.itemViewMyYszc -> {
                // 隐私政策
                context?.let {
                    val intent = Intent(it, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "http://www.questionbank.example/yszc_yjkgls.html")
                    startActivity(intent)
                }
            }
            R.id.itemViewMyCloseAccount -> {
                // 注销账号
                context?.let {
                    showCloseAccountDialog(it)
                }
            }
            R.id.itemViewSynchronized -> {
                synchronizedData()
            }
            // Same login gate as the orders item, which opens LoginActivity when logged out.
            R.id.itemViewUpdatePwd -> {
                // 更改密码
                context?.let {
                    if (PreferenceUtils.getInstance().isLogin) {
                        startActivity(Intent(requireActivity(), UpdatePasswordActivity::class.java))
                    } else {
                        startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    }
                }
            }
            R.id.itemViewMyVipCenter -> {
                context?.let {
                    startActivity(Intent(it, MemberCenterActivity::class.java))
                }
            }
        }
    }

    /**
     * Runs on a plain thread, calling the record, error-record and mock-question DAOs in that
     * order. The Completable from the third call is subscribed on io with results on the main
     * thread. Completion only logs and errors only print a stack trace, so the screen shows no
     * result either way.
     */
    private fun removeRecord() {
        Thread {
            BusinessDatabase.getInstance(context).recordsDao.removeAllRecord()
            BusinessDatabase.getInstance(context).errorRecordDao.removeAllRecord()
            BusinessDatabase.getInstance(context).mkQuestionDao.removeAllMkQuestion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        LogUtils.logInfo("========清除记录完成=======")
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
        }.start()
    }


    /**
     * 同步数据
     */
    private fun synchronizedData() {
        // The databases directory is the parent of filesDir plus "/databases/", the same path the
        // download writes into; the listing below only logs each file's name and size.
        val dataBasePath: String =
            QuestionApplication.globalContext.filesDir.parentFile.path + "/databases/"
        val dir = File(dataBasePath)
        if (dir.exists() && dir.isDirectory) {
            val dbs = dir.listFiles()
            if (dbs != null) {
                for (db in dbs) {
                    LogUtils.logInfo("${db.name} == ${db.length()}")
                }
            }
        } else {
            println("目录不存在或不是一个目录")
        }

        // The positive button uploads the local file and the negative one downloads the server
        // copy, so the two directions are never chosen together from this dialog.
        context?.let {
            AlertDialog.Builder(it).setTitle("同步数据")
                .setMessage("请选择同步数据的方式？")
                .setPositiveButton("上传云端") { dialog, _ ->
                    uploadUserData()
                    dialog.dismiss()
                }
                .setNegativeButton("云端下载") { dialog, _ ->
                    downloadData()
                    dialog.dismiss()
                }
                .create().show()
        }
    }

    /**
     * 下载数据库文件
     */
    private fun downloadData() {
        // The progress dialog is not cancelable, so the user cannot leave it while the database is
        // closed; only a finished download or a failure dismisses it.
        context?.let {
            //弹框
            //1.创建Builder
            val builder = AlertDialog.Builder(it)
            //2.获得view对象
            val inflate = View.inflate(it, R.layout.dialog_download_msg, null)
            inflate.findViewById<TextView>(R.id.tvUpdateDete).text = "云端数据下载"
            inflate.findViewById<TextView>(R.id.tvUpdateMsg).text = "从云端同步做题记录到本地"
            val pbDownload = inflate.findViewById<ProgressBar>(R.id.pbDownload)
            val tvDownloadNum = inflate.findViewById<TextView>(R.id.tvDownloadNum)
            //3.将view添加到builder中
            val downloadDialog = builder.setView(inflate)
                //点击外部不可消失
                .setCancelable(false).show()
            val dataBasePath: String =
                QuestionApplication.globalContext.filesDir.parentFile.path + "/databases/"
            // Bound to the main looper so the download thread can update views through messages.
            // arg1 is a percentage, for example arg1 = 45 sets the bar to 45 and the label to
            // "45%". what == 2 marks the finished replacement, which reopens the database and
            // closes the dialog.
            val downloadHandler: Handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // 更新下载进度
                    pbDownload.progress = msg.arg1
                    tvDownloadNum.text = "${msg.arg1}%"
                    if (msg.what == 2) { // 文件已完整替换
                        LogUtils.logInfo("========下载完成===${dataBasePath}====")
                        // 下载完成后重新打开数据库
                        BusinessDatabase.openDatabase(it)
                        downloadDialog.dismiss()
                    }
                }
            }
            // 下载文件前先关闭数据库连接
            BusinessDatabase.closeDatabase()
            Thread {
                try {
                    // The remote name is userId plus "yjkglsnurseBusiness.db", the same name
                    // uploadUserData sends. It is saved locally as "yjkgls_business.db", the file
                    // the upload reads, so both directions address the same pair of files.
                    DownloadUtils().download(
                        NetworkRequestUtils.serverUrl("http://res.questionbank.example/") + "files/usersync/${PreferenceUtils.getInstance().userId}yjkglsnurseBusiness.db",
                        dataBasePath,
                        "yjkgls_business.db",
                        downloadHandler
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                    // 下载失败时重新打开数据库，关闭弹框并提示
                    downloadHandler.post {
                        BusinessDatabase.openDatabase(it)
                        downloadDialog.dismiss()
                        toast("下载失败")
                    }
                }
            }.start()
        }
    }

    /**
     * 备份文件到服务器，将做题记录保存到云服务器
     */
    private fun uploadUserData() {
        //首先关闭数据库连接
        LogUtils.logInfo("========开始备份数据库=======")
        // Closes the database so the file on disk is complete before it is read for upload; it
        // stays closed until a callback below reopens it.
        backupDatabase()
        LogUtils.logInfo("========备份完成=======")
        //调用上传的接口
        val filesDir = requireContext().filesDir
        val packageFile = filesDir.parentFile
        val packagePath = packageFile.path
        val databaseDirFile = File("$packagePath/databases")
        // mkdir creates just this one level, which is enough because the parent data directory
        // exists alongside filesDir.
        if (!databaseDirFile.exists()) {
            databaseDirFile.mkdir()
        }
        val databaseFile = File(databaseDirFile.path + "/" + "yjkgls_business.db")
        // The server-side name joins the user id and a fixed suffix, so user id "1001" gives
        // "1001yjkglsnurseBusiness.db". The multipart part itself keeps the local file name.
        val fileName = PreferenceUtils.getInstance().userId + "yjkglsnurseBusiness.db"
        LogUtils.logInfo("========开始上传===${fileName}====")
        // The whole database file is sent as the body of a multipart part named "file".
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), databaseFile)
        val body = MultipartBody.Part.createFormData("file", databaseFile.name, requestBody)
        // The request is asynchronous: uploadUserData returns while the database is still closed,
        // and the two callbacks below reopen it.
        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .uploadUserDBFile("yjkgls", PreferenceUtils.getInstance().userId, fileName, body)
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    LogUtils.logInfo("========data=======" + data)
                    // Reopened on success and again in onFail, so every finished request restores
                    // the connection closed at 336.
                    BusinessDatabase.openDatabase(context)
                    toast("上传完成")
                }

                override fun onFail(e: HandleHttpException.ResponseException) {
                    // 上传失败时重新打开数据库
                    BusinessDatabase.openDatabase(context)
                }
            }))

    }

    /**
     * Only closes the database; an IOException is printed and swallowed, so the upload goes ahead
     * either way.
     */
    private fun backupDatabase() {
        try {
            BusinessDatabase.closeDatabase()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 注销账号
     */
    private fun showCloseAccountDialog(c: Context) {
        // The account is deleted only after this confirm button, which calls closeAccount.
        AlertDialog.Builder(c).setTitle("您确定要注销此账号吗？")
            .setMessage("你的账号注销申请将在5个工作日内完成删除操作，注销后数据将无法恢复！")
            .setPositiveButton("确定") { dialog, _ ->
                closeAccount()
                dialog.dismiss()
            }
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    /**
     * Local login state is cleared and the header restyled before the deletion request is sent.
     * Its result does not change the screen: success shows a toast and failure does nothing, so
     * the user stays logged out locally in both cases.
     */
    private fun closeAccount() {

        PreferenceUtils.getInstance().isLogin = false
        PreferenceUtils.getInstance().userName = ""
        PreferenceUtils.getInstance().loginUserId = ""
        PreferenceUtils.getInstance().isVip = false
        PreferenceUtils.getInstance().vipDueDateStr = ""
        binding.tvTabMyRemindText.text = "您好，欢迎来到健康管理师题库"
        setStyleByLoginStatus()
        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .deleteAccount()
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    LogUtils.logInfo("========申请成功=======" + data)
                    toast("注销申请提交成功")
                }

                override fun onFail(e: HandleHttpException.ResponseException) {

                }
            }))
    }

    /**
     * Opens LoginActivity only when logged out; tapping the header while logged in does nothing.
     */
    private fun login() {
        if (!PreferenceUtils.getInstance().isLogin) {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
        }
    }

    /**
     * Called through LoginSingleton after initData registered this fragment. setStyleByLoginStatus
     * runs next and sets the name text again from preferences, so what shows depends on isLogin
     * and userName at that moment.
     */
    override fun onLoginSuccess(user: UserBean) {
        binding.tvTabMyUserName.text = user.phone
        setStyleByLoginStatus()
    }

    /**
     * Re-running initData here refreshes the header after returning from the login, member or
     * password screens.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with setLoginCallback in initData so LoginSingleton stops calling back into this
        // destroyed fragment.
        LoginSingleton.getInstance().destroy(this)
    }

    /**
     * 二级科目修改了
     */
    private var currentKeMuCode: String = ""
    /**
     * A null subject is ignored. Otherwise the code is kept in currentKeMuCode and saved as the
     * default type, and the name is stored after AESUtils.decode is applied to typeDesc.
     */
    override fun onSecondKeMuChanged(keMuBean: KeMuBean?) {
        keMuBean?.let {
            currentKeMuCode = it.typeCode
            PreferenceUtils.getInstance().defaultTypeCode = keMuBean.typeCode
            PreferenceUtils.getInstance().defaultTypeName = AESUtils.decode(keMuBean.typeDesc)
        }
    }

}
