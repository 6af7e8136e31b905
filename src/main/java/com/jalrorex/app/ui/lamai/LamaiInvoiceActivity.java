/*
 * Edits the invoice details for an order and hands them back to the calling screen as the
 * "zxOrderInvoice" extra. onCreate binds the views, then initData reads the intent extras,
 * initView fills the form from a stored invoice or from defaults and decides whether save is
 * shown, and initEvent starts tracking the delivery radio group. The fields invoiceType,
 * receiptType and isBillIv hold the current choices: the toggle helpers and the radio listener
 * change them, and doSaveBtn reads them. openSign selects the exit. With 1, save returns the
 * entered object directly; with 2, it submits the data through HttpMethods and returns it only
 * after the server reports success.
 */
package com.jalrorex.app.ui.lamai;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.lamai.zxClientOrderInvoice;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;

import rx.Subscriber;

public class LamaiInvoiceActivity extends BaseHeadActivity {

    /**
     * Stays null when the caller sent no "zxOrderInvoice" extra; showDiffView then falls back to
     * the defaults instead of calling bindData.
     */
    private zxClientOrderInvoice mCurZxOrderInvoice; // 当前的发票详细对象
    /**
     * Stays -1 when the extra is missing. In that case save visibility is left at the layout
     * default, and doDiffBackBtn does nothing.
     */
    private int openSign = -1; // 界面打开时所标识的符号，用于区分保存按钮的显示和点击后的处理
    private String orderId;
    private String totalPrice;
    /**
     * "1" shows the save button, while "2" or "3" hide it; this is read only when openSign is 2.
     */
    private String invoiceDealFlag;
    /**
     * Kept as a field so that the asynchronous onNext callback can return the same object that
     * doSaveBtn built.
     */
    private zxClientOrderInvoice mSendZxOrderInvoice; // 当点击保存按钮时，返回的发票对象

    @Bind(R.id.et_company_name)
    EditText et_company_name;
    @Bind(R.id.et_ratepay_number)
    EditText et_ratepay_number;
    @Bind(R.id.iv_bill)
    ImageView iv_bill;
    @Bind(R.id.tv_bill)
    TextView tv_bill;
    @Bind(R.id.et_company_address)
    EditText et_company_address;
    @Bind(R.id.et_register_phone)
    EditText et_register_phone;
    @Bind(R.id.et_bank_name)
    EditText et_bank_name;
    @Bind(R.id.et_bank_account)
    EditText et_bank_account;

    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.rb2)
    RadioButton rb2;
    @Bind(R.id.et_user_name)
    EditText et_user_name;
    @Bind(R.id.et_user_phone)
    EditText et_user_phone;
    @Bind(R.id.ll_user_address)
    LinearLayout ll_user_address;
    @Bind(R.id.et_user_address)
    EditText et_user_address;

    @Bind(R.id.btn_save)
    Button btn_save;



    /**
     * The starting state means an ordinary invoice is selected: invoiceType "2", with isBillIv
     * true so the next toggle switches to "1".
     */
    private String invoiceType = "2";
    private boolean isBillIv = true;
    /**
     * "2" matches rb2, which the defaults check when there is no stored invoice.
     */
    private String receiptType = "2";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_invoice);
        // Views must be bound before initView touches them, and initData must run before initView
        // because showDiffView reads openSign and mCurZxOrderInvoice.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    /** 获取初始化数据，将其保存下来 **/
    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        totalPrice = intent.getStringExtra("totalPrice");
        invoiceDealFlag = intent.getStringExtra("invoiceDealFlag");
        // getIntExtra supplies -1 when the key is absent; each getStringExtra above returns null
        // in the same case.
        openSign = intent.getIntExtra("openSign",-1);
        mCurZxOrderInvoice = (zxClientOrderInvoice) getIntent().getSerializableExtra("zxOrderInvoice");
    }

    /** 绑定具体的数据 **/
    private void bindData() {
        // Reached only from showDiffView when mCurZxOrderInvoice is non-null.
        et_company_name.setText(mCurZxOrderInvoice.companyName);
        et_ratepay_number.setText(mCurZxOrderInvoice.taxpayersNum);

        // An empty or unrecognised type leaves the defaults (invoiceType "2", isBillIv true) and
        // leaves the enabled state of the four bill fields untouched.
        if (!TextUtils.isEmpty(mCurZxOrderInvoice.invoiceType)) {
            if (mCurZxOrderInvoice.invoiceType.equals("1")) { // 选中的是“专票”
                selectInvoiceIvCheck();
                setEtsEnabledOfBillArea(true);
            } else if (mCurZxOrderInvoice.invoiceType.equals("2")) { // 选中的是“普票”
                normalInvoiceIvCheck();
                setEtsEnabledOfBillArea(false);
            }
        }

        et_company_address.setText(mCurZxOrderInvoice.companyAddress);
        et_register_phone.setText(mCurZxOrderInvoice.companyTel);
        et_bank_name.setText(mCurZxOrderInvoice.openAccountBank);
        et_bank_account.setText(mCurZxOrderInvoice.bankAccount);

        // receiptType and the address row are set explicitly here because initEvent has not yet
        // attached the radio listener. Checking rb1 therefore does not update them on its own; "2"
        // needs no assignment since it is already the default.
        if (!TextUtils.isEmpty(mCurZxOrderInvoice.receiptType)) {
            if (mCurZxOrderInvoice.receiptType.equals("1")) { // 邮寄
                rb1.setChecked(true);
                receiptType = "1";
                ll_user_address.setVisibility(View.VISIBLE);
            } else if (mCurZxOrderInvoice.receiptType.equals("2")){ // 自领
                rb2.setChecked(true);
                ll_user_address.setVisibility(View.GONE);
            }
        }

        et_user_name.setText(mCurZxOrderInvoice.receiptor);
        et_user_phone.setText(mCurZxOrderInvoice.receiptorTel);
        et_user_address.setText(mCurZxOrderInvoice.receiptorAddres);
    }

    /** 初始化布局 **/
    private void initView() {
        showTitle("发票");
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doDiffBackBtn(); // 处理不同的返回事件
            }
        });

        showDiffView();
    }

    /**
     * 处理不同的返回事件
     * openSign为1时，不返回发票对象
     * openSign为2时，把当前的发票详细对象返回给上一个页面
     */
    private void doDiffBackBtn() {
        // Example: opened from the profile screen (1), back returns a null invoice; opened from an
        // order (2), back returns the untouched original object.
        if (openSign == 1) {
            sendLamaiInvoiceBean(null);
        } else if (openSign == 2) {
            sendLamaiInvoiceBean(mCurZxOrderInvoice);
        }
    }

    /** 显示不同的布局 **/
    private void showDiffView() {
        // With no stored invoice, the four bill fields are disabled to match the ordinary-type
        // default, and self-pickup is checked.
        if (mCurZxOrderInvoice != null) { // 有详细信息
            bindData(); // 则直接展示详细信息
        } else if(mCurZxOrderInvoice == null){
            setEtsEnabledOfBillArea(false);
            rb2.setChecked(true);
        }

        if (openSign == 1) { // “我的”
            btn_save.setVisibility(View.VISIBLE);
        } else if (openSign == 2) { // 订单
            // A null or empty flag, or any other value, leaves the save button at its layout
            // visibility.
            if (!TextUtils.isEmpty(invoiceDealFlag)) {
                if (invoiceDealFlag.equals("1")) { // 可申请
                    btn_save.setVisibility(View.VISIBLE);
                } else if (invoiceDealFlag.equals("2") || invoiceDealFlag.equals("3")) {
                    btn_save.setVisibility(View.GONE);
                }
            }
        }

    }


    private void initEvent() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids other than rb1 or rb2, such as -1 after a clearCheck, change nothing.
                switch (checkedId) {
                    case R.id.rb1: // 邮寄
                        receiptType = "1";
                        ll_user_address.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb2: // 自领
                        receiptType = "2";
                        ll_user_address.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_bill, R.id.tv_bill, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bill: // 选择发票类型
            case R.id.tv_bill: // 选择发票类型
                doBill();
                break;
            case R.id.btn_save:
                doSaveBtn();
                break;
        }
    }
    /**
     * 选择发票类型，“专票”和“普票”的切换。未选中“专票”时，选中“普票”；选中“普票”时，则不需要填写那些“专票”信息
     */
    private void doBill() {
        // isBillIv true means an ordinary invoice is showing. Trace: tapping from the defaults
        // calls selectInvoiceIvCheck, which sets isBillIv false and invoiceType "1";
        // setEtsEnabledOfBillArea(true) then enables the fields. A second tap reverses all three.
        if (isBillIv) {
            selectInvoiceIvCheck();
        } else {
            normalInvoiceIvCheck();
        }

        // Reads isBillIv after the helper has flipped it, so the fields are enabled exactly when
        // the special type is selected.
        setEtsEnabledOfBillArea(!isBillIv);
    }

    /** 设置 开户银行的名称、开户银行账号、注册地址、注册电话 这四个输入框是否可以填写 **/
    private void setEtsEnabledOfBillArea(boolean isEnabled) {
        et_company_address.setEnabled(isEnabled);
        et_register_phone.setEnabled(isEnabled);
        et_bank_name.setEnabled(isEnabled);
        et_bank_account.setEnabled(isEnabled);
    }

    /** 选择的是“专票” **/
    private void selectInvoiceIvCheck() {
        iv_bill.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_true));
        isBillIv = false;
        invoiceType = "1";
    }

    /** 选择的是“普票” **/
    private void normalInvoiceIvCheck() {
        iv_bill.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cb_check_all_false));
        isBillIv = true;
        invoiceType = "2";
    }

    /**
     * 根据openSign的类型来区分保存按钮是“调用发票申请接口申请发票”还是“我的→发票”需要保存所有数据信息，然后再点击发票申请按钮时再统一调用发票申请
     */
    private void doSaveBtn() {
        // Only the company name and taxpayer number are required; every other field may be sent
        // empty.
        String companyName = et_company_name.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            disPlay("公司名称不为空，请输入!");
            return;
        }
        String ratepayNumber = et_ratepay_number.getText().toString().trim();
        if (TextUtils.isEmpty(ratepayNumber)) {
            disPlay("纳税识别人号不为空，请输入!");
            return;
        }
        String companyAddress = et_company_address.getText().toString().trim();
        String registerPhone = et_register_phone.getText().toString().trim();
        String bankName = et_bank_name.getText().toString().trim();
        String bankAccount = et_bank_account.getText().toString().trim();
        String userName = et_user_name.getText().toString().trim();
        String userPhone = et_user_phone.getText().toString().trim();
        String userAddress = et_user_address.getText().toString().trim();
        // For self-pickup ("2"), any typed address is cleared on screen and in the value sent; for
        // mail ("1"), the typed address is kept as is.
        if (!TextUtils.isEmpty(receiptType)) {
            if (receiptType.equals("1")) { // “邮寄”，填写具体的收件地址
            } else if (receiptType.equals("2")) { // “自领”，不填写地址
                et_user_address.setText("");
                userAddress = "";
            }
        }

        // A new object is built on each save, replacing any earlier one, and it reflects the form
        // rather than mCurZxOrderInvoice.
        mSendZxOrderInvoice = new zxClientOrderInvoice();
        mSendZxOrderInvoice.companyName = companyName;
        mSendZxOrderInvoice.taxpayersNum = ratepayNumber;
        mSendZxOrderInvoice.companyAddress = companyAddress;
        mSendZxOrderInvoice.companyTel = registerPhone;
        mSendZxOrderInvoice.openAccountBank = bankName;
        mSendZxOrderInvoice.bankAccount = bankAccount;
        mSendZxOrderInvoice.receiptor = userName;
        mSendZxOrderInvoice.receiptorTel = userPhone;
        mSendZxOrderInvoice.receiptorAddres = userAddress;
        mSendZxOrderInvoice.invoiceType = invoiceType;
        mSendZxOrderInvoice.receiptType = receiptType;


        // With openSign 1, nothing is sent over the network; the caller receives the object and
        // does the submitting later.
        if (openSign == 1) { // “我的→发票”选择，只需要单纯将发票对象返回
            sendLamaiInvoiceBean(mSendZxOrderInvoice);
        } else if (openSign == 2) { // 各“订单→申请发票”点击
            // openSign 2 needs the "totalPrice" extra to be a numeric string, since Double.valueOf
            // throws on null or non-numeric text.
            loadLamaiSaveInvoice(orderId, Double.valueOf(totalPrice), invoiceType, companyName, ratepayNumber, companyAddress, registerPhone, bankName, bankAccount, userName, userPhone, userAddress, receiptType);
        }
    }

    /**
     * 调用发票申请接口
     * invoiceType：发票类型(1-专票 2-普票)
     * receiptType：领取类型(1-邮寄 2-自领)
     */
    private void loadLamaiSaveInvoice(String orderId, double totalPrice, String invoiceType, String companyName,
                                      String ratepayNumber, String companyAddress, String registerPhone, String bankName,
                                      String bankAccount, String userName, String userPhone, String userAddress, String receiptType) {
        // The loading indicator is hidden by onCompleted or onError, whichever the subscription
        // ends with.
        showLoading();
        HttpMethods.getInstance().lamaiSaveInvoice(orderId, totalPrice, invoiceType, companyName, ratepayNumber, companyAddress, registerPhone, bankName, bankAccount, userName, userPhone, userAddress, receiptType, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                disPlay(e.getMessage());
            }

            @Override
            public void onNext(BaseBean bean) {
                // Only a non-null bean whose status reads as true returns the object and finishes
                // the screen. Any other reply keeps the screen open with no message.
                if (bean != null) {
                    if (Boolean.valueOf(bean.status)) {
                        sendLamaiInvoiceBean(mSendZxOrderInvoice); // 调用申请发票成功
                    }
                }
            }
        });
    }


    /**
     * bean may be null. The result code is RESULT_OK in every case, so the caller tells the cases
     * apart by the extra, and the activity then finishes.
     */
    private void sendLamaiInvoiceBean(zxClientOrderInvoice bean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("zxOrderInvoice", bean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent); // 成功
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack;
        // Back goes through the same openSign-based exit as the title-bar button and reports the
        // key as not handled. Every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doDiffBackBtn();
            isBack = false;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }

        return isBack;
    }
}
