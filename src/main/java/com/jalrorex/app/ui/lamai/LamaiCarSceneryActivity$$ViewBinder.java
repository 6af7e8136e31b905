/*
 * Binds the activity's ll_content and iv_null fields to their layout views by ID, and clears those
 * fields again on unbind.
 */
package com.jalrorex.app.ui.lamai;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalrorex.app.R;

public class LamaiCarSceneryActivity$$ViewBinder<T extends LamaiCarSceneryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, if an ID is absent; castView then assigns the
   * view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.iv_null, "field 'iv_null'");
    target.iv_null = finder.castView(view, R.id.iv_null, "field 'iv_null'");
  }

  /**
   * Releases both view references held by the activity.
   */
  @Override public void unbind(T target) {
    target.ll_content = null;
    target.iv_null = null;
  }
}
