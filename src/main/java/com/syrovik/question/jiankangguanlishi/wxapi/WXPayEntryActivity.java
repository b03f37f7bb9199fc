/*
 * Receives the payment result that the WeChat SDK delivers to this activity, shows it in a toast
 * and closes. onCreate and onNewIntent both hand the current intent to handleIntent, which calls
 * back onResp. On success, the user's VIP status is fetched from the server and saved in
 * preferences, and the main screen is started.
 */
package com.syrovik.question.jiankangguanlishi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.api.APIService;
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver;
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean;
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean;
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.utils.ToastUtilsKt;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API instance is built with the app id string, and handleIntent needs it, so
        // onNewIntent depends on onCreate having run.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result when the activity is reused
        // instead of recreated.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The codes follow the SDK's BaseResp.ErrCode values: 0 is success, -1 is a general
        // failure and -2 is a user cancel. Any other code shows no toast and leaves the activity
        // open.
        switch (baseResp.errCode) {
            case 0:
                ToastUtilsKt.toast("支付成功");
                // The request is asynchronous, so it is only started here, and its result reaches
                // preferences after the activity has finished.
                loadUserInfo();
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case -1:
                ToastUtilsKt.toast("支付失败");
                finish();
                break;
            case -2:
                ToastUtilsKt.toast("您已取消支付");
                finish();
                break;
        }
    }

    private void loadUserInfo() {
        NetworkRequestUtils.getInstance().getService(APIService.class)
                .findById().compose(NetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<BaseBean<UserBean>>() {
            @Override
            public void onSuccess(BaseBean<UserBean> data) {
                // Only the VIP flag and due date are copied from the response; a failed request
                // leaves the stored values as they were.
                PreferenceUtils.getInstance().setVip(data.getData().isVip());
                PreferenceUtils.getInstance().setVipDueDateStr(data.getData().getVipDueDateStr());
            }

            @Override
            public void onFail(HandleHttpException.ResponseException e) {

            }
        }));
    }
}
