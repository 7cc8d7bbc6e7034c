/*
 * Shows a message with cancel, confirm and close controls on a fixed layout, with an option to
 * hide cancel, and reports the choice to a GenericResultCallback<T>. newInstance passes the id,
 * message and hide flag through the arguments bundle to onCreate. onCreateView inflates the layout
 * and applies the hide flag; onViewCreated binds the three click targets and fills the text.
 * Confirm reports BUTTON_POSITIVE with the data field, cancel and close report BUTTON_NEGATIVE
 * with null, and each then dismisses.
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
public class CommonRectButtonDialog<T> extends DialogFragment implements View.OnClickListener {
    private static final int DEFAULT_ID = 1000;
    
    private int dialogId = DEFAULT_ID;
    private TextView messageView;
    private Button cancelButton;
    private Button confirmButton;
    private ImageView closeButton;
    /**
     * When true, cancel is removed and the confirm button spans the full width.
     */
    private boolean hideCancel;

    private String message, cancelText, confirmText;
    private T data;

    private GenericResultCallback<T> listener;

    public void setListener(GenericResultCallback<T> listener) {
        this.listener = listener;
    }

    /**
     * hideCancel is fixed when the dialog is created; the view reads it only once, in
     * onCreateView.
     */
    public static CommonRectButtonDialog newInstance(int id, String message, boolean hideCancel) {
        CommonRectButtonDialog dialog = new CommonRectButtonDialog();
        Bundle args = new Bundle();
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
            this.dialogId = arguments.getInt("dialogId", DEFAULT_ID);
            this.message = arguments.getString("message");
            // A missing key leaves the cancel button shown.
            this.hideCancel = arguments.getBoolean("HIDE_CANCEL",false);
        }

        // Back presses and outside taps are ignored, so a result comes only from the three
        // controls.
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

        View view = inflater.inflate(R.layout.dialog_confirm_common_with_close, container, false);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);

        //隐藏取消按钮
        if (hideCancel){
            cancelButton.setVisibility(View.GONE);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.button_height_small);
            // The new LinearLayout params give full width and the small button height and drop any
            // XML weight or margins. This expects the confirm button to sit in a LinearLayout.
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
                    // Data is sent only on this path; the negative path below always sends null.
                    listener.onGenericResult(dialogId, Dialog.BUTTON_POSITIVE, 0, data);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
            // Close and cancel share one branch and report the same result.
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
