package com.jalrorex.app.ui.base;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.brimevan.basetool.mvp.BasePresenter;

/**
 * Base of the older screens: com.brimevan.basetool.mvp.base.PresenterActivity with the head shown
 * from the start (until hideHeadArea()).
 */
public abstract class PresenterActivity<P extends BasePresenter> extends com.brimevan.basetool.mvp.base.PresenterActivity<P> {

    /** request code of getPermissions() */
    public static final int REQUEST_PERMISSION = 110;

    @Override
    protected void initHead() {
        super.initHead();
        showTitle("");
    }

    /**
     * Asks for storage writing; the answer comes to onRequestPermissionsResult with
     * REQUEST_PERMISSION.
     */
    protected void getPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }
}
