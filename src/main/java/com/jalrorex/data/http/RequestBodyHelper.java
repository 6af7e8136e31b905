/*
 * Turns the arguments of each API call into an OkHttp JSON request body. One lazily created
 * instance holds a shared Gson and a UTF-8 JSON media type. Nearly every method builds a request
 * bean from its arguments, serializes it with Gson and wraps the text, so the JSON field names
 * come from the bean classes. A few methods build a HashMap instead, and the list methods
 * serialize through a fastjson array, which produces a top-level JSON array rather than an object.
 * No method keeps per-call state, so the methods can be called in any order and from any thread.
 */
package com.jalrorex.data.http;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.jalrorex.data.bean.home.lamai.LamaiInvoicePostBean;
import com.jalrorex.data.bean.home.lamai.PostBean;
import com.jalrorex.data.http.bean.request.RE_AdvertControl;
import com.jalrorex.data.http.bean.request.cuestom.RE_AddCarApply;
import com.jalrorex.data.http.bean.request.cuestom.RE_CancelOrder;
import com.jalrorex.data.http.bean.request.cuestom.RE_ComCalendarStatus;
import com.jalrorex.data.http.bean.request.cuestom.RE_ComMyOrderList;
import com.jalrorex.data.http.bean.request.cuestom.RE_ComReportPlan;
import com.jalrorex.data.http.bean.request.cuestom.RE_ComServicePhone;
import com.jalrorex.data.http.bean.request.cuestom.RE_ComTravelAsqCommit;
import com.jalrorex.data.http.bean.request.cuestom.RE_EnterLineDetail;
import com.jalrorex.data.http.bean.request.cuestom.RE_EnterLineList;
import com.jalrorex.data.http.bean.request.cuestom.RE_FindCollectionList;
import com.jalrorex.data.http.bean.request.cuestom.RE_FindCrowdList;
import com.jalrorex.data.http.bean.request.cuestom.RE_FindHistoryOrderList;
import com.jalrorex.data.http.bean.request.cuestom.RE_FindRouteListByHotPoint;
import com.jalrorex.data.http.bean.request.cuestom.RE_FindRouteListByRouteType;
import com.jalrorex.data.http.bean.request.cuestom.RE_FindRouteListPage;
import com.jalrorex.data.http.bean.request.cuestom.RE_GenerateBookOrder;
import com.jalrorex.data.http.bean.request.cuestom.RE_GenerateOrder;
import com.jalrorex.data.http.bean.request.cuestom.RE_LamaiCreateOrder;
import com.jalrorex.data.http.bean.request.cuestom.RE_LamaiMain;
import com.jalrorex.data.http.bean.request.cuestom.RE_LamaiOrderList;
import com.jalrorex.data.http.bean.request.cuestom.RE_LamaiSaveInvoice;
import com.jalrorex.data.http.bean.request.cuestom.RE_LamaiServicePhone;
import com.jalrorex.data.http.bean.request.cuestom.RE_LineCollect;
import com.jalrorex.data.http.bean.request.cuestom.RE_LineDetail;
import com.jalrorex.data.http.bean.request.cuestom.RE_Login;
import com.jalrorex.data.http.bean.request.cuestom.RE_MyHelpList;
import com.jalrorex.data.http.bean.request.cuestom.RE_MyInform;
import com.jalrorex.data.http.bean.request.cuestom.RE_MyServicePhone;
import com.jalrorex.data.http.bean.request.cuestom.RE_MyTickling;
import com.jalrorex.data.http.bean.request.cuestom.RE_NULL;
import com.jalrorex.data.http.bean.request.cuestom.RE_ObtainAdvertType;
import com.jalrorex.data.http.bean.request.cuestom.RE_ObtainCode;
import com.jalrorex.data.http.bean.request.cuestom.RE_OrderList;
import com.jalrorex.data.http.bean.request.cuestom.RE_PayMoreOrder;
import com.jalrorex.data.http.bean.request.cuestom.RE_PayOrder;
import com.jalrorex.data.http.bean.request.cuestom.RE_QqAndPhone;
import com.jalrorex.data.http.bean.request.cuestom.RE_RefundMoreTicket;
import com.jalrorex.data.http.bean.request.cuestom.RE_RefundTicket;
import com.jalrorex.data.http.bean.request.cuestom.RE_SpecialBuyDetail;
import com.jalrorex.data.http.bean.request.cuestom.RE_SpecialLineDetail;
import com.jalrorex.data.http.bean.request.cuestom.RE_SponsorLine;
import com.jalrorex.data.http.bean.request.cuestom.RE_SponsorSearchLine;
import com.jalrorex.data.http.bean.request.cuestom.RE_TbdApply;
import com.jalrorex.data.http.bean.request.cuestom.RE_VerifyPassenger;
import com.jalrorex.data.utils.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyHelper {

	/**
	 * Private so that the holder's INSTANCE is the only object; callers reach it through
	 * getInstance.
	 */
	private RequestBodyHelper() {
	}

	/**
	 * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, only on the
	 * first getInstance call. Class initialization runs once even when threads race, so no locking
	 * is needed.
	 */
	private static class SingletonHolder{
		private static final RequestBodyHelper INSTANCE = new RequestBodyHelper();
	}

	public static RequestBodyHelper getInstance(){
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Every body is tagged with this type, and OkHttp's create(MediaType, String) encodes the text
	 * in the charset it names, UTF-8 here.
	 */
	private MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
	/**
	 * One Gson serves all methods; Gson instances are thread-safe, so concurrent callers can share
	 * it. With its default settings, null fields and null map values are left out of the JSON
	 * rather than written as null.
	 */
	private Gson gson = new Gson();



	/**
	 * Generic path for any bean or map that has no dedicated method here; it is serialized exactly
	 * like the beans below.
	 */
	public RequestBody requestBody(Object obj){
        String postStr = gson.toJson(obj);
        return RequestBody.create(mediaType, postStr);
    }

	public RequestBody getAdvertType(){
		String postStr = gson.toJson(new RE_ObtainAdvertType());
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody advertControl(String advertId){
		String postStr = gson.toJson(new RE_AdvertControl(advertId));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody verifyPassenger(String accountPhone, String name, String phone, String idcard, String course_and_shift_ids){
		String postStr = gson.toJson(new RE_VerifyPassenger(accountPhone, name, phone, idcard, course_and_shift_ids));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody checkAgainLogin(){
		String postStr = gson.toJson(new RE_NULL());
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody sweetHint(){
		String postStr = gson.toJson(new RE_NULL());
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody tbdApply(String apply_name, String apply_tel){
		String postStr = gson.toJson(new RE_TbdApply(apply_name, apply_tel));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody lineDetail(String QUERY_ROUTE, String advert_id){
		String postStr = gson.toJson(new RE_LineDetail(QUERY_ROUTE, advert_id));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody lineCollect(String queryRoute){
		String postStr = gson.toJson(new RE_LineCollect(queryRoute));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * Sends the literal {} without going through Gson, so the text never depends on a bean class.
	 * The RE_NULL methods such as checkAgainLogin instead send whatever Gson makes of that bean's
	 * fields.
	 */
	public RequestBody empty(){
		return RequestBody.create(mediaType, "{}");
	}

	public RequestBody findScheduledList(){
		String postStr = gson.toJson(new RE_NULL());
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * rows comes before page here, as in findHistoryOrderList, comMyOrderList and lamaiOrderList.
	 * Both values are forwarded to the bean unchanged, with no range check.
	 */
	public RequestBody findCollectionList(int rows, int page){
		String postStr = gson.toJson(new RE_FindCollectionList(rows, page));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody orderList(String travel_date, String start_station, String end_station, int rows, int page){
		String postStr = gson.toJson(new RE_OrderList(travel_date, start_station, end_station, rows, page));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * Takes pageSize and currentPage rather than rows and page, and passes them unchanged to the
	 * bean with no range check.
	 */
	public RequestBody myInformList(int pageSize, int currentPage){
		String postStr = gson.toJson(new RE_MyInform(pageSize, currentPage));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * Builds the JSON from a HashMap, so rows and page go out as JSON strings rather than numbers,
	 * and the key order in the text is not fixed. A null routeType drops that key entirely under
	 * Gson's defaults. The overload at the end of the class takes page before rows, so mixing up
	 * the two argument orders swaps the paging values.
	 */
	public RequestBody findRouteListPage(String rows, String page, String routeType){
		Map<String, Object> params = new HashMap<>();
		params.put("routeType", routeType);
		params.put("rows", rows);
		params.put("page", page);
		String postStr = gson.toJson(params);
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody refundMoreTicket(String orderId){
		String postStr = gson.toJson(new RE_RefundMoreTicket(orderId));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody payMoreOrder(String orderId, String payNo){
		String postStr = gson.toJson(new RE_PayMoreOrder(orderId, payNo));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * Collects the tickets into a fastjson JSONArray and sends its toString, so the body is a
	 * top-level JSON array and each Ticket is written by fastjson's rules, not Gson's. An empty
	 * list sends [], and a null list throws NullPointerException in the loop.
	 */
	public RequestBody generateBookOrder(List<RE_GenerateBookOrder.Ticket> tickets){
		JSONArray jsonArray = new JSONArray();
		for(RE_GenerateBookOrder.Ticket ticket : tickets){
			jsonArray.add(ticket);
		}
		return RequestBody.create(mediaType, jsonArray.toString());
	}

	public RequestBody queryHot(){
		String postStr = gson.toJson(new RE_NULL());
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody obtainCode(String mobile){
		String postStr = gson.toJson(new RE_ObtainCode(mobile));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * Overload for callers that assemble the fields themselves: the map is serialized as given,
	 * and no key is added or checked here.
	 */
	public RequestBody obtainCode(Map<String, Object> params){
		String postStr = gson.toJson(params);
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody login(String mobilePhone, String password){
		String postStr = gson.toJson(new RE_Login(mobilePhone, password));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody enterLine(String schoolCode){
		String postStr = gson.toJson(new RE_EnterLineList(schoolCode));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * Same bean as the one-argument overload, built through its four-argument constructor so that
	 * location and district are passed as well.
	 */
	public RequestBody enterLine(String schoolCode, String longitude, String latitude, String districtCode){
		String postStr = gson.toJson(new RE_EnterLineList(schoolCode, longitude, latitude, districtCode));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody specialLine(){
		String postStr = gson.toJson(new RE_NULL());
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody schoolLine(){
		String postStr = gson.toJson(new RE_NULL());
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody cancelOrder(String orderNo){
		String postStr = gson.toJson(new RE_CancelOrder(orderNo));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * Same construction as generateBookOrder, but for RE_GenerateOrder tickets: a top-level
	 * fastjson array, or [] for an empty list.
	 */
	public RequestBody generateOrder(List<RE_GenerateOrder.Ticket> tickets){
		JSONArray jsonArray = new JSONArray();
		for(RE_GenerateOrder.Ticket ticket : tickets){
			jsonArray.add(ticket);
		}
		return RequestBody.create(mediaType, jsonArray.toString());
	}

	public RequestBody payOrder(String orderNo, String paytype, String openid){
		String postStr = gson.toJson(new RE_PayOrder(orderNo, paytype, openid));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody findHistoryOrderList(int rows, int page){
		String postStr = gson.toJson(new RE_FindHistoryOrderList(rows, page));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody findRouteListByRouteType(String routeType, String cityCode){
		String postStr = gson.toJson(new RE_FindRouteListByRouteType(routeType, cityCode));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody findRouteListByHotPoint(String hotPointCode, String cityCode, int rows, int page){
		String postStr = gson.toJson(new RE_FindRouteListByHotPoint(hotPointCode, cityCode, rows, page));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody findEnrollList(){
		String postStr = gson.toJson(new RE_NULL());
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody enterLineDetail(String group_id){
		String postStr = gson.toJson(new RE_EnterLineDetail(group_id));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody specialBuyDetail(String group_id){
		String postStr = gson.toJson(new RE_SpecialBuyDetail(group_id));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody specialLineDetail(String bus_line_id, String shifttime){
		String postStr = gson.toJson(new RE_SpecialLineDetail(bus_line_id, shifttime));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * Hand-built one-key object, so the JSON key is phone even though the argument is named
	 * mobilePhone. A null number leaves {} under Gson's defaults.
	 */
	public RequestBody qrcode(String mobilePhone){
		Map<String, Object> params = new HashMap<>();
		params.put("phone", mobilePhone);
		String postStr = gson.toJson(params);
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody findCrowdList(String lineId, String sort){
		String postStr = gson.toJson(new RE_FindCrowdList(lineId, sort));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody comCalendarStatus(String month, String lineId){
		String postStr = gson.toJson(new RE_ComCalendarStatus(month, lineId));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody myHelpList(String bookType){
		String postStr = gson.toJson(new RE_MyHelpList(bookType));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody myTickling(String feedback_text, int feedbackType){
		String postStr = gson.toJson(new RE_MyTickling(feedback_text, feedbackType));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody refundTicket(String orderNo){
		String postStr = gson.toJson(new RE_RefundTicket(orderNo));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody lamaiMain(){
		String postStr = gson.toJson(new RE_LamaiMain());
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * All string arguments are positional and forwarded unchanged to the bean constructor, so
	 * their order here must match it. Swapping two adjacent strings still compiles and silently
	 * sends the wrong fields.
	 */
	public RequestBody lamaiCreateOrder(String orderIds, String fromUserId, String permanentPrice, String currPrice,
	String totalAmount, String lid, String theDate, String orderNo, String refundOrderNo
	, String reserveLamaiIds, String createTime, String amount, String openId, String weChatCode, String source
	, List<PostBean> reserveBookRefund, LamaiInvoicePostBean lamaiInvoicePostBean){
		String postStr = gson.toJson(new RE_LamaiCreateOrder(orderIds, fromUserId, permanentPrice, currPrice,
				totalAmount, lid, theDate, orderNo, refundOrderNo
				, reserveLamaiIds, createTime, amount, openId, weChatCode, source
				, reserveBookRefund, lamaiInvoicePostBean));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody lamaiOrderList(int rows, int page){
		String postStr = gson.toJson(new RE_LamaiOrderList(rows, page));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody lamaiServicePhone(String cityId){
		String postStr = gson.toJson(new RE_LamaiServicePhone(cityId));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * totalPrice is a boxed Double, so a caller may pass null. Like the other twelve positional
	 * arguments, it goes straight to the bean constructor in this order.
	 */
	public RequestBody lamaiSaveInvoice(String bookId, Double totalPrice, String invoiceTitle, String taxpayer,
	String enterprise_phone, String enterprise_bank, String bank_account, String recipient
	, String phone, String province, String city, String county, String address){
		String postStr = gson.toJson(new RE_LamaiSaveInvoice(bookId, totalPrice, invoiceTitle, taxpayer,
				enterprise_phone, enterprise_bank, bank_account, recipient
				, phone, province, city, county, address));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody myServicePhone(String cityId){
		String postStr = gson.toJson(new RE_MyServicePhone(cityId));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody comRidingList(){
		String postStr = gson.toJson(new RE_NULL());
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody comMyOrderList(int rows, int page){
		String postStr = gson.toJson(new RE_ComMyOrderList(rows, page));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * Serializes the car list once for the debug log and again for the body. Both strings come
	 * from the same array, so the logged text matches what is sent.
	 */
	public RequestBody addCarApply(List<RE_AddCarApply.CarData> carData){
		JSONArray jsonArray = new JSONArray();
		for(RE_AddCarApply.CarData data : carData){
			jsonArray.add(data);
		}
		DebugLog.e(jsonArray.toString());
		return RequestBody.create(mediaType, jsonArray.toString());
	}

	public RequestBody companyTravelAsqCommit(String contact_person, String linker, String linker_phone, String title, String remark){
		String postStr = gson.toJson(new RE_ComTravelAsqCommit(contact_person, linker, linker_phone, title, remark));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody companyCommitReportPlan(String business_name, String business_id, String desc, String start_point, String end_point){
		String postStr = gson.toJson(new RE_ComReportPlan(business_name, business_id, desc, start_point, end_point));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody companyServicePhone(String cityId){
		String postStr = gson.toJson(new RE_ComServicePhone(cityId));
		return RequestBody.create(mediaType, postStr);
	}

	/**
	 * Coordinates are boxed Double values passed in start-then-end order, longitude before
	 * latitude for each point, matching the bean constructor's parameter order.
	 */
	public RequestBody commitSponsorLine(String phone, Double START_LONGITUDE, Double START_LATITUDE, String START_STATION
	, Double END_LONGITUDE, Double END_LATITUDE, String END_STATION, String MY_SPONSOR, String desc){
		String postStr = gson.toJson(new RE_SponsorLine(phone, START_LONGITUDE, START_LATITUDE, START_STATION
				, END_LONGITUDE, END_LATITUDE, END_STATION, MY_SPONSOR, desc));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody sponsorSearchLine(String cityId, Double START_LONGITUDE, Double START_LATITUDE, String START_STATION
	, Double END_LONGITUDE, Double END_LATITUDE, String END_STATION, String MY_SPONSOR){
		String postStr = gson.toJson(new RE_SponsorSearchLine(cityId, START_LONGITUDE, START_LATITUDE, START_STATION
				, END_LONGITUDE, END_LATITUDE, END_STATION, MY_SPONSOR));
		return RequestBody.create(mediaType, postStr);
	}

	public RequestBody qqAndPhone(String qq, String phone){
		String postStr = gson.toJson(new RE_QqAndPhone(qq, phone));
		return RequestBody.create(mediaType, postStr);
	}


	/**
	 * Bean-based overload of findRouteListPage. Here page comes before rows, the reverse of the
	 * map-based version, and both are ints rather than strings.
	 */
	public RequestBody findRouteListPage(String startStation, String endStation, String startDate, String endDate,
										 String routeType, int page, int rows){
		String postStr = gson.toJson(new RE_FindRouteListPage(startStation, endStation, startDate, endDate, routeType, page, rows));
		return RequestBody.create(mediaType, postStr);
	}
}
