/*
 * Runs a four-item identity upload screen for the ID front side, the ID back side, a hand-held ID
 * photo and a short video. The user picks each item from the gallery or captures it with the
 * camera, and captured photos then go through a crop step. Each item is size-checked, shown in its
 * ImageView and uploaded in two steps: AliOssPresenter fetches upload access, the matching
 * onSuccess chooses a MIME type from the returned key, FileUploader sends the file, and the key
 * goes to submitRiskCertification. Two id schemes run side by side: photo types 0..3 tell the
 * chooser panel which item it serves, while upload ids 1..4 travel with uploads, previews and
 * submissions. Saved certification info fills the URLs and the has* and allUploaded flags, which
 * gate the confirm button and leaving the screen.
 */
package com.gm.gumi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.g;
import cn.droidlover.xdroidmvp.kit.k;
import cn.droidlover.xdroidmvp.kit.n;

import com.bumptech.glide.Glide;
import com.gm.gumi.R;
import com.gm.gumi.callback.ExtendedResultCallback;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.FileUploader;
import com.gm.gumi.kit.FileUriUtils;
import com.gm.gumi.model.entity.AliOSSAccess;
import com.gm.gumi.model.entity.VipRiskCertificationInfo;
import com.gm.gumi.model.response.GetAliOSSAccessResponse;
import com.gm.gumi.model.response.GetAliOSSFileResponse;
import com.gm.gumi.model.response.GetVipRiskCertificationInfoResponse;
import com.gm.gumi.presenter.AliOssPresenter;
import com.gm.gumi.presenter.RiskCertificationPresenter;
import com.gm.gumi.presenter.RxPresenter;
import com.gm.gumi.presenter.SimplePresenter;
import com.gm.gumi.presenter.VipRiskCertificationPresenter;
import com.gm.gumi.ui.dialog.CommonSmallRoundDialog;
import com.gm.gumi.view.AliOssAccessView;
import com.gm.gumi.view.OssFileView;
import com.gm.gumi.view.ProgressOnlyView;
import com.gm.gumi.view.RiskCertView;

import java.io.File;
import java.io.IOException;

/**
 * Implements four view callbacks, and the onSuccess overloads below are told apart only by their
 * parameter lists. The GetAliOSSAccessResponse overload starts a transfer, the
 * GetVipRiskCertificationInfoResponse overload loads saved state, and the GetAliOSSFileResponse
 * overload reacts to a finished server step by reloading that state.
 */
public class VipRiskAssessmentActivity extends BaseActivity implements OssFileView, ProgressOnlyView, AliOssAccessView, RiskCertView {

    /**
     * Its measured width and height are copied onto all four image views by syncImageSize.
     */
    @BindView(R.id.rl_front_side)
    RelativeLayout rlFrontSide;
    @BindView(R.id.tv_add_front_side)
    TextView tvAddFrontSide;
    @BindView(R.id.ll_check_upload_front_side)
    LinearLayout llCheckUploadFrontSide;
    @BindView(R.id.rl_reverse_side)
    RelativeLayout rlReverseSide;
    @BindView(R.id.tv_add_reverse_side)
    TextView tvAddReverseSide;
    @BindView(R.id.ll_check_upload_reverse_side)
    LinearLayout llCheckUploadReverseSide;
    @BindView(R.id.rl_hand_id_card)
    RelativeLayout rlHandIdCard;
    @BindView(R.id.tv_hand_id_card)
    TextView tvHandIdCard;
    @BindView(R.id.ll_check_hand_id_card)
    LinearLayout llCheckHandIdCard;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_add_video)
    TextView tvAddVideo;
    @BindView(R.id.ll_check_upload_video)
    LinearLayout llCheckUploadVideo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * One chooser panel shared by all four items. The add and upload buttons show it, and take,
     * pick and cancel hide it; which item it serves is kept in pendingPhotoType.
     */
    @BindView(R.id.ll_take_or_pick_photo)
    LinearLayout llTakeOrPickPhoto;
    @BindView(R.id.tv_check_front_side)
    TextView tvCheckFrontSide;
    @BindView(R.id.tv_upload_front_side)
    TextView tvUploadFrontSide;
    @BindView(R.id.tv_check_reverse_side)
    TextView tvCheckReverseSide;
    @BindView(R.id.tv_upload_reverse_side)
    TextView tvUploadReverseSide;
    @BindView(R.id.tv_check_hand_id_card)
    TextView tvCheckHandIdCard;
    @BindView(R.id.tv_upload_hand_id_card)
    TextView tvUploadHandIdCard;
    @BindView(R.id.tv_check_video)
    TextView tvCheckVideo;
    @BindView(R.id.tv_upload_video)
    TextView tvUploadVideo;
    @BindView(R.id.iv_front_side)
    ImageView ivFrontSide;
    @BindView(R.id.iv_reverse_side)
    ImageView ivReverseSide;
    @BindView(R.id.iv_hand_id_card)
    ImageView ivHandIdCard;
    @BindView(R.id.iv_video_review)
    ImageView ivVideoReview;
    /**
     * Set to "out_" in initData. cropPhoto and cropResultToView put it before a file name to name
     * the crop output, so "_handIdCard.jpg" crops to "out__handIdCard.jpg".
     */
    private String outputPrefix;

    /**
     * Fixed names set in initData and joined to storageDir, so every capture of the same item
     * reuses the same path instead of creating a new file.
     */
    private String frontSideFileName;
    private String reverseSideFileName;
    private String handIdCardFileName;
    private String videoFileName;
    private SimplePresenter certificationPresenter;

    /**
     * certificationInfoPresenter loads saved state, riskCertificationPresenter submits keys and
     * fileUploadPresenter fetches upload access; all of them are created in onInit.
     */
    private VipRiskCertificationPresenter certificationInfoPresenter;
    private RiskCertificationPresenter riskCertificationPresenter;
    private AliOssPresenter fileUploadPresenter;

    /**
     * Local paths of chosen, captured or cropped media, null until an activity result sets them.
     * The refresh methods treat a non-empty path or a non-empty URL as the item being present.
     */
    private String frontSidePath;
    private String reverseSidePath;
    private String handIdCardPath;
    private String videoPath;
    /**
     * True from the start of uploadToOss until its callback reports a result.
     */
    private boolean uploading;
    /**
     * Server URLs of already stored media, filled by the certification info response. openPreview
     * passes both path and URL, and openVideoFile uses the URL only when the path is empty.
     */
    private String frontSideUrl;
    private String reverseSideUrl;
    private String handIdCardUrl;
    private String videoUrl;

    /**
     * Photo types that pendingPhotoType holds and that takePhoto and pickMedia switch on. Being
     * final fields initialized with constants, they are constant expressions, which Java allows as
     * case labels. Each sits one below the matching upload id: front side is type 0 but upload id
     * 1, and video is type 3 but id 4.
     */
    private final int frontSideType = 0;
    private final int reverseSideType = 1;
    private final int handIdCardType = 2;
    private final int videoType = 3;

    /**
     * allUploaded and the has* flags are only ever set to true, and only by the certification info
     * response; nothing in this class clears them. A local upload therefore counts for
     * validateAndSubmit only after loadCertificationInfo has brought back its URL.
     */
    private boolean allUploaded;
    private boolean hasFrontSide;
    private boolean hasReverseSide;
    private boolean hasHandIdCard;
    private boolean hasVideo;
    /**
     * Set by every press of confirm, even when validation stops early. Together with allUploaded
     * it decides whether a finished server step shows the success dialog or only a toast.
     */
    private boolean submitRequested;
    /**
     * Item the chooser panel is open for. onRequestPermissionsResult reads it again after a camera
     * grant, so the retried capture targets the same item.
     */
    private int pendingPhotoType;
    /**
     * Byte limits compared with File.length in loadAndUpload: 100 * 1024 * 1000 = 102,400,000 for
     * video and 10 * 1024 * 1000 = 10,240,000 for images.
     */
    private final long maxVideoSize = 100 * 1024 * 1000;
    private final long maxImageSize = 10 * 1024 * 1000;
    /**
     * Public DCIM directory with a trailing separator, so file names can be appended directly.
     * Every capture and crop path in this class is built on it.
     */
    private String storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator;

    /**
     * Returns null, and createPresenter passes this on, so the four presenters made in onInit do
     * all the presenter work.
     */
    public RxPresenter noPresenter() {
        return null;
    }

    /**
     * Sets the file-name fields before any capture can start, then requests saved certification
     * info. That request needs certificationInfoPresenter, which onInit creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.vip_risk_assess);
        outputPrefix = "out_";
        frontSideFileName = "_idCardFrontSide.jpg";
        reverseSideFileName = "_idCardReverseSide.jpg";
        handIdCardFileName = "_handIdCard.jpg";
        videoFileName = "_rickVideo.mp4";
        loadCertificationInfo();
    }

    /**
     * Creates the presenters used by the load, upload and submit steps and hands each one to
     * addReleasable.
     */
    @Override
    protected void onInit() {
        certificationInfoPresenter = new VipRiskCertificationPresenter<>(this, this);
        fileUploadPresenter = new AliOssPresenter<>(this, this);
        riskCertificationPresenter = new RiskCertificationPresenter<>(this, this);
        certificationPresenter = new SimplePresenter<>(this, this);

        addReleasable(certificationInfoPresenter);
        addReleasable(fileUploadPresenter);
        addReleasable(riskCertificationPresenter);
        addReleasable(certificationPresenter);
    }

    private void loadCertificationInfo() {
        certificationInfoPresenter.loadVipRiskCertificationInfo();
    }


    /**
     * The first of two upload steps. The transfer continues in the onSuccess overload for
     * GetAliOSSAccessResponse, which receives a requestType and a path and passes them to
     * uploadToOss.
     */
    private void uploadFile(int requestId, String fileKey, String filePath) {
        fileUploadPresenter.fetchAliOssAccess(true, requestId, fileKey, filePath);
    }

    /**
     * The text after the last slash becomes the file key, so "/x/y/out__handIdCard.jpg" gives
     * "out__handIdCard.jpg". A path with no slash gives lastIndexOf -1, so keyStart is 0 and the
     * whole path becomes the key.
     */
    private void uploadFromPath(int requestId, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            showLongToastText("文件路径为空");
        } else {
            int keyStart = filePath.lastIndexOf("/") + 1;
            String fileKey = filePath.substring(keyStart, filePath.length());
            uploadFile(requestId, fileKey, filePath);
        }
    }

    /**
     * type is either an upload id 1..4 sent with that item's key, or 0 with a null key for the
     * final submission from validateAndSubmit.
     */
    private void submitRiskCertification(int type, String params, boolean confirmed) {
        riskCertificationPresenter.submitRiskCertification(true, type, params, confirmed);
    }


    /**
     * Checks the four items in screen order and shows the tip for the first missing one only. The
     * final submission goes out only when all four has* flags are true.
     */
    private void validateAndSubmit() {
        submitRequested = true;
        if (!hasFrontSide) {
            showLongToast(R.string.add_front_side_tips);
        } else if (!hasReverseSide) {
            showLongToast(R.string.add_reverse_side_tips);
        } else if (!hasHandIdCard) {
            showLongToast(R.string.add_hand_id_card_tips);
        } else if (!hasVideo) {
            showLongToast(R.string.add_video_tips);
        } else {
            submitRiskCertification(0, null, true);
        }
    }


    /**
     * Shows the loading indicator with no text, or hides it; presenters call it, and uploadToOss
     * calls it around each transfer.
     */
    @Override
    public void onLoading(boolean isLoading) {
        if (isLoading) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_risk_assessment;
    }

    @Override
    public Object createPresenter() {
        return noPresenter();
    }


    /**
     * Add and upload for an item both only record its photo type and open the chooser panel. The
     * capture or pick itself starts from btn_take_photo or btn_pick_photo, using the type recorded
     * earlier.
     */
    @OnClick({R.id.tv_add_front_side, R.id.tv_check_front_side, R.id.tv_upload_front_side,
            R.id.tv_add_reverse_side, R.id.tv_check_reverse_side, R.id.tv_upload_reverse_side,
            R.id.tv_hand_id_card, R.id.tv_check_hand_id_card, R.id.tv_upload_hand_id_card,
            R.id.tv_add_video, R.id.tv_check_video, R.id.tv_upload_video,
            R.id.btn_confirm, R.id.btn_take_photo, R.id.btn_pick_photo, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Runs on every click. By then layout has measured rlFrontSide, so the image views get its
        // real size rather than zero.
        syncImageSize();
        switch (view.getId()) {
            case R.id.tv_add_front_side:
            case R.id.tv_upload_front_side:
                pendingPhotoType = frontSideType;
                llTakeOrPickPhoto.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_check_front_side:
                // Types 1..3 match the upload ids. The preview result comes back through
                // handlePreviewResult with that same id.
                openPreview(true, 1, frontSidePath, frontSideUrl, FRONT_SIDE_PREVIEW_REQUEST_CODE);
                break;
            case R.id.tv_add_reverse_side:
            case R.id.tv_upload_reverse_side:
                pendingPhotoType = reverseSideType;
                llTakeOrPickPhoto.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_check_reverse_side:
                openPreview(true, 2, reverseSidePath, reverseSideUrl, REVERSE_SIDE_PREVIEW_REQUEST_CODE);
                break;
            case R.id.tv_hand_id_card:
            case R.id.tv_upload_hand_id_card:
                pendingPhotoType = handIdCardType;
                llTakeOrPickPhoto.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_check_hand_id_card:
                openPreview(true, 3, handIdCardPath, handIdCardUrl, HAND_ID_CARD_PREVIEW_REQUEST_CODE);
                break;
            case R.id.tv_add_video:
            case R.id.tv_upload_video:
                pendingPhotoType = videoType;
                llTakeOrPickPhoto.setVisibility(View.VISIBLE);
                break;
            // Video has no in-app preview: an external viewer opens through startActivity, and no
            // result comes back to this screen.
            case R.id.tv_check_video:
                openVideoFile(true, videoPath, videoUrl);
                break;
            // The panel is hidden right after the call, even when takePhoto has only asked for
            // camera permission and started no camera.
            case R.id.btn_take_photo:
                takePhoto(pendingPhotoType);
                llTakeOrPickPhoto.setVisibility(View.GONE);
                break;
            case R.id.btn_pick_photo:
                pickMedia(pendingPhotoType);
                llTakeOrPickPhoto.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                validateAndSubmit();
                break;
            case R.id.btn_cancel:
                llTakeOrPickPhoto.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onBackClick() {
        // Leaving is blocked while uploading is true. The flag is cleared in onResult
        // whether the upload succeeded or not.
        if (uploading) {
            showLongToastText("正在上传,请稍候");
        } else if (!allUploaded) {
            showLeaveConfirmDialog();
        } else {
            super.onBackClick();
        }
    }


    /**
     * Only a dialog result code of -2 leaves the screen. The qualified super call is needed
     * because this class overrides onBackClick, and calling its own version would show this dialog
     * again.
     */
    private void showLeaveConfirmDialog() {
        CommonSmallRoundDialog commonSmallRoundDialog = CommonSmallRoundDialog.newInstance(
                1,
                getString(R.string.real_name_auth_cancel_message), false);
        commonSmallRoundDialog.setConfirmText(getString(R.string.gm_continue));
        commonSmallRoundDialog.setCallback(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestId, int resultCode, int viewClickedId, Object extra) {
                if (resultCode == -2) {
                    VipRiskAssessmentActivity.super.onBackClick();
                }
            }
        });
        commonSmallRoundDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Any dialog result, whatever its code, sets RESULT_OK and closes the screen.
     */
    private void showUploadSuccessDialog() {
        CommonSmallRoundDialog commonSmallRoundDialog = CommonSmallRoundDialog.newInstance(
                1,
                getString(R.string.real_name_auth_upload_success_message), true);
        commonSmallRoundDialog.setCallback(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestId, int resultCode, int viewClickedId, Object extra) {

                VipRiskAssessmentActivity.this.setResult(RESULT_OK);
                VipRiskAssessmentActivity.this.finish();
            }
        });
        commonSmallRoundDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * Activity request codes in four blocks: pick 120..123, take 124..127, crop 128..130 and
     * preview 132..135, each ordered front, reverse, hand-held, video. onRequestPermissionsResult
     * reuses the take codes. All of them differ from the upload ids 1..4 passed to loadAndUpload.
     */
    private final int PICK_FRONT_SIDE_REQUEST_CODE = 120;
    private final int PICK_REVERSE_SIDE_REQUEST_CODE = 121;
    private final int PICK_HAND_ID_CARD_REQUEST_CODE = 122;
    private final int PICK_VIDEO_REQUEST_CODE = 123;

    private final int TAKE_FRONT_SIDE_REQUEST_CODE = 124;
    private final int TAKE_REVERSE_SIDE_REQUEST_CODE = 125;
    private final int TAKE_HAND_ID_CARD_REQUEST_CODE = 126;
    private final int TAKE_VIDEO_REQUEST_CODE = 127;

    private final int CROP_FRONT_SIDE_REQUEST_CODE = 128;
    private final int CROP_REVERSE_SIDE_REQUEST_CODE = 129;
    private final int CROP_HAND_ID_CARD_REQUEST_CODE = 130;

    private final int FRONT_SIDE_PREVIEW_REQUEST_CODE = 132;
    private final int REVERSE_SIDE_PREVIEW_REQUEST_CODE = 133;
    private final int HAND_ID_CARD_PREVIEW_REQUEST_CODE = 134;
    private final int VIDEO_PREVIEW_REQUEST_CODE = 135;

    /**
     * Routes each result by request code. Picks and video captures upload at once, photo captures
     * go on to a crop step and upload when the crop returns, and previews submit the key they
     * return. The refresh calls run even on a cancel, so the add buttons match whatever path is
     * already stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICK_FRONT_SIDE_REQUEST_CODE:
                // A null data on RESULT_OK would throw inside getPathFromIntent. If no path
                // resolves, loadAndUpload gets null and reports the empty path.
                if (resultCode == RESULT_OK) {
                    frontSidePath = getPathFromIntent(data);
                    loadAndUpload(1, frontSidePath, maxImageSize, ivFrontSide);
                }
                refreshFrontSide();
                break;
            case PICK_REVERSE_SIDE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    reverseSidePath = getPathFromIntent(data);
                    loadAndUpload(2, reverseSidePath, maxImageSize, ivReverseSide);
                }
                refreshReverseSide();
                break;
            case PICK_HAND_ID_CARD_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    handIdCardPath = getPathFromIntent(data);
                    loadAndUpload(3, handIdCardPath, maxImageSize, ivHandIdCard);
                }
                refreshHandIdCard();
                break;
            case PICK_VIDEO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    videoPath = getPathFromIntent(data);
                    loadAndUpload(4, videoPath, maxVideoSize, ivVideoReview);
                }
                refreshVideo();
                break;
            // A captured photo is not uploaded directly. cropPhoto reads it from storageDir plus
            // the file name, and the crop result arrives under the matching CROP code. A cancelled
            // capture does nothing, not even a refresh.
            case TAKE_FRONT_SIDE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    cropPhoto(frontSideFileName, CROP_FRONT_SIDE_REQUEST_CODE);
                }

                break;
            case TAKE_REVERSE_SIDE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    cropPhoto(reverseSideFileName, CROP_REVERSE_SIDE_REQUEST_CODE);
                }
                break;
            case TAKE_HAND_ID_CARD_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    cropPhoto(handIdCardFileName, CROP_HAND_ID_CARD_REQUEST_CODE);

                }
                break;
            case TAKE_VIDEO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The camera was asked to write to storageDir + videoFileName. A returned Uri
                    // is resolved through FileUriUtils as in getPathFromIntent when possible.
                    videoPath = storageDir + videoFileName;
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String resolvedPath = FileUriUtils.getPathFromUri(uri);
                            if (!TextUtils.isEmpty(resolvedPath)) {
                                videoPath = resolvedPath;
                            }
                        }
                    }
                    loadAndUpload(4, videoPath, maxVideoSize, ivVideoReview);
                }
                refreshVideo();
                break;
            // frontSidePath becomes the out_ crop path returned by cropResultToView, which has
            // already started the upload with id 1.
            case CROP_FRONT_SIDE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    frontSidePath = cropResultToView(1, ivFrontSide, frontSideFileName);
                }
                refreshFrontSide();
                break;
            case CROP_REVERSE_SIDE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    reverseSidePath = cropResultToView(2, ivReverseSide, reverseSideFileName);
                }
                refreshReverseSide();
                break;
            case CROP_HAND_ID_CARD_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    handIdCardPath = cropResultToView(3, ivHandIdCard, handIdCardFileName);
                }
                refreshHandIdCard();
                break;
            // Preview results act only on RESULT_OK. The returned intent then supplies the key
            // that is submitted for that item.
            case FRONT_SIDE_PREVIEW_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    handlePreviewResult(1, data);
                }
                break;
            case REVERSE_SIDE_PREVIEW_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    handlePreviewResult(2, data);
                }
                break;
            case HAND_ID_CARD_PREVIEW_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    handlePreviewResult(3, data);
                }
                break;
            case VIDEO_PREVIEW_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    handlePreviewResult(4, data);
                }
                break;
            default:
                break;


        }

    }

    /**
     * An empty path stops here with a toast. The size limit is checked only if the file exists, so
     * a missing file skips the check and still goes to Glide and upload. An image of 12,000,000
     * bytes exceeds maxImageSize (10,240,000) and is rejected with no preview and no upload.
     */
    private void loadAndUpload(int requestId, String filePath, long maxLimit, ImageView targetView) {
        if (TextUtils.isEmpty(filePath)) {
            showLongToastText("文件路径为空");
            return;
        }
        File file = new File(filePath);
        if (file.exists() && file.length() > maxLimit) {
            showLongToast(R.string.upload_exceeds_the_maximum_allowed_size);
        } else {
            Glide.with(this).load(filePath).into(targetView);
            uploadFromPath(requestId, filePath);
        }
    }


    /**
     * Resolves the returned content Uri to a file path through FileUriUtils. It returns null when
     * the intent carries no Uri.
     */
    private String getPathFromIntent(Intent data) {
        String path = null;
        Uri uri = data.getData();
        if (uri != null) {
            path = FileUriUtils.getPathFromUri(uri);
        }
        return path;
    }

    /**
     * When the permission check fails, requestCode is passed to n.a together with the camera
     * permission, and on a grant onRequestPermissionsResult calls back here. Otherwise the
     * recorder writes to storageDir plus videoFileName, and the durationLimit extra, which
     * MediaStore reads in seconds, caps the clip at 20.
     */
    public void openVideoCamera(int requestCode) {
        if (!createHelper().a(android.Manifest.permission.CAMERA)) {
            n.a(this, android.Manifest.permission.CAMERA, requestCode);
        } else {
            Uri uri = FileUriUtils.getUriFromPath(storageDir + videoFileName);
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("android.intent.extra.durationLimit", 20);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the system picker on external images; the chosen item returns to onActivityResult
     * under requestCode.
     */
    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/jpeg;image/png");
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same as pickImage but for external videos; the result is routed under
     * PICK_VIDEO_REQUEST_CODE.
     */
    private void pickVideo(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * The target file is deleted and recreated empty before the camera is launched with its Uri as
     * EXTRA_OUTPUT. The capture therefore lands at the same storageDir path that cropPhoto later
     * reads.
     */
    private void captureImage(int requestCode, String fileName) {
        if (!createHelper().a(android.Manifest.permission.CAMERA)) {
            n.a(this, android.Manifest.permission.CAMERA, requestCode);
        } else {
            String imgPath = storageDir + fileName;
            createEmptyFile(imgPath);
            Uri uri = FileUriUtils.getUriFromPath(imgPath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The source is the captured photo at storageDir plus fileName, and the target is the
     * out_-prefixed name, emptied first. For "_idCardFrontSide.jpg" the crop is written to
     * "out__idCardFrontSide.jpg".
     */
    private void cropPhoto(String fileName, int requestCode) {
        String imgPath = storageDir + fileName;
        String cropImgPath = storageDir + outputPrefix + fileName;
        createEmptyFile(cropImgPath);
        Uri sourceUri = FileUriUtils.getUriFromPath(imgPath);
        Uri targetUri = FileUriUtils.getUriFromPath(cropImgPath);
        startCrop(sourceUri, targetUri, requestCode);
    }


    /**
     * The crop intent comes from g.a with source and dest. The source Uri is sent to the media
     * scanner before the crop activity starts.
     */
    private void startCrop(Uri source, Uri dest, int requestCode) {
        Intent intent = g.a(source, dest);
        scanMedia(source);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Runs after a successful crop: it scans both files, passes the source path to k.d, then loads
     * and uploads the crop. Any exception is printed and swallowed, and the crop path is still
     * returned because it is assigned before any step that can throw.
     */
    private String cropResultToView(int requestId, ImageView imageView, String fileName) {
        String imgCropPath = null;
        try {
            String sourcePath = storageDir + fileName;
            imgCropPath = storageDir + outputPrefix + fileName;

            Uri uri = FileUriUtils.getUriFromPath(imgCropPath);
            scanMedia(FileUriUtils.getUriFromPath(sourcePath));
            scanMedia(uri);
            k.d(sourcePath);
            // requestId here is the upload id 1..3, not an activity request code.
            loadAndUpload(requestId, imgCropPath, maxImageSize, imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgCropPath;
    }


    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for one Uri so the media store takes in that file.
     */
    private void scanMedia(Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * An IOException is printed and ignored, so callers carry on even when the empty file could
     * not be created.
     */
    private void createEmptyFile(String filePath) {
        File file = new File(filePath);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * All four image views share one LayoutParams instance sized to rlFrontSide.
     */
    private void syncImageSize() {
        int width = rlFrontSide.getWidth();
        int height = rlFrontSide.getHeight();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        ivFrontSide.setLayoutParams(lp);
        ivReverseSide.setLayoutParams(lp);
        ivHandIdCard.setLayoutParams(lp);
        ivVideoReview.setLayoutParams(lp);
    }

    /**
     * The three photo types go to captureImage with their TAKE code and file name, and the video
     * type goes to openVideoCamera. Any other value does nothing.
     */
    private void takePhoto(int photoType) {
        switch (photoType) {
            case frontSideType:
                captureImage(TAKE_FRONT_SIDE_REQUEST_CODE, frontSideFileName);
                break;
            case reverseSideType:
                captureImage(TAKE_REVERSE_SIDE_REQUEST_CODE, reverseSideFileName);
                break;
            case handIdCardType:
                captureImage(TAKE_HAND_ID_CARD_REQUEST_CODE, handIdCardFileName);
                break;
            case videoType:
                openVideoCamera(TAKE_VIDEO_REQUEST_CODE);
                break;
            default:
                break;
        }

    }

    /**
     * Photo types open the image picker and the video type opens the video picker, each with its
     * PICK code. Other values do nothing.
     */
    private void pickMedia(int photoType) {
        switch (photoType) {
            case frontSideType:
                pickImage(PICK_FRONT_SIDE_REQUEST_CODE);
                break;
            case reverseSideType:
                pickImage(PICK_REVERSE_SIDE_REQUEST_CODE);
                break;
            case handIdCardType:
                pickImage(PICK_HAND_ID_CARD_REQUEST_CODE);
                break;
            case videoType:
                pickVideo(PICK_VIDEO_REQUEST_CODE);
                break;
            default:
                break;
        }

    }

    /**
     * A local file is preferred. With no path, the server URL is opened with a MIME type that
     * MimeTypeMap guesses from the URL's extension.
     */
    private void openVideoFile(boolean enable, String path, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!TextUtils.isEmpty(path)) {
            intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            intent.setDataAndType(Uri.parse(url), type);
        }
        startActivity(intent);
    }

    /**
     * Path, URL, type and the enable flag go in a Bundle to PicturePreviewActivity. Its result
     * returns under requestCode, and handlePreviewResult then reads the "KEY" extra.
     */
    private void openPreview(boolean enable, int type, String path, String url, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ENABLE", enable);
        bundle.putString("PATH", path);
        bundle.putString("url", url);
        bundle.putInt("TYPE", type);
        openActivityForResult(PicturePreviewActivity.class, bundle, requestCode);
    }

    /**
     * Submits the returned key for the item with the current allUploaded value; a null intent is
     * ignored.
     */
    private void handlePreviewResult(int requestId, Intent data) {
        if (data != null) {
            String key = data.getStringExtra("KEY");
            submitRiskCertification(requestId, key, allUploaded);
        }
    }

    /**
     * Shows loading, starts FileUploader and forwards progress to onUploadProgress. The result is
     * handled on the UI thread through runOnUiThread: success submits the key from aliOSSAccess
     * under the same request id, and failure shows the returned message.
     */
    private void uploadToOss(final int requestId, final AliOSSAccess aliOSSAccess, final String filePath, String mimeType) {
        // This is set before the upload starts, so onBackClick refuses to leave until
        // onResult runs.
        uploading = true;
        onLoading(true);
        new FileUploader().upload(requestId, aliOSSAccess, filePath, mimeType, new ExtendedResultCallback() {
            @Override
            public void onExtendedResult(int requestId, int progress) {
                onUploadProgress(requestId, progress);
            }

            @Override
            public void onResult(final int requestId, final boolean success, int resultCode, final String message, Object extra) {
                uploading = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoading(false);
                        if (success) {
                            showLongToast(R.string.upload_success);
                            AliOSSAccess.ParamsBean paramsBean = aliOSSAccess.getParams();
                            String key = paramsBean.getKey();
                            // The key is read again from the access params, not taken from the
                            // lowercased copy used for the MIME check, so it is submitted in its
                            // original case.
                            submitRiskCertification(requestId, key, allUploaded);
                        } else {
                            String msg = getString(R.string.upload_failure) + ":" + message;
                            showLongToastText(msg);
                        }

                    }
                });
            }
        });

    }

    /**
     * A successful result reloads certification info so the URLs and has* flags catch up. The
     * success dialog needs allUploaded and submitRequested both true at this moment; otherwise,
     * and on any failure, only the server message is shown.
     */
    @Override
    public void onSuccess(int requestId, boolean success, int rspCode, String message, GetAliOSSFileResponse data) {
        if (success) {
            if (data.getResult() != null && data.getResult().isSuccess()) {
                loadCertificationInfo();
                if (allUploaded && submitRequested) {
                    showUploadSuccessDialog();
                } else {
                    showLongToastText(message);
                }

            } else {
                showLongToastText(message);
            }
        } else {
            showLongToastText(message);
        }

    }

    /**
     * Second upload step: picks a MIME type from the lowercased key and calls uploadToOss with
     * requestType and path. For example, key "a/Photo.JPG" with requestType 2 becomes
     * "a/photo.jpg" and gives "image/jpg", while the same key with requestType 4 is refused with
     * the video-format toast.
     */
    @Override
    public void onSuccess(boolean isSuccess, int rspCode, String message, int requestType, String path, GetAliOSSAccessResponse response) {
        if (isSuccess) {
            if (response != null && response.getResult() != null && response.getResult().isSuccess()) {
                try {
                    AliOSSAccess aliOSSAccess = response.getResult().getResult();
                    AliOSSAccess.ParamsBean paramsBean = aliOSSAccess.getParams();
                    // An empty key skips every extension check and leaves mimeType empty, and the
                    // upload still starts with it.
                    String mimeType = "";
                    String key = paramsBean.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        key = key.toLowerCase();
                        // upload type 4 is the video
                        if (requestType == 4) {
                            if (key.endsWith(".mp4")) {
                                mimeType = "video/mpeg4";
                            } else {
                                showLongToastText("视频格式错误");
                                return;
                            }
                        } else if (key.endsWith(".jpg") || key.endsWith(".jpeg")) {
                            mimeType = "image/jpg";
                        } else if (key.endsWith(".png")) {
                            mimeType = "image/png";
                        } else {
                            showLongToastText("图片格式错误");
                            return;
                        }
                    }

                    uploadToOss(requestType, aliOSSAccess, path, mimeType);
                } catch (Exception e) {
                    showLongToast(R.string.get_ali_oss_info_failure);
                }
            } else {
                showLongToast(R.string.get_ali_oss_info_failure);
            }

        } else {
            showLongToast(R.string.get_ali_oss_info_failure);
        }
    }

    /**
     * Stores the four URLs, shows them, refreshes the add and check rows, and sets has* for each
     * non-empty URL. allUploaded becomes true only when all four URLs are non-empty. A failed or
     * empty response changes nothing.
     */
    @Override
    public void onSuccess(boolean isSuccess, int rspCode, String msg, GetVipRiskCertificationInfoResponse response) {
        if (isSuccess) {
            if (response != null && response.getResult() != null && response.getResult().isSuccess()) {
                VipRiskCertificationInfo certificationInfo = response.getResult().getResult();
                if (certificationInfo != null) {
                    int status = certificationInfo.getStatus();
                    // A status of 3 shows the server's remark as a toast, and processing continues
                    // either way.
                    if (status == 3) {
                        showLongToastText(certificationInfo.getRemark());
                    }
                    frontSideUrl = certificationInfo.getIdFrontUrl();
                    reverseSideUrl = certificationInfo.getIdBackUrl();
                    handIdCardUrl = certificationInfo.getIdHandUrl();
                    videoUrl = certificationInfo.getIdVideoUrl();

                    if (!TextUtils.isEmpty(frontSideUrl) && !TextUtils.isEmpty(reverseSideUrl) && !TextUtils.isEmpty(handIdCardUrl) && !TextUtils.isEmpty(videoUrl)) {
                        allUploaded = true;
                    }
                    showImageUrl(frontSideUrl, ivFrontSide);
                    showImageUrl(reverseSideUrl, ivReverseSide);
                    showImageUrl(handIdCardUrl, ivHandIdCard);
                    // The video URL goes through Glide into the video preview view, the same way
                    // as the photo URLs.
                    showImageUrl(videoUrl, ivVideoReview);

                    refreshFrontSide();
                    refreshReverseSide();
                    refreshHandIdCard();
                    refreshVideo();

                    if (!TextUtils.isEmpty(frontSideUrl)) {
                        hasFrontSide = true;
                    }
                    if (!TextUtils.isEmpty(reverseSideUrl)) {
                        hasReverseSide = true;
                    }
                    if (!TextUtils.isEmpty(handIdCardUrl)) {
                        hasHandIdCard = true;
                    }
                    if (!TextUtils.isEmpty(videoUrl)) {
                        hasVideo = true;
                    }
                }

            }
        }
    }

    /**
     * Shows the check and upload row when either a server URL or a local path exists, and the add
     * button otherwise. The other three refresh methods follow the same rule for their own fields.
     */
    private void refreshFrontSide() {
        if (!TextUtils.isEmpty(frontSideUrl) || !TextUtils.isEmpty(frontSidePath)) {
            tvAddFrontSide.setVisibility(View.GONE);
            llCheckUploadFrontSide.setVisibility(View.VISIBLE);
        } else {
            tvAddFrontSide.setVisibility(View.VISIBLE);
            llCheckUploadFrontSide.setVisibility(View.GONE);
        }
    }

    private void refreshReverseSide() {
        if (!TextUtils.isEmpty(reverseSideUrl) || !TextUtils.isEmpty(reverseSidePath)) {
            tvAddReverseSide.setVisibility(View.GONE);
            llCheckUploadReverseSide.setVisibility(View.VISIBLE);
        } else {
            tvAddReverseSide.setVisibility(View.VISIBLE);
            llCheckUploadReverseSide.setVisibility(View.GONE);
        }
    }

    private void refreshHandIdCard() {
        if (!TextUtils.isEmpty(handIdCardUrl) || !TextUtils.isEmpty(handIdCardPath)) {
            tvHandIdCard.setVisibility(View.GONE);
            llCheckHandIdCard.setVisibility(View.VISIBLE);
        } else {
            tvHandIdCard.setVisibility(View.VISIBLE);
            llCheckHandIdCard.setVisibility(View.GONE);
        }
    }


    private void refreshVideo() {
        if (!TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(videoPath)) {
            tvAddVideo.setVisibility(View.GONE);
            llCheckUploadVideo.setVisibility(View.VISIBLE);
        } else {
            tvAddVideo.setVisibility(View.VISIBLE);
            llCheckUploadVideo.setVisibility(View.GONE);
        }
    }

    /**
     * An empty URL is skipped, leaving whatever the view already shows.
     */
    private void showImageUrl(String imageUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(imageView);
        }
    }

    /**
     * Called from the upload callback; it goes through the handler instead of touching views
     * directly.
     */
    public void onUploadProgress(int requestId, int progress) {
        sendUploadingMessage(progress);
    }


    private final int uploadingMessageWhat = 100;

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and
     * handleMessage runs there. Each progress message shows the loading indicator again with the
     * uploading text.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case uploadingMessageWhat:
                    showLoading(getString(R.string.uploading));
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * arg1 carries the progress value. obtainMessage has already set what to the same value that
     * the next line writes.
     */
    private void sendUploadingMessage(int progress) {
        if (handler != null) {
            Message message = handler.obtainMessage(uploadingMessageWhat);
            message.what = uploadingMessageWhat;
            message.arg1 = progress;
            handler.sendMessage(message);
        }

    }

    /**
     * Removes queued messages so none reach handleMessage after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Only the four TAKE codes are handled. For photos a grant retries takePhoto with
     * pendingPhotoType, which must still hold the item chosen before the request, and for video it
     * calls openVideoCamera with the same code. An empty grant array counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //点击拍照时,判断相机权限
        switch (requestCode) {
            case TAKE_FRONT_SIDE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto(pendingPhotoType);
                } else {
                    showShortToast(R.string.camera_permission_denied);
                }
                break;
            case TAKE_REVERSE_SIDE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto(pendingPhotoType);
                } else {
                    showShortToast(R.string.camera_permission_denied);
                }
                break;
            case TAKE_HAND_ID_CARD_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto(pendingPhotoType);
                } else {
                    showShortToast(R.string.camera_permission_denied);
                }
                break;
            case TAKE_VIDEO_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openVideoCamera(requestCode);
                } else {
                    showShortToast(R.string.camera_permission_denied);
                }
                break;
            default:
                break;
        }
    }

}
