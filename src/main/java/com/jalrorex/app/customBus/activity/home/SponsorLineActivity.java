/*
 * Lets a logged-in user propose a custom commuter line by picking start and end places and
 * outbound and return times. Place picks come back through onActivityResult from PositionActivity
 * (when that side already has coordinates) or from PositionQueryActivity. Times come from a bottom
 * picker dialog. Both write into shared fields that showCommitDialog checks before a search
 * request goes to SponsorLinePresenter. The view callback jump opens SponsorSearchActivity. A
 * returned flag of "1" or "2" calls upload, which sends the commit request; a null flag resets the
 * form.
 */
package com.jalrorex.app.customBus.activity.home;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.presenter.activity.SponsorLinePresenter;
import com.jalrorex.app.customBus.presenter.activity.view.SponsorLineView;
import com.jalrorex.app.customBus.view.MyPickerView;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;

public class SponsorLineActivity extends PresenterActivity<SponsorLinePresenter> implements SponsorLineView {
    public static final String TAG = "SponsorLineActivity";
    /**
     * The three codes are used as request codes for startActivityForResult, and the two address
     * codes are also sent as the "type" extra.
     */
    public static final int SPONSOR_START_ADDRESS = 111;
    public static final int SPONSOR_END_ADDRESS = 222;
    public static final int SPONSOR_CONTINUE_PLAN = 110;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_go_work_time)
    TextView tv_go_work_time;
    @BindView(R.id.tv_go_back_time)
    TextView tv_go_back_time;
    @BindView(R.id.tv_sponsor_msg)
    TextView tv_sponsor_msg;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    private String startAddress;
    private String endAddress;
    /**
     * "longitude,latitude" text for the start point; empty or null means no start is chosen, and
     * this is what picks the screen doStartAddress opens.
     */
    private String onLngLat;
    private String offLngLat;
    private String onPlace,offPlace,onGeogName,offGeogName;
    /**
     * Boxed coordinates, set only when a named place is returned; the commit request reads these
     * rather than the lng/lat strings.
     */
    private Double startLng,startLat,endLng,endLat;
    /**
     * Travel times are stored as four-digit hour-minute text without a separator, for example
     * "0830".
     */
    private String startTravelTime;
    private String endTravelTime;
    /**
     * Twenty-four hours starting at "01", with "00" last, so midnight sits at the end of the hour
     * picker.
     */
    private String[] hoursArray = {"01","02","03","04","05","06","07","08","09","10","11","12",
            "13","14","15","16","17","18","19","20","21","22","23","00"};
    /**
     * The minute picker offers ten-minute steps only.
     */
    private String[] minsArray = {"00","10","20","30","40","50"};
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();
    private String choiceHour;
    private String choiceMinute;
    /**
     * Set from SponsorSearchActivity's result and sent with the commit request.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_line);
        ButterKnife.bind(this);
        initSpData();
        initView();
    }

    private void initSpData() {
        // Writes route_type "5" through DataSpUtils each time the screen is created.
        DataSpUtils.setCache(mContext, "route_type", "5");
    }

    private void initView() {
        initHeadView();
        showMyTitle("发起定制");
        showMyBackButton();
    }

    @OnClick({R.id.tv_start_address,R.id.tv_end_address,R.id.tv_go_work_time,R.id.tv_go_back_time,R.id.btn_commit})
    public void onClickViews(View view){
        switch (view.getId()){
            case R.id.tv_start_address:
                doStartAddress();
                break;
            case R.id.tv_end_address:
                doEndAddress();
                break;
            case R.id.tv_go_work_time:
                doGoTime();
                break;
            case R.id.tv_go_back_time:
                doBackTime();
                break;
            case R.id.btn_commit:
                doCommitBtn();
                break;
        }
    }

    private void doCommitBtn() {
        // A user who is not logged in gets a message and the login screen; the form state is kept.
        if (DataSpUtils.isLogin(mContext)) {
            showCommitDialog();
        } else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(mContext,LoginActivity.class));
        }
    }

    /**
     * 设置结束时间
     */
    private void doBackTime() {
        // The return time picker opens at 18:00, and type 2 makes confirm write endTravelTime.
        showPickerDialog("18","00",2);
    }

    /**
     * 设置起始时间
     */
    private void doGoTime() {
        // The outbound picker opens at 08:00, and type 1 makes confirm write startTravelTime.
        showPickerDialog("08","00",1);
    }

    /**
     * 设置结束地址
     */
    private void doEndAddress() {
        // With coordinates already set, opens PositionActivity prefilled with the current place;
        // otherwise opens the search screen. Either result returns under SPONSOR_END_ADDRESS.
        if(!TextUtils.isEmpty(offLngLat)){
            Intent intent = new Intent(this,PositionActivity.class);
            intent.putExtra("placeName",offPlace);
            intent.putExtra("LngLat",offLngLat);
            intent.putExtra("adName",offGeogName);
            intent.putExtra("type",SPONSOR_END_ADDRESS);
            startActivityForResult(intent,SPONSOR_END_ADDRESS);
        }else {
            Intent intent = new Intent(this,PositionQueryActivity.class);
            intent.putExtra("type",SPONSOR_END_ADDRESS);
            startActivityForResult(intent,SPONSOR_END_ADDRESS);
        }
    }

    /**
     * 设置起始地址
     */
    private void doStartAddress() {
        if(!TextUtils.isEmpty(onLngLat)){
            Intent intent = new Intent(this,PositionActivity.class);
            intent.putExtra("placeName",onPlace);
            intent.putExtra("LngLat",onLngLat);
            intent.putExtra("adName",onGeogName);
            intent.putExtra("type",SPONSOR_START_ADDRESS);
            startActivityForResult(intent,SPONSOR_START_ADDRESS);
        }else {
            Intent intent = new Intent(this,PositionQueryActivity.class);
            intent.putExtra("type",SPONSOR_START_ADDRESS);
            startActivityForResult(intent,SPONSOR_START_ADDRESS);
        }
    }

    /**
     * Clears the start place and the outbound time together, so after a reset both must be chosen
     * again. It is called for an empty pick, a null flag and a successful commit.
     */
    private void startAddress(){
        onLngLat = "";
        startAddress = null;
        startTravelTime = null;
        tv_start_address.setText(mContext.getResources().getString(R.string.my_go_address));
        tv_go_work_time.setText(mContext.getResources().getString(R.string.my_go_time));
    }

    private void endAddress(){
        offLngLat = "";
        endAddress = null;
        endTravelTime = null;
        tv_end_address.setText(mContext.getResources().getString(R.string.my_back_address));
        tv_go_back_time.setText(mContext.getResources().getString(R.string.my_back_time));
    }

    private void loadSponsorSearchLine(){
        // Index 0 is longitude and index 1 is latitude, matching how onActivityResult builds the
        // string; for example "113.3,23.1" gives 113.3 and 23.1.
        String[] onStr = onLngLat.split(",");
        String[] offStr = offLngLat.split(",");
        // The return time is passed before the outbound time.
        presenter.loadSponsorSearchLine(startAddress,Double.valueOf(onStr[0]),Double.valueOf(onStr[1]),endAddress,Double.valueOf(offStr[0]),Double.valueOf(offStr[1]),endTravelTime,startTravelTime);
    }

    private void loadCommitSponsorLine(){
        presenter.loadCommitSponsorLine(startAddress,startLng,startLat,endAddress,endLng,endLat,endTravelTime,startTravelTime,flag);
    }

    private void showCommitDialog(){
        // Checks run in form order and stop at the first gap, so only one message is shown at a
        // time.
        if(TextUtils.isEmpty(startAddress)){
            disPlay("请选择出发地点!");
            return;
        }
        if(TextUtils.isEmpty(startTravelTime)){
            disPlay("请选择出发时间!");
            return;
        }
        if(TextUtils.isEmpty(endAddress)){
            disPlay("请选择目标地点!");
            return;
        }
        if(TextUtils.isEmpty(endTravelTime)){
            disPlay("请选择返程时间!");
            return;
        }
        loadSponsorSearchLine();
    }

    private void showMyTitle(String title){
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    private void showMyBackButton(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent is ignored, leaving every field unchanged.
        if(data == null){
            return;
        }
        if(requestCode == SPONSOR_CONTINUE_PLAN && resultCode == RESULT_OK) {
            flag = data.getStringExtra("flag");
            // "1" or "2" sends the commit request with this flag.
            if ("1".equals(flag) || "2".equals(flag)) {
                upload();
            } else if (TextUtils.equals(flag,null)) {
                startAddress();
                endAddress();
            }
        }else {
            String name = data.getStringExtra("place");
            // Missing coordinate extras default to 0.
            Double latitude = data.getDoubleExtra("latitude", 0);
            Double longitude = data.getDoubleExtra("longitude", 0);
            String geogName = data.getStringExtra("adName");
            // For example, longitude 113.3 and latitude 23.1 give "113.3,23.1".
            String lngLat = longitude + "," + latitude;
            if (requestCode == SPONSOR_START_ADDRESS) {
                // An empty place name resets the start side instead of storing 0,0 coordinates.
                if (TextUtils.isEmpty(name)) {
                    startAddress();
                } else {
                    tv_start_address.setText(name);
                    onLngLat = lngLat;
                    startAddress = name;
                    startLng = longitude;
                    startLat = latitude;
                }

            }

            if (requestCode == SPONSOR_END_ADDRESS) {
                if (TextUtils.isEmpty(name)) {
                    endAddress();
                } else {
                    tv_end_address.setText(name);
                    offLngLat = lngLat;
                    endAddress = name;
                    endLng = longitude;
                    endLat = latitude;
                }
            }

        }
    }

    @Override
    protected SponsorLinePresenter createPresenter() {
        // The activity serves as both the context and the SponsorLineView that receives presenter
        // callbacks.
        return new SponsorLinePresenter(this,this);
    }

    @Override
    public void jump() {
        startSponsorSearchActivity();
    }

    @Override
    public void upload() {
        loadCommitSponsorLine();
    }

    private void startSponsorSearchActivity(){
        Intent intent = new Intent(this,SponsorSearchActivity.class);
        // Sends the current selection to the search screen; its answer returns under
        // SPONSOR_CONTINUE_PLAN with a flag extra.
        intent.putExtra("searchType","planLine");
        intent.putExtra("onLngLat",onLngLat);
        intent.putExtra("offLngLat",offLngLat);
        intent.putExtra("startName",startAddress);
        intent.putExtra("endName",endAddress);
        intent.putExtra("startTravelTime",startTravelTime);
        intent.putExtra("endTravelTime",endTravelTime);
        startActivityForResult(intent,SPONSOR_CONTINUE_PLAN);
    }

    @Override
    public void loadCommitSponsorLineSuccess() {
        ToastHelper.showToast(mContext.getString(R.string.sponsor_success), mContext);
        // Shows the success text and clears both ends, so another proposal starts from an empty
        // form.
        tv_sponsor_msg.setVisibility(View.VISIBLE);
        startAddress();
        endAddress();
    }

    @Override
    public void loadCommitSponsorLineFailed(String msg) {
        // An empty failure message shows nothing.
        if(!TextUtils.isEmpty(msg))
            disPlay(msg);
    }

    public void showPickerDialog(final String hh, final String mm, final int type){
        // A new dialog and view are built on each call; nothing keeps the previous dialog.
        final Dialog dialog = new Dialog(mContext, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_sponsor_line_pickerview, null);
        Window window = dialog.getWindow();
        // Anchors the dialog to the bottom with no padding and full width, so it slides over the
        // lower part of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final MyPickerView pickerViewHour = (MyPickerView) view.findViewById(R.id.pv_hour);
        final MyPickerView pickerViewMinute = (MyPickerView) view.findViewById(R.id.pv_minute);
        // The hour and minute lists are fields reused by every dialog, so they are cleared before
        // refilling to avoid duplicate entries.
        hours.clear();
        minutes.clear();
        for(int i =0;i<24;i++){
            if(hours != null)
                hours.add(hoursArray[i]);
        }
        for(int i =0;i<6;i++){
            if(minutes != null)
                minutes.add(minsArray[i]);
        }
        pickerViewHour.setData(hours);
        pickerViewMinute.setData(minutes);
        // The selection is reset to the defaults, so confirming without scrolling stores, for
        // example, "08" and "00" as "0800".
        choiceHour = hh;
        choiceMinute = mm;
        pickerViewHour.setSelected(choiceHour);
        pickerViewMinute.setSelected(choiceMinute);
        dialog.show();
        // The listeners only update the shared choice fields; nothing is written until confirm.
        pickerViewHour.setOnSelectListener(new MyPickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                choiceHour = text;
            }
        });
        pickerViewMinute.setOnSelectListener(new MyPickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                choiceMinute = text;
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Hour "08" and minute "30" show as "08:30" but are stored as "0830"; a type other
                // than 1 or 2 only closes the dialog.
                String showTime = choiceHour + ":" + choiceMinute;
                if(type == 1){
                    startTravelTime = choiceHour + choiceMinute;
                    tv_go_work_time.setText(showTime);
                }else if(type == 2){
                    endTravelTime = choiceHour + choiceMinute;
                    tv_go_back_time.setText(showTime);
                }
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }
}
