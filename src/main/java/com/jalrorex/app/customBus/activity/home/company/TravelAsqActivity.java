/*
 * Collects a commute questionnaire (home address, office area, outbound time and return time) and
 * submits it through TravelAsqPresenter. On creation the presenter is asked for office areas and
 * work times. Its success callback fills three string lists and the static id-to-name map, which
 * back a bottom picker dialog. The home address comes back from a location screen started with
 * request code 369, and is held as a "longitude,latitude" string plus a place name. Commit checks
 * the four text views, maps the chosen office name back to its id and converts the times to four
 * digits. It then disables the button until the presenter reports success or failure.
 */
package com.jalrorex.app.customBus.activity.home.company;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.PositionActivity;
import com.jalrorex.app.customBus.activity.home.PositionQueryActivity;
import com.jalrorex.app.customBus.presenter.activity.TravelAsqPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.TravelAsqView;
import com.jalrorex.app.customBus.view.MyPickerView;
import com.jalrorex.data.bean.home.company.OfficeAreaBean;
import com.jalrorex.data.bean.home.company.WorkTimeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements the TravelAsqView callbacks that the presenter uses to report loading state, loaded
 * data and the commit outcome.
 */
public class TravelAsqActivity extends PresenterActivity<TravelAsqPresenter> implements TravelAsqView {
    public static final String TAG = "TravelAsqActivity";

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.rel_base_loading)
    RelativeLayout rel_base_loading;
    //家庭住址
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.tv_home)
    TextView tv_home;
    //办公区
    @BindView(R.id.tv_company)
    TextView tv_company;
    //去程时间
    @BindView(R.id.tv_go_time)
    TextView tv_go_time;
    //回程时间
    @BindView(R.id.tv_back_time)
    TextView tv_back_time;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Picker contents. They are cleared and rebuilt on every successful load, so repeated loads do
     * not duplicate entries.
     */
    private List<String> officeAreaNameList = new ArrayList<>();
    private List<String> beforeWorkTimeList = new ArrayList<>();
    private List<String> afterWorkTimeList = new ArrayList<>();
    /**
     * Maps office area id to display name. It is static, so it is shared by every instance of this
     * activity. Commit uses it in reverse to turn the chosen name back into an id.
     */
    public static Map<String, String> officeAreaMap = new HashMap<>();

    /**
     * Holds "longitude,latitude" of the chosen home. When empty, tapping the home row opens the
     * search screen instead of the position screen.
     */
    private String homeLngLat;
    private String homeAddress;
    private String onGeogName;
    private String beforeWorkTime;
    private String afterWorkTime;
    /**
     * Used both as the request code and as the "type" extra, so the location screens and
     * onActivityResult agree on which address is being set.
     */
    public static final int COMPANY_HOME_ADDRESS = 369;

    @Override
    protected TravelAsqPresenter createPresenter() {
        return new TravelAsqPresenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_asq);
        ButterKnife.bind(this);
        // Views are bound before the data request, because the presenter callbacks write into
        // these views.
        initView();

        loadTripAsqData();
    }

    private void initView() {
        showTitle("出行问卷");
        showBackButton();
    }

    /**
     * 获取办公区和上下班时间
     */
    private void loadTripAsqData() {
        mPresenter.loadTravelAsqData();
    }

    @Override
    public void showMyProgress() {
        progress_bar.setVisibility(View.VISIBLE);
        tv_null.setVisibility(View.GONE);
        rel_base_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMyProgress() {
        progress_bar.setVisibility(View.GONE);
    }

    @Override
    public void showView() {
        progress_bar.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);
        rel_base_loading.setVisibility(View.GONE);
    }

    /**
     * Keeps the loading overlay visible while hiding the empty-data text.
     */
    @Override
    public void hideView() {
        tv_null.setVisibility(View.GONE);
        rel_base_loading.setVisibility(View.VISIBLE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result data the current home address is left unchanged. resultCode is never
        // checked.
        if (data == null) {
            return;
        }

        String place = data.getStringExtra("place");
        DebugLog.e("place:" + place + "-----");
        // Missing coordinates default to 0.
        Double latitude = data.getDoubleExtra("latitude", 0);
        Double longitude = data.getDoubleExtra("longitude", 0);
        String adName = data.getStringExtra("adName");
        // Double concatenation gives, for longitude 116.4 and latitude 39.9, the string
        // "116.4,39.9".
        String LngLat = longitude + "" + "," + latitude + "";

        // Only the home address request code is handled. Any other code is ignored.
        switch (requestCode) {
            case COMPANY_HOME_ADDRESS:
                // An empty place clears the stored address, so the next tap opens the search
                // screen again.
                if (TextUtils.isEmpty(place)) {
                    homeLngLat = "";
                    homeAddress = "";
                    tv_home.setText("");
                    tv_home.setHint("家庭住址");
                } else {
                    tv_home.setText(place);
                    homeLngLat = LngLat;
                    homeAddress = place;
                }
                break;
        }

    }

    @Override
    public void loadTravelAsqDataFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            disPlay(msg);
        }
        // When the server reports that the user is not a company employee, the activity closes
        // after 3 seconds on the main thread, which gives the message time to show.
        if (!TextUtils.isEmpty(msg) && "您好，您不是企业员工".equals(msg)) {
            Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            finish();
                        }
                    });
        }
    }

    @Override
    public void loadTravelAsqDataSuccess(List<OfficeAreaBean> officeAreaBeanList, List<WorkTimeBean> workTimeBeanList) {

        if (officeAreaNameList != null) {
            officeAreaNameList.clear();
        }
        if (beforeWorkTimeList != null) {
            beforeWorkTimeList.clear();
        }
        if (afterWorkTimeList != null) {
            afterWorkTimeList.clear();
        }

        // Clears the shared static map as well, so ids from an earlier load cannot be matched at
        // commit.
        if (officeAreaMap != null && officeAreaMap.size() > 0) {
            officeAreaMap.clear();
        }

        if (officeAreaBeanList != null && officeAreaBeanList.size() > 0) {
            for (int i = 0; i < officeAreaBeanList.size(); i++) {
                officeAreaNameList.add(officeAreaBeanList.get(i).officeAreaName);
                // A repeated id overwrites the earlier name in the map, but every name still goes
                // into the picker list.
                officeAreaMap.put(officeAreaBeanList.get(i).id, officeAreaBeanList.get(i).officeAreaName);
            }
        }

        if (workTimeBeanList != null && workTimeBeanList.size() > 0) {
            for (int workTime = 0; workTime < workTimeBeanList.size(); workTime++) {
                int typeOfWork = workTimeBeanList.get(workTime).typeOfWork;
                String workTimeStr = workTimeBeanList.get(workTime).workTime;
                if(!TextUtils.isEmpty(workTimeStr)){
                    // Expects workTime as at least four digits "HHmm", for example "0830" becomes
                    // "08:30". Commit reverses this format.
                    String time  = workTimeStr.substring(0,2)+":"+workTimeStr.substring(2,4);

                    // Type 1 fills the outbound picker and type 2 the return picker. Other types
                    // are dropped.
                    if (typeOfWork == 1) {
                        beforeWorkTimeList.add(time);
                    } else if (typeOfWork == 2){
                        afterWorkTimeList.add(time);
                    }
                }
            }
        }

    }

    @Override
    public void loadTravelAsqCommitSuccess(String msg) {
        disPlay(msg);
        finish();
    }

    @Override
    public void loadTravelAsqCommitFailed(String msg) {
        disPlay(msg);
        // Re-enables the button that doBtnCommit disabled, so the user can retry.
        btn_commit.setEnabled(true);
    }

    @OnClick({R.id.tv_company, R.id.ll_home, R.id.btn_commit, R.id.tv_go_time, R.id.tv_back_time})
    public void onClick(View view) {
        // Each picker opens preselected on the first list item. While a list is still empty, the
        // tap does nothing.
        switch (view.getId()) {
            case R.id.tv_company:
                //办公区
                if (officeAreaNameList != null && officeAreaNameList.size() > 0) {
                    showPickerDialog(officeAreaNameList, officeAreaNameList.get(0), 0);
                }
                break;

            case R.id.tv_go_time:
                //上班时间去程
                if (beforeWorkTimeList != null && beforeWorkTimeList.size() > 0) {
                    showPickerDialog(beforeWorkTimeList, beforeWorkTimeList.get(0), 1);
                }
                break;

            case R.id.tv_back_time:
                //下班时间回程
                if (afterWorkTimeList != null && afterWorkTimeList.size() > 0) {
                    showPickerDialog(afterWorkTimeList, afterWorkTimeList.get(0), 2);
                }
                break;

            case R.id.ll_home:
                //家庭住址
                doHomeAddress();
                break;

            case R.id.btn_commit:
                doBtnCommit();
                break;
        }
    }

    private void doHomeAddress() {
        // When a home is already chosen, PositionActivity receives the current name and
        // coordinates so the user can adjust them. Otherwise PositionQueryActivity starts a fresh
        // search.
        if (!TextUtils.isEmpty(homeLngLat)) {
            Intent intent = new Intent(this, PositionActivity.class);
            intent.putExtra("placeName", homeAddress);
            intent.putExtra("LngLat", homeLngLat);
            intent.putExtra("adName", onGeogName);

            intent.putExtra("type", COMPANY_HOME_ADDRESS);

            startActivityForResult(intent, COMPANY_HOME_ADDRESS);
        } else {
            Intent intent = new Intent(this, PositionQueryActivity.class);
            intent.putExtra("type", COMPANY_HOME_ADDRESS);
            startActivityForResult(intent, COMPANY_HOME_ADDRESS);
        }
    }

    private void doBtnCommit() {
        //家庭住址
        String home = tv_home.getText().toString().trim();
        if (TextUtils.isEmpty(home)) {
            disPlay("家庭住址不为空，请选择！");
            return;
        }
        //办公区
        String company = tv_company.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            disPlay("办公区不为空，请选择！");
            return;
        }
        //上班时间
        String goTime = tv_go_time.getText().toString().trim();
        if (TextUtils.isEmpty(goTime)) {
            disPlay("上班时间不为空，请选择！");
            return;
        }
        //下班时间
        String backTime = tv_back_time.getText().toString().trim();
        if (TextUtils.isEmpty(backTime)) {
            disPlay("下班时间不为空，请选择！");
            return;
        }

        // Reverse lookup from the displayed name to its id. If two areas share a name, HashMap
        // iteration order decides which id wins. With no match, the id is sent as "".
        String officer_area_id = "";
        for (String id : officeAreaMap.keySet()) {
            String name = officeAreaMap.get(id);
            if (!TextUtils.isEmpty(name) && company.trim().equals(name)) {
                officer_area_id = id;
                break;
            }
        }

        // Turns "08:30" into "0830" by dropping the colon at index 2, matching the format the data
        // arrived in.
        String before_work_out_time = goTime.substring(0, 2) + goTime.substring(3, 5);
        String after_work_out_time = backTime.substring(0, 2) + backTime.substring(3, 5);

        // Disabled to block a second submission. Only the failure callback enables it again, and
        // success finishes the activity.
        btn_commit.setEnabled(false);
        mPresenter.loadTravelAsqCommit(homeLngLat,home,officer_area_id,before_work_out_time,after_work_out_time);
    }

    /**
     * Current selection of the open dialog. It is reset to selectStr on each show, updated while
     * scrolling and read on confirm.
     */
    private String choicePickerStr;
    /**
     * type selects the target view: 0 for office area, 1 for outbound time, 2 for return time.
     */
    public void showPickerDialog(List<String> list, String selectStr, final int type) {
        final Dialog dialog = new Dialog(mContext, R.style.Theme_Light_Dialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_travel_asq_pickerview_dialog, null);

        Window dialogWindow = dialog.getWindow();
        // Shows the dialog as a full-width sheet anchored to the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle); // 添加窗口动画
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialog.setContentView(view);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        MyPickerView pv = view.findViewById(R.id.pv);
        pv.setData(list);
        choicePickerStr = selectStr;
        pv.setSelected(choicePickerStr);

        dialog.show();

        // If the user confirms without scrolling, choicePickerStr still holds selectStr, so the
        // first list item is applied.
        pv.setOnSelectListener(new MyPickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                choicePickerStr = text;
            }
        });

        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the target text view unchanged.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        //确定
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the selection only into the view matching type. Any other type just
                // closes the dialog.
                if(type == 0) {
                    tv_company.setText(choicePickerStr);
                } else if (type == 1) {
                    //上班时间
                    tv_go_time.setText(choicePickerStr);
                } else if (type  == 2) {
                    //下班时间
                    tv_back_time.setText(choicePickerStr);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }
}
