/*
 * Collects company invoice details in a form and hands them back to the screen that opened it as
 * an EventBus Invoice event, finishing itself afterwards. onCreate binds views, reads intent
 * extras, fills or defaults the form, and then attaches the receipt-type listener. The openSign
 * extra picks the mode. With 1, saving posts the form locally and backing out posts null. With 2,
 * saving first calls lamaiSaveInvoice on the server and posts only on a true status, while backing
 * out posts the invoice that was passed in. Any other openSign means neither save nor back sends
 * anything or finishes.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.content.Intent;
import android.os.Bundle;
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

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.event.custom.Invoice;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.lamai.zxClientOrderInvoice;
import com.jalrorex.data.http.HttpMethods;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class LamaiInvoiceActivity extends BaseHeadActivity {
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_ratepay_number)
    EditText et_ratepay_number;
    @BindView(R.id.et_company_address)
    EditText et_company_address;
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.et_bank_account)
    EditText et_bank_account;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_user_phone)
    EditText et_user_phone;
    @BindView(R.id.et_user_address)
    EditText et_user_address;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.tv_bill)
    TextView tv_bill;
    @BindView(R.id.iv_bill)
    ImageView iv_bill;
    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.ll_user_address)
    LinearLayout ll_user_address;

    /**
     * The invoice passed in by the caller, possibly null; mode 2 returns it unchanged when the
     * user backs out.
     */
    private zxClientOrderInvoice mCurZxOrderInvoice;
    /**
     * Rebuilt on every save; in mode 2 this same object is posted once the server reports success.
     */
    private zxClientOrderInvoice mSendZxOrderInvoice;

    private String orderId;
    private String totalPrice;

    /**
     * Stays -1 until initData reads the openSign extra; only the values 1 and 2 lead to any send.
     */
    private int openSign = -1;
    private String invoiceDealFlag;
    /**
     * Sent unchanged with every save, since nothing in this class reassigns it.
     */
    private String invoiceType = "2";
    private boolean isBillIv = false;
    /**
     * Kept in step with the radio group: "1" for rb1 with the address row shown, "2" for rb2 with
     * it hidden. It starts at "2", so a save with no radio change sends "2".
     */
    private String receiptType = "2";

    /**
     * Only a btn_save click reaches doSaveBtn; the other bound ids fall through the switch.
     */
    @OnClick({R.id.btn_save, R.id.tv_bill, R.id.iv_bill})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                doSaveBtn();
                break;
        }
    }

    /**
     * Back path shared by the title back button and the hardware back key. Mode 1 posts an Invoice
     * wrapping null, and mode 2 posts the received invoice unchanged. Both finish through
     * sendLamaiInvoiceBean.
     */
    private void doDiffBackBtn() {
        if (openSign == 1)
            sendLamaiInvoiceBean(null);
        else if (openSign == 2)
            sendLamaiInvoiceBean(mCurZxOrderInvoice);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to doDiffBackBtn and is not passed to super.onKeyDown, so leaving the
        // screen depends on that method's send-and-finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doDiffBackBtn();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks the two required fields before building anything. Example: company name "A" with an
     * empty tax number shows a toast and returns, so nothing is built or sent.
     */
    private void doSaveBtn() {
        String companyName = et_company_name.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            disPlay("公司名称不为空，请输入!");
            return;
        }
        String taxpayersNum = et_ratepay_number.getText().toString().trim();
        if (TextUtils.isEmpty(taxpayersNum)) {
            disPlay("纳税识别人号不为空，请输入!");
            return;
        }
        // The remaining fields are optional and may be empty strings.
        String companyAddress = et_company_address.getText().toString().trim();
        String companyTel = et_register_phone.getText().toString().trim();
        String bankName = et_bank_name.getText().toString().trim();
        String bankAccount = et_bank_account.getText().toString().trim();
        String receiptor = et_user_name.getText().toString().trim();
        String receiptorTel = et_user_phone.getText().toString().trim();
        String receiptorAddress = et_user_address.getText().toString().trim();
        if(!TextUtils.isEmpty(receiptType)){
            if(receiptType.equals("1")){
            }else if(receiptType.equals("2")){
                et_user_address.setText("");

            }
        }

        // Built before the mode branch so that mode 2 can post this same object after the server
        // accepts it.
        mSendZxOrderInvoice = new zxClientOrderInvoice();
        mSendZxOrderInvoice.companyName = companyName;
        mSendZxOrderInvoice.taxpayersNum = taxpayersNum;
        mSendZxOrderInvoice.companyAddress = companyAddress;
        mSendZxOrderInvoice.companyTel = companyTel;
        mSendZxOrderInvoice.openAccountBank = bankName;
        mSendZxOrderInvoice.bankAccount = bankAccount;
        mSendZxOrderInvoice.receiptor = receiptor;
        mSendZxOrderInvoice.receiptorTel = receiptorTel;
        mSendZxOrderInvoice.receiptorAddres = receiptorAddress;
        mSendZxOrderInvoice.invoiceType = invoiceType;
        mSendZxOrderInvoice.receiptType = receiptType;

        // In mode 2, Double.valueOf needs totalPrice to be numeric text, so "35.5" becomes 35.5; a
        // null or non-numeric extra throws here.
        if (openSign == 1)
            sendLamaiInvoiceBean(mSendZxOrderInvoice);
        else if (openSign == 2)
            loadLamaiSaveInvoice(orderId, Double.valueOf(totalPrice), invoiceType, companyName, taxpayersNum,
                    companyAddress, companyTel, bankName, bankAccount, receiptor, receiptorTel, receiptorAddress, receiptType);
    }

    /**
     * Must run before initView, because showDiffView reads openSign, invoiceDealFlag and
     * mCurZxOrderInvoice.
     */
    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        totalPrice = intent.getStringExtra("totalPrice");
        invoiceDealFlag = intent.getStringExtra("invoiceDealFlag");
        openSign = intent.getIntExtra("openSign", -1);
        mCurZxOrderInvoice = (zxClientOrderInvoice) getIntent().getSerializableExtra("zxOrderInvoice");
    }

    private void initView() {
        showTitle("发票");
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDiffBackBtn();
            }
        });

        showDiffView();
    }

    /**
     * Runs after initView, so the setChecked calls in showDiffView and bindData happen before this
     * listener exists and never reach it.
     */
    private void initEvent() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        receiptType = "1";
                        ll_user_address.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb2:
                        receiptType = "2";
                        ll_user_address.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Fills the form from the passed invoice, or checks rb2 when there is none. The save button is
     * shown in mode 1. In mode 2 it is shown for invoiceDealFlag "1" and hidden for "2" or "3";
     * any other flag keeps the layout's own visibility.
     */
    private void showDiffView() {
        if (mCurZxOrderInvoice != null)
            bindData();
        else if (mCurZxOrderInvoice == null)
            rb2.setChecked(true);

        if (openSign == 1) {
            btn_save.setVisibility(View.VISIBLE);
        } else if (openSign == 2) {
            if (!TextUtils.isEmpty(invoiceDealFlag)) {
                if (invoiceDealFlag.equals("1")) {
                    btn_save.setVisibility(View.VISIBLE);
                } else if (invoiceDealFlag.equals("2") || invoiceDealFlag.equals("3")) {
                    btn_save.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends the form to the server. onNext posts only when status parses to true. Boolean.valueOf
     * ignores case, so "TRUE" counts, while null or "1" do not. A false status leaves the screen
     * open with no message.
     */
    private void loadLamaiSaveInvoice(String orderId, double invoiceAmount, String invoiceType, String companyName, String companyNo,
                                      String companyAddress, String companyTel, String bankName, String bankCardNum, String takeInvoicePeople,
                                      String takeInvoicePeopleTel, String takeInvoicePeopleAddr, String receiptType) {
        showLoading();
        HttpMethods.getInstance().lamaiSaveInvoice(orderId,invoiceAmount,invoiceType,companyName,companyNo,companyAddress,companyTel,bankName,bankCardNum,takeInvoicePeople,takeInvoicePeopleTel,takeInvoicePeopleAddr,receiptType, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Hides the spinner and shows the throwable's message; nothing is posted.
                hideLoading();
                disPlay(e.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null) {
                    if (Boolean.valueOf(baseBean.status)) {
                        sendLamaiInvoiceBean(mSendZxOrderInvoice);
                    }
                }
            }
        });
    }

    /**
     * Because the radio listener is not attached yet, this sets receiptType and the address row
     * visibility itself rather than relying on setChecked. A receiptType other than "1" or "2"
     * leaves the default "2" and the radio state as they are.
     */
    private void bindData() {
        et_company_name.setText(mCurZxOrderInvoice.companyName);
        et_ratepay_number.setText(mCurZxOrderInvoice.taxpayersNum);
        et_company_address.setText(mCurZxOrderInvoice.companyAddress);
        et_register_phone.setText(mCurZxOrderInvoice.companyTel);
        et_bank_name.setText(mCurZxOrderInvoice.openAccountBank);
        et_bank_account.setText(mCurZxOrderInvoice.bankAccount);
        if (!TextUtils.isEmpty(mCurZxOrderInvoice.receiptType)) {
            if (mCurZxOrderInvoice.receiptType.equals("1")) {
                rb1.setChecked(true);
                receiptType = "1";
                ll_user_address.setVisibility(View.VISIBLE);
            } else if (mCurZxOrderInvoice.receiptType.equals("2")) {
                rb2.setChecked(true);
                ll_user_address.setVisibility(View.GONE);
            }
        }
        et_user_name.setText(mCurZxOrderInvoice.receiptor);
        et_user_phone.setText(mCurZxOrderInvoice.receiptorTel);
        et_user_address.setText(mCurZxOrderInvoice.receiptorAddres);
    }

    /**
     * Every exit that sends a result comes through here: it posts on the default EventBus, then
     * finishes. bean may be null.
     */
    private void sendLamaiInvoiceBean(zxClientOrderInvoice bean) {
        EventBus.getDefault().post(new Invoice(bean));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before the init steps, because each of them touches bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_invoice);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }
}
