/*
 * Validates the feedback form fields from the view, then submits them with the cached login phone
 * through HttpMethods.saveConsult and reports the outcome back to the view. Validation runs in a
 * fixed order and stops at the first empty value, so only one prompt is shown per attempt.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.activity.view.MyTicklingView;
import com.jalrorex.data.bean.advertnew.ConsultResultBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class MyTicklingPresenter extends BasePresenter<MyTicklingView> {

    public MyTicklingPresenter(MyTicklingView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * Nothing is sent unless every form field and the cached phone are non-empty;
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    public void loadMyTickling() {

        if (TextUtils.isEmpty(mvpView.getType())) {
            mvpView.disPlay("请选择类型");
            return;
        }

        if (TextUtils.isEmpty(mvpView.getName())) {
            mvpView.disPlay("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(mvpView.getSex())) {
            mvpView.disPlay("请选择性别");
            return;
        }

        if (TextUtils.isEmpty(mvpView.getPhone())) {
            mvpView.disPlay("请输入联系方式");
            return;
        }

        if (TextUtils.isEmpty(mvpView.getConsultTitle())) {
            mvpView.disPlay("请输入标题");
            return;
        }

        if (TextUtils.isEmpty(mvpView.getContent())) {
            mvpView.disPlay("请输入内容");
            return;
        }

        if(TextUtils.isEmpty(DataSpUtils.getCache(context,"phone"))){
            mvpView.disPlay("请重新登录");
            return;
        }

        // The loading indicator is shown only after all checks pass, so the early returns never
        // leave it visible.
        mvpView.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("type", mvpView.getType());
        map.put("realName", mvpView.getName());
        map.put("sex", mvpView.getSex());
        map.put("phone", mvpView.getPhone());
        // createPhone comes from the local cache, not the form, so the logged-in account is
        // recorded separately from the contact number typed into phone.
        map.put("createPhone", DataSpUtils.getCache(context,"phone"));
        map.put("title", mvpView.getConsultTitle());
        map.put("content", mvpView.getContent());


        HttpMethods.getInstance().saveConsult(map, new Subscriber<ConsultResultBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.disPlay("反馈失败，请稍后重试！");
            }

            @Override
            public void onNext(ConsultResultBean healthDatas) {
                // Success is reported for any emitted result without inspecting the response body;
                // hiding the indicator is left to onCompleted.
                mvpView.loadMyTicklingSuccess();
            }
        });
    }

}
