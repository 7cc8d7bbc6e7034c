/*
 * Shows a message with cancel, confirm and close controls in a layout resource that the caller
 * chooses, and can hide the cancel button. newInstance stores the layout id, dialog id, message
 * and hide flag in the arguments, and onCreate reads them. onCreateView inflates the chosen layout
 * and, when hiding cancel, stretches confirm to full width; onViewCreated binds clicks and fills
 * the text. Confirm reports BUTTON_POSITIVE with the data field, while cancel and the close icon
 * report BUTTON_NEGATIVE with null; each then dismisses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;

/**
 * 通用左右选择消息对话框
 *
 * @param <T> 泛型，用于传递数据
 */
public class CommonLayoutDialog<T> extends DialogFragment implements View.OnClickListener {
    private static final int DEFAULT_ID = 1000;
    
    private int dialogId = DEFAULT_ID;
    /**
     * Stays 0 if there is no arguments bundle, but newInstance always supplies one.
     */
    private int layoutId;
    private TextView messageView;
    private Button cancelButton;
    private Button confirmButton;
    private ImageView closeButton;
    private boolean hideCancel;

    private String message, cancelText, confirmText;
    private T data;

    private GenericResultCallback<T> listener;

    public void setListener(GenericResultCallback<T> listener) {
        this.listener = listener;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * The layout passed here must contain tv_message, btn_cancel, btn_confirm and iv_close,
     * because each view is used without a null check.
     */
    public static CommonLayoutDialog newInstance(int layoutId, int id, String message, boolean hideCancel) {
        CommonLayoutDialog dialog = new CommonLayoutDialog();
        Bundle args = new Bundle();
        args.putInt("id", layoutId);
        args.putInt("dialogId", id);
        args.putString("message", message);
        args.putBoolean("HIDE_CANCEL",hideCancel);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without the id key falls back to the yellow confirm layout that has a close
            // icon.
            this.layoutId = arguments.getInt("id",R.layout.dialog_yellow_button_confirm_common_with_close);
            this.dialogId = arguments.getInt("dialogId", DEFAULT_ID);
            this.message = arguments.getString("message");
            // A missing flag keeps the cancel button visible.
            this.hideCancel = arguments.getBoolean("HIDE_CANCEL",false);
        }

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

        View view = inflater.inflate(layoutId, container, false);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);

        //隐藏取消按钮
        if (hideCancel){
            // GONE frees the space the cancel button took, so confirm can fill the row.
            cancelButton.setVisibility(View.GONE);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.button_height_small);
            // The new LinearLayout params replace the XML width, weight and margins with full
            // width and the small button height. The confirm button's parent therefore has to be a
            // LinearLayout.
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize);
            confirmButton.setLayoutParams(cp);
        }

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
        closeButton.setOnClickListener(this);
    }

    private void populateViews() {
        messageView.setText(message);
        // Null or empty strings keep the labels from the layout.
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
            // The close icon takes the same branch as cancel, so the listener cannot tell them
            // apart.
            case R.id.iv_close:
                if (listener != null) {
                    listener.onGenericResult(dialogId, Dialog.BUTTON_NEGATIVE, 0, null);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
