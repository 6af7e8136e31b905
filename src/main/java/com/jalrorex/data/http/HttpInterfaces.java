/*
 * Declares the Retrofit service interfaces, grouped by feature as nested interfaces, that a
 * Retrofit instance turns into client proxies through create(); each method describes one HTTP
 * request and the type its response is decoded into. Paths without a scheme are resolved against
 * the Retrofit base URL, while absolute URLs in annotations and @Url arguments bypass it, so one
 * proxy can reach several hosts. Most methods take a caller-built RequestBody or a query map and
 * return an rx Observable, which needs an RxJava call adapter and sends its request only when
 * subscribed. BaseBean, BaseRespond and BusQueryBaseRespond wrap the payload for the different
 * backends.
 */
package com.jalrorex.data.http;

import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.BaseRespond;
import com.jalrorex.data.bean.advert.AdvertControl;
import com.jalrorex.data.bean.advert.H5Share;
import com.jalrorex.data.bean.advertnew.CallPhoneBean;
import com.jalrorex.data.bean.advertnew.ConsultResultBean;
import com.jalrorex.data.bean.advertnew.HelpListBean;
import com.jalrorex.data.bean.advertnew.HomeAdvertBean;
import com.jalrorex.data.bean.advertnew.ImageConfigBean;
import com.jalrorex.data.bean.advertnew.LineAdvertBean;
import com.jalrorex.data.bean.advertnew.MerchantsBean;
import com.jalrorex.data.bean.advertnew.MessageBean;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.jalrorex.data.bean.advertnew.StartPageAdvertType;
import com.jalrorex.data.bean.advertnew.StationOfLineAdvertBean;
import com.jalrorex.data.bean.collect.BuyHistoryCollectBean;
import com.jalrorex.data.bean.collect.FocusCollectBean;
import com.jalrorex.data.bean.collect.JoinBaoMingBean;
import com.jalrorex.data.bean.home.MainTopBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.QueryLineBean;
import com.jalrorex.data.bean.home.TrimMapDetailBean;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.bean.home.baoming.BaoMingDetailBean;
import com.jalrorex.data.bean.home.company.ComCalendarBean;
import com.jalrorex.data.bean.home.company.CompanyLinesBean;
import com.jalrorex.data.bean.home.company.ServicePhoneComBean;
import com.jalrorex.data.bean.home.company.TravelAsqBean;
import com.jalrorex.data.bean.home.company.TrimQueryLineBean;
import com.jalrorex.data.bean.home.lamai.LamaiCreateOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiMainBean;
import com.jalrorex.data.bean.home.lamai.LamaiOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiOrderListBean;
import com.jalrorex.data.bean.home.lamai.LamaiServicePhone;
import com.jalrorex.data.bean.home.other.hot.HotPointBean;
import com.jalrorex.data.bean.home.other.sponsor.SponsorSearchBean;
import com.jalrorex.data.bean.home.school.QQAndPhoneBean;
import com.jalrorex.data.bean.home.school.SchoolListByHotPointBean;
import com.jalrorex.data.bean.home.special.LinsListBean;
import com.jalrorex.data.bean.home.special.OrderBean;
import com.jalrorex.data.bean.home.special.SpecialLineBean;
import com.jalrorex.data.bean.home.special.SpecialListByHotPointBean;
import com.jalrorex.data.bean.home.special.buy.SchoolBuyMapBean;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;
import com.jalrorex.data.bean.line.LineDetail;
import com.jalrorex.data.bean.my.InformBean;
import com.jalrorex.data.bean.my.LoginBean;
import com.jalrorex.data.bean.my.MyHelpBean;
import com.jalrorex.data.bean.my.MyHelpContentBean;
import com.jalrorex.data.bean.my.MyServicePhoneBean;
import com.jalrorex.data.bean.my.VersionBean;
import com.jalrorex.data.bean.my.order.CompanyHistoryBean;
import com.jalrorex.data.bean.my.order.OrderListBean;
import com.jalrorex.data.bean.my.order.PayMoreBean;
import com.jalrorex.data.bean.my.order.RefundBean;
import com.jalrorex.data.bean.nearbysearch.BusQueryBaseRespond;
import com.jalrorex.data.bean.normal.LineDetailBean;
import com.jalrorex.data.bean.normal.NearLineBean;
import com.jalrorex.data.bean.normal.NearStationBean;
import com.jalrorex.data.bean.query.QueryListBean;
import com.jalrorex.data.bean.query.SearchAllBean;
import com.jalrorex.data.bean.query.SpecialQueryBean;
import com.jalrorex.data.bean.ride.CarLocationBean;
import com.jalrorex.data.bean.ride.RidingDetail;
import com.jalrorex.data.bean.trip.TripBean;
import com.jalrorex.data.bean.wayline.LineListBean;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.searchdb.SearchLineHistoryBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Holder class only: it has no members of its own, and the nested interfaces are what callers pass
 * to create(). Interfaces nested in a class are implicitly static, so each can be used without an
 * HttpInterfaces instance.
 */
public class HttpInterfaces {
    /**
     * 版本更新接口
     */
    public interface CheckVersion {
        /**
         * This path has no leading slash, so it is appended under the base URL's path rather than
         * replacing it; the version query travels entirely in the body and the answer is decoded
         * as BaseBean<VersionBean>.
         */
        @POST("other/f/zxVersion/maxVersion")
        Observable<BaseBean<VersionBean>> checkVersion(@Body RequestBody object);

        @GET
        Call<ResponseBody> getFile(@Url String fileUrl);
    }

    public interface getTopKey {

        /**
         * The response is decoded straight into MainTopBean with no BaseBean or BaseRespond
         * wrapper, so the converter must find its fields at the top level of the reply.
         */
        @GET
        Observable<MainTopBean> getKey(@Url String url);
    }

    /**
     * 二维码乘车量统计
     */
    public interface qrcodeCount {
        /**
         * Posts one count record per call; the reply is only a BaseBean wrapping a String.
         */
        @POST("other/f/zxCitizenCardClickRecord/save")
        Observable<BaseBean<String>> uploadCount(@Body RequestBody object);
    }

    /**
     * 搜索接口
     */
    public interface query {
        @POST("http://realtime.citybus.example/m/zxXqLineStationInfo/findLineAndStationInfo")
        Observable<BaseRespond<SearchAllBean>> searchAll(@QueryMap Map<String, String> map);

        /**
         * Overloaded with the next method: a Map argument selects this query-string form, which
         * returns a list, and a RequestBody selects the body form, which returns a single
         * LineListBean. Object values are turned into text by Retrofit's string conversion, so an
         * Integer 12 is sent as the parameter value 12.
         */
        @POST("http://realtime.citybus.example/m/zxXqLineStationInfo/findLineStationByStationName")
        Observable<BaseRespond<List<LineListBean>>> getWayLines(@QueryMap Map<String, Object> map);

        /**
         * Same element type as the overload above but one result instead of a list, and its
         * parameters travel only in the body, since nothing is put in the query string.
         */
        @POST("http://realtime.citybus.example/m/zxXqLineStationInfo/findLineStationByStationId")
        Observable<BaseRespond<LineListBean>> getWayLines(@Body RequestBody object);

        /**
         * Search by station name through query parameters; each list item is decoded as
         * SearchLineHistoryBean.
         */
        @POST("http://realtime.citybus.example/m/zxXqLineStationInfo/findLineInfoByStationName")
        Observable<BaseRespond<List<SearchLineHistoryBean>>> getWayLinesByName(@QueryMap Map<String, Object> map);

        /**
         * No path in the annotation: the caller supplies the whole URL, including any query
         * string, and an empty body is posted. An absolute URL ignores the base URL, a relative
         * one is resolved against it.
         */
        @POST
        Observable<BaseRespond<List<QueryListBean>>> getLineName(@Url String url);

        /**
         * 获取路线详情
         */
        @POST("http://realtime.citybus.example/m/zxXqLineStationInfo/findRunDetailByRouteId")
        Observable<BaseRespond<LineDetailBean>> getLineDetail(@Body RequestBody object);

        /**
         * Same pattern as getLineName, a caller-built URL and an empty POST body, but the result
         * is a list of plain strings rather than beans.
         */
        @POST
        Observable<BaseRespond<List<String>>> getLineStation(@Url String url);

        /**
         * 根据GpsId和站点名称查询线路
         */
        @POST("http://realtime.citybus.example/m/zxXqLineBaseInfo/findLineDetailByGprsId")
        Observable<BaseRespond<List<HistoryLine>>> getLineByGprsId(@Body RequestBody object);

        /**
         * Coordinates travel in the caller's body; the response is a list of NearStationBean.
         */
        @POST("http://realtime.citybus.example/m/zxXqLineStationInfo/findStationByLatLngNew")
        Observable<BaseRespond<List<NearStationBean>>> findStationByLatLng(@Body RequestBody object);

        /**
         * Same body-in, BaseRespond-out pattern as the station lookup above, but decoded into a
         * single NearLineBean instead of a list.
         */
        @POST("http://realtime.citybus.example/m/zxXqLineStationInfo/findRouteListPageByLatLngNew")
        Observable<BaseRespond<NearLineBean>> findLineByLatLng(@Body RequestBody object);

        /**
         * Every method on the nextbus host takes the value for the NBAUD request header as its
         * second argument; Retrofit leaves the header out when that value is null. Their replies
         * use BusQueryBaseRespond<String>, so whatever sits under the type parameter arrives as
         * text, not as a decoded bean.
         */
        @POST("https://nextbus.smarttransit.example/api/nextbus/busquery/nearbyLine")
        Observable<BusQueryBaseRespond<String>> findNearbyLine(@Body RequestBody object, @Header("NBAUD") String NBAUD);

        /**
         * Same header and response shape as findNearbyLine; only the path differs.
         */
        @POST("https://nextbus.smarttransit.example/api/nextbus/busquery/nearbyStation")
        Observable<BusQueryBaseRespond<String>> findNearbyStation(@Body RequestBody object, @Header("NBAUD") String NBAUD);

        /**
         * Line-name lookup on the nextbus host; the body content is defined entirely by the
         * caller.
         */
        @POST("https://nextbus.smarttransit.example/api/nextbus/busquery/lineQuery")
        Observable<BusQueryBaseRespond<String>> findLineName(@Body RequestBody object, @Header("NBAUD") String NBAUD);

        /**
         * Vehicle positions also come back as a String payload; the header argument follows the
         * body argument here as in every call on this host.
         */
        @POST("https://nextbus.smarttransit.example/api/nextbus/busquery/busLocation")
        Observable<BusQueryBaseRespond<String>> getBusLocationDetails(@Body RequestBody object, @Header("NBAUD") String NBAUD);

        /**
         * 获取站点信息
         */
        @POST("https://nextbus.smarttransit.example/api/nextbus/busquery/stationForecast")
        Observable<BusQueryBaseRespond<String>> getStationForecast(@Body RequestBody object, @Header("NBAUD") String NBAUD);

        /**
         * 获取公交车详情
         */
        @POST("https://nextbus.smarttransit.example/api/nextbus/busquery/lineStation")
        Observable<BusQueryBaseRespond<String>> getLineStationDetail(@Body RequestBody object, @Header("NBAUD") String NBAUD);

        /**
         * 首页附近的公交
         */
        @POST("https://nextbus.smarttransit.example/api/nextbus/busquery/homeNearbyLine")
        Observable<BusQueryBaseRespond<String>> findHomeNearbyLine(@Body RequestBody object, @Header("NBAUD") String NBAUD);

        /**
         * 根据站点名称查相关线路
         */
        @POST("https://nextbus.smarttransit.example/api/nextbus/busquery/stationQuery")
        Observable<BusQueryBaseRespond<String>> findStationName(@Body RequestBody object, @Header("NBAUD") String NBAUD);
    }

    /**
     * 新广告接口
     */
    public interface newAdvert{
        /*开屏图*/
        @POST("http://ads.citybus.example/f/zxAdvertiseInfo/listTableOpen")
        Observable<BaseRespond<List<StartAdvertBean>>> getStartAdvert(@Body RequestBody requestBody);

        /*启动类型*/
        @POST("http://ads.citybus.example/f/zxAdvertiseInfo/exposure")
        Observable<StartPageAdvertType> getAdvertType(@Query("appType") int type);

        /*启动页*/
        @POST("http://ads.citybus.example/f/zxAdvertiseInfo/listPageShuff")
        Observable<BaseRespond<List<StartAdvertBean>>> getQueryLineAdvert(@Body RequestBody requestBody);

        /*主页广告*/
        @POST("http://ads.citybus.example/f/zxAdvertiseInfo/list")
        Observable<BaseRespond<HomeAdvertBean>> getHomeAdvert(@Body RequestBody requestBody);

        /*H5广告分享获取*/
        @POST("http://ads.citybus.example/f/zxAdvertiseInfo/detail")
        Observable<BaseRespond<H5Share>> h5ShareDetail(@Query("id") String id);

        /*获取消息中心列表*/
        @POST("http://ads.citybus.example/f/zxOpinion/list")
        Observable<BaseRespond<List<MessageBean>>> getMsgList(@Body RequestBody requestBody);

        /*获取查询中心图片配置*/
        @POST("http://ads.citybus.example/f/zxAdvertiseInfo/listImgConfig")
        Observable<BaseRespond<List<ImageConfigBean>>> getImageConfig(@Body RequestBody requestBody);

        /*查询线路分页滚动广告接口*/
        @POST("http://ads.citybus.example/f/zxAdvertiseInfo/findLineOrStationListClient")
        Observable<BaseRespond<List<LineAdvertBean>>> getLineAndStationAdvert(@Body RequestBody requestBody);

        /*获取经纬度获取商家信息接口*/
        @POST("http://ads.citybus.example/f/zxAdvertiseInfo/findZxCustomerInfoByLngLat")
        Observable<BaseRespond<MerchantsBean>> getMerchantsBeanByLngLat(@Body RequestBody requestBody);

        /*获取站点信息合作商户接口*/
        @POST("http://ads.citybus.example/f/zxAdvertiseInfo/findLineStationListClient")
        Observable<BaseRespond<List<StationOfLineAdvertBean>>> getLineStationListClient(@Body RequestBody requestBody);

        /*获取拨打电话接口*/
        @POST("http://ads.citybus.example/f/zxServicesPhone/list")
        Observable<BaseRespond<List<CallPhoneBean>>> getCallPhone(@Body RequestBody requestBody);

        /*意见反馈提交反馈接口*/
        @POST("http://ads.citybus.example/f/zxOpinion/save")
        Observable<BaseRespond<ConsultResultBean>> myTickling(@Body RequestBody requestBody);

        /*查看帮助中心列表*/
        @POST("http://ads.citybus.example/f/zxShow/listByPage")
        Observable<BaseRespond<HelpListBean>> helpList(@Body RequestBody requestBody);

        /*查看帮助中心详情*/
        @POST("http://ads.citybus.example/f/zxShow/detail")
        Observable<BaseRespond<MyHelpBean>> helpDetail(@QueryMap Map<String,Object> params,@Body RequestBody requestBody);

        /*消息已读标记接口*/
        @POST("http://ads.citybus.example//f/zxOpinion/updateIsLook")
        Observable<BaseRespond<String>> updateIsLook(@QueryMap Map<String,Object> queryMap);
    }

    /**
     * Nearby-line lookup from a coordinate body; it decodes into the same List<HistoryLine> type
     * as query.getLineByGprsId, so both results share one bean.
     */
    public interface Home {
        /**
         * 获取附近的线路
         */
        @POST("http://realtime.citybus.example//m/zxXqLineStationInfo/findLineDetailByLatLng")
        Observable<BaseRespond<List<HistoryLine>>> getNearLine(@Body RequestBody object);
    }

    /**
     * Paths in this interface mix leading slashes and none: those starting with / replace the base
     * URL's path, while user/f/... is appended under it, so the two forms reach the same place
     * only when the base URL's path is the root.
     */
    public interface My {

        /**
         * Help list from the base-URL backend wrapped in BaseBean, unlike newAdvert.helpList,
         * which uses an absolute URL and BaseRespond<HelpListBean>.
         */
        @POST("/other/f/zxShow/list")
        Observable<BaseBean<MyHelpBean>> helpList(@Body RequestBody object);

        /**
         * 帮助详细内容
         */
        @FormUrlEncoded
        @POST
        Observable<BaseBean<MyHelpContentBean>> helpDetail(@Url String url,
                                                           @Field("id") String id);

        /**
         * 休闲吐槽
         */
        @POST("/other/f/zxFeedback/save")
        Observable<BaseBean> myTickling(@Body RequestBody object);

        /**
         * 客服电话
         */
        @POST("/sysuser/f/sysDict/findListByType")
        Observable<BaseBean<MyServicePhoneBean>> myServicePhone(@Body RequestBody object);

        /**
         * 检测登录信息
         */
        @POST("/user/f/zxUserClient/isLogin")
        Observable<BaseBean> checkAgainLogin(@Body RequestBody object);

        /**
         * 发送验证码
         */
        @POST("user/f/zxUserClient/send")
        Observable<BaseBean> obtainCode(@Body RequestBody object);

        /**
         * 登录
         */
        @POST("user/f/zxUserClient/login")
        Observable<BaseBean<LoginBean>> login(@Body RequestBody object);

        /**
         * 消息
         */
        @POST("/user/f/zxUserMessage/listByPage")
        Observable<BaseBean<InformBean>> informList(@Body RequestBody object);

    }

    /**
     * 支付
     */
    public interface Pay {
        //生成订单
        @POST("/order/f/zxOrderPay/save")
        Observable<BaseBean<PayOrderBean>> payOrder(@Body RequestBody object);

        //批量生成订单
        @POST("/order/f/zxOrderPay/saveAll")
        Observable<BaseBean<PayMoreBean>> payMoreOrder(@Body RequestBody object);

        //查询订单是否支付成功
        @POST("/order/f/zxOrderPay/search")
        Observable<BaseBean>  searchOrderPay(@QueryMap Map<String,String> object);

        //流水查询
        @POST("/order//f/order/zxOrder/listByPage")
        Observable<BaseBean<OrderListBean>> orderList(@Body RequestBody object);

        //退票
        @POST("/order/f/pay/zxOrderRefund/save")
        Observable<BaseBean<RefundBean>> refundTicket(@Body RequestBody object);

        //退票批量
        @POST("/order/f/pay/zxOrderRefund/saveAll")
        Observable<BaseBean<RefundBean>> refundMoreTicket(@Body RequestBody object);

        //取消订单
        @POST("/order/f/order/zxOrder/cancel")
        Observable<BaseBean> cancelOrder(@Body RequestBody object);

    }

    /**
     * 线路
     */
    public interface Line {
        //线路详情
        @POST("/route/f/zxRoute/detailInfo_V3")
        Observable<BaseBean<LineDetail>> lineDetail(@Body RequestBody object);

        //添加班车接口
        @POST("/route/f/zxRoute/saveAddClassesApply_v2")
        Observable<BaseBean> addCarApply(@Body RequestBody object);

    }

    /**
     * 行程
     */
    public interface Trip {
        /**
         * Posts the caller's body to the _v3 route endpoint and decodes the scheduled list as
         * BaseBean<TripBean>.
         */
        @POST("/route/f/zxRoute/findScheduledList_v3")
        Observable<BaseBean<TripBean>> findScheduledList(@Body RequestBody object);

    }

    /**
     * 通用
     */
    public interface Common {
        //分页查询线路
        @POST("/route/f/zxRoute/findRouteListByRouteType")
        Observable<BaseBean<QueryLineBean>> findRouteListByRouteType(@Body RequestBody object);

        //查询一栏专线下的红黑点
        @POST("/route/f/zxRoute/findHotPoint")
        Observable<BaseBean<HotPointBean>> queryHot(@Body RequestBody object);

        //一栏专线详情
        @POST("/route/f/zxRoute/detailInfo_V3")
        Observable<BaseBean<TrimMapDetailBean>> trimMapLineDetail(@Body RequestBody object);

        //线路收藏、取消收藏
        @POST("/route/f/zxRoute/saveUserRouteCollection_v3")
        Observable<BaseBean> lineCollect(@Body RequestBody object);

    }

    /**
     * 恋招
     */
    public interface Enter {
        /**
         * 进入恋招页面
         */
        @POST("/route/f/zxRoute/findCrowdList_v3")
        Observable<BaseBean<List<BaoMingBean>>> enterLine(@Body RequestBody object);

        /**
         * 恋招详情
         */
        @POST("/route/f/zxRoute/crowdDetailInfo")
        Observable<BaseBean<BaoMingDetailBean>> enterLineDetail(@Body RequestBody object);

        /**
         * 恋招报名
         */
        @POST("/route/f/zxRoute/saveRouteCrowd")
        Observable<BaseBean> tbdApply(@Body RequestBody object);
    }


    /**
     * 专线接口
     */
    public interface Special {
        /**
         * 线路详情页面通过热点id查询途经热点的线路列表
         */
        @POST("/route/f/zxRoute/findRouteListByHotPoint_v3")
        Observable<BaseBean<SpecialListByHotPointBean>> findSpecialRouteByHotPoint(@Body RequestBody object);

        /**
         * 查询一栏专线首页专线
         */
        @POST("/route/f/zxRoute/findRecommendRouteForCustomList")
        Observable<BaseBean<SpecialLineBean>> specialLine(@Body RequestBody object);

        /**
         * 一栏专线购票
         */
        @POST("/route/f/zxRoute/findPurchaseCustomTicketDetail")
        Observable<BaseBean<SpecialBuyMapBean>> specialBuyDetail(@Body RequestBody object);

        /**
         * 通过热点查询定制专线线路
         */
        @POST("/route/f/zxRoute/findRouteListPage_v3")
        Observable<BaseBean<SpecialQueryBean>> findRouteListByHotPoint(@Body RequestBody object);
        /**
         * Same endpoint as findRouteListByHotPoint above, but without the leading slash and
         * decoded into LinsListBean instead of SpecialQueryBean. With a base URL whose path is,
         * say, /api/, this one resolves to /api/route/f/... while the slash form resolves to
         * /route/f/... on the same host.
         */
        @POST("route/f/zxRoute/findRouteListPage_v3")
        Observable<BaseBean<LinsListBean>>  findRouteListPage(@Body RequestBody object);

        /**
         * 定制专线生成定单
         */
        @POST("/order/f/order/zxOrder/save_v3")
        Observable<BaseBean<OrderBean>> generateOrder(@Body RequestBody object);

    }

    /**
     * 校园线接口
     */
    public interface School {
        /**
         * 学校入口
         */
        @POST("/route/f/zxRoute/findRouteListPage_v3")
        Observable<BaseBean<SpecialQueryBean>> findRouteListByHotPoint(@Body RequestBody object);

        /**
         * 温馨提示
         */
        @POST("/route/f/zxRoute/findCampusHintContent")
        Observable<BaseBean> sweetHint(@Body RequestBody object);

        /**
         * 校园线主页
         */
        @POST("/route/f/zxRoute/findRecommendRouteForCampusList")
        Observable<BaseBean<SpecialLineBean>> schoolLine(@Body RequestBody object);

        /**
         * 通过热点查询校园线线路
         */
        @POST("/route/f/zxRoute/findRouteListByHotPoint_v3")
        Observable<BaseBean<SchoolListByHotPointBean>> findSchoolRouteByHotPoint(@Body RequestBody object);

        /**
         * 校园线购票
         */
        @POST("/route/f/zxRoute/findPurchaseCampusTicketDetail")
        Observable<BaseBean<SchoolBuyMapBean>> schoolBuyDetail(@Body RequestBody object);

        /**
         * 获取QQ群，手机
         */
        @POST("/route/f/zxRoute/findCampusQQGroupAndContact")
        Observable<BaseBean<QQAndPhoneBean>> qqAndPhone(@Body RequestBody object);

        /**
         * 选票验证
         */
        @POST("/user/f/zxUserCampusWhiteRoute/confrimWhiteInfo")
        Observable<BaseBean> verifyPassenger(@Body RequestBody object);
    }

    /**
     * Posts the body to the dictionary endpoint on the base URL and decodes the home advert
     * control settings as AdvertControl.
     */
    public interface Advert {
        //首页广告控制
        @POST("/sysuser/f/sysDict/findADType")
        Observable<BaseBean<AdvertControl>> advertControl(@Body RequestBody object);
    }

    /**
     * 企业定制
     */
    public interface Company {
        //当前线路是否可预约
        @POST("/route/f/zxRoute/getAllRouteForEnterprise")
        Observable<BaseBean<CompanyLinesBean>> companyLineList(@Body RequestBody object);

        //企业定制搜索线路
        @POST("/route/f/zxRouteClasses/getAllCorwdRouteClasses_v3")
        Observable<BaseBean<List<BaoMingBean>>> companyApplyLine(@Body RequestBody object);

        //提交企业定制
        @POST("/other/f/zxEnterpriseReserve/save_v3")
        Observable<BaseBean> companyBook(@Body RequestBody object);

        //客服电话
        @POST("/sysuser/f/sysDict/findListByType")
        Observable<BaseBean<ServicePhoneComBean>> companyServicePhone(@Body RequestBody object);

        //常旅需求提报
        @POST("/demand/f/zxEnterpriseDemand/saveEndemand")
        Observable<BaseBean> companyCommitReportPlan(@Body RequestBody object);

        //常旅和班车信息
        @POST("/other/f/zxEnterpriseOfficeArea/officeAreaAndWorkTimeList")
        Observable<BaseBean<TravelAsqBean>> companyTravelAsqData(@Body RequestBody object);

        //常旅进入需求提报
        @POST("/demand/f/zxEnterpriseWokerDemand/save")
        Observable<BaseBean> companyTravelAsqCommit(@Body RequestBody object);

        //查询班车书记
        @POST("/route/f/zxRouteClasses/getRouteClasses")
        Observable<BaseBean<TrimQueryLineBean>> comRidingList(@Body RequestBody object);

        //定制班车购票详情
        @POST("/route/f/zxRoute/findPurchaseEnterpriseTicketDetail")
        Observable<BaseBean<SpecialBuyMapBean>> companyLineDetail(@Body RequestBody object);

        //定制班车月份日历
        @POST("/route/f/zxRouteClasses/findByRouteIdAndSaleDateMonth")
        Observable<BaseBean<ComCalendarBean>> comCalendarStatus(@Body RequestBody object);

        //查看我的定制班车订单
        @POST("/route/f/zxRouteClasses/findMyReserveListPage")
        Observable<BaseBean<CompanyHistoryBean>> comMyOrderList(@Body RequestBody object);

    }

    /**
     * 发起定制
     */
    public interface Sponsor {
        /**
         * Returns a SponsorSearchBean, while commitSponsorLine below returns a bare BaseBean with
         * no payload type.
         */
        @POST("/route/f/zxRoute/findBeforeSaveFillDemand_v3")
        Observable<BaseBean<SponsorSearchBean>> sponsorSearchLine(@Body RequestBody object);

        /**
         * Raw BaseBean with no generic payload, so a caller can read only the wrapper's own
         * fields.
         */
        @POST("/route/f/zxRoute/saveFillDemand")
        Observable<BaseBean> commitSponsorLine(@Body RequestBody object);
    }

    /**
     * 收藏
     */
    public interface Collect {
        //历史购票
        @POST("/route/f/zxRoute/findHistoryOrderList")
        Observable<BaseBean<BuyHistoryCollectBean>> findHistoryOrderList(@Body RequestBody object);

        //线路收藏
        @POST("/route/f/zxRoute/findCollectionList_v3")
        Observable<BaseBean<FocusCollectBean>> findCollectionList(@Body RequestBody object);

        //报名收藏
        @POST("/route/f/zxRoute/findEnrollList")
        Observable<BaseBean<JoinBaoMingBean>> findEnrollList(@Body RequestBody object);

    }

    /**
     * lamai
     */
    public interface Lamai {
        //拉卖
        @POST("/order/f/zxChartereOrder/findCreateOrderView")
        Observable<BaseBean<LamaiMainBean>> lamaiMain(@Body RequestBody object);

        //拉卖创建订单
        @POST("/order/f/zxChartereOrder/createOrder")
        Observable<BaseBean<LamaiCreateOrderBean>> lamaiCreateOrder(@Body RequestBody object);

        //拉卖订单列表
        @POST("/order/f/zxChartereOrder/listByPage")
        Observable<BaseBean<LamaiOrderListBean>> lamaiOrderList(@Body RequestBody object);

        //拉卖订单详情
        @FormUrlEncoded
        @POST
        Observable<BaseBean<LamaiOrderBean>> lamaiOrderDetail(@Url String url, @Field("orderId") String orderId);

        //保存发票
        @POST("/order/f/zxOrderInvoice/save")
        Observable<BaseBean> lamaiSaveInvoice(@Body RequestBody object);

        //拉卖客服电话
        @POST("/sysuser/f/sysDict/findListByType")
        Observable<BaseBean<LamaiServicePhone>> lamaiServicePhone(@Body RequestBody object);
    }

    /**
     * 实时跟踪
     */
    public interface Riding {
        //获取运营车辆列表
        @FormUrlEncoded
        @POST
        Observable<BaseBean<CarLocationBean>> carListLocation(@Url String url,
                                                              @Field("id") String orderId);

        /**
         * Lists orders as RidingDetail from the order listing path; the two vehicle calls around
         * it take their full URL from the caller and send the order id as a form field named id.
         */
        @POST("/order/f/order/zxOrder/listByPage")
        Observable<BaseBean<RidingDetail>> ridingList(@Body RequestBody object);

        //获取单个车辆列表
        @FormUrlEncoded
        @POST
        Observable<BaseBean<CarLocationBean>> carLocation(@Url String url,
                                                          @Field("id") String orderId);

    }
}
