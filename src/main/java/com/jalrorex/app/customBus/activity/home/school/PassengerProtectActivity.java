/*
 * Verifies one student passenger by name and student number before the passenger is added, and
 * offers contact options for the routes. On create it calls m to load the contact phone and QQ
 * groups and a hint text; the results arrive in loadQqAndPhoneSuccess/Failed and
 * loadSweetHintSuccess/Failed. Contact data is written to SpUtils under the PASSENGER_* keys, the
 * phone and QQ buttons read it back from there, and onDestroy clears it. The verify button checks
 * the input, skips students already listed under "passenger_choice_list", disables itself and
 * calls m.loadVerifyPassenger. The outcome comes back through loadVerifyPassengerSuccess or
 * loadVerifyPassengerFailed, each of which shows a dialog.
 */
package com.jalrorex.app.customBus.activity.home.school;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.tencent.tauth.Tencent;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.presenter.activity.PassengerProtectPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.PassengerProtectView;
import com.jalrorex.app.entity.PassengerBean;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.school.QQAndPhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全维护
 * 乘客信息添加之前
 * 动态添加乘客安全维护
 */
public class PassengerProtectActivity extends PresenterActivity<PassengerProtectPresenter> implements PassengerProtectView {

    @BindView(R.id.et_riding_name)
    EditText et_riding_name;
    @BindView(R.id.et_id_number)
    EditText et_id_number;
    @BindView(R.id.btn_verify)
    Button btn_verify;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.btn_service)
    Button btn_service;
    @BindView(R.id.btn_qq)
    Button btn_qq;
    @BindView(R.id.btn_qq1)
    Button btn_qq1;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Both dialogs are kept in fields so that their tv_back listeners can dismiss them.
     */
    private MaterialDialog verifySuccessDialog;
    private MaterialDialog verifyFailedDialog;

    private List<PassengerBean> list = new ArrayList<>();

    private String upRouteId;
    private String downRouteId;
    private String openType;

    //下面是传到后台的参数
    private String certificateType;
    private String certificateNum;  //校园卡号
    private String realName;

    /**
     * SpUtils keys for contact data. loadQqAndPhoneSuccess writes them, the button handlers read
     * them, and clearSPSaveData resets them to null.
     */
    public static final String PASSENGER_PHONE = "passenger_phone";
    public static final String PASSENGER_UP_QQ = "passenger_up_qq";
    public static final String PASSENGER_UP_QQ_KEY = "passenger_up_qq_key";
    public static final String PASSENGER_DOWN_QQ = "passenger_down_qq";
    public static final String PASSENGER_DOWN_QQ_KEY = "passenger_down_qq_key";

    //路线编号
    private String upRouteNo;
    private String downRouteNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_message_protect);
        ButterKnife.bind(this);
        showTitle("乘客信息维护");
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //加载数据
        m.loadQQAndPhone(upRouteId,downRouteId);
        m.loadSweetHint();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing on destroy means the cached phone and QQ values last only as long as this
        // screen.
        clearSPSaveData();
    }

    private void clearSPSaveData(){
        SpUtils.setCache(this,PASSENGER_PHONE,null);
        SpUtils.setCache(this,PASSENGER_UP_QQ,null);
        SpUtils.setCache(this,PASSENGER_UP_QQ_KEY,null);
        SpUtils.setCache(this,PASSENGER_DOWN_QQ,null);
        SpUtils.setCache(this,PASSENGER_DOWN_QQ_KEY,null);
    }


    @OnClick({R.id.btn_verify, R.id.btn_service, R.id.btn_qq, R.id.btn_qq1})
    public void onClickViews(View v) {
        switch (v.getId()) {
            case R.id.btn_verify:
                doVerifyBtn();
                break;
            case R.id.btn_service:
                doPhoneBtn();
                break;
            case R.id.btn_qq:
                doUpQQBtn();
                break;
            case R.id.btn_qq1:
                doDownQQBtn();
                break;
            default:
                break;
        }
    }


    private void doVerifyBtn() {

        // Both inputs are trimmed, so text made only of spaces counts as empty in the checks
        // below.
        realName = et_riding_name.getText().toString().trim();
        certificateNum = et_id_number.getText().toString().trim();

        if (TextUtils.isEmpty(realName)) {
            disPlay("姓名不能为空，请输入!");
            return;
        }
        // More than 10 characters is rejected; for example, an 11-character name stops here with
        // an error message.
        if(realName.length()>10){
            disPlay("姓名不正确，请重新输入!");
            return;
        }

        if (TextUtils.isEmpty(certificateNum)) {
            disPlay("学号不能为空，请输入!");
            return;
        }

        //不重复验证
        if(checkIsAlreadyVerify()){
            disPlay(realName + "学生已经验证过，不需在验证!");
            return;
        }

        // Verification always sends certificateType "1", whatever selectRadioBtn last set.
        certificateType = "1";

        // The button stays disabled until loadVerifyPassengerFailed re-enables it; on success the
        // screen closes from the dialog instead.
        btn_verify.setEnabled(false);
        m.loadVerifyPassenger(upRouteId, downRouteId, realName, certificateNum, certificateType);
    }

    /***
     * 功能：检查是否已经验证
     * 检查条件：真实和学号是否都是一直
     * @return
     */
    private boolean checkIsAlreadyVerify() {
        // Expected format: records separated by ";" and fields separated by ","; field 1 is the
        // name and field 2 the number, and records with fewer than 3 fields are skipped.
        String passenger_choice_list = SpUtils.getCache(this,"passenger_choice_list");

        if(!TextUtils.isEmpty(passenger_choice_list)){

            String[] passengers = passenger_choice_list.split(";");

            if(passengers!=null&&passengers.length>0){

                for(int i = 0;i<passengers.length;i++){

                    String[] person = passengers[i].split(",");

                    if(person!=null&&person.length>2){

                        String name = person[1].toString().trim();
                        String card = person[2].toString().trim();

                        // Both fields must match after trimming; for example, with
                        // "x,Ann,42;y,Bo,7", the input Bo/7 returns true but Bo/8 returns false.
                        if(realName.equals(name)&&certificateNum.equals(card)){
                            DebugLog.e("已验证学生：name:"+realName+"_card:"+certificateNum+"----------");
                            return true;
                        }
                    }
                }
            }
        }
        //不存在同名同号
        return false;
    }

    private void doPhoneBtn() {
        // A click does nothing until a non-empty phone has been cached by loadQqAndPhoneSuccess.
        String phone = SpUtils.getCache(this, PASSENGER_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            showCallPhoneDialog(phone);
        }
    }

    /**
     * phone is used inside the callback, which Java allows because it is effectively final.
     */
    private void showCallPhoneDialog(String phone) {
        new MaterialDialog.Builder(PassengerProtectActivity.this)
                .title("提示")
                .content("您确定拨打客服电话:" + phone + "吗？")
                .positiveText("呼叫")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        callPhone(phone);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 调出拨号界面
     *
     * @param num
     */
    private void callPhone(String num) {
        // The DIAL action opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + num));
        startActivity(phoneIntent);
    }

    private void doUpQQBtn() {
        String qqGroup = SpUtils.getCache(this, PASSENGER_UP_QQ);
        String qqKey = SpUtils.getCache(this, PASSENGER_UP_QQ_KEY);
        // Both the group and the key must be cached, but only the key is passed on to joinQQGroup.
        if (!TextUtils.isEmpty(qqGroup) && !TextUtils.isEmpty(qqKey)) {
            joinQQGroup(qqKey);
        }
    }

    private void doDownQQBtn() {
        String qqGroup = SpUtils.getCache(this, PASSENGER_DOWN_QQ);
        String qqKey = SpUtils.getCache(this, PASSENGER_DOWN_QQ_KEY);
        if (!TextUtils.isEmpty(qqGroup) && !TextUtils.isEmpty(qqKey)) {
            joinQQGroup(qqKey);
        }
    }

    //QQ加群
    private void joinQQGroup(String key) {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // When joinQQGroup returns false, a toast asks the user to check that QQ is installed.
        boolean ret = tencent.joinQQGroup(this, key);
        if (!ret) {
            ToastHelper.showToast("请检查是否有安装QQ软件", mContext);
        }
    }

    @Override
    protected PassengerProtectPresenter g() {
        // The intent extras are read here, when the presenter is created, rather than in onCreate.
        Intent intent = getIntent();
        openType = intent.getStringExtra("openType");
        upRouteId = intent.getStringExtra("upRouteId");
        downRouteId = intent.getStringExtra("downRouteId");
        upRouteNo = intent.getStringExtra("upRouteNo");
        downRouteNo = intent.getStringExtra("downRouteNo");
        return new PassengerProtectPresenter(this, this);
    }

    /**
     * 加载到QQ群，和电话
     *
     * @param bean
     */
    @Override
    public void loadQqAndPhoneSuccess(QQAndPhoneBean bean) {
        // Each contact button is shown only when its data is present, and the up and down QQ
        // buttons each need both a group and a key; the shown values are cached for the click
        // handlers.
        if (bean != null) {

            if (!TextUtils.isEmpty(bean.campusContact)) {
                SpUtils.setCache(this, PASSENGER_PHONE, bean.campusContact);
                btn_service.setVisibility(View.VISIBLE);
            }else {
                btn_service.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.campusUpQQGroup) && !TextUtils.isEmpty(bean.qqgroupUpKey)) {
                SpUtils.setCache(this, PASSENGER_UP_QQ, bean.campusUpQQGroup);
                SpUtils.setCache(this, PASSENGER_UP_QQ_KEY, bean.qqgroupUpKey);

                // The label puts the route number in brackets; for example, upRouteNo "12" gives
                // "( 12)Q群".
                btn_qq.setText("( "+upRouteNo+")Q群");
                btn_qq.setVisibility(View.VISIBLE);

            }else {
                btn_qq.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.campusDownQQGroup) && !TextUtils.isEmpty(bean.qqgroupDownKey)) {
                SpUtils.setCache(this, PASSENGER_DOWN_QQ, bean.campusDownQQGroup);
                SpUtils.setCache(this, PASSENGER_DOWN_QQ_KEY, bean.qqgroupDownKey);

                btn_qq1.setText("( "+downRouteNo+")Q群");
                btn_qq1.setVisibility(View.VISIBLE);

            }else {
                btn_qq1.setVisibility(View.GONE);
            }
        }

        // The buttons are enabled even when bean is null; in that case their visibility is left
        // unchanged.
        btn_qq.setEnabled(true);
        btn_qq1.setEnabled(true);
        btn_service.setEnabled(true);
    }

    @Override
    public void loadQqAndPhoneFailed() {
        // Clearing the cache makes the phone and QQ handlers find empty values, so their clicks do
        // nothing.
        clearSPSaveData();

        btn_qq.setEnabled(true);
        btn_qq1.setEnabled(true);
        btn_service.setEnabled(true);
    }

    //初始化选择框数据
    private void initEvent() {

        // Each change of the checked radio button recomputes certificateType through
        // selectRadioBtn.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioBtn(group);
            }
        });
    }

    private void selectRadioBtn(RadioGroup group) {
        RadioButton rb = (RadioButton) findViewById(group.getCheckedRadioButtonId());

        // The button label selects the code: 身份证 gives "1", 护照 "2", 港澳通行证 "3" and 台胞证 "4"; any
        // other label leaves certificateType unchanged.
        String str = rb.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            if (str.equals("身份证")) {
                certificateType = "1";  //1代表身份证
            } else if (str.equals("护照")) {
                certificateType = "2";
            } else if (str.equals("港澳通行证")) {
                certificateType = "3";
            } else if (str.equals("台胞证")) {
                certificateType = "4";
            }
        }
        DebugLog.e("certificateType:" + certificateType + "----");
    }

    /**
     * 乘客验证成功
     *
     * @param bean
     */
    @Override
    public void loadVerifyPassengerSuccess(BaseBean bean) {

        // The dialog cannot be closed by tapping outside it, so tv_back is the way out, and it
        // also finishes the activity.
        verifySuccessDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.dialog_passenger_protect, false)
                .canceledOnTouchOutside(false)
                .show();
        View view = verifySuccessDialog.getCustomView();
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_xuehao = (TextView) view.findViewById(R.id.tv_xueHao);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);

        if (!TextUtils.isEmpty(realName)) {
            tv_name.setText(realName);
        }
        if (!TextUtils.isEmpty(certificateNum)) {
            tv_xuehao.setText(certificateNum);
        }

        // When bean is null, tv_msg keeps the text given in the dialog layout.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.userMessage)) {
                tv_msg.setText(bean.userMessage);
            } else {
                tv_msg.setText("身份验证通过!");
            }
        }
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifySuccessDialog != null) {
                    if (verifySuccessDialog.isShowing()) {
                        verifySuccessDialog.dismiss();
                    }
                }
                finish();
            }
        });
    }

    /**
     * 乘客验证失败
     *
     * @param data
     */
    @Override
    public void loadVerifyPassengerFailed(String data) {
        // The failure dialog reuses the same layout; its tv_back only dismisses the dialog and
        // leaves the form open for another try.
        verifyFailedDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.dialog_passenger_protect, false)
                .canceledOnTouchOutside(false)
                .show();
        View view = verifyFailedDialog.getCustomView();
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_xuehao = (TextView) view.findViewById(R.id.tv_xueHao);

        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);

        if (!TextUtils.isEmpty(realName)) {
            tv_name.setText(realName);
        }
        if (!TextUtils.isEmpty(certificateNum)) {
            tv_xuehao.setText(certificateNum);
        }
        // An empty or null message is replaced with a generic retry text.
        if (TextUtils.isEmpty(data)) {
            data = "验证失败，请重试!";
        }
        tv_msg.setText(data);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyFailedDialog != null) {
                    if (verifyFailedDialog.isShowing()) {
                        verifyFailedDialog.dismiss();
                    }
                }
            }
        });
        btn_verify.setEnabled(true);
    }

    /***
     * 加载温馨提示
     * @param hint
     */
    @Override
    public void loadSweetHintSuccess(String hint) {
        // Turns each literal backslash followed by n into a real line break; for example, the text
        // a\nb is shown on two lines.
        tv_content.setText(hint.replace("\\n","\n"));
    }
    @Override
    public void loadSweetHintFailed(String data) {
        tv_content.setText(data);
    }
}
