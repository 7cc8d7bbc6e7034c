/*
 * Shows the user's share link and a QR code for it, copies the link, and saves the QR image to
 * external storage. initData builds the link from the agent host URL and LoginUser's sharing key.
 * It then branches on whether the image file exists and whether the storage-permission a check
 * returns true; without permission it requests it and generates the code once granted. qrCodeSaved
 * links updateSaveButton, saveQrCode and the save click, which only shows the path dialog once it
 * is true. The permission subscription is kept so onDestroyView can dispose it.
 */
package com.gm.gumi.ui.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.k;
import cn.droidlover.xdroidmvp.kit.l;

import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.qrcode.QrCodeHelper;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.ui.dialog.CommonConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class PopularizeDetailFragment extends BaseMvpFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_earned_commission)
    TextView tvEarnedCommission;
    @BindView(R.id.tv_commission_ratio)
    TextView tvCommissionRatio;
    @BindView(R.id.tv_popularize_grade)
    TextView tvPopularizeGrade;
    @BindView(R.id.tv_my_user)
    TextView tvMyUser;
    @BindView(R.id.tv_number_of_trade)
    TextView tvNumberOfTrade;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_link_address)
    TextView tvLinkAddress;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_save_qr_code)
    TextView tvSaveQrCode;

    /**
     * shareLink and qrCodePath are set once in initData. qrCodeSaved is set true by
     * updateSaveButton, and saveQrCode overwrites it with each write's result.
     */
    private String shareLink;
    private String qrCodePath;
    private boolean qrCodeSaved;
    /**
     * Holds the latest permission request so onDestroyView can dispose it; each new request
     * replaces the reference.
     */
    private Disposable permissionDisposable;

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView, so a late grant no longer reaches generateQrCode.
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
            permissionDisposable = null;
        }
        super.onDestroyView();
    }

    public static PopularizeDetailFragment newInstance() {
        return new PopularizeDetailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_popularize_detail;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRefreshListener();

        // No separator is added between the host URL and share/sharing?key=, so the host URL has
        // to end with its own slash for the path to be well formed.
        shareLink = AgentConfig.getInstance().getAgent().getHostUrl() + "share/sharing?key=" + LoginUser.getInstance().getSharingKey();

        tvLinkAddress.setText(shareLink);

        qrCodePath = getQrCodePath();

        File file = new File(qrCodePath);

        // An existing file is passed to the image call only when the check on
        // WRITE_EXTERNAL_STORAGE returns true. A missing file is generated when permitted. In both
        // branches without permission, the grant callback runs generateQrCode, even when the file
        // already exists.
        if (file.exists()) {
            if (getRxPermissions().a(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                cn.droidlover.xdroidmvp.c.c.a imageConfig = cn.droidlover.xdroidmvp.c.c.a.a();
                cn.droidlover.xdroidmvp.c.b.a().a(ivQrCode, file, imageConfig);
            } else {// Request permission
                requestStoragePermission();
            }
        } else {
            if (getRxPermissions().a(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                generateQrCode();
            } else {// Request permission
                requestStoragePermission();
            }
        }
        // Runs after the branch above, so a file that generateQrCode wrote synchronously is
        // already on disk when the path is checked.
        updateSaveButton();
    }

    @Override
    protected void initRefreshListener() {
        // The callback calls g on the fragment's own field; the listener's parameter has the same
        // name and shadows it, which is why the PopularizeDetailFragment.this qualifier is needed.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Nothing is reloaded on pull
                PopularizeDetailFragment.this.refreshLayout.g();
            }
        });
    }

    public void setProgressVisible(boolean visible) {
        if (visible) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    @OnClick({R.id.btn_copy, R.id.tv_save_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                // Copy the share link to the clipboard
                cn.droidlover.xdroidmvp.kit.h.a(shareLink);
                showToast("推广链接已复制");
                break;
            case R.id.tv_save_qr_code:
                // If the qr code is saved, show where it is
                // Or save it to SD card
                if (qrCodeSaved) {
                    showConfirmDialog();
                } else if (getRxPermissions().a(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    saveQrCode();
                } else {// Request permission
                    // After a grant, the callback regenerates the QR file rather than saving, so
                    // the user taps again to reach saveQrCode.
                    showLongToast("保存图片需要您授权访问SD卡");
                    requestStoragePermission();
                }
                break;

            default:
                break;
        }
    }

    /**
     * qrCodeSaved becomes true only when both k.b and l.a return true for qrCodePath. Otherwise
     * the flag keeps its value and the label offers saving.
     */
    private void updateSaveButton() {
        // Check path
        if (k.b(qrCodePath) && l.a(qrCodePath)) {
            tvSaveQrCode.setText(getString(R.string.show_ali_pay_qr_code_save_path));
            qrCodeSaved = true;
        } else {
            tvSaveQrCode.setText(getString(R.string.save_qr_code_image));
        }
    }

    private void saveQrCode() {
        setProgressVisible(true);
        // The bitmap is taken from whatever ivQrCode shows now. qrCodeSaved takes the write
        // result, so a failed save keeps the save branch open for another tap.
        Bitmap bitmap = l.a(ivQrCode.getDrawable());
        qrCodeSaved = l.a(bitmap, qrCodePath, Bitmap.CompressFormat.JPEG, true);
        if (qrCodeSaved) {
            tvSaveQrCode.setText(getString(R.string.check));
            showToast("已保存");
        } else {
            showToast("保存失败");
        }
        // Bitmap is no longer needed
        bitmap.recycle();
        setProgressVisible(false);
    }

    private void showConfirmDialog() {
        // Request code 1 and the image path are passed to the dialog.
        CommonConfirmDialog.newInstance(1, qrCodePath).show(getChildFragmentManager(), "");
    }

    /**
     * For sharing key k1, this is the external storage root, then com.example.share, then k1.jpg,
     * so each sharing key has its own file.
     */
    private String getQrCodePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "com.example.share"
                + File.separator + LoginUser.getInstance().getSharingKey() + ".jpg";
    }

    private void generateQrCode() {
        // The launcher icon is given as the logo for a 200 by 200 code of shareLink written to
        // qrCodePath. The image call runs only when createQrCodeFile returns true, so a failed
        // write leaves ivQrCode unchanged.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_192);
        if (QrCodeHelper.createQrCodeFile(shareLink, 200, 200, logo, qrCodePath)) {
            cn.droidlover.xdroidmvp.c.b.a().a(ivQrCode, new File(qrCodePath), null);
        }
    }

    private void requestStoragePermission() {
        // Only a true grant generates the code; a denial leads to no action and no message.
        permissionDisposable = getRxPermissions().b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {// Permission has been granted
                    generateQrCode();
                }
            }
        });
    }
}
