/*
 * Shows a title and prize text from the fragment arguments and turns a tap into a result for the
 * host's callback. newInstance packs the id, title and prize, initData reads them back into the
 * bound text views, and onViewClicked maps the tapped view to positive or negative, reports it
 * with the dialog id, then dismisses.
 */
package com.gm.gumi.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;

/**
 * 中奖对话框：shows the title and the prize won. Both the button and the close icon report to the
 * callback (Dialog.BUTTON_POSITIVE or Dialog.BUTTON_NEGATIVE) before closing.
 */
public class LotteryPrizeDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_prize)
    TextView tvPrize;

    /**
     * Echoed back in each callback, so a host showing several dialogs can tell which one answered.
     */
    private int dialogId;

    public static LotteryPrizeDialog newInstance(int id, String title, String prize) {
        LotteryPrizeDialog dialog = new LotteryPrizeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("dialogId", id);
        bundle.putString("title", title);
        bundle.putString("prize", prize);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lottery_prize;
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
            tvTitle.setText(bundle.getString("title"));
            tvPrize.setText(bundle.getString("prize"));
        }
    }

    @OnClick({R.id.btn_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        // Only the confirm button counts as positive; the close icon, or any other view routed
        // here, is negative.
        int result = view.getId() == R.id.btn_confirm ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE;
        if (callback != null) {
            callback.onGenericResult(dialogId, result, 0, null);
        }
        dismiss();
    }
}
