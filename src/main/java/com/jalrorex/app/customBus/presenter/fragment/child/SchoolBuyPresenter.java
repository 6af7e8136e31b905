/*
 * Keeps the ticket and passenger choices of a purchase screen and turns them into prices, order
 * requests and payment requests. Two EventBus subscriptions, delivered on the main thread, update
 * the selected tickets and the checked passengers. After either change, calculatePaySum recomputes
 * the per-passenger price, the month-based reduction and the total, and pushes them to the view.
 * generateOrder groups the selected tickets by sale month into request tickets, using the class
 * ids stored by setOrder to order the ids in each group. payOrder then requests payment for a
 * created order; the constructor registers with EventBus and destroy unregisters.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.customBus.presenter.fragment.child.view.SchoolBuyView;
import com.jalrorex.app.entity.PassengerBean;
import com.jalrorex.app.event.custom.buy.school.ChoosePassengerEvent;
import com.jalrorex.app.event.custom.buy.special.SpecialAndSchoolAndCompanyBuyTicketItem;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.special.OrderBean;
import com.jalrorex.data.bean.home.special.buy.ClassesAndSaleTicketClientsBean;
import com.jalrorex.data.bean.home.special.buy.SchoolBuyMapBean;
import com.jalrorex.data.bean.home.special.buy.StartTimeClassesAndSaleTicketClientsBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;
import com.jalrorex.data.http.bean.request.cuestom.RE_AddCarApply;
import com.jalrorex.data.http.bean.request.cuestom.RE_GenerateOrder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class SchoolBuyPresenter extends BasePresenter<SchoolBuyView> {

    /**
     * Passengers whose check flag was set in the latest ChoosePassengerEvent; both the price
     * calculation and the passenger string of every order ticket read this list.
     */
    private List<PassengerBean> mChoosePassengerData = new ArrayList<>();
    /**
     * Reduction per repeated sale month, kept as text; when it is null or empty no reduction is
     * applied and the discount text on the view is not updated.
     */
    private String discountMoney;
    // 优惠提示标语
    private String discountDescribe;
    /**
     * Holds the last pre-discount sum; calculateOriginalPrice overwrites it on every call.
     */
    private BigDecimal sumPrice;
    /**
     * Class ids of the first segment, filled by setOrder; generateTicketParams reads them to move
     * a first-segment id to the front of a merged group.
     */
    private ArrayList<String> firstLineClassesList;
    /**
     * Handed to TokenHelper.tokenInvalid when order creation reports a token error.
     */
    private FragmentActivity mActivity;

    /**
     * Static, so every instance shares one set; each construction replaces it with a new empty
     * set, and all instances then read that newest set. Selection events add and remove beans by
     * their equals and hashCode.
     */
    public static Set<ClassesAndSaleTicketClientsBean> mTicketSet ;

    public SchoolBuyPresenter(SchoolBuyView mvpView, Context context, FragmentActivity activity) {
        super(mvpView, context);
        this.mActivity = activity;
        // Registration makes chooesPassenger and disposeSelectedTicket receive posted events;
        // destroy has to be called to undo it, since the bus keeps a reference to this presenter
        // until then.
        EventBus.getDefault().register(this);

        mTicketSet = new HashSet<>();
        mTicketSet.clear();
    }

    /**
     * 创建添加加车信息
     *
     * @param carData
     */
    public void addCarApply(List<RE_AddCarApply.CarData> carData) {
        mvpView.showLoading();
        // The loading indicator shown above is hidden in onCompleted or in onError.
        HttpMethods.getInstance().addCarApply(carData, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                ToastHelper.showToast(e.getMessage(), a);
            }

            @Override
            public void onNext(BaseBean bean) {
                // Boolean.valueOf is true only for the text "true" in any letter case, so a null
                // or any other status takes the failure path.
                if (Boolean.valueOf(bean.status)) {
                    ToastHelper.showToast("申请加车成功！", a);
                } else {
                    // Calls this subscriber's own onError directly, which hides loading and toasts
                    // the failure message.
                    onError(new RuntimeException("申请加车失败"));
                }

            }
        });
    }

    /**
     * Last passenger event received; onDeletePassenger edits its list, so it has to be set before
     * any deletion.
     */
    private ChoosePassengerEvent mPassengerEvent;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooesPassenger(ChoosePassengerEvent event) {
        mPassengerEvent = event;
        List<PassengerBean> list = event.getPassengerList();
        // The chosen list is rebuilt from scratch, so passengers unchecked since an earlier event
        // drop out.
        mChoosePassengerData.clear();
        for (PassengerBean item : list) {
            if (item.isCheck()) {
                mChoosePassengerData.add(item);
            }
        }
        //显示选择的乘车人
        mvpView.showChoosePassenger(mChoosePassengerData);
        //计算总价
        calculatePaySum(mTicketSet, mChoosePassengerData);
    }

    public ChoosePassengerEvent getPassengerEvent() {
        return mPassengerEvent;
    }

    /**
     * 删除一个乘车人
     *
     * @param passenger
     */
    public void onDeletePassenger(PassengerBean passenger) {
        // Reads the list of the stored event, so a ChoosePassengerEvent must have arrived first.
        // Unchecking the matching item keeps that list in step with the removal below, so
        // getPassengerEvent no longer marks the passenger as checked.
        List<PassengerBean> list = mPassengerEvent.getPassengerList();
        for (PassengerBean item : list) {
            if (item.equals(passenger)) {
                item.setCheck(false);
            }
        }
        //刷新
        mChoosePassengerData.remove(passenger);
        mvpView.showChoosePassenger(mChoosePassengerData);
        //计算总价
        calculatePaySum(mTicketSet, mChoosePassengerData);
    }

    /**
     * @param discountMoney
     */
    public void setDiscountMoneyAndInfo(String discountMoney, String discountDescribe) {
        // Only stores the values; the new reduction takes effect the next time a ticket or
        // passenger change triggers calculatePaySum.
        this.discountMoney = discountMoney;
        this.discountDescribe = discountDescribe;
    }

    /**
     * 初始化区间车的id数组,配合generateTicketParams使用
     *
     * @param list
     */
    public void setOrder(List<SchoolBuyMapBean> list) {
        // Only the first map entry is read, so the list must not be empty; the classes ids of that
        // entry become the first-segment list.
        List<StartTimeClassesAndSaleTicketClientsBean> startTimeClassesAndSaleTicketClients = list.get(0).getStartTimeClassesAndSaleTicketClients();
        ArrayList<String> strings = new ArrayList<>();
        for (StartTimeClassesAndSaleTicketClientsBean item : startTimeClassesAndSaleTicketClients) {
            strings.add(item.getClassesId());
        }
        firstLineClassesList = strings;
    }

    /**
     * 监听车票选择
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disposeSelectedTicket(SpecialAndSchoolAndCompanyBuyTicketItem event) {
        // A checked event adds the bean and an unchecked one removes it; adding a duplicate or
        // removing an absent bean leaves the set unchanged.
        if (event.isCheck()) {
            mTicketSet.add(event.getBean());
        } else {
            mTicketSet.remove(event.getBean());
        }
        //计算车票总价
        calculatePaySum(mTicketSet, mChoosePassengerData);
        DebugLog.w("disposeSelectedTicket");
    }

    /**
     * 清空ticketSet
     */
    public void clearTicketSet() {
        // Locks on the presenter while clearing and recalculating; after clearing, the view
        // receives a count of zero and a total of zero.
        synchronized (this){
            if (mTicketSet!=null){
                mTicketSet.clear();
            }
            calculatePaySum(mTicketSet, mChoosePassengerData);
        }
    }

    /**
     * 计算 折前价 与 总价
     *
     * @param tickets
     * @param passengerList
     */
    private void calculatePaySum(Set<ClassesAndSaleTicketClientsBean> tickets, List<PassengerBean> passengerList) {
        //计算折前价 与 总价
        BigDecimal perPrice = calculateOriginalPrice(tickets);
        // Example: tickets priced 10 and 15 in the same month, discountMoney "5", two passengers:
        // perPrice 25, reduction 5, total (25 - 5) × 2 = 40, count 2 × 2 = 4.
        BigDecimal perDiscountMoney = new BigDecimal(0);
        if (!TextUtils.isEmpty(discountMoney)) {
            perDiscountMoney = calculateDiscountMoney(tickets, discountMoney);
            if (passengerList.size() != 0) {
                // The pre-discount text multiplies the per-passenger price by the passenger count,
                // 25 × 2 = 50 in the example above; with no passengers only the slogan is shown.
                String temp = "原价：" + perPrice.multiply(new BigDecimal(passengerList.size())) + "元";
                mvpView.showDiscountDescribe(discountDescribe + " " + temp, temp);
            } else {
                mvpView.showDiscountDescribe(discountDescribe, null);
            }
        }
        DebugLog.w("perPrice " + perPrice);
        DebugLog.w("perDiscountMoney " + perDiscountMoney);

        // The reduction is taken off once per passenger, not once per ticket.
        BigDecimal totalPrice = perPrice.subtract(perDiscountMoney).multiply(new BigDecimal(passengerList.size()));
        // count is the number of ride tickets: each selected ticket for each passenger.
        int count = tickets.size() * passengerList.size();
        //显示到界面
        mvpView.showChooseTicketCount(count, totalPrice);
    }

    /**
     * 计算折前单价
     *
     * @param tickets
     */
    private BigDecimal calculateOriginalPrice(Set<ClassesAndSaleTicketClientsBean> tickets) {
        // The sum restarts at zero on each call, so an empty set gives zero.
        this.sumPrice = new BigDecimal("0");
        for (ClassesAndSaleTicketClientsBean item : tickets) {
            this.sumPrice = sumPrice.add(new BigDecimal(item.getSalePrice()));
        }
        return sumPrice;
    }

    /**
     * 计算即减金额
     *
     * @param tickets
     * @param discountMoney
     */
    private BigDecimal calculateDiscountMoney(Set<ClassesAndSaleTicketClientsBean> tickets, String discountMoney) {
        if (TextUtils.isEmpty(discountMoney)) {
            return new BigDecimal(0);
        }
        // Parsed before the loops, so a value that is not a decimal number throws
        // NumberFormatException up through calculatePaySum into the event handler.
        BigDecimal value = new BigDecimal(discountMoney);
        Set<String> contractSet = new HashSet<>();
        List<String> contractList = new ArrayList<>();
        for (ClassesAndSaleTicketClientsBean item : tickets) {
            contractList.add(item.getSaleDateMonth());
        }
        // 若发现有重复，装到新集合中
        for (int i = 0; i < contractList.size(); i++) {
            for (int j = i + 1; j < contractList.size(); j++) {
                if (contractList.get(i).equals(contractList.get(j))) {
                    contractSet.add(contractList.get(i));
                }
            }
        }

        //获得重复个数
        int size = contractSet.size();
        DebugLog.w("size" + size);
        //即减金额 = 折扣 × 重复个数
        return value.multiply(new BigDecimal(size));

    }

    /**
     * 生成ticket,同月的班次合并到一个ticket
     *
     * @return
     */
    private List<RE_GenerateOrder.Ticket> generateTicketParams(ArrayList<String> mFirstLineClasses, Set<ClassesAndSaleTicketClientsBean> ticketSet, List<PassengerBean> passengers) throws Exception {
        //格式化乘车人
        String passengerStr = generatePassengerStr(passengers);
        // Tickets are merged by sale month: the first ticket of a month creates a request ticket
        // carrying the passenger string, and later tickets of that month append their class id
        // after a comma.
        List<RE_GenerateOrder.Ticket> ticketParams = new ArrayList<>();
        for (ClassesAndSaleTicketClientsBean item : ticketSet) {
            boolean hasDate = false;
            for (RE_GenerateOrder.Ticket ticketParam : ticketParams) {
                // The loop does not stop at a match, but each month has at most one request ticket
                // here, so an id is appended only once.
                if (ticketParam.getSaleDateStrs().equals(item.getSaleDateMonth())) {
                    hasDate = true;
                    String oldValue = ticketParam.getClassesId();
                    ticketParam.setClassesId(oldValue + "," + item.getClassesId());
                }
            }
            if (!hasDate) {
                ticketParams.add(new RE_GenerateOrder.Ticket(item.getSaleDateMonth(), item.getClassesId(), passengerStr));
            }
        }
        // The set's iteration order decides which id comes first. When a group's first id is not a
        // first-segment class, its first two ids are swapped, and the remaining ids keep their
        // order. If setOrder was never called, mFirstLineClasses is null, this throws, and
        // generateOrder reports it.
        for (RE_GenerateOrder.Ticket item : ticketParams) {
            // Example: ids "c2,c1" where only c1 is a first-segment class become "c1,c2";
            // "c3,c1,c2" become "c1,c3,c2". The swap happens even when the second id is also
            // outside the first segment.
            String[] splitIds = item.getClassesId().split(",");
            //区间车保证首段班次id在前
            if (splitIds.length == 1) {
                // A single id needs no ordering, so mFirstLineClasses is not read for groups of
                // one.
                continue;
            }
            if (!mFirstLineClasses.contains(splitIds[0])) {
                String firstId = splitIds[0];
                splitIds[0] = splitIds[1];
                splitIds[1] = firstId;
                item.setClassesId(TextUtils.join(",", splitIds));
            }
        }
        return ticketParams;
    }


    /**
     * 格式化乘车人信息,例如 id,name;id,name等
     *
     * @param choosePassengerData
     * @return
     */
    private String generatePassengerStr(List<PassengerBean> choosePassengerData) {
        // Each passenger ends with a semicolon, so two passengers give "id1,name1;id2,name2;" and
        // an empty list gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (PassengerBean item : choosePassengerData) {
            stringBuffer.append(item.getId() + "," + item.getName() + ";");
        }
        return stringBuffer.toString();
    }

    /**
     * 生成订单
     *
     * @param
     */
    public void generateOrder() {
        mvpView.showLoading();
        // Building the tickets can throw, for example when a merged group needs reordering and
        // setOrder was never called; in that case loading is hidden and a toast is shown instead
        // of sending a request.
        List<RE_GenerateOrder.Ticket> ticketParams = null;
        try {
            ticketParams = generateTicketParams(firstLineClassesList, mTicketSet, mChoosePassengerData);
        } catch (Exception e) {
            mvpView.hideLoading();
            ToastHelper.showToast(e.getMessage()+"\n 很抱歉提交订单时出现了小问题，请联系客服人员");
            return;
        }
        HttpMethods.getInstance().generateOrder(ticketParams, new Subscriber<BaseBean<OrderBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.disPlay(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<OrderBean> bean) {
                if (bean == null) {
                    return;
                }
                // A token error passes the activity to TokenHelper and returns without calling any
                // order callback on the view.
                if (bean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }
                String status = bean.status;
                // An empty status, errorCode "401" with a status that is not "true", and any other
                // status that is not "true" each lead to a different failure callback on the view.
                if (TextUtils.isEmpty(status)) {
                    mvpView.hideLoading();
                    mvpView.createOrderFailed();
                } else {
                    if (Boolean.valueOf(status)) {
                        mvpView.createOrderSuccess(bean);
                    } else {
                        if (bean.errorCode.equals("401")){
                            mvpView.hideLoading();
                            mvpView.createOrderFailed2(bean.userMessage);
                            return;
                        }
                        mvpView.hideLoading();
                        mvpView.createOrderFailed3(bean.userMessage);
                    }
                }
            }
        });
    }

    /**
     * 请求支付订单
     *
     * @param orderId
     * @param payType
     */
    public void payOrder(final String orderId, final String payType) {
        mvpView.showLoading();
        HttpMethods.getInstance().payOrder(orderId, payType, "1", new Subscriber<BaseBean<PayOrderBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Network errors take the same path as an unusable response, with no server
                // message.
                payOrderFailed(payType, null);

            }

            @Override
            public void onNext(BaseBean<PayOrderBean> bean) {
                if (bean == null) {
                    payOrderFailed(payType, null);
                    return;
                }
                String status = bean.status;
                String msg = bean.userMessage;
                // An empty or false status fails with the server's userMessage, which
                // payOrderFailed shows when it is not empty.
                if (TextUtils.isEmpty(status)) {
                    payOrderFailed(payType, msg);
                } else {
                    if (Boolean.valueOf(status)) {
                        mvpView.loadPayOrderSuccess(bean, payType);
                    } else {
                        payOrderFailed(payType, msg);
                    }
                }
            }
        });
    }

    private void payOrderFailed(String payType, String msg) {
        mvpView.hideLoading();
        // Only payType "1" and "2" get a fallback text when msg is empty; any other type shows no
        // message, yet loadPayOrderFailed is still called.
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {
                if (!TextUtils.isEmpty(msg)) {
                    mvpView.disPlay(msg);
                } else {
                    mvpView.disPlay("请求支付宝支付失败!");
                }
            } else if (payType.equals("2")) {
                if (!TextUtils.isEmpty(msg)) {
                    mvpView.disPlay(msg);
                } else {
                    mvpView.disPlay("请求微信支付失败!");
                }
            }
        }
        mvpView.loadPayOrderFailed();
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Pairs with the registration in the constructor; after this no ticket or passenger events
        // reach the presenter.
        EventBus.getDefault().unregister(this);
    }
}
