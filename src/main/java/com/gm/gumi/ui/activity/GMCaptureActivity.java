/*
 * Runs a barcode scanning screen by handing the DecoratedBarcodeView to a CaptureManager and
 * forwarding lifecycle, permission and key events to it. onCreate builds the manager from the
 * launching intent and saved state, then starts decoding. The matching onResume, onPause,
 * onDestroy and onSaveInstanceState calls keep the scanner in step with the activity. initData
 * finds the light label and toggle, and the toggle swaps the label text.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gm.gumi.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class GMCaptureActivity extends BaseActivity {

    private TextView lightText;
    private ToggleButton lightToggle;

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gm_capture;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.scan);
        onLoadData();
        onReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        barcodeView = findBarcodeView();

        // The manager is created in onCreate, so every later lifecycle forward relies on this
        // having run first.
        capture = new CaptureManager(this, barcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    /**
     * Protected so a subclass can supply a different scanner view.
     */
    protected DecoratedBarcodeView findBarcodeView() {
        return findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Permission results go straight to the manager, which issued the request.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees each key first. Only keys it does not consume fall through to the
        // default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        lightText = findViewById(R.id.tv_light);
        lightToggle = findViewById(R.id.tb_light);
    }

    @Override
    protected void onReady() {
        super.onReady();
        lightToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked means the light is on, so the label offers "关灯" (turn off).
                    // Unchecked offers "开灯" (turn on).
                    lightText.setText("关灯");
                    turnOnLight();
                } else {
                    lightText.setText("开灯");
                    turnOffLight();
                }
            }
        });
    }

    private void turnOnLight() {

    }

    private void turnOffLight() {

    }
}
