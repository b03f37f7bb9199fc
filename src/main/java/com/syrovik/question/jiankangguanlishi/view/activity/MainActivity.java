/*
 * Hosts the two-tab home screen and keeps the chosen second-level KeMu consistent across
 * preferences, the local SQLite category tables and the two tab fragments. initData builds the
 * pager and tabs first, so the listener fields point at real fragments. It then logs in as a
 * visitor or refreshes the existing user, and loads the default KeMu from the database or opens
 * ChooseKeMuActivity. Last, it asks the server whether a newer question bank exists. KeMu changes
 * from either result launcher, the popup helper or the database all end in setKeMuChanged. A newer
 * bank is downloaded on a worker thread, reported through a Handler, unzipped into the databases
 * directory and applied by restarting the process.
 */
package com.syrovik.question.jiankangguanlishi.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.QuestionApplication;
import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils;
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.AppDataBaseDao;
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.KeMuDataBaseDao;
import com.syrovik.question.jiankangguanlishi.databinding.ActivityMainBinding;
import com.syrovik.question.jiankangguanlishi.entity.KeMuBean;
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.api.APIService;
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver;
import com.syrovik.question.jiankangguanlishi.network.entity.CommonBean;
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean;
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean;
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException;
import com.syrovik.question.jiankangguanlishi.utils.AndroidUtils;
import com.syrovik.question.jiankangguanlishi.utils.ChannelUtils;
import com.syrovik.question.jiankangguanlishi.utils.DownloadUtils;
import com.syrovik.question.jiankangguanlishi.utils.LogUtils;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.utils.ResourceUtils;
import com.syrovik.question.jiankangguanlishi.utils.ToastUtilsKt;
import com.syrovik.question.jiankangguanlishi.utils.ZipUtils;
import com.syrovik.question.jiankangguanlishi.view.adapter.HomeTabPagerAdapter;
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity;
import com.syrovik.question.jiankangguanlishi.view.fragment.TabHomePageFragment;
import com.syrovik.question.jiankangguanlishi.view.fragment.TabMyFragment;
import com.syrovik.question.jiankangguanlishi.view.helper.ChooseKeMuHelper;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 首页Activity
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {


    /**
     * Index order must match both icon arrays and the fragment order in initViewPager, because a
     * tab position indexes all three arrays and is passed straight to the pager.
     */
    private static final String[] tabTitles = {"首页", "我的"};
    private static final int[] tabUnselectedIcons = {R.mipmap.tab_main_home_default, R.mipmap.tab_main_my_default};
    private static final int[] tabSelectedIcons = {R.mipmap.tab_main_home_selected, R.mipmap.tab_main_my_selected};
    private LayoutInflater layoutInflater;
    /**
     * Stays null until it is read from preferences or from a ChooseKeMuActivity result; while it
     * is empty, getSecondCategoryKeMu runs no query.
     */
    private String defaultFirstKeMuTypeCode; // 第一题库类型
    /**
     * Final and mutated in place. The same instance is handed to the popup helper, returned by
     * getSecondKeMuList and sent to ChooseKeMuActivity as the "selectedKeMuList" extra (ArrayList
     * is Serializable).
     */
    private final ArrayList<KeMuBean> secondKeMuList = new ArrayList<>(); // 第二科目类型列表
    /**
     * Stays null until the first KeMu is resolved; it is exposed through getCurrentSecondKeMu for
     * code that missed the setKeMuChanged broadcast.
     */
    private KeMuBean currentSecondKeMu; // 当前第二科目类型
    /**
     * Assigned in initDefaultKeMu and read later by getSecondCategoryKeMu and
     * checkUpdateQuestionBank.
     */
    private SQLiteDatabase database;
    /**
     * These hold fragment instances typed as the interface; setKeMuChanged casts them back to the
     * concrete fragment classes, so they must stay those types.
     */
    private IKeMuChangedListener tabHomePageChangeLister; // 首页fragment 监听器
    private IKeMuChangedListener tabMyChangeLister; // 我的fragment 监听器
    private IKeMuChangedListener tabStudyChangeLister; // 学习fragment 监听器
    /**
     * Created in initKeMuHelper; both result callbacks call resetPopupSelectedIndex on it, so
     * initData must have run before any result arrives.
     */
    private ChooseKeMuHelper keMuHelper;

    /**
     * Receives the result of ChooseKeMuActivity, opened on first run or from "more". Only
     * RESULT_OK with a non-empty list changes state: the popup list is replaced, firstTypeCode is
     * stored (possibly null here), and the helper's popup selection is reset. It is registered as
     * a field initializer because registerForActivityResult must be called before the activity is
     * started.
     */
    private ActivityResultLauncher<Intent> startChooseKeMuActivity =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        ArrayList<KeMuBean> selectedKeMuList = (ArrayList<KeMuBean>) data.getSerializableExtra("selectedKeMuList");
                        if (selectedKeMuList != null && selectedKeMuList.size() > 0) {
                            secondKeMuList.clear();
                            secondKeMuList.addAll(selectedKeMuList);
                            defaultFirstKeMuTypeCode = data.getStringExtra("firstTypeCode"); // 记录选中的一级科目，供"更多"使用
                            keMuHelper.resetPopupSelectedIndex();

                            // A stored default type code wins over the returned list. If
                            // preferences hold a code, a bean rebuilt from the stored code and
                            // name becomes current, even when it is not in the list. Otherwise the
                            // first selected item becomes current.
                            if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getDefaultTypeCode())) {
                                KeMuBean dBean = new KeMuBean();
                                dBean.setTypeCode(PreferenceUtils.getInstance().getDefaultTypeCode());
                                dBean.setTypeDesc(PreferenceUtils.getInstance().getDefaultTypeName());
                                // 加载首页的科目
                                currentSecondKeMu = dBean;
                                setKeMuChanged(dBean);
                            } else {
                                currentSecondKeMu = selectedKeMuList.get(0);
                                setKeMuChanged(selectedKeMuList.get(0));
                            }
                        }
                    }
                }
            }
        });

    /**
     * Same flow for the switch-first-level path, with one difference: firstTypeCode is turned from
     * null into "" and saved as the default first type code on every OK result, even when the list
     * is empty. A saved "" makes the next initDefaultKeMu open ChooseKeMuActivity again.
     */
    private ActivityResultLauncher<Intent> startSwitchKeMuActivity =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    ArrayList<KeMuBean> selectedKeMuList = (ArrayList<KeMuBean>) data.getSerializableExtra("selectedKeMuList");
                    defaultFirstKeMuTypeCode = data.getStringExtra("firstTypeCode");
                    if (defaultFirstKeMuTypeCode == null) {
                        defaultFirstKeMuTypeCode = "";
                    }

                    PreferenceUtils.getInstance().setDefaultFirstTypeCode(defaultFirstKeMuTypeCode);
                    if (selectedKeMuList != null && selectedKeMuList.size() > 0) {
                        secondKeMuList.clear();
                        secondKeMuList.addAll(selectedKeMuList);
                        keMuHelper.resetPopupSelectedIndex();

                        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getDefaultTypeCode())) {
                            KeMuBean dBean = new KeMuBean();
                            dBean.setTypeCode(PreferenceUtils.getInstance().getDefaultTypeCode());
                            dBean.setTypeDesc(PreferenceUtils.getInstance().getDefaultTypeName());
                            // 加载首页的科目
                            currentSecondKeMu = dBean;
                            setKeMuChanged(dBean);
                        } else {
                            currentSecondKeMu = selectedKeMuList.get(0);
                            setKeMuChanged(selectedKeMuList.get(0));
                        }

                    }
                }
            }
        });

    @Override
    public ActivityMainBinding setLayoutViewBinding() {
        // Cached because initTab reuses it to inflate each tab view, so it must be set before
        // initTab runs.
        layoutInflater = LayoutInflater.from(this);
        return ActivityMainBinding.inflate(layoutInflater);
    }

    @Override
    public void initData() {
        // Makes the app follow the system's light or dark setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Order matters: initViewPager fills the listener fields that setKeMuChanged uses, and
        // initDefaultKeMu assigns database before checkUpdateQuestionBank reads it.
        initViewPager();
        initTab();
        handleLogin();
        initDefaultKeMu();
        initKeMuHelper();
        checkUpdateQuestionBank();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Fetches the logged-in user and refreshes the cached user id (turned into a string by
        // appending ""), the phone as user name, the VIP flag and the VIP due date.
        NetworkRequestUtils.getInstance().getService(APIService.class)
            .findById()
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<BaseBean<UserBean>>() {
                @Override
                public void onSuccess(BaseBean<UserBean> data) {
                    PreferenceUtils.getInstance().setLoginUserId(data.getData().getUserId() + "");
                    PreferenceUtils.getInstance().setUserName(data.getData().getPhone());
                    PreferenceUtils.getInstance().setVip(data.getData().isVip());
                    PreferenceUtils.getInstance().setVipDueDateStr(data.getData().getVipDueDateStr());
                }

                @Override
                public void onFail(HandleHttpException.ResponseException e) {
                    // 网络不通时保留登录状态，只有服务器拒绝token时才清除
                    if (!(e.getCause() instanceof HandleHttpException.ServerException)) {
                        return;
                    }
                    LogUtils.logInfo("*********clear**************");
                    PreferenceUtils.getInstance().setLoginUserId("");
                    PreferenceUtils.getInstance().setLoginToken("");
                    PreferenceUtils.getInstance().setVip(false);
                    PreferenceUtils.getInstance().setVipDueDateStr("");
                    PreferenceUtils.getInstance().setLogin(false);
                    PreferenceUtils.getInstance().setUserName("");
                }
            }));
    }

    /**
     * 默认分类
     */
    private void initDefaultKeMu() {
        // If the database is null nothing happens, and currentSecondKeMu stays null. fromCallable
        // defers the query until subscription; threading is decided by schedulersTransform.
        database = DatabaseUtils.getInstance().getDatabase(this);
        if (database != null) {
            Observable.fromCallable(() -> KeMuDataBaseDao.getInstance().queryKeMuFirstCategory(database))
                .compose(CommonNetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<List<KeMuBean>>() {
                    @Override
                    public void onSuccess(List<KeMuBean> data) {
                        // An empty first-level table does nothing. Otherwise a stored first type
                        // code goes straight to the second-level load. Without one,
                        // ChooseKeMuActivity opens with the current (possibly null) code and the
                        // still-empty list, and its answer arrives in startChooseKeMuActivity.
                        if (data != null && data.size() > 0) {
                            if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getDefaultFirstTypeCode())) {
                                defaultFirstKeMuTypeCode = PreferenceUtils.getInstance().getDefaultFirstTypeCode();
                                getSecondCategoryKeMu();
                            } else {

                                Intent intent = new Intent(MainActivity.this,ChooseKeMuActivity.class);
                                intent.putExtra("firstTypeCode",defaultFirstKeMuTypeCode);
                                intent.putExtra("selectedKeMuList",secondKeMuList);
                                startChooseKeMuActivity.launch(intent);
                            }

                        }
                    }

                    @Override
                    public void onFail(HandleHttpException.ResponseException e) {
                    }
                }));
        }
    }

    /**
     * 获取二级科目列表
     */
    private void getSecondCategoryKeMu() {
        // Loads the second-level KeMu of defaultFirstKeMuTypeCode; a null or empty code skips the
        // query entirely.
        if (!TextUtils.isEmpty(defaultFirstKeMuTypeCode)) {
            Observable.fromCallable(() -> KeMuDataBaseDao.getInstance().queryKeMuSecondCategory(database, defaultFirstKeMuTypeCode))
                .compose(CommonNetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<List<KeMuBean>>() {
                    @Override
                    public void onSuccess(List<KeMuBean> data) {
                        if (data != null && data.size() > 0) {
                            // Only the first row is kept. For example, three rows leave
                            // secondKeMuList holding just the first; more entries come from
                            // ChooseKeMuActivity or from showKeMuPopup.
                            secondKeMuList.clear();
                            secondKeMuList.add(data.get(0));
                            // A stored default type again overrides the first row. In both
                            // branches the chosen code is saved as the cache KeMu code.
                            if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getDefaultTypeCode())) {
                                KeMuBean dBean = new KeMuBean();
                                dBean.setTypeCode(PreferenceUtils.getInstance().getDefaultTypeCode());
                                dBean.setTypeDesc(PreferenceUtils.getInstance().getDefaultTypeName());
                                // 加载首页的科目
                                currentSecondKeMu = dBean;
                                setKeMuChanged(dBean);
                                // 记录缓存的科目
                                PreferenceUtils.getInstance().setCacheKeMuCode(currentSecondKeMu.getTypeCode());

                            } else {
                                currentSecondKeMu = data.get(0);
                                setKeMuChanged(data.get(0));
                                // 记录缓存的科目
                                PreferenceUtils.getInstance().setCacheKeMuCode(currentSecondKeMu.getTypeCode());
                            }
                        }
                    }

                    @Override
                    public void onFail(HandleHttpException.ResponseException e) {

                    }
                }));
        }
    }

    /**
     * 初始化科目选择帮助类
     */
    private void initKeMuHelper() {
        // The anonymous subclass routes the helper's three callbacks back into this activity's
        // launchers and state.
        keMuHelper = new ChooseKeMuHelper(this) {
            @Override
            public void switchFirstKeMu() {
                // Launched without extras, so ChooseKeMuActivity starts with no preselection; the
                // result goes to startSwitchKeMuActivity, which persists the first type code.
                Intent intent = new Intent(MainActivity.this,ChooseKeMuActivity.class);
                startSwitchKeMuActivity.launch(intent);

            }

            @Override
            public void selectedMoreSecondKeMu() {
                Intent intent = new Intent(MainActivity.this,ChooseKeMuActivity.class);
                intent.putExtra("firstTypeCode",defaultFirstKeMuTypeCode);
                intent.putExtra("selectedKeMuList",secondKeMuList);
                startChooseKeMuActivity.launch(intent);
            }

            @Override
            public void switchSecondKeMuSelected(int index) {
                // index is a position in secondKeMuList, the same list passed to
                // keMuHelper.showKeMuPopup, so it must be within that list's bounds.
                currentSecondKeMu = secondKeMuList.get(index);

                KeMuBean dBean = secondKeMuList.get(index);
                setKeMuChanged(dBean);
            }
        };
    }

    /**
     * 设置科目切换
     */
    private void setKeMuChanged(KeMuBean keMuBean) {
        // A bean is delivered only to fragments whose view exists; a fragment without a view gets
        // nothing from this call, and getCurrentSecondKeMu still holds the value for it.
        if (tabHomePageChangeLister != null) {
            if (((TabHomePageFragment) tabHomePageChangeLister).getView() != null) {
                tabHomePageChangeLister.onSecondKeMuChanged(keMuBean);
            }
        }

        if (tabMyChangeLister != null) {
            if (((TabMyFragment) tabMyChangeLister).getView() != null) {
                tabMyChangeLister.onSecondKeMuChanged(keMuBean);
            }
        }

    }

    /**
     * 显示科目选择弹框
     */
    public void showKeMuPopup(View view) {
        // Before showing the popup, the stored default KeMu is appended unless an entry with the
        // same type code exists. For example, list [A] with stored default B becomes [A, B]; with
        // stored default A it is unchanged.
        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getDefaultTypeCode())) {
            KeMuBean dBean = new KeMuBean();
            dBean.setTypeCode(PreferenceUtils.getInstance().getDefaultTypeCode());
            dBean.setTypeDesc(PreferenceUtils.getInstance().getDefaultTypeName());
            boolean isHave = false;
            for (KeMuBean item  : secondKeMuList) {
                if (item.getTypeCode().equals(dBean.getTypeCode())) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                secondKeMuList.add(dBean);
            }
        }
        keMuHelper.showKeMuPopup(view, secondKeMuList);
    }

    public KeMuBean getCurrentSecondKeMu() {
        return currentSecondKeMu;
    }

    /**
     * Returns the live list rather than a copy, so changes by the caller also show up in the
     * popup.
     */
    public List<KeMuBean> getSecondKeMuList() {
        return secondKeMuList;
    }

    /**
     * 处理登录操作
     */
    private void handleLogin() {
        LogUtils.logInfo("userName = " + PreferenceUtils.getInstance().getUserName());
        // An empty cached user name means nobody is logged in, so a visitor login is done;
        // otherwise the user's profile is refreshed.
        if (TextUtils.isEmpty(PreferenceUtils.getInstance().getUserName())) {
            // 未登录, 则调用游客登录接口
            doVisitorLogin();
        } else {
            loadUserInfo();
        }
    }

    /**
     * 游客登录
     */
    private void doVisitorLogin() {
        // Sends the device UUID, a fixed app code and version string, and the channel. On success
        // it stores the visitor id, the visitor flag and the token; a null data body or a failure
        // leaves preferences untouched.
        String sUdid = AndroidUtils.getUUID();
        LogUtils.logInfo("uuid = " + sUdid);
        Map<String, String> param = new HashMap<>();
        param.put("udid", sUdid);
        param.put("appCode", "yjkgls");
        param.put("versionNo", "yjkgls_v1.0.0");
        param.put("channelNo", ChannelUtils.getChannel(this));

        // 调用登录接口
        NetworkRequestUtils.getInstance().getService(APIService.class)
            .loginByVisitor(param)
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<BaseBean<UserBean>>() {
                @Override
                public void onSuccess(BaseBean<UserBean> data) {
                    UserBean userBean = data.getData();
                    if (userBean != null) {
                        PreferenceUtils.getInstance().setVisitorUserId(userBean.getId());
                        PreferenceUtils.getInstance().setVisitorLogin(true);
                        PreferenceUtils.getInstance().setLoginToken(userBean.getToken());
                    }
                }

                @Override
                public void onFail(HandleHttpException.ResponseException e) {

                }
            }));
    }

    /**
     * 设置viewpager
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        tabHomePageChangeLister = new TabHomePageFragment();
        fragmentList.add((Fragment) tabHomePageChangeLister);
        tabMyChangeLister = new TabMyFragment();
        fragmentList.add((Fragment) tabMyChangeLister);
        // After the activity is recreated, the fragment manager already holds restored fragments.
        // This loop points the listener fields at those instances so setKeMuChanged reaches the
        // fragments actually on screen.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) { // 页面重建时显示的是系统恢复的fragment
            if (fragment instanceof TabHomePageFragment) tabHomePageChangeLister = (TabHomePageFragment) fragment;
            if (fragment instanceof TabMyFragment) tabMyChangeLister = (TabMyFragment) fragment;
        }
        HomeTabPagerAdapter adapter = new HomeTabPagerAdapter(this, fragmentList);
        binding.vpMain.setAdapter(adapter);
        // Swiping is off, so only tab clicks change pages. An offscreen limit of 3 keeps both
        // pages attached, so their views exist when setKeMuChanged checks getView.
        binding.vpMain.setUserInputEnabled(false);
        binding.vpMain.setOffscreenPageLimit(3);
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        // Clears any old tabs, then builds one custom tab per title. Index 0 starts with the
        // selected icon and teal text; the others use the unselected icon and the layout's default
        // text color.
        binding.tlMainTab.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = binding.tlMainTab.newTab(); // 创建新的tab
            View tabCustomView = layoutInflater.inflate(R.layout.layout_tab_main_custom_view, tab.view, false);
            ImageView ivIcon = tabCustomView.findViewById(R.id.iv_tabMainCustomView);
            TextView tvTitle = tabCustomView.findViewById(R.id.tv_tabMainCustomView);

            // 根据索引设置相应的图标与标题
            tvTitle.setText(tabTitles[i]);
            if (i == 0) {
                ivIcon.setImageResource(tabSelectedIcons[0]);
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.teal_700));
            } else {
                ivIcon.setImageResource(tabUnselectedIcons[i]);
            }

            tab.setCustomView(tabCustomView); // 将布局添加至tab
            binding.tlMainTab.addTab(tab); // 将tab添加至tablayout
        }

        // 底部导航点击事件
        binding.tlMainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabCustomView = tab.getCustomView();
                if (tabCustomView != null) {
                    int position = tab.getPosition();
                    ImageView ivIcon = tabCustomView.findViewById(R.id.iv_tabMainCustomView);
                    ivIcon.setImageResource(tabSelectedIcons[position]);
                    TextView tvTitle = tabCustomView.findViewById(R.id.tv_tabMainCustomView);
                    tvTitle.setTextColor(ResourceUtils.getColor(R.color.teal_700));
                    tvTitle.setText(tabTitles[position]);
                    binding.vpMain.setCurrentItem(position, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabCustomView = tab.getCustomView();
                if (tabCustomView != null) {
                    int position = tab.getPosition();
                    ImageView ivIcon = tabCustomView.findViewById(R.id.iv_tabMainCustomView);
                    ivIcon.setImageResource(tabUnselectedIcons[position]);
                    TextView tvTitle = tabCustomView.findViewById(R.id.tv_tabMainCustomView);
                    tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_8D8C8F));
                    tvTitle.setText(tabTitles[position]);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 检查题库更新
     */
    private void checkUpdateQuestionBank() {
        // Requests the common data for the fixed app code and the current request version.
        Observable<BaseBean<CommonBean>> observable = CommonNetworkRequestUtils.getInstance().getService(APIService.class)
            .getCommonData("yjkgls",
                CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().getVersion());
        observable
            .compose(CommonNetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<BaseBean<CommonBean>>() {
                @Override
                public void onSuccess(BaseBean<CommonBean> data) {
                    CommonBean versionBean = data.getData();
                    // 比对服务器与本地题库的更新日期，不一致则提示下载
                    String localUpdateTime = AppDataBaseDao.getInstance().getLocationAppVersion(database).getUpdateTime();
                    if (!versionBean.getUpdateTime().equals(localUpdateTime)) {
                        if (versionBean.getDbAddress().length() > 0) {
                            showUpdateQuestionBankDialog(versionBean);
                        }
                    }
                }

                @Override
                public void onFail(HandleHttpException.ResponseException e) {

                }
            }));
    }

    /**
     * The dialog is not cancelable. Cancel only dismisses it; download opens the progress dialog
     * first and then dismisses this one.
     */
    private void showUpdateQuestionBankDialog(CommonBean versionBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_update_msg, null);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvDownload = view.findViewById(R.id.tvDownload);
        Dialog dialog = builder.setView(view).setCancelable(false).show();


        tvCancel.setOnClickListener(v->{
            dialog.dismiss();
        });

        tvDownload.setOnClickListener(v->{
            showDownload(versionBean);
            dialog.dismiss();
        });

    }

    /**
     * Downloads the zip on a new thread. A Handler created on the calling thread handles the
     * message codes: 1 carries the progress percent in obj, 2 means the download finished and
     * starts the unzip, and 3 means the unzip finished and restarts the app.
     */
    public void showDownload(CommonBean versionBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_download_msg, null);
        TextView tvUpdateTime = view.findViewById(R.id.tvUpdateDete);
        TextView tvUpdateMsg = view.findViewById(R.id.tvUpdateMsg);
        ProgressBar pbDownload = view.findViewById(R.id.pbDownload);
        TextView tvDownloadNum = view.findViewById(R.id.tvDownloadNum);
        tvUpdateTime.setText("题库更新日期："+versionBean.getUpdateTime());
        tvUpdateMsg.setText(versionBean.getUpdateContent());
        Dialog downloadDialog = builder.setView(view).setCancelable(false).show();
        // 初始化下载目录
        String dbDownloadDir =QuestionApplication.globalContext.getFilesDir().getParentFile().getPath()+"/databases/";

        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    // 更新进度
                    case 1: {
                        // obj is parsed through toString, so an Integer or a String both work. For
                        // example, 42 sets the bar to 42 and the text to "已下载42%".
                        int progress =Integer.parseInt(msg.obj.toString());
                        // 进度更新进度条
                        pbDownload.setProgress(progress);
                        tvDownloadNum.setText("已下载"  +progress+"%");
                        break;
                    }

                    // 下载完
                    case 2: {
                        tvDownloadNum.setText("下载完成，执行解压");

                        String strPath =dbDownloadDir+"yjkgls.zip";
                        try {
                            // The handler itself is passed to the unzip call. An exception
                            // dismisses the dialog and shows a toast; otherwise the dialog stays
                            // open until code 3 arrives.
                            ZipUtils.UnZipFolder(strPath,dbDownloadDir,this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            downloadDialog.dismiss();
                            ToastUtilsKt.toast("题库解压失败");
                        }
                        break;
                    }

                    // 解压完成
                    case 3: {
                        // 退出应用重新加载
                        Intent intent = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplication().startActivity(intent);

                        }
                        PreferenceUtils.getInstance().setDefaultTypeCode("");
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);

                        break;
                    }
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An IOException is posted back through the handler, because the dialog and
                    // the toast must be touched on the thread that created them.
                    new DownloadUtils().download(versionBean.getDbAddress(), dbDownloadDir,"yjkgls.zip", handler);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(() -> {
                        downloadDialog.dismiss();
                        ToastUtilsKt.toast("题库下载失败");
                    });
                }
            }
        }).start();
    }
    /**
     * 按返回键时回到桌面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back sends the user to the home screen instead of finishing, so this activity and its
        // state stay in place; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * fragment切换监听器
     */
    public interface IKeMuChangedListener {

        /**
         * 二级分类切换
         */
        void onSecondKeMuChanged(KeMuBean keMuBean);

    }
}
