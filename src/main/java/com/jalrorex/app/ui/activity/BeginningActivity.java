/*
 * Launch gate for privacy consent: when agreement is already stored it goes straight on to
 * WelcomeActivity, and otherwise it shows a consent dialog whose tip text has two tappable links.
 * Each link opens CommonWebViewActivity with the agreement or privacy URL. Agreeing stores the
 * flag and continues through openWelcome, while declining ends the process. The dialog field
 * connects showPrivacyDialog to its button listeners.
 */
package com.jalrorex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ccbsdk.R;
import com.jalrorex.app.AppApplication;
import com.jalrorex.app.entity.DeliverData;

import core.common.app.config.UrlConfig;
import core.common.app.util.UserPrefs;

/**
 * 欢迎页
 */
public class BeginningActivity extends AppCompatActivity {

    /**
     * Set in showPrivacyDialog before the dialog is shown; the button listeners act only when it
     * is non-null.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beginning);

        if (UserPrefs.getInstance().isPrivacyAccepted()) {
            openWelcome();
        } else {
            showPrivacyDialog(BeginningActivity.this);
        }

    }

    /**
     * 跳转到引导页
     */
    public final void openWelcome() {

        // Within this class, SDK initialisation is reached only once consent is stored or has just
        // been given.
        AppApplication.initSdk();

        Intent intent = new Intent(BeginningActivity.this, WelcomeActivity.class);
        startActivity(intent);
        // Finishing removes the gate from the back stack, so Back from the welcome screen does not
        // come here again.
        finish();

    }

    /**
     * 服务协议和隐私政策弹框
     */
    public final void showPrivacyDialog(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.privacy_dialog_title));

        TextView tv_tip = view.findViewById(R.id.tv_tip);
        String tip = getResources().getString(R.string.privacy_dialog_tip);
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(tip);
        String content2 = getResources().getString(R.string.service_agreement_link);
        String content3 = getResources().getString(R.string.privacy_policy_link);
        // The URL travels inside a DeliverData extra under the key "deliverData", which is the key
        // CommonWebViewActivity reads back.
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                DeliverData deliverData = new DeliverData();
                deliverData.setLinkUrl(UrlConfig.getAgreementUrl());
                intent.putExtra("deliverData", deliverData);
                context.startActivity(intent);
            }
        };
        ClickableSpan span3 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                DeliverData deliverData = new DeliverData();
                deliverData.setLinkUrl(UrlConfig.getPrivacyUrl());
                intent.putExtra("deliverData", deliverData);
                context.startActivity(intent);
            }
        };
        // Each span starts at the first occurrence of the link text in the tip and covers a fixed
        // 6 characters. The link strings must therefore occur in the tip and be 6 characters long
        // to be marked exactly. If one is missing, indexOf gives -1 and setSpan rejects the range.
        sp.setSpan(span2, tip.indexOf(content2), tip.indexOf(content2) + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(span3, tip.indexOf(content3), tip.indexOf(content3) + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour spans reuse the click-span ranges, so exactly the tappable text is coloured.
        ForegroundColorSpan color2 = new ForegroundColorSpan(getResources().getColor(R.color.privacy_link));
        ForegroundColorSpan color3 = new ForegroundColorSpan(getResources().getColor(R.color.privacy_link));
        sp.setSpan(color2, tip.indexOf(content2), tip.indexOf(content2) + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(color3, tip.indexOf(content3), tip.indexOf(content3) + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(sp);
        // A transparent highlight hides the flash on a tapped link, and LinkMovementMethod is what
        // lets the ClickableSpans receive taps at all.
        tv_tip.setHighlightColor(getResources().getColor(R.color.transparent));
        tv_tip.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnNoAgree = view.findViewById(R.id.btn_no_agree);
        btnNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    finish();
                    // Declining finishes the activity and then ends the whole process, so nothing
                    // further runs without consent.
                    System.exit(0);
                }
            }
        });

        Button btn_sure = view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    // The flag is stored before openWelcome, so the next launch skips the dialog.
                    UserPrefs.getInstance().setPrivacyAccepted(true);
                    openWelcome();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // Back and outside taps cannot dismiss it, so the user must press one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
        // Clearing the window background after show leaves only the inflated layout visible.
        dialog.getWindow().getDecorView().setBackground(null);
    }

}
