/*
 * Runs a feedback screen where the user picks one of six category tiles, types text through an
 * emoji filter and can collect photos in a sortable nine-photo grid. Tile taps and the submit
 * button all go through onClick, which stores the chosen category in mType and repaints the tiles;
 * submit hands the text and mType to the presenter. The presenter answers through
 * loadZMyFeedBackSuccess, which on a true status resets the form and moves to CompanyBusActivity.
 * Adding photos first needs storage and camera permissions; results from the picker and preview
 * screens come back through onActivityResult.
 */
package com.jalrorex.app.ui.z_company.activity.my;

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
import com.jalrorex.app.presenter.company_presenter.ComMyTicklingPresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComMyTicklingView;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.z_company.CompanyBusActivity;
import com.jalrorex.app.util.EmojiFilterUtil;
import com.jalrorex.app.utils.ExceptionUploadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 反馈
 */

public class MyTicklingComActivity extends PresenterActivity<ComMyTicklingPresenter> implements ComMyTicklingView, View.OnClickListener, EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    /**
     * Tag sent along with any exception caught in onClick to the upload helper.
     */
    private static final String TAG = "MyTicklingComActivity";
    private EditText et_tickling;
    private Button btn_tickling_submit;
    private LinearLayout ll_tickling1, ll_tickling2, ll_tickling3, ll_tickling4, ll_tickling5, ll_tickling6;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    /**
     * Category sent with the feedback; it stays 0 until a tile is tapped, so a submit without a
     * choice sends 0, and it is set back to 1 after a successful submit.
     */
    private int mType;
    private BGASortableNinePhotoLayout mPhotosSnpl;
    /**
     * Request code for the multi-select picker; its result is appended to the grid.
     */
    private final static int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private CheckBox cb_take_photo;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * Request code for the preview screen, whose result replaces the whole grid contents.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    @Override
    protected ComMyTicklingPresenter createPresenter() {
        // The activity is passed both as context and as the ComMyTicklingView that receives
        // loadZMyFeedBackSuccess.
        return new ComMyTicklingPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickling);
        // Views must be bound in initView before initEvent attaches listeners to them, or the
        // listener calls would hit null fields.
        initView();
        initEvent();
    }


    private void initView() {
        showTitle("反馈");
        showBackButton();
        ll_tickling1 = (LinearLayout) findViewById(R.id.ll_tickling1);
        ll_tickling2 = (LinearLayout) findViewById(R.id.ll_tickling2);
        ll_tickling3 = (LinearLayout) findViewById(R.id.ll_tickling3);
        ll_tickling4 = (LinearLayout) findViewById(R.id.ll_tickling4);
        ll_tickling5 = (LinearLayout) findViewById(R.id.ll_tickling5);
        ll_tickling6 = (LinearLayout) findViewById(R.id.ll_tickling6);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);

        btn_tickling_submit = (Button) findViewById(R.id.btn_tickling_submit);
        et_tickling = (EditText) findViewById(R.id.et_tickling);


        // setFilters replaces the whole filter array, so any filter declared on this view in the
        // layout, such as a length limit, is dropped in favour of the emoji filter alone.
        et_tickling.setFilters(new InputFilter[]{EmojiFilterUtil.emojiFilter});

        // The view is made focusable in both modes first so that requestFocus can actually take
        // the focus when the screen opens.
        et_tickling.setFocusable(true);
        et_tickling.setFocusableInTouchMode(true);
        et_tickling.requestFocus();


        cb_take_photo = (CheckBox) findViewById(R.id.cb_take_photo);
        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);
        mPhotosSnpl.isEditable();
        mPhotosSnpl.isPlusEnable();
        mPhotosSnpl.isSortable();
        // 设置拖拽排序控件的代理
        mPhotosSnpl.setDelegate((BGASortableNinePhotoLayout.Delegate) mContext);
    }

    private void initEvent() {
        ll_tickling1.setOnClickListener(this);
        ll_tickling2.setOnClickListener(this);
        ll_tickling3.setOnClickListener(this);
        ll_tickling4.setOnClickListener(this);
        ll_tickling5.setOnClickListener(this);
        ll_tickling6.setOnClickListener(this);
        btn_tickling_submit.setOnClickListener(this);

    }

    // 设置 图标  背景颜色
    public void setBackground(int i) {
        // Works like a radio group: every tile is first painted white with black2 text, then tile
        // i gets the red drawable and white text. For i = 3, tiles 1, 2, 4, 5 and 6 end white and
        // tile 3 red; a value outside 1 to 6 leaves all six white.
        TextColorCtrl();
        BackgroundColor();
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.btn_red_style);
        int color = mContext.getResources().getColor(R.color.white);
        switch (i) {
            case 1:
                if (ll_tickling1 != null) {
                    // View.setBackground exists from API 16; on older devices the tile keeps its
                    // background and only the text colour marks the choice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling1.setBackground(drawable);
                    }
                    tv1.setTextColor(color);
                }
                break;
            case 2:
                if (ll_tickling2 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling2.setBackground(drawable);
                    }
                    tv2.setTextColor(color);
                }
                break;
            case 3:
                if (ll_tickling3 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling3.setBackground(drawable);
                    }
                    tv3.setTextColor(color);
                }
                break;
            case 4:
                if (ll_tickling4 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling4.setBackground(drawable);
                    }
                    tv4.setTextColor(color);
                }
                break;
            case 5:
                if (ll_tickling5 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling5.setBackground(drawable);
                    }
                    tv5.setTextColor(color);
                }
                break;
            case 6:
                if (ll_tickling6 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling6.setBackground(drawable);
                    }
                    tv6.setTextColor(color);
                }
                break;
        }
    }

    private void TextColorCtrl() {
        tv1.setTextColor(mContext.getResources().getColor(R.color.black2));
        tv2.setTextColor(mContext.getResources().getColor(R.color.black2));
        tv3.setTextColor(mContext.getResources().getColor(R.color.black2));
        tv4.setTextColor(mContext.getResources().getColor(R.color.black2));
        tv5.setTextColor(mContext.getResources().getColor(R.color.black2));
        tv6.setTextColor(mContext.getResources().getColor(R.color.black2));
    }

    private void BackgroundColor() {
        // Backgrounds are reset only on API 16 and up, matching the guard in setBackground.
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
        // Any exception thrown while handling a tap, including in setBackground or the submit
        // path, is reported through ExceptionUploadUtils instead of crashing the screen.
        try {
            switch (v.getId()) {
                case R.id.ll_tickling1:
                    // The tile is repainted and mType stored in the same case so the highlighted
                    // tile always matches the category that will be sent.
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
            ExceptionUploadUtils.sendTryCatchException(mContext, TAG, e);
        }
    }

    /*反馈提交*/
    private void doSubmitTickling() {
        String content = et_tickling.getText().toString();
        // Empty text stops the request with a prompt; whitespace-only text is not empty to
        // TextUtils.isEmpty and is sent as is.
        if (TextUtils.isEmpty(content)) {
            disPlay("请留下您的宝贵意见，以帮助我们做的更好!");
        } else {
            mPresenter.loadZMyFeedBack(content, mType);
        }
    }

    @Override
    public void loadZMyFeedBackSuccess(BaseBean<FeedbackBean> response) {
        // A null response or an empty status leaves the screen unchanged and shows no message.
        if (response != null) {
            String status = response.status;
            String message = response.userMessage;
            if (!TextUtils.isEmpty(status)) {
                // Boolean.valueOf gives true only for the text "true" in any letter case; values
                // such as "1", "yes" or "success" fall into the failure branch.
                if (Boolean.valueOf(status)) {
                    if (!TextUtils.isEmpty(message)) {
                        disPlay(message);
                    } else {
                        disPlay("反馈成功，谢谢您的反馈!");
                    }
                    //清空反馈信息
                    setBackground(1);
                    // mType follows setBackground(1) so the stored category matches the
                    // highlighted tile after the reset.
                    mType = 1;
                    et_tickling.setText("");
                    openMainActivity();

                } else {
                    // On failure the loading indicator is hidden and the form keeps its text and
                    // category so the user can send again.
                    hideLoading();
                    if (!TextUtils.isEmpty(message)) {
                        disPlay(message);
                    } else {
                        disPlay("反馈失败，请稍后重试!");
                    }
                }

            }
        }

    }

    private void openMainActivity() {
        Intent intent = new Intent(this, CompanyBusActivity.class);
        startActivity(intent);
        // finish removes this screen, so going back from CompanyBusActivity does not return to the
        // submitted form.
        finish();
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }


    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Deletion acts directly on the grid by position, with no confirmation step.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with the current list as both the full and the selected set, starting
        // at the tapped photo; the selection it returns replaces the grid in onActivityResult.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }


    /**
     * EasyPermissions runs this method again once the permissions for request code 1 are granted,
     * so one tap on the add cell can still end in the picker after the dialog is accepted.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {

            // 拍照后照片的存放目录，不传递该参数就没有拍照功能
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // The picker's limit is the grid's free slots: with a maximum of 9 and 3 photos held
            // it allows 6. The camera directory is passed only when the checkbox is ticked, which
            // is what turns on taking a photo.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, cb_take_photo.isChecked() ? takePhotoDir : null, mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Without both permissions a request dialog with this rationale is shown instead; the
            // outcome comes back through onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    /**
     * Nothing is done here; reopening the picker after a grant comes from the annotation on
     * choicePhotoWrapper.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // REQUEST_CODE_PERMISSION_PHOTO_PICKER shares its value with
        // REQUEST_CODE_CHOOSE_PHOTO, but permission and activity results arrive through separate
        // callbacks.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended only when the picker returned RESULT_OK, so a cancelled pick
        // leaves the grid as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedImages(data);
            mPhotosSnpl.addMoreData(photos);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {

            // Preview results are applied for any resultCode, and the preview's selection becomes
            // the grid's full list.
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

}
