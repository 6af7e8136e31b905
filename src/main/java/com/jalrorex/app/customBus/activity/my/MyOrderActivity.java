/*
 * Hosts three order lists, special, school and company, as fragments in a CustomViewPager whose
 * paging is turned off, so the radio buttons are the only way to switch. onCreate binds views,
 * sets up the header, builds the pager, then reads an optional SkipOrderPage from the "page" extra
 * to open a given tab. The pager must exist before skipPage runs, because skipPage uses the
 * fragment fields and setCurrentItem. Page index 0 is special, 1 school and 2 company, matching
 * the order the fragments are added.
 */
package com.jalrorex.app.customBus.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.fragment.child.order.CompanyOrderFragment;
import com.jalrorex.app.customBus.fragment.child.order.SchoolOrderFragment;
import com.jalrorex.app.customBus.fragment.child.order.SpecialOrderFragment;
import com.jalrorex.app.customBus.presenter.activity.MyOrderPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.MyOrderView;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends PresenterActivity<MyOrderPresenter> implements MyOrderView {

    /**
     * Kept in fields, unlike the company fragment, because skipPage calls initCenterPage on them.
     */
    private SchoolOrderFragment schoolOrderFragment;
    private SpecialOrderFragment specialOrderFragment;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rb_special)
    RadioButton rb_special;
    @BindView(R.id.rb_school)
    RadioButton rb_school;
    @BindView(R.id.rb_company)
    RadioButton rb_company;

    @BindView(R.id.vp_order)
    CustomViewPager vp_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        initView();
        generateFragment();
        skipPage();
    }

    private void initView() {
        initHead();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

    }

    private void generateFragment() {

        List<Fragment> mFragments = new ArrayList<>();
        specialOrderFragment = new SpecialOrderFragment();
        schoolOrderFragment = new SchoolOrderFragment();
        CompanyOrderFragment companyOrderFragment = new CompanyOrderFragment();

        mFragments.add(specialOrderFragment);
        mFragments.add(schoolOrderFragment);
        mFragments.add(companyOrderFragment);

        MyFragmentViewPagerAdapter myFragmentViewPagerAdapter = new MyFragmentViewPagerAdapter(getSupportFragmentManager(),mFragments);
        //预加载界面
        vp_order.setOffscreenPageLimit(2);
        // With paging off, swipes cannot change the page; with the offscreen limit of 2 all three
        // fragments stay in memory once created.
        vp_order.setPagingEnabled(false);
        vp_order.setAdapter(myFragmentViewPagerAdapter);
        vp_order.setCurrentItem(0);
    }

    @OnClick({R.id.rb_special,R.id.rb_school,R.id.rb_company})
    public void onClickTab(View view){
        // The school case goes through showSchoolPage, which also checks rb_school; the other two
        // cases only move the pager.
        switch (view.getId()){
            case R.id.rb_special:
                vp_order.setCurrentItem(0);

                break;
            case R.id.rb_school:
                showSchoolPage();
                break;
            case R.id.rb_company:
                vp_order.setCurrentItem(2);

                break;

        }
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this,this);
    }


    /**
     * 跳转 页面    1: 学生订单
     */
    private void skipPage(){
        // A missing extra leaves the activity on the special tab set in generateFragment.
        SkipOrderPage orderPage = (SkipOrderPage) getIntent().getSerializableExtra("page");
        if (orderPage == null){
            return;
        }
        int flag = orderPage.flag;

        // Flag 1 opens the school tab and calls initCenterPage on it, 2 only opens the school tab,
        // 3 calls initCenterPage on the special fragment without moving the pager; any other value
        // does nothing.
        switch (flag){
            case 1:
                showSchoolPage();
                schoolOrderFragment.initCenterPage();
                break;
            case 2:
                showSchoolPage();
                break;
            case 3:
                specialOrderFragment.initCenterPage();
                break;
        }
    }

    private void showSchoolPage(){
        // Checking the button keeps the radio state in step with the page when the switch comes
        // from code, as in skipPage.
        rb_school.setChecked(true);
        vp_order.setCurrentItem(1);
    }
}
