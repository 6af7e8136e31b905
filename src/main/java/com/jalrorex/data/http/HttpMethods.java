/*
 * Wraps the app's server endpoints as one-call methods that each build a request, pick how the
 * response is unwrapped, and start it in the background. Every public method creates a Retrofit
 * service proxy from the shared retrofit field. It builds the body through the shared
 * requestBodyHelper, or passes a map, code or full URL as is. It may map the raw envelope to its
 * payload through one of the private Func1 classes, then hands the Observable to toSubscribe or
 * returnToSubscribe. Those run the request on the io scheduler and deliver every callback on the
 * Android main thread, where a mapper's ApiException arrives as onError.
 */
package com.jalrorex.data.http;

import android.text.TextUtils;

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
import com.jalrorex.data.bean.home.lamai.LamaiInvoicePostBean;
import com.jalrorex.data.bean.home.lamai.LamaiMainBean;
import com.jalrorex.data.bean.home.lamai.LamaiOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiOrderListBean;
import com.jalrorex.data.bean.home.lamai.LamaiServicePhone;
import com.jalrorex.data.bean.home.lamai.PostBean;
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
import com.jalrorex.data.bean.trip.TripBean;
import com.jalrorex.data.bean.wayline.LineListBean;
import com.jalrorex.data.http.bean.request.cuestom.RE_AddCarApply;
import com.jalrorex.data.http.bean.request.cuestom.RE_GenerateBookOrder;
import com.jalrorex.data.http.bean.request.cuestom.RE_GenerateOrder;
import com.jalrorex.data.utils.HeaderUtil;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.searchdb.SearchLineHistoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Used as a process-wide singleton through getInstance. Its two public instance fields are read by
 * every request method, so replacing either one changes all later calls.
 */
public class HttpMethods {
    public static final String BASE_LINE_STATION_URL = "https://linestation.transit.example/";
    /**
     * Prefix of CAR_LOCATION, LAMAI_ORDER_DETAIL_URL and MY_HELP_CONTENT_URL, so changing it moves
     * all three endpoints at once.
     */
    public static final String BASE_URL = "http://data.citybus.example/";
    public static final String BASE_ADVERT_URL = "http://adapi.busapp.example/";
    public static final String BASE_LINE_URL = "http://rtapi.busapp.example/";
    /**
     * Ends with an open name= query, so a search term is meant to be appended by string
     * concatenation to form the full address.
     */
    public static final String LINE_NAME = BASE_LINE_URL + "/m/zxXqLineStationInfo/findZxXqLineBaseInfoList?name=";
    public static final String STATION_NAME = BASE_LINE_URL + "/m/zxXqLineStationInfo/listMcstationinfogs?name=";
    /**
     * Passed whole as the first argument of both Riding calls, carListLocation and carLocation. It
     * ends with a question mark, ready for query parameters.
     */
    public static final String CAR_LOCATION = BASE_URL + "base/f/mcbusinfogs/curGps?";
    /**
     * Handed whole, together with the order code, as the first argument of the Lamai service call
     * in lamaiOrderDetail.
     */
    public static final String LAMAI_ORDER_DETAIL_URL = HttpMethods.BASE_URL + "order/f/zxChartereOrder/detail";//拉嘛订单详情
    /**
     * Handed whole, together with the help code, to the My service call in myHelpDetail.
     */
    public static final String MY_HELP_CONTENT_URL = BASE_URL + "other/f/zxShow/detail";
    /**
     * getTopKey appends the caller's mobile value to the end of this string as is, so that value
     * becomes the last query parameter.
     */
    public static final String MAIN_TOP_KEY="http://wap.mallshop.example/app/index.php?i=2&c=entry&do=getpasstoken&m=superman_mall&mobile=";
    public static final String WEBVIEW="http://wap.mallshop.example/app/index.php?i=2&c=entry&do=withoutpass&m=superman_mall&from=android&tourl=home";

    /**
     * Obtained once, when the singleton is built. Each method calls retrofit.create on it for
     * every request, so service proxies are not cached in this class.
     */
    public Retrofit retrofit = RetrofitSetting.getInstance();
    /**
     * Builds the RequestBody objects passed to the services. obtainCode(Map) is the generic
     * builder used wherever a method takes a parameter map, while the named builders take typed
     * arguments.
     */
    public RequestBodyHelper requestBodyHelper = RequestBodyHelper.getInstance();

    /**
     * The holder class is loaded, and the instance built, only on the first call. JVM class
     * initialization makes that creation happen once even when threads race.
     */
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /*取消订单*/
    public void cancelOrder(String code, Subscriber<BaseBean> subscriber) {
        // Like most order and account calls here, this applies no mapping. The subscriber gets the
        // raw BaseBean and must check its status and error fields itself, because a server-side
        // failure arrives through onNext, not onError.
        toSubscribe(retrofit.create(HttpInterfaces.Pay.class).cancelOrder(requestBodyHelper.cancelOrder(code)), subscriber);
    }

    /*车辆列表*/
    public void carListLocation(String lineBaseCode, Subscriber<BaseBean<CarLocationBean>> subscriber) {
        // Sends CAR_LOCATION plus the line code. carLocation below reaches the same URL through a
        // different Riding method, with a prebuilt params string.
        toSubscribe(retrofit.create(HttpInterfaces.Riding.class).carListLocation(CAR_LOCATION, lineBaseCode), subscriber);
    }

    /*车辆位置*/
    public void carLocation(String params, Subscriber<BaseBean<CarLocationBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Riding.class).carLocation(CAR_LOCATION, params), subscriber);
    }

    /*二次登陆判断*/
    public void checkAgainLogin(Subscriber<BaseBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.My.class).checkAgainLogin(requestBodyHelper.checkAgainLogin()), subscriber);
    }

    /*检查更新*/
    public void checkVersion(Subscriber<VersionBean> subscriber) {
        // Sends an empty body. HttpResultFunBaseDetail strips the BaseBean, so the subscriber
        // receives the VersionBean itself, or an ApiException in onError when the status is not
        // true or the code is 545.
        toSubscribe(retrofit.create(HttpInterfaces.CheckVersion.class).checkVersion(requestBodyHelper.empty()).map(new HttpResultFunBaseDetail<VersionBean>()), subscriber);
    }

    /*我的订单*/
    public void comMyOrderList(int pageNo, int pageSize, Subscriber<BaseBean<CompanyHistoryBean>> subscriber) {
        // pageNo and pageSize go straight to the body builder with no bounds check here, so a zero
        // or negative page reaches the server unchanged.
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).comMyOrderList(requestBodyHelper.comMyOrderList(pageNo, pageSize)), subscriber);
    }

    /*当前运营班次列表*/
    public void comRidingList(Subscriber<BaseBean<TrimQueryLineBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).comRidingList(requestBodyHelper.comRidingList()), subscriber);
    }

    /*发起赞助*/
    public void commitSponsorLine(String startPraseId, Double slat, Double slng, String detailAdd, Double elat, Double elng, String endPraseId, String name, String phone, Subscriber<BaseBean> subscriber) {
        // Coordinates are boxed Double values handed to the builder unchanged. A null can pass
        // through here; how it is written into the body is up to commitSponsorLine in
        // RequestBodyHelper.
        toSubscribe(retrofit.create(HttpInterfaces.Sponsor.class).commitSponsorLine(requestBodyHelper.commitSponsorLine(startPraseId, slat, slng, detailAdd, elat, elng, endPraseId, name, phone)), subscriber);
    }

    /*线路申请专车*/
    public void companyApplyLine(String code, Subscriber<List<BaoMingBean>> subscriber) {
        // Reuses the enterLine body builder with the line code but calls the Company service. The
        // mapper unwraps detail, so the subscriber gets the BaoMingBean list directly.
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).companyApplyLine(requestBodyHelper.enterLine(code)).map(new HttpResultFunBaseDetail<List<BaoMingBean>>()), subscriber);
    }

    /*申请专车提交*/
    public void companyBook(List<RE_GenerateBookOrder.Ticket> ticketList, Subscriber<BaseBean> subscriber) {
        // generateBookOrder turns the ticket list into the booking body. No check for an empty
        // list is made here.
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).companyBook(requestBodyHelper.generateBookOrder(ticketList)), subscriber);
    }

    /*日历日数据*/
    public void companyCalendarStatus(String startDate, String endDate, Subscriber<BaseBean<ComCalendarBean>> subscriber) {
        // The date strings are passed through without parsing, so their format is whatever
        // comCalendarStatus and the server expect.
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).comCalendarStatus(requestBodyHelper.comCalendarStatus(startDate, endDate)), subscriber);
    }

    /*企业开线上报计划*/
    public void companyCommitReportPlan(String operatCode, String schoolName, String lineName, String routeCode, String applyReason, Subscriber<BaseBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).companyCommitReportPlan(requestBodyHelper.companyCommitReportPlan(operatCode, schoolName, lineName, routeCode, applyReason)), subscriber);
    }

    /*申请详情*/
    public void companyLineDetail(String code, Subscriber<BaseBean<SpecialBuyMapBean>> subscriber) {
        // Builds its body with enterLineDetail and is typed as SpecialBuyMapBean, the same payload
        // type that specialBuyDetail returns.
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).companyLineDetail(requestBodyHelper.enterLineDetail(code)), subscriber);
    }

    /*企业线路列表*/
    public void companyLineList(Subscriber<BaseBean<CompanyLinesBean>> subscriber) {
        // Sends requestBodyHelper.empty() as the body, as the other parameterless calls do, and
        // leaves CompanyLinesBean wrapped in BaseBean.
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).companyLineList(requestBodyHelper.empty()), subscriber);
    }

    /*电话*/
    public void companyServicePhone(String type, Subscriber<BaseBean<ServicePhoneComBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).companyServicePhone(requestBodyHelper.companyServicePhone(type)), subscriber);
    }

    /*企业出行申请提交*/
    public void companyTravelAsqCommit(String startTime, String endTime, String phoneNum, String name, String companyName, Subscriber<BaseBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).companyTravelAsqCommit(requestBodyHelper.companyTravelAsqCommit(startTime, endTime, phoneNum, name, companyName)), subscriber);
    }

    /*企业出行申请*/
    public void companyTravelAsqData(Subscriber<BaseBean<TravelAsqBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Company.class).companyTravelAsqData(requestBodyHelper.empty()), subscriber);
    }

    /*线路报名*/
    public void enterLine(String code, Subscriber<List<BaoMingBean>> subscriber) {
        // Code-based enrollment. The coordinate overload near the end of the class calls the same
        // Enter.enterLine with a different body and the same mapper.
        toSubscribe(retrofit.create(HttpInterfaces.Enter.class).enterLine(requestBodyHelper.enterLine(code)).map(new HttpResultFunBaseDetail<List<BaoMingBean>>()), subscriber);
    }

    /*报名线路详情*/
    public void enterLineDetail(String code, Subscriber<BaseBean<BaoMingDetailBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Enter.class).enterLineDetail(requestBodyHelper.enterLineDetail(code)), subscriber);
    }

    /*收藏*/
    public void findCollectionList(int pageNo, int pageSize, Subscriber<BaseBean<FocusCollectBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Collect.class).findCollectionList(requestBodyHelper.findCollectionList(pageNo, pageSize)), subscriber);
    }

    /*我的报名*/
    public void findEnrollList(Subscriber<BaseBean<JoinBaoMingBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Collect.class).findEnrollList(requestBodyHelper.findEnrollList()), subscriber);
    }

    /*历史订单收藏*/
    public void findHistoryOrderList(int pageNo, int pageSize, Subscriber<BaseBean<BuyHistoryCollectBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Collect.class).findHistoryOrderList(requestBodyHelper.findHistoryOrderList(pageNo, pageSize)), subscriber);
    }

    /**
     * The bus query calls send the encoded map plus the header value read from HeaderUtil at call
     * time, and use HttpResultFunBusQuery. The subscriber gets the data field as a String, and any
     * code other than 0000 becomes onError.
     */
    public void findHomeNearbyLine(Map<String,Object> map,Subscriber<String> subscriber){
        toSubscribe(retrofit.create(HttpInterfaces.query.class).findHomeNearbyLine(requestBodyHelper.obtainCode(map),HeaderUtil.getHeaderValue()).map(new HttpResultFunBusQuery<String>()),subscriber);
    }


    /*通过经纬度查询公交线路*/
    public void findLineByLatLng(Map<String,Object> map,Subscriber<NearLineBean> subscriber){
        // Unlike the bus query calls, this sends no extra header and unwraps the detail field of a
        // BaseRespond instead of a code-checked data field.
        toSubscribe(retrofit.create(HttpInterfaces.query.class).findLineByLatLng(requestBodyHelper.obtainCode(map)).map(new HttpResultFunDetail<NearLineBean>()),subscriber);
    }

    /*查询线路名*/
    public void findLineName(Map<String,Object> map,Subscriber<String> subscriber){
        toSubscribe(retrofit.create(HttpInterfaces.query.class).findLineName(requestBodyHelper.obtainCode(map),HeaderUtil.getHeaderValue()).map(new HttpResultFunBusQuery<String>()),subscriber);
    }

    /*查询周边线路*/
    public void findNearbyLine(Map<String, Object> map, Subscriber<String> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.query.class).findNearbyLine(requestBodyHelper.obtainCode(map),HeaderUtil.getHeaderValue()).map(new HttpResultFunBusQuery<String>()), subscriber);
    }

    /*周边站点*/
    public void findNearbyStation(Map<String, Object> map, Subscriber<String> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.query.class).findNearbyStation(requestBodyHelper.obtainCode(map),HeaderUtil.getHeaderValue()).map(new HttpResultFunBusQuery<String>()), subscriber);
    }

    /*通过类型快速查询包租公交的线路列表或者包租公交自定义查询的接口*/
    public void findRouteListByRouteType(String hotCode, String routeType, Subscriber<BaseBean<QueryLineBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Common.class).findRouteListByRouteType(requestBodyHelper.findRouteListByRouteType(hotCode, routeType)), subscriber);
    }

    /*包租线路查询*/
    public void findRouteListPage(Subscriber<BaseBean<LinsListBean>> subscriber, String startPostID, String endPostID, String date) {
        // The subscriber comes first in this signature and the three search values follow it.
        // Every other method here takes the subscriber last, so callers must keep this order.
        toSubscribe(retrofit.create(HttpInterfaces.Special.class).findRouteListPage(requestBodyHelper.findRouteListPage(startPostID, endPostID, date)), subscriber);
    }

    /*行程列表*/
    public void findScheduledList(Subscriber<BaseBean<TripBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Trip.class).findScheduledList(requestBodyHelper.findScheduledList()), subscriber);
    }

    /*校园热门线路列表*/
    public void findSchoolRouteByHotPoint(String hotcode, String type, int pageNo, int pageSize, Subscriber<BaseBean<SchoolListByHotPointBean>> subscriber) {
        // Uses the hot-point body builder shared with findSpecialRouteByHotPoint; only the service
        // interface differs.
        toSubscribe(retrofit.create(HttpInterfaces.School.class).findSchoolRouteByHotPoint(requestBodyHelper.findRouteListByHotPoint(hotcode, type, pageNo, pageSize)), subscriber);
    }

    /*校园线路查询*/
    public void findSchoolRouteListPage(String hotcode, String type, String startPostID, String endPostID, String date, int pageNo, int pageSize, Subscriber<BaseBean<SpecialQueryBean>> subscriber) {
        // Calls the School service's findRouteListByHotPoint with the seven-argument
        // findRouteListPage body. Paged search and hot-point lookup share that interface method
        // name.
        toSubscribe(retrofit.create(HttpInterfaces.School.class).findRouteListByHotPoint(requestBodyHelper.findRouteListPage(hotcode, type, startPostID, endPostID, date, pageNo, pageSize)), subscriber);
    }

    /*包租线路热门线路列表*/
    public void findSpecialRouteByHotPoint(String hotcode, String type, int pageNo, int pageSize, Subscriber<BaseBean<SpecialListByHotPointBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Special.class).findSpecialRouteByHotPoint(requestBodyHelper.findRouteListByHotPoint(hotcode, type, pageNo, pageSize)), subscriber);
    }

    /*包租线路查询*/
    public void findSpecialRouteListPage(String hotcode, String type, String startPostID, String endPostID, String date, int pageNo, int pageSize, Subscriber<BaseBean<SpecialQueryBean>> subscriber) {
        // Same body as the school search, with the values in the same order, but sent through the
        // Special service.
        toSubscribe(retrofit.create(HttpInterfaces.Special.class).findRouteListByHotPoint(requestBodyHelper.findRouteListPage(hotcode, type, startPostID, endPostID, date, pageNo, pageSize)), subscriber);
    }

    /*根据经纬度查询周边乘车点*/
    public void findStationByLatLng(Map<String,Object> map,Subscriber<List<NearStationBean>> subscriber){
        // Takes the list field of the BaseRespond. A false status becomes an ApiException
        // delivered to onError.
        toSubscribe(retrofit.create(HttpInterfaces.query.class).findStationByLatLng(requestBodyHelper.obtainCode(map)).map(new HttpResultFunList<List<NearStationBean>>()),subscriber);
    }


    /*查询站点名*/
    public void findStationName(Map<String,Object> map,Subscriber< String> subscriber){
        toSubscribe(retrofit.create(HttpInterfaces.query.class).findStationName(requestBodyHelper.obtainCode(map),HeaderUtil.getHeaderValue()).map(new HttpResultFunBusQuery<String>()),subscriber);
    }

    /*包体生成订单/专线购票生成订单*/
    public void generateOrder(List<RE_GenerateOrder.Ticket> ticketList, Subscriber<BaseBean<OrderBean>> subscriber) {
        // OrderBean stays inside an unmapped BaseBean, so the subscriber checks the status before
        // reading the order it returns.
        toSubscribe(retrofit.create(HttpInterfaces.Special.class).generateOrder(requestBodyHelper.generateOrder(ticketList)), subscriber);
    }

    /*获取广告类型*/
    public void getAdvertType(Subscriber<StartPageAdvertType> subscriber) {
        // Passes the fixed argument 2 instead of a body and applies no mapping. The subscriber
        // gets the StartPageAdvertType object exactly as parsed.
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).getAdvertType(2), subscriber);
    }

    /*公交车辆位置详情*/
    public void getBusLocationDetails(Map<String,Object> map,Subscriber<String> subscriber){
        toSubscribe(retrofit.create(HttpInterfaces.query.class).getBusLocationDetails(requestBodyHelper.obtainCode(map),HeaderUtil.getHeaderValue()).map(new HttpResultFunBusQuery<String>()),subscriber);
    }

    /*获取电话*/
    public void getCallPhone(Subscriber<List<CallPhoneBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).getCallPhone(requestBodyHelper.empty()).map(new HttpResultFunList<List<CallPhoneBean>>()), subscriber);
    }

    /*帮助详情*/
    public void getHelpDetail(Map<String, Object> usmap, Subscriber<MyHelpBean> subscriber) {
        // Sends the caller's map and an empty body together. Here the map goes to the service as
        // its own argument rather than being encoded by obtainCode.
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).helpDetail(usmap, requestBodyHelper.empty()).map(new HttpResultFunDetail<MyHelpBean>()), subscriber);
    }

    /*帮助与反馈*/
    public void getHelpList(Map<String, Object> paramMap, Subscriber<HelpListBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).helpList(requestBodyHelper.obtainCode(paramMap)).map(new HttpResultFunDetail<HelpListBean>()), subscriber);
    }

    /*获取首页广告*/
    public void getHomeAdvert(Subscriber<HomeAdvertBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).getHomeAdvert(requestBodyHelper.empty()).map(new HttpResultFunDetail<HomeAdvertBean>()), subscriber);
    }

    /*获取图片配置信息*/
    public void getImageConfig(Subscriber<List<ImageConfigBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).getImageConfig(requestBodyHelper.empty()).map(new HttpResultFunList<List<ImageConfigBean>>()), subscriber);
    }

    /*获取线路和站点广告*/
    public void getLineAndStationAdvert(Map<String, Object> map, Subscriber<List<LineAdvertBean>> subscriber) {
        // HttpResultFunRespondList returns getList() just as HttpResultFunList does. Both unwrap
        // list endpoints in this class, and a false status fails either one the same way.
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).getLineAndStationAdvert(requestBodyHelper.obtainCode(map)).map(new HttpResultFunRespondList<List<LineAdvertBean>>()), subscriber);
    }

    /*根据GPRS编号获取线路信息*/
    public void getLineByGprsId(Map<String,Object> map,Subscriber<List<HistoryLine>> subscriber){
        toSubscribe(retrofit.create(HttpInterfaces.query.class).getLineByGprsId(requestBodyHelper.obtainCode(map)).map(new HttpResultFunRespondList<List<HistoryLine>>()),subscriber);
    }

    /*线路详情*/
    public void getLineDetail(Map<String, Object> map, Subscriber<LineDetailBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.query.class).getLineDetail(requestBodyHelper.obtainCode(map)).map(new HttpResultFunDetail<LineDetailBean>()), subscriber);
    }

    /*线路检索*/
    public Subscription getLineName(String params, Subscriber<List<QueryListBean>> subscriber) {
        // The only request that returns its Subscription, so the caller can unsubscribe a pending
        // search before starting the next one. The params string is passed through as given.
        return returnToSubscribe(retrofit.create(HttpInterfaces.query.class).getLineName(params).map(new HttpResultFunRespondList<List<QueryListBean>>()), subscriber);
    }

    /*线路点 */
    public void getLineStation(String params, Subscriber<List<String>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.query.class).getLineStation(params).map(new HttpResultFunRespondList<List<String>>()), subscriber);
    }

    /*线路站点详情*/
    public void getLineStationDetail(Map<String,Object> map,Subscriber<String> subscriber){
        toSubscribe(retrofit.create(HttpInterfaces.query.class).getLineStationDetail(requestBodyHelper.obtainCode(map),HeaderUtil.getHeaderValue()).map(new HttpResultFunBusQuery<String>()),subscriber);
    }

    /*获取线路下站点接口*/
    public void getLineStationListClient(Map<String, Object> map, Subscriber<List<StationOfLineAdvertBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).getLineStationListClient(requestBodyHelper.obtainCode(map)).map(new HttpResultFunList<List<StationOfLineAdvertBean>>()), subscriber);
    }

    /*通过经纬度获取商家信息*/
    public void getMerchantsBeanByLngLat(Map<String, Object> map, Subscriber<MerchantsBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).getMerchantsBeanByLngLat(requestBodyHelper.obtainCode(map)).map(new HttpResultFunDetail<MerchantsBean>()), subscriber);
    }

    /*获取消息列表*/
    public void getMsgList(Map<String, Object> map, Subscriber<List<MessageBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).getMsgList(requestBodyHelper.obtainCode(map)).map(new HttpResultFunList<List<MessageBean>>()), subscriber);
    }

    /*附近公交*/
    public void getNearLine(Map<String, Object> map, Subscriber<List<HistoryLine>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Home.class).getNearLine(requestBodyHelper.obtainCode(map)).map(new HttpResultFunRespondList<List<HistoryLine>>()), subscriber);
    }

    /*获得查询页面广告*/
    public void getQueryLineAdvert(Map<String,Object> map,Subscriber<List<StartAdvertBean>> subscriber){
     toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).getQueryLineAdvert(requestBodyHelper.obtainCode(map)).map(new HttpResultFunRespondList<List<StartAdvertBean>>()),subscriber);
    }

    /*站点预报*/
    public void getStationForecast(Map<String,Object> map,Subscriber<String> subscriber){
        toSubscribe(retrofit.create(HttpInterfaces.query.class).getStationForecast(requestBodyHelper.obtainCode(map),HeaderUtil.getHeaderValue()).map(new HttpResultFunBusQuery<String>()),subscriber);
    }

    /*获取商城通行令牌*/
    public void getTopKey(String mobile,Subscriber<MainTopBean> subscriber){
        // Builds the URL by plain concatenation. For a mobile value of 12345, the request goes to
        // MAIN_TOP_KEY followed by 12345; a null mobile appends the text null.
        String url=MAIN_TOP_KEY+mobile;
        // The response is not mapped, so the subscriber receives the MainTopBean as parsed, with
        // no status check on this side.
        toSubscribe(retrofit.create(HttpInterfaces.getTopKey.class).getKey(url),subscriber);
    }

    /*获取途经线路详情*/
    public void getWayLinesById(Map<String, Object> map, Subscriber<LineListBean> subscriber) {
        // Calls getWayLines with an encoded body and maps it to a single detail. getWayLinesByName
        // below calls a getWayLines overload with the raw map and takes a list instead.
        toSubscribe(retrofit.create(HttpInterfaces.query.class).getWayLines(requestBodyHelper.obtainCode(map)).map(new HttpResultFunDetail<LineListBean>()), subscriber);
    }

    /*按名称获取途经线路*/
    public void getWayLinesByName(Map<String, Object> map, Subscriber<List<LineListBean>> subscriber) {
        // The map is passed without obtainCode, as in getWayLinesByNames, searchAll and
        // updateIsLook.
        toSubscribe(retrofit.create(HttpInterfaces.query.class).getWayLines(map).map(new HttpResultFunList<List<LineListBean>>()), subscriber);
    }

    /*通过线路名获取站点*/
    public void getWayLinesByNames(Map<String, Object> map, Subscriber<List<SearchLineHistoryBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.query.class).getWayLinesByName(map).map(new HttpResultFunList<List<SearchLineHistoryBean>>()), subscriber);
    }

    /*H5分享详情*/
    public void h5ShareDetail(String code, Subscriber<BaseRespond<H5Share>> subscriber) {
        // No mapping. The subscriber receives the whole BaseRespond envelope and must check
        // isStatus itself before using the share data.
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).h5ShareDetail(code), subscriber);
    }

    /*生成订单*/
    public void lamaiCreateOrder(String startTime, String endTime, String startAddress, String endAddress, String startLat, String startLng, String endLat, String endLng, String carCode, String carNum, String contactPerson, String contactPhone, String runningMiles, String originalPrice, String payPrice, List<PostBean> postJson, LamaiInvoicePostBean invoiceJson, Subscriber<BaseBean<LamaiCreateOrderBean>> subscriber) {
        // The fifteen String values, the post list and the invoice object go to lamaiCreateOrder
        // in this exact order. Swapping two String arguments still compiles, so keep the order in
        // step with RequestBodyHelper.
        toSubscribe(retrofit.create(HttpInterfaces.Lamai.class).lamaiCreateOrder(requestBodyHelper.lamaiCreateOrder(startTime, endTime, startAddress, endAddress, startLat, startLng, endLat, endLng, carCode, carNum, contactPerson, contactPhone, runningMiles, originalPrice, payPrice, postJson, invoiceJson)), subscriber);
    }

    /*拉嘛页面入口*/
    public void lamaiMain(Subscriber<BaseBean<LamaiMainBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Lamai.class).lamaiMain(requestBodyHelper.lamaiMain()), subscriber);
    }

    /*拉嘛订单详情*/
    public void lamaiOrderDetail(String code, Subscriber<BaseBean<LamaiOrderBean>> subscriber) {
        // Sends the full LAMAI_ORDER_DETAIL_URL and the code rather than a body built by
        // requestBodyHelper.
        toSubscribe(retrofit.create(HttpInterfaces.Lamai.class).lamaiOrderDetail(LAMAI_ORDER_DETAIL_URL, code), subscriber);
    }

    /*拉嘛订单列表*/
    public void lamaiOrderList(int pageNo, int pageSize, Subscriber<LamaiOrderListBean> subscriber) {
        // Unlike the other Lamai calls, this unwraps detail. The subscriber receives a
        // LamaiOrderListBean in onNext, or an ApiException in onError on code 545 or a false
        // status.
        toSubscribe(retrofit.create(HttpInterfaces.Lamai.class).lamaiOrderList(requestBodyHelper.lamaiOrderList(pageNo, pageSize)).map(new HttpResultFunBaseDetail<LamaiOrderListBean>()), subscriber);
    }

    /*拉嘛创建发票*/
    public void lamaiSaveInvoice(String orderCode, Double invoiceMoney, String companyName, String companyCreditCode, String companyBankNo, String companyBankName, String companyPhone, String receiverAddress, String receiverEmail, String receiverName, String receiverMobile, String receiverPostCode, String receiverProvince, Subscriber<BaseBean> subscriber) {
        // invoiceMoney is a boxed Double and may be null. The thirteen values must stay in the
        // order lamaiSaveInvoice expects, since most are Strings and a swap would not be caught by
        // the compiler.
        toSubscribe(retrofit.create(HttpInterfaces.Lamai.class).lamaiSaveInvoice(requestBodyHelper.lamaiSaveInvoice(orderCode, invoiceMoney, companyName, companyCreditCode, companyBankNo, companyBankName, companyPhone, receiverAddress, receiverEmail, receiverName, receiverMobile, receiverPostCode, receiverProvince)), subscriber);
    }

    /*拉嘛客服电话*/
    public void lamaiServicePhone(String type, Subscriber<BaseBean<LamaiServicePhone>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Lamai.class).lamaiServicePhone(requestBodyHelper.lamaiServicePhone(type)), subscriber);
    }

    /*线路收藏*/
    public void lineCollect(String wayLineOrderId, Subscriber<BaseBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Common.class).lineCollect(requestBodyHelper.lineCollect(wayLineOrderId)), subscriber);
    }

    /*专线购票线路详情*/
    public void lineDetail(String startTime, String busLineWayId, Subscriber<BaseBean<LineDetail>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Line.class).lineDetail(requestBodyHelper.lineDetail(startTime, busLineWayId)), subscriber);
    }

    /*启动广告*/
    public void loadSystemAdvert(Subscriber<List<StartAdvertBean>> subscriber) {
        // Takes the list field of the start-advert response, with the same mapper
        // getQueryLineAdvert uses for its advert list.
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).getStartAdvert(requestBodyHelper.empty()).map(new HttpResultFunRespondList<List<StartAdvertBean>>()), subscriber);
    }

    /*登陆*/
    public void login(String phoneNum, String password, Subscriber<BaseBean<LoginBean>> subscriber) {
        // The phone number and password go only into the body built by requestBodyHelper.login.
        // LoginBean stays inside BaseBean, so the subscriber checks status before reading it.
        toSubscribe(retrofit.create(HttpInterfaces.My.class).login(requestBodyHelper.login(phoneNum, password)), subscriber);
    }

    /*帮助详情*/
    public void myHelpDetail(String helpCode, Subscriber<BaseBean<MyHelpContentBean>> subscriber) {
        // Passes MY_HELP_CONTENT_URL with the help code, the same pattern lamaiOrderDetail uses.
        // getHelpDetail above reaches a separate newAdvert endpoint.
        toSubscribe(retrofit.create(HttpInterfaces.My.class).helpDetail(MY_HELP_CONTENT_URL, helpCode), subscriber);
    }

    /*信息盒子列表*/
    public void myInformList(int pageNo, int pageSize, Subscriber<BaseBean<InformBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.My.class).informList(requestBodyHelper.myInformList(pageNo, pageSize)), subscriber);
    }

    /*电话*/
    public void myServicePhone(String type, Subscriber<BaseBean<MyServicePhoneBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.My.class).myServicePhone(requestBodyHelper.myServicePhone(type)), subscriber);
    }

    /*我要吐嘈*/
    public void myTickling(String content, int randomNumber, Subscriber<BaseBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.My.class).myTickling(requestBodyHelper.myTickling(content, randomNumber)), subscriber);
    }

    /*获取验证码*/
    public void obtainCode(String phoneNum, Subscriber<BaseBean> subscriber) {
        // Uses the obtainCode(String) overload, which takes a phone number. It is distinct from
        // obtainCode(Map), which encodes parameter maps for the other requests.
        toSubscribe(retrofit.create(HttpInterfaces.My.class).obtainCode(requestBodyHelper.obtainCode(phoneNum)), subscriber);
    }

    /*所有订单*/
    public void orderList(String phoneNum, String type, String status, int pageNo, int pageSize, Subscriber<BaseBean<OrderListBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Pay.class).orderList(requestBodyHelper.orderList(phoneNum, type, status, pageNo, pageSize)), subscriber);
    }

    /*票据支付*/
    public void payMoreOrder(String orderCode, String userId, Subscriber<BaseBean<PayMoreBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Pay.class).payMoreOrder(requestBodyHelper.payMoreOrder(orderCode, userId)), subscriber);
    }

    /*订单支付*/
    public void payOrder(String code, String payType, String version, Subscriber<BaseBean<PayOrderBean>> subscriber) {
        // payType and version are forwarded as strings. PayOrderBean arrives inside an unmapped
        // BaseBean.
        toSubscribe(retrofit.create(HttpInterfaces.Pay.class).payOrder(requestBodyHelper.payOrder(code, payType, version)), subscriber);
    }

    /*qq和电话*/
    public void qqAndPhone(String phoneNum, String type, Subscriber<BaseBean<QQAndPhoneBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.School.class).qqAndPhone(requestBodyHelper.qqAndPhone(phoneNum, type)), subscriber);
    }

    /*热点接口*/
    public void queryHot(Subscriber<BaseBean<HotPointBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Common.class).queryHot(requestBodyHelper.queryHot()), subscriber);
    }

    /*票据退款*/
    public void refundMoreTicket(String orderId, Subscriber<BaseBean<RefundBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Pay.class).refundMoreTicket(requestBodyHelper.refundMoreTicket(orderId)), subscriber);
    }

    /*退款*/
    public void refundTicket(String code, Subscriber<BaseBean<RefundBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Pay.class).refundTicket(requestBodyHelper.refundTicket(code)), subscriber);
    }

    /**
     * 保存咨询
     */
    public void saveConsult(Map<String,Object> paramsMap, Subscriber<ConsultResultBean> subscriber) {
        // Calls the newAdvert service's myTickling, not the My service's method used by myTickling
        // above, and unwraps detail into a ConsultResultBean.
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).myTickling(requestBodyHelper.obtainCode(paramsMap)).map(new HttpResultFunDetail<ConsultResultBean>()), subscriber);
    }

    /*购买详情*/
    public void schoolBuyDetail(String code, Subscriber<BaseBean<SchoolBuyMapBean>> subscriber) {
        // Reuses specialBuyDetail's body builder for the school purchase detail, but the response
        // is typed as SchoolBuyMapBean.
        toSubscribe(retrofit.create(HttpInterfaces.School.class).schoolBuyDetail(requestBodyHelper.specialBuyDetail(code)), subscriber);
    }

    /*校园线路*/
    public void schoolLine(Subscriber<BaseBean<SpecialLineBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.School.class).schoolLine(requestBodyHelper.schoolLine()), subscriber);
    }

    /*综合搜索*/
    public void searchAll(Map<String, String> map, Subscriber<SearchAllBean> subscriber) {
        // Takes a Map<String, String> passed straight to the service, unlike the Map<String,
        // Object> methods, which go through obtainCode first.
        toSubscribe(retrofit.create(HttpInterfaces.query.class).searchAll(map).map(new HttpResultFunDetail<SearchAllBean>()), subscriber);
    }

    /*查询订单支付结果*/
    public void searchOrderPay(String orderType, String orderMainCode, String orderCodes, Subscriber<BaseBean> subscriber) {
        // The map is built by hand instead of through requestBodyHelper. orderType is always put,
        // even when it is null or empty.
        Map<String, String> map = new HashMap<>();
        map.put("orderType", orderType);
        // Optional keys are left out rather than sent blank. With orderMainCode empty and
        // orderCodes A1,A2, the map holds only orderType and orderCodes. TextUtils.isEmpty treats
        // null and an empty string alike.
        if (!TextUtils.isEmpty(orderMainCode)) {
            map.put("orderMainCode", orderMainCode);
        }
        if (!TextUtils.isEmpty(orderCodes)) {
            map.put("orderCodes", orderCodes);
        }
        toSubscribe(retrofit.create(HttpInterfaces.Pay.class).searchOrderPay(map), subscriber);
    }

    /*购买详情*/
    public void specialBuyDetail(String code, Subscriber<BaseBean<SpecialBuyMapBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Special.class).specialBuyDetail(requestBodyHelper.specialBuyDetail(code)), subscriber);
    }

    /*专线线路*/
    public void specialLine(Subscriber<BaseBean<SpecialLineBean>> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Special.class).specialLine(requestBodyHelper.specialLine()), subscriber);
    }

    /*发起赞助搜索线路*/
    public void sponsorSearchLine(String startPraseId, Double slat, Double slng, String detailAdd, Double elat, Double elng, String endPraseId, String numOfPeople, Subscriber<BaseBean<SponsorSearchBean>> subscriber) {
        // numOfPeople is a String, while the coordinates are boxed Double. All values pass through
        // to sponsorSearchLine unchanged.
        toSubscribe(retrofit.create(HttpInterfaces.Sponsor.class).sponsorSearchLine(requestBodyHelper.sponsorSearchLine(startPraseId, slat, slng, detailAdd, elat, elng, endPraseId, numOfPeople)), subscriber);
    }

    /*温馨提示*/
    public void sweetHint(Subscriber<BaseBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.School.class).sweetHint(requestBodyHelper.sweetHint()), subscriber);
    }

    /*报名申请*/
    public void tbdApply(String busLineWayId, String dateTime, Subscriber<BaseBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Enter.class).tbdApply(requestBodyHelper.tbdApply(busLineWayId, dateTime)), subscriber);
    }

    /*线路地图详情*/
    public void trimMapLineDetail(String startTime, String busLineWayId, Subscriber<BaseBean<TrimMapDetailBean>> subscriber) {
        // Builds the map-detail body with the specialLineDetail builder, with startTime and
        // busLineWayId in that order.
        toSubscribe(retrofit.create(HttpInterfaces.Common.class).trimMapLineDetail(requestBodyHelper.specialLineDetail(startTime, busLineWayId)), subscriber);
    }

    /*更新是否看过广告*/
    public void updateIsLook(Map<String, Object> map, Subscriber<String> subscriber) {
        // Passes the map directly to the service and unwraps a String detail. A false status
        // becomes onError.
        toSubscribe(retrofit.create(HttpInterfaces.newAdvert.class).updateIsLook(map).map(new HttpResultFunDetail<String>()), subscriber);
    }

    /*二维码扫描上传次数*/
    public void uploadCount(String code, Subscriber<BaseBean<String>> subscriber) {
        // The response stays an unmapped BaseBean<String>, so the subscriber reads status and
        // detail itself.
        toSubscribe(retrofit.create(HttpInterfaces.qrcodeCount.class).uploadCount(requestBodyHelper.qrcode(code)), subscriber);
    }

    /*校验乘客*/
    public void verifyPassenger(String busLineWayId, String tourId, String localStationId, String runDate, String dateTime, Subscriber<BaseBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.School.class).verifyPassenger(requestBodyHelper.verifyPassenger(busLineWayId, tourId, localStationId, runDate, dateTime)), subscriber);
    }

    /*校园路线报名*/
    public void enterLine(String longitude, String latitude, String lineType, String schoolId, Subscriber<List<BaoMingBean>> subscriber) {
        // Coordinate and school enrollment. It hits the same Enter.enterLine as the code-based
        // overload with a different body builder, and unwraps the list the same way.
        toSubscribe(retrofit.create(HttpInterfaces.Enter.class).enterLine(requestBodyHelper.enterLine(longitude, latitude, lineType, schoolId)).map(new HttpResultFunBaseDetail<List<BaoMingBean>>()), subscriber);
    }

    /*在io线程请求，主线程回调*/
    private <T> Subscription returnToSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // Same chain as toSubscribe, but it returns the Subscription from subscribe.
        // subscribeOn(io) starts the call on an io thread, observeOn(mainThread) moves every
        // callback to the main thread so subscribers may touch views, and unsubscribeOn(io) keeps
        // teardown off the main thread.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // The Subscription is discarded, so callers cancel by unsubscribing the Subscriber they
        // passed in, which in RxJava 1 is itself a Subscription. Subscribing here is what starts
        // the request; nothing is sent before this call.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*定制专车申请*/
    public void addCarApply(List<RE_AddCarApply.CarData> carDatas, Subscriber<BaseBean> subscriber) {
        toSubscribe(retrofit.create(HttpInterfaces.Line.class).addCarApply(requestBodyHelper.addCarApply(carDatas)), subscriber);
    }

    public void advertControl(String appType, Subscriber<BaseBean<AdvertControl>> subscriber) {
        // Posts the app type to the Advert service and leaves AdvertControl wrapped in BaseBean
        // for the subscriber to check.
        toSubscribe(retrofit.create(HttpInterfaces.Advert.class).advertControl(requestBodyHelper.advertControl(appType)), subscriber);
    }

    /*状态失败时抛出异常，否则取出列表数据*/
    private class HttpResultFunList<T> implements Func1<BaseRespond<T>, T> {

        @Override
        public T call(BaseRespond<T> response) {
            // A false status becomes an ApiException carrying the error code and user message.
            // RxJava's map catches the throw and routes it to onError, so onNext is not called for
            // that response.
            if (!response.isStatus())
                throw new ApiException(response.getErrorCode(), response.getUserMessage());
            return response.getList();
        }
    }

    /**
     * Same failure rule as HttpResultFunList but returns the detail field, for endpoints whose
     * payload is a single object.
     */
    private class HttpResultFunDetail<T> implements Func1<BaseRespond<T>, T> {

        @Override
        public T call(BaseRespond<T> response) {
            if (!response.isStatus())
                throw new ApiException(response.getErrorCode(), response.getUserMessage());
            return response.getDetail();
        }
    }

    /**
     * Works on the BaseBean envelope rather than BaseRespond and reads its public fields directly.
     */
    private class HttpResultFunBaseDetail<T> implements Func1<BaseBean<T>, T> {

        @Override
        public T call(BaseBean<T> bean) {
            // Error code 545 fails even when the status is true. Otherwise the status must come
            // out true through Boolean.valueOf; a text status passes only when it reads true in
            // any letter case. The exception carries errorMessage.
            if ("545".equals(bean.errorCode) || !Boolean.valueOf(bean.status))
                throw new ApiException(bean.errorCode, bean.errorMessage);
            return bean.detail;
        }
    }

    /**
     * Same logic as HttpResultFunList: a false status throws ApiException, otherwise getList() is
     * returned.
     */
    private class HttpResultFunRespondList<T> implements Func1<BaseRespond<T>, T> {

        @Override
        public T call(BaseRespond<T> response) {
            if (!response.isStatus())
                throw new ApiException(response.getErrorCode(), response.getUserMessage());
            return response.getList();
        }
    }

    /**
     * Handles a different envelope, BusQueryBaseRespond, whose success is a code string rather
     * than a status flag.
     */
    private class HttpResultFunBusQuery<T> implements Func1<BusQueryBaseRespond<T>,T>{

        @Override
        public T call(BusQueryBaseRespond busQueryBaseRespond) {
            // Success requires the code to equal 0000 exactly. Any other code, together with
            // getMsg(), goes into the ApiException delivered to onError.
            if(!busQueryBaseRespond.getCode().equals("0000"))
                throw new ApiException(busQueryBaseRespond.getCode(),busQueryBaseRespond.getMsg());
            // call takes the raw BusQueryBaseRespond, so getData() is cast to T without a runtime
            // check here. Every use of this mapper in this class asks for String.
            return (T) busQueryBaseRespond.getData();
        }
    }
}
