/*
 * Turns typed arguments into OkHttp JSON request bodies for the app's HTTP calls. Every public
 * builder follows one path: it wraps the arguments in a request bean, lets the shared Gson
 * instance serialize that bean, and passes the string to RequestBody.create with the shared JSON
 * media type. No method keeps state between calls, so the builders can be called in any order. The
 * only shared objects are the Gson and MediaType fields of the single instance that getInstance
 * returns. With default Gson settings, the JSON keys come from the bean classes' fields, and null
 * fields are left out of the output.
 */
package com.brimevan.data.http;

import com.brimevan.data.bean.lamai.LamaiInvoicePostBean;
import com.brimevan.data.bean.lamai.PostBean;
import com.jalrorex.data.http.bean.request.cuestom.RE_Login;
import com.brimevan.data.http.bean.request.ObtainCode;
import com.brimevan.data.http.bean.request.RE_AddCarApply;
import com.brimevan.data.http.bean.request.RE_AllLineList;
import com.brimevan.data.http.bean.request.RE_BookSeat;
import com.brimevan.data.http.bean.request.RE_BuyCalendarStatus;
import com.brimevan.data.http.bean.request.RE_BuyMonthList;
import com.brimevan.data.http.bean.request.RE_BuyQuery;
import com.brimevan.data.http.bean.request.RE_CancelCollect;
import com.brimevan.data.http.bean.request.RE_CancelOrder;
import com.brimevan.data.http.bean.request.RE_CarLocation;
import com.brimevan.data.http.bean.request.RE_CollectList;
import com.brimevan.data.http.bean.request.RE_ComCalendarStatus;
import com.brimevan.data.http.bean.request.RE_ComCallPhone;
import com.brimevan.data.http.bean.request.RE_ComCancelMyOrder;
import com.brimevan.data.http.bean.request.RE_ComCollectList;
import com.brimevan.data.http.bean.request.RE_ComCommitReport;
import com.brimevan.data.http.bean.request.RE_ComLineApply;
import com.brimevan.data.http.bean.request.RE_ComLogoRidingList;
import com.brimevan.data.http.bean.request.RE_ComTripAsqCommit;
import com.brimevan.data.http.bean.request.RE_ComTripAsqData;
import com.brimevan.data.http.bean.request.RE_CrowdLine;
import com.brimevan.data.http.bean.request.RE_DownQqAndPhonte;
import com.jalrorex.data.http.bean.request.cuestom.RE_MyInform;
import com.brimevan.data.http.bean.request.RE_LamaiAdvert;
import com.brimevan.data.http.bean.request.RE_LamaiCreateOrder;
import com.brimevan.data.http.bean.request.RE_LamaiOrderDetail;
import com.brimevan.data.http.bean.request.RE_LamaiOrderList;
import com.brimevan.data.http.bean.request.RE_LamaiSaveInvoice;
import com.jalrorex.data.http.bean.request.cuestom.RE_LineCollect;
import com.brimevan.data.http.bean.request.RE_LineDetail;
import com.brimevan.data.http.bean.request.RE_LineSearch;
import com.brimevan.data.http.bean.request.RE_MyFeedback;
import com.jalrorex.data.http.bean.request.cuestom.RE_MyHelpList;
import com.jalrorex.data.http.bean.request.cuestom.RE_SponsorLine;
import com.brimevan.data.http.bean.request.RE_MyServicePhone;
import com.jalrorex.data.http.bean.request.cuestom.RE_NULL;
import com.brimevan.data.http.bean.request.RE_Order;
import com.brimevan.data.http.bean.request.RE_OrderList;
import com.brimevan.data.http.bean.request.RE_PayMoreOrder;
import com.brimevan.data.http.bean.request.RE_PayOrder;
import com.brimevan.data.http.bean.request.RE_QqAndPhone;
import com.brimevan.data.http.bean.request.RE_QueryBackLine;
import com.brimevan.data.http.bean.request.RE_QueryHotList;
import com.brimevan.data.http.bean.request.RE_QueryNearLine;
import com.brimevan.data.http.bean.request.RE_RecommendLine;
import com.brimevan.data.http.bean.request.RE_RefundMoreTicket;
import com.brimevan.data.http.bean.request.RE_RefundTicket;
import com.brimevan.data.http.bean.request.RE_RidingList;
import com.brimevan.data.http.bean.request.RE_SchoolOrder;
import com.brimevan.data.http.bean.request.RE_TbdApply;
import com.brimevan.data.http.bean.request.RE_TbdList;
import com.brimevan.data.http.bean.request.RE_TotalCarPhone;
import com.brimevan.data.http.bean.request.RE_UpQqAndPhonte;
import com.brimevan.data.http.bean.request.RE_VerifyPassenger;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The constructor is private, so the only instance is the one SingletonHolder creates, and callers
 * reach it through getInstance().
 */
public class RequestBodyHelper {
    /**
     * Parsed once per instance and reused by every builder; because it names charset=utf-8, OkHttp
     * encodes each JSON string as UTF-8 bytes and sends this exact Content-Type.
     */
    private MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Default Gson writes compact JSON and does not serialize nulls, so a bean whose second field
     * is null produces JSON with that key missing rather than set to null.
     */
    private Gson gson = new Gson();

    private RequestBodyHelper() {
    }

    /**
     * The holder class is loaded and its INSTANCE built the first time this runs, and the JVM
     * performs that initialization once, so every caller receives the same object.
     */
    public static RequestBodyHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public RequestBody empty() {
        // Produces a zero-length body that still carries the JSON content type; it differs from
        // checkAgainLogin, queryHot and the other RE_NULL builders, which send whatever Gson
        // writes for an RE_NULL object.
        return RequestBody.create(mediaType, "");
    }

    public RequestBody obtainCode(String phone) {
        // The phone string goes into the bean unchanged with no format check, so an empty phone is
        // sent as an empty string and a null one is dropped from the JSON.
        String json = gson.toJson(new ObtainCode(phone));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody login(String phone, String code) {
        // Phone and code are passed straight through; RE_Login comes from the com.jalrorex
        // package, unlike most beans here, so that class's field mapping decides the key names.
        String json = gson.toJson(new RE_Login(phone, code));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody checkAgainLogin() {
        // Sends the serialized RE_NULL bean, the same body used by queryHot, sweetHint, ReNull,
        // comQueryLineList, comRidingList, comMyOrderList and lamaiMain.
        String json = gson.toJson(new RE_NULL());
        return RequestBody.create(mediaType, json);
    }

    public RequestBody lineNoSearch(String routeType, String lineNo, int page, int rows) {
        // page and rows are copied into the bean with no range check, so the server sees exactly
        // the paging values the caller supplies, including zero or negative ones.
        String json = gson.toJson(new RE_LineSearch(routeType, lineNo, page, rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody tbdApply(String classesId, String routeId) {
        String json = gson.toJson(new RE_TbdApply(classesId, routeId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody myPlanLine(String startAddress, Double startLng, Double startLat, String endAddress,
                                  Double endLng, Double endLat, String endTravelTime, String startTravelTime, String flag) {
        // The constructor takes endTravelTime before startTravelTime, matching this method's
        // parameter order; the coordinates are boxed Doubles, so a null latitude or longitude is
        // left out of the JSON instead of being sent as 0.
        String json = gson.toJson(new RE_SponsorLine(startAddress, startLng, startLat, endAddress, endLng, endLat, endTravelTime, startTravelTime, flag));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody crowdHistory(String startAddress, Double startLng, Double startLat, String endAddress,
                                    Double endLng, Double endLat, String endTravelTime, String startTravelTime) {
        // Takes the same coordinate and time arguments as myPlanLine, without the flag, and builds
        // them into RE_CrowdLine.
        String json = gson.toJson(new RE_CrowdLine(startAddress, startLng, startLat, endAddress, endLng, endLat, endTravelTime, startTravelTime));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody lineDetail(String classesId, String routeId) {
        String json = gson.toJson(new RE_LineDetail(classesId, routeId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody addCarApply(String routeId, String classesId) {
        // Unlike lineDetail and tbdApply, this bean takes routeId first and classesId second, so
        // swapping the call arguments here would swap the two ids in the body.
        String json = gson.toJson(new RE_AddCarApply(routeId, classesId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody lineCollect(String classesId) {
        String json = gson.toJson(new RE_LineCollect(classesId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody collectList(String routeType, int page, int rows) {
        String json = gson.toJson(new RE_CollectList(routeType, page, rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody cancelCollectList(String classesId) {
        String json = gson.toJson(new RE_CancelCollect(classesId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody buyQuery(String classesId, String routeId) {
        String json = gson.toJson(new RE_BuyQuery(classesId, routeId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody tbdList(String routeType, int page, int rows) {
        String json = gson.toJson(new RE_TbdList(routeType, page, rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody queryNearLine(String routeType, String onLngLat, String offLngLat,
                                     String startAddress, String endAddress, int page, int rows) {
        // onLngLat and offLngLat are single strings that this method neither splits nor formats,
        // so the caller decides the coordinate text format.
        String json = gson.toJson(new RE_QueryNearLine(routeType, onLngLat, offLngLat, startAddress, endAddress, page, rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody queryHot() {
        String json = gson.toJson(new RE_NULL());
        return RequestBody.create(mediaType, json);
    }

    public RequestBody queryHotList(String routeType, String hotPointId, int page, int rows) {
        String json = gson.toJson(new RE_QueryHotList(routeType, hotPointId, page, rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody recommendLineList(String routeType, String onLngLat) {
        String json = gson.toJson(new RE_RecommendLine(routeType, onLngLat));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody allLineList(String routeType, int page, int rows) {
        String json = gson.toJson(new RE_AllLineList(routeType, page, rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody orderList(String orderBy, String routeType, String orderStatuss, int page, int rows) {
        // orderStatuss is one string passed through whole, so any set of statuses must already be
        // joined by the caller.
        String json = gson.toJson(new RE_OrderList(orderBy, routeType, orderStatuss, page, rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody createOrder(String classesId, String saleDateStrs, String stationUpId, String stationDownId) {
        // saleDateStrs is likewise a single string, so several sale dates must be combined into it
        // before the call.
        String json = gson.toJson(new RE_Order(classesId, saleDateStrs, stationUpId, stationDownId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody payOrder(String orderCode, String payType, String orderType) {
        String json = gson.toJson(new RE_PayOrder(orderCode, payType, orderType));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody payMoreOrder(String orderCodes, String payType) {
        // orderCodes is one string, so several orders are paid in one request only if the caller
        // has already joined their codes; the same holds for refundMoreTicket.
        String json = gson.toJson(new RE_PayMoreOrder(orderCodes, payType));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody refundTicket(String orderCode) {
        String json = gson.toJson(new RE_RefundTicket(orderCode));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody refundMoreTicket(String orderCodes) {
        String json = gson.toJson(new RE_RefundMoreTicket(orderCodes));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody ridingList(String orderBy, String routeType, String orderStatuss, String startSaleDate, String endSaleDate, int page, int rows) {
        // Adds a sale-date range to the orderList fields; both bounds are plain strings forwarded
        // without parsing or any check on their order.
        String json = gson.toJson(new RE_RidingList(orderBy, routeType, orderStatuss, startSaleDate, endSaleDate, page, rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody carLocation(String id) {
        String json = gson.toJson(new RE_CarLocation(id));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody informList(int page, int rows) {
        String json = gson.toJson(new RE_MyInform(page, rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody myFeedback(String content, int feebackType) {
        // feebackType arrives as a primitive int, so it can never be null here, unlike content.
        String json = gson.toJson(new RE_MyFeedback(content, feebackType));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody helpList(String userType) {
        String json = gson.toJson(new RE_MyHelpList(userType));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody buyMonthList(String routeId, String classesId) {
        // routeId comes first here and classesId second, the reverse of buyQuery and lineDetail.
        String json = gson.toJson(new RE_BuyMonthList(routeId,classesId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody buyCalendarStatus(String saleDate,String classesId) {
        // saleDate is passed as text and not parsed, so the date format is whatever the caller
        // builds.
        String json = gson.toJson(new RE_BuyCalendarStatus(saleDate,classesId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody verifyPassenger(String upRouteId,String downRouteId, String  realName, String certificateNum,String certificateType) {
        // The name, certificate number and certificate type are written into the body exactly as
        // given, with no masking or conversion in this method.
        String json = gson.toJson(new RE_VerifyPassenger(upRouteId,downRouteId,realName,certificateNum,certificateType));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody queryBackLine(String routeId) {
        String json = gson.toJson(new RE_QueryBackLine(routeId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody upQqAndPhone(String upRouteId) {
        String json = gson.toJson(new RE_UpQqAndPhonte(upRouteId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody downQqAndPhone(String downRouteId) {
        String json = gson.toJson(new RE_DownQqAndPhonte(downRouteId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody createSchoolOrder(String classesId,String saleDateStrs,String stationUpId,String stationDownId,String passengers) {
        // passengers is a single String, so any list of passengers reaches the bean already in
        // text form.
        String json = gson.toJson(new RE_SchoolOrder(classesId,saleDateStrs,stationUpId,stationDownId,passengers));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody sweetHint() {
        String json = gson.toJson(new RE_NULL());
        return RequestBody.create(mediaType, json);
    }

    public RequestBody qqAndPhone(String upRouteId, String downRouteId) {
        // Combines in one body the two route ids that upQqAndPhone and downQqAndPhone send
        // separately.
        String json = gson.toJson(new RE_QqAndPhone(upRouteId,downRouteId));
        return RequestBody.create(mediaType, json);
    }
    public RequestBody ReNull() {
        String json = gson.toJson(new RE_NULL());
        return RequestBody.create(mediaType, json);
    }
    public RequestBody comLineApply() {
        // RE_ComLineApply and RE_ComTripAsqData take no constructor arguments, so these bodies
        // come out the same on every call.
        String json = gson.toJson(new RE_ComLineApply());
        return RequestBody.create(mediaType, json);
    }
    public RequestBody comTripAsqData() {
        String json = gson.toJson(new RE_ComTripAsqData());
        return RequestBody.create(mediaType, json);
    }
    public RequestBody comTripAsqCommit(String homeLngLat, String homeAddress,
                                        String officeAreaId, String beforeWorkTime, String afterWorkTime) {
        // All five values are strings, including the coordinates and the two times, so no number
        // or time conversion happens here.
        String json = gson.toJson(new RE_ComTripAsqCommit(homeLngLat,homeAddress,officeAreaId,beforeWorkTime,afterWorkTime));
        return RequestBody.create(mediaType, json);
    }
    public RequestBody comCallPhone(String type) {
        String json = gson.toJson(new RE_ComCallPhone(type));
        return RequestBody.create(mediaType, json);
    }
    public RequestBody comCommitReport(String phone, String linkMan, String companyName,
                                       String staffCount, String remark) {
        String json = gson.toJson(new RE_ComCommitReport(phone,linkMan,companyName,staffCount,remark));
        return RequestBody.create(mediaType, json);
    }

    //查询企业班线
    public RequestBody comQueryLineList() {
        String json = gson.toJson(new RE_NULL());
        return RequestBody.create(mediaType, json);
    }

    //查询班车预约
    public RequestBody comRidingList() {
        String json = gson.toJson(new RE_NULL());
        return RequestBody.create(mediaType, json);
    }
    //查询乘车码
    public RequestBody comLogoRidingList( String phone) {
        // Only the phone is sent, forwarded without any format check.
        String json = gson.toJson(new RE_ComLogoRidingList(phone));
        return RequestBody.create(mediaType, json);
    }
    //预订座位
    public RequestBody comBoolSeat(String routeId,String classesId) {
        String json = gson.toJson(new RE_BookSeat(routeId,classesId));
        return RequestBody.create(mediaType, json);
    }
    //企业订单列表
    public RequestBody comMyOrderList() {
        String json = gson.toJson(new RE_NULL());
        return RequestBody.create(mediaType, json);
    }
    //企业取消订单
    public RequestBody comCancelMyOrder(String id ) {
        // The id is the only field; an empty id is still serialized as an empty string, not
        // omitted.
        String json = gson.toJson(new RE_ComCancelMyOrder(id));
        return RequestBody.create(mediaType, json);
    }
    //企业收藏班线列表
    public RequestBody comCollectList(String routeType,int page,int rows) {
        // Has the same routeType, page and rows shape as collectList, but builds into
        // RE_ComCollectList.
        String json = gson.toJson(new RE_ComCollectList(routeType,page,rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody comCalendarStatus(String saleDate, String routeId) {
        // The second argument here is routeId, whereas buyCalendarStatus takes classesId in that
        // position.
        String json = gson.toJson(new RE_ComCalendarStatus(saleDate,routeId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody totalCarPhone(String type) {
        String json = gson.toJson(new RE_TotalCarPhone(type));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody lamaiMain() {
        String json = gson.toJson(new RE_NULL());
        return RequestBody.create(mediaType, json);
    }

    public RequestBody lamaiCreateOrder(String goBackType, String departTime, String startPlaceName, String endPlaceName,
                                        String startLngLat, String endLngLat, String goPlaceGps, String goPlaceName,
                                        String backPlaceGps, String backPlaceName, String routeMapMileage, String goMapMileage,
                                        String backMapMileage, String shouldPrice, String isInvoice, List<PostBean> zxChartereOrderVehicleTypes,
                                        LamaiInvoicePostBean zxOrderInvoice) {
        // The vehicle-type list is written as a JSON array of PostBean objects and the invoice as
        // a nested object; with default Gson settings a null invoice is omitted entirely, while an
        // empty list becomes an empty array. Prices and mileages are strings and are sent
        // unconverted.
        String json = gson.toJson(new RE_LamaiCreateOrder(goBackType,departTime,startPlaceName,endPlaceName,
                startLngLat,endLngLat,goPlaceGps,goPlaceName,backPlaceGps,backPlaceName,
                routeMapMileage,goMapMileage,backMapMileage,shouldPrice,isInvoice,zxChartereOrderVehicleTypes,zxOrderInvoice));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody lamaiOrderList(int page,int rows) {
        // Only the paging values are sent; unlike allLineList, no routeType is included.
        String json = gson.toJson(new RE_LamaiOrderList(page,rows));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody lamaiOrderDetail(String orderId) {
        String json = gson.toJson(new RE_LamaiOrderDetail(orderId));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody lamaiSaveInvoice(String orderId, Double totalPrice, String invoiceType, String companyName,
                                        String taxpayersNum, String companyAddress, String companyTel, String openAccountBank,
                                        String bankAccount, String receiptor, String receiptorTel, String receiptorAddres,
                                        String receiptType) {
        // totalPrice is a boxed Double, so a null price is left out of the JSON while a value such
        // as 12.5 is written as the number 12.5; every other invoice field is a string passed
        // through unchanged.
        String json = gson.toJson(new RE_LamaiSaveInvoice(orderId,totalPrice,invoiceType,companyName,taxpayersNum,
                companyAddress,companyTel,openAccountBank,bankAccount,receiptor,receiptorTel,receiptorAddres,receiptType));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody lamaiAdvert(String type) {
        String json = gson.toJson(new RE_LamaiAdvert(type));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody myServicePhone(String type) {
        String json = gson.toJson(new RE_MyServicePhone(type));
        return RequestBody.create(mediaType, json);
    }

    public RequestBody cancelOrder(String id) {
        // Sends only the id, built into RE_CancelOrder; comCancelMyOrder uses a different bean for
        // the same single-id shape.
        String json = gson.toJson(new RE_CancelOrder(id));
        return RequestBody.create(mediaType, json);
    }
    /**
     * Holds the single instance; only getInstance refers to this class, so the instance is created
     * when getInstance is first called.
     */
    private static class SingletonHolder {
        private static final RequestBodyHelper INSTANCE = new RequestBodyHelper();
    }
}
