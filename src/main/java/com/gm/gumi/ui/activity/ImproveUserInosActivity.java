/*
 * Shows the signed-in user's account settings screen: masked name, phone, level, real-name, bank
 * card and phone binding, gesture password, cache size and VIP risk assessment status, all read
 * from LoginUser.getInstance() in initData. Row taps go through onViewClicked, which either opens
 * another screen with a request code or shows a dialog. onActivityResult then refreshes only the
 * row tied to the returned code. The VIP row stays hidden until VipRiskCertificationPresenter,
 * which initData needs onInit to have created first, calls back onSuccess. Cache clearing deletes
 * Glide's files on a worker thread and reports start and finish through ClearCacheHandler, which
 * updates the loading state and size label.
 */
package com.gm.gumi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.e;
import cn.droidlover.xdroidmvp.kit.k;
import cn.droidlover.xdroidmvp.kit.q;
import cn.droidlover.xdroidmvp.kit.s;

import com.bumptech.glide.Glide;
import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.event.SpacerItem;
import com.gm.gumi.view.RiskCertView;
import com.gm.gumi.presenter.VipRiskCertificationPresenter;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.VipRiskCertificationInfo;
import com.gm.gumi.model.response.GetVipRiskCertificationInfoResponse;
import com.gm.gumi.ui.dialog.ApplyVipDialog;
import com.gm.gumi.ui.dialog.CommonDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ImproveUserInosActivity extends BaseActivity implements RiskCertView{
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_real_name_auth_status)
    TextView tvRealNameAuthStatus;
    @BindView(R.id.ll_real_name_auth)
    LinearLayout llRealNameAuth;
    @BindView(R.id.tv_bank_card_bind_status)
    TextView tvBankCardBindStatus;
    @BindView(R.id.ll_banck_card)
    LinearLayout llBanckCard;
    @BindView(R.id.tv_mobile_phone)
    TextView tvMobilePhone;
    @BindView(R.id.tv_mobile_phone_bind_status)
    TextView tvMobilePhoneBindStatus;
    @BindView(R.id.ll_mobile_phone_bind)
    LinearLayout llMobilePhoneBind;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.ll_gesture_pwd)
    LinearLayout llGesturePwd;
    @BindView(R.id.tv_gesture_pwd_status)
    TextView tvGesturePwdStatus;
    @BindView(R.id.tv_withdraw_pwd_status)
    TextView tvWithdrawPwdStatus;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_hot_line)
    TextView tvHotLine;
    @BindView(R.id.ll_vip_risk_assess)
    LinearLayout llVipRiskAssess;
    @BindView(R.id.tv_vip_risk_assess_status)
    TextView tvVipRiskAssessStatus;

    /**
     * Request codes let onActivityResult tell which launched screen returned; the values are
     * distinct, so each result maps to exactly one branch of the switch there.
     */
    private static final int REQ_CODE_BIND_PHONE=108;
    private static final int REQ_CODE_BANK_CARD=109;
    private static final int REQ_CODE_REAL_AUTH=112;
    private static final int REQ_CODE_CHANGE_LOGIN_PWD=114;
    private static final int REQ_CODE_APPLY_VIP=119;

    /**
     * Created in onInit and used by initData, so onInit must run before initData for the
     * certification load to start.
     */
    private VipRiskCertificationPresenter vipRiskPresenter;
    /**
     * Created in initData with the no-argument Handler constructor, so it is tied to the looper of
     * the thread running initData; the worker in clearCacheInBackground posts to it so the view
     * updates run on that thread.
     */
    private ClearCacheHandler cacheHandler;
    /**
     * Re-read from LoginUser.getInstance() in initData, showBankCardBindStatus and the phone
     * result branch; the real-name and VIP click checks read this cached reference.
     */
    private LoginUser loginUser;
    /**
     * These message codes are shared between the worker thread in clearCacheInBackground and
     * ClearCacheHandler.
     */
    private final int clearStartMessage = 100;
    private final int clearDoneMessage = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_improve_user_infos;
    }

    @Override
    public Object createPresenter() {
        // Returns null because this activity builds and holds its own
        // VipRiskCertificationPresenter in onInit instead of using this slot.
        return null;
    }

    @Override
    protected void onInit() {
        vipRiskPresenter  =new VipRiskCertificationPresenter<>(this, this);
        addReleasable(vipRiskPresenter);
    }

    @Override
    public void initData(Bundle bundle) {
        setTitle(R.string.improve_infos);
        tvHotLine.setText(String.format("%s (9:30-17:30)",getString(R.string.customer_server_phone_number)));
       loginUser = LoginUser.getInstance();
        String realName = loginUser.getRealName();
        // Names longer than two characters go to s.a with "*", 1 and length-1 (for a
        // five-character name: 1 and 4); a two-character name uses 1 and 2; a one-character name
        // is shown unchanged.
        if(!TextUtils.isEmpty(realName)){
            int length = realName.length();
            if(length>2){
                realName = s.a(realName, "*", 1, length-1);
            }else if(length==2){
                realName = s.a(realName, "*", 1, 2);
            }
            tvName.setText(realName);
        }else {
            tvName.setText(realName);
        }
        tvPhone.setText(loginUser.getPhoneNumber());
        // A fixed locale keeps the %d rendering of the grade independent of the device locale.
        tvLevel.setText(String.format(Locale.CHINA,"%s %d",getString(R.string.level),loginUser.getReferUserGrade()));
        tvRealNameAuthStatus.setText(loginUser.isIdentityValidated()?getString(R.string.real_name_auth_y):getString(R.string.real_name_auth_n));
        setVerifiedStyle(tvRealNameAuthStatus,loginUser.isIdentityValidated());
        // tvMobilePhone is filled only for a confirmed number; otherwise it keeps its layout text
        // and only the status label changes.
        if(loginUser.isPhoneNumberConfirmed()){
            tvMobilePhone.setText(loginUser.getPhoneNumber());
            tvMobilePhoneBindStatus.setText(getString(R.string.change));
        }else {
            tvMobilePhoneBindStatus.setText(getString(R.string.unbind));
        }
        // Seeded from identity validation here; onSuccess later overwrites it from the server's
        // upload status.
        vipApplyEnabled  = loginUser.isIdentityValidated();
        cacheHandler = new ClearCacheHandler();
        // The cache label is measured once here and re-measured after each clear completes.
        updateCacheSize();
        showBankCardBindStatus();
        // Hidden until the server's certification info arrives in onSuccess.
        llVipRiskAssess.setVisibility(View.GONE);
        vipRiskPresenter.loadVipRiskCertificationInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the pattern lock settings screen refreshes the
        // gesture row.
        showGesturePwdStatus();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if initData never ran; otherwise drops any start or done message still queued
        // at destroy time.
        if(cacheHandler!=null){
            cacheHandler.removeMessages(clearStartMessage);
            cacheHandler.removeMessages(clearDoneMessage);
        }
    }

    /**
     * Shows bound only when the user has at least one bank entry; a null list and an empty list
     * both show unbind. onActivityResult calls this whatever the bank screen returned.
     */
    private void showBankCardBindStatus() {
        loginUser = LoginUser.getInstance();
        if(loginUser.getUserBanks()==null||loginUser.getUserBanks().isEmpty()){
            tvBankCardBindStatus.setText(getString(R.string.unbind));
            setVerifiedStyle(tvBankCardBindStatus, false);
        }else {
            tvBankCardBindStatus.setText(getString(R.string.bound));
            setVerifiedStyle(tvBankCardBindStatus, true);
        }

    }

    /**
     * Switches text style and outline between the verified orange look and the unverified blue
     * look; setTextAppearance(int) exists from API 23, so older devices use the overload that
     * takes a Context.
     */
    private void setVerifiedStyle(TextView textView,boolean isVerified){
        if(isVerified){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                textView.setTextAppearance(R.style.improve_user_infos_arrow_rihgt_text_with_bg_y);
            }else {
                textView.setTextAppearance(this,R.style.improve_user_infos_arrow_rihgt_text_with_bg_y);
            }
            textView.setBackgroundResource(R.drawable.shape_orange_rect_empty);
        }else {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                textView.setTextAppearance(R.style.improve_user_infos_arrow_rihgt_text_with_bg_n);
            }else {
                textView.setTextAppearance(this,R.style.improve_user_infos_arrow_rihgt_text_with_bg_n);
            }
            textView.setBackgroundResource(R.drawable.shape_blue_rect_empty);
        }
    }

    @OnClick({R.id.ll_change_login_pwd, R.id.ll_gesture_pwd, R.id.ll_withdraw_pwd, R.id.ll_clean_cache, R.id.btn_exit
    , R.id.ll_real_name_auth, R.id.ll_vip_risk_assess, R.id.ll_banck_card, R.id.tv_mobile_phone_bind_status
            , R.id.iv_avatar})
    public void onViewClicked(View view) {
        // The three password rows require a login check first; the real-name row opens only while
        // identity is unvalidated; the VIP row needs a validated identity, else it shows a toast;
        // bank card and phone rows open directly.
        switch (view.getId()) {
            case R.id.ll_change_login_pwd:
                if(checkLogin()){
                    //跳转修改登录密码
                    cn.droidlover.xdroidmvp.f.a.a(this).a(ResetLoginPasswordActivity.class).a("tag",1).a(REQ_CODE_CHANGE_LOGIN_PWD).a();
                }
                break;
            case R.id.ll_gesture_pwd:
                if(checkLogin()){
                    //跳转手势密码管理
                    e.a(this,PatterLockSettingActivity.class);
                }
                break;
            case R.id.ll_withdraw_pwd:
                if(checkLogin()){
                    //跳转提现密码管理
                    e.a(this,WithdrawCashPasswordActivity.class);
                }
                break;
            case R.id.ll_clean_cache:
                //清除缓存
                showClearCacheDialog();
                break;
            case R.id.btn_exit:
                //退出登录
                LoginUser.getInstance().logout();
                EventBus.getDefault().post(new SpacerItem());
                finish();
                break;
            case R.id.ll_real_name_auth:
                //进入实名认证页面
                if(!loginUser.isIdentityValidated()){
                    cn.droidlover.xdroidmvp.f.a.a(this).a(RealNameAuthActivity.class).a(REQ_CODE_REAL_AUTH).a();
                }
                break;
            case R.id.ll_vip_risk_assess:
                //进入等级风险评估
                    if(loginUser.isIdentityValidated()){
                        showApplyVipDialog();
                    }else {
                        showLongToast(R.string.real_auth_first_tips);
                    }

                break;
            case R.id.ll_banck_card:
                //进入银行卡管理界面
                cn.droidlover.xdroidmvp.f.a.a(this).a(BankCardListActivity.class).a(REQ_CODE_BANK_CARD).a();
                break;
            case R.id.tv_mobile_phone_bind_status:
                cn.droidlover.xdroidmvp.f.a.a(this).a(RebindPhoneActivity.class).a(REQ_CODE_BIND_PHONE).a();
                break;
            default:
        }
    }



    /**
     * Returns false and shows a short toast when nobody is logged in; callers skip navigation on
     * false.
     */
    private boolean checkLogin() {
        if(!LoginUser.getInstance().isLogin()){
            showShortToastText(getString(R.string.user_no_login));
            return false;
        }
        return true;
    }


    /**
     * Hides the gesture row when isRememberPwd is false; the status text is visible only while the
     * value read for key PATTERN_LOCK_PWD is empty.
     */
    private void showGesturePwdStatus() {
        if(!LoginUser.getInstance().isRememberPwd()){
            llGesturePwd.setVisibility(View.GONE);
        }
        tvGesturePwdStatus.setVisibility(TextUtils.isEmpty(q.a(this,"SP_PATTERN_LOCK").a("PATTERN_LOCK_PWD"))?View.VISIBLE:View
                .GONE);

    }

    /**
     * Handles the two clear-cache codes: start shows a loading indicator, done hides it and
     * re-measures the cache directory. Since the handler is tied to its creating thread's looper,
     * these view calls run there rather than on the worker.
     */
    @SuppressLint("HandlerLeak")
    private class ClearCacheHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case clearStartMessage:
                    showLoading("正在清理...");
                    break;
                case clearDoneMessage:
                    hideLoading();
                    updateCacheSize();
                    break;
            }
        }
    }

    /**
     * Set in initData from identity validation, then replaced in onSuccess, where it decides
     * whether the VIP row is enabled.
     */
    private boolean vipApplyEnabled = true;


    /**
     * Glide's disk cache clearing must not run on the main thread, so deletion happens on a new
     * thread. Both messages come from that one thread with no delay, so the handler's ordered
     * queue handles done after start.
     */
    private void clearCacheInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                cacheHandler.sendEmptyMessage(clearStartMessage);
                clearGlideCache();
                cacheHandler.sendEmptyMessage(clearDoneMessage);
            }
        }).start();
    }

    /**
     * 弹出清楚缓存对话框
     */
    private void showClearCacheDialog() {
        // Result code -1 is the value of Activity.RESULT_OK and means the user confirmed; any
        // other code leaves the cache untouched.
        CommonDialog clearCacheDialog = CommonDialog.newInstance(1, "您确定要清除缓存吗？");
        clearCacheDialog.setListener(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int dialogTag, Object result) {
                switch (resultCode) {
                    case -1://确定删除
                        clearCacheInBackground();
                        break;
                    default:
                }
            }
        });
        clearCacheDialog.show(getSupportFragmentManager(), "");
    }



    /**
     * Clears Glide's disk cache, then passes the photo cache directory to k.g; called only from
     * the worker thread in clearCacheInBackground.
     */
    private void clearGlideCache() {
        Glide.get(this).clearDiskCache();
        k.g(Glide.getPhotoCacheDir(this));
    }

    /**
     * Sizes above 1,048,576 bytes show as megabytes, others as kilobytes, both passed to s.a with
     * 2. Example: 3,145,728 bytes gives 3.0 then "MB"; exactly 1,048,576 is not greater, so it
     * gives 1024.0 then "KB"; an empty directory gives 0.0 then "KB".
     */
    private void updateCacheSize() {
        long cacheSize = k.h(Glide.getPhotoCacheDir(this));
        String cacheSizeStr;
        if (cacheSize > 1024 * 1024) {
            cacheSizeStr = s.a((double) cacheSize / 1024 / 1024, 2) + "MB";
        } else {
            cacheSizeStr = s.a((double) cacheSize / 1024, 2) + "KB";
        }
        tvCacheSize.setText(cacheSizeStr);
    }

    @Override
    public void onSuccess(boolean isSuccess, int errorCode, String errorMessage, GetVipRiskCertificationInfoResponse result) {
        // status stays 0 unless certification info arrives. A failed call or empty result leaves
        // the row hidden but enabled; uploadStatus 1 enables it; any other uploadStatus disables
        // it. Example: uploadStatus 2 with status 1 shows statusName in the blue style and
        // disables the row.
        VipRiskCertificationInfo vipRiskCertificationInfo = null;
        int status = 0;
        if (isSuccess && result!=null&&result.getResult()!=null) {
            vipRiskCertificationInfo = result.getResult().getResult();
            if(vipRiskCertificationInfo!=null){
                llVipRiskAssess.setVisibility(View.VISIBLE);
                status = vipRiskCertificationInfo.getUploadStatus();
                // A status of 2 only restyles the label as verified; its text is left as it was.
                if(vipRiskCertificationInfo.getStatus()==2){
                    setVerifiedStyle(tvVipRiskAssessStatus,true);
                }else {
                    if (status == 2) {
                        tvVipRiskAssessStatus.setText(vipRiskCertificationInfo.getStatusName());
                    }else {
                        tvVipRiskAssessStatus.setText(R.string.apply_n);
                    }
                    setVerifiedStyle(tvVipRiskAssessStatus,false);
                }

            }
        }
        vipApplyEnabled = status==1||vipRiskCertificationInfo==null;
       llVipRiskAssess.setEnabled(vipApplyEnabled);
    }

    /**
     * Confirm (-1, the RESULT_OK value) opens VipRiskAssessmentActivity under REQ_CODE_APPLY_VIP;
     * its outcome comes back through onActivityResult.
     */
    private void showApplyVipDialog(){
        ApplyVipDialog dialog = ApplyVipDialog.newInstance(1);
        dialog.setCallback(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int dialogTag, Object result) {
                switch (resultCode) {
                    case -1:
                        openActivityForResult(VipRiskAssessmentActivity.class,null,REQ_CODE_APPLY_VIP);
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager(),"");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch refreshes only its own row. The bank card row refreshes whatever the result
        // code. A successful real-name result also marks the cached user validated, which later
        // VIP clicks read. A successful login password change sends the user to login through
        // navigateToLogin(true).
        switch (requestCode) {
            case REQ_CODE_BIND_PHONE:
                if(resultCode==RESULT_OK){
                    loginUser = LoginUser.getInstance();
                    tvPhone.setText(loginUser.getPhoneNumber());
                    if(loginUser.isPhoneNumberConfirmed()){
                        tvMobilePhone.setText(loginUser.getPhoneNumber());
                        tvMobilePhoneBindStatus.setText(getString(R.string.change));
                    }else {
                        tvMobilePhoneBindStatus.setText(getString(R.string.unbind));
                    }
                }
                break;
            case REQ_CODE_BANK_CARD:
                showBankCardBindStatus();
                break;
            case REQ_CODE_REAL_AUTH:
                if(resultCode==RESULT_OK){
                    tvRealNameAuthStatus.setText(getString(R.string.real_name_auth_y));
                    loginUser.setIdentityValidated(true);
                    setVerifiedStyle(tvRealNameAuthStatus,true);
                }else {
                    tvRealNameAuthStatus.setText(getString(R.string.real_name_auth_n));
                    setVerifiedStyle(tvRealNameAuthStatus,false);
                }
                break;
            case REQ_CODE_APPLY_VIP:
                if(resultCode==RESULT_OK){
                    tvVipRiskAssessStatus.setText(getString(R.string.apply_y));
                    setVerifiedStyle(tvVipRiskAssessStatus,true);
                }else {
                    tvVipRiskAssessStatus.setText(getString(R.string.apply_n));
                    setVerifiedStyle(tvVipRiskAssessStatus,false);
                }
                break;
            case REQ_CODE_CHANGE_LOGIN_PWD:
                if (resultCode == RESULT_OK) {
                    navigateToLogin(true);
                }
                break;
        }

    }


}
