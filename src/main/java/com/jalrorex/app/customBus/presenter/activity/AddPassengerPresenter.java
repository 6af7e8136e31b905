/*
 * Keeps the saved passenger list in shared preferences as one string and sends it to the view as
 * PassengerBean objects. Entries are joined by ";", and each entry holds id, name and card joined
 * by ","; reading and deleting both rely on that layout. deletePassenger rewrites the stored
 * string and then calls initPassengerData, which reads it back and passes the parsed list to
 * AddPassengerView.initPassenger, so the view is refreshed after each delete.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.jalrorex.app.customBus.presenter.activity.view.AddPassengerView;
import com.jalrorex.app.entity.PassengerBean;

import java.util.ArrayList;
import java.util.List;

public class AddPassengerPresenter extends BasePresenter<AddPassengerView> {

    /**
     * Preference key for the stored passenger string, used by both the read path and the delete
     * path.
     */
    public static final String PASSENGER_CHOICE_LIST = "passenger_choice_list";

    public AddPassengerPresenter(AddPassengerView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

    /**
     * 从本地sp获取乘客信息
     */
    private List<PassengerBean> obtainPassengerFromSp(){
        List<PassengerBean> passengerBeans = new ArrayList<>();
        String cache = SpUtils.getCache(mContext, PASSENGER_CHOICE_LIST);
        DebugLog.w("PASSENGER_CHOICE_LIST"+cache);
        // An empty or missing cache gives an empty list, never null.
        if (TextUtils.isEmpty(cache)){
           return passengerBeans;
        }
        try {
            // Example: "1,a,x;2,b,y" splits into two entries and gives two beans; split drops
            // trailing empty pieces, so a final ";" adds no entry.
            String[] split = cache.split(";");
            for (int i = 0; i < split.length; i++) {
                String[] split1 = split[i].split(",");
                // An entry with fewer than three fields throws here; the catch keeps the beans
                // parsed before it and drops it and every later entry.
                String id = split1[0];
                String name = split1[1];
                String card = split1[2];
                PassengerBean passengerBean = new PassengerBean(id,name,card);
                passengerBeans.add(passengerBean);
            }
        } catch (Exception e) {
            DebugLog.w(e.getMessage());
        }
        return passengerBeans;
    }


    /**
     * 删除乘客
     */
    public void deletePassenger(PassengerBean passengerBean){
        String passengerStr = "";
        String cache = SpUtils.getCache(mContext, PASSENGER_CHOICE_LIST);
        if (passengerBean!=null){
            // The match key is built in the same id,name,card order the entries are stored in,
            // because removal compares whole entries as strings.
            passengerStr = passengerBean.getId() + "," + passengerBean.getName() + "," + passengerBean.getCard();
        }

        String result ="";
        if (!TextUtils.isEmpty(cache)){
            String[] split = cache.split(";");
            for (int i = 0; i < split.length; i++) {
                // Every entry equal to the key is dropped, duplicates included, and each kept
                // entry is re-joined with a trailing ";". If passengerBean is null the key stays
                // empty, no entry is kept, and the empty result overwrites the stored list.
                if (!TextUtils.isEmpty(passengerStr)){
                    if (!split[i].equals(passengerStr)){
                        result += split[i]+";";
                    }
                }
            }
        }

        SpUtils.setCache(mContext,PASSENGER_CHOICE_LIST,result);
        initPassengerData();
    }

    public void initPassengerData() {
        List<PassengerBean> passengerBeans = obtainPassengerFromSp();
        mvpView.initPassenger(passengerBeans);
    }
}
