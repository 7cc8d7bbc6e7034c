/*
 * Shows a QR image for a URL in a non-cancelable dialog that only its close button dismisses.
 * newInstance stores the URL in the fragment arguments, and onCreate reads it back, so it survives
 * recreation. onViewCreated then wires the close click and passes the image view and URL to the
 * kit loader call.
 */
package com.gm.gumi.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.gm.gumi.R;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public class AliPayQRCodeDialog extends RxDialogFragment implements View.OnClickListener{

    private ImageView closeButton;
    private ImageView qrCodeView;

    private String qrUrl;

    public static AliPayQRCodeDialog newInstance(String url) {

        AliPayQRCodeDialog loadingDialog = new AliPayQRCodeDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        loadingDialog.setArguments(args);

        return loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null){
            // qrUrl stays null when no arguments or no url entry were given.
            qrUrl = args.getString("url", null);
        }

        // Back presses and taps outside do not dismiss the dialog.
        setCancelable(false);
        // style 1: no title
        setStyle(1, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        View rootView = inflater.inflate(R.layout.dialog_ali_pay_qrcode, container, false);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        qrCodeView = (ImageView) rootView.findViewById(R.id.iv_qr_code);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        // Runs after onCreateView, so both image views are already found.
        loadQrCode();
    }

    private void bindListeners(){
        closeButton.setOnClickListener(this);
    }

    private void loadQrCode(){
        cn.droidlover.xdroidmvp.c.b.a().a(qrCodeView, qrUrl, null);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is wired to this listener, so other ids never reach here.
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
