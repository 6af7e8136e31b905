/*
 * Runs the jobs of the my tab and the favourites tab on a freshly built MainActivity, most of them
 * after logIn with a distinct phone. Each checks what the screens show against data seeded into or
 * read back from the server state. show builds the main screen, keeps it in host and opens the
 * tab, and next and open then follow each started intent into a real activity. Lists are laid out
 * by hand at 1080 by 1920 so that their rows exist and have positions, and clicks idle the main
 * looper so posted work has run. The last test points the app at a second HTTP server through the
 * app.server property and then sets it back.
 */
package com.jalrorex.app.customBus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.activity.my.MyAddressActivity;
import com.jalrorex.app.customBus.activity.my.MyAddressSearchActivity;
import com.jalrorex.app.customBus.activity.my.MyHelpActivity;
import com.jalrorex.app.customBus.activity.my.MyHelpContentActivity;
import com.jalrorex.app.customBus.activity.my.MyInformActivity;
import com.jalrorex.app.customBus.activity.my.MyInformContentActivity;
import com.jalrorex.app.customBus.activity.my.MyShareActivity;
import com.jalrorex.app.customBus.activity.my.MyTicklingActivity;
import com.jalrorex.app.customBus.presenter.fragment.child.JoinBaoMingPresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.JoinBaoMingView;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.ui.activity.normal.consult.ConsultActivity;
import com.jalrorex.app.ui.component.collect.child.CollectBuyHistory;
import com.jalrorex.app.ui.component.collect.child.CollectEnter;
import com.jalrorex.app.ui.component.collect.child.CollectFocus;
import com.jalrorex.app.ui.component.collect.parent.CollectActual;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.utils.DataSpUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.helper.LineHelper;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/**
 * The jobs of the my tab (from MyFragment) and of the favourites tab (CollectFragment),
 * each on its input against the stand-in backend.
 */
public class MyFragmentJobsTest extends ServerTest {

    /**
     * The activity from the latest show call; next and the dial check read started intents from
     * it.
     */
    private FragmentActivity host;

    /** Starts the app's main screen and opens the tab (rb_my, rb_collect) that shows the fragment. */
    private View show(int tab, Class<? extends Fragment> cls) {
        // A new MainActivity is built on every call, so each test starts from the app's first
        // screen.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(host.findViewById(tab));
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                // The fragment's view is laid out before it is returned, so its children have
                // sizes for the location checks.
                return layOut(f.getView());
            }
        }
        // Reached only when no attached fragment is of the requested class.
        throw new AssertionError(cls.getName());
    }

    private static View layOut(View view) {
        // Exact 1080 by 1920 specs size the view whatever its layout params say; a RecyclerView
        // only gets child rows from a layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static void click(View v) {
        v.performClick();
        // Runs what the click posted to the main thread before the test looks at the result.
        ShadowLooper.idleMainLooper();
    }

    private static Intent next(Activity activity) throws Exception {
        // peek leaves the intent in place and getNextStartedActivity then removes it, so each call
        // returns the next started intent once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // Fails with the expected and actual class names if the intent targets another screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The first view of the class under root, or null. */
    private static <T extends View> T find(View root, Class<T> cls) {
        // The search is depth-first with the parent before its children, so of two matches the one
        // earlier in child order wins.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int i) {
        // Index i counts laid-out child views, which matches the adapter position only while the
        // list is scrolled to the top.
        return ((ViewGroup) layOut(rv)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesShowCollectedBoughtSignedUpAndRealtimeLines() throws Exception {
        // logIn returns the phone it used, which ties the seeded records to this user.
        String phone = logIn("13800000005");
        // The three records are added while holding the state object's monitor, so they go in
        // together under that lock.
        synchronized (server.state()) {
            JsonObject collect = new JsonObject();
            collect.addProperty("user", phone);
            // The collection holds only a route id; the name shown later, 定制1号线, comes from the
            // server's route data.
            collect.addProperty("routeId", "2001");
            server.state().list("collections").add(collect);
            JsonObject order = new JsonObject();
            order.addProperty("orderCode", "o1");
            order.addProperty("phone", phone);
            order.addProperty("routeId", "3001");
            order.addProperty("routeName", "校园专线");
            order.addProperty("stationUpName", "无锡火车站");
            order.addProperty("stationDownName", "北塘");
            order.addProperty("payPrice", 4.0);
            server.state().list("orders").add(order);
            JsonObject enroll = new JsonObject();
            enroll.addProperty("user", phone);
            enroll.addProperty("routeId", "4001");
            enroll.addProperty("routeNo", "园区班车");
            enroll.addProperty("crowdfundingEndTime", "2024-02-01");
            server.state().list("enrolls").add(enroll);
        }
        // The real-time line goes into the local database through LineHelper rather than to the
        // server, so the right-hand tab counts it with no wait.
        HistoryLine line = new HistoryLine();
        line.setName("87路");
        line.setType("0");
        line.setCompanyType("1");
        line.setGprsId("1087");
        line.setCurSegmentID("108701");
        line.setTime("07:00-20:00");
        line.setStartStationName("梁溪大桥");
        line.setEndStationName("三阳广场");
        LineHelper.addCollect(MyApplication.getInstances().getDaoSession().getHistoryLineDao(), line);

        View root = show(R.id.rb_collect, CollectFragment.class);
        // 收藏 / 报名 / 历史 sit right under the 定制公交 tab
        View tab = root.findViewById(R.id.tv_tab_left);
        int[] tabAt = new int[2];
        int[] subAt = new int[2];
        tab.getLocationInWindow(tabAt);
        root.findViewById(R.id.rb_history).getLocationInWindow(subAt);
        // The top y of the sub-tab bar equals the bottom y of the tab, so the two touch with no
        // gap.
        assertEquals(tabAt[1] + tab.getHeight(), subAt[1]);
        // The bought-history list is shown without a click and holds the one seeded order.
        RecyclerView bought = find(find(root, CollectBuyHistory.class), RecyclerView.class);
        waitFor(() -> bought.getAdapter().getItemCount() == 1);
        assertEquals("校园专线", text(row(bought, 0), R.id.tv_routeNo));

        click(root.findViewById(R.id.rb_collect));
        RecyclerView focus = find(find(root, CollectFocus.class), RecyclerView.class);
        waitFor(() -> focus.getAdapter().getItemCount() == 1);
        assertEquals("定制1号线", text(row(focus, 0), R.id.tv_routeNo));
        // Cancelling the favourite deletes it on the server as well as from the list.
        click(row(focus, 0).findViewById(R.id.btn_cancel));
        waitFor(() -> focus.getAdapter().getItemCount() == 0);
        assertTrue(server.state().list("collections").isEmpty());

        click(root.findViewById(R.id.rb_bao_ming));
        RecyclerView enrolled = find(find(root, CollectEnter.class), RecyclerView.class);
        waitFor(() -> enrolled.getAdapter().getItemCount() == 1);
        assertEquals("园区班车", text(row(enrolled, 0), R.id.tv_routeNo));

        click(root.findViewById(R.id.tv_tab_right));
        RecyclerView actual = find(find(root, CollectActual.class), RecyclerView.class);
        assertEquals(1, actual.getAdapter().getItemCount());
        assertEquals("87路", text(row(actual, 0), R.id.tv_routeNo));
    }

    @Test
    public void messageIsListedAndRead() throws Exception {
        logIn("13800000004");
        View root = show(R.id.rb_my, MyFragment.class);
        click(root.findViewById(R.id.ll_my_inform));
        // The inbox holds one message for this user, taken from the server's data.
        MyInformActivity inform = open(next(host), MyInformActivity.class);
        RecyclerView rv = find(inform.findViewById(R.id.rv_inform), RecyclerView.class);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        click(row(rv, 0).findViewById(R.id.ll_inform_item));
        MyInformContentActivity content = open(next(inform), MyInformContentActivity.class);
        // The content views are read through the decor view because text takes a View root.
        assertEquals("欢迎使用", text(content.getWindow().getDecorView(), R.id.tv_info_title));
        assertEquals("欢迎使用智慧公交，祝您出行愉快。", text(content.getWindow().getDecorView(), R.id.tv_context));
    }

    @Test
    public void helpEntryAndAboutUsOpenTheirText() throws Exception {
        View root = show(R.id.rb_my, MyFragment.class);
        click(root.findViewById(R.id.ll_about_us));
        Intent about = next(host);
        // About us is identified only by the id extra of its intent; its target class is not
        // checked.
        assertEquals("h03", about.getStringExtra("id"));

        click(root.findViewById(R.id.ll_help));
        MyHelpActivity help = open(next(host), MyHelpActivity.class);
        ListView list = help.findViewById(R.id.lv_help);
        // Once loaded, the help list has two entries and tv_help is hidden.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, help.findViewById(R.id.tv_help).getVisibility());
        // The list is laid out so that child 1, the second entry, exists to be clicked.
        click(((ViewGroup) layOut(list)).getChildAt(1));
        MyHelpContentActivity content = open(next(help), MyHelpContentActivity.class);
        WebView web = content.findViewById(R.id.wv_help_detail);
        // This page's text arrives through loadData, not loadDataWithBaseURL.
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertEquals("如何退票？", text(content.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(shadowOf(web).getLastLoadData().data.contains("发车前可申请退票"));
    }

    @Test
    public void feedbackIsSentAndItsReplyRead() throws Exception {
        logIn("13800000001");
        View root = show(R.id.rb_my, MyFragment.class);
        click(root.findViewById(R.id.ll_tickling));
        MyTicklingActivity form = open(next(host), MyTicklingActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_tickling)).setText("希望增加班次");
        // Submitting without a title is refused with a toast and starts nothing.
        click(form.findViewById(R.id.btn_tickling_submit));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_title)).setText("定制1号线");
        click(form.findViewById(R.id.btn_tickling_submit));
        // The accepted form starts the consult screen; its intent is taken before the server's
        // feedback list is read.
        Intent consultIntent = next(form);
        List<JsonObject> feedback = server.state().list("feedback");
        assertEquals("定制1号线", feedback.get(0).get("title").getAsString());
        // The reply is added on the server before the consult screen loads, so its list shows it.
        synchronized (server.state()) {
            feedback.get(0).addProperty("replyContent", "已增加晚班");
        }

        ConsultActivity consult = open(consultIntent, ConsultActivity.class);
        RecyclerView rv = consult.findViewById(R.id.rv_msg);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("已增加晚班", text(row(rv, 0), R.id.tv_reply));
        View first = row(rv, 0);
        // unread marker shown, message and reply closed until tapped
        assertTrue(first.findViewById(R.id.iv_msg).isShown() && first.findViewById(R.id.iv_msg).getHeight() > 0);
        assertFalse(first.findViewById(R.id.tv_reply).isShown());
        // A down and an up at x 10, 5 pixels below the row's top, give the list a tap on that row;
        // the tap marks the feedback as read on the server (isLook 1) and opens both message and
        // reply.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, first.getTop() + 5, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, first.getTop() + 5, 0));
        waitFor(() -> "1".equals(server.state().list("feedback").get(0).get("isLook").getAsString()));
        assertTrue(row(rv, 0).findViewById(R.id.tv_user_msg).isShown() && row(rv, 0).findViewById(R.id.tv_reply).isShown());

        // with a consult on record the tab opens the consult list
        click(root.findViewById(R.id.ll_tickling));
        assertEquals(ConsultActivity.class.getName(), next(host).getComponent().getClassName());
    }

    @Test
    public void homeAddressIsSearchedAndStored() throws Exception {
        logIn("13800000002");
        View root = show(R.id.rb_my, MyFragment.class);
        click(root.findViewById(R.id.ll_location));
        MyAddressActivity address = open(next(host), MyAddressActivity.class);
        ListView lv = address.findViewById(R.id.lv);
        // Child 0 is the home-address slot, whose cache keys are checked below.
        click(((ViewGroup) layOut(lv)).getChildAt(0).findViewById(R.id.ll_item));
        Intent searchIntent = next(address);
        MyAddressSearchActivity search = open(searchIntent, MyAddressSearchActivity.class);
        ((EditText) search.findViewById(R.id.btn_search)).setText("三阳");
        // Typing into the search field is enough to start the search; no button is pressed.
        RecyclerView rv = ((EasyRecyclerView) search.findViewById(R.id.rv_position)).getRecyclerView();
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        click(row(rv, 0).findViewById(R.id.ll_position_query));
        // Choosing a result finishes the search screen with a result intent.
        waitFor(search::isFinishing);

        // Robolectric does not hand the result back by itself, so it is delivered to the address
        // screen here along with the request intent.
        shadowOf(address).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("三阳广场", DataSpUtils.getCache(address, "my_common_home_address"));
        assertEquals("120.301,31.579", DataSpUtils.getCache(address, "my_common_home_lngLat"));
        // The slot's row shows the chosen place once the result has been processed.
        assertEquals("三阳广场", text(((ViewGroup) layOut(lv)).getChildAt(0), R.id.tv_address_name));
    }

    @Test
    public void shareReachesTheWeChatSdkWhichFindsNoWeChat() throws Exception {
        logIn("13800000003");
        View root = show(R.id.rb_my, MyFragment.class);
        click(root.findViewById(R.id.ll_share));
        MyShareActivity share = open(next(host), MyShareActivity.class);
        click(share.findViewById(R.id.tv_friend_group));
        // Any log message starting with sendReq failed counts, and |= keeps the flag true once one
        // is found.
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            refused |= item.msg.startsWith("sendReq failed");
        }
        assertTrue(refused);
    }

    @Test
    public void servicePhoneIsChosenAndDialled() throws Exception {
        View root = show(R.id.rb_my, MyFragment.class);
        click(root.findViewById(R.id.ll_service_support));
        // the home tab's advert dialog may show too: take the one with the phone list
        List<RecyclerView> lists = new ArrayList<>();
        // The poll adds matching lists on every round, so duplicates are possible; only the first
        // entry is used.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.rv_phone) != null) {
                    lists.add(d.findViewById(R.id.rv_phone));
                }
            }
            return !lists.isEmpty();
        });
        RecyclerView rv = lists.get(0);
        View second = row(rv, 1);
        // Tapping the second row chooses its number, which the app opens in the dialler with
        // ACTION_DIAL rather than calling.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, second.getTop() + 5, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, second.getTop() + 5, 0));
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-8888002", dial.getData().toString());
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        // There is no logIn here, so the share entry answers with the not-logged-in toast and
        // starts LoginActivity.
        View root = show(R.id.rb_my, MyFragment.class);
        click(root.findViewById(R.id.ll_share));
        assertEquals("您尚未登录，请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(host).getComponent().getClassName());
    }

    /** What JoinBaoMingPresenter tells its view of the sign-up list the server (app.server) answers. */
    private static String signUpListAnswer() throws Exception {
        // Only the first callback the presenter makes is kept; the loading and display callbacks
        // are ignored.
        List<String> told = new ArrayList<>();
        new JoinBaoMingPresenter(new JoinBaoMingView() {
            public void loadDataSuccess(List<BaoMingBean> list) { told.add("success"); }
            public void loadDataFail(String msg) { told.add("fail " + msg); }
            public void showLoading() { }
            public void hideLoading() { }
            public void disPlay(String msg) { }
            public void tokenInvalid() { }
        }, RuntimeEnvironment.getApplication()).findEnrollList();
        waitFor(() -> !told.isEmpty());
        return told.get(0);
    }

    /** The sign-up list's presenter and the favourites' 报名 list report a refusal (with or without a detail) as a failure with the server's message, and a list as a success. */
    @Test
    public void refusedSignUpListIsAFailure() throws Exception {
        logIn("13912345678");
        // Both refusals carry status false and the same message; the second also carries a detail
        // with an empty list, which must still count as a failure.
        String[] refusals = {
                "{\"status\":\"false\",\"errorCode\":\"500\",\"errorMessage\":\"系统繁忙\",\"userMessage\":\"系统繁忙\"}",
                "{\"status\":\"false\",\"errorCode\":\"500\",\"errorMessage\":\"系统繁忙\",\"userMessage\":\"系统繁忙\",\"detail\":{\"list\":[]}}"};
        for (String refusal : refusals) {
            // answering starts a server that returns the given body to every request, and
            // app.server makes the app use it.
            HttpServer other = answering(x -> refusal);
            System.setProperty("app.server", "http://127.0.0.1:" + other.getAddress().getPort());
            String told = signUpListAnswer();
            // Cleared so that the wait below needs a toast from this round.
            ShadowToast.reset();
            // A CollectEnter built on its own loads the sign-up list and toasts the server's
            // message.
            CollectEnter enter = new CollectEnter(RuntimeEnvironment.getApplication());
            waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
            // Unregistered so this round's view does not keep receiving events; the second server
            // is then stopped at once with a delay of 0.
            EventBus.getDefault().unregister(enter);
            other.stop(0);
            assertEquals("fail 系统繁忙", told);
        }
        // With app.server back on the main test server, the same presenter call reports a success.
        System.setProperty("app.server", server.url());
        assertEquals("success", signUpListAnswer());
    }
}
