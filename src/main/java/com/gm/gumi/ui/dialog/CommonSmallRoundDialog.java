package com.gm.gumi.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;

/**
 * Small rounded message dialog. Confirm reports Dialog.BUTTON_POSITIVE (-1) and cancel
 * Dialog.BUTTON_NEGATIVE (-2) to the callback, then it closes.
 */
public class CommonSmallRoundDialog extends BaseDialog {

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private int dialogId;
    private String message;
    private boolean hideCancel;
    private String confirmText;

    /**
     * When hideCancel is true, only the confirm button remains.
     */
    public static CommonSmallRoundDialog newInstance(int id, String message, boolean hideCancel) {
        CommonSmallRoundDialog dialog = new CommonSmallRoundDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("dialogId", id);
        bundle.putString("message", message);
        bundle.putBoolean("HIDE_CANCEL", hideCancel);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Read in initData, so it must be set before the dialog is shown. A null or empty text keeps
     * the layout's label.
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_small_round;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dialogId = defaultDialogId;
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogId = bundle.getInt("dialogId", defaultDialogId);
            message = bundle.getString("message");
            hideCancel = bundle.getBoolean("HIDE_CANCEL", false);
        }

        tvMessage.setText(message);
        btnCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // The callback runs before the dialog closes.
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (callback != null) {
                    callback.onGenericResult(dialogId, Dialog.BUTTON_POSITIVE, 0, null);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.onGenericResult(dialogId, Dialog.BUTTON_NEGATIVE, 0, null);
                }
                dismiss();
                break;
        }
    }
}
