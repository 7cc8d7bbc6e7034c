/*
 * Closes with a result code for the callback. initData only reads the dialog id from the
 * arguments, and each click reports that id with a positive or negative code before dismissing.
 */
package com.gm.gumi.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gm.gumi.R;

/**
 * 无抽奖机会对话框：the button reports Dialog.BUTTON_POSITIVE (the lottery screen then scrolls to
 * the ways of getting a chance), the close icon Dialog.BUTTON_NEGATIVE.
 */
public class LotteryNoChanceDialog extends BaseDialog {

    private int dialogId;

    public static LotteryNoChanceDialog newInstance(int id) {
        LotteryNoChanceDialog dialog = new LotteryNoChanceDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("dialogId", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lottery_no_chance;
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
        }
    }

    @OnClick({R.id.btn_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        // Any id other than btn_confirm counts as negative; of the two bound ids, that leaves only
        // iv_close.
        int result = view.getId() == R.id.btn_confirm ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE;
        if (callback != null) {
            // The extra values are fixed at 0 and null, since this dialog returns no data.
            callback.onGenericResult(dialogId, result, 0, null);
        }
        dismiss();
    }
}
