/*
 * Runs the consult and complaint form: six type entries, a content box, name, sex, phone and title
 * fields, and a submit button. ButterKnife fills five form fields, and assignView looks up the
 * rest by id. Tapping a type entry restyles the row through setBackground and stores its number (1
 * to 6) in mType. Submit hands off to presenter.loadMyTickling, and the getters expose the form
 * values as the MyTicklingView the presenter receives at construction. When loadMyTicklingSuccess
 * is called, the screen shows a thank-you message, opens ConsultActivity and closes itself.
 */
package com.jalrorex.app.customBus.activity.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.presenter.activity.MyTicklingPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.MyTicklingView;
import com.jalrorex.app.ui.activity.normal.consult.ConsultActivity;
import com.jalrorex.app.utils.EmojiFilterUtil;
import com.jalrorex.data.utils.DataSpUtils;

/*意见反馈*/
public class MyTicklingActivity extends PresenterActivity<MyTicklingPresenter> implements MyTicklingView, View.OnClickListener {
    //所选反馈类型，取值1-6
    private int mType = 1;
    private ImageView iv_back;
    private TextView tv_title;
    private FrameLayout fl_tab;
    private LinearLayout ll_tickling1;
    private LinearLayout ll_tickling2;
    private LinearLayout ll_tickling3;
    private LinearLayout ll_tickling4;
    private LinearLayout ll_tickling5;
    private LinearLayout ll_tickling6;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private Button btn_tickling_submit;
    private EditText et_tickling;
    private String sex = "1"; //0:女性，1:男性
    private static final String TAG = "MyTicklingActivity";
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_title)
    EditText etTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickling);
        // Must come before initView, because assignView and initEmojiEt use rbFemale, etName,
        // etTitle and etPhone, which are null until this binding fills them.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because it attaches listeners to the entries and the button that
        // assignView looked up, so earlier it would hit null fields.
        initEvent();
    }

    @Override
    protected MyTicklingPresenter createPresenter() {
        return new MyTicklingPresenter(this, getApplicationContext());
    }

    private void initView() {
        initStatusBar();
        assignView();
        showMyTitle("咨询投诉");
        showMyBackButton();
        initEmojiEt();
        // Prefills the phone field from the cached "phone" entry, showing an empty field when that
        // entry is null or empty.
        etPhone.setText(TextUtils.isEmpty(DataSpUtils.getCache(getApplicationContext(), "phone"))?"" : DataSpUtils.getCache(getApplicationContext(), "phone"));
    }

    /**
     * Gives each field an emoji filter plus a length cap: content 200, name 10, title 20, phone 20
     * characters. setFilters replaces any filters set in the layout, then focus goes to the name
     * field.
     */
    private void initEmojiEt() {
        //禁止输入表情，长度限制为200
      et_tickling.setFilters(new InputFilter[]{EmojiFilterUtil.emojiFilter, new InputFilter.LengthFilter(200)});
       etName.setFilters(new InputFilter[]{EmojiFilterUtil.emojiFilter, new InputFilter.LengthFilter(10)});
       etTitle.setFilters(new InputFilter[]{EmojiFilterUtil.emojiFilter, new InputFilter.LengthFilter(20)});
        etPhone.setFilters(new InputFilter[]{EmojiFilterUtil.emojiFilter, new InputFilter.LengthFilter(20)});
        etName.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etName.requestFocus();
    }

    /**
     * Puts all six type entries back to the unselected style. The version check is needed because
     * View.setBackground only exists from JELLY_BEAN, so on older devices the backgrounds stay as
     * they are.
     */
    private void BackgroundColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ll_tickling1.setBackground(getResources().getDrawable(R.drawable.btn_captcha_white_style));
            ll_tickling2.setBackground(getResources().getDrawable(R.drawable.btn_captcha_white_style));
            ll_tickling3.setBackground(getResources().getDrawable(R.drawable.btn_captcha_white_style));
            ll_tickling4.setBackground(getResources().getDrawable(R.drawable.btn_captcha_white_style));
            ll_tickling5.setBackground(getResources().getDrawable(R.drawable.btn_captcha_white_style));
            ll_tickling6.setBackground(getResources().getDrawable(R.drawable.btn_captcha_white_style));
        }
    }

    /**
     * Puts all six labels back to black2 so that only the entry chosen next stands out.
     */
    private void TextColorCtrl() {
        tv1.setTextColor(getResources().getColor(R.color.black2));
        tv2.setTextColor(getResources().getColor(R.color.black2));
        tv3.setTextColor(getResources().getColor(R.color.black2));
        tv4.setTextColor(getResources().getColor(R.color.black2));
        tv5.setTextColor(getResources().getColor(R.color.black2));
        tv6.setTextColor(getResources().getColor(R.color.black2));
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

    /**
     * Runs after ButterKnife.bind, since it registers the listener on the bound rbFemale.
     */
    private void assignView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        fl_tab = findViewById(R.id.fl_tab);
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
        et_tickling = findViewById(R.id.et_tickling);
        btn_tickling_submit = findViewById(R.id.btn_tickling_submit);
        // Only the female button drives sex: checked sets "0", and losing the check sets "1", so
        // sex is "1" until that button is checked.
        rbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sex = "0";
                } else {
                    sex = "1";
                }
            }

        });
    }

    /**
     * Hides the tab strip and shows the given text as the screen title.
     */
    private void showMyTitle(String title) {
        fl_tab.setVisibility(View.GONE);

        tv_title.setText(title);
    }

    /**
     * Resets every entry, then highlights the one matching currentPage. For example, 3 gives all
     * six rows the white style with black2 text, then row 3 gets the red style and tv3 the white
     * color. A value outside 1 to 6 leaves all six reset with none highlighted.
     */
    public void setBackground(int currentPage) {
        TextColorCtrl();
        BackgroundColor();
        // A single drawable is enough, because each call gives it to only one row.
        Drawable drawable = getResources().getDrawable(R.drawable.btn_renew_red_style);
        // pink holds the color resource named white, used for the selected label.
        int pink = getResources().getColor(R.color.white);
        switch (currentPage) {
            case 1:
                if (ll_tickling1 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling1.setBackground(drawable);
                    }
                    tv1.setTextColor(pink);
                }
                break;
            case 2:
                if (ll_tickling2 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling2.setBackground(drawable);
                    }
                    tv2.setTextColor(pink);
                }
                break;
            case 3:
                if (ll_tickling3 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling3.setBackground(drawable);
                    }
                    tv3.setTextColor(pink);
                }
                break;
            case 4:
                if (ll_tickling4 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling4.setBackground(drawable);
                    }
                    tv4.setTextColor(pink);
                }
                break;
            case 5:
                if (ll_tickling5 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling5.setBackground(drawable);
                    }
                    tv5.setTextColor(pink);
                }
                break;
            case 6:
                if (ll_tickling6 != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_tickling6.setBackground(drawable);
                    }
                    tv6.setTextColor(pink);
                }
                break;
        }
    }
    private void showMyBackButton() {
        // The back icon closes the screen without submitting.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Passes straight to the presenter, with no check here on any field's content.
     */
    private void doSubmitTickling() {
        presenter.loadMyTickling();
    }

    @Override
    public String getContent() {
        return et_tickling.getText().toString();
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public String getType() {
        // Converts the stored number to text, so tapping entry 4 gives "4". Without any tap the
        // result is "1", from the field's starting value.
        return String.valueOf(mType);
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getConsultTitle() {
        return etTitle.getText().toString();
    }

    @Override
    public String getName() {
        return etName.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // Each type entry restyles the row and records its number, and the submit button starts
        // submission. Clicks from any other view fall to the default branch and do nothing.
        switch (view.getId()) {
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
            default:
                break;
        }
    }

    @Override
    public void loadMyTicklingSuccess() {
        // Starts ConsultActivity and then finishes, so that pressing back from the consult screen
        // does not return to the submitted form.
        disPlay("反馈成功，谢谢您的反馈!");
        /*跳到咨询界面*/
        startActivity(new Intent(MyTicklingActivity.this,ConsultActivity.class));
        finish();
    }
}
