/*
 * Wraps the app's HTTP calls so a screen can start a request with plain arguments and a
 * Subscriber. Each public method builds a request, usually through requestBodyHelper but sometimes
 * from a full address and an id or from raw values, and gets an Observable from a service
 * interface created by retrofit. It then passes that Observable to toSubscribe, which runs the
 * call on the io scheduler and delivers results on the Android main thread. Five methods first map
 * the response through HttpResultFunc, so their subscribers get the unwrapped detail and see a
 * failed status as onError; the rest deliver the whole BaseBean, or a ListBean for queryHot.
 * Callers normally reach one instance through getInstance, whose retrofit and requestBodyHelper
 * are fetched once in the constructor.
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
import com.brimevan.data.bean.lamai.LamaiInvoicePostBean;
import com.brimevan.data.bean.lamai.LamaiMainBean;
import com.brimevan.data.bean.lamai.LamaiOrderBean;
import com.brimevan.data.bean.lamai.LamaiOrderListBean;
import com.brimevan.data.bean.lamai.PostBean;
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

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpMethods {

    /**
     * Set once in the constructor from RetrofitSetting.getInstance(); every request method calls
     * create on it to get the service interface it needs.
     */
    public Retrofit retrofit;

    /**
     * Root address of the service; the three full addresses below start with this same prefix.
     */
    public static final String BASE_URL = "https://data.transit.example/";
    /**
     * Passed whole, together with an id, as the first argument to the Riding interface's
     * carLocation, so these requests bypass requestBodyHelper; it ends in a question mark.
     */
    public static final String CAR_LOCATION = "https://data.transit.example/base/f/mcbusinfogs/curGps?";
    /**
     * Full address handed to the My interface's helpDetail along with the help item id, instead of
     * a body built by requestBodyHelper.
     */
    public static final String HELP_DETAIL = "https://data.transit.example/other/f/zxShow/detail";
    /**
     * Full address handed to the TotalCar interface's lamaiOrderDetail along with the order id.
     */
    public static final String LAMAI_ORDER_DETAIL = "https://data.transit.example/order/f/zxChartereOrder/detail";

    /**
     * Builds the request body for most methods from their plain arguments; carLocation,
     * carListLocation, myHelpDetail, lamaiOrderDetail, errorReport and topicList pass their values
     * to the interface directly instead.
     */
    public RequestBodyHelper requestBodyHelper;

    /**
     * The holder class is initialised only on the first call here, and the JVM's class
     * initialisation makes that creation happen once even with several threads calling at the same
     * time.
     */
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Public, so code may still build extra instances with new; each one fetches retrofit and
     * requestBodyHelper from their own getInstance calls at construction time.
     */
    public HttpMethods() {
        retrofit = RetrofitSetting.getInstance();
        requestBodyHelper = RequestBodyHelper.getInstance();
    }

    /**
     * Kept separate so INSTANCE is not created when HttpMethods itself is loaded, only when
     * getInstance first reads it.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /**
     * The Observable is cold, so no request is sent until subscribe runs here. subscribeOn moves
     * the network work to the io scheduler, and observeOn moves onNext, onError and onCompleted to
     * the main thread so the subscriber can touch views. The returned Subscription is dropped; a
     * caller cancels through its own Subscriber, which is itself a Subscription.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Every request method repeats the same three steps: create the interface from retrofit, let
     * it build an Observable from the prepared body, then hand both to toSubscribe. This class
     * keeps no interface between calls.
     */
    public void obtainCode(String phone, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Mine mine = retrofit.create(HttpInterfaces.Mine.class);
        Observable<BaseBean> observable = mine.obtainCode(requestBodyHelper.obtainCode(phone));
        toSubscribe(observable, subscriber);
    }

    /**
     * Nothing here inspects status or errorCode, so the subscriber receives the whole BaseBean and
     * must check whether the login succeeded before reading the LoginBean detail.
     */
    public void login(String phone, String code, Subscriber<BaseBean<LoginBean>> subscriber) {
        HttpInterfaces.Mine mine = retrofit.create(HttpInterfaces.Mine.class);
        Observable<BaseBean<LoginBean>> observable = mine.login(requestBodyHelper.login(phone, code));
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes no input; the body comes entirely from requestBodyHelper.checkAgainLogin().
     */
    public void checkAgainLogin(Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Mine mine = retrofit.create(HttpInterfaces.Mine.class);
        Observable<BaseBean> observable = mine.checkAgainLogin(requestBodyHelper.checkAgainLogin());
        toSubscribe(observable, subscriber);
    }

    /**
     * One of the five methods whose result passes through HttpResultFunc before reaching the
     * subscriber.
     */
    public void checkVersion(Subscriber<VersionBean> subscriber) {
        HttpInterfaces.CheckVersion mine = retrofit.create(HttpInterfaces.CheckVersion.class);
        // The response is unwrapped through HttpResultFunc, so the subscriber receives VersionBean
        // rather than a BaseBean. Code "545" or a failed status arrives as onError.
        Observable<VersionBean> observable = mine.checkVersion(requestBodyHelper.empty())
                .map(new HttpResultFunc<VersionBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * page and rows go to requestBodyHelper unchanged; no range check happens in this class, so a
     * zero or negative value reaches the server as given.
     */
    public void lineNoSearch(String routeType, String lineNo, int page, int rows, Subscriber<BaseBean<SearchListBean>> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean<SearchListBean>> observable = line.lineNoSearch(requestBodyHelper.lineNoSearch(routeType, lineNo, page, rows));
        toSubscribe(observable, subscriber);
    }

    /**
     * Arguments are forwarded in the order classesId, routeId.
     */
    public void tbdApply(String classesId, String routeId, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean> observable = line.tbdApply(requestBodyHelper.tbdApply(classesId, routeId));
        toSubscribe(observable, subscriber);
    }

    /**
     * The Double coordinates are boxed and are forwarded unchanged, nulls included. End travel
     * time is passed before start travel time, matching the helper's parameter order, so keep that
     * order when adding arguments.
     */
    public void myPlanLine(String startAddress, Double startLng, Double startLat,
                           String endAddress, Double endLng, Double endLat,
                           String endTravelTime, String startTravelTime, String flag,
                           Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean> observable = line.myPlanLine(requestBodyHelper.myPlanLine(startAddress, startLng,
                startLat, endAddress, endLng, endLat, endTravelTime, startTravelTime, flag));
        toSubscribe(observable, subscriber);
    }

    /**
     * Same inputs as myPlanLine minus flag, again with endTravelTime before startTravelTime, but
     * the result is typed as a SearchCrowdListBean.
     */
    public void crowdHistory(String startAddress, Double startLng, Double startLat,
                             String endAddress, Double endLng, Double endLat,
                             String endTravelTime, String startTravelTime,
                             Subscriber<BaseBean<SearchCrowdListBean>> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean<SearchCrowdListBean>> observable = line.crowdHistory(requestBodyHelper.crowdHistory(startAddress, startLng,
                startLat, endAddress, endLng, endLat, endTravelTime, startTravelTime));
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes classesId then routeId, the reverse of addCarApply below, so check the order at each
     * call site.
     */
    public void lineDetail(String classesId, String routeId, Subscriber<BaseBean<LineDetail>> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean<LineDetail>> observable = line.lineDetail(requestBodyHelper.lineDetail(classesId, routeId));
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes routeId then classesId and forwards them to the helper in that order.
     */
    public void addCarApply(String routeId, String classesId, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean> observable = line.addCarApply(requestBodyHelper.addCarApply(routeId, classesId));
        toSubscribe(observable, subscriber);
    }

    /**
     * Only the classesId is sent; the response carries no typed detail.
     */
    public void lineCollect(String classesId, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean> observable = line.lineCollect(requestBodyHelper.lineCollect(classesId));
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the Line interface and collectList body; comCollectList below takes the same arguments
     * but goes through the Company interface and its own body builder.
     */
    public void collectList(String routeType, int page, int rows, Subscriber<BaseBean<CollectListBean>> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean<CollectListBean>> observable = line.collectList(requestBodyHelper.collectList(routeType, page, rows));
        toSubscribe(observable, subscriber);
    }

    /**
     * Same argument shape as collectList, but answered with a ComCollectListBean.
     */
    public void comCollectList(String routeType, int page, int rows, Subscriber<BaseBean<ComCollectListBean>> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean<ComCollectListBean>> observable = company.comCollectList(requestBodyHelper.comCollectList(routeType, page, rows));
        toSubscribe(observable, subscriber);
    }

    /**
     * Forwards classesId then routeId; the detail is a CarTicket.
     */
    public void buyQuery(String classesId, String routeId, Subscriber<BaseBean<CarTicket>> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean<CarTicket>> observable = line.buyQuery(requestBodyHelper.buyQuery(classesId, routeId));
        toSubscribe(observable, subscriber);
    }

    /**
     * The local is a Query service even though it shares the method's name.
     */
    public void tbdList(String routeType, int page, int rows, Subscriber<TbdListBean> subscriber) {
        HttpInterfaces.Query tbdList = retrofit.create(HttpInterfaces.Query.class);
        // This is unwrapped like checkVersion. The subscriber gets TbdListBean, and code "545"
        // or a failed status is turned into an error.
        Observable<TbdListBean> observable = tbdList.tbdList(requestBodyHelper.tbdList(routeType, page, rows))
                .map(new HttpResultFunc<TbdListBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Each of the two points is a single string rather than separate numbers. The response type is
     * the same SearchListBean as lineNoSearch, but here it is unwrapped, so the subscriber gets
     * the bean directly and errors arrive through onError.
     */
    public void queryNearLine(String routeType, String onLngLat, String offLngLat, String
            startAddress, String endAddress, int page, int rows, Subscriber<SearchListBean> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<SearchListBean> observable = line.queryNearLine(requestBodyHelper.queryNearLine(routeType, onLngLat,
                offLngLat, startAddress, endAddress, page, rows)).map(new HttpResultFunc<SearchListBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The only method typed with ListBean instead of BaseBean; it is not mapped, so the subscriber
     * handles the ListBean wrapper itself.
     */
    public void queryHot(Subscriber<ListBean<HotPoint>> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<ListBean<HotPoint>> observable = line.queryHot(requestBodyHelper.queryHot());
        toSubscribe(observable, subscriber);
    }

    /**
     * Unwrapped like queryNearLine, so the subscriber receives a SearchListBean and a status other
     * than success arrives as onError.
     */
    public void queryHotList(String routeType, String hotPointId, int page, int rows, Subscriber<SearchListBean> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<SearchListBean> observable = line.queryHotList(requestBodyHelper.queryHotList(routeType, hotPointId, page, rows))
                .map(new HttpResultFunc<SearchListBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Only the start point is sent, as one string; the detail is a TrimLineDetailBean.
     */
    public void recommendLineList(String routeType, String onLngLat, Subscriber<BaseBean<TrimLineDetailBean>> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean<TrimLineDetailBean>> observable = line.recommendLineList(requestBodyHelper.recommendLineList(routeType, onLngLat));
        toSubscribe(observable, subscriber);
    }

    /**
     * page and rows are forwarded unchanged, with no checks in this class.
     */
    public void allLineList(String routeType, int page, int rows, Subscriber<BaseBean<AllListBean>> subscriber) {
        HttpInterfaces.Line line = retrofit.create(HttpInterfaces.Line.class);
        Observable<BaseBean<AllListBean>> observable = line.allLineList(requestBodyHelper.allLineList(routeType, page, rows));
        toSubscribe(observable, subscriber);
    }

    /**
     * orderStatuss is one string and is passed as given; any combining of several statuses happens
     * before this call.
     */
    public void orderList(String orderBy, String routeType, String orderStatuss, int page, int rows, Subscriber<BaseBean<OrderListBean>> subscriber) {
        HttpInterfaces.Pay pay = retrofit.create(HttpInterfaces.Pay.class);
        Observable<BaseBean<OrderListBean>> observable = pay.orderList(requestBodyHelper.orderList(orderBy, routeType, orderStatuss, page, rows));
        toSubscribe(observable, subscriber);
    }

    /**
     * saleDateStrs is a single string, so several dates must already be joined by the caller.
     */
    public void createOrder(String classesId, String saleDateStrs, String stationUpId, String stationDownId, Subscriber<BaseBean<OrderBean>> subscriber) {
        HttpInterfaces.Pay pay = retrofit.create(HttpInterfaces.Pay.class);
        Observable<BaseBean<OrderBean>> observable = pay.createOrder(requestBodyHelper.createOrder(classesId, saleDateStrs, stationUpId, stationDownId));
        toSubscribe(observable, subscriber);
    }

    /**
     * Three strings go to the helper in the order order code, pay type, order type.
     */
    public void payOrder(String orderCode, String payType, String orderType, Subscriber<BaseBean<PayOrderBean>> subscriber) {
        HttpInterfaces.Pay pay = retrofit.create(HttpInterfaces.Pay.class);
        Observable<BaseBean<PayOrderBean>> observable = pay.payOrder(requestBodyHelper.payOrder(orderCode, payType, orderType));
        toSubscribe(observable, subscriber);
    }

    /**
     * Several orders travel as one string, orderCodes, together with a single pay type.
     */
    public void payMoreOrder(String orderCodes, String payType, Subscriber<BaseBean<PayMoreBean>> subscriber) {
        HttpInterfaces.Pay pay = retrofit.create(HttpInterfaces.Pay.class);
        Observable<BaseBean<PayMoreBean>> observable = pay.payMoreOrder(requestBodyHelper.payMoreOrder(orderCodes, payType));
        toSubscribe(observable, subscriber);
    }

    /**
     * Identified by orderCode, while cancelOrder below is identified by id.
     */
    public void refundTicket(String orderCode, Subscriber<BaseBean<RefundBean>> subscriber) {
        HttpInterfaces.Pay pay = retrofit.create(HttpInterfaces.Pay.class);
        Observable<BaseBean<RefundBean>> observable = pay.refundTicket(requestBodyHelper.refundTicket(orderCode));
        toSubscribe(observable, subscriber);
    }

    /**
     * The response is a plain BaseBean with no typed detail.
     */
    public void cancelOrder(String id, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Pay pay = retrofit.create(HttpInterfaces.Pay.class);
        Observable<BaseBean> observable = pay.cancelOrder(requestBodyHelper.cancelOrder(id));
        toSubscribe(observable, subscriber);
    }

    /**
     * The multi-order counterpart of refundTicket; it takes one orderCodes string and returns the
     * same RefundBean type.
     */
    public void refundMoreTicket(String orderCodes, Subscriber<BaseBean<RefundBean>> subscriber) {
        HttpInterfaces.Pay pay = retrofit.create(HttpInterfaces.Pay.class);
        Observable<BaseBean<RefundBean>> observable = pay.refundMoreTicket(requestBodyHelper.refundMoreTicket(orderCodes));
        toSubscribe(observable, subscriber);
    }

    /**
     * The date range and filters go to the helper as strings unchanged, in the order shown.
     */
    public void ridingList(String orderBy, String routeType, String orderStatuss, String startSaleDate,
                           String endSaleDate, int page, int rows, Subscriber<BaseBean<RidingDetail>> subscriber) {
        HttpInterfaces.Riding riding = retrofit.create(HttpInterfaces.Riding.class);
        Observable<BaseBean<RidingDetail>> observable = riding.ridingList(requestBodyHelper.ridingList(orderBy, routeType, orderStatuss,
                startSaleDate, endSaleDate, page, rows));
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends CAR_LOCATION and the id straight to the Riding interface.
     */
    public void carLocation(String id, Subscriber<BaseBean<CarLocationBean>> subscriber) {
        HttpInterfaces.Riding riding = retrofit.create(HttpInterfaces.Riding.class);
        Observable<BaseBean<CarLocationBean>> observable = riding.carLocation(CAR_LOCATION, id);
        toSubscribe(observable, subscriber);
    }

    /**
     * Its body is identical to carLocation, the same interface method with the same address and
     * id, so a change to one does not carry over to the other.
     */
    public void carListLocation(String id, Subscriber<BaseBean<CarLocationBean>> subscriber) {
        HttpInterfaces.Riding riding = retrofit.create(HttpInterfaces.Riding.class);
        Observable<BaseBean<CarLocationBean>> observable = riding.carLocation(CAR_LOCATION, id);
        toSubscribe(observable, subscriber);
    }

    /**
     * page and rows are forwarded unchanged; the detail is an InformListBean.
     */
    public void informList(int page, int rows, Subscriber<BaseBean<InformListBean>> subscriber) {
        HttpInterfaces.My my = retrofit.create(HttpInterfaces.My.class);
        Observable<BaseBean<InformListBean>> observable = my.informList(requestBodyHelper.informList(page, rows));
        toSubscribe(observable, subscriber);
    }

    /**
     * The type is an int, unlike most arguments in this class, and goes to the helper with the
     * content text.
     */
    public void myFeedback(String content, int feebackType, Subscriber<BaseBean<FeedbackBean>> subscriber) {
        HttpInterfaces.My my = retrofit.create(HttpInterfaces.My.class);
        Observable<BaseBean<FeedbackBean>> observable = my.myFeedback(requestBodyHelper.myFeedback(content, feebackType));
        toSubscribe(observable, subscriber);
    }

    /**
     * Calls the interface's helpList with a body built from userType.
     */
    public void myHelpList(String userType, Subscriber<BaseBean<HelpBean>> subscriber) {
        HttpInterfaces.My my = retrofit.create(HttpInterfaces.My.class);
        Observable<BaseBean<HelpBean>> observable = my.helpList(requestBodyHelper.helpList(userType));
        toSubscribe(observable, subscriber);

    }

    /**
     * Sends the HELP_DETAIL address and the id straight to the interface.
     */
    public void myHelpDetail(String id, Subscriber<BaseBean<HelpDetailBean>> subscriber) {
        HttpInterfaces.My my = retrofit.create(HttpInterfaces.My.class);
        Observable<BaseBean<HelpDetailBean>> observable = my.helpDetail(HELP_DETAIL, id);
        toSubscribe(observable, subscriber);
    }

    /**
     * Forwards routeId then classesId; the detail is a BuyMonthBean.
     */
    public void buyMonthList(String routeId, String classesId, Subscriber<BaseBean<BuyMonthBean>> subscriber) {
        HttpInterfaces.School school = retrofit.create(HttpInterfaces.School.class);
        Observable<BaseBean<BuyMonthBean>> observable = school.buyMonthList(requestBodyHelper.buyMonthList(routeId, classesId));
        toSubscribe(observable, subscriber);
    }

    /**
     * The detail is typed as a plain String, so the subscriber reads it from BaseBean without a
     * bean.
     */
    public void buyCalendarStatus(String saleDate, String classesId, Subscriber<BaseBean<String>> subscriber) {
        HttpInterfaces.School school = retrofit.create(HttpInterfaces.School.class);
        Observable<BaseBean<String>> observable = school.buyCalendarStatus(requestBodyHelper.buyCalendarStatus(saleDate, classesId));
        toSubscribe(observable, subscriber);
    }

    /**
     * The Company counterpart of buyCalendarStatus; it takes a routeId instead of a classesId and
     * returns a ComCalendarBean.
     */
    public void companyCalendarStatus(String saleDate, String routeId, Subscriber<BaseBean<ComCalendarBean>> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean<ComCalendarBean>> observable = company.comCalendarStatus(requestBodyHelper.comCalendarStatus(saleDate, routeId));
        toSubscribe(observable, subscriber);
    }

    /**
     * All five identity and route fields are forwarded as strings in the order shown; the response
     * has no typed detail.
     */
    public void verifyPassenger(String upRouteId, String downRouteId, String realName, String certificateNum, String certificateType, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.School school = retrofit.create(HttpInterfaces.School.class);
        Observable<BaseBean> observable = school.verifyPassenger(requestBodyHelper.verifyPassenger(upRouteId, downRouteId, realName, certificateNum, certificateType));
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes no input and returns a plain BaseBean.
     */
    public void sweetHint(Subscriber<BaseBean> subscriber) {
        HttpInterfaces.School school = retrofit.create(HttpInterfaces.School.class);
        Observable<BaseBean> observable = school.sweetHint(requestBodyHelper.sweetHint());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends only the routeId; the detail is a QueryBackList.
     */
    public void queryBackLine(String routeId, Subscriber<BaseBean<QueryBackList>> subscriber) {
        HttpInterfaces.School school = retrofit.create(HttpInterfaces.School.class);
        Observable<BaseBean<QueryBackList>> observable = school.queryBackLine(requestBodyHelper.queryBackLine(routeId));
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes both the up and the down route ids, the same pair verifyPassenger uses.
     */
    public void qqAndPhone(String upRouteId, String downRouteId, Subscriber<BaseBean<QQAndPhoneBean>> subscriber) {
        HttpInterfaces.School school = retrofit.create(HttpInterfaces.School.class);
        Observable<BaseBean<QQAndPhoneBean>> observable = school.qqAndPhone(requestBodyHelper.qqAndPhone(upRouteId, downRouteId));
        toSubscribe(observable, subscriber);
    }

    /**
     * Like createOrder, plus passengers, which travels as one already-built string.
     */
    public void createSchoolOrder(String classesId, String saleDateStrs, String stationUpId, String stationDownId, String passengers, Subscriber<BaseBean<SchoolOrderBean>> subscriber) {
        HttpInterfaces.School school = retrofit.create(HttpInterfaces.School.class);
        Observable<BaseBean<SchoolOrderBean>> observable = school.createSchoolOrder(requestBodyHelper.createSchoolOrder(classesId, saleDateStrs, stationUpId, stationDownId, passengers));
        toSubscribe(observable, subscriber);
    }

    /**
     * The detail is a List of LineApplyBean rather than a single bean.
     */
    public void comLineApply(Subscriber<BaseBean<List<LineApplyBean>>> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean<List<LineApplyBean>>> observable = company.comLineApply(requestBodyHelper.comLineApply());
        toSubscribe(observable, subscriber);
    }

    /**
     * Calls the interface's comTripAsqData; comTripAsqCommit below sends the answers back.
     */
    public void comTripAsq(Subscriber<BaseBean<ComTripAsqBean>> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean<ComTripAsqBean>> observable = company.comTripAsqData(requestBodyHelper.comTripAsqData());
        toSubscribe(observable, subscriber);
    }

    /**
     * The home location is one string holding both coordinates, as with the other LngLat arguments
     * in this class.
     */
    public void comTripAsqCommit(String homeLngLat, String homeAddress, String officeAreaId, String beforeWorkTime, String afterWorkTime, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean> observable = company.comTripAsqCommit(requestBodyHelper.comTripAsqCommit(homeLngLat, homeAddress, officeAreaId, beforeWorkTime, afterWorkTime));
        toSubscribe(observable, subscriber);
    }

    /**
     * The type string chooses which contact the server returns.
     */
    public void comCallPhone(String type, Subscriber<BaseBean<ComContactPhone>> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean<ComContactPhone>> observable = company.comCallPhone(requestBodyHelper.comCallPhone(type));
        toSubscribe(observable, subscriber);
    }

    /**
     * staffCount is sent as a string, not a number.
     */
    public void comCommitReport(String phone, String linkMan, String companyName, String staffCount, String remark, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean> observable = company.comCommitReport(requestBodyHelper.comCommitReport(phone,
                linkMan, companyName, staffCount, remark));
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes no input; the detail is the same TrimQueryLineBean type that comRidingList returns.
     */
    public void comQueryLineList(Subscriber<BaseBean<TrimQueryLineBean>> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean<TrimQueryLineBean>> observable = company.comQueryLineList(requestBodyHelper.comQueryLineList());
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes no input; the detail is a TrimQueryBean.
     */
    public void comMyOrderList(Subscriber<BaseBean<TrimQueryBean>> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean<TrimQueryBean>> observable = company.comMyOrderList(requestBodyHelper.comMyOrderList());
        toSubscribe(observable, subscriber);
    }

    /**
     * Cancels by id, the same way cancelOrder does on the Pay interface.
     */
    public void comCancelMyOrder(String id, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean> observable = company.comCancelMyOrder(requestBodyHelper.comCancelMyOrder(id));
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes no input and shares its response type with comQueryLineList.
     */
    public void comRidingList(Subscriber<BaseBean<TrimQueryLineBean>> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean<TrimQueryLineBean>> observable = company.comRidingList(requestBodyHelper.comRidingList());
        toSubscribe(observable, subscriber);
    }


    /**
     * The body comes from requestBodyHelper.comBoolSeat, whose name differs from this method's; it
     * takes routeId then classesId.
     */
    public void bookSeat(String routeId, String classesId, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.Company company = retrofit.create(HttpInterfaces.Company.class);
        Observable<BaseBean> observable = company.bookSeat(requestBodyHelper.comBoolSeat(routeId, classesId));
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the Mine interface but returns the same TotalCarPhone type as totalCarPhone below.
     */
    public void myServicePhone(String type, Subscriber<BaseBean<TotalCarPhone>> subscriber) {
        HttpInterfaces.Mine mine = retrofit.create(HttpInterfaces.Mine.class);
        Observable<BaseBean<TotalCarPhone>> observable = mine.myServicePhone(requestBodyHelper.myServicePhone(type));
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the TotalCar interface with a body built from type.
     */
    public void totalCarPhone(String type, Subscriber<BaseBean<TotalCarPhone>> subscriber) {
        HttpInterfaces.TotalCar totalCar = retrofit.create(HttpInterfaces.TotalCar.class);
        Observable<BaseBean<TotalCarPhone>> observable = totalCar.totalCarPhone(requestBodyHelper.totalCarPhone(type));
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes no input; the detail is a LamaiMainBean.
     */
    public void lamaiMain(Subscriber<BaseBean<LamaiMainBean>> subscriber) {
        HttpInterfaces.TotalCar totalCar = retrofit.create(HttpInterfaces.TotalCar.class);
        Observable<BaseBean<LamaiMainBean>> observable = totalCar.lamaiMain(requestBodyHelper.lamaiMain());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fifteen strings, then the vehicle-type list and the invoice bean, are forwarded by position.
     * Several neighbours share the String type, such as the mileages, so a swapped argument still
     * compiles; keep the call order in step with the helper's parameters.
     */
    public void lamaiCreateOrder(String goBackType, String departTime,
                                 String startPlaceName,
                                 String endPlaceName,
                                 String startLngLat,
                                 String endLngLat,
                                 String goPlaceGps,
                                 String goPlaceName,
                                 String backPlaceGps,
                                 String backPlaceName,
                                 String routeMapMileage,
                                 String goMapMileage,
                                 String backMapMileage,
                                 String shouldPrice,
                                 String isInvoice,
                                 List<PostBean> zxChartereOrderVehicleTypes,
                                 LamaiInvoicePostBean zxOrderInvoice, Subscriber<BaseBean<LamaiCreateOrderBean>> subscriber) {
        HttpInterfaces.TotalCar totalCar = retrofit.create(HttpInterfaces.TotalCar.class);
        Observable<BaseBean<LamaiCreateOrderBean>> observable = totalCar.lamaiCreateOrder(requestBodyHelper.lamaiCreateOrder(goBackType,
                departTime, startPlaceName, endPlaceName, startLngLat, endLngLat, goPlaceGps, goPlaceName, backPlaceGps, backPlaceName,
                routeMapMileage, goMapMileage, backMapMileage, shouldPrice, isInvoice, zxChartereOrderVehicleTypes, zxOrderInvoice));
        toSubscribe(observable, subscriber);
    }

    /**
     * Unwrapped through HttpResultFunc, unlike lamaiOrderDetail, so the subscriber receives a
     * LamaiOrderListBean and a failed status arrives as onError.
     */
    public void lamaiOrderList(int page, int rows, Subscriber<LamaiOrderListBean> subscriber) {
        HttpInterfaces.TotalCar totalCar = retrofit.create(HttpInterfaces.TotalCar.class);
        Observable<LamaiOrderListBean> observable = totalCar.lamaiOrderList(requestBodyHelper.lamaiOrderList(page, rows))
                .map(new HttpResultFunc<LamaiOrderListBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends LAMAI_ORDER_DETAIL and the id straight to the interface, without requestBodyHelper.
     */
    public void lamaiOrderDetail(String id, Subscriber<BaseBean<LamaiOrderBean>> subscriber) {
        HttpInterfaces.TotalCar totalCar = retrofit.create(HttpInterfaces.TotalCar.class);
        Observable<BaseBean<LamaiOrderBean>> observable = totalCar.lamaiOrderDetail(LAMAI_ORDER_DETAIL, id);
        toSubscribe(observable, subscriber);
    }

    /**
     * totalPrice is the only non-String value; the other twelve strings are forwarded to the
     * helper by position in the order shown.
     */
    public void lamaiSaveInvoice(String orderId,
                                 Double totalPrice,
                                 String invoiceType,
                                 String companyName,
                                 String taxpayersNum,
                                 String companyAddress,
                                 String companyTel,
                                 String openAccountBank,
                                 String bankAccount,
                                 String receiptor,
                                 String receiptorTel,
                                 String receiptorAddres,
                                 String receiptType,
                                 Subscriber<BaseBean> subscriber) {
        HttpInterfaces.TotalCar totalCar = retrofit.create(HttpInterfaces.TotalCar.class);
        Observable<BaseBean> observable = totalCar.lamaiSaveInvoice(requestBodyHelper.lamaiSaveInvoice(orderId,
                totalPrice,
                invoiceType,
                companyName,
                taxpayersNum,
                companyAddress,
                companyTel,
                openAccountBank,
                bankAccount,
                receiptor,
                receiptorTel,
                receiptorAddres,
                receiptType));
        toSubscribe(observable, subscriber);
    }

    /**
     * The type string is sent in a body; the detail is an AdvertBean.
     */
    public void lamaiAdvert(String type, Subscriber<BaseBean<AdvertBean>> subscriber) {
        HttpInterfaces.TotalCar totalCar = retrofit.create(HttpInterfaces.TotalCar.class);
        Observable<BaseBean<AdvertBean>> observable = totalCar.lamaiAdvert(requestBodyHelper.lamaiAdvert(type));
        toSubscribe(observable, subscriber);
    }

    /**
     * The log, phone and key go to the interface as they are, without a body from
     * requestBodyHelper.
     */
    public void errorReport(String log, String phone, String key, Subscriber<BaseBean> subscriber) {
        HttpInterfaces.ErrorReport errorReport = retrofit.create(HttpInterfaces.ErrorReport.class);
        Observable<BaseBean> observable = errorReport.errorReport(log, phone, key);
        toSubscribe(observable, subscriber);
    }

    /**
     * Page values are strings here rather than the int page and rows used elsewhere. The local
     * named advert is a Topic service, and all three values go to it directly.
     */
    public void topicList(String loginCode, String pageNo, String pageSize, Subscriber<BaseBean<List<TopicBean>>> subscriber) {
        HttpInterfaces.Topic advert = retrofit.create(HttpInterfaces.Topic.class);
        Observable<BaseBean<List<TopicBean>>> observable = advert.topicList(loginCode, pageNo, pageSize);
        toSubscribe(observable, subscriber);
    }

    /**
     * 用来统一处理http的resultcode,并将BaseBean的detail部分剥离出来返回给subscriber
     */
    private class HttpResultFunc<T> implements Func1<BaseBean<T>, T> {

        @Override
        public T call(BaseBean<T> httpResult) {
            // Code "545" and any status other than "true" become an ApiException; only a success
            // falls through and its detail is returned. The exception thrown inside map ends
            // the stream and reaches the subscriber's onError on the main thread, so callers of
            // the mapped methods see these cases only there.
            if ("545".equals(httpResult.errorCode) || !Boolean.valueOf(httpResult.status)) {
                // Boolean.valueOf ignores case and reads null as false, so "TRUE" counts as
                // success while a missing status lands here. For example, status "true" with
                // errorCode "0" returns the detail; status "false", or status "true" with
                // errorCode "545", throws with the code and message.
                throw new ApiException(httpResult.errorCode, httpResult.errorMessage);
            }
            // Reached only on success; the detail is passed on as it is, so a success with no
            // detail reaches onNext as null.
            return httpResult.detail;
        }
    }

}
