/*
 * Shows the user's two saved addresses, home then company, and lets each be replaced by picking a
 * place in MyAddressSearchActivity. The row position becomes a request code that is also sent as
 * the "type" extra. onActivityResult uses that code to choose row 0 or row 1, renames the row in
 * place and writes the name, a "longitude,latitude" string and adName to the DataSpUtils cache
 * under keys that match the row. initAddressLv reads the name keys back on the next launch.
 */
package com.jalrorex.app.customBus.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.BaseHeadActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.listview.MyAddressAdapter;
import com.jalrorex.data.bean.my.AddressBean;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的常用地址
 */
public class MyAddressActivity extends BaseHeadActivity {

    public final static String TAG = "MyAddressActivity";

    /**
     * Both codes serve as the search screen's "type" extra and as startActivityForResult request
     * codes. onActivityResult tells the two rows apart only by these values, so they must stay
     * distinct.
     */
    public final static int MY_COMMON_HOME_ADDRESS = 0x93; // 我的家庭地址
    public final static int MY_COMMON_COMPANY_ADDRESS = 0x102; // 我家公司地址

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.lv)
    ListView mLv;
    private MyAddressAdapter mAdapter;

    /**
     * Builds the list in a fixed order, index 0 for home and index 1 for company.
     * openAddressSearch and onActivityResult depend on these indices. A null or empty cached name
     * shows a prompt text instead, because TextUtils.isEmpty covers both cases.
     */
    private void initAddressLv() {
        String my_common_home_address = DataSpUtils.getCache(this, "my_common_home_address");
        String my_common_company_address = DataSpUtils.getCache(this, "my_common_company_address");
        List<AddressBean> mDate = new ArrayList<>();
        AddressBean addressBean1 = new AddressBean();
        if (TextUtils.isEmpty(my_common_home_address)) {
            addressBean1.addressName = "设置家庭地址";
        } else {
            addressBean1.addressName = my_common_home_address;
        }
        AddressBean addressBean2 = new AddressBean();
        if (TextUtils.isEmpty(my_common_company_address)) {
            addressBean2.addressName = "设置公司地址";
        } else {
            addressBean2.addressName = my_common_company_address;
        }
        mDate.add(addressBean1);
        mDate.add(addressBean2);
        // The adapter reports only the tapped row's position, which openAddressSearch turns into a
        // request code.
        mAdapter = new MyAddressAdapter(this, mDate, new MyAddressAdapter.OnClickItemListener() {
            @Override
            public void onClick(int position) {
                openAddressSearch(position);
            }
        });
        mLv.setAdapter(mAdapter);
    }

    private void initView() {
        f();
        showMyTitle("常用地址");
        showMyBackButton();
        initAddressLv();
    }

    /**
     * Position 0 maps to the home code and position 1 to the company code. Any other position
     * leaves 0, which matches neither branch in onActivityResult, so that result is ignored.
     */
    private void openAddressSearch(int position) {
        Intent intent = new Intent(this, MyAddressSearchActivity.class);
        int address = 0;
        if (position == 0) {
            address = MY_COMMON_HOME_ADDRESS;
        } else if (position == 1) {
            address = MY_COMMON_COMPANY_ADDRESS;
        }
        intent.putExtra("type", address);
        startActivityForResult(intent, address);
    }

    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Hides the tab frame so that only the plain title text shows in the header.
     */
    private void showMyTitle(String title) {
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    /**
     * resultCode is not checked, so any returned Intent is handled. A missing latitude or
     * longitude defaults to 0, and an empty "place" leaves both the row and the cache unchanged.
     * notifyDataSetChanged still runs in that case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) return;
        String name = data.getStringExtra("place");
        Double latitude = data.getDoubleExtra("latitude", 0d);
        Double longitude = data.getDoubleExtra("longitude", 0d);
        String adName = data.getStringExtra("adName");
        // Longitude comes first. For example, longitude 120.3 and latitude 31.5 give "120.3,31.5",
        // and missing extras give "0.0,0.0".
        String lngLat = longitude + "," + latitude;
        if (null != mAdapter && mAdapter.getCount() > 0) {
            // 回复家庭地址
            if (requestCode == MY_COMMON_HOME_ADDRESS) {
                AddressBean addressBean1 = mAdapter.getItem(0);
                if (!TextUtils.isEmpty(name)) {
                    addressBean1.addressName = name;
                    DataSpUtils.setCache(this, "my_common_home_address", name);
                    DataSpUtils.setCache(this, "my_common_home_lngLat", lngLat);
                    DataSpUtils.setCache(this, "my_common_home_adName", adName);
                }
            }
            // 回复公司地址
            if (requestCode == MY_COMMON_COMPANY_ADDRESS) {
                AddressBean addressBean2 = mAdapter.getItem(1);
                if (!TextUtils.isEmpty(name)) {
                    addressBean2.addressName = name;
                    DataSpUtils.setCache(this, "my_common_company_address", name);
                    DataSpUtils.setCache(this, "my_common_company_lngLat", lngLat);
                    DataSpUtils.setCache(this, "my_common_company_adName", adName);
                }
            }
            // The AddressBean was changed in place, so the list must be told to redraw that row.
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // because the helpers dereference the bound views.
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        initView();
    }
}
