/*
 * Feedback screen where the user picks one of six categories, types a comment and submits both
 * through the presenter. The user can also build a sortable grid of photos. Tapping a category
 * restyles all six buttons and records the choice in mType, which doSubmitTickling then sends. The
 * presenter reports back through loadMyFeedBackSuccess, which either returns to the main screen or
 * shows an error. Picking photos first needs storage and camera permissions through
 * EasyPermissions; picker and preview results come back through onActivityResult and update the
 * grid.
 */
package com.jalrorex.app.ui.activity.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.FeedbackBean;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.MyTicklingPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.MyTicklingView;
import com.jalrorex.app.ui.CustomBusActivity;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.util.EmojiFilterUtil;
import com.jalrorex.app.utils.ExceptionUploadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 反馈界面
 */
public class MyTicklingActivity extends PresenterActivity<MyTicklingPresenter> implements MyTicklingView,
        View.OnClickListener, EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    /**
     * Tag passed with every exception caught in onClick when it is reported through
     * ExceptionUploadUtils.
     */
    private static final String TAG = "MyTicklingActivity";

    // 灰色边框按钮
    private LinearLayout ll_tickling1;
    private LinearLayout ll_tickling2;
    private LinearLayout ll_tickling3;
    private LinearLayout ll_tickling4;
    private LinearLayout ll_tickling5;
    private LinearLayout ll_tickling6;
    // 按钮文字
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    // 提交反馈
    private Button btn_tickling_submit;
    // 输入框
    private EditText et_tickling;
    // 是否允许拍照
    private CheckBox cb_take_photo;
    // 图片编辑
    private BGASortableNinePhotoLayout mPhotosSnpl;
    // 请求码
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Shares the value 1 with REQUEST_CODE_CHOOSE_PHOTO without clashing, because one is matched
     * in the permission callbacks and the other in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * Selected category, 1 to 6; it stays at the int default 0 until a category is tapped, so a
     * submit before any tap sends type 0.
     */
    private int mType;


    @Override
    protected MyTicklingPresenter createPresenter() {
        return new MyTicklingPresenter(this, this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickling);
        initView();
        initEvent();
    }

    /**
     * Binds every view used elsewhere; it must run before initEvent, which dereferences these
     * fields.
     */
    private void initView() {
        showTitle("反馈");
        showBackButton();
        ll_tickling1 = findViewById(R.id.ll_tickling1);
        ll_tickling2 = findViewById(R.id.ll_tickling2);
        ll_tickling3 = findViewById(R.id.ll_tickling3);
        ll_tickling4 = findViewById(R.id.ll_tickling4);
        ll_tickling5 = findViewById(R.id.ll_tickling5);
        ll_tickling6 = findViewById(R.id.ll_tickling6);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        btn_tickling_submit = findViewById(R.id.btn_tickling_submit);
        et_tickling = findViewById(R.id.et_tickling);
        //edittext过滤emoji
        et_tickling.setFilters(new InputFilter[]{EmojiFilterUtil.emojiFilter});
        // Focusing the input on open puts the cursor in the comment box straight away.
        et_tickling.setFocusable(true);
        et_tickling.setFocusableInTouchMode(true);
        et_tickling.requestFocus();
        cb_take_photo = findViewById(R.id.cb_take_photo);

        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);
        // 设置拖拽排序控件的代理
        mPhotosSnpl.isEditable();
        mPhotosSnpl.isPlusEnable();
        mPhotosSnpl.isSortable();
        // The cast needs mContext to implement Delegate, as this activity does; otherwise it
        // throws ClassCastException, and the add, delete and item callbacks below would never
        // fire.
        mPhotosSnpl.setDelegate((BGASortableNinePhotoLayout.Delegate) mContext);

    }
    /**
     * One listener serves all seven clickable views, and onClick tells them apart by view id.
     */
    private void initEvent() {
        ll_tickling1.setOnClickListener(this);
        ll_tickling2.setOnClickListener(this);
        ll_tickling3.setOnClickListener(this);
        ll_tickling4.setOnClickListener(this);
        ll_tickling5.setOnClickListener(this);
        ll_tickling6.setOnClickListener(this);
        btn_tickling_submit.setOnClickListener(this);
    }


    /**
     * 设置背景颜色
     *
     */
    public void setBackground(int type) {
        // Resets all six buttons to black text on the white drawable first, so only the newly
        // chosen one is highlighted. A type outside 1 to 6 leaves all six in that reset state.
        TextColorCtrl();
        BackgroundColor();
        // Loaded once and shared by whichever case matches below.
        Drawable btnDrawable = mContext.getResources().getDrawable(R.drawable.btn_red_style);
        int white = mContext.getResources().getColor(R.color.white);
        switch (type) {
            case 1:
                if (ll_tickling1 != null) {
                    // View.setBackground exists only from API 16, so older devices keep their old
                    // background while the text colour still changes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling1.setBackground(btnDrawable);
                    }
                    tv1.setTextColor(white);
                }
                break;
            case 2:
                if (ll_tickling2 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling2.setBackground(btnDrawable);
                    }
                    tv2.setTextColor(white);
                }
                break;
            case 3:
                if (ll_tickling3 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling3.setBackground(btnDrawable);
                    }
                    tv3.setTextColor(white);
                }
                break;
            case 4:
                if (ll_tickling4 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling4.setBackground(btnDrawable);
                    }
                    tv4.setTextColor(white);
                }
                break;
            case 5:
                if (ll_tickling5 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling5.setBackground(btnDrawable);
                    }
                    tv5.setTextColor(white);
                }
                break;
            case 6:
                if (ll_tickling6 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling6.setBackground(btnDrawable);
                    }
                    tv6.setTextColor(white);
                }
                break;
        }
    }

    /**
     * Restores the unselected text colour on all six labels; setBackground calls it before
     * highlighting one.
     */
    private void TextColorCtrl(){
        int black = mContext.getResources().getColor(R.color.black2);
        tv1.setTextColor(black);
        tv2.setTextColor(black);
        tv3.setTextColor(black);
        tv4.setTextColor(black);
        tv5.setTextColor(black);
        tv6.setTextColor(black);
    }
    private void BackgroundColor(){
        // Same API 16 guard as in setBackground, so below that level the white reset is skipped
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ll_tickling1.setBackground(mContext.getResources().getDrawable(R.drawable.btn_white_style));
            ll_tickling2.setBackground(mContext.getResources().getDrawable(R.drawable.btn_white_style));
            ll_tickling3.setBackground(mContext.getResources().getDrawable(R.drawable.btn_white_style));
            ll_tickling4.setBackground(mContext.getResources().getDrawable(R.drawable.btn_white_style));
            ll_tickling5.setBackground(mContext.getResources().getDrawable(R.drawable.btn_white_style));
            ll_tickling6.setBackground(mContext.getResources().getDrawable(R.drawable.btn_white_style));
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception from restyling or submitting is caught and reported instead of crashing
        // the screen.
        try {
            switch (v.getId()) {
                case R.id.ll_tickling1:
                    setBackground(1);
                    mType = 1;
                    break;
                case R.id.ll_tickling2:
                    setBackground(2);
                    mType = 2;
                    break;
                case R.id.ll_tickling3:
                    setBackground(3);
                    mType = 3;
                    break;
                case R.id.ll_tickling4:
                    setBackground(4);
                    mType = 4;
                    break;
                case R.id.ll_tickling5:
                    setBackground(5);
                    mType = 5;
                    break;
                case R.id.ll_tickling6:
                    setBackground(6);
                    mType = 6;
                    break;
                case R.id.btn_tickling_submit:
                    doSubmitTickling();
                    break;
            }
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext,TAG,e);
        }
    }


    private void doSubmitTickling() {
        String content = et_tickling.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so a comment of only spaces
        // still goes on to the presenter.
        if (TextUtils.isEmpty(content)) {
            disPlay("请留下您的宝贵意见，以帮助我们做的更好!");
        } else {
            // Sends the text with the current mType; the reply arrives asynchronously in
            // loadMyFeedBackSuccess.
            mPresenter.loadMyFeedBack(content,mType);
        }

    }

    @Override
    public void loadMyFeedBackSuccess(BaseBean<FeedbackBean> bean) {
        // A null bean, or one with an empty status, is dropped with no message to the user.
        if (bean !=null){
            String status = bean.status;
            String userMessage = bean.userMessage;
            if (TextUtils.isEmpty(status)){
                return;
            }else {
                // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" counts as
                // success while "1" or "ok" takes the failure branch.
                if (Boolean.valueOf(status)){
                    if (!TextUtils.isEmpty(userMessage)){
                        disPlay(userMessage);
                    }else {
                        disPlay("反馈成功，谢谢您的反馈!");
                    }
                    // Puts the form back to category 1 and an empty comment before leaving the
                    // screen.
                    setBackground(1);
                    mType = 1;
                    et_tickling.setText("");
                    //反馈信息提交成功，返回到首页
                    openMainActivity();
                }else {
                    // Only the failure branch hides the loading indicator here, because the user
                    // stays on this screen to retry.
                    hideLoading();
                    if (!TextUtils.isEmpty(userMessage)){
                        disPlay(userMessage);
                    }else {
                        disPlay("反馈失败，请稍后重试!");
                    }

                }
            }
        }
    }

    private void openMainActivity() {
        // Starts the main screen and then finishes this one, so pressing Back does not return to
        // the submitted form.
        Intent intent = new Intent(this, CustomBusActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

        // The plus cell opens the picker, or first asks for the permissions it needs.
        choicePhotoWrapper();
    }



    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the photo only from the grid's own list; nothing else holds the selection.
        mPhotosSnpl.removeItem(position);

    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        // Passes the grid's list as both the full set and the selected set and opens the preview
        // at the tapped position; the returned selection replaces the grid in onActivityResult.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    //以上是图片编辑
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录，不传递该参数的话就没有拍照功能
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The method carries @AfterPermissionGranted, so EasyPermissions calls it again after the
        // user grants both permissions, and the picker then opens without another tap.
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            // The picker is limited to the free slots: with a maximum of 9 and 3 photos already in
            // the grid, at most 9 - 3 = 6 more can be chosen. The camera directory is passed only
            // when the checkbox is ticked.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, cb_take_photo.isChecked() ? takePhotoDir : null, mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo picker's request gets the denial toast; denials for other request codes
        // are silent.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended to the grid, and only when the picker returned RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // The preview branch runs whatever the result code and replaces the whole grid, which
            // keeps any removals or reordering made in the preview.
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

}
