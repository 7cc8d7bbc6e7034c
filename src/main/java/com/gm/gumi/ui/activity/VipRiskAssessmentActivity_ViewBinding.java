/*
 * Looks up each view a VipRiskAssessmentActivity needs by resource id, stores it in the activity's
 * fields, and sends all 16 clickable views to the single target.onViewClicked(View) handler. The
 * activity must tell the clicks apart by the view passed in. The constructor does all lookups and
 * listener wiring in one pass over the inflated layout. unbind undoes that work: it nulls the
 * activity's fields, detaches every listener and drops the target. A second unbind call then
 * fails.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

/**
 * Holds the target and the clickable views between construction and unbind; T lets the same
 * binding serve subclasses of the activity.
 */
public class VipRiskAssessmentActivity_ViewBinding<T extends VipRiskAssessmentActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind. Null here is the marker that unbind
     * has already run.
     */
    protected T target;
    /**
     * These 16 fields keep a reference to each view that got a click listener, even the three with
     * no matching activity field, so unbind can detach each listener later.
     */
    private View addFrontSideView;
    private View checkFrontSideView;
    private View uploadFrontSideView;
    private View addReverseSideView;
    private View checkReverseSideView;
    private View uploadReverseSideView;
    private View handIdCardView;
    private View checkHandIdCardView;
    private View uploadHandIdCardView;
    private View addVideoView;
    private View checkVideoView;
    private View uploadVideoView;
    private View confirmView;
    private View takePhotoView;
    private View pickPhotoView;
    private View cancelView;

    /**
     * Any missing id makes findRequiredView throw, and so does a view whose class does not match
     * in castView or findRequiredViewAsType. The quoted string names the field and method for that
     * error message, so one bad layout id stops binding part way through.
     */
    public VipRiskAssessmentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivFrontSide = Utils.findRequiredViewAsType(source, R.id.iv_front_side, "field 'ivFrontSide'", ImageView.class);
        // One local is reused for each clickable view: it is looked up once, cast into the
        // activity field, kept in the binding field, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_front_side, "field 'tvAddFrontSide' and method 'onViewClicked'");
        target.tvAddFrontSide = Utils.castView(view, R.id.tv_add_front_side, "field 'tvAddFrontSide'", TextView.class);
        addFrontSideView = view;
        // DebouncingOnClickListener drops rapid repeat clicks; doClick passes the clicked view
        // itself, so onViewClicked can tell the 16 sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_front_side, "field 'tvCheckFrontSide' and method 'onViewClicked'");
        target.tvCheckFrontSide = Utils.castView(view, R.id.tv_check_front_side, "field 'tvCheckFrontSide'", TextView.class);
        checkFrontSideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_front_side, "field 'tvUploadFrontSide' and method 'onViewClicked'");
        target.tvUploadFrontSide = Utils.castView(view, R.id.tv_upload_front_side, "field 'tvUploadFrontSide'", TextView.class);
        uploadFrontSideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Containers such as this LinearLayout and the ImageViews are bound only as fields and get
        // no click listener, so taps on them never reach onViewClicked.
        target.llCheckUploadFrontSide = Utils.findRequiredViewAsType(source, R.id.ll_check_upload_front_side, "field 'llCheckUploadFrontSide'", LinearLayout.class);
        target.ivReverseSide = Utils.findRequiredViewAsType(source, R.id.iv_reverse_side, "field 'ivReverseSide'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_reverse_side, "field 'tvAddReverseSide' and method 'onViewClicked'");
        target.tvAddReverseSide = Utils.castView(view, R.id.tv_add_reverse_side, "field 'tvAddReverseSide'", TextView.class);
        addReverseSideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_reverse_side, "field 'tvCheckReverseSide' and method 'onViewClicked'");
        target.tvCheckReverseSide = Utils.castView(view, R.id.tv_check_reverse_side, "field 'tvCheckReverseSide'", TextView.class);
        checkReverseSideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_reverse_side, "field 'tvUploadReverseSide' and method 'onViewClicked'");
        target.tvUploadReverseSide = Utils.castView(view, R.id.tv_upload_reverse_side, "field 'tvUploadReverseSide'", TextView.class);
        uploadReverseSideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The reverse-side group repeats the front-side pattern: an image, three clickable
        // TextViews wired to the shared handler, and a plain container.
        target.llCheckUploadReverseSide = Utils.findRequiredViewAsType(source, R.id.ll_check_upload_reverse_side, "field 'llCheckUploadReverseSide'", LinearLayout.class);
        target.ivHandIdCard = Utils.findRequiredViewAsType(source, R.id.iv_hand_id_card, "field 'ivHandIdCard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_hand_id_card, "field 'tvHandIdCard' and method 'onViewClicked'");
        target.tvHandIdCard = Utils.castView(view, R.id.tv_hand_id_card, "field 'tvHandIdCard'", TextView.class);
        handIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_hand_id_card, "field 'tvCheckHandIdCard' and method 'onViewClicked'");
        target.tvCheckHandIdCard = Utils.castView(view, R.id.tv_check_hand_id_card, "field 'tvCheckHandIdCard'", TextView.class);
        checkHandIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_hand_id_card, "field 'tvUploadHandIdCard' and method 'onViewClicked'");
        target.tvUploadHandIdCard = Utils.castView(view, R.id.tv_upload_hand_id_card, "field 'tvUploadHandIdCard'", TextView.class);
        uploadHandIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unlike the other three groups, the hand-held card group has no add TextView; its first
        // clickable view is tvHandIdCard.
        target.llCheckHandIdCard = Utils.findRequiredViewAsType(source, R.id.ll_check_hand_id_card, "field 'llCheckHandIdCard'", LinearLayout.class);
        target.ivVideoReview = Utils.findRequiredViewAsType(source, R.id.iv_video_review, "field 'ivVideoReview'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_video, "field 'tvAddVideo' and method 'onViewClicked'");
        target.tvAddVideo = Utils.castView(view, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
        addVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_video, "field 'tvCheckVideo' and method 'onViewClicked'");
        target.tvCheckVideo = Utils.castView(view, R.id.tv_check_video, "field 'tvCheckVideo'", TextView.class);
        checkVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_video, "field 'tvUploadVideo' and method 'onViewClicked'");
        target.tvUploadVideo = Utils.castView(view, R.id.tv_upload_video, "field 'tvUploadVideo'", TextView.class);
        uploadVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The video group ends with its container. btnConfirm is then bound as a Button rather
        // than a TextView, yet uses the same shared click handler.
        target.llCheckUploadVideo = Utils.findRequiredViewAsType(source, R.id.ll_check_upload_video, "field 'llCheckUploadVideo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four RelativeLayout sections are bound only for the activity to use; they are not
        // clickable through this binding.
        target.rlFrontSide = Utils.findRequiredViewAsType(source, R.id.rl_front_side, "field 'rlFrontSide'", RelativeLayout.class);
        target.rlReverseSide = Utils.findRequiredViewAsType(source, R.id.rl_reverse_side, "field 'rlReverseSide'", RelativeLayout.class);
        target.rlHandIdCard = Utils.findRequiredViewAsType(source, R.id.rl_hand_id_card, "field 'rlHandIdCard'", RelativeLayout.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.llTakeOrPickPhoto = Utils.findRequiredViewAsType(source, R.id.ll_take_or_pick_photo, "field 'llTakeOrPickPhoto'", LinearLayout.class);
        // The take-photo, pick-photo and cancel buttons have no activity field, only a click
        // listener. The binding fields are the sole place their references are kept.
        takePhotoView = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onViewClicked'");
        takePhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        pickPhotoView = Utils.findRequiredView(source, R.id.btn_pick_photo, "method 'onViewClicked'");
        pickPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears in a set order: activity fields first, then each listener together with its stored
     * view, and finally the target that marks the binding as used.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: once the target has been cleared, calling again throws
        // instead of touching views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field the constructor set stops the activity from holding views after
        // unbind. Code in the activity that reads these fields afterwards will see null.
        target.ivFrontSide = null;
        target.tvAddFrontSide = null;
        target.tvCheckFrontSide = null;
        target.tvUploadFrontSide = null;
        target.llCheckUploadFrontSide = null;
        target.ivReverseSide = null;
        target.tvAddReverseSide = null;
        target.tvCheckReverseSide = null;
        target.tvUploadReverseSide = null;
        target.llCheckUploadReverseSide = null;
        target.ivHandIdCard = null;
        target.tvHandIdCard = null;
        target.tvCheckHandIdCard = null;
        target.tvUploadHandIdCard = null;
        target.llCheckHandIdCard = null;
        target.ivVideoReview = null;
        target.tvAddVideo = null;
        target.tvCheckVideo = null;
        target.tvUploadVideo = null;
        target.llCheckUploadVideo = null;
        target.btnConfirm = null;
        target.rlFrontSide = null;
        target.rlReverseSide = null;
        target.rlHandIdCard = null;
        target.rlVideo = null;
        target.llTakeOrPickPhoto = null;

        // Every clickable view is detached with setOnClickListener(null) before its reference is
        // dropped, so no listener still holding the final target can fire on a stale activity. The
        // constructor sets all 16 of these fields, so none is null here after a full binding.
        addFrontSideView.setOnClickListener(null);
        addFrontSideView = null;
        checkFrontSideView.setOnClickListener(null);
        checkFrontSideView = null;
        uploadFrontSideView.setOnClickListener(null);
        uploadFrontSideView = null;
        addReverseSideView.setOnClickListener(null);
        addReverseSideView = null;
        checkReverseSideView.setOnClickListener(null);
        checkReverseSideView = null;
        uploadReverseSideView.setOnClickListener(null);
        uploadReverseSideView = null;
        handIdCardView.setOnClickListener(null);
        handIdCardView = null;
        checkHandIdCardView.setOnClickListener(null);
        checkHandIdCardView = null;
        uploadHandIdCardView.setOnClickListener(null);
        uploadHandIdCardView = null;
        addVideoView.setOnClickListener(null);
        addVideoView = null;
        checkVideoView.setOnClickListener(null);
        checkVideoView = null;
        uploadVideoView.setOnClickListener(null);
        uploadVideoView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        pickPhotoView.setOnClickListener(null);
        pickPhotoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // Cleared last, after all views are released, so the null check at the top of unbind
        // catches any later call.
        this.target = null;
    }
}
