/*
 * Gates app start on a one-time privacy agreement. onCreate shows the launch layout and calls
 * showDialog, which compares a value read through PrivacyTool with agreedName. A match forwards
 * straight to WelcomeActivity through goinit. Otherwise a non-cancelable dialog shows the
 * agreement text with two tappable titles that open PrivicyShowActivity with a url extra. Agreeing
 * dismisses the dialog, forwards and writes agreedName, so later launches skip the dialog;
 * declining ends the process without writing, so the dialog returns on the next launch.
 */
package com.jalrorex.app.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrorex.app.R;

public class LunchShowActivity extends Activity {
    private static final String TAG="LunchShowActivity";
    /**
     * Marker written when the user agrees. Only an exact equals match with the stored value skips
     * the dialog, so changing this string makes every user see the dialog again.
     */
    private String agreedName = "versionOneAgreed";
    /**
     * Assigned from builder.show() and read by the agree handler to close the window.
     */
    Dialog privacyDialog;
    /**
     * 跳转到引导页
     */
    public void goinit() {
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setClass(this, WelcomeActivity.class);
        startActivity(intent);
        // Zero resource ids turn off both the enter and exit animation for this switch.
        overridePendingTransition(0, 0);
        // Finishing removes this screen from the back stack, so Back from the welcome screen does
        // not return here.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout stays visible behind the dialog, or briefly before forwarding.
        setContentView(R.layout.lunch_show);
        showDialog();
    }


    /**
     * 创建隐私弹窗
     */
    public void showDialog() {
        // Any exception in this block, including one from reading the stored value, lands in the
        // catch below. That path skips the dialog and moves on without storing the agreed marker.
        try{
            //判断隐私是否显示过,显示过则直接跳转
            if(agreedName.equals(PrivacyTool.getInfoByPath(LunchShowActivity.this,PrivacyTool.privacy))){
                //直接跳转
                goinit();
            }else{
                // 自定义AlertDialog的背景
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogNoBg);
                // 设置Dialog不能被取消
                builder.setCancelable(false);
                // 获取dialog_view布局
                final android.view.View contentView = View.inflate(this, R.layout.alert, null);
                //获取控件
                final TextView alertInfo = (TextView) contentView.findViewById(R.id.alertInfo);
                final Button iknow = (Button) contentView.findViewById(R.id.iknow);
                Button cancel = (Button) contentView.findViewById(R.id.cancel);
                //退出APP
                cancel.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // Ends the whole process at once. Nothing is written, so the next launch
                        // finds no match and shows the dialog again.
                        System.exit(0);
                    }
                });
                //同意并继续
                iknow.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // Closing the window before this activity finishes keeps it from staying
                        // attached to a finished activity.
                        if (privacyDialog != null) privacyDialog.dismiss();
                        try{
                            //保存在本地
                            String ss=agreedName;
                            goinit();
                            // goinit only schedules the finish, so this write still runs after it.
                            // If goinit throws, the write is skipped and the exception is only
                            // printed.
                            PrivacyTool.writeInfo(LunchShowActivity.this,ss,PrivacyTool.privacy);
                        }catch(Exception ee){
                            ee.printStackTrace();
                        }
                    }
                });
                // 设置dialog_view布局到dialog
                builder.setView(contentView);
                // 显示dialog
                privacyDialog = builder.show();

                SpannableStringBuilder privacyText=new SpannableStringBuilder();
                privacyText.append("        感谢您选择无锡智慧公交App！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《服务协议》与《隐私政策》内的所有条款。\n        如您对以上协议有任何疑问，可通过人工客服0510-12345678与我们联系。\n        如您同意以上协议内容, 请点击“同意并继续”，开始使用我们的产品和服务!");
                // Opens the privacy policy page, passing PrivicyShowActivity.privacy_url under the
                // "url" key.
                ClickableSpan protocolClickSpan=new ClickableSpan() {
                    @Override
                    public void onClick(android.view.View view) {
                        //点击协议时将协议读出展示
                        Intent protocolIntent = new Intent(LunchShowActivity.this, PrivicyShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", PrivicyShowActivity.privacy_url);
                        protocolIntent.putExtras(bundle);
                        startActivity(protocolIntent);
                    }
                };
                // Opens the service agreement page, passing PrivicyShowActivity.service_rul under
                // the "url" key.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(android.view.View view) {
                        //点击协议时将协议读出展示
                        Intent protocolIntent = new Intent(LunchShowActivity.this, PrivicyShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", PrivicyShowActivity.service_rul);
                        protocolIntent.putExtras(bundle);
                        startActivity(protocolIntent);
                    }
                };
                // Each title appears once in the text, so indexOf finds its first character and
                // the end is that index plus 6, the title's length with both brackets. A missing
                // title would give -1 and make setSpan throw into the outer catch.
                // EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of the span.
                privacyText.setSpan(clickableSpan,privacyText.toString().indexOf("《服务协议》"),privacyText.toString().indexOf("《服务协议》") + "《服务协议》".length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyText.setSpan(protocolClickSpan,privacyText.toString().indexOf("《隐私政策》"),privacyText.toString().indexOf("《隐私政策》") + "《隐私政策》".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置颜色 -- 前景色的颜色为蓝色
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
                privacyText.setSpan(foregroundColorSpan1,privacyText.toString().indexOf("《服务协议》"),privacyText.toString().indexOf("《服务协议》") + "《服务协议》".length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyText.setSpan(foregroundColorSpan2,privacyText.toString().indexOf("《隐私政策》"),privacyText.toString().indexOf("《隐私政策》") + "《隐私政策》".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A transparent highlight hides the background flash a tapped link would otherwise
                // show.
                alertInfo.setHighlightColor(getResources().getColor(android.R.color.transparent));
                // Without a link movement method, the TextView does not pass taps on to the
                // ClickableSpans.
                alertInfo.setMovementMethod(LinkMovementMethod.getInstance());
                // The text is set after the dialog is already showing, and the view updates in
                // place.
                alertInfo.setText(privacyText);

            }
        }catch(Exception e){
            // Even when the dialog fails, startup goes on to the welcome screen. The nested try
            // keeps a failure there from escaping onCreate.
            Log.d(TAG, "加载隐私弹框出问题");
            try{
                String ss=agreedName;
                goinit();
            }catch(Exception ee){
                Log.d(TAG, "加载隐私弹框出问题后存已经读隐私也有问题");
                ee.printStackTrace();
            }
            e.printStackTrace();
        }

    }



}
