/*
 * Shows a launch gate that either goes straight to the welcome screen or first asks the user to
 * accept the service agreement and privacy policy. onCreate sets the layout and calls
 * saySomeThing, which reads the stored consent value through PrivacyTool. A match calls goinit;
 * otherwise a dialog that cannot be cancelled is shown. Accepting dismisses the dialog held in
 * alertDialog, moves on through goinit and then writes the consent value, while cancelling exits
 * the process. Two clickable blue ranges in the dialog text open PrivicyHenryActivity with the
 * matching URL.
 */
package com.jalrorex.app.ui.activity;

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

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.app.R;

public class LunchHenryActivity extends AppCompatActivity {
    private static final String TAG = "LunchHenryActivity";

    /**
     * Holds the dialog returned by show(), so the accept handler can dismiss it; it stays null
     * when consent was already stored.
     */
    Dialog alertDialog;

    /**
     * Starts WelcomeActivity with no transition animation and finishes this activity, so it does
     * not stay behind the welcome screen.
     */
    public void goinit() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setClass(LunchHenryActivity.this, WelcomeActivity.class);
        startActivity(intent);
        // Passing 0 for both the enter and exit animations suppresses the default activity
        // transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lunch_henry);
        saySomeThing();
    }

    public void saySomeThing() {
        try {
            String yinsuiyinsuipath = PrivacyTool.getInfoByPath(LunchHenryActivity.this, PrivacyTool.privacy);
            System.out.println("音随------" + yinsuiyinsuipath);
            // The stored value "privacy" marks earlier agreement. Any exception from reading it
            // goes to the outer catch.
            if ("privacy".equals(yinsuiyinsuipath)) {
                Log.d(TAG, "已同意过隐私");

                goinit();
            } else {
                AlertDialog.Builder AlertDialog = new AlertDialog.Builder(LunchHenryActivity.this, R.style.dialogNoBg);
                // With cancelling turned off, back presses and outside touches cannot close the
                // dialog, so the user can leave it only through the two buttons.
                AlertDialog.setCancelable(false);
                View view = View.inflate(LunchHenryActivity.this, R.layout.alert, null);
                TextView alertInfo = view.findViewById(R.id.alertInfo);
                Button iknow = view.findViewById(R.id.iknow);
                Button cancel = view.findViewById(R.id.cancel);
                /**
                 * 取消
                 */
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Ends the whole process, not just this activity, so nothing is stored and
                        // the dialog shows again on the next launch.
                        System.exit(0);

                    }
                });
                iknow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("----saySomeThing----", "同意了隐私协议！");
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        try {
                            goinit();
                            // Any exception from this write is only printed, so the user still
                            // moves on but will be asked again at the next launch.
                            PrivacyTool.writeInfo(LunchHenryActivity.this, "privacy", PrivacyTool.privacy);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
                AlertDialog.setView(view);
                // The listeners above read alertDialog only when clicked, and by then this
                // assignment has run.
                alertDialog = AlertDialog.show();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String information = "        感谢您选择无锡智慧公交App！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《服务协议》与《隐私政策》内的所有条款。\n        如您对以上协议有任何疑问，可通过人工客服0510-00000000与我们联系。\n        如您同意以上协议内容, 请点击“同意并继续”，开始使用我们的产品和服务!";
                builder.append(information);

                ClickableSpan clickableSpanPrivicy = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(LunchHenryActivity.this, PrivicyHenryActivity.class);
                        Bundle bundle = new Bundle();
                        // The "url" key tells the target screen which document to load; the
                        // service span below uses the same key with a different URL.
                        bundle.putString("url", PrivicyHenryActivity.privacy_url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                };
                ClickableSpan clickableSpanService = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("---" + view);
                        Intent intent = new Intent(LunchHenryActivity.this, PrivicyHenryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", PrivicyHenryActivity.service_rul);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                };

                // The first "》" in the text closes 《服务协议》, so indexOf("》") + 1 is the exclusive
                // end just past it; if the title starts at index s, the span covers s to s + 6.
                builder.setSpan(clickableSpanService, information.indexOf("《服务协议》"), information.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The last "》" in the text closes 《隐私政策》, so lastIndexOf gives its end; adding
                // another 《》 title after it would shift this bound.
                builder.setSpan(clickableSpanPrivicy, information.indexOf("《隐私政策》"), information.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置点击文字的颜色
                ForegroundColorSpan colorPrivicy = new ForegroundColorSpan(Color.parseColor("#0000FF"));
                ForegroundColorSpan colorService = new ForegroundColorSpan(Color.parseColor("#0000FF"));
                builder.setSpan(colorPrivicy, information.indexOf("《隐私政策》"), information.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(colorService, information.indexOf("《服务协议》"), information.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A transparent highlight stops the background flash when a link is tapped.
                alertInfo.setHighlightColor(getResources().getColor(android.R.color.transparent));
                // LinkMovementMethod is required for the ClickableSpan onClick handlers to receive
                // taps.
                alertInfo.setMovementMethod(LinkMovementMethod.getInstance());
                alertInfo.setText(builder);
            }

        } catch (Exception ex) {
            // Any failure above navigates on without storing the flag.
            Log.d(TAG, "加载隐私弹框出问题");
            try {

                // goinit may throw as well, so it sits in its own try to keep that failure from
                // escaping this catch.
                goinit();
            } catch (Exception ex1) {
                Log.d(TAG, "加载隐私弹框出问题后存已经读隐私也有问题");
                ex1.printStackTrace();
            }
            ex.printStackTrace();
        }
    }

}
