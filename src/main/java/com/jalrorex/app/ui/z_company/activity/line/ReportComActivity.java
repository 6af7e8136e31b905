/*
 * Collects a shuttle customization request (phone, name, company, headcount, note) and lets the
 * user dial a customer service number. On each resume the number is read from the cache key
 * "my_phone"; if it is empty, the presenter fetches it, and loadServicePhoneSuccess stores it and
 * enables the phone row. Taps go through onClick. The phone row dials the cached number or fetches
 * it again. The commit row validates the input, requires login, asks for confirmation, disables
 * itself and asks the presenter to submit. The result callbacks then either clear the form and
 * finish the screen or re-enable the row.
 */
package com.jalrorex.app.ui.z_company.activity.line;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.ComContactPhone;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.company_presenter.CompanyReportPresenter;
import com.jalrorex.app.presenter.company_presenter.view.CompanyReportView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.z_company.adapter.FlowPathsAdapter;
import com.jalrorex.app.util.EmojiFilterUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportComActivity extends PresenterActivity<CompanyReportPresenter> implements CompanyReportView {

    @Bind(R.id.lv_paths)
    ListView lv_paths;

    //申请电话
    @Bind(R.id.et_phone)
    EditText et_phone;

    //申请人姓名
    @Bind(R.id.et_name)
    EditText et_name;

    //意向单位名称
    @Bind(R.id.et_company)
    EditText et_company;

    //使用人数
    @Bind(R.id.et_num)
    EditText et_num;

    //备注
    @Bind(R.id.et_beiZhu)
    EditText et_beiZhu;

    //拨打电话
    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;

    //提交申请
    @Bind(R.id.ll_commit)
    LinearLayout ll_commit;

    @Override
    protected CompanyReportPresenter createPresenter() {
        return new CompanyReportPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_report);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and it must precede initView, which uses them.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        showTitle("企业定制");
        showBackButton();

        setEtInputFilter();

        initListView();
    }

    /**
     * 初始化listview，设置适配器
     */
    private void initListView() {
        // Four fixed step strings, shown in this order.
        List<String> datas = new ArrayList<>();
        datas.add(getResources().getString(R.string.path1_company));
        datas.add(getResources().getString(R.string.path2_company));
        datas.add(getResources().getString(R.string.path3_company));
        datas.add(getResources().getString(R.string.path4_company));

        FlowPathsAdapter adapter = new FlowPathsAdapter(this, datas);
        lv_paths.setAdapter(adapter);
    }

    /**
     * 设置不能输入emoji表情
     */
    private void setEtInputFilter() {
        // One shared filter array is used for name, company and note; the phone and headcount
        // fields get no emoji filter.
        InputFilter[] emojiFilter = {EmojiFilterUtil.emojiFilter};

        et_name.setFilters(emojiFilter);
        et_company.setFilters(emojiFilter);
        et_beiZhu.setFilters(emojiFilter);
    }

    /**
     * 先从sharepreference取客服电话，没有就从网络取
     */
    private void callServicePhone() {
        // A cached number means no request is made, and the phone row keeps the state it already
        // has.
        String phoneNumber = SpUtils.getCache(this,"my_phone");

        if(TextUtils.isEmpty(phoneNumber)){
            loadServicePhone();
        }
    }

    @Override
    public void loadServicePhoneFailed(String errorMsg) {
        servicePhoneFailed(errorMsg);
    }

    private void servicePhoneFailed(String errorMsg) {
        // An empty message shows nothing, but the row is still disabled.
        if (!TextUtils.isEmpty(errorMsg)) {
            disPlay(errorMsg);
        }
        // A disabled row does not perform clicks, so the user cannot retry by tapping; the next
        // fetch happens on the next onResume.
        ll_phone.setEnabled(false);
        ll_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadServicePhoneSuccess(BaseBean<ComContactPhone> data) {
        // A null result does nothing, which leaves the row disabled from loadServicePhone.
        if (null != data) {
            String status = data.status;
            // Boolean.valueOf is true only for "true" in any letter case; null, "1" or any other
            // text takes the failure path.
            if (Boolean.valueOf(status)) {
                if (data.list != null) {
                    if (data.list.size() > 0) {
                        // Only the first entry is used; any further numbers are ignored.
                        ComContactPhone phone = data.list.get(0);
                        String phone_num = phone.value;
                        // An empty value neither reports a failure nor enables the row.
                        if(!TextUtils.isEmpty(phone_num)){
                            SpUtils.setCache(this, "my_phone",
                                    phone_num);

                            // Once the number is cached, the next tap reads it in doCallPhone and
                            // dials.
                            ll_phone.setEnabled(true);
                            ll_phone.setVisibility(View.VISIBLE);
                        }
                    } else {
                        servicePhoneFailed(data.userMessage);
                    }
                } else {
                    servicePhoneFailed(data.userMessage);
                }
            } else {
                servicePhoneFailed(data.userMessage);
            }
        }
    }

    @OnClick({R.id.ll_phone, R.id.ll_commit})
    public void onClick(View view) {
        // Ids other than these two fall through and do nothing.
        switch (view.getId()) {
            case R.id.ll_phone:
                doCallPhone();
                break;
            case R.id.ll_commit:
                doCommit();
                break;
        }
    }

    /*拨打客服电话*/
    private void doCallPhone() {
        String serviceNumber = SpUtils.getCache(this,"my_phone");

        if(!TextUtils.isEmpty(serviceNumber)){
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent i = new Intent(Intent.ACTION_DIAL);
            Uri uri = Uri.parse("tel:"+ serviceNumber);
            i.setData(uri);
            startActivity(i);
        }else {
            loadServicePhone();
        }
    }

    /*调取网络获取客服电话*/
    private void loadServicePhone(){
        // Disabling the row before the request stops repeated taps from starting overlapping
        // fetches; a result callback decides whether it is enabled again.
        ll_phone.setEnabled(false);
        ll_phone.setVisibility(View.VISIBLE);
        mPresenter.loadServicePhone();
    }

    /*提交定制*/
    private void doCommit() {
        // Values are trimmed, so input made only of spaces counts as empty.
        String phone = et_phone.getText().toString().trim();
        String linkMan = et_name.getText().toString().trim();
        String company = et_company.getText().toString().trim();
        String num = et_num.getText().toString().trim();
        String beiZhu = et_beiZhu.getText().toString().trim();

        if(TextUtils.isEmpty(phone)){
            disPlay("请输入您的联系电话!");
            return;
        }
        if(TextUtils.isEmpty(linkMan)){
            disPlay("请输入您的姓名!");
            return;
        }
        // A name such as "A1" is rejected because it contains a digit.
        if(isHasNumeric(linkMan)){
            disPlay("请输入您正确的姓名!");
            return;
        }
        // Only phone and name are required; company, headcount and note may be empty, and the
        // headcount is not checked to be numeric.
        if(SpUtils.isLogin(this)){
            showCommitDialog(phone, linkMan, company, num, beiZhu);
        }else {
            disPlay("您尚未登录，请先登录!");

            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("mode", false);
            startActivity(intent);
        }
    }

    /*弹出提示框*/
    private void showCommitDialog(final String phone, final String linkMan, final String company, final String num,
                                  final String beiZhu) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定提交您的班车定制信息？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                        // The commit row stays disabled until loadCommitReportFailed or a non-true
                        // status re-enables it, which blocks duplicate submissions while the
                        // request is pending.
                        ll_commit.setEnabled(false);
                        mPresenter.loadCommitReport(phone, linkMan, company, num, beiZhu);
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
     * 判断一个字符串中是否包含数字
     */
    public boolean isHasNumeric(String s){
        boolean flag=false;
        // Stops at the first digit; an empty string returns false. Character.isDigit also accepts
        // non-ASCII digits such as full-width ones.
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                flag=true;
                break;
            }
        }
        return flag;
    }

    @Override
    public void loadCommitReportFailed(String errorMsg) {
        commitReportFailed(errorMsg);
    }

    private void commitReportFailed(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            disPlay(errorMsg);
        }
        ll_commit.setEnabled(true);
    }

    @Override
    public void loadCommitReportSuccess(BaseBean data) {
        // A null result changes nothing, so the commit row stays disabled.
        if(null != data){
            String status = data.status;
            // An empty status and any status other than "true" are both handled as failures and
            // re-enable the row.
            if(!TextUtils.isEmpty(status)){
                if(Boolean.valueOf(status)){
                    disPlay("申请成功，敬请期待!");
                    // The fields are cleared and the row is re-enabled before finish closes the
                    // screen.
                    regainEtView("");
                    finish();
                }else {
                    commitReportFailed(data.userMessage);
                }
            }else {
                commitReportFailed(data.userMessage);
            }
        }
    }

    /*恢复edittext各控件状态*/
    private void regainEtView(String str){
        // Passing "" empties all five fields.
        et_phone.setText(str);
        et_name.setText(str);
        et_company.setText(str);
        et_num.setText(str);
        et_beiZhu.setText(str);

        ll_commit.setEnabled(true);
    }

    /**
     * Runs each time the screen returns to the foreground, for example from the dialer or the
     * login screen, so a failed number fetch is tried again here.
     */
    @Override
    public void onResume() {
        super.onResume();

        //调取客服电话
        callServicePhone();
    }
}
