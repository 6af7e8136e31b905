/*
 * Opens every activity in SCREENS with the extras its row supplies and checks that the class is in
 * the manifest. For the two tabbed hosts it also clicks every tab and answers their storage
 * request. Failures are gathered and reported together. The remaining tests each cover one
 * behaviour: the henry web page's address, an ad dialog, a passenger list taking an edited list by
 * broadcast, the toast for each update-check reply, tab choice on a new intent, a trip detail
 * after pause and resume, and a car picture found in the image cache. Beans handed to screens are
 * built from JSON with Gson.
 */
package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of the other versions in the tree (old custom-bus app, old enterprise app, the
 * Beginning and henry lineages) open against the stand-in backend with the extras their callers put.
 */
public class OldVersionScreensTest extends ServerTest {

    /**
     * One enterprise trip bean is shared by the two company trip rows, which both pass it under
     * the TrimQueryBean key.
     */
    private static final Object COMPANY_TRIP = bean(com.brimevan.data.bean.company.TrimQueryBean.class,
            "{enterpriseName:'园区',saleDate:'2026-12-15',routeId:'r1',routeNo:'1',carNo:'苏B12345',classesId:'c1',startTime:'730',endTime:'820',needTime:'50',onStationName:'火车站',offStationName:'市民中心',vehTimeStr:'730'}");

    /**
     * Each row holds an activity class followed by extra key and value pairs. A row with only the
     * class starts its screen with no extras. Every value must be Serializable, since intent()
     * casts it so.
     */
    private static final Object[][] SCREENS = {
            {com.jalrorex.app.ui.CustomBusActivity.class},
            {com.jalrorex.app.ui.activity.HotSearchResultActivity.class},
            {com.jalrorex.app.ui.activity.InformContextActivity.class, "title", "通知", "content", "明日线路调整", "type", "info"},
            {com.jalrorex.app.ui.activity.LoginActivity.class},
            {com.jalrorex.app.ui.activity.SearchResultActivity.class, "searchType", "lineNoSearch", "lineNo", "1"},
            {com.jalrorex.app.ui.activity.UserKnowActivity.class},
            {com.jalrorex.app.ui.activity.check.BuyActivity.class},
            {com.jalrorex.app.ui.activity.check.ChooseStationActivity.class},
            {com.jalrorex.app.ui.activity.check.LineDetailActivity.class, "TrimLineDetailBean", bean(com.brimevan.data.bean.trim.TrimLineDetailBean.class,
                    "{classesId:'c1',routeId:'r1',routeNo:'1',routeStatus:'1',onStationId:'s1',onStationName:'火车站',offStationId:'s2',offStationName:'市民中心',startTime:730,endTime:820,vehTime:730,needTime:50,salePrice:'5',routeMileage:12.5,count:'3',crowdGoalCount:'10',crowdfundingEndTime:'2026-12-31',isCrowd:'0',isAbort:'0'}")},
            {com.jalrorex.app.ui.activity.my.HelpDetailActivity.class},
            {com.jalrorex.app.ui.activity.my.MyHelpActivity.class},
            {com.jalrorex.app.ui.activity.my.MyInformActivity.class},
            {com.jalrorex.app.ui.activity.my.MyOrderActivity.class},
            {com.jalrorex.app.ui.activity.my.MyShareActivity.class},
            {com.jalrorex.app.ui.activity.my.MyTicklingActivity.class},
            {com.jalrorex.app.ui.activity.my.order.OrderDetailsActivity.class},
            {com.jalrorex.app.ui.activity.query.MyPlanLineActivity.class},
            {com.jalrorex.app.ui.activity.query.PositionActivity.class},
            {com.jalrorex.app.ui.activity.query.PositionQueryActivity.class},
            {com.jalrorex.app.ui.activity.query.TopicDetailActivity.class},
            {com.jalrorex.app.ui.activity.query.TopicLineListActivity.class},
            {com.jalrorex.app.ui.activity.ride.ShowBusETicketActivity.class},
            {com.jalrorex.app.ui.activity.ride.TripDetailActivity.class, "RidingBean", bean(com.brimevan.data.bean.ride.RidingBean.class,
                    "{classesId:'c1',routeId:'r1',routeCode:'1',routeNo:'1',saleDate:'2026-12-15',startTime:'730',vehTimeStr:'730',stationUpName:'火车站',stationDownName:'市民中心',payPrice:'5'}")},
            {com.jalrorex.app.ui.school.AddPassengerActivity.class},
            {com.jalrorex.app.ui.school.PassengerProtectActivity.class},
            {com.jalrorex.app.ui.school.QueryBackLineActivity.class},
            {com.jalrorex.app.ui.school.SchoolBuyTicketActivity.class, "params", bean(com.brimevan.data.bean.trim.TrimBuyParams.class,
                    "{payType:'1',count:'1',classesId:'c1',vehTime:'730',startTime:'730',endTime:'820',onStationId:'s1',onStationName:'火车站',offStationId:'s2',offStationName:'市民中心',routeStatus:'1',routeId:'r1',routeNo:'1',needTime:'50',salePrice:'5',isCrowd:'0',routeMileage:12.5}"),
                    "saleMoney", "5", "backStatus", "0"},
            {com.jalrorex.app.ui.school.SchoolETicketActivity.class},
            {com.jalrorex.app.ui.lamai.LamaiCarSceneryActivity.class},
            {com.jalrorex.app.ui.lamai.LamaiCostDetailActivity.class, "mileageCount", "12.5", "tripSize", "1", "shouldPrice", "300"},
            {com.jalrorex.app.ui.lamai.LamaiInvoiceActivity.class},
            {com.jalrorex.app.ui.lamai.LamaiMainActivity.class},
            {com.jalrorex.app.ui.lamai.LamaiOrderDetailActivity.class},
            {com.jalrorex.app.ui.lamai.LamaiOrderListActivity.class},
            {com.jalrorex.app.ui.lamai.LamaiServiceActivity.class},
            {com.jalrorex.app.ui.z_company.CompanyBusActivity.class},
            {com.jalrorex.app.ui.z_company.activity.ComLineDetailActivity.class},
            {com.jalrorex.app.ui.z_company.activity.line.LineApplyComActivity.class},
            {com.jalrorex.app.ui.z_company.activity.line.LineDetailComActivity.class},
            {com.jalrorex.app.ui.z_company.activity.line.ReportComActivity.class},
            {com.jalrorex.app.ui.z_company.activity.line.TripAsqComActivity.class},
            {com.jalrorex.app.ui.z_company.activity.my.InformContextComActivity.class, "title", "通知", "content", "明日线路调整", "type", "info"},
            {com.jalrorex.app.ui.z_company.activity.my.MyHelpComActivity.class},
            {com.jalrorex.app.ui.z_company.activity.my.MyInformComActivity.class},
            {com.jalrorex.app.ui.z_company.activity.my.MyOrderComActivity.class},
            {com.jalrorex.app.ui.z_company.activity.my.MyTicklingComActivity.class},
            {com.jalrorex.app.ui.z_company.activity.ride.BusETicketComActivity.class, "TrimQueryBean", COMPANY_TRIP},
            {com.jalrorex.app.ui.z_company.activity.ride.TripDetailComActivity.class, "TrimQueryBean", COMPANY_TRIP},
            {com.jalrorex.app.ui.activity.customBus.LineApplyComActivity.class},
            {com.jalrorex.app.ui.activity.customBus.AddressSearchActivity.class},
            {com.jalrorex.app.ui.activity.BeginningActivity.class},
            {com.jalrorex.app.ui.activity.CodeLoginActivity.class},
            {com.jalrorex.app.ui.activity.CommonWebViewActivity.class, "deliverData", agreement()},
            {com.jalrorex.app.ui.activity.FunctionWebViewActivity.class, "deliverData", agreement()},
            {com.jalrorex.app.ui.activity.TextWebViewActivity.class, "elementName", "乘车须知", "elementContent", "<p>请提前到站</p>"},
            {com.jalrorex.app.ui.activity.MyShareActivity.class},
            {com.jalrorex.app.ui.activity.TestActivity.class},
            {com.jalrorex.app.ui.activity.LunchHenryActivity.class},
            {com.jalrorex.app.ui.activity.PrivicyHenryActivity.class, "url", com.jalrorex.app.ui.activity.PrivicyHenryActivity.privacy_url},
            {com.jalrorex.app.henry.orginal.HenryActivity.class, "url", com.jalrorex.app.henry.orginal.ZHJTUtil.webviewurl},
    };

    /**
     * Gson parses these literals leniently, so their unquoted keys and single-quoted strings are
     * accepted. Fields the JSON does not name keep whatever Gson leaves in them.
     */
    private static Object bean(Class<?> cls, String json) {
        return new com.google.gson.Gson().fromJson(json, cls);
    }

    /** The screen's intent with the extras its row of SCREENS gives. */
    private static Intent intent(Object[] screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) screen[0]);
        // Pairs start at index 1, and the bound i + 1 < length drops a trailing key with no value.
        // A row of five elements gives extras from indexes 1–2 and 3–4, while a row of four gives
        // only the first pair and ignores index 3.
        for (int i = 1; i + 1 < screen.length; i += 2) {
            // The cast picks the Serializable overload of putExtra. A value that is not
            // Serializable fails here with ClassCastException, which surfaces as a test error.
            intent.putExtra((String) screen[i], (java.io.Serializable) screen[i + 1]);
        }
        return intent;
    }

    /**
     * The two web-view rows receive this DeliverData under deliverData, with its link set to the
     * agreement address from UrlConfig.
     */
    private static Object agreement() {
        com.jalrorex.app.entity.DeliverData data = new com.jalrorex.app.entity.DeliverData();
        data.setLinkUrl(core.common.app.config.UrlConfig.getAgreementUrl());
        return data;
    }

    @Test
    public void everyOldVersionScreenOpens() throws Exception {
        // Failures are collected instead of thrown, so one run names every screen that breaks, not
        // just the first.
        List<String> failed = new ArrayList<>();
        for (Object[] screen : SCREENS) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) screen[0];
            Intent intent = intent(screen);
            try {
                // declared in the manifest
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), cls), 0);
                // setup drives create, start, resume and visible, so a crash in any of those steps
                // lands in the catch below.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                settle(300);
                // Only these two classes in the list are tabbed hosts; they alone get the tab and
                // permission checks.
                if (cls == com.jalrorex.app.ui.CustomBusActivity.class || cls == com.jalrorex.app.ui.z_company.CompanyBusActivity.class) {
                    // the two old hosts: every tab's fragment opens
                    for (int tab : new int[]{R.id.rb_riding, R.id.rb_attention, R.id.rb_my, R.id.rb_buy_ticket}) {
                        controller.get().findViewById(tab).performClick();
                        settle(100);
                    }
                    // After the four clicks, the fragment manager must hold exactly four
                    // fragments, each with its view created. A tab that never opened leaves the
                    // count short or a view null.
                    List<androidx.fragment.app.Fragment> tabs = ((androidx.fragment.app.FragmentActivity) controller.get()).getSupportFragmentManager().getFragments();
                    if (tabs.size() != 4 || !tabs.stream().allMatch(f -> f.getView() != null)) {
                        failed.add(cls.getSimpleName() + ": tabs " + tabs);
                    }
                    // granting the storage it asked for starts the update check: the stand-in's newer version is offered
                    ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
                    // The previous dialog is kept so the wait below ends only on a newly shown
                    // dialog, not on one already there from an earlier screen.
                    AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
                    controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
                    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
                }
                // Each screen is torn down before the next is built, so its pause, stop and
                // destroy steps are exercised as well.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                // The deepest cause is reported, since a failure inside setup can reach here
                // wrapped in other exceptions. The full trace still goes to the log.
                Throwable root = e;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                failed.add(cls.getSimpleName() + ": " + root);
                e.printStackTrace();
            }
        }
        // The message lists each failed screen with its root cause, one per line, so only an empty
        // list passes.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /** The henry card page, opened with the card page address as the card copy's callers do, is the stand-in's. */
    @Test
    public void henryCardPageComesFromTheStandIn() throws Exception {
        // The url extra is the same ZHJTUtil constant the SCREENS row uses for this activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jalrorex.app.henry.orginal.HenryActivity.class)
                .putExtra("url", com.jalrorex.app.henry.orginal.ZHJTUtil.webviewurl);
        Activity henry = Robolectric.buildActivity(com.jalrorex.app.henry.orginal.HenryActivity.class, intent).setup().get();
        // The WebView shadow keeps the last URL handed to it, so the address the activity chose is
        // compared without a real page load.
        String url = shadowOf((android.webkit.WebView) henry.findViewById(R.id.test_bridge_webView)).getLastLoadedUrl();
        assertEquals(server.url() + "/zhjt/h5/index.html", url);
        // A status of 200 shows the test's server really serves that page path, not just that the
        // address was built.
        assertEquals(200, status(url));
    }

    /** The ad SDK's dialog opens with the ad view it is given. */
    @Test
    public void adDialogOpens() {
        // The host is fully set up so the dialog has a resumed activity window to attach to; the
        // ad view itself is a plain empty View.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.yd.s2s.widget.AdDialog dialog = new com.yd.s2s.widget.AdDialog(host, new android.view.View(host));
        dialog.show();
        assertEquals(true, dialog.isShowing());
    }

    /**
     * From API 34 a receiver registered without an export flag throws for an app that targets 34, as
     * this one does (Robolectric checks it when asked): the school ticket and passenger screens open,
     * and the passenger list takes the list its edit screen sends back.
     */
    @Test
    public void schoolPassengerScreensOpenAndTakeTheEditedList() throws Exception {
        // The property is set before any activity is built, so receiver registrations in these
        // screens are checked. It is cleared in finally so later tests run without the check.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            // The buy screen reuses the extras of its own SCREENS row instead of a second copy of
            // them.
            Intent buy = intent(java.util.Arrays.stream(SCREENS).filter(screen -> screen[0] == com.jalrorex.app.ui.school.SchoolBuyTicketActivity.class).findFirst().get());
            Robolectric.buildActivity(com.jalrorex.app.ui.school.SchoolBuyTicketActivity.class, buy).setup();
            Intent open = new Intent(RuntimeEnvironment.getApplication(), com.jalrorex.app.ui.school.AddPassengerActivity.class)
                    .putExtra("passengerList", new ArrayList<com.brimevan.data.bean.school.PassengerBean>());
            Activity passengers = Robolectric.buildActivity(com.jalrorex.app.ui.school.AddPassengerActivity.class, open).setup().get();
            ArrayList<com.brimevan.data.bean.school.PassengerBean> edited = new ArrayList<>();
            edited.add((com.brimevan.data.bean.school.PassengerBean) bean(com.brimevan.data.bean.school.PassengerBean.class, "{id:'p1',name:'小明',card:'320200201001011234'}"));
            // The broadcast is limited to the app's package and carries a one-passenger list,
            // meant to replace the empty list the screen opened with.
            passengers.sendBroadcast(new Intent(com.jalrorex.app.ui.school.AddPassengerActivity.GET_PASSENGERS_ACTION).setPackage(passengers.getPackageName())
                    .putExtra("GetPassengers", true).putExtra("passengerList", edited).putExtra("type", 1));
            settle(100);
            // One row in the list adapter shows the edited list reached the screen, which had
            // opened with none.
            assertEquals(1, ((android.widget.ListView) passengers.findViewById(R.id.lv_order_refund)).getAdapter().getCount());
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    /** The old host's update check shows what the server answered: a refusal is no "newest version", and a success needs no error code. */
    @Test
    public void updateCheckShowsTheServersAnswer() throws Exception {
        Activity host = Robolectric.buildActivity(com.jalrorex.app.ui.CustomBusActivity.class).setup().get();
        settle(300);
        // The host asks for storage during setup. That single request is answered once per server
        // reply in the loop below.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // Each pair is a server body and the toast expected for it: an error reply, and a success
        // whose versions is 0.
        String[][] answers = {
                {"{\"status\":\"false\",\"errorCode\":\"500\",\"errorMessage\":\"系统繁忙\",\"userMessage\":\"系统繁忙\"}", "网络异常，请稍后再试!"},
                {"{\"status\":\"true\",\"detail\":{\"versions\":0}}", "当前已经是最新版本"}};
        for (String[] answer : answers) {
            com.sun.net.httpserver.HttpServer other = answering(x -> answer[0]);
            System.setProperty("app.server", "http://127.0.0.1:" + other.getAddress().getPort());
            // The toast count is taken before the grant, so the wait ends on a new toast rather
            // than on one from the previous pass.
            int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
            host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > shown);
            // A stop delay of 0 closes the server at once, before the next pass starts another.
            other.stop(0);
            assertEquals(answer[1], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** The running old custom-bus host, handed a new intent asking for the riding tab (order 0), shows that tab. */
    @Test
    public void customBusHostShowsTheTabANewIntentAsksFor() throws Exception {
        ActivityController<com.jalrorex.app.ui.CustomBusActivity> host = Robolectric.buildActivity(com.jalrorex.app.ui.CustomBusActivity.class).setup();
        settle(300);
        // The host opens on page 0. After the new intent with order 0, the pager is on page 1 and
        // the riding button is checked.
        assertEquals(0, host.get().mViewPager.getCurrentItem());
        host.newIntent(new Intent(RuntimeEnvironment.getApplication(), com.jalrorex.app.ui.CustomBusActivity.class).putExtra("order", 0));
        settle(100);
        assertEquals(1, host.get().mViewPager.getCurrentItem());
        assertEquals(true, host.get().rb_riding.isChecked());
    }

    /** The old custom-bus host stays open when its storage request comes back interrupted (both arrays empty). */
    @Test
    public void customBusHostTakesAnInterruptedPermissionRequest() {
        Activity host = Robolectric.buildActivity(com.jalrorex.app.ui.CustomBusActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // Empty arrays are what an interrupted request delivers. The host must take them without
        // finishing.
        host.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertEquals(false, host.isFinishing());
    }

    /** The trip page, sent to the background before its detail came, shows the detail on its return. */
    @Test
    public void tripDetailShowsAfterThePageCameBack() throws Exception {
        // what the old version's login did for its own HTTP client (nothing in this tree calls it)
        com.brimevan.data.http.RetrofitSetting.initToken(RuntimeEnvironment.getApplication(), null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jalrorex.app.ui.activity.ride.TripDetailActivity.class)
                .putExtra("RidingBean", (java.io.Serializable) bean(com.brimevan.data.bean.ride.RidingBean.class,
                        "{classesId:'c200101',routeId:'2001',routeCode:'定制1号线',saleDate:'2026-12-15',startTime:'730',vehTimeStr:'730',stationUpName:'火车站',stationDownName:'市民中心',payPrice:'5'}"));
        ActivityController<com.jalrorex.app.ui.activity.ride.TripDetailActivity> trip;
        // The state's lock is held across build, pause and resume and released only afterward. The
        // wait on the price below therefore covers a detail that arrives to a page already
        // resumed.
        synchronized (server.state()) {
            // the stand-in answers only after the page went to the background and came back
            trip = Robolectric.buildActivity(com.jalrorex.app.ui.activity.ride.TripDetailActivity.class, intent).setup().pause().resume();
        }
        android.widget.TextView price = trip.get().findViewById(R.id.tv_price);
        // The trip's price text reaching the expected value shows the detail was applied after the
        // page came back.
        waitFor(() -> "5".equals(price.getText().toString()));
        trip.pause().stop().destroy();
    }

    /** The enterprise host, already open on the buy tab, shows the riding tab a new intent asks for. */
    @Test
    public void openCompanyHostShowsTheTabANewIntentAsksFor() throws Exception {
        ActivityController<com.jalrorex.app.ui.z_company.CompanyBusActivity> host =
                Robolectric.buildActivity(com.jalrorex.app.ui.z_company.CompanyBusActivity.class).setup();
        settle(300);
        host.newIntent(new Intent(RuntimeEnvironment.getApplication(), com.jalrorex.app.ui.z_company.CompanyBusActivity.class).putExtra("order", 0));
        // No settle is needed before this check: the page switch is already visible right after
        // newIntent returns.
        assertEquals(1, host.get().mViewPager.getCurrentItem());
        // getIntent must return the new intent, with order 0 rather than the -1 a missing extra
        // would give.
        assertEquals(0, host.get().getIntent().getIntExtra("order", -1));
        host.pause().stop().destroy();
    }

    /** A car picture the old charter screen loaded is found again in the image cache folder by its address. */
    @Test
    public void loadedCarPictureIsFoundInTheCacheFolder() throws Exception {
        String url = "http://img.charter.example/img/car1.png";
        ActivityController<com.jalrorex.app.ui.lamai.LamaiCarSceneryActivity> scenery = Robolectric.buildActivity(com.jalrorex.app.ui.lamai.LamaiCarSceneryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.jalrorex.app.ui.lamai.LamaiCarSceneryActivity.class).putExtra("vehicleImages", url)).setup();
        android.view.ViewGroup content = scenery.get().findViewById(R.id.ll_content);
        // The picture view is taken as the last child added to the content layout.
        android.widget.ImageView car = (android.widget.ImageView) content.getChildAt(content.getChildCount() - 1);
        // the stand-in's picture (480 x 256), no longer the placeholder (the loader hands pictures over 100 ms late)
        waitFor(() -> {
            // Each check moves the main looper on by 100 ms, which lets the loader's late
            // hand-over run; without it the placeholder would stay.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // A bitmap width of 480 tells the loaded picture apart from the placeholder.
            return car.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) car.getDrawable()).getBitmap().getWidth() == 480;
        });
        // The empty callback means only the returned flag is checked: true shows the picture was
        // found in the cache folder under its address.
        assertEquals(true, com.jalrorex.app.volley.BitmapCache.getInstern().getSDCardBitmap(url, car, (bitmap, view) -> { }));
        scenery.pause().stop().destroy();
    }
}
