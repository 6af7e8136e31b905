/*
 * A form for requesting a group bus plan. It shows a list of process steps, collects phone, name,
 * company, head count and remark, and offers a button that dials customer service. The service
 * number is cached in Constants.ServicePhone.SERVICE_PHONE. Each onResume fetches it only while
 * the cache is empty, and the phone row stays disabled until a non-empty number arrives. Commit
 * checks the fields, requires a login and asks for confirmation, then disables the commit button
 * and submits. Success clears the form and closes the screen, and failure re-enables the commit
 * button.
 */
package com.jalrorex.app.customBus.activity.home.company;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.jalrorex.app.Constants;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.adapter.listview.FlowPathsAdapter;
import com.jalrorex.app.customBus.presenter.activity.CompanyReportPlanPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.CompanyReportPlanView;
import com.jalrorex.app.utils.EmojiFilterUtil;
import com.jalrorex.app.utils.NumberUtil;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团体方案需求Activity
 */

public class CompanyReportPlanActivity extends PresenterActivity<CompanyReportPlanPresenter> implements CompanyReportPlanView {

    @BindView(R.id.lv_paths)
    ListView lv_paths;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;

    @BindView(R.id.ll_commit)
    LinearLayout ll_commit;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_company)
    EditText et_company;

    @BindView(R.id.et_num)
    EditText et_num;

    @BindView(R.id.et_beiZhu)
    EditText et_beiZhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_report_plan);

        ButterKnife.bind(this);

        initView();
    }

    //初始化
    private void initView() {
        showTitle("需求填写");
        showBackButton();

        initListView();

        setEtInputFilter();
    }

    //设置输入过滤器
    private void setEtInputFilter() {
        // The same emoji filter is applied to name, company and remark; the phone and number
        // fields are not filtered.
        InputFilter[] etFilter = {EmojiFilterUtil.emojiFilter};
        et_name.setFilters(etFilter);
        et_company.setFilters(etFilter);
        et_beiZhu.setFilters(etFilter);
    }

    //加载流程说明的ListView
    private void initListView() {
        // Four fixed step strings, shown in this order.
        List<String> paths = new ArrayList<>();
        paths.add(getResources().getString(R.string.path1_company));
        paths.add(getResources().getString(R.string.path2_company));
        paths.add(getResources().getString(R.string.path3_company));
        paths.add(getResources().getString(R.string.path4_company));
        FlowPathsAdapter pathsAdapter = new FlowPathsAdapter(this, paths);
        lv_paths.setAdapter(pathsAdapter);
    }

    //检测客服电话
    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume means that coming back to the screen retries the load while the
        // cached number is still empty.
        checkServicePhone();
    }

    //检测服务电话
    private void checkServicePhone() {
        // A number cached by an earlier success is shared through the static field, so no request
        // is made.
        if (TextUtils.isEmpty(Constants.ServicePhone.SERVICE_PHONE)) {
            loadCompanyServicePhone();
        }
    }

    /**
     * 加载公司联系电话
     */
    private void loadCompanyServicePhone() {
        // The row is shown but disabled while loading, so it cannot be tapped until the success
        // callback enables it.
        ll_phone.setEnabled(false);
        ll_phone.setVisibility(View.VISIBLE);
        m.loadServicePhone();
    }

    /**
     * 拨打客服电话
     */
    private void doCallPhone() {
        String phoneNum = Constants.ServicePhone.SERVICE_PHONE;
        if (!TextUtils.isEmpty(phoneNum)) {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call; with
            // no cached number, the number is requested again instead.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        } else {
            loadCompanyServicePhone();
        }
    }

    //提交商业方案信息
    private void doCommit() {
        // Values are trimmed, so input of only spaces counts as empty; company, number and remark
        // may stay empty.
        String phone = et_phone.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        String company = et_company.getText().toString().trim();
        String num = et_num.getText().toString().trim();
        String remark = et_beiZhu.getText().toString().trim();

        // Checks run in order and only the first failure is shown. For example, with an empty
        // phone and a bad name, only the phone message appears. Login is checked last, after the
        // field checks pass.
        if (TextUtils.isEmpty(phone)) {
            disPlay("请输入您的联系电话!");
        } else if (TextUtils.isEmpty(name)) {
            disPlay("请输入您的姓名!");
        } else if (NumberUtil.isHasNumeric(name)) {
            disPlay("请输入您正确的姓名!");
        } else if (DataSpUtils.isLogin(this)) {
            showCommitDialog(phone, name, company, num, remark);
        } else {
            disPlay("您尚未登录，请先登录!");
            Intent intent = new Intent(CompanyReportPlanActivity.this, LoginActivity.class);
            // Passes "mode" as false to the login screen.
            intent.putExtra("mode", false);
            startActivity(intent);
        }
    }

    private void showCommitDialog(final String phone, final String name, final String company, final String num, final String remark) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定提交您的班车定制信息？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Disabling commit after confirmation blocks a second submit; the failure
                        // callback or regainEtView enables it again.
                        ll_commit.setEnabled(false);
                        m.loadCommitReportPlan(phone, name, company, num, remark);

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

    @OnClick({R.id.ll_phone, R.id.ll_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                doCallPhone();
                break;
            case R.id.ll_commit:
                doCommit();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadCompanyServicePhoneFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            disPlay(msg);
        }
        // After a failure the row stays visible but disabled, so taps do nothing and only the next
        // onResume retries.
        ll_phone.setEnabled(false);
        ll_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadCompanyServicePhoneSuccess(String phone) {
        // An empty number leaves the row disabled, as loadCompanyServicePhone set it.
        if (!TextUtils.isEmpty(phone)) {
            Constants.ServicePhone.SERVICE_PHONE = phone;
            ll_phone.setEnabled(true);
            ll_phone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadCommitReportPlanSuccess() {
        disPlay("申请成功，敬请期待!");
        // Clearing also re-enables commit before the screen finishes.
        regainEtView("");
        finish();
    }

    @Override
    public void loadCommitReportPlanFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            disPlay(msg);
        }
        ll_commit.setEnabled(true);
    }

    //清空输入框
    private void regainEtView(String empty) {
        et_phone.setText(empty);
        et_name.setText(empty);
        et_company.setText(empty);
        et_num.setText(empty);
        et_beiZhu.setText(empty);

        ll_commit.setEnabled(true);
    }

    @Override
    protected CompanyReportPlanPresenter g() {
        // Passes this activity as both constructor arguments.
        return new CompanyReportPlanPresenter(this, this);
    }
}
