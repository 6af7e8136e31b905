/*
 * Shows the passengers handed over in the starting intent, lets the user pick or delete them, and
 * sends the picked list back by broadcast on confirm or back. The list view's adapter shares
 * mPassengerList and reports selections through a callback that rebuilds mReturnPassengerList.
 * Deleting a passenger also drops its entry from the cached "passenger_choice_list" string, stored
 * as "id,name,card" entries joined by ";". While the screen is alive, a receiver that is
 * registered in onCreate and unregistered in onDestroy lets another screen replace the shown list.
 */
package com.jalrorex.app.ui.school;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.school.PassengerBean;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.school_presenter.AddPassengerPresenter;
import com.jalrorex.app.presenter.school_presenter.view.AddPassengerView;
import com.jalrorex.app.ui.adapter.AddPassengerListAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddPassengerActivity extends PresenterActivity<AddPassengerPresenter> implements AddPassengerView {

    /**
     * Only broadcasts with this action, GetPassengers set to true and type 1 change the list; any
     * other type is ignored.
     */
    public static final String GET_PASSENGERS_ACTION = "com.wuxi.passengersList";
    @Bind(R.id.lv_order_refund) ListView lv_order_refund;
    @Bind(R.id.btn_confirm) Button btn_confirm;

    private AddPassengerListAdapter mAdapter;
    /**
     * The adapter holds this same instance, so every change is made in place and then shown with
     * notifyDataSetChanged.
     */
    private List<PassengerBean> mPassengerList = new ArrayList<PassengerBean>(); //乘车人
    /**
     * This is rebuilt from the adapter's selection callback and is sent unchanged by both the
     * confirm path and the back path.
     */
    private List<PassengerBean> mReturnPassengerList = new ArrayList<PassengerBean>(); //确认时随广播返回的乘客列表

    private String upRouteId; //上行班车路线ID
    private String downRouteId; //下行班车路线ID
    private String upRouteNo; //上行班车路线编号
    private String downRouteNo; //下行班车路线编号

    private PassengersReceiver passengerReceiver;

    @Override
    protected AddPassengerPresenter createPresenter() {
        return new AddPassengerPresenter(this,this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        ButterKnife.bind(this);

        // The extras must be read first, because initView's add button forwards the route fields
        // and initData builds the adapter from the passenger list.
        getExtraData();
        initView();
        initData();
        initRegisterReceiver();
    }

    private void getExtraData(){
        Intent intent = getIntent();
        // This is an unchecked cast, and it is null when the extra is absent.
        mPassengerList = (List<PassengerBean>) intent.getSerializableExtra("passengerList");
        upRouteId = intent.getStringExtra("upRouteId");
        downRouteId = intent.getStringExtra("downRouteId");
        upRouteNo = intent.getStringExtra("upRouteNo");
        downRouteNo = intent.getStringExtra("downRouteNo");
    }

    private void initView() {
        showTitle("乘客信息");
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar back button reports type 2, the same as the hardware back key.
                doClickConfirmBtn(2);
            }
        });

        showRightImageButton(R.mipmap.add_passenger_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加乘客
                Intent intent = new Intent(AddPassengerActivity.this,PassengerProtectActivity.class);
                intent.putExtra("upRouteId",upRouteId);
                intent.putExtra("downRouteId",downRouteId);
                intent.putExtra("upRouteNo",upRouteNo);
                intent.putExtra("downRouteNo",downRouteNo);
                intent.putExtra("openType","two");
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // With no passenger list extra, no adapter is created and the list view stays empty.
        if (mPassengerList != null) {
            mAdapter = new AddPassengerListAdapter(this, "addPassenger", mPassengerList, new AddPassengerListAdapter.OnChangePassengersListener() {
                @Override
                public void refreshPassengerList(List<PassengerBean> choiceList) {
                    //用选中的乘客替换返回列表
                    if(mReturnPassengerList!= null && mReturnPassengerList.size() > 0 ){
                        // Clearing before addAll makes the return list mirror the latest selection
                        // instead of piling up older picks.
                        mReturnPassengerList.clear();
                    }
                    mReturnPassengerList.addAll(choiceList);

                    DebugLog.e("mReturnPassengerList:"+mReturnPassengerList.size()+"----");
                }

                @Override
                public void deleteAddFinishPassenger(int position) { //删除指定位置的乘客
                    // The bean is looked up before its row is removed, so removeOnePassenger can
                    // still strip it from the cache and the return list.
                    if(mPassengerList != null && mPassengerList.size() > 0 ){
                        removeOnePassenger(mPassengerList.get(position));
                        mPassengerList.remove(position);
                        DebugLog.e("乘客列表，删除对象position:"+position+"----");
                    }
                    if( mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
            lv_order_refund.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                doClickConfirmBtn(1);
                break;
        }
    }

    /**
     * Type 1 comes from the confirm button and type 2 from back. The same mReturnPassengerList is
     * sent either way, and the screen closes right after sending.
     */
    private void doClickConfirmBtn(int type){
        Intent intent = new Intent();
        intent.setAction("com.wuxi.passengers");
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("AddPassengers",true);
        intent.putExtra("passengerList", (Serializable) mReturnPassengerList); //最终返回乘客信息
        intent.putExtra("type",type);
        sendBroadcast(intent);
        finish();
    }

    //从sp缓存中删除选择操作的乘客
    private  void removeOnePassenger(PassengerBean bean){
        // The key is built in the same "id,name,card" form as the cache entries. If bean is null,
        // people stays empty, no entry is kept, and the cache is written as an empty string.
        String people="";
        String strs = "";
        String passengers = SpUtils.getCache(AddPassengerActivity.this,"passenger_choice_list");
        if(bean!= null){
            people = bean.id+","+bean.name+","+bean.card;
        }

        if(!TextUtils.isEmpty(passengers)){
            // Example: the cache "1,A,X;2,B,Y;" with bean 1/A/X gives strs "2,B,Y;". The trailing
            // empty piece is dropped by String.split.
            String  [] peoples = passengers.split(";");
            for(int i= 0; i< peoples.length;i++){

                if(!TextUtils.isEmpty(people)){
                    if(!peoples[i].equals(people)){
                        strs+=peoples[i]+";";
                    }
                }
            }
        }
        SpUtils.setCache(AddPassengerActivity.this,"passenger_choice_list",strs);

        //从返回列表中移除同一id的乘客
        if(mReturnPassengerList!= null && mReturnPassengerList.size() > 0 ){
            // Passengers are matched by trimmed id, not by the full cache key, and each p.id is
            // trimmed in place as it is checked.
            for(int i = 0; i< mReturnPassengerList.size(); i++){
                PassengerBean p = mReturnPassengerList.get(i);
                if(bean!= null){
                    String id = bean.id.toString().trim();
                    if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(p.id)){
                        p.id = p.id.toString().trim();
                        if(id.equals(p.id)){
                            mReturnPassengerList.remove(i);
                        }
                    }
                }

            }
        }

        // The cache is read back here only to log each remaining entry's three fields.
        String text = SpUtils.getCache(AddPassengerActivity.this,"passenger_choice_list");
        if(!TextUtils.isEmpty(text)){
            String [] temp = text.split(";");
            for(int i = 0; i< temp.length; i++){
                String [] t = temp[i].split(",");
                DebugLog.e("i:"+String.valueOf(i)+"_id:"+t[0]+"_name:"+t[1]+"_card:"+t[2]+"----------------");
            }
        }


    }

    private void initRegisterReceiver() {
        passengerReceiver = new PassengersReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GET_PASSENGERS_ACTION);
        // From API 33 on, the receiver is registered as not exported, so broadcasts from other
        // apps cannot reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(passengerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(passengerReceiver, filter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key also broadcasts type 2 and finishes. The call then still falls through
            // to super.
            case KeyEvent.KEYCODE_BACK://返回键
               doClickConfirmBtn(2);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the receiver was created.
        if (passengerReceiver != null) {
            unregisterReceiver(passengerReceiver);
        }
    }



    private class PassengersReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (GET_PASSENGERS_ACTION.equals(intent.getAction())) {
                boolean isGet = intent.getBooleanExtra("GetPassengers", false);
                if (isGet) {
                    int type = intent.getIntExtra("type",-1);
                    // Type 1 refills the existing list instance so the adapter's data changes
                    // along with it.
                    if(type ==1){ //用广播中的列表替换乘客列表
                        if(mPassengerList!= null && mPassengerList.size() > 0){
                            mPassengerList.clear();
                        }
                        List<PassengerBean> list = new ArrayList<PassengerBean>();
                        // The extra replaces the empty list built on the line before, and all its
                        // items are appended to mPassengerList.
                        list = (List<PassengerBean>) intent.getSerializableExtra("passengerList");
                        mPassengerList.addAll(list);

                        DebugLog.e("乘车列表：mPassengerList.size:"+mPassengerList.size()+"------");
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }
        }
    }

}
