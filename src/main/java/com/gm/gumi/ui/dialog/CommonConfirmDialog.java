/*
 * Shows one message with a single confirm button in a non-cancelable dialog and reports the press
 * to a GenericResultCallback<T>. The message and id travel through the arguments bundle from
 * newInstance to onCreate, and onViewCreated fills the views. Pressing confirm reports
 * BUTTON_POSITIVE with the data field and then dismisses.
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
 * 通用确定消息对话框
 *
 * @param <T> 泛型，用于传递数据
 */
public class CommonConfirmDialog<T> extends DialogFragment implements View.OnClickListener {
    private static final int DEFAULT_ID = 1000;
    
    private int dialogId = DEFAULT_ID;
    private TextView messageView;
    private Button confirmButton;

    private String message, confirmText;
    /**
     * Passed as-is to the listener on confirm.
     */
    private T data;

    private GenericResultCallback<T> listener;

    public void setListener(GenericResultCallback<T> listener) {
        this.listener = listener;
    }

    /**
     * Returns the raw type, so the caller decides T when it assigns the result, and the assignment
     * is unchecked.
     */
    public static CommonConfirmDialog newInstance(int id, String message) {
        CommonConfirmDialog dialog = new CommonConfirmDialog();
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
            // Falls back to 1000 when the bundle lacks dialogId.
            this.dialogId = arguments.getInt("dialogId", DEFAULT_ID);
            this.message = arguments.getString("message");
        }

        // Because the dialog is not cancelable, the confirm button is the only way it closes
        // itself.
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

        View view = inflater.inflate(R.layout.dialog_confirm_common, container, false);
        messageView = (TextView) view.findViewById(R.id.tv_message);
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
        confirmButton.setOnClickListener(this);
    }

    private void populateViews() {
        messageView.setText(message);
        // A null or empty confirmText keeps the button label from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    // Reports before dismissing. With a null listener the dialog still closes.
                    listener.onGenericResult(dialogId, Dialog.BUTTON_POSITIVE, 0, data);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

}
