/*
 * Shows a fixed list of newbie tasks and opens the matching screen when a task is chosen. The
 * arguments from newInstance set the list type, padding, divider color and nested scrolling.
 * listType 0 builds the five upgrade tasks (ids 1–5) and loads whether each is done through
 * NewbieTaskPresenter; any other type builds the two welfare tasks (ids 6 and 7) and requests
 * nothing. Status arrives in onSuccess and is written into the task objects by list position. Task
 * screens are opened for a result, and onActivityResult either reloads the status or, after a
 * successful registration, continues to login.
 */
package com.gm.gumi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.NewbieTaskAdapter;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.NewbieTask;
import com.gm.gumi.model.entity.NewbieTaskStatus;
import com.gm.gumi.model.response.GetNewbieTaskStatusResponse;
import com.gm.gumi.presenter.NewbieTaskPresenter;
import com.gm.gumi.ui.activity.AddBankCardActivity;
import com.gm.gumi.ui.activity.ApplyForFinancingActivity;
import com.gm.gumi.ui.activity.FreeExperienceActivity;
import com.gm.gumi.ui.activity.LoginActivity;
import com.gm.gumi.ui.activity.PopularizeForMoneyActivity;
import com.gm.gumi.ui.activity.RealNameAuthActivity;
import com.gm.gumi.ui.activity.RegisterStep1Activity;
import com.gm.gumi.ui.activity.TopUpWithTabLayoutActivity;
import com.gm.gumi.view.NewbieTaskView;

import java.util.ArrayList;

public class NewbieTaskFragment extends BaseMvpFragment implements NewbieTaskView {

    /**
     * Request codes for the registration and login screens; the other task screens use bare
     * numbers, and onActivityResult has to list those same values to react to them.
     */
    private static final int REQ_CODE_REGISTER = 137;
    private static final int REQ_CODE_LOGIN = 136;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 0 selects the upgrade list with status loading, any other value the welfare list; it stays 0
     * if the fragment has no arguments bundle at all.
     */
    private int listType;
    /**
     * Pre-set to 1 so a fragment without arguments gets the same padding as the default read in
     * onCreate.
     */
    private int listPadding = 1;
    private int dividerColor;
    private boolean scrollEnabled;
    private NewbieTaskAdapter taskAdapter;
    /**
     * Rebuilt by loadTasks and handed to the adapter, so applyTaskStatus changes what the list
     * shows in place.
     */
    private ArrayList<NewbieTask> tasks;

    /**
     * 工厂方法，获取该Fragment实例
     */
    public static NewbieTaskFragment newInstance(int listType, int listPadding, int dividerColor, boolean scrollEnabled) {
        NewbieTaskFragment fragment = new NewbieTaskFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate; "tag" carries listType.
        bundle.putInt("tag", listType);
        bundle.putInt("list_padding", listPadding);
        bundle.putInt("dividerColor", dividerColor);
        bundle.putBoolean("enableScroll", scrollEnabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to type 2 (the welfare list), padding 1 and a transparent
            // divider; a missing scroll flag reads as false.
            listType = bundle.getInt("tag", 2);
            listPadding = bundle.getInt("list_padding", 1);
            dividerColor = bundle.getInt("dividerColor", ContextCompat.getColor(activity, R.color.transparent));
            scrollEnabled = bundle.getBoolean("enableScroll");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newbie_task;
    }

    @Override
    public NewbieTaskPresenter createPresenter() {
        return new NewbieTaskPresenter<>(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: loadTasks calls setData on taskAdapter and attaches it to recyclerView,
        // so both have to be set up first.
        initRecyclerView();
        initAdapter();
        loadTasks();

        // Only the upgrade list has tasks that the status response maps to, so the welfare list
        // never requests it here.
        if (listType == 0) {
            refreshData();
        }
    }

    @Override
    protected void initRecyclerView() {
        setupRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(scrollEnabled);
        // The upgrade title is shown for type 0 and the welfare title for every other type.
        tvTitle.setText(listType == 0 ? R.string.newbie_guide_user_upgrade : R.string.newbie_guide_welfare);
    }

    /**
     * 配置列表
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        // Built from listPadding in the third position, zeros elsewhere and the divider color from
        // the arguments.
        cn.droidlover.xdroidmvp.kit.c itemDecoration = new cn.droidlover.xdroidmvp.kit.c(
                activity,
                0,
                listPadding,
                0,
                0,
                dividerColor);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        taskAdapter = new NewbieTaskAdapter(activity);
        taskAdapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<NewbieTask, NewbieTaskAdapter.ViewHolder>() {
            @Override
            public void a(int pos, NewbieTask newbieTask, int position, NewbieTaskAdapter.ViewHolder holder) {
                // Dispatches on the task id set in loadTasks, not on the list position; only id 1
                // skips the login check, and ids outside 1–7 do nothing.
                switch (newbieTask.getId()) {
                    //注册
                    case 1:
                        // Uses REQ_CODE_REGISTER so that a successful result chains into login in
                        // onActivityResult.
                        startPage(RegisterStep1Activity.class, REQ_CODE_REGISTER, false);
                        break;

                    //实名认证
                    case 2:
                        // Code 112 comes back to onActivityResult and reloads the task status,
                        // whether this screen or the login screen was shown.
                        startPage(RealNameAuthActivity.class, 112, true);
                        break;

                    //首次绑卡
                    case 3:
                        startPage(AddBankCardActivity.class, 110, true);
                        break;

                    //首次充值
                    case 4:
                        startPage(TopUpWithTabLayoutActivity.class, 113, true);
                        break;

                    //首次交易
                    case 5: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 1);
                        // The TYPE extra reaches ApplyForFinancingActivity only when the user is
                        // logged in; if the login screen is shown instead, the bundle is not
                        // attached.
                        startPageWithExtras(ApplyForFinancingActivity.class, bundle, 100, true);
                    }
                    break;

                    //新手体验
                    case 6:
                        // Codes 102 and 139 are not handled in onActivityResult, so returning from
                        // these two screens changes nothing here.
                        startPage(FreeExperienceActivity.class, 102, true);
                        break;

                    //福利--赚钱推广
                    case 7:
                        startPage(PopularizeForMoneyActivity.class, 139, true);
                        break;
                }
            }
        });
    }

    private void loadTasks() {
        // Replaces any earlier list, so running this again discards status that was already
        // applied.
        tasks = new ArrayList<>();

        // applyTaskStatus relies on this order: position 0 holds id 1, through position 4 holding
        // id 5.
        if (listType == 0) {
            NewbieTask newbieTask;

            newbieTask = new NewbieTask(1, R.drawable.icon_newbie_register, R.string.newbie_guide_register, R.string.newbie_guide_register_message, R.string.newbie_guide_register_btn, false);
            tasks.add(newbieTask);
            newbieTask = new NewbieTask(2, R.drawable.icon_newbie_real_name, R.string.newbie_guide_real_name, R.string.newbie_guide_real_name_message, R.string.newbie_guide_real_name_btn, false);
            tasks.add(newbieTask);
            newbieTask = new NewbieTask(3, R.drawable.icon_newbie_bind_bank_card, R.string.newbie_guide_first_bind_card, R.string.newbie_guide_first_bind_card_message, R.string.newbie_guide_first_bind_card_btn, false);
            tasks.add(newbieTask);
            newbieTask = new NewbieTask(4, R.drawable.icon_newbie_first_top_up, R.string.newbie_guide_first_top_up, R.string.newbie_guide_first_top_up_message, R.string.newbie_guide_first_top_up_btn, false);
            tasks.add(newbieTask);
            newbieTask = new NewbieTask(5, R.drawable.icon_newbie_first_trade, R.string.newbie_guide_first_trade, R.string.newbie_guide_first_trade_message, R.string.newbie_guide_first_trade_btn, false);
            tasks.add(newbieTask);
        } else {
            // Both welfare tasks share the same button text resource.
            NewbieTask newbieTask = new NewbieTask(6, R.drawable.icon_newbie_free_trade, R.string.newbie_guide_free_trade, R.string.newbie_guide_free_trade_message, R.string.newbie_guide_check_btn, false);
            tasks.add(newbieTask);
            newbieTask = new NewbieTask(7, R.drawable.icon_newbie_lucky_red_package, R.string.newbie_guide_popularize, R.string.newbie_guide_popularize_message, R.string.newbie_guide_check_btn, false);
            tasks.add(newbieTask);
        }

        // applyTaskStatus later changes the NewbieTask objects in tasks and then calls
        // taskAdapter.notifyDataSetChanged(); every task starts as not done.
        taskAdapter.setData(tasks);
        recyclerView.setAdapter(taskAdapter);
    }

    @Override
    public void refreshData() {
        requestTaskStatus();
    }

    // 请求新手任务状态
    private void requestTaskStatus() {
        ((NewbieTaskPresenter) getPresenter()).loadNewbieTaskStatus();
    }

    @Override
    public void onSuccess(boolean success, int msgCode, String msgContent, GetNewbieTaskStatusResponse getNewbieTaskStatusResponse) {
        // A failed call, null response or null result leaves the tasks as they were; msgCode and
        // msgContent are not used.
        if (success &&
                getNewbieTaskStatusResponse != null &&
                getNewbieTaskStatusResponse.getResult() != null) {
            NewbieTaskStatus newbieTaskStatus = getNewbieTaskStatusResponse.getResult();
            applyTaskStatus(newbieTaskStatus);
        }
    }

    /**
     * Expects the five-task list built for listType 0 and maps by position: register, identity,
     * bank card, recharge and stock flags go onto ids 1 to 5. The null check only covers tasks not
     * yet built.
     */
    private void applyTaskStatus(NewbieTaskStatus status) {
        if (tasks != null) {
            tasks.get(0).setDone(status.isIsRegister());
            tasks.get(1).setDone(status.isIsIdentity());
            tasks.get(2).setDone(status.isHasBindBankCard());
            tasks.get(3).setDone(status.isHasRecharge());
            tasks.get(4).setDone(status.isHasStock());
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: choosing the bank-card task while logged out opens login with code 110; on
        // return this case reloads the status so the task can show as done. The result code is
        // ignored for these cases.
        switch (requestCode) {
            case REQ_CODE_LOGIN:
            case 112:
            case 110:
            case 113:
            case 100:
                refreshData();
                break;

            case REQ_CODE_REGISTER:
                // Only a successful registration leads on to login; a cancelled one does nothing.
                // Login then returns with REQ_CODE_LOGIN and triggers a status reload.
                if (resultCode == Activity.RESULT_OK) {
                    startPage(LoginActivity.class, REQ_CODE_LOGIN, false);
                }
                break;
        }
    }

    //-----------------------------工具方法--------------------------------

    private void startPage(Class<?> cls, int requestCode, boolean needLogin) {
        Intent intent;
        // Without a login the login screen is started under the target's request code, so the
        // result handling for that code still runs on return, but the target screen itself is not
        // opened afterwards.
        if (needLogin && !LoginUser.getInstance().isLogin()) {
            intent = buildLoginIntent();
        } else {
            intent = new Intent(activity, cls);
        }
        startActivityForResult(intent, requestCode);
    }

    private void startPageWithExtras(Class<?> cls, Bundle bundle, int requestCode, boolean needLogin) {
        Intent intent;
        if (needLogin && !LoginUser.getInstance().isLogin()) {
            intent = buildLoginIntent();
        } else {
            intent = new Intent(activity, cls);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the login intent with SHOW_BACK set to true, used in place of any task screen that
     * needs login.
     */
    private Intent buildLoginIntent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_BACK", true);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
}
