/*
 * Collects a rider's name and number, sends them through the presenter for verification, and keeps
 * a per-device record of verified riders in the SpUtils cache. Setup reads route ids and route
 * numbers from the launching intent, then asks the presenter for contact details (QQ groups and a
 * phone number) and a hint text. Those callbacks cache the contact values and show or hide
 * buttons, and the click handlers later read the values back. A confirmed verification appends
 * "id,name,number;" to passenger_choice_list and rebuilds the PassengerBean list from it. If an
 * openType was supplied, it then broadcasts that list inside the app package and finishes. Cached
 * contact values are cleared on load failure and on destroy.
 */
package com.jalrorex.app.ui.school;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.school.PassengerBean;
import com.brimevan.data.bean.school.QQAndPhoneBean;
import com.tencent.tauth.Tencent;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.school_presenter.PassengerProtectPresenter;
import com.jalrorex.app.presenter.school_presenter.view.PassengerProtectView;
import com.jalrorex.app.ui.base.PresenterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is built in createPresenter, and its results come back through the
 * PassengerProtectView methods below.
 */
public class PassengerProtectActivity extends PresenterActivity<PassengerProtectPresenter> implements PassengerProtectView {
    @Bind(R.id.et_riding_name) EditText et_riding_name;
    @Bind(R.id.rg) RadioGroup rg;
    @Bind(R.id.rb1) RadioButton rb1;
    @Bind(R.id.rb2) RadioButton rb2;
    @Bind(R.id.rb3) RadioButton rb3;
    @Bind(R.id.rb4) RadioButton rb4;
    @Bind(R.id.et_id_number) EditText et_id_number;
    @Bind(R.id.btn_qq) Button btn_qq;
    @Bind(R.id.btn_qq1) Button btn_qq1;
    @Bind(R.id.btn_service) Button btn_service;
    @Bind(R.id.btn_verify) Button btn_verify;
    @Bind(R.id.tv_content) TextView tv_content;
    /**
     * Both dialogs are kept in fields so that each dialog's back label can dismiss the exact
     * instance it belongs to.
     */
    private MaterialDialog verifySuccessDialog;
    private MaterialDialog verifyFailedDialog;

    /**
     * A non-empty openType means the caller wants the passenger list back. Only then do a saved
     * verification and the back action send the broadcast and finish.
     */
    private String openType;
    private String upRouteId;
    private String downRouteId;
    private String upRouteNo;
    private String downRouteNo;
    /**
     * realName and certificateNum are captured when verify is pressed. The result dialogs and
     * checkSavePassenger reuse them, so they describe the last submitted request, not what the
     * inputs show now.
     */
    private String realName;
    private String certificateNum;
    private String certificateType;
    /**
     * This list is cleared and rebuilt from the cached string on each save, then sent as a whole
     * in the broadcast.
     */
    private List<PassengerBean> list = new ArrayList<>();

    @Override
    protected PassengerProtectPresenter createPresenter() {
        // A missing extra leaves its field null. The route ids go to loadQQAndPhone and
        // loadVerifyPassenger, and the route numbers appear only in the QQ button labels.
        Intent intent = getIntent();
        openType = intent.getStringExtra("openType");
        upRouteId = intent.getStringExtra("upRouteId");
        downRouteId = intent.getStringExtra("downRouteId");
        upRouteNo = intent.getStringExtra("upRouteNo");
        downRouteNo = intent.getStringExtra("downRouteNo");
        return new PassengerProtectPresenter(this,this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_message_protect);
        ButterKnife.bind(this);
        showTitle("乘客信息维护");
        showBackButton(new View.OnClickListener() {
            @Override public void onClick(View v) {
                doClickBack();
            }
        });
        // Both requests answer through the callbacks below. loadQQAndPhone fills the cache keys
        // that the QQ and phone buttons read.
        mPresenter.loadQQAndPhone(upRouteId,downRouteId);
        mPresenter.loadSweetHint();
    }

    private void initEvent() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioBtn(group);
            }
        });
    }

    /**
     * Maps the checked button's label to codes "1" to "4". Any other label leaves certificateType
     * unchanged.
     */
    private void selectRadioBtn(RadioGroup radioGroup) {
        RadioButton radioButton = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
        String selectText = radioButton.getText().toString();
        if (!TextUtils.isEmpty(selectText)) {
            if (selectText.equals("身份证")) {
                certificateType = "1";
            } else if (selectText.equals("护照")) {
                certificateType = "2";
            } else if (selectText.equals("港澳通行证")) {
                certificateType = "3";
            } else if (selectText.equals("台胞证")) {
                certificateType = "4";
            }
        }
        DebugLog.e("certificateType:" + certificateType + "----");
    }

    /**
     * One click entry point for the four buttons, attached by the generated binder. Each id
     * dispatches to its own handler.
     */
    @OnClick({ R.id.btn_qq, R.id.btn_qq1, R.id.btn_service, R.id.btn_verify }) public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.btn_qq:
                doUpQQBtn();
                break;
            case R.id.btn_qq1:
                doDownQQBtn();
                break;
            case R.id.btn_service:
                doPhoneBtn();
                break;
            case R.id.btn_verify:
                doVerifyBtn();
                break;
            default:
                break;
        }
    }

    /**
     * The group is joined only when loadQqAndPhoneSuccess cached both the group number and its
     * key; the join itself uses just the key.
     */
    private void doUpQQBtn() {
        String campusUpQQGroup = SpUtils.getCache(this, "passenger_up_qq");
        String campusUpQQGroupKey = SpUtils.getCache(this, "passenger_up_qq_key");
        if (!TextUtils.isEmpty(campusUpQQGroup) && !TextUtils.isEmpty(campusUpQQGroupKey)) {
            joinQQGroup(campusUpQQGroupKey);
        }
    }

    /**
     * Same rule as the up-route button, but using the down-route cache keys.
     */
    private void doDownQQBtn() {
        String campusDownQQGroup = SpUtils.getCache(this, "passenger_down_qq");
        String campusDownQQGroupKey = SpUtils.getCache(this, "passenger_down_qq_key");
        if (!TextUtils.isEmpty(campusDownQQGroup) && !TextUtils.isEmpty(campusDownQQGroupKey)) {
            joinQQGroup(campusDownQQGroupKey);
        }
    }

    /**
     * A false return from joinQQGroup is shown as a toast asking the user to check that QQ is
     * installed.
     */
    private void joinQQGroup(String key) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (!mTencent.joinQQGroup(this, key)) {
            ToastHelper.showToast("请检查是否有安装QQ软件", mContext);
        }
    }

    /**
     * The phone number comes from the cache, so the button does nothing until a successful contact
     * load has stored one.
     */
    private void doPhoneBtn() {
        String campusContact = SpUtils.getCache(this, "passenger_phone");
        if (!TextUtils.isEmpty(campusContact)) {
            showCallPhoneDialog(campusContact);
        }
    }

    /**
     * The number is dialled only from the positive button. Both buttons dismiss the dialog first.
     */
    private void showCallPhoneDialog(final String phone) {
        new MaterialDialog.Builder(this).title("提示")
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

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Each contact item is cached and its button shown only when all of its values are present.
     * The else branches change visibility only and leave any earlier cached value in place.
     */
    @Override public void loadQqAndPhoneSuccess(QQAndPhoneBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.campusContact)) {
                SpUtils.setCache(this, "passenger_phone", bean.campusContact);
                btn_service.setVisibility(View.VISIBLE);
            } else {
                btn_service.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.campusUpQQGroup) && !TextUtils.isEmpty(bean.qqgroupUpKey)) {
                SpUtils.setCache(this, "passenger_up_qq", bean.campusUpQQGroup);
                SpUtils.setCache(this, "passenger_up_qq_key", bean.qqgroupUpKey);
                // The label includes the intent's route number. For example, upRouteNo "12" gives
                // "( 12)Q群", and a missing extra gives "( null)Q群".
                btn_qq.setText("( " + upRouteNo + ")Q群");
                btn_qq.setVisibility(View.VISIBLE);
            } else {
                btn_qq.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.campusDownQQGroup) && !TextUtils.isEmpty(bean.qqgroupDownKey)) {
                SpUtils.setCache(this, "passenger_down_qq", bean.campusDownQQGroup);
                SpUtils.setCache(this, "passenger_down_qq_key", bean.qqgroupDownKey);
                btn_qq1.setText("( " + downRouteNo + ")Q群");
                btn_qq1.setVisibility(View.VISIBLE);
            } else {
                btn_qq1.setVisibility(View.GONE);
            }
        }
        // The buttons are enabled even when bean is null, so a reply always unlocks them.
        btn_qq.setEnabled(true);
        btn_qq1.setEnabled(true);
        btn_service.setEnabled(true);
    }

    /**
     * Clearing all five cached contact keys means the QQ and phone handlers find empty values and
     * do nothing.
     */
    @Override public void loadQqAndPhoneFailed() {
        clearSPSaveData();
        btn_qq.setEnabled(true);
        btn_qq1.setEnabled(true);
        btn_service.setEnabled(true);
    }

    @Override public void loadSweetHintSuccess(String detail) {
        // The server text contains literal backslash-n pairs. Turning them into real newlines lets
        // the TextView break lines.
        tv_content.setText(detail.replace("\\n", "\n"));
    }

    @Override public void loadSweetHintFailed(String errorStr) {
        tv_content.setText(errorStr);
    }

    /**
     * Each key is written as null, which the click handlers' isEmpty checks treat as absent.
     */
    private void clearSPSaveData() {
        SpUtils.setCache(this, "passenger_phone", null);
        SpUtils.setCache(this, "passenger_up_qq", null);
        SpUtils.setCache(this, "passenger_up_qq_key", null);
        SpUtils.setCache(this, "passenger_down_qq", null);
        SpUtils.setCache(this, "passenger_down_qq_key", null);
    }

    /**
     * Checks run in order and stop at the first failure: empty name, name over 10 characters after
     * trimming, empty number, then a name and number pair already saved. For example, "  Li  "
     * trims to "Li" and passes the length check. The button stays disabled until a result path
     * re-enables it, which blocks duplicate submissions.
     */
    private void doVerifyBtn() {
        realName = et_riding_name.getText().toString().trim();
        certificateNum = et_id_number.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            disPlay("姓名不能为空，请输入!");
        } else if (realName.length() > 10) {
            disPlay("姓名不正确，请重新输入!");
        } else if (TextUtils.isEmpty(certificateNum)) {
            disPlay("学号不能为空，请输入!");
        } else if (checkIsAlreadyVerify()) {
            disPlay(realName + "学生已经验证过，不需在验证!");
        } else {
            // Every request sent from here uses certificate type "1", whatever any radio button
            // shows.
            certificateType = "1";
            btn_verify.setEnabled(false);
            mPresenter.loadVerifyPassenger(upRouteId, downRouteId, realName, certificateNum, certificateType);
        }
    }

    /**
     * The cache holds records of id,name,number joined by ';'. A record counts as already verified
     * when its second and third fields match the trimmed inputs. Example: "7,Li,123;" splits into
     * ["7","Li","123"], so Li with 123 returns true.
     */
    private boolean checkIsAlreadyVerify() {
        String strs = SpUtils.getCache(this, "passenger_choice_list");
        if (!TextUtils.isEmpty(strs)) {
            String[] t = strs.split(";");
            if (t != null && t.length > 0) {
                for (int j = 0; j < t.length; j++) {
                    String[] people = t[j].split(",");
                    if (people != null && people.length > 0) {
                        String name = people[1].toString().trim();
                        String card = people[2].toString().trim();
                        if (realName.equals(name) && certificateNum.equals(card)) {
                            DebugLog.e("已验证学生：name:" + realName + "_card:" + certificateNum + "----------");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A new dialog is built from the shared layout on each failure. The message falls back to a
     * default retry text when the server gives none, and verify is re-enabled at once so the user
     * can try again.
     */
    @Override public void loadVerifyPassengerFailed(String userMessage) {
        verifyFailedDialog = new MaterialDialog.Builder(mContext).customView(R.layout.dialog_passenger_protect, false).canceledOnTouchOutside(false).show();
        View rootView = verifyFailedDialog.getCustomView();
        TextView tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        TextView tv_xueHao = (TextView) rootView.findViewById(R.id.tv_xueHao);
        TextView tv_msg = (TextView) rootView.findViewById(R.id.tv_msg);
        TextView tv_back = (TextView) rootView.findViewById(R.id.tv_back);
        if (!TextUtils.isEmpty(realName)) {
            tv_name.setText(realName);
        }
        if (!TextUtils.isEmpty(certificateNum)) {
            tv_xueHao.setText(certificateNum);
        }
        tv_msg.setText(TextUtils.isEmpty(userMessage) ? "验证失败，请重试!" : userMessage);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (verifyFailedDialog != null && verifyFailedDialog.isShowing()) {
                    verifyFailedDialog.dismiss();
                }
            }
        });
        btn_verify.setEnabled(true);
    }

    /**
     * Unlike the failure path, this leaves verify disabled. Tapping the back label resets the
     * form, which re-enables it, and saves the passenger.
     */
    @Override public void loadVerifyPassengerSuccess(final BaseBean bean) {
        verifySuccessDialog = new MaterialDialog.Builder(mContext).customView(R.layout.dialog_passenger_protect, false).canceledOnTouchOutside(false).show();
        View rootView = verifySuccessDialog.getCustomView();
        TextView tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        TextView tv_xueHao = (TextView) rootView.findViewById(R.id.tv_xueHao);
        TextView tv_msg = (TextView) rootView.findViewById(R.id.tv_msg);
        TextView tv_back = (TextView) rootView.findViewById(R.id.tv_back);
        if (!TextUtils.isEmpty(realName)) {
            tv_name.setText(realName);
        }
        if (!TextUtils.isEmpty(certificateNum)) {
            tv_xueHao.setText(certificateNum);
        }
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.userMessage)) {
                tv_msg.setText(bean.userMessage);
            } else {
                tv_msg.setText("身份验证通过!");
            }
        }
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (verifySuccessDialog != null && verifySuccessDialog.isShowing()) {
                    verifySuccessDialog.dismiss();
                }
                setDefaultView();
                // bean.detail is cast to String and holds the new passenger's id. With no id,
                // nothing is saved and no broadcast is sent.
                String id = bean != null ? (String) bean.detail : null;
                if (!TextUtils.isEmpty(id)) {
                    checkSavePassenger(id);
                }
            }
        });
    }

    /**
     * The record is appended only if its exact "id,name,number;" text is not already present. list
     * is then rebuilt from the stored string, so it holds every saved passenger. Example: cache
     * "7,Li,123;" plus new "8,Wu,456;" gives "7,Li,123;8,Wu,456;" and two beans.
     */
    private void checkSavePassenger(String idStr) {
        String strs = SpUtils.getCache(this, "passenger_choice_list");
        String peopleStr = idStr.toString().trim() + ","
            + realName.toString().trim()
            + ","
            + certificateNum.toString().trim()
            + ";";
        if (!TextUtils.isEmpty(strs)) {
            if (!strs.contains(peopleStr)) {
                strs += peopleStr;
                DebugLog.e("已添加过strs1:" + strs + "----------");
            }
        } else {
            strs = peopleStr;
            DebugLog.e("未添加过strs0:" + strs + "----------");
        }
        SpUtils.setCache(this, "passenger_choice_list", strs);
        if (list != null && list.size() > 0) list.clear();
        // Reading back from the cache keeps list identical to what was persisted. split drops the
        // empty piece after the final ';', so no blank bean is added.
        String[] temp = SpUtils.getCache(this, "passenger_choice_list").split(";");
        if (temp != null && temp.length > 0) {
            for (int i = 0; i < temp.length; i++) {
                DebugLog.e("--------------------2222");
                String[] people = temp[i].split(",");
                PassengerBean passenger = new PassengerBean();
                passenger.id = people[0];
                passenger.name = people[1];
                passenger.card = people[2];
                DebugLog.e("id:" + passenger.id + "------------");
                DebugLog.e("name:" + passenger.name + "------------");
                DebugLog.e("card:" + passenger.card + "------------");
                list.add(passenger);
            }
        }
        DebugLog.e("list.size" + list.size() + "--------");
        // Type 1 tells the receiver that this list follows a save, not a back press.
        if (!TextUtils.isEmpty(openType)) {
            openAddPassengerActivity(1);
        }
    }

    /**
     * Clears both inputs and re-enables verify so another passenger can be entered.
     */
    private void setDefaultView() {
        et_riding_name.setText("");
        et_id_number.setText("");
        if (certificateType == "1") {
            rb1.setChecked(false);
        } else if (certificateType == "2") {
            rb2.setChecked(false);
        } else if (certificateType == "3") {
            rb3.setChecked(false);
        } else if (certificateType == "4") {
            rb4.setChecked(false);
        }
        btn_verify.setEnabled(true);
    }

    /**
     * setPackage limits delivery of the broadcast to receivers in this app. The list travels as a
     * Serializable extra with type 1 after a save or 2 on back, and the screen finishes right
     * after sending.
     */
    private void openAddPassengerActivity(int type) {
        Intent intent = new Intent();
        intent.setAction("com.wuxi.passengersList");
        intent.setPackage(getPackageName());
        intent.putExtra("GetPassengers", true);
        intent.putExtra("passengerList", (Serializable) list);
        intent.putExtra("type", type);
        sendBroadcast(intent);
        finish();
    }

    /**
     * With openType set, back delivers the current list with type 2 and finishes. Without it, this
     * method does nothing.
     */
    private void doClickBack() {
        if (!TextUtils.isEmpty(openType)) {
            openAddPassengerActivity(2);
        }
    }

    /**
     * doClickBack runs before the default key handling, so the broadcast is sent before the back
     * key is processed further.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                doClickBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the contact keys are cleared. The saved passenger_choice_list outlives this screen and
     * is read again by checkIsAlreadyVerify on a later visit.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        clearSPSaveData();
    }
}
