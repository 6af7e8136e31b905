/*
 * Binds LamaiInvoiceActivity's form: nine EditTexts, a RadioGroup with two RadioButtons, a
 * LinearLayout and three clickable views, sixteen fields in all. tv_bill, iv_bill and btn_save
 * each send clicks to the shared onClick through their own debounced listener. Those three views
 * are also kept in view_ fields so unbind can detach them. The one-argument constructor uses the
 * window's decor view as the search root. unbind clears all sixteen fields and three listeners,
 * and it throws if called a second time.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

/**
 * ButterKnife binding for LamaiInvoiceActivity: looks up its bound views and routes clicks on btn_save, iv_bill, tv_bill to onClick.
 */
public class LamaiInvoiceActivity_ViewBinding implements Unbinder {
  private LamaiInvoiceActivity target;

  /**
   * These three fields hold the same views as target.btn_save, tv_bill and iv_bill, so their
   * listeners can be removed after those fields are nulled.
   */
  private View view_btn_save;

  private View view_tv_bill;

  private View view_iv_bill;

  @UiThread
  public LamaiInvoiceActivity_ViewBinding(LamaiInvoiceActivity target) {
    // setContentView must already have run, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LamaiInvoiceActivity_ViewBinding(final LamaiInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups in written order. A missing id or wrong type throws and leaves the later
    // fields unset.
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_ratepay_number = Utils.findRequiredViewAsType(source, R.id.et_ratepay_number, "field 'et_ratepay_number'", EditText.class);
    target.et_company_address = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'et_company_address'", EditText.class);
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    target.et_bank_account = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'et_bank_account'", EditText.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    target.et_user_address = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'et_user_address'", EditText.class);
    // The group and both radio buttons are bound as separate fields. Nothing in this class links
    // them or watches which one is checked.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    // tv_bill and iv_bill both forward to onClick, which gets the clicked view as p0 and must tell
    // them apart by that view.
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tv_bill' and method 'onClick'");
    target.tv_bill = Utils.castView(view, R.id.tv_bill, "field 'tv_bill'", TextView.class);
    view_tv_bill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bill, "field 'iv_bill' and method 'onClick'");
    target.iv_bill = Utils.castView(view, R.id.iv_bill, "field 'iv_bill'", ImageView.class);
    view_iv_bill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the two bill views, this listener calls through the captured final target, so the
    // activity stays reachable from btn_save until unbind.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_user_address = Utils.findRequiredViewAsType(source, R.id.ll_user_address, "field 'll_user_address'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LamaiInvoiceActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_company_name = null;
    target.et_ratepay_number = null;
    target.et_company_address = null;
    target.et_register_phone = null;
    target.et_bank_name = null;
    target.et_bank_account = null;
    target.et_user_name = null;
    target.et_user_phone = null;
    target.et_user_address = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.tv_bill = null;
    target.iv_bill = null;
    target.btn_save = null;
    target.ll_user_address = null;

    // Detaches through the saved views, because the matching activity fields were nulled just
    // above. The detach order differs from the attach order, which each independent
    // setOnClickListener(null) call allows.
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
    view_tv_bill.setOnClickListener(null);
    view_tv_bill = null;
    view_iv_bill.setOnClickListener(null);
    view_iv_bill = null;
  }
}
