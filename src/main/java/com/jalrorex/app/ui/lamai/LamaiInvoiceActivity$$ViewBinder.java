/*
 * Looks up each view of the invoice screen by its resource id through the supplied Finder, casts
 * it and stores it in the matching field of the target activity. For the bill icon, the bill label
 * and the save button, it also installs a click listener that forwards to the activity's single
 * onClick. bind must run before the activity reads any of these sixteen fields, and unbind sets
 * the same sixteen fields back to null.
 */
package com.jalrorex.app.ui.lamai;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class LamaiInvoiceActivity$$ViewBinder<T extends LamaiInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted description is the
   * text ButterKnife puts in that error, so it names the field (and method) to look for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listeners attach to this raw view, not to the cast
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'et_company_name'");
    target.et_company_name = finder.castView(view, R.id.et_company_name, "field 'et_company_name'");
    view = finder.findRequiredView(source, R.id.et_ratepay_number, "field 'et_ratepay_number'");
    target.et_ratepay_number = finder.castView(view, R.id.et_ratepay_number, "field 'et_ratepay_number'");
    // The description also names 'onClick' because this view both fills a field and carries the
    // click handler.
    view = finder.findRequiredView(source, R.id.iv_bill, "field 'iv_bill' and method 'onClick'");
    target.iv_bill = finder.castView(view, R.id.iv_bill, "field 'iv_bill'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap on the icon reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label gets the same forwarding listener as the icon, so tapping either one toggles the
    // invoice type in the activity.
    view = finder.findRequiredView(source, R.id.tv_bill, "field 'tv_bill' and method 'onClick'");
    target.tv_bill = finder.castView(view, R.id.tv_bill, "field 'tv_bill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_company_address, "field 'et_company_address'");
    target.et_company_address = finder.castView(view, R.id.et_company_address, "field 'et_company_address'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone'");
    target.et_register_phone = finder.castView(view, R.id.et_register_phone, "field 'et_register_phone'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'et_bank_name'");
    target.et_bank_name = finder.castView(view, R.id.et_bank_name, "field 'et_bank_name'");
    view = finder.findRequiredView(source, R.id.et_bank_account, "field 'et_bank_account'");
    target.et_bank_account = finder.castView(view, R.id.et_bank_account, "field 'et_bank_account'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'et_user_phone'");
    target.et_user_phone = finder.castView(view, R.id.et_user_phone, "field 'et_user_phone'");
    view = finder.findRequiredView(source, R.id.ll_user_address, "field 'll_user_address'");
    target.ll_user_address = finder.castView(view, R.id.ll_user_address, "field 'll_user_address'");
    view = finder.findRequiredView(source, R.id.et_user_address, "field 'et_user_address'");
    target.et_user_address = finder.castView(view, R.id.et_user_address, "field 'et_user_address'");
    // The save button is bound last; its click reaches doSaveBtn through the activity's onClick
    // switch.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.et_company_name = null;
    target.et_ratepay_number = null;
    target.iv_bill = null;
    target.tv_bill = null;
    target.et_company_address = null;
    target.et_register_phone = null;
    target.et_bank_name = null;
    target.et_bank_account = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.et_user_name = null;
    target.et_user_phone = null;
    target.ll_user_address = null;
    target.et_user_address = null;
    target.btn_save = null;
  }
}
