/*
 * Fills a BuyMonthViewHolder's four row views by id when ButterKnife binds it, casting each view
 * to its field's type. findRequiredView raises an error naming the field if an id is missing, so
 * every layout bound to this holder needs all four ids.
 */
package com.jalrorex.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorex.app.R;

public class BuyMonthAdapter$BuyMonthViewHolder$$ViewBinder<T extends BuyMonthAdapter.BuyMonthViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
        target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
        target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
        view = finder.findRequiredView(source, R.id.tv_up_ticket, "field 'tv_up_ticket'");
        target.tv_up_ticket = finder.castView(view, R.id.tv_up_ticket, "field 'tv_up_ticket'");
        view = finder.findRequiredView(source, R.id.tv_down_ticket, "field 'tv_down_ticket'");
        target.tv_down_ticket = finder.castView(view, R.id.tv_down_ticket, "field 'tv_down_ticket'");
    }

    @Override
    public void unbind(T target) {
        // Clears the references so the holder no longer keeps the row's views.
        target.ll_item = null;
        target.tv_month = null;
        target.tv_up_ticket = null;
        target.tv_down_ticket = null;
    }
}
