/*
 * Connects TopicLineListActivity for ButterKnife: bind finds the no-more-data TextView and the
 * topic list EasyRecyclerView by id and stores them in the target's fields, and unbind nulls both.
 */
package com.jalrorex.app.ui.activity.query;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrorex.app.R;

public class TopicLineListActivity$$ViewBinder<T extends TopicLineListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks the view, the lookup fails and reports this field description.
    view = finder.findRequiredView(source, R.id.tv_no_more_data, "field 'tv_no_more_data'");
    target.tv_no_more_data = finder.castView(view, R.id.tv_no_more_data, "field 'tv_no_more_data'");
    view = finder.findRequiredView(source, R.id.rv_topic_list, "field 'rv_topic_list'");
    target.rv_topic_list = finder.castView(view, R.id.rv_topic_list, "field 'rv_topic_list'");
  }

  @Override public void unbind(T target) {
    target.tv_no_more_data = null;
    target.rv_topic_list = null;
  }
}
