package com.syrifen.qrcodesdk;

import android.view.View;

class AuthToggleListener implements View.OnClickListener {
    final QrcodeActivity activity;
    final boolean[] selected;

    AuthToggleListener(QrcodeActivity activity, boolean[] selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public void onClick(View v) {
        if (!selected[0]) {
            activity.authSelectIcon.setBackgroundResource(R.drawable.icon_auth_selected);
            activity.authSureButton.setBackgroundResource(R.drawable.button_changer);
            selected[0] = true;
        } else {
            activity.authSelectIcon.setBackgroundResource(R.drawable.icon_auth_unselected);
            activity.authSureButton.setBackgroundResource(R.drawable.button_changer_unselected);
            selected[0] = false;
        }
    }
}
