package com.syrovik.question.jiankangguanlishi.network.api;

import com.syrovik.question.jiankangguanlishi.network.entity.BannerBean;
import com.syrovik.question.jiankangguanlishi.network.entity.CommonBean;
import com.syrovik.question.jiankangguanlishi.network.entity.KeMuCourseBean;
import com.syrovik.question.jiankangguanlishi.network.entity.MyCourseBean;
import com.syrovik.question.jiankangguanlishi.network.entity.OrderBean;
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean;
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 服务器接口（token、appCode、versionNo 由 RequestInterceptor 统一加在请求头里）
 */
public interface APIService {

    /**
     * 通用配置：关于我们、联系客服、题库更新、会员选项
     */
    @GET("getCommonData")
    Observable<BaseBean<CommonBean>> getCommonData(@Query("appCode") String appCode, @Query("versionNo") String versionNo);

    /**
     * 首页轮播图
     */
    @GET("getBanner")
    Observable<BaseBean<List<BannerBean>>> getBanner(@Query("typeCode") String typeCode);

    /**
     * 意见反馈 / 试题纠错（调用处分别传 Map<String, Any> 和 Map<String, String>，所以用原始类型 Map）
     */
    @POST("feedback")
    Observable<BaseBean<UserBean>> feedback(@Body Map map);

    /**
     * 游客登录
     */
    @POST("loginByVisitor")
    Observable<BaseBean<UserBean>> loginByVisitor(@Body Map<String, String> map);

    /**
     * 登录
     */
    @POST("login")
    Observable<BaseBean<UserBean>> login(@Body Map<String, Object> map);

    /**
     * 注册
     */
    @POST("register")
    Observable<BaseBean<UserBean>> register(@Body Map<String, String> map);

    /**
     * 获取当前登录用户信息
     */
    @GET("findById")
    Observable<BaseBean<UserBean>> findById();

    /**
     * 修改密码
     */
    @POST("updatePasswordById")
    Observable<BaseBean<UserBean>> updatePasswordById(@Body Map<String, String> map);

    /**
     * 上传做题记录数据库
     */
    @Multipart
    @POST("uploadUserDBFile")
    Observable<ResponseBody> uploadUserDBFile(@Query("appCode") String appCode, @Query("userId") String userId,
                                              @Query("fileName") String fileName, @Part MultipartBody.Part file);

    /**
     * 注销账号
     */
    @POST("deleteAccount")
    Observable<ResponseBody> deleteAccount();

    /**
     * 订单列表 -1全部 0待支付 1已支付
     */
    @GET("getOrderList")
    Observable<ResponseBody> getOrderList(@Query("status") String status);

    /**
     * 取消订单
     */
    @POST("cancelOrder")
    Observable<ResponseBody> cancelOrder(@Query("orderNo") String orderNo);

    /**
     * 微信支付参数
     */
    @POST("performWXPayment")
    Observable<ResponseBody> performWXPayment(@Query("orderNo") String orderNo, @Query("appCode") String appCode,
                                              @Query("versionNo") String versionNo);

    /**
     * 支付宝支付参数
     */
    @POST("performAliPayment")
    Observable<ResponseBody> performAliPayment(@Body Map<String, String> map);

    /**
     * 我的课程
     */
    @GET("getMyCourses")
    Observable<BaseBean<List<MyCourseBean>>> getMyCourses();

    /**
     * 课程详情
     */
    @GET("getCourseDetailById")
    Observable<BaseBean<List<KeMuCourseBean>>> getCourseDetailById(@Query("classParentId") String classParentId);

    /**
     * 生成订单
     */
    @POST("generateOrder")
    Observable<BaseBean<OrderBean>> generateOrder(@Body Map<String, Object> map);
}
