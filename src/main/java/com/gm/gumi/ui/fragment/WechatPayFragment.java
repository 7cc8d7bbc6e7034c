/*
 * Lets the user record an offline WeChat transfer. initData chooses where the QR image is stored,
 * checks whether a saved copy is already there, and fills the receiving account and QR image from
 * AgentConfig. The save control then either offers to show the saved file or writes the image,
 * asking for storage permission first if needed. The confirm button validates the amount and the
 * payer's account and hands the form to payPresenter. Its outcome returns through onError for both
 * success and failure; on success it opens TopUpRecordActivity and finishes the host activity.
 */
package com.gm.gumi.ui.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.k;
import cn.droidlover.xdroidmvp.kit.l;
import cn.droidlover.xdroidmvp.kit.p;
import cn.droidlover.xdroidmvp.kit.q;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.model.entity.pay.PaySetInfo;
import com.gm.gumi.model.entity.pay.WechatPayInfo;
import com.gm.gumi.presenter.OfflineRechargePresenter;
import com.gm.gumi.ui.activity.TopUpRecordActivity;
import com.gm.gumi.ui.dialog.AliPayQRCodeDialog;
import com.gm.gumi.ui.dialog.CommonConfirmDialog;
import com.gm.gumi.view.SimpleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Offline WeChat transfer form. It shows the receiving account and QR code from the agent config,
 * saves the QR image to a file and submits a transfer record. createPresenter() returns null; the
 * presenter comes from initPresenter.
 */
public class WechatPayFragment extends BaseMvpFragment implements SimpleView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_receiver_ali_pay_id)
    TextView tvReceiverAliPayId;
    @BindView(R.id.tv_receiver_ali_pay_name)
    TextView tvReceiverAliPayName;
    @BindView(R.id.tv_save_ali_pay_qr_code)
    TextView tvSaveAliPayQrCode;
    @BindView(R.id.iv_ali_pay_qr_code)
    ImageView ivAliPayQrCode;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_your_ali_pay_id)
    EditText etYourAliPayId;
    @BindView(R.id.et_serial_number)
    EditText etSerialNumber;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Created in initPresenter and passed to addDisposable, so it is released in onDestroyView and
     * recreated with the next view.
     */
    private OfflineRechargePresenter payPresenter;

    private WechatPayInfo payInfo;
    private String savePath;
    /**
     * True when a file at savePath passed both checks in updateSaveButtonState, or when the last
     * saveQrCode call succeeded. It decides whether the save control opens the path dialog or
     * saves again.
     */
    private boolean qrSaved;

    /**
     * Holds the receiving account from the pay config at load; submitTransfer then overwrites it
     * with the account the user typed.
     */
    private String accountId;
    private String accountName;
    private String qrCodeUrl;

    private String amount;
    private String serialNumber;
    private String remarks;

    private String qrFileName = "微信扫码.jpg";

    public static WechatPayFragment newInstance() {
        return new WechatPayFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wechat_pay;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When p.a() is true, the file goes under the directory from p.b() in a com.example.qrcode
        // folder; otherwise it goes straight into the app's internal files directory.
        if (p.a()) {
            savePath = p.b() + "com.example.qrcode/" + qrFileName;
        } else {
            savePath = getActivity().getFilesDir().getAbsolutePath() + "/" + qrFileName;
        }

        updateSaveButtonState();
        loadPaySetInfo();
    }

    private void updateSaveButtonState() {
        // qrSaved becomes true only when both checks pass on savePath. Otherwise the flag is
        // cleared.
        if (k.b(savePath) && l.a(savePath)) {
            tvSaveAliPayQrCode.setText(getString(R.string.show_ali_pay_qr_code_save_path));
            qrSaved = true;
        } else {
            qrSaved = false;
            tvSaveAliPayQrCode.setText(getString(R.string.save_qr_code_image));
        }
    }

    private void loadPaySetInfo() {
        PaySetInfo paySetInfo = AgentConfig.getInstance().getAgent().getPaySetInfo();
        // If the config has no pay info, or WeChat is not enabled, the labels keep their layout
        // text and qrCodeUrl stays null, so tapping the image later shows the empty-code toast.
        if (null != paySetInfo) {
            payInfo = paySetInfo.getWechatPayInfo();
            if (null != payInfo && payInfo.isEnable()) {
                accountId = payInfo.getWechatId();
                accountName = payInfo.getWechatName();
                qrCodeUrl = payInfo.getQrCodeUrl();

                // String.format with %s writes "null" for a null id or name, so the label then
                // ends in that text.
                tvReceiverAliPayId.setText(String.format("%s%s", getString(R.string.wechat_pay_id_format), accountId));
                tvReceiverAliPayName.setText(String.format("%s%s", getString(R.string.ali_pay_name_format), accountName));

                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    Glide.with(activity).load(qrCodeUrl).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // On a successful load, the URL is compared with the one stored under
                            // WECHAT_PAY_QRCODE_URL. Only when none is stored, or it differs, is
                            // the new URL stored and savePath passed to k.d; the save state is
                            // then recomputed.
                            q sp = q.a(activity, "SP_APP_COMMON");
                            String oldUrl = sp.a("WECHAT_PAY_QRCODE_URL");
                            if (TextUtils.isEmpty(oldUrl) || !TextUtils.equals(qrCodeUrl, oldUrl)) {
                                sp.a("WECHAT_PAY_QRCODE_URL", qrCodeUrl);
                                k.d(savePath);
                            }
                            updateSaveButtonState();
                            tvSaveAliPayQrCode.setVisibility(View.VISIBLE);
                            // Returning false lets Glide still place the drawable into
                            // ivAliPayQrCode. The same holds for onLoadFailed, where the save
                            // control's visibility is left unchanged.
                            return false;
                        }
                    }).into(ivAliPayQrCode);
                }
            }
        }
    }

    @Override
    protected void initPresenter() {
        payPresenter = new OfflineRechargePresenter<>(this, this);
        addDisposable(payPresenter);
    }

    @OnClick({R.id.btn_confirm, R.id.iv_ali_pay_qr_code, R.id.tv_save_ali_pay_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                submitTransfer();
                break;
            case R.id.iv_ali_pay_qr_code:
                if (TextUtils.isEmpty(qrCodeUrl)) {
                    showToast("微信收款二维码为空");
                } else {
                    AliPayQRCodeDialog.newInstance(qrCodeUrl).show(getChildFragmentManager(), "");
                }
                break;

            case R.id.tv_save_ali_pay_qr_code:
                if (qrSaved) {
                    showSaveConfirmDialog();
                } else {
                    // With storage permission already granted, the image is written at once;
                    // otherwise the user is told why and the request below decides.
                    if (getRxPermissions().a(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        saveQrCode();
                    } else {
                        showLongToast("保存图片需要您授权访问SD卡");
                        // 申请存储权限
                        requestStoragePermission();
                    }
                }
                break;
        }
    }

    //动态申请存储权限
    private void requestStoragePermission() {
        getRxPermissions().b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The emitted value is cast to Boolean, so a grant saves the image and a
                        // refusal only shows a toast.
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            saveQrCode();
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }

    private void saveQrCode() {
        onLoading(true);
        // The bitmap comes from whatever drawable the image view currently shows, so what is saved
        // is the image Glide placed there.
        Bitmap bitmap = l.a(ivAliPayQrCode.getDrawable());
        // The result of the write is stored directly, so a failed write also clears a flag that
        // was previously true.
        qrSaved = l.a(bitmap, savePath, Bitmap.CompressFormat.JPEG, false);
        if (qrSaved) {
            tvSaveAliPayQrCode.setText(getString(R.string.show_ali_pay_qr_code_save_path));
            showToast("已保存");
        } else {
            showToast("保存失败");
        }
        onLoading(false);
    }

    private void showSaveConfirmDialog() {
        CommonConfirmDialog.newInstance(1, savePath).show(getChildFragmentManager(), "");
    }

    private void submitTransfer() {
        amount = etAmount.getText().toString().trim();
        accountId = etYourAliPayId.getText().toString().trim();
        serialNumber = etSerialNumber.getText().toString().trim();
        remarks = etRemarks.getText().toString().trim();

        // Checks run in order and stop at the first failure, focusing that field. For example,
        // amount "0" or "." is refused before the account is looked at, while "100" with an empty
        // account is refused at the second check. Serial number and remarks may be empty.
        if (TextUtils.isEmpty(amount) || isZeroOrInvalid(amount)) {
            showToast(getString(R.string.transfer_amount_hint));
            etAmount.requestFocus();
        } else if (TextUtils.isEmpty(accountId)) {
            showToast("请填写您转账的微信账号，以便核实");
            etYourAliPayId.requestFocus();
        } else {
            int rechargeType = 2;
            payPresenter.commitOfflineRecharge(
                    amount,
                    accountId,
                    serialNumber,
                    remarks,
                    rechargeType
            );
        }
    }

    @Override
    public void onLoading(boolean running) {
        if (running) {
            // No message is passed, so a dialog created here starts with a null message.
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(boolean success, int code, String message) {
        // This callback reports both outcomes. On success it shows the default submitted text when
        // message is empty, opens the record list with no extras and closes the host activity.
        if (success) {
            if (TextUtils.isEmpty(message)) {
                message = "充值申请已提交";
            }

            showToast(message);
            startActivity2(TopUpRecordActivity.class, null);
            activity.finish();
        } else {
            // On failure the form stays open and only a toast is shown, with the default failure
            // text when message is empty.
            if (TextUtils.isEmpty(message)) {
                message = "充值申请失败";
            }

            showToast(message);
        }
    }
}
