/*
 * A sandbox screen. onCreate shows a text with a strikethrough over its price part, the private
 * helpers query or clear the offline history-station table, and each public btn method posts a
 * navigation event to EventBus. testDeleteStation needs testStation to have run first, because
 * only testStation assigns historyStationDao.
 */
package com.jalrorex.app.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.event.custom.skip.SkipJourneyPage;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.tellalin.offline.db.HistoryLineDao;
import com.tellalin.offline.db.HistoryStationDao;
import com.tellalin.offline.helper.StationHelper;

import org.greenrobot.eventbus.EventBus;

public class TestActivity extends AppCompatActivity {


    private HistoryStationDao historyStationDao;
    private HistoryLineDao historyLineDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
       TextView  tv_test=findViewById(R.id.tv_test);

       SpannableString  s=new SpannableString("天安门广场，原价：30元");
        //添加删除线
        s.setSpan(new StrikethroughSpan(),6,12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_test.setText(s);
    }

    private void testDeleteStation() {

        // Deletes through StationHelper, then logs the count that StationHelper.findAll returns
        // afterwards.
        StationHelper.delete(historyStationDao);
        DebugLog.w("size"+StationHelper.findAll(historyStationDao).size());
    }

    private void testDeleteLine() {



    }

    private void testStation() {

        historyStationDao = MyApplication.getInstances().getDaoSession().getHistoryStationDao();
        DebugLog.w("size"+StationHelper.findAll(historyStationDao).size());
    }



    /**
     * Posts SkipJourneyPage to the default EventBus; whichever subscriber is registered for that
     * event decides what happens.
     */
    public void btn1(View view) {
        EventBus.getDefault().post(new SkipJourneyPage());
    }

    /**
     * btn2 to btn5 differ only in the number passed to SkipOrderPage: 4, 3, 2 and 1.
     */
    public void btn2(View view) {
        EventBus.getDefault().post(new SkipOrderPage(4));
    }

    public void btn3(View view) {
        EventBus.getDefault().post(new SkipOrderPage(3));
    }

    public void btn4(View view) {
        EventBus.getDefault().post(new SkipOrderPage(2));
    }

    public void btn5(View view) {
        EventBus.getDefault().post(new SkipOrderPage(1));
    }
}
