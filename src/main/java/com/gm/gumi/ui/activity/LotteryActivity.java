/*
 * Runs a daily prize-wheel screen. It polls the server for the tenant's and the user's draw
 * counts, shows a countdown to the end of the daily draw window, and spins a wheel image to the
 * slot of the prize the server returns. One main-thread Handler drives three repeating loops: a
 * chance refresh every 3 s, a one-second countdown tick, and an off-hours re-check every 5 s.
 * Before each new message is queued, pending messages of the same type are removed. A pointer
 * click sends a draw request, and onPrizeResult maps the gift id to a slot and animates. The
 * animation then leads to a prize dialog and a confirmation dialog, and the confirmation's
 * callback makes the wheel clickable again.
 */
package com.gm.gumi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.SpanUtils;
import com.gm.gumi.model.entity.AppUpdateInfo;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.lottery.Prize;
import com.gm.gumi.model.entity.lottery.UserLotteryInfo;
import com.gm.gumi.model.response.GetAppUpdateInfoResponse;
import com.gm.gumi.model.response.LoginResponse;
import com.gm.gumi.model.response.lottery.GetPrizeResponse;
import com.gm.gumi.model.response.lottery.UserLotteryInfoResponse;
import com.gm.gumi.presenter.AppUpdatePresenter;
import com.gm.gumi.presenter.LoginPresenter;
import com.gm.gumi.presenter.lottery.PrizePresenter;
import com.gm.gumi.presenter.lottery.UserLotteryInfoPresenter;
import com.gm.gumi.ui.dialog.AppUpdateDialog;
import com.gm.gumi.ui.dialog.CommonRectButtonDialog;
import com.gm.gumi.ui.dialog.LotteryNoChanceDialog;
import com.gm.gumi.ui.dialog.LotteryPrizeDialog;
import com.gm.gumi.ui.fragment.LotteryRulesAndPrizeAndTipsFragment;
import com.gm.gumi.ui.fragment.LotteryWinnersFragment;
import com.gm.gumi.view.AppUpdateView;
import com.gm.gumi.view.LoginView;
import com.gm.gumi.lottery.PrizeCallback;
import com.gm.gumi.lottery.UserLotteryInfoCallback;
import com.gm.gumi.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 抽奖
 */

public class LotteryActivity extends BaseActivity implements PrizeCallback, UserLotteryInfoCallback, LoginView, AppUpdateView {

    /**
     * initData, the click path and the handler loops all call through these, so they must be set
     * before any of those run; each is also handed to addReleasable.
     */
    private LoginPresenter loginPresenter;
    private UserLotteryInfoPresenter lotteryInfoPresenter;
    private PrizePresenter prizePresenter;
    private AppUpdatePresenter appUpdatePresenter;

    // 抽奖剩余倒计时
    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;
    @BindView(R.id.tv_time_minute)
    TextView tvTimeMinute;
    @BindView(R.id.tv_time_second)
    TextView tvTimeSecond;

    // 中奖名单
    private LotteryWinnersFragment winnersFragment;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;

    /**
     * The three today* counts are filled by onUserLotteryInfoResult. todayResidualChange also
     * decides whether a draw is allowed and whether onTick shows real time or zeros, and
     * onPrizeResult overwrites it after each draw.
     */
    private int todayTotalChange = 0;    // 今日总共抽奖次数
    private int todayUseChange;            // 今日已使用的抽奖次数
    private int todayResidualChange = 0; // 今日剩余的抽奖次数
    /**
     * Holds the used count from the previous poll, so the winners list is refreshed only when that
     * count changes; it starts at 0, so a first poll reporting 0 uses refreshes nothing.
     */
    private int lastUseChange;            // 上次已使用的抽奖次数
    /**
     * Set to the server's value when logged in and to 1 otherwise; a draw needs it above 0.
     */
    private int userChance = 0;            // 当前用户可用抽奖次数

    /**
     * Time left to 21:59:59, set by startCountdown and decremented by onTick; the tick stops
     * rescheduling once all three reach 0.
     */
    private int countdownHours = 0;    // 剩余时间显示的小时
    private int countdownMinutes = 0;    // 剩余时间显示的分钟
    private int countdownSeconds = 0;    // 剩余时间显示的秒数

    // 抽奖次数
    @BindView(R.id.tv_chance_total)
    TextView tvChanceTotal;
    @BindView(R.id.tv_chance_total_left)
    TextView tvChanceTotalLeft;

    // 转盘
    private RotateAnimation wheelAnimation;
    @BindView(R.id.iv_lottery_wheel)
    ImageView ivLotteryWheel;
    @BindView(R.id.iv_lottery_pointer)
    ImageView ivLotteryPointer;
    @BindView(R.id.tv_chance_time_of_user)
    TextView tvChanceTimeOfUser;
    private String appNameShort;

    /**
     * One wheel slot: its position in prizeList is the slot index fed to calcRotationAngle, and id
     * is compared with the gift id from the server.
     */
    private class PrizeItem {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public PrizeItem(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Built by initPrizeList with eight slots; gift id 1 sits at slots 0 and 4, and findPrizeIndex
     * always returns the first of them, 0.
     */
    private ArrayList<PrizeItem> prizeList;

    /**
     * Three independent loops share this main-thread handler, keyed by message type.
     * MSG_INIT_COUNTDOWN re-runs startCountdown so the countdown restarts once the hour enters the
     * window.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LOTTERY:    // 刷新用户抽奖机会
                    // Only onUserLotteryInfoResult queues the next refresh, so this loop continues
                    // only while results keep arriving.
                    loadUserLotteryInfo();
                    break;

                case MSG_TICK:    // 剩余时间倒计时
                    onTick();
                    break;

                case MSG_INIT_COUNTDOWN:    // 刷新剩余倒计时
                    startCountdown();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The codes must differ from one another, because sendImmediateTick, scheduleTick and
     * cancelTick remove pending messages by code.
     */
    private final int MSG_REFRESH_LOTTERY = 1;    // 刷新用户抽奖机会
    private final int MSG_TICK = 2;    // 剩余时间倒计时
    private final int MSG_INIT_COUNTDOWN = 3;    // 刷新剩余倒计时

    /**
     * Delays in milliseconds for the countdown tick, the off-hours retry of startCountdown, and
     * the gap between chance polls.
     */
    private final int TICK_INTERVAL_MS = 1000;     // tick timer-and-counting duration
    private final int OFF_HOURS_DELAY_MS = 5000;    // off hours delay
    private final int REFRESH_DELAY_MS = 3000;    // refresh user lottery info delay

    private AppUpdateDialog appUpdateDialog;
    /**
     * True between scroll START and STOP; while set, a changed used count does not refresh the
     * winners list.
     */
    private boolean isScrolling = false;
    private boolean backToMain = false;   // 返回时是否打开主页

    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    public Object createPresenter() {
        // No shared presenter; the four presenters are built in onInit instead.
        return null;
    }

    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes every pending message of all three loops, so none of them calls back into
            // the activity after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onInit() {
        loginPresenter = new LoginPresenter(this, this);
        lotteryInfoPresenter = new UserLotteryInfoPresenter(this, this);
        prizePresenter = new PrizePresenter(this, this);
        appUpdatePresenter = new AppUpdatePresenter(this, this);

        addReleasable(loginPresenter);
        addReleasable(lotteryInfoPresenter);
        addReleasable(prizePresenter);
        addReleasable(appUpdatePresenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // When the launching Intent sets back2Main to true, backing out opens MainActivity first.
        backToMain = getIntent().getBooleanExtra("back2Main", false);

        setTitle(R.string.lottery_title);

        // Attaches the scroll listener that pauses and resumes the chance poll.
        onReady();

        addWinnersAndTipsFragments();

        startCountdown();

        if (LoginUser.getInstance().isLogin()) { // 根据登录状态更新抽奖次数
            // Before the first server result the counts are still 0, and the user line shows 0
            // when logged in or 1 when not, the same value used for logged-out users in
            // onUserLotteryInfoResult.
            updateChances(todayTotalChange, todayResidualChange, 0);
        } else {
            updateChances(todayTotalChange, todayResidualChange, 1);
        }

        // Starts the poll loop; each result schedules the next request 3 s later.
        loadUserLotteryInfo();

        // 奖品列表
        initPrizeList();
        // Must be set before any prize dialog is built, since getPrizeDescription puts it into the
        // text for gift ids 3 and 4.
        appNameShort = getString(R.string.app_name_short);
        // 同步登录状态
        if (!LoginUser.getInstance().isLogin() && LoginUser.getInstance().isRememberPwd()) {
            autoLogin();
        }
        checkAppUpdate();
    }

    @Override
    protected void onReady() {
        super.onReady();
        scrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, ObservableScrollView.ScrollState newState
                    , int currentX, int currentY, int oldx, int oldy) {
                // START cancels the pending poll and silences the winners list. STOP polls at
                // once, which restarts the 3 s loop, and unsilences the list, so the list does not
                // update while the page is moving.
                switch (newState) {
                    case START:
                        isScrolling = true;
                        cancelTick(MSG_REFRESH_LOTTERY);
                        if (winnersFragment != null) {
                            winnersFragment.setSilent(true);
                        }
                        break;

                    case STOP:
                        isScrolling = false;
                        sendImmediateTick(MSG_REFRESH_LOTTERY);
                        if (winnersFragment != null) {
                            winnersFragment.setSilent(false);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void checkAppUpdate() {
        // 检查新版本
        appUpdatePresenter.checkAppUpdate(false);
    }

    private void autoLogin() {

        final String pwd = LoginUser.getInstance().getPassword();
        final String mobileNo = LoginUser.getInstance().getUserName();
        if (!TextUtils.isEmpty(mobileNo) && !TextUtils.isEmpty(pwd)) {
            //自动登录
            loginPresenter.login(false, mobileNo, pwd, true);
        }

    }

    private void addWinnersAndTipsFragments() {
        // After recreation the fragment manager may already hold the fragments, so the existing
        // winners fragment is reused instead of adding duplicates into the same containers.
        if (getSupportFragmentManager().findFragmentById(R.id.rl_winner_list) instanceof LotteryWinnersFragment) {
            winnersFragment = (LotteryWinnersFragment) getSupportFragmentManager().findFragmentById(R.id.rl_winner_list);
            return;
        }
        winnersFragment = new LotteryWinnersFragment();
        LotteryRulesAndPrizeAndTipsFragment tipsFg = new LotteryRulesAndPrizeAndTipsFragment();

        getSupportFragmentManager().beginTransaction().add(R.id.rl_winner_list, winnersFragment)
                .add(R.id.rl_rules_and_prize_info, tipsFg).commit();
    }

    private void startCountdown() {

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // timer-and-counting time 9:00 ~ 22:00
        countdownHours = 21 - hour;
        countdownMinutes = 59 - calendar.get(Calendar.MINUTE);
        countdownSeconds = 59 - calendar.get(Calendar.SECOND);
        // From 9:00 up to 21:59 the one-second tick starts. Outside those hours the display is
        // zeroed and startCountdown is retried every 5 s, so the countdown resumes once the hour
        // reaches 9.
        if (hour >= 9 && hour < 22) {
            showCountdown(countdownHours, countdownMinutes, countdownSeconds);
            scheduleTick(MSG_TICK, TICK_INTERVAL_MS);
        } else {    // off hours
            showCountdown(0, 0, 0);
            scheduleTick(MSG_INIT_COUNTDOWN, OFF_HOURS_DELAY_MS);
        }
    }

    /**
     * Writes the three chance labels; the parameter userChance hides the field of the same name.
     */
    private void updateChances(int totalChange, int changeLeft, int userChance) {

        setTotalChanceText(totalChange);
        setLeftChanceText(changeLeft);
        setUserChanceText(userChance);
    }

    private void loadUserLotteryInfo() {
        lotteryInfoPresenter.loadUserLotteryInfo();
    }

    private void refreshPrizeInfo() {
        prizePresenter.loadPrize();
    }

    @Override
    public void onBackClick() {
        // Opens MainActivity with SHOW_BACK before the base back handling runs.
        if (backToMain) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("SHOW_BACK", true);
            openActivity(MainActivity.class, bundle);
        }
        super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through onBackClick, so the back2Main rule applies to both.
        onBackClick();
    }

    @OnClick({
            R.id.iv_lottery_pointer, R.id.iv_lottery_wheel
    })
    public void onViewClicked(View view) {
        // Both the wheel and the pointer are bound here, but only the pointer id starts a draw; a
        // wheel click falls to default and does nothing.
        switch (view.getId()) {
            case R.id.iv_lottery_pointer:
                if (LoginUser.getInstance().isLogin()) {
                    // A draw needs both a personal chance and tenant chances left today. When both
                    // are used up, the "used up today" toast is shown instead of the no-chance
                    // dialog.
                    if (userChance > 0 && todayResidualChange > 0) {
                        startSpin();
                    } else if (todayResidualChange <= 0) { // 今日抽奖机会已用完

                        showShortToastText("今天的抽奖机会用完啦");

                    } else if (userChance <= 0) { // 没有抽奖机会

                        showNoChanceDialog();
                    }
                } else { // 登陆授权
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("SHOW_BACK", true);
                    // Request code 136 is matched in onActivityResult, which polls at once after a
                    // successful login.
                    startLoginForResult(bundle, 136);
                }

                break;

            default:
                break;
        }
    }


    // send tick message immediately
    private void sendImmediateTick(int msgType) {
        // Removing first keeps at most one message of this type pending, so repeated calls never
        // stack a second loop.
        handler.removeMessages(msgType);
        handler.sendEmptyMessage(msgType);
    }

    // schedule a tick message
    private void scheduleTick(int msgType, long delay) {
        // Calling this while a message of the same type is pending replaces it and restarts its
        // delay.
        handler.removeMessages(msgType);
        handler.sendEmptyMessageDelayed(msgType, delay);
    }

    private void cancelTick(int msgType) {
        handler.removeMessages(msgType);
    }

    private void setTotalChanceText(int totalChange) {

        String totalChanceText = String.format(getString(R.string.lottery_chance_times_format), totalChange);
        tvChanceTotal.setText(totalChanceText);
    }

    private void setLeftChanceText(int changeLeft) {

        String leftChanceText = String.format(Locale.CHINA, "%d", changeLeft);

        tvChanceTotalLeft.setText(leftChanceText);
    }

    private void setUserChanceText(int chanceCount) {

        String info = getString(R.string.you_have_lottery_chance_times_format);
        String promotion = getString(R.string.lottery_chance_free_tag);

        // The format receives the count and then the promotion tag; the tag is then found in the
        // result so that only it is colored red.
        String chanceContent = String.format(info, chanceCount, promotion);
        // Any exception while finding or coloring the tag falls back to the plain text.
        try {
            int start = chanceContent.indexOf(promotion);
            int end = start + promotion.length();
            SpannableString span = SpanUtils.setTextColorSpan(chanceContent, ContextCompat.getColor(this, R.color.red), start, end);
            tvChanceTimeOfUser.setText(span);
        } catch (Exception ex) {
            tvChanceTimeOfUser.setText(chanceContent);
        }
    }

    private void onTick() {

        // Time keeps counting down in the background. While the tenant has no chances left today
        // the display shows zero, and the remaining time reappears once chances arrive.
        if (countdownSeconds > 0) {
            --countdownSeconds;
        } else if (countdownMinutes > 0) {
            --countdownMinutes;
            countdownSeconds = 59;
        } else if (countdownHours > 0) {
            --countdownHours;
            countdownMinutes = 59;
            countdownSeconds = 59;
        }
        if (todayResidualChange > 0) { // 有抽奖机会, 开始倒计时
            showCountdown(countdownHours, countdownMinutes, countdownSeconds);
        } else { // 无抽奖机会, 停止对应剩余时间
            showCountdown(0, 0, 0);
        }
        // countdown schedule
        if (countdownHours > 0 || countdownMinutes > 0 || countdownSeconds > 0) {
            scheduleTick(MSG_TICK, TICK_INTERVAL_MS);
        }
    }

    /**
     * Values are shown without zero padding, so seven hours and five minutes appear as 7 and 5.
     */
    private void showCountdown(int hours, int minutes, int seconds) {
        String hoursText = String.format(Locale.CHINA, "%d", hours);
        tvTimeHour.setText(hoursText);

        String minuteText = String.format(Locale.CHINA, "%d", minutes);
        tvTimeMinute.setText(minuteText);

        String secondsText = String.format(Locale.CHINA, "%d", seconds);
        tvTimeSecond.setText(secondsText);
    }

    private void refreshWinners(int useChanceCount) {
        if (winnersFragment != null) {
            winnersFragment.refreshLogs(useChanceCount);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 136: // 登录返回
                // Only a successful login result triggers the immediate poll; any other result
                // code leaves the poll schedule as it is.
                if (resultCode == RESULT_OK) {
                    // 刷新用户的抽奖次数
                    sendImmediateTick(MSG_REFRESH_LOTTERY);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(boolean isValid, int errorCode, String errorMessage) {

    }

    @Override
    public void onLoading(boolean isValid) {

    }

    @Override
    public void onSuccess(boolean isValid, int errorCode, String errorMessage, GetAppUpdateInfoResponse resultObj) {
        if (isValid && resultObj != null) {
            AppUpdateInfo updateInfo = resultObj.getResult();
            if (updateInfo != null) {
                int code = updateInfo.getVersionCode();
                // The dialog is offered only when the reported version code is greater than 43.
                if (code > 43) {
                    String versionName = updateInfo.getVersionName();
                    String updateContent = updateInfo.getUpdateInfo();
                    String apkUrl = updateInfo.getDownloadUrl();
                    boolean forcedUpdate = updateInfo.isForcedUpdate();

                    // The dialog is created once and reused. It is shown only if it is neither
                    // added nor visible, so repeated checks never stack copies.
                    if (appUpdateDialog == null) {
                        appUpdateDialog = AppUpdateDialog.newInstance(versionName, updateContent
                                , apkUrl, forcedUpdate, 0L);
                    }
                    if (!appUpdateDialog.isAdded() && !appUpdateDialog.isVisible()) {
                        appUpdateDialog.show(getSupportFragmentManager(), "");
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(boolean isLoginSuccess, int errorCode, String errorText, LoginResponse resultObj) {
        if (isLoginSuccess) {
            // Only sets the shared login flag; the counts shown update on the next poll, which
            // then reads the user's own chance count.
            LoginUser.getInstance().setLogin(true);
        }
    }

    /**
     * 获取用户抽奖信息回调
     *
     * @param success
     * @param errorCode
     * @param error
     * @param resultObj
     */
    @Override
    public void onUserLotteryInfoResult(boolean success, int errorCode, String error, UserLotteryInfoResponse resultObj) {

        // Whatever the outcome, including failure or a null result, the next poll is scheduled 3 s
        // later, so the loop runs until scrolling cancels it or the activity is destroyed.
        if (success && resultObj != null) {
            UserLotteryInfo info = resultObj.getResult();
            if (info != null) {
                todayTotalChange = info.getTenantTodayTotalChange();
                todayResidualChange = info.getTenantTodayResidualChange();
                todayUseChange = info.getTenantTodayUseChange();

                // 设置用户抽奖机会
                if (LoginUser.getInstance().isLogin()) {
                    // Logged-out users are shown one chance, the same value initData shows before
                    // the first result.
                    userChance = info.getUserChance();
                } else {
                    userChance = 1;
                }

                updateChances(todayTotalChange, todayResidualChange, userChance);

                showLongToastText(info.getErrorMessage());
                // The winners list is refreshed only when the used count changed and the page is
                // not scrolling, asking for at least 10 entries: 4 used asks for 10, 15 used asks
                // for 15. lastUseChange is updated even while scrolling, so a change seen then is
                // not replayed later.
                if (lastUseChange != todayUseChange && !isScrolling) {
                    if (todayUseChange >= 10) {
                        refreshWinners(todayUseChange);
                    } else {
                        refreshWinners(10);
                    }
                }
                lastUseChange = todayUseChange;
            }
        }
        // schedule refresh user lottery count
        scheduleTick(MSG_REFRESH_LOTTERY, REFRESH_DELAY_MS);
    }

    /**
     * 抽奖回调
     *
     * @param success
     * @param errorCode
     * @param error
     * @param resultObj
     */
    @Override
    public void onPrizeResult(boolean success, int errorCode, String error, GetPrizeResponse resultObj) {
        if (success) {

            // A successful call without a prize makes the wheel clickable again at once, since no
            // animation will end to do it.
            if (resultObj != null && resultObj.getResult() != null) {
                // 转动指定奖品
                Prize prize = resultObj.getResult();
                int prizeId = prize.getGiftId();
                int index = findPrizeIndex(prizeId);

                spinToPrize(index, prize);

                // Counts from the draw response update the user and remaining labels right away,
                // without waiting for the next poll; the total label is left unchanged.
                userChance = prize.getUserChance();
                todayResidualChange = prize.getTenantTodayResidualChange();

                setUserChanceText(userChance);
                setLeftChanceText(todayResidualChange);
            } else {
                setWheelClickable(true);
            }

        } else {
            setWheelClickable(true);
            showLongToastText(error);
        }
    }

    private void initPrizeList() {
        prizeList = new ArrayList<>();

        // The order of the list sets each gift's stop angle through calcRotationAngle. Gift id 6
        // has no slot, so findPrizeIndex sends it to slot 0.
        PrizeItem item0 = new PrizeItem(1, "现金红包");
        prizeList.add(item0);

        PrizeItem item1 = new PrizeItem(8, "iPhone Xs Max兑换券");
        prizeList.add(item1);

        PrizeItem item2 = new PrizeItem(4, "500元优惠券");
        prizeList.add(item2);

        PrizeItem item3 = new PrizeItem(5, "金条兑换券");
        prizeList.add(item3);

        PrizeItem item4 = new PrizeItem(1, "现金红包");
        prizeList.add(item4);

        PrizeItem item5 = new PrizeItem(3, "100元优惠券");
        prizeList.add(item5);

        PrizeItem item6 = new PrizeItem(7, "万元现金兑换券");
        prizeList.add(item6);

        PrizeItem item7 = new PrizeItem(2, "话费卡");
        prizeList.add(item7);
    }

    /******************************************************
     *
     * ――――――――― 转盘相关 ――――――――
     *
     ******************************************************/
    private void startSpin() {
        // Sends the draw request and disables both views. They stay disabled until the request
        // fails, returns no prize, or the confirmation after the prize dialog reports back.
        refreshPrizeInfo();

        // 屏蔽按钮点击
        setWheelClickable(false);
    }

    /**
     * Adds twenty full turns (7200°) to the slot offset. With 8 slots each slot is 45°: index 0
     * adds 360 and ends at 0 mod 360, and index 2 adds 360-2*360/8=270 for 7470° in all. The
     * integer division happens before the float addition.
     */
    private float calcRotationAngle(int index, int prizeCount) {
        float rotateCycle = 7200;
        return rotateCycle + (360 - index * 360 / prizeCount);
    }

    /**
     * Linear scan that returns the first matching slot, or 0 when no slot matches; prizeList must
     * hold at least 8 items.
     */
    private int findPrizeIndex(int prizeId) {

        int index = 0;
        int prizeCount = 8; // 奖项总个数
        for (int ix = 0; ix < prizeCount; ix++) {
            PrizeItem item = prizeList.get(ix);
            if (prizeId == item.getId()) {
                index = ix;
                break;
            }
        }

        return index;
    }

    /**
     * 转盘旋转
     */
    private void spinWheel(final Prize prize, float rotationAngle) {

        // 每次按本次奖品的角度重新创建动画
        wheelAnimation = new RotateAnimation(0, rotationAngle, Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        wheelAnimation.reset();
        // Runs once over 5 s; fillAfter keeps the wheel at its end angle. Because each new
        // animation runs from 0°, a new spin starts from the image's own orientation, not from
        // where the last one stopped.
        wheelAnimation.setDuration(5000);
        wheelAnimation.setRepeatCount(0);
        wheelAnimation.setFillAfter(true);
        wheelAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The prize dialog appears only after the wheel stops.
                showPrizeDialog(prize);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ivLotteryWheel.startAnimation(wheelAnimation);
    }

    private void spinToPrize(int index, Prize prize) {
        int prizeCount = 8;
        float rotationAngle = calcRotationAngle(index, prizeCount);

        spinWheel(prize, rotationAngle);
    }

    private void setWheelClickable(boolean isClickable) {
        // Both views are switched together, so no second draw can start while one is being
        // handled.
        ivLotteryWheel.setClickable(isClickable);
        ivLotteryPointer.setClickable(isClickable);
    }

    /**
     * 中奖弹出框
     */
    private void showPrizeDialog(final Prize prize) {

        // Money appears in the text only for gift ids 1 and 2.
        String prizeDesc = getPrizeDescription(prize.getGiftId(), prize.getMoney());

        final LotteryPrizeDialog prizeDialog = LotteryPrizeDialog.newInstance(1012
                , getString(R.string.win_a_prize), prizeDesc);
        // Whatever result the prize dialog reports, the confirmation dialog follows.
        prizeDialog.setCallback(new GenericResultCallback() {
            @Override
            public void onGenericResult(int pageIndex, int operate, int position, Object content) {

                String receiveMsg = getReceiveMessage(prize.getGiftId());

                showConfirmDialog(receiveMsg);
            }
        });
        prizeDialog.show(getSupportFragmentManager(), "");
    }

    private void showConfirmDialog(String message) {
        CommonRectButtonDialog d = CommonRectButtonDialog.newInstance(1, message, true);
        // After a prize, this callback is where the wheel becomes clickable again.
        d.setListener(new GenericResultCallback() {
            @Override
            public void onGenericResult(int pageIndex, int operate, int position, Object content) {
                setWheelClickable(true);
            }
        });
        d.show(getSupportFragmentManager(), "");
    }


    /**
     * 无抽奖机会弹出框
     */
    private void showNoChanceDialog() {

        LotteryNoChanceDialog noChanceDialog = LotteryNoChanceDialog.newInstance(1013);
        noChanceDialog.setCallback(new GenericResultCallback() {
            @Override
            public void onGenericResult(int pageIndex, int operate, int position, Object content) {
                // Only an operate value equal to RESULT_OK scrolls the page to its bottom.
                if (operate == RESULT_OK) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
        noChanceDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Returns null for any gift id not listed, and that null goes straight to showConfirmDialog.
     */
    private String getReceiveMessage(int giftId) {
        String receiveInfo = null;
        switch (giftId) {
            case 1:
                receiveInfo = "奖品领取成功, 已放入您的 ‘红包余额’";
                break;

            case 2:
            case 6:
            case 5:
            case 7:
            case 8:
                receiveInfo = "奖品领取成功, 已放入您的 ‘礼品兑换券’";
                break;

            case 3:
            case 4:
                receiveInfo = "奖品领取成功, 已放入您的 ‘我的优惠券’";
                break;

            default:
                break;
        }
        return receiveInfo;
    }

    /**
     * Returns null for unknown ids. Money uses Java's default double text, so a value of 5 gives
     * "获得现金红包5.0元". Id 6 has a description even though no wheel slot carries it.
     */
    private String getPrizeDescription(int prizeId, double money) {
        String prizeDesc = null;

        switch (prizeId) {

            case 1:

                prizeDesc = "获得现金红包" + money + "元";
                break;

            case 2:  // 话费

                prizeDesc = "获得" + money + "元话费卡";
                break;

            case 3: // 优惠卷

                prizeDesc = "获得" + appNameShort + "100元优惠券";
                break;

            case 4: // 优惠卷

                prizeDesc = "获得" + appNameShort + "500元优惠券";
                break;

            case 7:

                prizeDesc = "获得万元现金兑换券";
                break;

            case 5:

                prizeDesc = "获得金条兑换券";
                break;

            case 6:

                prizeDesc = "获得iPhone X兑换券";
                break;

            case 8:

                prizeDesc = "获得iPhone Xs Max兑换券";
                break;

            default:
                break;
        }
        return prizeDesc;
    }
}
