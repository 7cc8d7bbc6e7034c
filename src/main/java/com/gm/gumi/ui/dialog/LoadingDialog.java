package com.gm.gumi.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.gm.gumi.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends DialogFragment {

    private TextView messageView;
    private String message;

    /**
     * Each call builds a new dialog; the screens keep the one they got and reuse it.
     */
    public static LoadingDialog getInstance(String message) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Kept for the next show; a dialog already on screen changes its text at once. A null or
     * empty message shows the layout's default text.
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            showMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null && message == null) {
            message = arguments.getString("message");
        }

        // Back key and outside taps are ignored; the screen that showed it dismisses it.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 关闭dialog边框色彩,使用xml设置背景
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        showMessage();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        messageView = null;
    }

    private void showMessage() {
        if (TextUtils.isEmpty(message)) {
            messageView.setText(R.string.loading_dialog_message);
        } else {
            messageView.setText(message);
        }
    }
}
