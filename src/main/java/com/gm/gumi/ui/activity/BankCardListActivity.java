/*
 * Lists the logged-in user's bank cards from the LoginUser cache, lets the user unbind one after a
 * confirm dialog, and opens AddBankCardActivity to add one. initData builds the list through
 * onLoadData and onReady, fills it from LoginUser.getUserBanks, then asks UserInfoPresenter for
 * fresh user info. When that info arrives, onSuccess stores it in LoginUser and rebuilds the list
 * from it. An unbind runs confirmUnbind, then unbindCard, then BankCardPresenter.deleteBankCard;
 * its outcome arrives in onFailure, which on success removes selectedCard from the cache.
 * Pull-to-refresh and a RESULT_OK return from the add screen both rerun reloadUserInfo, so the
 * adapter is always filled from the LoginUser list.
 */
package com.gm.gumi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.c;
import cn.droidlover.xrecyclerview.d;

import com.gm.gumi.R;
import com.gm.gumi.adapter.BankCardAdapter;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.model.entity.BankCard;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.response.GetUserInfoResponse;
import com.gm.gumi.presenter.BankCardPresenter;
import com.gm.gumi.presenter.UserInfoPresenter;
import com.gm.gumi.ui.dialog.CommonDialog;
import com.gm.gumi.view.ActionOnlyView;
import com.gm.gumi.view.UserInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.e;

import java.util.ArrayList;

public class BankCardListActivity extends BaseActivity implements UserInfoView, ActionOnlyView {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BankCardAdapter bankCardAdapter;
    private UserInfoPresenter userInfoPresenter;
    private BankCardPresenter unbindPresenter;
    /**
     * Local copy that the adapter shows. It is filled from LoginUser's list by addAll rather than
     * sharing that list, so after removing a card from the cache, refreshBankCards must run to
     * bring the two back in step.
     */
    private ArrayList<BankCard> bankCards;
    /**
     * Card the user last asked to unbind, read by removeSelectedCard when the delete result comes
     * back; a second request made before the first returns replaces it.
     */
    private BankCard selectedCard;

    @Override
    public Object createPresenter() {
        // Returns a fresh BankCardPresenter, separate from the unbindPresenter built in onInit.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank_cards;
    }

    public BankCardPresenter newPresenter() {
        return new BankCardPresenter<>(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.my_bank_card);
        // Must run before bankCardAdapter is used below, because onLoadData creates the adapter;
        // through onReady it also registers the refresh and click listeners.
        onLoadData();
        bankCards = new ArrayList<>();
        if (LoginUser.getInstance().getUserBanks() != null) {
            bankCards.addAll(LoginUser.getInstance().getUserBanks());
        }
        bankCardAdapter.setData(bankCards);
        bankCardAdapter.notifyDataSetChanged();
        // Relies on userInfoPresenter from onInit; the server reply replaces the list shown from
        // the cache above.
        reloadUserInfo();
    }

    @Override
    protected void onInit() {
        unbindPresenter = new BankCardPresenter<>(this, this);
        userInfoPresenter = new UserInfoPresenter<>(this, this);
        addReleasable(unbindPresenter);
        addReleasable(userInfoPresenter);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();

        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.splite_line_height_content);
        c decoration = new c(this, dividerHeight);

        rvList.addItemDecoration(decoration);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Created here rather than in initData, so any code touching bankCardAdapter must run
        // after onLoadData.
        bankCardAdapter = new BankCardAdapter(this);
        rvList.setAdapter(bankCardAdapter);

        onReady();
    }

    @Override
    protected void onReady() {
        super.onReady();

        refreshLayout.a(new e() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull only reloads user info; onSuccess then ends the refresh through onFinish.
                reloadUserInfo();
            }

            @Override
            public void b(RefreshLayout refreshLayout) {
                onFinish();
            }
        });

        bankCardAdapter.setOnItemClickListener(new d<BankCard, BankCardAdapter.ViewHolder>() {
            @Override
            public void a(int position, final BankCard data, int subPosition, BankCardAdapter.ViewHolder holder) {
                // In this callback only subPosition 0 starts an unbind, and other values are
                // ignored.
                switch (subPosition) {
                    case 0:
                        selectedCard = data;
                        confirmUnbind(data.getId());
                        break;
                }
            }

            @Override
            public void b(int position, BankCard data, int subPosition, BankCardAdapter.ViewHolder holder) {
                super.b(position, data, subPosition, holder);
                // Remembered so that removeSelectedCard can remove this exact card from the cache once the
                // unbind succeeds.
                selectedCard = data;
                confirmUnbind(data.getId());
            }
        });
    }

    private void reloadUserInfo() {
        userInfoPresenter.loadUserInfo(false);
    }

    private void refreshBankCards() {
        // Cleared and refilled in place, so the adapter keeps the same list object; a null cache
        // list leaves it empty.
        bankCards.clear();
        if (LoginUser.getInstance().getUserBanks() != null) {
            bankCards.addAll(LoginUser.getInstance().getUserBanks());
        }
        bankCardAdapter.setData(bankCards);
        bankCardAdapter.notifyDataSetChanged();
    }

    private void removeSelectedCard() {
        // Removes only when the cached list holds a card equal to selectedCard under
        // BankCard.equals; otherwise neither the cache nor the view changes.
        if (LoginUser.getInstance().getUserBanks() != null) {
            if (LoginUser.getInstance().getUserBanks().contains(selectedCard)) {
                LoginUser.getInstance().getUserBanks().remove(selectedCard);
                refreshBankCards();
            }
        }
    }

    @OnClick(R.id.btn_add_bank_card)
    public void onViewClicked() {

        // The 110 in this chain is the value onActivityResult checks for.
        cn.droidlover.xdroidmvp.f.a.a(this).a(AddBankCardActivity.class).a(110).a();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 110:
                // Only a RESULT_OK return reloads user info, so the list picks up the server's
                // current cards; other results leave it unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    reloadUserInfo();
                }
                break;
            default:
                break;
        }
    }

    private void confirmUnbind(final int id) {
        // The user's choice comes back through the listener; only RESULT_OK sends the delete, so
        // any other result leaves the card bound.
        CommonDialog dialog = CommonDialog.newInstance(1, "您确定要解绑此银行卡吗？");
        dialog.setListener(new GenericResultCallback() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int which, Object object) {
                if (resultCode == Activity.RESULT_OK) {
                    unbindCard(id);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void unbindCard(final int id) {
        unbindPresenter.deleteBankCard(id);
    }

    @Override
    public void onLoading(boolean isLoading) {
        if (isLoading) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(boolean isCache, final int code, final String msg) {
        showShortToastText(msg);
    }

    @Override
    public void onFinish() {
        refreshLayout.h();
        refreshLayout.g();
    }

    @Override
    public void onFailure(boolean isSuccess, final int code, final String msg) {
        // When isSuccess is true the unbind succeeded: the card is dropped locally and a toast shows
        // the server message, or "unbind succeeded" if it is empty. Otherwise the toast shows the
        // server message or "unbind failed".
        if (isSuccess) {
            removeSelectedCard();
            if (TextUtils.isEmpty(msg)) {
                showShortToastText("解绑成功");
            } else {
                showShortToastText(msg);
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                showShortToastText("解绑失败");
            } else {
                showShortToastText(msg);
            }
        }
    }

    @Override
    public void onSuccess(boolean isCache, final int code, final String msg, final GetUserInfoResponse response) {
        // Called before the null check, so the refresh indicator is finished even when the reply
        // is empty.
        onFinish();
        if (response != null) {
            GetUserInfoResponse.ResultBean user = response.getResult();
            // The user info must be stored in LoginUser first, because refreshBankCards reads the
            // new card list from there.
            LoginUser.getInstance().setUserInfos(user);
            refreshBankCards();
        }
    }
}
