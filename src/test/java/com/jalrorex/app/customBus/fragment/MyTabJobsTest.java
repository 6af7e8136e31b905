package com.jalrorex.app.customBus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.app.customBus.activity.my.MyHelpActivity;
import com.jalrorex.app.customBus.activity.my.MyHelpContentActivity;

import android.widget.EditText;

import com.jalrorex.app.customBus.activity.my.MyAddressActivity;
import com.jalrorex.app.customBus.activity.my.MyAddressSearchActivity;
import com.jalrorex.app.customBus.activity.my.MyShareActivity;
import com.jalrorex.app.customBus.activity.my.MyTicklingActivity;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.ui.activity.normal.consult.ConsultActivity;
import com.jalrorex.data.utils.DataSpUtils;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import backend.State;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyTabJobsTest extends ServerTest {

    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void helpEntryOpensItsText() throws Exception {
        MyHelpActivity help = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        ListView list = help.findViewById(R.id.lv_help);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        Intent intent = next(help);
        assertEquals("h02", intent.getStringExtra("id"));
        MyHelpContentActivity content = open(intent, MyHelpContentActivity.class);
        TextView title = content.findViewById(R.id.tv_title);
        WebView web = content.findViewById(R.id.wv_help_detail);
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertEquals("如何退票？", title.getText().toString());
        assertTrue(shadowOf(web).getLastLoadData().data.contains("发车前可申请退票"));
    }

    /** Logs in as LoginPresenter does, with a token the stand-in issued for a code it sent. */
    private String logIn(String phone) {
        State state = server.state();
        String token;
        synchronized (state) {
            token = state.login(phone, state.newCode(phone));
        }
        TokenHelper.addToken(token, "n1");
        DataSpUtils.login(RuntimeEnvironment.getApplication(), token, phone, "n1");
        return token;
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void feedbackIsSentAndItsReplyRead() throws Exception {
        logIn("13800000001");
        MyTicklingActivity form = Robolectric.buildActivity(MyTicklingActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_tickling)).setText("希望增加班次");
        click(form.findViewById(R.id.btn_tickling_submit));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_title)).setText("定制1号线");
        click(form.findViewById(R.id.btn_tickling_submit));
        Intent intent = next(form);
        List<JsonObject> feedback = server.state().list("feedback");
        assertEquals(1, feedback.size());
        assertEquals("定制1号线", feedback.get(0).get("title").getAsString());
        synchronized (server.state()) {
            feedback.get(0).addProperty("replyContent", "已增加晚班");
        }
        ConsultActivity consult = open(intent, ConsultActivity.class);
        RecyclerView rv = consult.findViewById(R.id.rv_msg);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        TextView reply = rv.getChildAt(0).findViewById(R.id.tv_reply);
        assertEquals("已增加晚班", reply.getText().toString());
        System.out.println("LOG " + ShadowLog.getLogs().size());
    }

    @Test
    public void homeAddressIsSearchedAndStored() throws Exception {
        logIn("13800000002");
        MyAddressActivity address = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        ListView lv = address.findViewById(R.id.lv);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 2000);
        click(lv.getChildAt(0).findViewById(R.id.ll_item));
        Intent intent = shadowOf(address).getNextStartedActivity();
        MyAddressSearchActivity search = open(intent, MyAddressSearchActivity.class);
        ((EditText) search.findViewById(R.id.btn_search)).setText("三阳");
        RecyclerView rv = ((com.jude.easyrecyclerview.EasyRecyclerView) search.findViewById(R.id.rv_position)).getRecyclerView();
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        click(rv.getChildAt(0).findViewById(R.id.ll_position_query));
        waitFor(search::isFinishing);
        shadowOf(address).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("三阳广场", DataSpUtils.getCache(address, "my_common_home_address"));
        System.out.println(DataSpUtils.getCache(address, "my_common_home_lngLat") + " " + DataSpUtils.getCache(address, "my_common_home_adName"));
    }

    @Test
    public void shareGoesToTheWeChatSdk() throws Exception {
        logIn("13800000003");
        MyShareActivity share = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        click(share.findViewById(R.id.tv_weixi_friend));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("LOG " + item.tag + ": " + item.msg);
        }
    }
}
