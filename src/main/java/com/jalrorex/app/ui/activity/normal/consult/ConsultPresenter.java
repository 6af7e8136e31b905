/*
 * Loads the messages for the phone number cached under "phone", keeps them in msgData, and pushes
 * that list back to ConsultView after every change. Tapping an item works like an accordion: only
 * the tapped entry can be open. An unread entry is marked read both on the server and locally.
 */
package com.jalrorex.app.ui.activity.normal.consult;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.data.bean.advertnew.MessageBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ConsultPresenter extends BasePresenter<ConsultView> {
    private List<MessageBean> msgData=new ArrayList<>();
    private boolean isHaveMsg;//是否有信息
    public ConsultPresenter(ConsultView view, Context context) {
        super(view, context);
    }

    public void getMsgList() {
        Map<String, Object> map=new HashMap<>();
        map.put("createPhone",DataSpUtils.getCache(context,"phone"));
        HttpMethods.getInstance().getMsgList(map, new Subscriber<List<MessageBean>>() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                mvpView.disPlay("网络异常");
                e.printStackTrace();
            }

            @Override
            public void onNext(List<MessageBean> messageBeys) {
                // A null or empty response clears the existing list instead of replacing it, so
                // the view still receives a non-null list.
                if (messageBeys!=null&&messageBeys.size()>0){
                    msgData=messageBeys;
                    isHaveMsg=true;

                }else {
                    msgData.clear();

                }
                mvpView.setMsgList(msgData);
            }
        });
    }

    public void onItemClick(int position) {
        // Positions at or past the end of the list are ignored, and the view is not updated.
        if (msgData!=null&&msgData.size()>position){
            for (int i = 0; i <msgData.size() ; i++) {
                if (i!=position){
                    // Example: with three items and item 0 open, tapping item 2 closes 0 and 1 and
                    // opens 2; tapping 2 again closes it, leaving none open.
                    msgData.get(i).setOpen(false);
                }else {
                    msgData.get(position).setOpen(!msgData.get(position).isOpen());
                    if (!msgData.get(position).getIsLook().equals("1")){

                        updateIsLook(msgData.get(position).getId());
                        // The local flag is set right away without waiting for updateIsLook's
                        // response, so a second tap does not resend the request.
                        msgData.get(position).setIsLook("1");
                    }
                }
            }
            mvpView.setMsgList(msgData);
        }
    }


    public void updateIsLook(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The server's reply and any error are ignored.
        HttpMethods.getInstance().updateIsLook(map, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });
    }
}
