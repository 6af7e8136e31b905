package com.jalrorex.app.customBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.app.customBus.view.calendar.SpecialSalesTicketCalendarHorizontalHeadItemView;
import com.jalrorex.app.customBus.view.calendar.SpecialSalesTicketCalendarTicketItemView;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.customBus.fragment.TripFragment;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.ui.activity.normal.Rows;
import com.jalrorex.app.ui.component.custom.CustomContainer;
import com.jalrorex.app.ui.component.custom.CustomSpecial;
import com.jalrorex.app.ui.component.custom.CustomSchool;
import com.jalrorex.app.ui.component.custom.CustomCompany;
import com.jalrorex.app.ui.component.custom.CustomApply;
import com.jalrorex.app.customBus.activity.home.HotPointActivity;
import com.jalrorex.app.customBus.activity.home.HotSearchListActivity;
import com.jalrorex.app.customBus.activity.home.company.CompanyReportPlanActivity;
import com.jalrorex.app.customBus.activity.home.baoming.BaoMingDetailActivity;
import com.jalrorex.app.customBus.activity.home.PositionQueryActivity;
import com.jalrorex.app.customBus.activity.home.SponsorLineActivity;
import com.jalrorex.app.customBus.activity.home.SponsorSearchActivity;
import com.jalrorex.app.ui.activity.customBus.LineApplyComActivity;
import com.jalrorex.app.event.custom.CustomIntent;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import android.widget.ListView;
import com.jalrorex.app.customBus.activity.home.company.CompanyBuyActivity;
import com.jalrorex.app.customBus.view.calendar.CompanySalesTicketCalendarTicketItemView;
import com.jalrorex.app.customBus.activity.home.school.AddPassengerActivity;
import com.jalrorex.app.customBus.activity.home.school.PassengerProtectActivity;
import com.jalrorex.app.customBus.activity.home.school.SchoolBuyActivity;
import com.jalrorex.app.customBus.view.calendar.SchoolSalesTicketCalendarTicketItemView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import com.jalrorex.app.customBus.activity.home.company.TravelAsqActivity;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The custom-bus jobs from CustomContainer (the home grid's 定制公交 page) against the
 * stand-in backend, on the seeded lines (custom line 2001 has no seat left on its 07:30 class the
 * day after tomorrow).
 */
public class CustomBusJobsTest extends OrderServerTest {

    private final List<Object> posted = new ArrayList<>();
    private FragmentActivity host;
    private CustomContainer container;

    /** The intents the pages post as CustomIntent; MainActivity would start them. */
    private final List<Intent> intents = new ArrayList<>();

    @Subscribe
    public void onSkip(SkipOrderPage event) {
        posted.add(event);
    }

    @Subscribe
    public void onIntent(CustomIntent event) {
        intents.add(event.getIntent());
    }

    @Before
    public void openContainer() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new CustomContainer(host, () -> { }, host.getFragmentManager());
        host.setContentView(container);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The views under root of a class, in layout order. */
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The 专线 tab lists the line and the hot-point and typed searches find it; its calendar shows the class times, seats and a sold-out day; the line is collected; its share dialog offers 微信朋友圈 and 微信好友; a ticket is ordered and sent to Alipay, which leaves it unpaid. */
    @Test
    public void specialTicketIsOrderedFromTheCalendar() throws Exception {
        login();
        open();
        click(container.findViewById(R.id.rb_special));
        assertEquals("定制1号线", text(firstRow(CustomSpecial.class, R.id.tv_routeNo), R.id.tv_routeNo));

        // search by hot point: 无锡市民中心 is on the line
        click(container.findViewById(R.id.btn_search));
        HotPointActivity hot = Robolectric.buildActivity(HotPointActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView points = all(hot.findViewById(R.id.rv), RecyclerView.class).get(0);
        waitFor(() -> points.getChildCount() == 4);
        click(points.getChildAt(2).findViewById(R.id.tv_place_name));
        HotSearchListActivity found = Robolectric.buildActivity(HotSearchListActivity.class, shadowOf(hot).getNextStartedActivity()).setup().get();
        // a typed line name finds the line, whose row opens its buy screen
        ((TextView) hot.findViewById(R.id.btn_search)).setText("1号线");
        RecyclerView typed = all(hot.findViewById(R.id.rv_address), RecyclerView.class).get(0);
        waitFor(() -> typed.getChildCount() > 0 && typed.getChildAt(0).findViewById(R.id.tv_line_name) != null);
        click(typed.getChildAt(0));
        assertEquals(SpecialBuyActivity.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
        RecyclerView lines = all(found.findViewById(R.id.rv), RecyclerView.class).get(0);
        waitFor(() -> lines.getChildCount() > 0 && lines.getChildAt(0).findViewById(R.id.tv_routeNo) != null);
        assertEquals("定制1号线", text(lines.getChildAt(0), R.id.tv_routeNo));
        click(lines.getChildAt(0).findViewById(R.id.ll_item));

        Intent buy = shadowOf(found).getNextStartedActivity();
        assertEquals(SpecialBuyActivity.class.getName(), buy.getComponent().getClassName());
        SpecialBuyActivity screen = screen(SpecialBuyActivity.class, buy);
        waitFor(() -> all(screen.getWindow().getDecorView(), SpecialSalesTicketCalendarTicketItemView.class).size() == 14);
        List<SpecialSalesTicketCalendarTicketItemView> cells = all(screen.getWindow().getDecorView(), SpecialSalesTicketCalendarTicketItemView.class);
        // class 07:30: tomorrow 30 seats, the day after sold out
        assertEquals("余30张", text(cells.get(0), R.id.tv));
        assertEquals("已售罄", text(cells.get(1), R.id.tv));
        assertEquals("07:30", text(all(screen.getWindow().getDecorView(), SpecialSalesTicketCalendarHorizontalHeadItemView.class).get(1), R.id.tv));

        // 收藏 from the menu; the menu opened again shows the line collected
        click(screen.findViewById(R.id.iv_right));
        PopupWindow menu = shadowOf(screen.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.lv_popup);
        click(items.getAdapter().getView(1, null, items).findViewById(R.id.ll_setting));
        waitFor(() -> !menu.isShowing());
        click(screen.findViewById(R.id.iv_right));
        items = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup);
        assertEquals("已收藏", text(items.getAdapter().getView(1, null, items), R.id.tv_name));
        // 分享 from the menu: the first item goes to shareTimeLine (Moments), the second to a WeChat chat
        click(items.getAdapter().getView(0, null, items).findViewById(R.id.ll_setting));
        ListView share = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("微信朋友圈|微信好友", share.getAdapter().getItem(0) + "|" + share.getAdapter().getItem(1));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(screen.findViewById(R.id.iv_right));

        click(cells.get(0));
        click(screen.findViewById(R.id.ll_buy_ticket));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        JsonObject order;
        synchronized (server.state()) {
            order = server.state().find("orders", "classesId", "c200101");
        }
        assertEquals(LocalDate.now().plusDays(1).toString(), order.get("saleDate").getAsString());
        assertEquals("0", order.get("orderStatus").getAsString());

        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay));
        waitFor(() -> !posted.isEmpty());
        assertEquals(SkipOrderPage.FLAG_SPECIAL_FAILED, ((SkipOrderPage) posted.get(0)).flag);
        assertEquals("1", order.get("payType").getAsString());
        assertEquals("0", order.get("payStatus").getAsString());
    }

    /**
     * Starts the screen and lays it out before the server answers (it waits on its state's lock),
     * as on a phone, where the first frame comes long before the network: the buy screens' pages
     * subscribe to the answer's event when the pager first lays them out.
     */
    <T extends android.app.Activity> T screen(Class<T> type, Intent intent) {
        synchronized (server.state()) {
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            return activity;
        }
    }

    /** Clicks a view and lets the posted re-enabling of ButterKnife's click guard run. */
    private static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first row of the list page of the tab's class, once loaded. */
    private <T extends View> View firstRow(Class<T> page, int rowView) throws Exception {
        RecyclerView rows = all(all(container, page).get(0), RecyclerView.class).get(0);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(rowView) != null);
        return rows.getChildAt(0);
    }

    /** A school line's month ticket for a student: an empty name is refused, a registered student is verified, chosen and booked. */
    @Test
    public void schoolTicketIsOrderedForAVerifiedStudent() throws Exception {
        login();
        open();
        click(container.findViewById(R.id.rb_school));
        View row = firstRow(CustomSchool.class, R.id.ll_item);
        assertEquals("校园专线", text(row, R.id.tv_routeNo));
        click(row.findViewById(R.id.ll_item));
        SchoolBuyActivity screen = screen(SchoolBuyActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> all(screen.getWindow().getDecorView(), SchoolSalesTicketCalendarTicketItemView.class).size() == 2);

        click(screen.findViewById(R.id.iv_add));
        AddPassengerActivity passengers = Robolectric.buildActivity(AddPassengerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        for (ImageButton b : all(passengers.getWindow().getDecorView(), ImageButton.class)) {
            if (b.isShown()) {
                click(b);
            }
        }
        PassengerProtectActivity protect = Robolectric.buildActivity(PassengerProtectActivity.class, shadowOf(passengers).getNextStartedActivity()).setup().get();
        ((TextView) protect.findViewById(R.id.et_id_number)).setText("20240001");
        click(protect.findViewById(R.id.btn_verify));
        assertEquals("姓名不能为空，请输入!", ShadowToast.getTextOfLatestToast());
        assertTrue(protect.findViewById(R.id.btn_verify).isEnabled());
        ((TextView) protect.findViewById(R.id.et_riding_name)).setText("张小明");
        click(protect.findViewById(R.id.btn_verify));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("身份验证通过!", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg).getRootView(), R.id.tv_msg));

        RecyclerView people = all(passengers.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(() -> people.getChildCount() == 1);
        assertEquals("张小明", text(people.getChildAt(0), R.id.tv_name));
        click(people.getChildAt(0).findViewById(R.id.ll_item));
        click(passengers.findViewById(R.id.btn_confirm));

        click(all(screen.getWindow().getDecorView(), SchoolSalesTicketCalendarTicketItemView.class).get(0));
        click(screen.findViewById(R.id.ll_buy_ticket));
        waitFor(() -> server.state().find("orders", "routeId", "3001") != null);
        JsonObject order = server.state().find("orders", "routeId", "3001");
        assertEquals("张小明", order.get("passengerName").getAsString());
        assertEquals("2", order.get("routeType").getAsString());
    }

    /** A staff member opens the 企业 tab, takes the enterprise line and books tomorrow's run (no payment); the main screen turns to its trip tab. */
    @Test
    public void enterpriseRunIsBooked() throws Exception {
        logIn("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open();
        click(container.findViewById(R.id.rb_company));
        View row = firstRow(CustomCompany.class, R.id.ll_item);
        assertEquals("园区班车", text(row, R.id.tv_routeNo));
        click(row.findViewById(R.id.ll_item));
        CompanyBuyActivity screen = screen(CompanyBuyActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> all(screen.getWindow().getDecorView(), CompanySalesTicketCalendarTicketItemView.class).size() == 7);

        click(all(screen.getWindow().getDecorView(), CompanySalesTicketCalendarTicketItemView.class).get(0));
        click(screen.findViewById(R.id.ll_book_ticket));
        waitFor(() -> "预定成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = server.state().find("orders", "routeId", "4001");
        assertEquals(LocalDate.now().plusDays(1).toString(), order.get("saleDate").getAsString());
        assertEquals("1", order.get("orderStatus").getAsString());
        assertEquals("3", order.get("routeType").getAsString());
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertTrue(Rows.page(main, TripFragment.class).isShown());
    }

    /** Refused: a user outside the enterprise gets the server's refusal and the no-permission page, no lines. */
    @Test
    public void enterpriseTabRefusesOthers() throws Exception {
        login();
        open();
        click(container.findViewById(R.id.rb_company));
        waitFor(() -> "您暂无企业班车权限".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(container.findViewById(R.id.rl_hasLogin_noPermission).isShown());
    }

    /** The 企业 tab's plan request is kept by the server; the questionnaire offers the work times; its line sign-ups list the enterprise's crowd line. */
    @Test
    public void enterprisePlanIsRequestedAndSignUpsListed() throws Exception {
        logIn("13900000001");
        open();
        click(container.findViewById(R.id.rb_company));
        click(container.findViewById(R.id.iv_start_custom));
        CompanyReportPlanActivity plan = Robolectric.buildActivity(CompanyReportPlanActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((TextView) plan.findViewById(R.id.et_phone)).setText("13900000001");
        ((TextView) plan.findViewById(R.id.et_name)).setText("王经理");
        ((TextView) plan.findViewById(R.id.et_company)).setText("园区科技有限公司");
        ((TextView) plan.findViewById(R.id.et_num)).setText("40");
        click(plan.findViewById(R.id.ll_commit));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitFor(plan::isFinishing);
        assertEquals("40", server.state().find("enterprisePlans", "companyName", "园区科技有限公司").get("staffCount").getAsString());

        // the commute questionnaire offers the enterprise's work times
        click(container.findViewById(R.id.iv_trip_asq));
        TravelAsqActivity asq = Robolectric.buildActivity(TravelAsqActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView goTime = asq.findViewById(R.id.tv_go_time);
        waitFor(() -> { click(goTime); return ShadowDialog.getLatestDialog().findViewById(R.id.pv) != null; });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("08:30", goTime.getText().toString());

        click(container.findViewById(R.id.iv_line_apply));
        LineApplyComActivity signUps = Robolectric.buildActivity(LineApplyComActivity.class, intents.get(intents.size() - 1)).setup().get();
        RecyclerView rows = all(signUps.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_routeNo) != null);
        assertEquals("园区报名线", text(rows.getChildAt(0), R.id.tv_routeNo));
    }

    /** A crowd line of the 报名 tab: signing up for its morning class counts the caller in. */
    @Test
    public void crowdLineIsJoined() throws Exception {
        login();
        open();
        View row = firstRow(CustomApply.class, R.id.ll_item);
        assertEquals("报名1号线", text(row, R.id.tv_routeNo));
        click(row.findViewById(R.id.ll_item));
        BaoMingDetailActivity detail = Robolectric.buildActivity(BaoMingDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ListView classes = detail.findViewById(R.id.lv);
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
        View morning = classes.getAdapter().getView(0, null, classes);
        assertEquals("报名", text(morning, R.id.tv_bao_ming));
        click(morning.findViewById(R.id.ll_bao_ming));
        waitFor(() -> "已报名".equals(text(classes.getAdapter().getView(0, null, classes), R.id.tv_bao_ming)));
        assertEquals("c500101", server.state().find("enrolls", "user", PHONE).get("classesId").getAsString());
        assertTrue(text(classes.getAdapter().getView(0, null, classes), R.id.tv_apply_number).endsWith("8"));
    }

    /** The start of the screen class the app asked a result of last (the record keeps every start of the test). */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult lastForResult(android.app.Activity screen, Class<?> type) {
        org.robolectric.shadows.ShadowActivity.IntentForResult last = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
             next != null; next = shadowOf(screen).getNextStartedActivityForResult()) {
            if (type.getName().equals(next.intent.getComponent().getClassName())) {
                last = next;
            }
        }
        return last;
    }

    /** Picks a place in the place search the screen opened for the request, and hands it back. */
    private void pick(android.app.Activity screen, String keyword) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = lastForResult(screen, PositionQueryActivity.class);
        PositionQueryActivity search = Robolectric.buildActivity(PositionQueryActivity.class, asked.intent).setup().get();
        ((TextView) search.findViewById(R.id.et_position)).setText(keyword);
        RecyclerView places = all(search.findViewById(R.id.rv_position), RecyclerView.class).get(0);
        waitFor(() -> places.getChildCount() > 0 && places.getChildAt(0).findViewById(R.id.ll_position_query) != null);
        click(places.getChildAt(0).findViewById(R.id.ll_position_query));
        shadowOf(screen).receiveResult(asked.intent, android.app.Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    /** Sets the route's places and default times on the proposal form and sends it. */
    private void propose(SponsorLineActivity form, String from, String to) throws Exception {
        click(form.findViewById(R.id.tv_start_address));
        pick(form, from);
        click(form.findViewById(R.id.tv_end_address));
        pick(form, to);
        for (int id : new int[]{R.id.tv_go_work_time, R.id.tv_go_back_time}) {
            click(form.findViewById(id));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        }
        click(form.findViewById(R.id.btn_commit));
    }

    /** 发起定制: a route no line rides is proposed to the server; one a line rides shows that line first, which opens its buy screen. */
    @Test
    public void routeIsProposedOrMatched() throws Exception {
        login();
        open();
        click(container.findViewById(R.id.btn_start_plan));
        SponsorLineActivity form = Robolectric.buildActivity(SponsorLineActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        propose(form, "无锡火车站", "鼋头渚");
        // the form is cleared once the answer is back, so the next places are searched anew
        waitFor(() -> server.state().list("proposals").size() == 1
                && form.getString(R.string.my_go_address).equals(text(form.getWindow().getDecorView(), R.id.tv_start_address)));
        assertEquals("0800", server.state().list("proposals").get(0).get("startTravelTime").getAsString());

        propose(form, "无锡市民中心", "三阳广场");
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        SponsorSearchActivity found = Robolectric.buildActivity(SponsorSearchActivity.class, lastForResult(form, SponsorSearchActivity.class).intent).setup().get();
        RecyclerView rows = all(found.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_routeNo) != null);
        assertEquals("定制1号线", text(rows.getChildAt(0), R.id.tv_routeNo));
        assertEquals(1, server.state().list("proposals").size());
        click(rows.getChildAt(0).findViewById(R.id.ll_item));
        assertEquals(SpecialBuyActivity.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());
    }
}
