/*
 * Non-cancelable dialog that shows a risk message with one amount highlighted in red and reports
 * the user's choice through an optional callback tagged with its dialog id. Confirm reports
 * RESULT_OK and then dismisses; the close icon dismisses first and then reports action -2 with
 * data -1.
 */
package com.gm.gumi.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.SpanUtils;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public class ApplyVipDialog extends RxDialogFragment implements View.OnClickListener {

    private TextView messageView;
    private Button confirmButton;
    private ImageView closeButton;

    /**
     * Falls back to 1000 when the dialog is created without arguments or without this key.
     */
    private int dialogId = 1000;

    private GenericResultCallback callback;
    public void setCallback(GenericResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the id in the arguments so it is read back in onCreate.
     */
    public static ApplyVipDialog newInstance(int dialogId) {
        ApplyVipDialog dialog = new ApplyVipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("dialogId", dialogId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogId = bundle.getInt("dialogId", 1000);
        }
        setCancelable(false);
        setStyle(1, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        Window window = getDialog().getWindow();
        if (window != null) {
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(colorDrawable);
        }
        View rootView = inflater.inflate(R.layout.dialog_apply_vip, container, false);
        messageView = (TextView)rootView.findViewById(R.id.tv_message);
        confirmButton = (Button)rootView.findViewById(R.id.btn_confirm);
        closeButton = (ImageView)rootView.findViewById(R.id.iv_close);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        showRiskMessage();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    private void showRiskMessage() {
        String message = getString(R.string.vip_risk_assess_message);
        String amount = "200万";
        // Relies on the string resource containing the amount text; indexOf returns -1 when it
        // does not, which shifts both span bounds.
        int start = message.indexOf(amount);
        int end = start + amount.length();
        int color = ContextCompat.getColor(getActivity(), R.color.red);
        SpannableString spanNumber = SpanUtils.setTextColorSpan(message, color, start, end);
        messageView.setText(spanNumber);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The callback, when set, receives the dialog id with RESULT_OK and data 0 before the
            // dialog closes.
            case R.id.btn_confirm:
                if (callback != null) {
                    callback.onGenericResult(dialogId, Activity.RESULT_OK, 0, null);
                }
                dismiss();
                break;
            // The close path reports after dismissing, with action -2 and data -1, so callers can
            // tell it apart from confirm.
            case R.id.iv_close:
                dismiss();
                if (callback != null) {
                    callback.onGenericResult(dialogId, -2, -1, null);
                }
                break;
            default:
                break;
        }
    }
}
