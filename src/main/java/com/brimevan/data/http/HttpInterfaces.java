/*
 * Groups Retrofit service interfaces by feature area: version check, topics, error reports, crowd
 * queries, payment, account, help and messages, riding, line search, campus buses, company
 * commuting and chartered buses. Each method maps one endpoint. Most send a RequestBody built by
 * the caller and return an RxJava 1 Observable of a BaseBean-wrapped result, while a few send form
 * fields to a full address the caller supplies through @Url. The outer class holds no state. Each
 * nested interface must be turned into a working client by a Retrofit instance's create(), and
 * that instance's base URL decides where the relative paths resolve.
 */
package com.brimevan.data.http;

import com.brimevan.data.bean.AdvertBean;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.LoginBean;
import com.brimevan.data.bean.VersionBean;
import com.brimevan.data.bean.base.ListBean;
import com.brimevan.data.bean.collect.CollectListBean;
import com.brimevan.data.bean.company.ComCalendarBean;
import com.brimevan.data.bean.company.ComCollectListBean;
import com.brimevan.data.bean.company.ComContactPhone;
import com.brimevan.data.bean.company.ComTripAsqBean;
import com.brimevan.data.bean.company.LineApplyBean;
import com.brimevan.data.bean.company.TrimQueryBean;
import com.brimevan.data.bean.company.TrimQueryLineBean;
import com.brimevan.data.bean.lamai.LamaiCreateOrderBean;
import com.brimevan.data.bean.lamai.LamaiMainBean;
import com.brimevan.data.bean.lamai.LamaiOrderBean;
import com.brimevan.data.bean.lamai.LamaiOrderListBean;
import com.brimevan.data.bean.line.hot.HotPoint;
import com.brimevan.data.bean.line.last.AllListBean;
import com.brimevan.data.bean.line.last.LineDetail;
import com.brimevan.data.bean.line.last.SearchCrowdListBean;
import com.brimevan.data.bean.line.last.SearchListBean;
import com.brimevan.data.bean.my.FeedbackBean;
import com.brimevan.data.bean.my.HelpBean;
import com.brimevan.data.bean.my.HelpDetailBean;
import com.brimevan.data.bean.my.InformListBean;
import com.brimevan.data.bean.order.OrderBean;
import com.brimevan.data.bean.order.OrderListBean;
import com.brimevan.data.bean.order.PayMoreBean;
import com.brimevan.data.bean.order.PayOrderBean;
import com.brimevan.data.bean.order.RefundBean;
import com.brimevan.data.bean.query.CarTicket;
import com.brimevan.data.bean.query.TbdListBean;
import com.brimevan.data.bean.ride.CarLocationBean;
import com.brimevan.data.bean.ride.RidingDetail;
import com.brimevan.data.bean.school.BuyMonthBean;
import com.brimevan.data.bean.school.QQAndPhoneBean;
import com.brimevan.data.bean.school.QueryBackList;
import com.brimevan.data.bean.school.SchoolOrderBean;
import com.brimevan.data.bean.topic.TopicBean;
import com.brimevan.data.bean.totalCar.TotalCarPhone;
import com.brimevan.data.bean.trim.TrimLineDetailBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public class HttpInterfaces {

    public interface CheckVersion{
        /**
         * This path has no leading slash, so it is appended to the base URL's own path instead of
         * replacing it, and the doubled slash keeps an empty segment in the final URL.
         */
        @POST("other//f/zxVersion/maxVersion")
        Observable<BaseBean<VersionBean>> checkVersion(@Body RequestBody body);

        @GET
        Call<ResponseBody> getFile(@Url String url );
    }

    public interface Topic{
        @POST("")
        @FormUrlEncoded
        Observable<BaseBean<List<TopicBean>>> topicList(@Field("loginCode")String loginCode, @Field("pageNo")String pageNo,
                                                        @Field("pageSize")String pageSize);
    }

    public interface ErrorReport{
        @POST("")
        Observable<BaseBean> errorReport(@Field("log")String log, @Field("phone")String phone, @Field("key")String key);
    }

    public interface Query{

        /**
         * A leading slash makes the path resolve from the host root and drop any path the base URL
         * carries. The same holds for every other path here that starts with a slash.
         */
        @POST("/route/f/zxRoute/findCrowdList")
        Observable<BaseBean<TbdListBean>> tbdList(@Body RequestBody body);
    }

    public interface Pay{

        /**
         * Posts to the same path as School.createSchoolOrder. The two differ only in the body the
         * caller builds and in the bean the reply is parsed into.
         */
        @POST("/order/f/order/zxOrder/save")
        Observable<BaseBean<OrderBean>> createOrder(@Body RequestBody body);


        @POST("/order/f/zxOrderPay/save")
        Observable<BaseBean<PayOrderBean>> payOrder(@Body RequestBody body);


        /**
         * Posts to the saveAll counterpart of payOrder's path, and its reply is parsed into
         * PayMoreBean instead of PayOrderBean.
         */
        @POST("/order/f/zxOrderPay/saveAll")
        Observable<BaseBean<PayMoreBean>> payMoreOrder(@Body RequestBody body);


        /**
         * The doubled slash keeps an empty segment, so this URL is a different string from
         * Riding.ridingList's path, although both end in zxOrder/listByPage.
         */
        @POST("/order//f/order/zxOrder/listByPage")
        Observable<BaseBean<OrderListBean>> orderList(@Body RequestBody body);


        /**
         * Posts to the same path as My.cancelOrder, which parses the reply as BaseBean<HelpBean>.
         * Here the BaseBean is left untyped.
         */
        @POST("/order/f/order/zxOrder/cancel")
        Observable<BaseBean> cancelOrder(@Body RequestBody body);

        @POST("/order/f/pay/zxOrderRefund/save")
        Observable<BaseBean<RefundBean>> refundTicket(@Body RequestBody body);

        /**
         * Parses into RefundBean like refundTicket. On this side the two differ only in the save
         * and saveAll path.
         */
        @POST("/order/f/pay/zxOrderRefund/saveAll")
        Observable<BaseBean<RefundBean>> refundMoreTicket(@Body RequestBody body);
    }

    public interface Mine{
        /**
         * Like obtainCode, this path has no leading slash, so it is appended to the base URL's
         * path, while the other two calls in Mine resolve from the host root.
         */
        @POST("user/f/zxUserClient/login")
        Observable<BaseBean<LoginBean>> login(@Body RequestBody body);

        @POST("user/f/zxUserClient/send")
        Observable<BaseBean> obtainCode(@Body RequestBody body);

        @POST("/user/f/zxUserClient/isLogin")
        Observable<BaseBean> checkAgainLogin(@Body RequestBody body);

        /**
         * findListByType is also posted to by Company.comCallPhone and TotalCar.totalCarPhone. The
         * three differ only in the body the caller builds and in the type the reply is parsed
         * into.
         */
        @POST("/sysuser/f/sysDict/findListByType")
        Observable<BaseBean<TotalCarPhone>> myServicePhone(@Body RequestBody body);
    }

    public interface My{


        @POST("/other/f/zxShow/list")
        Observable<BaseBean<HelpBean>> helpList(@Body RequestBody body);

        @POST("/order/f/order/zxOrder/cancel")
        Observable<BaseBean<HelpBean>> cancelOrder(@Body RequestBody body);


        @POST("/user/f/zxUserMessage/listByPage")
        Observable<BaseBean<InformListBean>> informList(@Body RequestBody body);

        @POST("/other/f/zxFeedback/save")
        Observable<BaseBean<FeedbackBean>> myFeedback(@Body RequestBody body);

        @POST
        @FormUrlEncoded
        Observable<BaseBean<HelpDetailBean>> helpDetail(@Url String url, @Field("id") String id);
    }

    public interface Riding{
        @POST("/order/f/order/zxOrder/listByPage")
        Observable<BaseBean<RidingDetail>> ridingList(@Body RequestBody body);

        /**
         * Same pattern as My.helpDetail: the caller supplies the whole address and the body
         * carries the form field id.
         */
        @POST
        @FormUrlEncoded
        Observable<BaseBean<CarLocationBean>> carLocation(@Url String url, @Field("id") String id);
    }

    public interface Line{

        @POST("/route/f/zxRoute/listByPage")
        Observable<BaseBean<SearchListBean>> queryNearLine(@Body RequestBody body);

        /**
         * Posts to the same listByPage path as queryNearLine, with the same result type, so only
         * the request body tells the two calls apart.
         */
        @POST("/route/f/zxRoute/listByPage")
        Observable<BaseBean<SearchListBean>> lineNoSearch(@Body RequestBody body);

        @POST("/route/f/zxRoute/findRouteListByHotPoint")
        Observable<BaseBean<SearchListBean>> queryHotList(@Body RequestBody body);

        @POST("/route/f/zxRoute/detailInfo")
        Observable<BaseBean<LineDetail>> lineDetail(@Body RequestBody body);

        /**
         * Unlike the other calls in Line, the reply here is parsed as ListBean<HotPoint> and not
         * as a BaseBean wrapper.
         */
        @POST("/route/f/zxRoute/findHotPoint")
        Observable<ListBean<HotPoint>> queryHot(@Body RequestBody body);

        @POST("/route/f/zxRoute/saleTicketsInfo")
        Observable<BaseBean<CarTicket>> buyQuery(@Body RequestBody body);

        /**
         * The same findCollectionList path is used by Company.comCollectList, which parses the
         * reply into ComCollectListBean instead.
         */
        @POST("/route/f/zxRoute/findCollectionList")
        Observable<BaseBean<CollectListBean>> collectList(@Body RequestBody body);

        @POST("/route/f/zxRoute/findPublishRouteListPage")
        Observable<BaseBean<AllListBean>> allLineList(@Body RequestBody body);

        @POST("/route/f/zxRoute/saveUserRouteCollection")
        Observable<BaseBean> lineCollect(@Body RequestBody body);

        @POST("/route/f/zxRoute/findRecommendRouteList")
        Observable<BaseBean<TrimLineDetailBean>> recommendLineList(@Body RequestBody body);

        /**
         * Posts to the same saveUserRouteCollection path as lineCollect, so collecting and
         * cancelling differ only in the body the caller builds.
         */
        @POST("/route/f/zxRoute/saveUserRouteCollection")
        Observable<BaseBean> cancelCollectList(@Body RequestBody body);

        @POST("/route/f/zxRoute/saveAddClassesApply")
        Observable<BaseBean> addCarApply(@Body RequestBody body);

        @POST("/route/f/zxRoute/findBeforeSaveFillDemand")
        Observable<BaseBean<SearchCrowdListBean>> crowdHistory(@Body RequestBody body);

        @POST("/route/f/zxRoute/saveFillDemand")
        Observable<BaseBean> myPlanLine(@Body RequestBody body);

        @POST("/route/f/zxRoute/saveRouteCrowd")
        Observable<BaseBean> tbdApply(@Body RequestBody body);

    }


    public interface School{

        /**
         * The payload is a single BuyMonthBean, not a list, even though the endpoint returns sales
         * information.
         */
        @POST("/route/f/zxRoute/findCampusSaleTicketsInfo")
        Observable<BaseBean<BuyMonthBean>> buyMonthList(@Body RequestBody body);

        /**
         * The payload is parsed as a plain String, so any structure inside it is left for the
         * caller to parse.
         */
        @POST("/route/f/zxRoute/findSaleDateLikeSaleDate")
        Observable<BaseBean<String>> buyCalendarStatus(@Body RequestBody body);

        @POST("/order/f/order/zxOrder/save")
        Observable<BaseBean<SchoolOrderBean>> createSchoolOrder(@Body RequestBody body);

        @POST("/route/f/zxRoute/findCampusQQGroupAndContact")
        Observable<BaseBean<QQAndPhoneBean>> qqAndPhone(@Body RequestBody body);

        @POST("/route/f/zxRoute/findCampusHintContent")
        Observable<BaseBean> sweetHint(@Body RequestBody body);

        /**
         * The payload is a QueryBackList, which adds its own status and paging flags inside the
         * BaseBean wrapper.
         */
        @POST("/route/f/zxRoute/findGoBackList")
        Observable<BaseBean<QueryBackList>> queryBackLine(@Body RequestBody body);

        /**
         * No payload type is given, so the caller only gets the bare BaseBean wrapper back.
         */
        @POST("/user/f/zxUserCampusWhiteRoute/confrimWhiteInfo")
        Observable<BaseBean> verifyPassenger(@Body RequestBody body);
    }

    public interface Company{
        @POST("/route/f/zxRouteClasses/getAllRouteClasses")
        Observable<BaseBean<TrimQueryLineBean>> comQueryLineList(@Body RequestBody body);

        /**
         * This is the only call in Company whose payload is a List, so the data part of the JSON
         * has to be an array for parsing to succeed.
         */
        @POST("/route/f/zxRouteClasses/getAllCorwdRouteClasses")
        Observable<BaseBean<List<LineApplyBean>>> comLineApply(@Body RequestBody body);

        @POST("/sysuser/f/sysDict/findListByType")
        Observable<BaseBean<ComContactPhone>> comCallPhone(@Body RequestBody body);

        /**
         * Posts to the same path as Line.collectList, but the reply is parsed into
         * ComCollectListBean.
         */
        @POST("/route/f/zxRoute/findCollectionList")
        Observable<BaseBean<ComCollectListBean>> comCollectList(@Body RequestBody body);

        @POST("/other/f/zxEnterpriseReserve/delete")
        Observable<BaseBean> comCancelMyOrder(@Body RequestBody body);

        @POST("/other/f/zxEnterpriseReserve/save")
        Observable<BaseBean> bookSeat(@Body RequestBody body);

        @POST("/demand/f/zxEnterpriseWokerDemand/save")
        Observable<BaseBean> comTripAsqCommit(@Body RequestBody body);

        @POST("/demand/f/zxEnterpriseDemand/saveEndemand")
        Observable<BaseBean> comCommitReport(@Body RequestBody body);

        @POST("/other/f/zxEnterpriseOfficeArea/officeAreaAndWorkTimeList")
        Observable<BaseBean<ComTripAsqBean>> comTripAsqData(@Body RequestBody body);

        @POST("/route/f/zxRouteClasses/findMyReserveList")
        Observable<BaseBean<TrimQueryBean>> comMyOrderList(@Body RequestBody body);


        @POST("/route/f/zxRouteClasses/findByRouteIdAndSaleDateMonth")
        Observable<BaseBean<ComCalendarBean>> comCalendarStatus(@Body RequestBody body);

        @POST("/route/f/zxRouteClasses/getRouteClasses")
        Observable<BaseBean> comSearchRidingLineList(@Body RequestBody body);

        /**
         * Posts to the same getRouteClasses path as comSearchRidingLineList. That call leaves the
         * BaseBean untyped, while this one parses the payload into TrimQueryLineBean.
         */
        @POST("/route/f/zxRouteClasses/getRouteClasses")
        Observable<BaseBean<TrimQueryLineBean>> comRidingList(@Body RequestBody body);
    }

    public interface TotalCar{
        /**
         * The third user of findListByType, after Mine.myServicePhone and Company.comCallPhone,
         * and it parses into the same TotalCarPhone type as myServicePhone.
         */
        @POST("/sysuser/f/sysDict/findListByType")
        Observable<BaseBean<TotalCarPhone>> totalCarPhone(@Body RequestBody body);

        @POST("/order/f/zxChartereOrder/findCreateOrderView")
        Observable<BaseBean<LamaiMainBean>> lamaiMain(@Body RequestBody body);

        @POST("/order/f/zxChartereOrder/listByPage")
        Observable<BaseBean<LamaiOrderListBean>> lamaiOrderList(@Body RequestBody body);

        @POST
        @FormUrlEncoded
        Observable<BaseBean<LamaiOrderBean>> lamaiOrderDetail(@Url String url, @Field("orderId") String orderId);

        @POST("/order/f/zxChartereOrder/createOrder")
        Observable<BaseBean<LamaiCreateOrderBean>> lamaiCreateOrder(@Body RequestBody body);

        @POST("/order/f/zxOrderInvoice/save")
        Observable<BaseBean> lamaiSaveInvoice(@Body RequestBody body);

        /**
         * Another sysDict lookup, this time the findADType path, and its reply is parsed into
         * AdvertBean.
         */
        @POST("/sysuser/f/sysDict/findADType")
        Observable<BaseBean<AdvertBean>> lamaiAdvert(@Body RequestBody body);

    }
}
