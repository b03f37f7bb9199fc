/*
 * Shows a consent dialog on first launch and, once consent is stored, moves to MainActivity after
 * a one-second delay. On first start, initData builds a styled copy of the consent text in which
 * the user agreement and privacy policy titles are red and open WebViewActivity with the matching
 * page. The dialog's confirm button stores the consent flag and starts the delayed jump. Its
 * cancel button ends the process. onResume handles later launches: when the flag is already
 * cleared, it goes straight to the main page.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.common.widgets.dialog.CustomDialog
import com.syrovik.question.jiankangguanlishi.databinding.ActivityWelcomeBinding
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import kotlin.system.exitProcess

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {

    override fun setLayoutViewBinding(): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }

    /**
     * Assigned at the end of the builder chain below. The click lambdas read it, which works
     * because they only run after create() has returned and the dialog is shown.
     */
    private lateinit var dialog:CustomDialog
    override fun initData() {
        if (PreferenceUtils.getInstance().isFirstStartApp()) {
            // The same string feeds both the dialog's plain text and the spannable, so the indices
            // found below line up with what the TextView shows.
            val content =
                "感谢您对我们一直以来的信任！\n" +
                        "为了更好的为您提供服务，我们会收集、使用您必要的个人信息；\n" +
                        "在使用我们的产品前，请您仔细阅读并同意《隐私政策》和《用户协议》，我们将忠实履行协议条款，为您提供更优质的服务体验。"
            val spannableString = SpannableStringBuilder(content)
            //《用户协议》
            val userAgreementIndex = content.indexOf("《用户协议》")
            // The text holds each title once, so each indexOf/lastIndexOf pair is equal and the
            // "first" and "last" spans cover the same range. If a title were missing, the index
            // would be -1 and setSpan would throw.
            val userAgreementLastIndex = content.lastIndexOf("《用户协议》")
            //《隐私政策》
            val privacyIndex = content.indexOf("《隐私政策》")
            val privacyLastIndex = content.lastIndexOf("《隐私政策》")

            //给特定文本设置颜色
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                userAgreementIndex,
                userAgreementIndex + "《用户协议》".length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            //给特定文本设置颜色
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                userAgreementLastIndex,
                userAgreementLastIndex + "《用户协议》".length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            //给特定文本设置点击事件
            spannableString.setSpan(object : ClickableSpan() {
                // Replaces the default link look, which would be the link colour with an
                // underline, so the clickable titles match the red foreground spans.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FE3E4F") //设置文字颜色
                    ds.isUnderlineText = false //去除下划线
                }

                // Opens WebViewActivity with the user agreement page under the "webViewUrl" extra.
                // This activity is not finished, so Back returns to the still-open dialog.
                override fun onClick(widget: View) {
                    //用户协议
                    val intent = Intent(
                        this@WelcomeActivity,
                        WebViewActivity::class.java
                    )
                    intent.putExtra(
                        "webViewUrl",
                        "http://www.app-docs.example/register_yjkgls.html"
                    )
                    startActivity(intent)
                }
            }, userAgreementIndex, userAgreementIndex + "《用户协议》".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            //给特定文本设置点击事件
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FE3E4F") //设置文字颜色
                    ds.isUnderlineText = false //去除下划线
                }

                override fun onClick(widget: View) {
                    //用户协议
                    val intent = Intent(
                        this@WelcomeActivity,
                        WebViewActivity::class.java
                    )
                    intent.putExtra(
                        "webViewUrl",
                        "http://www.app-docs.example/register_yjkgls.html"
                    )
                    startActivity(intent)
                }
            }, userAgreementLastIndex, userAgreementLastIndex + "《用户协议》".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            //给特定文本设置颜色
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                privacyIndex,
                privacyIndex + "《隐私政策》".length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            //给特定文本设置颜色
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                privacyLastIndex,
                privacyLastIndex + "《隐私政策》".length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            //给特定文本设置点击事件
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FE3E4F") //设置文字颜色
                    ds.isUnderlineText = false //去除下划线
                }

                // Opens the privacy policy page the same way; both privacy spans use this page.
                override fun onClick(widget: View) {
                    //隐私政策
                    val intent = Intent(
                        this@WelcomeActivity,
                        WebViewActivity::class.java
                    )
                    intent.putExtra(
                        "webViewUrl",
                        "http://www.app-docs.example/yszc_yjkgls.html"
                    )
                    startActivity(intent)
                }
            }, privacyIndex, privacyIndex + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            //给特定文本设置点击事件
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FE3E4F") //设置文字颜色
                    ds.isUnderlineText = false //去除下划线
                }

                override fun onClick(widget: View) {
                    //隐私政策
                    val intent = Intent(
                        this@WelcomeActivity,
                        WebViewActivity::class.java
                    )
                    intent.putExtra(
                        "webViewUrl",
                        "http://www.app-docs.example/yszc_yjkgls.html"
                    )
                    startActivity(intent)
                }
            }, privacyLastIndex, privacyLastIndex + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            // Confirm first dismisses, then persists the flag so later launches skip the dialog,
            // then starts the delayed jump. Cancel leaves the flag set, so the dialog comes back
            // on the next launch. setCancelable(false) stops Back and outside taps from closing
            // the dialog without a choice.
            dialog = CustomDialog.Builder(this).setContentView(R.layout.dialog_first_start_app)
                .setOnClickListener(R.id.tvDialogSure) {
                    dialog.dismiss()
                    PreferenceUtils.getInstance().setFirstStartApp(false)
                    skipToMainPage()
                }
                .setOnClickListener(R.id.tvDialogCancel){
                    dialog.dismiss()
                    exitProcess(0)
                }
                .setCancelable(false)
                .setText(R.id.tvDialogContent,content)
                .setText(R.id.tvDialogTitle,"欢迎使用")
                .create()
            dialog.show()
            // The plain text set in the builder is replaced here by the spannable right after
            // show().
            val textView = dialog.getView<TextView>(R.id.tvDialogContent)
            textView.text = spannableString // 展示带链接的隐私协议
            textView.movementMethod = LinkMovementMethod.getInstance() //否则点击无反应
            textView.highlightColor = 0 // 去除点击后的高亮
        }
    }

    /**
     * Posts to the main looper, so the redirect runs on the UI thread 1000 ms later. finish()
     * removes the welcome screen, so Back from MainActivity does not return here.
     */
    private fun skipToMainPage() {
        //延迟1秒跳转到主页面
        Handler(mainLooper).postDelayed({
                startActivity(Intent(this,MainActivity::class.java))
                finish()
        }, 1000)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. On first start the flag is still true, so nothing happens and the
        // dialog drives the flow; on later starts this goes straight to the main page.
        if (!PreferenceUtils.getInstance().isFirstStartApp()) {
            // 直接跳转
            skipToMainPage()
        }
    }

}
