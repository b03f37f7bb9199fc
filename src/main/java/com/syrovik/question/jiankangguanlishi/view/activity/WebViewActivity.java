/*
 * Shows a web page whose URL and title arrive as intent extras, and shows an error toast instead
 * of loading when the URL is missing.
 */
package com.syrovik.question.jiankangguanlishi.view.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;

import com.syrovik.question.jiankangguanlishi.databinding.ActivityWebViewBinding;
import com.syrovik.question.jiankangguanlishi.utils.ToastUtilsKt;
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity;

/**
 * @Description 加载Html页面的Webview
 */
public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {
    /**
     * Extra keys that callers use to pass the URL and the title bar text.
     */
    public static final String KEY_WEB_VIEW_URL = "webViewUrl";
    public static final String KEY_WEB_VIEW_TITLE = "webViewTitle";


    @Override
    public ActivityWebViewBinding setLayoutViewBinding() {
        return ActivityWebViewBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra(KEY_WEB_VIEW_URL);

        // A null or empty URL loads nothing and shows a toast, but the title bar is still set up
        // below.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        } else {
            ToastUtilsKt.toast("数据错误");
        }

        String title = getIntent().getStringExtra(KEY_WEB_VIEW_TITLE);
        // A missing title becomes "", so initTitleBar always gets a non-null string.
        title = TextUtils.isEmpty(title) ? "" : title;
        initTitleBar(title,true,false);
    }

    @Override
    public void onBack() {
        super.onBack();
        // The WebView is destroyed after the base back handling and before finish.
        binding.webView.destroy();
        finish();
    }
}
