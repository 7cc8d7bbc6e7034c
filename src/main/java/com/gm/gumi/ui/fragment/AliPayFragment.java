/*
 * Handles a recharge made by Alipay transfer. It shows the receiving account, name and QR code
 * from AgentConfig, lets the user save the QR image to savePath, and takes the amount, the user's
 * own Alipay account, a serial number and remarks. submitTransfer validates these and passes them
 * to presenter4. Results come back through onLoading and onError, and a success opens
 * TopUpRecordActivity and finishes the host activity. qrSaved ties the file to the save label:
 * once it is true, tapping the label shows the path instead of saving again.
 */
package com.gm.gumi.ui.fragment;

import android.Manifest;
import android.app.Activity;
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
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.model.entity.pay.AliPayInfo;
import com.gm.gumi.model.entity.pay.PaySetInfo;
import com.gm.gumi.presenter.OfflineRechargePresenter;
import com.gm.gumi.ui.activity.TopUpRecordActivity;
import com.gm.gumi.ui.dialog.AliPayQRCodeDialog;
import com.gm.gumi.ui.dialog.CommonConfirmDialog;
import com.gm.gumi.view.SimpleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;

/**
 * 支付宝转账方式
 */
public class AliPayFragment extends BaseFragment implements SimpleView {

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

    private String aliPayId;
    private String aliPayName;
    private String qrCodeUrl;

    private String serialNumber;    //流水号
    private String amount;          //转账金额
    private String remarks;         //备注

    /**
     * Set in initData and used by checkSavedQrCode, the image-load listener and saveQrCode.
     */
    private String savePath;        //保存路径
    private String qrCodeFileName = "支付宝扫码.jpg";
    /**
     * Set by checkSavedQrCode and saveQrCode. The load listener clears it when the QR URL differs
     * from the stored one.
     */
    private boolean qrSaved;    //二维码是否已保存

    /**
     * createPresenter returns null; this presenter is built in initPresenter instead and is the
     * one submitTransfer uses.
     */
    private OfflineRechargePresenter presenter4;


    public static AliPayFragment newInstance() {
        return new AliPayFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ali_pay;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When p.a() is true, the path is built from p.b() and a fixed folder. Otherwise it sits
        // in the app's internal files directory.
        if (p.a()) {
            savePath = String.format("%sorg.sample.wallet/%s", p.b(), qrCodeFileName);

        } else {
            savePath = String.format("%s/%s", getActivity().getFilesDir().getAbsolutePath(), qrCodeFileName);
        }

        // checkSavedQrCode runs first, so the label reflects any existing file. The load listener
        // in loadReceiverInfo can reset it later if the QR URL has changed.
        checkSavedQrCode();
        loadReceiverInfo();
    }

    @OnClick({R.id.tv_save_ali_pay_qr_code, R.id.iv_ali_pay_qr_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save_ali_pay_qr_code:
                // Once saved, tapping the label opens a dialog with savePath instead of writing
                // the file again.
                if (qrSaved) {
                    showSaveConfirmDialog();

                } else {
                    if (getRxPermissions().a(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        saveQrCode();

                    } else {
                        showLongToast("保存图片需要您授权访问SD卡");
                        // The result of the request decides whether saveQrCode runs; see
                        // requestStoragePermission.
                        requestStoragePermission();
                    }
                }
                break;
            case R.id.iv_ali_pay_qr_code:
                // qrCodeUrl is empty or null when the pay settings or Alipay info are missing or
                // disabled.
                if (TextUtils.isEmpty(qrCodeUrl)) {
                    showToast("支付宝收款二维码为空");

                } else {
                    AliPayQRCodeDialog.newInstance(qrCodeUrl).show(getChildFragmentManager(), "");
                }
                break;

            case R.id.btn_confirm:
                submitTransfer();
                break;
        }
    }

    /**
     * 提交申请
     */
    private void submitTransfer() {
        // aliPayId was set to the receiving account by loadReceiverInfo. From here it holds the
        // account the user typed; the receiver label already has its text.
        amount = etAmount.getText().toString().trim();
        aliPayId = etYourAliPayId.getText().toString().trim();
        serialNumber = etSerialNumber.getText().toString().trim();
        remarks = etRemarks.getText().toString().trim();

        // An empty amount, or one rejected by isZeroOrInvalid, stops here and puts focus on the
        // field. Serial number and remarks may be empty.
        if (TextUtils.isEmpty(amount) || isZeroOrInvalid(amount)) {
            showToast(getString(R.string.transfer_amount_hint));
            etAmount.requestFocus();

        } else if (TextUtils.isEmpty(aliPayId)) {
            showToast("请填写您转账的支付宝账号，以便核实");
            etYourAliPayId.requestFocus();

        } else {
            presenter4.commitOfflineRecharge(amount, aliPayId, serialNumber, remarks, 3);
        }
    }

    @Override
    protected void initPresenter() {
        presenter4 = new OfflineRechargePresenter<>(this, this);
        // submitTransfer relies on presenter4 having been built here.
        addDisposable(presenter4);
    }

    /**
     * 根据本地是否已有二维码图片设置保存按钮文字
     */
    private void checkSavedQrCode() {
        if (k.b(savePath) && l.a(savePath)) {
            tvSaveAliPayQrCode.setText(getString(R.string.show_ali_pay_qr_code_save_path));
            qrSaved = true;

        } else {
            tvSaveAliPayQrCode.setText(getString(R.string.save_qr_code_image));
        }
    }

    /**
     * 加载收款人信息
     */
    private void loadReceiverInfo() {
        PaySetInfo paySetInfo = AgentConfig.getInstance().getAgent().getPaySetInfo();
        if (paySetInfo != null) {
            AliPayInfo aliPayInfo = paySetInfo.getAliPayInfo();
            // When the pay settings are null or Alipay is disabled, the labels keep their layout
            // text and qrCodeUrl stays null.
            if (aliPayInfo != null && aliPayInfo.isEnable()) {
                aliPayId = aliPayInfo.getAliPayId();
                aliPayName = aliPayInfo.getAliPayName();
                qrCodeUrl = aliPayInfo.getAliPayQRCodeUrl();

                tvReceiverAliPayId.setText(String.format("%s%s", getString(R.string.ali_pay_id_format), aliPayId));
                tvReceiverAliPayName.setText(String.format("%s%s", getString(R.string.ali_pay_name_format), aliPayName));

                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    Glide.with((Activity) activity).load(qrCodeUrl).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            //判断图片更新
                            q preferences = q.a(activity, "SP_APP_COMMON");
                            String oldQrCodeUrl = preferences.a("ALI_PAY_QRCODE_URL");
                            if (TextUtils.isEmpty(oldQrCodeUrl) || !TextUtils.equals(qrCodeUrl, oldQrCodeUrl)) {
                                preferences.a("ALI_PAY_QRCODE_URL", qrCodeUrl);
                                k.d(savePath);
                                qrSaved = false;
                                tvSaveAliPayQrCode.setText(getString(R.string.save_qr_code_image));
                            }

                            // The save label is made visible only after the image has loaded.
                            tvSaveAliPayQrCode.setVisibility(View.VISIBLE);
                            // Returning false lets Glide put the drawable into the ImageView
                            // itself; onLoadFailed returns false for the same default handling.
                            return false;
                        }
                    }).into(ivAliPayQrCode);
                }
            }
        }
    }

    private void requestStoragePermission() {
        // The emitted value is cast to Boolean. True runs saveQrCode, and false shows a failure
        // toast.
        getRxPermissions().b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handlePermission((Boolean) o);
            }

            public void handlePermission(Boolean isPass) throws Exception {
                if (isPass) {
                    saveQrCode();

                } else {
                    showToast("获取权限失败");
                }
            }
        });
    }

    /**
     * Saves a bitmap taken from whatever drawable the ImageView shows now. The write runs on the
     * calling thread, between the loading indicator being shown and hidden.
     */
    private void saveQrCode() {
        onLoading(true);
        Bitmap bitmap = l.a(ivAliPayQrCode.getDrawable());
        // qrSaved takes the return value of the write, so a failed write leaves the label
        // unchanged and a later tap tries again.
        qrSaved = l.a(bitmap, savePath, Bitmap.CompressFormat.JPEG, false);
        if (qrSaved) {
            tvSaveAliPayQrCode.setText(getString(R.string.show_ali_pay_qr_code_save_path));
            showToast("已保存");

        } else {
            showToast("保存失败");
        }
        onLoading(false);
    }

    /**
     * 显示保存路径对话框
     */
    private void showSaveConfirmDialog() {
        CommonConfirmDialog.newInstance(1, savePath).show(getChildFragmentManager(), "");
    }


    @Override
    public void onLoading(boolean isLoading) {
        if (isLoading) {
            showLoading(null);

        } else {
            hideLoading();
        }
    }

    /**
     * Called for both outcomes. With success true it shows the server message or a default text,
     * opens TopUpRecordActivity and finishes the host activity. With success false it only shows a
     * toast, so the form stays open for another try.
     */
    @Override
    public void onError(boolean success, int code, String msg) {
        if (success) {
            if (TextUtils.isEmpty(msg)) {
                showToast("充值申请已提交");

            } else {
                showToast(msg);
            }

            startActivity2(TopUpRecordActivity.class, null);
            activity.finish();

        } else {
            if (TextUtils.isEmpty(msg)) {
                showToast("充值申请失败");

            } else {
                showToast(msg);
            }
        }
    }
}
