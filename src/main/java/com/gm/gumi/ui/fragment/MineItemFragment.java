/*
 * Shows a vertical list of menu entries in a RecyclerView and turns taps into activity launches.
 * onCreate reads the list type, divider spacing, divider colour and nested-scroll flag from the
 * fragment arguments, and initData builds the list from them. A tag of 0 yields eight trading and
 * account entries; any other tag yields the settings and about entries. Taps are routed by item
 * id, and most targets first pass through a login check that opens the login screen instead when
 * no user is logged in.
 */
package com.gm.gumi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.c;
import cn.droidlover.xrecyclerview.d;

import com.gm.gumi.R;
import com.gm.gumi.adapter.MineItemAdapter;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.MineItem;
import com.gm.gumi.ui.activity.AboutUsActivity;
import com.gm.gumi.ui.activity.CouponListActivity;
import com.gm.gumi.ui.activity.FundDetailListActivity;
import com.gm.gumi.ui.activity.LoginActivity;
import com.gm.gumi.ui.activity.MyTradingListActivity;
import com.gm.gumi.ui.activity.PopularizeForMoneyActivity;
import com.gm.gumi.ui.activity.SettingActivity;
import com.gm.gumi.ui.activity.WebActivity;

import java.util.ArrayList;

public class MineItemFragment extends
        BaseMvpFragment{

    /**
     * Filled by MineItemFragment_ViewBinding, which writes the field directly, so it must stay
     * non-private; it is null before binding and after unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MineItemAdapter adapter;
    /**
     * 分割线颜色
     */
    private int dividerColor;
    /**
     * Passed as the third argument of the divider decoration. It defaults to 1 when arguments
     * exist and stays 0 when there are none.
     */
    private int listPadding;
    /**
     * 0 selects the eight-entry list and enables refreshData; any other value selects the
     * two-entry list.
     */
    private int tagType;
    /**
     * Read from "enableScroll" and false when that key is missing; passed to
     * setNestedScrollingEnabled.
     */
    private boolean scrollEnabled;
    /**
     * Built by loadItems and reused unchanged by refreshData.
     */
    private ArrayList<MineItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments none of these fields are assigned, so Java defaults apply: tagType 0
        // gives the eight-entry list, with padding 0 and colour 0. With arguments but no "tag"
        // key, the default 2 picks the settings list instead.
        Bundle arguments = getArguments();
        if (arguments != null) {
            tagType = arguments.getInt("tag", 2);
            listPadding = arguments.getInt("list_padding", 1);
            dividerColor = arguments.getInt("dividerColor", ContextCompat.getColor(activity,R.color.transparent));
            scrollEnabled = arguments.getBoolean("enableScroll");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_item;
    }

    /**
     * This fragment has no presenter; its list is built locally.
     */
    @Override
    public Object createPresenter() {
        return null;
    }

    /**
     * loadItems must run last because it calls adapter.setData and recyclerView.setAdapter, so the
     * adapter and the RecyclerView setup must already exist.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        initAdapter();
        loadItems();
    }



    @Override
    protected void initRecyclerView() {
        initLayoutManager(recyclerView);
        // Nested scrolling is false unless the arguments set "enableScroll", including when there
        // are no arguments at all.
        recyclerView.setNestedScrollingEnabled(scrollEnabled);
    }

    private void initLayoutManager(RecyclerView recyclerView) {
        // Built from listPadding and dividerColor in the third and sixth positions. It is added on
        // every call, so calling initLayoutManager twice would stack a second decoration.
        c dividerDecoration = new c(activity, 0, listPadding, 0, 0, dividerColor);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(dividerDecoration);
    }

    private void initAdapter() {
        adapter = new MineItemAdapter(activity);

        // Routing uses the MineItem id set in loadItems, not the position, so reordering entries
        // does not change where a tap goes; ids with no case do nothing.
        adapter.setOnItemClickListener(new d<MineItem, MineItemAdapter.ViewHolder>() {
            @Override
            public void a(int position, MineItem data, int viewType, MineItemAdapter.ViewHolder holder) {
                switch (data.getId()) {
                    // Ids 1, 2 and 4 all open MyTradingListActivity, each behind the login check.
                    case 1:
                        startActivityCheckLogin(MyTradingListActivity.class, true);
                        break;
                    case 2:
                        // 幸运红包
                        startActivityCheckLogin(MyTradingListActivity.class, true);
                        break;
                    case  3:
                        // 优惠券
                        startActivityCheckLogin(CouponListActivity.class, true);
                        break;
                    case 4:
                        startActivityCheckLogin(MyTradingListActivity.class,true);
                        break;
                    case 5:
                         // 资金明细
                        startActivityCheckLogin(FundDetailListActivity.class, true);
                        break;
                    case 6:
                        // 推广赚钱
                        startActivityCheckLogin(PopularizeForMoneyActivity.class, true);
                        break;
                    // Ids 7 and 8 open a web page titled with the same string resource as its list
                    // label; the path is appended to the agent host URL.
                    case 7:
                        // 后台管理系统
                        openWebPage(getString(R.string.backstage_management_system), "admin/#/");
                        break;
                    case 8:
                        // 推广管理系统
                        openWebPage(getString(R.string.popularize_management_system), "admin2/#/user/");
                        break;
                    // Settings and about open without a login check, so they work while logged
                    // out.
                    case 9:
                        // 设置
                        startActivityCheckLogin(SettingActivity.class, false);
                        break;
                    case 10:
                        // 关于我们
                        startActivityCheckLogin(AboutUsActivity.class, false);
                        break;
                }
            }
        });
    }

    private void loadItems() {
        items = new ArrayList<>();
        if (tagType == 0) {
            MineItem mineItem = new MineItem(1, R.drawable.icon_mine_transaction, R.string.my_trade);
            items.add(mineItem);
            //幸运红包
            MineItem mineItemLucky = new MineItem(2, R.drawable.icon_lucky_red_package, R.string.my_lucky_red_package);
            items.add(mineItemLucky);
            //优惠券
            MineItem mineItemCoupon = new MineItem(3, R.drawable.icon_mine_discount_coupon, R.string.discount_coupon);
            items.add(mineItemCoupon);
            //礼品券
            MineItem mineItemGiftCoupons = new MineItem(4, R.drawable.icon_gift_coupon, R.string.gift_coupons);
            items.add(mineItemGiftCoupons);
            mineItem = new MineItem(5, R.drawable.icon_mine_fund_detail, R.string.fund_detail);
            items.add(mineItem);
            // 推广赚钱
            mineItem = new MineItem(6, R.drawable.icon_mine_extension, R.string.popularize_earn_money);
            items.add(mineItem);
            // 后台管理系统
            mineItem = new MineItem(7, R.drawable.icon_mine_account_setting, R.string.backstage_management_system);
            items.add(mineItem);
            // 推广管理系统
            mineItem = new MineItem(8, R.drawable.icon_mine_extension, R.string.popularize_management_system);
            items.add(mineItem);
        } else {
            // 设置
            MineItem mineItem = new MineItem(9, R.drawable.icon_setting, R.string.setting);
            items.add(mineItem);
            // 关于我们
            mineItem = new MineItem(10, R.drawable.icon_mine_about_us, R.string.about_us);
            items.add(mineItem);
        }
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Re-sets the same items list and adapter so the RecyclerView rebinds its rows; the settings
     * list (non-zero tag) is left as is.
     */
    @Override
    public void refreshData() {
        if (tagType == 0) {
            adapter.setData(items);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 开启登录校验页面
     *
     * @param target      指定Class
     * @param needChecked 是否需要校验登录
     */
    private void startActivityCheckLogin(Class<?> target, boolean needChecked) {
        // When a check is requested and nobody is logged in, the target class is dropped and only
        // the login screen opens; nothing here forwards the user to the target afterwards.
        Intent intent = null;
        if (needChecked && !LoginUser.getInstance().isLogin()) {
            intent = createLoginIntent();
        } else {
            intent = new Intent(activity, target);
        }
        // 执行操作
        startActivity(intent);
    }

    /**
     * 开启登录校验带参页面
     *
     * @param target      目标Intent对象
     * @param bundle      传递参数
     * @param needChecked 是否需要校验登录
     */
    private void startActivityWithExtras(Class<?> target, Bundle bundle, boolean needChecked) {
        // The bundle is attached only to the target intent; on the login path it is discarded, so
        // a web page request made while logged out is lost.
        Intent intent = null;
        if (needChecked && !LoginUser.getInstance().isLogin()) {
            intent = createLoginIntent();
        } else {
            intent = new Intent(activity, target);
            intent.putExtras(bundle);
        }
        // 开始活动
        startActivity(intent);
    }

    /**
     * 创建登录Intent对象
     */
    private Intent createLoginIntent() {
        Bundle bundle = new Bundle();
        // SHOW_BACK is always true here, so every login screen opened from this list receives that
        // flag.
        bundle.putBoolean("SHOW_BACK", true);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 在WebActivity中打开管理系统页面
     */
    private void openWebPage(String title, String address) {

        // Plain concatenation adds no separator: a host value ending in a slash plus "admin/#/"
        // yields host/admin/#/, so the host URL must end with the slash the path expects.
        String url = AgentConfig.getInstance().getAgent().getHostUrl() + address;

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        // WebActivity receives the keys "url", "title" and "SCREEN_ORIENTATION_SENSOR". The
        // request passes the login check like the other account pages.
        bundle.putBoolean("SCREEN_ORIENTATION_SENSOR", true);
        startActivityWithExtras(WebActivity.class, bundle, true);
    }
}
