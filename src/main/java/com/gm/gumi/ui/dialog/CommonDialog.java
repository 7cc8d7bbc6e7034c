/*
 * Shows a message with cancel and confirm buttons and reports the choice to a
 * GenericResultCallback<T>. The id and message come from newInstance through the arguments bundle,
 * while the button labels and the data payload come from setters. populateViews reads all of them
 * in onViewCreated, so the setters take effect only when called before the view is created.
 * Confirm passes the data with BUTTON_POSITIVE, cancel passes null with BUTTON_NEGATIVE, and both
 * then dismiss.
 */
package com.gm.gumi.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;

/**
 * 通用左右选择消息对话框
 *
 * @param <T> 泛型，用于传递数据
 */
public class CommonDialog<T> extends DialogFragment implements View.OnClickListener {

    /**
     * onCreate overwrites dialogId from the arguments, and newInstance always sets those
     * arguments. A value set here therefore lasts only when this is called after onCreate.
     */
    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }


    private static final int DEFAULT_ID = 1000;
    private int dialogId = DEFAULT_ID;
    private TextView messageView;
    private Button cancelButton, confirmButton;

    private String message, cancelText, confirmText;
    /**
     * Sent to the listener only on confirm.
     */
    private T data;

    private GenericResultCallback<T> listener;

    public void setListener(GenericResultCallback<T> listener) {
        this.listener = listener;
    }

    /**
     * Read once in populateViews; a null or empty value keeps the layout's label.
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setData(T data) {
        this.data = data;
    }

    public static CommonDialog newInstance(int id, String message) {
        CommonDialog dialog = new CommonDialog();
        Bundle args = new Bundle();
        args.putInt("dialogId", id);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default of 1000 applies when the bundle lacks the key.
            this.dialogId = arguments.getInt("dialogId", DEFAULT_ID);
            this.message = arguments.getString("message");
        }

        // Because the dialog is not cancelable, back presses and outside taps never produce a
        // result; only the two buttons do.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 关闭dialog边框色彩,使用xml设置背景
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_common, container, false);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        populateViews();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void populateViews() {
        messageView.setText(message);
        // Null or empty labels keep the text defined in the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onGenericResult(dialogId, Dialog.BUTTON_POSITIVE, 0, data);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    // Cancel never carries data, even after setData has been called.
                    listener.onGenericResult(dialogId, Dialog.BUTTON_NEGATIVE, 0, null);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
