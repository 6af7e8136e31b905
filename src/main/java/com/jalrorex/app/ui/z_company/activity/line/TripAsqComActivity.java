/*
 * Runs a commute questionnaire screen. On create it shows a loading overlay and asks the presenter
 * for office areas and work times, then fills three picker lists and an id-to-name map from the
 * result. The home location comes from a separate position screen and arrives in onActivityResult.
 * The office area and the start and end times come from a bottom picker dialog, whose confirm
 * button writes the chosen text into the matching TextView. On submit, the texts are checked in
 * order, the area name is mapped back to its id, the times go from "HH:mm" back to "HHmm", the
 * button is disabled and the presenter sends everything; the presenter answers through the
 * ComTripAsqView callbacks.
 */
package com.jalrorex.app.ui.z_company.activity.line;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.company.ComOfficeAreaBean;
import com.brimevan.data.bean.company.ComWorkTimeBean;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.company_presenter.ComTripAsqPresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComTripAsqView;
import com.jalrorex.app.ui.activity.query.PositionActivity;
import com.jalrorex.app.ui.activity.query.PositionQueryActivity;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.view.MyPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 出行问卷
 */

public class TripAsqComActivity extends PresenterActivity<ComTripAsqPresenter> implements ComTripAsqView {
    public static final String TAG = "TripAsqComActivity";
    /**
     * Also used as the request code. onActivityResult updates the home address only when
     * requestCode equals this value, and the same value is passed as the "type" extra.
     */
    public static final int MY_HOME_ADDRESS = 1;//定位到我家位置的查询
    //存放id-officeAreaName
    public static Map<String, String> officeAreaMap = new HashMap<String, String>();
    /**
     * Names shown in the office area picker, in the order received. Unlike the static
     * officeAreaMap, this list belongs to the instance. It is cleared and refilled on each
     * successful load.
     */
    private List<String> officeAreaNameList = new ArrayList<>();
    /**
     * "HH:mm" strings from entries with typeOfWork 1; they feed the start-time picker.
     */
    private List<String> beforeWorkTimeList = new ArrayList<>();
    /**
     * "HH:mm" strings from entries with typeOfWork 2; they feed the end-time picker.
     */
    private List<String> afterWorkTimeList = new ArrayList<>();
    /**
     * Holds the picker's current value between showPickerDialog, the picker's select callback and
     * the confirm button. All three pickers share it, and each showPickerDialog call resets it to
     * the default.
     */
    private String choicePickerStr;

    @Bind(R.id.rel_base_loading)
    RelativeLayout rel_base_loading;// 基础布局Loading

    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;

    @Bind(R.id.tv_null)
    TextView tv_null;

    @Bind(R.id.ll_home)
    LinearLayout ll_home;
    @Bind(R.id.tv_home)
    TextView tv_home;
    @Bind(R.id.iv_home)
    ImageView iv_home;//在未选择地址后的iv——icon样式

    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.tv_go_time)
    TextView tv_go_time;
    @Bind(R.id.tv_back_time)
    TextView tv_back_time;
    @Bind(R.id.btn_commit)
    Button btn_commit;

    private String homeLngLat;//家庭位置经纬度，以逗号隔开：先经度，后纬度
    private String officeAreaId;//办公区id
    private String beforeWorkTime;//上班时间
    private String afterWorkTime;//下班时间
    /**
     * Passed to PositionActivity as the "adName" extra when an existing home point is reopened.
     */
    private String onGeogName;
    /**
     * Place name of the current home choice, handed back to PositionActivity when re-editing. The
     * submit reads the text of tv_home instead.
     */
    private String homeAddress;

    @Override
    protected ComTripAsqPresenter createPresenter() {
        return new ComTripAsqPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_trip_asq);
        // Must follow setContentView so the views exist. loadTripAsqData then calls showProgress,
        // which touches views that are null until bound.
        ButterKnife.bind(this);
        initView();
        loadTripAsqData();
    }

    private void initView() {
        showTitle("出行问卷");
        showBackButton();
    }

    /**
     * 获取出行问卷数据
     */
    private void loadTripAsqData() {
        // State 0 shows the overlay with the spinner while the request is running.
        showProgress(0);
        mPresenter.loadTripAsqData();
    }

    /**
     * 问卷数据获取成功
     *
     * @param officeAreaList 办公区
     * @param workTimeList   上下班时间
     */
    @Override
    public void loadTripAsqDataSuccess(List<ComOfficeAreaBean> officeAreaList, List<ComWorkTimeBean> workTimeList) {
        // State 1 hides the whole overlay and reveals the form.
        showProgress(1);
        //初始化列表
        if (officeAreaNameList != null) {
            // The lists are cleared before refilling so that a repeated load does not duplicate
            // picker entries.
            officeAreaNameList.clear();
        }
        if (beforeWorkTimeList != null) {
            beforeWorkTimeList.clear();
        }
        if (afterWorkTimeList != null) {
            afterWorkTimeList.clear();
        }
        // officeAreaMap is static and so outlives this activity. Clearing it here drops ids left
        // from an earlier load.
        if (officeAreaMap != null && officeAreaMap.size() > 0) {
            officeAreaMap.clear();
        }
        //加载办公区
        if (officeAreaList != null && officeAreaList.size() > 0) {
            for (int i = 0; i < officeAreaList.size(); i++) {
                officeAreaNameList.add(officeAreaList.get(i).officeAreaName);
                // The map is keyed by id, so two areas sharing an id keep only the last name,
                // while the name list keeps both.
                officeAreaMap.put(officeAreaList.get(i).id, officeAreaList.get(i).officeAreaName);
            }
        }
        //加载上下班时间
        if (workTimeList != null && workTimeList.size() > 0) {
            for (int i = 0; i < workTimeList.size(); i++) {
                int typeOfWork = workTimeList.get(i).typeOfWork;
                String workTime = workTimeList.get(i).workTime;

                // Empty times are skipped. Others are read as "HHmm", so "0830" becomes "08:30". A
                // string shorter than four characters throws StringIndexOutOfBoundsException.
                if (!TextUtils.isEmpty(workTime)) {
                    //得到具体格式化的时间
                    workTime = workTime.substring(0, 2) + ":" + workTime.substring(2, 4);
                    // Any typeOfWork other than 1 or 2 is dropped.
                    if (typeOfWork == 1) {
                        beforeWorkTimeList.add(workTime);
                    } else if (typeOfWork == 2) {
                        afterWorkTimeList.add(workTime);
                    }
                }
            }
        }
    }

    /**
     * 问卷数据获取失败
     *
     * @param error
     */
    @Override
    public void loadTripAsqDataFailed(String error) {
        // An empty error shows no message, but the screen still switches to the failure state.
        if (!TextUtils.isEmpty(error)) {
            disPlay(error);
        }
        // State 2 keeps the overlay but replaces the spinner with tv_null.
        showProgress(2);
    }

    /**
     * 根据state管理我的出行问卷的状态
     *
     * @param state 请求时为0，成功为1，失败为2
     */
    private void showProgress(int state) {
        // Any state other than 0, 1 or 2 leaves visibility unchanged.
        switch (state) {
            case 0:
                progress_bar.setVisibility(View.VISIBLE);
                tv_null.setVisibility(View.GONE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
            case 1:
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);
                rel_base_loading.setVisibility(View.GONE);
                break;
            case 2:
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.ll_home, R.id.tv_company, R.id.tv_go_time, R.id.tv_back_time, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                doHomeAddress();
                break;
            case R.id.tv_company:
                //判断弹框是否显示
                if (officeAreaNameList != null && officeAreaNameList.size() > 0) {
                    // The picker opens with the first entry preselected. With an empty list, for
                    // example after a failed load, the tap does nothing.
                    showPickerDialog(officeAreaNameList, officeAreaNameList.get(0), 0);
                }
                break;
            case R.id.tv_go_time:
                //判断弹框是否显示
                if (beforeWorkTimeList != null && beforeWorkTimeList.size() > 0) {
                    // Type 1 routes the confirmed value to tv_go_time.
                    showPickerDialog(beforeWorkTimeList, beforeWorkTimeList.get(0), 1);
                }
                break;
            case R.id.tv_back_time:
                //判断弹框是否显示
                if (afterWorkTimeList != null && afterWorkTimeList.size() > 0) {
                    // Type 2 routes the confirmed value to tv_back_time.
                    showPickerDialog(afterWorkTimeList, afterWorkTimeList.get(0), 2);
                }
                break;
            case R.id.btn_commit:
                doBtnCommit();
                break;
        }
    }

    /**
     * 提交判断
     */
    private void doBtnCommit() {
        // Fields are checked in screen order, and only the first empty one is reported. This local
        // homeAddress hides the field of the same name.
        String homeAddress = tv_home.getText().toString().trim();
        if (TextUtils.isEmpty(homeAddress)) {
            disPlay("家庭住址不为空，请选择！");
        } else {
            String companyAddress = tv_company.getText().toString().trim();
            if (TextUtils.isEmpty(companyAddress)) {
                disPlay("办公区不为空，请选择！");
            } else {
                String beforeTime = tv_go_time.getText().toString().trim();
                if (TextUtils.isEmpty(beforeTime)) {
                    disPlay("上班时间不为空，请选择！");
                } else {
                    String afterTime = tv_back_time.getText().toString().trim();
                    if (TextUtils.isEmpty(afterTime)) {
                        disPlay("下班时间不为空，请选择！");
                    } else {
                        //办公区ID
                        String officeAreaId = "";
                        // Reverse lookup of the chosen name in officeAreaMap. With no match,
                        // officeAreaId stays "" and is submitted as such. If several ids share the
                        // name, the first one the HashMap yields wins, and that order is not
                        // fixed.
                        Set<String> pois = officeAreaMap.keySet();
                        for (String key : pois) {
                            String value = officeAreaMap.get(key);
                            if (!TextUtils.isEmpty(value) && companyAddress.trim().equals(value)) {
                                officeAreaId = key;
                                break;
                            }
                        }
                        //上班时间
                        beforeTime = beforeTime.substring(0, 2) + beforeTime.substring(3, 5);
                        //下班时间
                        afterTime = afterTime.substring(0, 2) + afterTime.substring(3, 5);
                        // 提交的时候防止多次请求，对btn进行置灰
                        btn_commit.setEnabled(false);
                        // beforeTime and afterTime were cut back to "HHmm" above, so "18:00"
                        // becomes "1800", the format loadTripAsqDataSuccess read. homeLngLat is
                        // "lng,lat". The button stays disabled until one of the commit callbacks
                        // runs.
                        mPresenter.loadTripAsqCommit(homeLngLat, homeAddress, officeAreaId, beforeTime, afterTime);
                    }
                }
            }
        }
    }

    /**
     * 提交问卷成功
     *
     * @param msg
     */
    @Override
    public void loadTripAsqCommitSuccess(String msg) {
        // The message is shown before finish closes the screen.
        disPlay(msg);
        finish();
    }

    /**
     * 提交问卷失败
     *
     * @param msg 失败信息内容
     */
    @Override
    public void loadTripAsqCommitFailed(String msg) {
        // Re-enabling the button undoes the disable done in doBtnCommit, so a new attempt is
        // possible.
        disPlay(msg);
        // 如果提交失败，对btn进行恢复状态，让用户可以继续提交。
        btn_commit.setEnabled(true);
    }

    private void doHomeAddress() {
        // With a stored location, PositionActivity opens on the existing point along with its name
        // and area; otherwise the search screen opens. Both report back under request code
        // MY_HOME_ADDRESS.
        if (!TextUtils.isEmpty(this.homeLngLat)) {
            Intent intent = new Intent(this, PositionActivity.class);
            intent.putExtra("placeName", this.homeAddress);
            intent.putExtra("LngLat", this.homeLngLat);
            intent.putExtra("adName", this.onGeogName);
            intent.putExtra("type", MY_HOME_ADDRESS);
            startActivityForResult(intent, MY_HOME_ADDRESS);
        } else {
            Intent intent = new Intent(this, PositionQueryActivity.class);
            intent.putExtra("type", MY_HOME_ADDRESS);
            startActivityForResult(intent, MY_HOME_ADDRESS);
        }
    }

    /**
     * 展示对话框
     *
     * @param nameList    选择数据
     * @param normalStr   默认展示的内容
     * @param serviceType 选择项类型：0办公区，1上班时间，2下班时间
     */
    public void showPickerDialog(List<String> nameList, String normalStr, final int serviceType) {
        //动态加载View
        final Dialog mPickerViewDialog = new Dialog(mContext, R.style.Theme_Light_Dialog);
        // Inflated without a parent, so the sizing comes from the window attributes set below
        // rather than the layout root.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.view_company_pickerview_dialog, null);
        Window window = mPickerViewDialog.getWindow();
        //设置window的属性
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //dialog的windowsManager的属性
        window.setAttributes(lp);
        mPickerViewDialog.setContentView(dialogView);

        final TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        ImageView ivChoiceAddress = (ImageView) dialogView.findViewById(R.id.iv_choice_address);
        MyPickerView pv = (MyPickerView) dialogView.findViewById(R.id.pv);
        pv.setData(nameList);
        // Resetting to normalStr means pressing confirm without scrolling writes the first entry.
        // Otherwise it would write the value left over from an earlier picker.
        choicePickerStr = normalStr;//给默认值，正常情况下没有变化就没有这句话的效果的
        pv.setSelected(choicePickerStr);
        // A new Dialog is built on every call, and no reference to it is kept outside the
        // listeners.
        mPickerViewDialog.show();

        pv.setOnSelectListener(new MyPickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Each scroll selection overwrites the shared value that confirm reads.
                choicePickerStr = text;
            }
        });
        /**
         * 设置按钮的点击事件
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps dismiss from running when the dialog has already
                // closed.
                if (mPickerViewDialog != null) {
                    if (mPickerViewDialog.isShowing()) {
                        mPickerViewDialog.dismiss();
                    }
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // serviceType picks the TextView that gets the value. Any other value only
                // dismisses the dialog.
                if (serviceType == 0) {
                    tv_company.setText(choicePickerStr);
                } else if (serviceType == 1) {
                    tv_go_time.setText(choicePickerStr);
                } else if (serviceType == 2) {
                    tv_back_time.setText(choicePickerStr);
                }

                if (mPickerViewDialog != null) {
                    if (mPickerViewDialog.isShowing()) {
                        mPickerViewDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If no result Intent comes back, the current home choice stays as it was.
        if (data != null) {
            String place = data.getStringExtra("place");
            DebugLog.e("place:" + place + "-----");
            // Missing coordinates default to 0.
            Double latitude = data.getDoubleExtra("latitude", 0);
            Double longitude = data.getDoubleExtra("longitude", 0);
            String adName = data.getStringExtra("adName");
            // For example, longitude 116.4 and latitude 39.9 give "116.4,39.9", matching the
            // longitude-first order of homeLngLat.
            String lngLat = longitude + "," + latitude;
            if (requestCode == MY_HOME_ADDRESS) {
                // An empty place clears the choice. The next tap on ll_home then opens the search
                // screen again, and submit rejects the empty address.
                if (TextUtils.isEmpty(place)) {
                    this.homeLngLat = "";
                    this.homeAddress = "";
                    tv_home.setText("");
                    tv_home.setHint("家庭住址");
                } else {
                    tv_home.setText(place);
                    this.homeLngLat = lngLat;
                    this.homeAddress = place;
                }
            }
        }
    }
}
