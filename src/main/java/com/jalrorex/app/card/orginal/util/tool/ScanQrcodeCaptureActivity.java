/*
 * A full-screen barcode scanner built on the ZXing Android Embedded CaptureManager. onCreate
 * inflates the layout, binds the manager to the scanner view and the launching Intent, then starts
 * a single decode. Every lifecycle and permission callback is passed on to the manager, which runs
 * the camera and returns the scan result to the caller. The stop button only finishes the
 * activity.
 */
package com.jalrorex.app.card.orginal.util.tool;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.jalrorex.app.R;

/**
 * 扫描二维码界面-QrcodeCapture
 */
public class ScanQrcodeCaptureActivity extends Activity {
    private DecoratedBarcodeView barcodeScannerView;
    private CaptureManager capture;
    private ImageView ivStopScan;
    /**
     * 加载扫描界面布局并返回扫描视图
     *
     * @return
     */
    protected DecoratedBarcodeView inflateBarcodeScannerView() {
        // The layout must contain both zxing_barcode_scanner and iv_stop_scan. Otherwise
        // findViewById returns null and onCreate fails.
        setContentView(R.layout.activity_scan_qrcode_zxing_capture);
        return findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeScannerView = inflateBarcodeScannerView();
        capture = new CaptureManager(this, barcodeScannerView);
        // Reads the scan options from the Intent and restores saved state. It must run before
        // decode so that those options apply.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // decode() asks for one result. After the first successful scan the manager ends the
        // screen.
        capture.decode();
        ivStopScan = findViewById(R.id.iv_stop_scan);
        ivStopScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the scanner view consumes stop here. All others fall back to default handling, such
        // as Back finishing the activity.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passed on so the manager can act on the camera permission request it made itself.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened and released in step with onResume and onPause, so it is held only
        // while the screen is visible.
        capture.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }
}
