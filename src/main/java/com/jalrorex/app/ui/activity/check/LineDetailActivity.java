/*
 * Shows one bus line's details and lets the user act on it. The line bean comes in the launching
 * Intent and is read in createPresenter, which also builds the presenter that loads server data.
 * The presenter calls back through the LineDetailView methods to cache extra detail fields, fill
 * the route card, show the action button and draw the route and cars on a map view created in
 * onCreate. The main button branches on the bean's route status: "1" opens station choice for
 * buying and "3" signs up for a crowdfunded line. A title-bar popup offers share, collect and,
 * when a QQ group is known, joining it.
 */
package com.jalrorex.app.ui.activity.check;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.line.last.LineDetail;
import com.brimevan.data.bean.ride.CarLocationBean;
import com.brimevan.data.bean.trim.TrimBuyParams;
import com.brimevan.data.bean.trim.TrimLineDetailBean;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.LineDetailPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.LineDetailView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.activity.ride.view.MapBoxView;
import com.jalrorex.app.ui.adapter.PopupAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.bean.LineMapParams;
import com.jalrorex.app.ui.view.ShareDialogUtils;
import com.jalrorex.app.utils.RotateTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineDetailActivity extends PresenterActivity<LineDetailPresenter> implements LineDetailView ,PopupAdapter.OnPopupWindowListener{

    @Bind(R.id.ll_trip_item)
    LinearLayout ll_item;

    @Bind(R.id.tv_rideTime)
    TextView tv_time;

    @Bind(R.id.img_start_end)
    ImageView img_start_end;

    @Bind(R.id.tv_start_point)
    TextView tv_startName;

    @Bind(R.id.tv_end_point)
    TextView tv_endName;

    @Bind(R.id.iv_backTab)
    ImageView iv_backTab;

    @Bind(R.id.tv_tbd_stop_date)
    TextView tv_tbd_stop_date;

    @Bind(R.id.ll_price)
    LinearLayout ll_price;

    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.btn_cancel)
    Button btn_cancel;

    @Bind(R.id.rl_already)
    RelativeLayout rl_already;

    @Bind(R.id.iv_already_attention)
    ImageView iv_already;

    @Bind(R.id.tv_people)
    RotateTextView tv_people;

    @Bind(R.id.ll_map_box)
    LinearLayout ll_map_box;

    @Bind(R.id.btn_click)
    Button btn_click;

    /**
     * Kept from onCreate only so showMapBoxView can pass it to MapBoxView; it is null on a fresh
     * start.
     */
    private Bundle mSavedInstanceState;
    /**
     * Created in onCreate and used by every lifecycle callback below, which forward to it, so it
     * must exist before onResume runs.
     */
    private MapBoxView mapBoxView;

    private ImageButton ib_three; //头部 三个点的图标按钮
    private Tencent mTencent;
    private PopupAdapter mPopupAdapter;
    private PopupWindow mPopupWindow=null; //弹出框
    private IUiListener listener;

    /**
     * Both are copied from the bean in createPresenter; showTbdDiffView treats mIsAbort "0" as
     * sign-up open and "1" as closed.
     */
    private String mCrowdfundingEndTime;
    private String mIsAbort;
    private TrimLineDetailBean mBean=null;
    private int hasBackTrip=-1;
    /**
     * These three are filled by hasReturnUsefulData only when the cached "routetype" is "2";
     * otherwise they stay null.
     */
    private String saleMoney;
    private String saleDesrc;
    /**
     * Collect state string: set from the loaded detail, replaced by the server's answer after a
     * collect toggle, and handed to the popup adapter.
     */
    private String mIsCl;
    private String mClassesId;
    private String mQqgroup;
    private String mPayType;
    private String mQqGroupKey;
    private String mTitle;
    private String backStatus;
    private String downRoteParams;


    /**
     * Reads the bean from the "TrimLineDetailBean" extra and the optional "downRoteParams" string.
     * The bean must be present because its fields are read at once. mTitle, which initView shows,
     * is set only here, so this must run before onCreate reaches initView.
     */
    @Override
    protected LineDetailPresenter createPresenter() {
        Intent intent=getIntent();
        mBean=null;
        mBean= (com.brimevan.data.bean.trim.TrimLineDetailBean) intent.getSerializableExtra("TrimLineDetailBean");
        downRoteParams=intent.getStringExtra("downRoteParams");
        mCrowdfundingEndTime=mBean.crowdfundingEndTime;
        mIsAbort=mBean.isAbort;
        mTitle=mBean.routeNo;
        return new LineDetailPresenter(this,this,mBean, this);
    }

    /**
     * Order matters: the layout must be set before ButterKnife binds the fields, and binding must
     * happen before initView adds the map to ll_map_box.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState=savedInstanceState;
        setContentView(R.layout.activity_line_detail);
        ButterKnife.bind(this);
        initView();
    }


    //-----------------------------------------------------------------------------------
    //---------------------------------------基本ui操作--------------------------------------

    private void initView(){
        showTitle(mTitle);
        showBackButton();//必须先调用标题再调用
        showMapBoxView(); //地图控件显示
    }

    private void showMapBoxView(){
        mapBoxView=new MapBoxView(this,mSavedInstanceState);
        // The map fills ll_map_box in both directions.
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        ll_map_box.addView(mapBoxView,params); //直接把地图控件添加进去
    }


    //-----------------------------------------------------------------------------------
    //---------------------------------------获取服务器数据---------------------------------

    private void initLineDetail(){
        mPresenter.loadLineDetail(); //加载路线详情
    }

    @Override
    public void loadLineDetailFailed(String message) {
        // The main button is re-enabled so a failed load does not leave the user with a disabled
        // action.
        disPlay(message);
        btn_click.setEnabled(true);
    }

    @Override
    public void hasReturnUsefulData(LineDetail lineDetail) {
        // Caches the detail fields the popup, collect and buy actions need later; mPayType and
        // mClassesId stay null until this callback has run.
        mIsCl=lineDetail.isCl;
        mClassesId=lineDetail.classesId;
        mQqgroup=lineDetail.qqgroup;
        mPayType=lineDetail.payType;
        mQqGroupKey=lineDetail.qqgroupKey;
        String routeType= SpUtils.getCache(this, "routetype");
        // doBtnBuy repeats this same "routetype" check; both must agree, or the sale fields it
        // forwards will be null.
        if(!TextUtils.isEmpty(routeType)) {
            if (routeType.equals("2")) { //购票列表返回的数据
                saleMoney=lineDetail.saleMoney;
                saleDesrc=lineDetail.saleDesrc;
                backStatus=lineDetail.backStatus;
            }
        }
    }

    @Override
    public void showThreeRightIcon(){
        ib_three=returnRightImageButton(R.mipmap.icon_three_popup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: a tap while the popup is showing dismisses and drops it, and
                // any other tap builds a fresh popup from the current collect and group fields.
                if(mPopupWindow!=null&&mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                    mPopupWindow=null;
                }else{
                    initPopupWindow();
                }
            }
        });
    }

    private void initPopupWindow(){
        List<String> list=new ArrayList<String>();
        View popView=LayoutInflater.from(this).inflate(R.layout.view_popupwindow,null);
        ListView lv_popup= (ListView) popView.findViewById(R.id.lv_popup);
        list.add(getResources().getString(R.string.pop_share));
        list.add(getResources().getString(R.string.pop_collect));

        // The join-group item is added only when both the group and its key are known, which keeps
        // position 2 in onPopupListener tied to joining.
        if(!TextUtils.isEmpty(mQqgroup)&&!TextUtils.isEmpty(mQqGroupKey)){
            list.add(getResources().getString(R.string.pop_add_group));
        }
        mPopupAdapter=new PopupAdapter(mContext,list,mIsCl,mQqgroup,this);
        lv_popup.setAdapter(mPopupAdapter);
        // Width is fixed at 400 pixels and the height wraps the list. A non-null background lets a
        // focusable PopupWindow close on an outside touch on older Android versions.
        mPopupWindow=new PopupWindow(popView,400, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        // Offsets move it 100 px right and 46 px down from the three-dot button's bottom-left
        // corner.
        mPopupWindow.showAsDropDown(ib_three,100,46);//在titl头部的指定控件底部显示
    }

    @Override
    public void onPopupListener(int position) {  //弹出框选项点击
        // Positions follow the list order built in initPopupWindow: 0 share, 1 collect, 2 join
        // group.
        switch (position){
            case 0:
                isShareLine();//右上角弹出的框的分享选项
                break;
            case 1:
                isCollectLine(); //右上角弹出的框的收藏选项
                break;
            case 2:
                isAddQqGroup(mQqGroupKey);
                break;
            default:
                break;
        }
    }

    private void isShareLine(){
        ShareDialogUtils shareDialogUtils=new ShareDialogUtils();
        // The QQ choice calls shareTimeLine and the WeChat choice calls shareWxCommunication on
        // the presenter, which does the sharing.
        shareDialogUtils.isShareLineDialog(mContext, new ShareDialogUtils.onClickListener() {
            @Override
            public void onClickQQ() {
                mPresenter.shareTimeLine();  //qq 朋友分享
            }
            @Override
            public void onClickWeiXin() {
                mPresenter.shareWxCommunication();
            }
        });
    }

    private void isCollectLine(){
        // Collecting requires a login; without one, the user is sent to LoginActivity and nothing
        // is requested.
        if(SpUtils.isLogin(this)){
            mPresenter.loadLineCollect(mClassesId);  //收藏路线
        }else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void loadLineCollectSuccess(BaseBean baseBean) {
        // The response's detail holds the new collect state as a string. It replaces mIsCl, flips
        // the popup icon and closes the popup. A broadcast with action com.wuxi.collect and
        // refreshCollect=true lets any registered receiver refresh.
        mIsCl=(String) baseBean.detail;
        mPopupAdapter.changeCollectImage(mIsCl);
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
            mPopupWindow=null;
        }
        Intent intent = new Intent();
        intent.setAction("com.wuxi.collect");
        intent.putExtra("refreshCollect", true);
        sendBroadcast(intent);
        DebugLog.e("发送收藏/取消收藏广播-------");
    }

    private void isAddQqGroup(String key){
        // The Tencent instance is created on first use and reused afterwards. joinQQGroup
        // returning false is reported with a toast asking the user to check that QQ is installed.
        if(mTencent==null){//第一个参数为申请的appid
            mTencent=Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
        }
        if(!mTencent.joinQQGroup(this,key)){
            ToastHelper.showToast("请检查是否有安装QQ软件", mContext);
        }
    }


    //-----------------------------------------------------------------------------------
    //---------------------------------------动态显示基本数据---------------------------------
    @Override
    public void showBasicLineInfo(String routeStatus) { //处理数据
        // The time, stations and back icon are always set. The routeStatus argument only decides
        // whether the middle views are reset; the branch follows the bean's own route status, and
        // "2", "4" and any other value leave them hidden.
        String startTime=String.valueOf(mBean.getStartTime());
        tv_time.setText(timeStr(startTime));
        tv_startName.setText(mBean.getOnStationName());
        tv_endName.setText(mBean.getOffStationName());
        showImgBack();  //按钮 返回的图标
        if(!TextUtils.isEmpty(routeStatus)){ //隐藏中间基本信息的所有图标
            hideLineInfoAllView();
            switch (mBean.getRouteStatus()){
                case "1":{
                    showBuyView();
                    break;
                }
                case "2":break;
                case "3":{//众筹车
                    showTbdDiffView();//分别处理 众筹车已报名 和 众筹报名
                    break;
                }
                case "4":break;
                default:break;
            }
        }
    }

    //--------------------------------------隐藏所有布局--------------------------
    private void hideLineInfoAllView(){
        // Resets the card to a blank state so each status view can switch on only what it needs;
        // tv_tbd_stop_date and the button text are not touched here.
        img_start_end.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        rl_already.setVisibility(View.GONE);
    }

    //-----------------------------------------显示购票布局---------------------------------------
    private void showBuyView(){
        // Buy view: hides the sign-up deadline, shows the bean's sale price and labels the button
        // for buying.
        tv_tbd_stop_date.setVisibility(View.GONE);
        img_start_end.setVisibility(View.VISIBLE);
        tv_price.setText(mBean.getSalePrice());
        ll_price.setVisibility(View.VISIBLE);
        btn_click.setText("购票");
    }

    // ------------------------------------------ 众筹车 分为已报名 未报名--------------
    private String timeStr(String startTime){ //将时间 930 格式改变为 09 ：30
        // Turns an hhmm value held as a string into hh:mm. "930" has three characters and becomes
        // "09:30", and "1415" becomes "14:15". Any other length, such as "5" or "00930", returns
        // an empty string.
        String tvStr="";
        String s=startTime.toString().trim();
        if(s.length()==3){
            String s1=s.substring(0,1);
            String s2=s.substring(1);
            tvStr="0"+s1+":"+s2;
        }else if(s.length()==4){
            String s1=s.substring(0,2);
            String s2=s.substring(2);
            tvStr=s1+":"+s2;
        }
        return tvStr;
    }

    private void showTbdDiffView(){  //众筹 点击状态 不可点  报名截至日期
        // The deadline line appears only when an end time was given.
        if(!TextUtils.isEmpty(mCrowdfundingEndTime)){
            tv_tbd_stop_date.setText("报名截止:  "+mCrowdfundingEndTime);
            tv_tbd_stop_date.setVisibility(View.VISIBLE);
        }

        // There are four cases from mIsAbort and isCrowd. Open and not joined shows a red count
        // with an enabled sign-up button. Open and joined, and closed either way, disable and
        // darken the button. The count reads current/goal with a missing goal shown as 0, so count
        // 12 with no goal ends in "12/0". If either flag is empty or another value, the count text
        // is left unchanged.
        if(!TextUtils.isEmpty(mIsAbort)){
            if(mIsAbort.equals("0")){
                 if(!TextUtils.isEmpty(mBean.getIsCrowd())){
                    String isCrowd=mBean.getIsCrowd();
                    if(isCrowd.equals("0")){
                        String peopleText;
                        if(!TextUtils.isEmpty(mBean.crowdGoalCount)){
                            peopleText="众筹"+mBean.getCount()+"/"+mBean.crowdGoalCount;
                        }else{
                            peopleText="众筹"+mBean.getCount()+"/0";
                        }
                        tv_people.setText(peopleText);
                        tv_people.setTextColor(mContext.getResources().getColor(R.color.deep_red));
                        iv_already.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_people_funding));
                        btn_click.setText("报名");
                        btn_click.setEnabled(true);
                        btn_click.setTextColor(mContext.getResources().getColor(R.color.white));
                    }else if(isCrowd.equals("1")){
                        String peopleText;
                        if(!TextUtils.isEmpty(mBean.crowdGoalCount)){
                            peopleText="已报名"+mBean.getCount()+"/"+mBean.crowdGoalCount;
                        }else{
                            peopleText="已报名"+mBean.getCount()+"/0";
                        }

                        tv_people.setText(peopleText);
                        tv_people.setTextColor(mContext.getResources().getColor(R.color.green_bg1));
                        iv_already.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_already_attention));
                        btn_click.setText("已报名");
                        btn_click.setEnabled(false);
                        btn_click.setTextColor(mContext.getResources().getColor(R.color.font_black));
                    }
                }
            }else if(mIsAbort.equals("1")){
                if(!TextUtils.isEmpty(mBean.getIsCrowd())){
                    String isCrowd=mBean.getIsCrowd();
                    if(isCrowd.equals("0")){
                        String peopleText;
                        if(!TextUtils.isEmpty(mBean.crowdGoalCount)){
                            peopleText="已截止"+mBean.getCount()+"/"+mBean.crowdGoalCount;
                        }else{
                            peopleText="已截止"+mBean.getCount()+"/0";
                        }
                        tv_people.setText(peopleText);
                        btn_click.setText("已截止");
                        btn_click.setEnabled(false);
                        btn_click.setTextColor(mContext.getResources().getColor(R.color.font_black));
                    }else if(isCrowd.equals("1")){
                        String peopleText;
                        if(!TextUtils.isEmpty(mBean.crowdGoalCount)){
                            peopleText="已报名"+mBean.getCount()+"/"+mBean.crowdGoalCount;
                        }else{
                            peopleText="已报名"+mBean.getCount()+"/0";
                        }
                        tv_people.setText(peopleText);
                        btn_click.setText("已报名");
                        btn_click.setEnabled(false);
                        btn_click.setTextColor(mContext.getResources().getColor(R.color.font_black));
                    }
                }
                // Both closed cases share the gray text and stop icon, set after the inner branch.
                tv_people.setTextColor(mContext.getResources().getColor(R.color.gray7));
                iv_already.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_stop_attention));
            }

        }
        // Applied in every case, so the badge and route icon are shown even when no branch above
        // set the count text.
        tv_people.setTextSize(8);
        tv_people.setDegrees(344);
        img_start_end.setVisibility(View.VISIBLE);
        rl_already.setVisibility(View.VISIBLE);
    }

    /**
     * Not-joined badge showing the bare count without a goal and rotated by 350; the button's
     * enabled state is not changed.
     */
    private void showNoAlreadyTbdView(){
        tv_people.setTextColor(mContext.getResources().getColor(R.color.deep_red));
        tv_people.setText("众筹" + mBean.getCount());
        iv_already.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_people_funding));
        btn_click.setText("报名");
        tv_people.setTextSize(8);
        tv_people.setDegrees(350);
        img_start_end.setVisibility(View.VISIBLE);
        rl_already.setVisibility(View.VISIBLE);
    }

    private void showAlreadyTbdView(){
        tv_people.setTextColor(mContext.getResources().getColor(R.color.green_bg1));
        // The count is parsed with Integer.valueOf, so it must be numeric or this throws
        // NumberFormatException.
        tv_people.setText("已报名" + Integer.valueOf(mBean.getCount()));
        iv_already.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_already_attention));
        btn_click.setText("已报名");
        btn_click.setEnabled(false);
        btn_click.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv_people.setTextSize(8);
        tv_people.setDegrees(344);
        img_start_end.setVisibility(View.VISIBLE);
        rl_already.setVisibility(View.VISIBLE);
    }



    //-----------------------------------------------------------------------------------
    //---------------------------------------按钮动态显示---------------------------------
    @Override
    public void showButton() {
        // Only reveals the button; its text and enabled state come from the status views.
        btn_click.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_click)
    public void onClick(View view){
        // Reached through the binder's debounced listener; btn_click is the only id handled.
        switch (view.getId()){
            case R.id.btn_click:{
                doBtnWhichStatus(); //按钮的点击状态
                break;
            }
        }
    }

    private void doBtnWhichStatus(){
        // Uses the same status codes as showBasicLineInfo: "1" buys, "3" signs up and the others
        // do nothing.
        if(!TextUtils.isEmpty(mBean.getRouteStatus())){
            switch (mBean.getRouteStatus()){
                case "1":{
                    doBtnBuy();
                    break;
                }
                case "2":break;
                case "3":{
                    doBtnTbdApply(); //众筹车报名逻辑处理
                    break;
                }
                case "4":break;
                default:break;
            }
        }
    }

    private void doBtnBuy(){
        // Requires a login; without one, the user goes to LoginActivity. Passes the trimmed
        // params, the back-trip string and the presenter's on and off station lists, which are
        // cast to Serializable for the Intent. Sale fields are added only under the same
        // "routetype" "2" check as hasReturnUsefulData.
        if(SpUtils.isLogin(mContext)){
            TrimBuyParams params=trimChooseStationParams();
            Intent intent=new Intent();
            intent.setClass(this, ChooseStationActivity.class);
            intent.putExtra("params",params);
            intent.putExtra("downRoteParams",downRoteParams);
            intent.putExtra("onPoints", (Serializable) mPresenter.getOnPoints());
            intent.putExtra("offPoints", (Serializable) mPresenter.getOffPoints());
            String routeType= SpUtils.getCache(this, "routetype");
            if(!TextUtils.isEmpty(routeType)) {
                if (routeType.equals("2")) { //购票列表返回的数据
                    intent.putExtra("saleMoney", saleMoney);
                    intent.putExtra("saleDesrc", saleDesrc);
                    intent.putExtra("backStatus", backStatus);
                }
            }
            startActivity(intent);
        }else{
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    private TrimBuyParams trimChooseStationParams(){
        // Copies the bean fields ChooseStationActivity needs, turning numeric times into strings
        // with String.valueOf. payType comes from the loaded detail, so it is null if
        // hasReturnUsefulData has not run yet.
        TrimBuyParams params=new TrimBuyParams();
        params.classesId=mBean.classesId;
        params.routeId=mBean.routeId;
        params.routeNo=mBean.routeNo;
        params.routeMileage=mBean.routeMileage;
        params.needTime=String.valueOf(mBean.needTime);
        params.onStationId=mBean.onStationId;
        params.onStationName=mBean.onStationName;
        params.offStationId=mBean.offStationId;
        params.offStationName=mBean.offStationName;
        params.vehTime=String.valueOf(mBean.vehTime);
        params.startTime=String.valueOf(mBean.startTime);
        params.endTime=String.valueOf(mBean.endTime);
        params.routeStatus=mBean.routeStatus;
        params.count=mBean.count;
        params.isCrowd=mBean.isCrowd;
        params.salePrice=mBean.salePrice;
        params.payType=mPayType;
        DebugLog.e("params.onStationName:"+params.onStationName+"----");
        return params;
    }

    private void doBtnTbdApply(){ //执行报名操作
        // Only the not-joined case ("0") sends a request. The button is disabled first so a second
        // tap cannot send a duplicate sign-up while it runs.
        if(SpUtils.isLogin(mContext)){
            String isCrowd=mBean.getIsCrowd();
            if(!TextUtils.isEmpty(isCrowd)){
                if(isCrowd.equals("0")){   //已经报名和未报名情况--未报名
                    btn_click.setEnabled(false);  //报名按钮灰色不可点
                    mPresenter.loadTbdApply(mBean.getClassesId(),mBean.getRouteId());
                }
            }
        }else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    public void loadTbdApplySuccess(BaseBean baseBean) {
        // Shows the server message and switches to the joined view, then overwrites its count with
        // one more than the bean's count: count "5" with goal "20" gives "已报名6/20". The bean's own
        // count is not changed. A broadcast with action com.wuxi.baoMing and baoMingSuccess=true
        // follows.
        disPlay(""+baseBean.detail);
        showAlreadyTbdView();
        int num=Integer.valueOf(mBean.getCount());
        String goalCount=mBean.crowdGoalCount;
        if(TextUtils.isEmpty(goalCount)){
           goalCount="0";
        }
        tv_people.setText("已报名" + (num+1)+"/"+goalCount);


        //发送报名成功的广播
        Intent baoMingIntent = new Intent();
        baoMingIntent.setAction("com.wuxi.baoMing");
        baoMingIntent.putExtra("baoMingSuccess", true);
        sendBroadcast(baoMingIntent);
        DebugLog.e("发送成功报名广播-------");

    }

    @Override
    public void loadTbdApplyFailed(String message) {

    }


    @Override
    public void mapZoom(LatLngBounds latLngBounds) {
        // The presenter's map callbacks are passed straight to MapBoxView.
        mapBoxView.changeMapZoom(latLngBounds);
    }

    @Override
    public void drawLineMap(LineMapParams lineMapParams) {
        mapBoxView.drawingLineAtMap(lineMapParams);
    }

    @Override
    public void drawCarListAtMap(List<CarLocationBean> mCarList) {
        mapBoxView.drawingCarLineAndLineAtMap(mCarList);
    }

    private void showImgBack(){
        // The back-trip icon is shown only when the Intent carried downRoteParams.
        if(!TextUtils.isEmpty(downRoteParams)){
            iv_backTab.setVisibility(View.VISIBLE);
        }else{
            iv_backTab.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, for example after returning from login or
        // buying, and the map view resumes with the activity.
        initLineDetail();
        mapBoxView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapBoxView.onPause();
        // Presenter subscriptions are dropped on pause; the next onResume starts a fresh load.
        mPresenter.unsubscribe();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapBoxView writes its own state into the same bundle, which onCreate later passes back
        // to a new MapBoxView.
        mapBoxView.OnSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapBoxView.onDestroy();
        // Clears the cached "downRoute_params" value so it does not outlive this screen.
        SpUtils.setCache(this, "downRoute_params", null);
        mPresenter.unsubscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also drops presenter subscriptions, as onPause and onDestroy do.
        mPresenter.unsubscribe();
    }


}
