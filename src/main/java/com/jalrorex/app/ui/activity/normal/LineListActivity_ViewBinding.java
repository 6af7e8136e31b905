/*
 * Looks up the views of a LineListActivity layout by id and stores them in the activity's fields.
 * It also makes the back image view call onViewClicked when tapped. unbind reverses all of this
 * and may run only once per binding.
 */
package com.jalrorex.app.ui.activity.normal;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class LineListActivity_ViewBinding implements Unbinder {
  private LineListActivity target;

  /**
   * Kept so that unbind can detach the click listener later.
   */
  private View backImageview;

  @UiThread
  public LineListActivity_ViewBinding(LineListActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // searched from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineListActivity_ViewBinding(final LineListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.relProgress = Utils.findRequiredViewAsType(source, R.id.rel_progress, "field 'relProgress'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EasyRecyclerView.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onViewClicked'");
    backImageview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineListActivity target = this.target;
    // The first call clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.progressBar = null;
    target.tvNull = null;
    target.relProgress = null;
    target.mRv = null;
    target.titleTextview = null;

    // The anonymous listener holds the activity, so removing it drops that reference.
    backImageview.setOnClickListener(null);
    backImageview = null;
  }
}
