/*
 * Shows a list of the user's coupons, always headed by a "no coupon" row, and reports the chosen
 * one to a callback. One shared instance is handed out by getInstance, and setCoupons fills its
 * list. The view callbacks inflate the layout and attach the adapter; clicking a row records it,
 * reports it with result -1, then closes. Confirm reports the last recorded choice without
 * closing, and the close icon closes and reports -2. onDestroy resets the selection and drops view
 * and adapter references, but the coupon list stays in the shared instance for the next showing.
 */
package com.gm.gumi.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.c;
import cn.droidlover.xrecyclerview.d;

import com.gm.gumi.R;
import com.gm.gumi.adapter.UserCouponInDialogAdapter;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.model.entity.UserCoupon;

import java.util.ArrayList;
import java.util.List;

public class UserCouponDialog extends DialogFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private Button btnConfirm;
    private ImageView ivClose;

    /**
     * This is a position in the adapter's list, which includes the no-coupon row at 0, so the
     * initial 0 points at that row while selectedCoupon is still null.
     */
    private int selectedIndex = 0;//选中的优惠券所对应的索引
    private UserCoupon selectedCoupon;//选中的用户优惠券
    //对话框传递过来的优惠券数据
    private List<UserCoupon> coupons = new ArrayList<>();
    private int dialogId = 1000;

    private GenericResultCallback<UserCoupon> listener;

    public void setListener(GenericResultCallback<UserCoupon> listener) {
        this.listener = listener;
    }

    /**
     * A null or empty argument keeps the previous contents instead of clearing them; for example,
     * setCoupons(empty) after [A, B] still lists the no-coupon row, then A and B.
     */
    public void setCoupons(List<UserCoupon> coupons) {

        if (null != coupons && !coupons.isEmpty()) {
            this.coupons.clear();
            this.coupons.addAll(coupons);
        }
        //总是在第一行加上默认项。
        addNoUseOption(this.coupons);
    }

    @SuppressLint("StaticFieldLeak")
    private static UserCouponDialog instance;

    /**
     * Double-checked lazy creation: only the first call's dialogId reaches the arguments, and
     * later calls return the same instance whatever id they pass.
     */
    public static UserCouponDialog getInstance(int dialogId) {
        if (null == instance) {
            synchronized (UserCouponDialog.class) {
                if (null == instance) {
                    instance = new UserCouponDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("dialogId", dialogId);
                    instance.setArguments(bundle);
                }
            }
        }

        return instance;
    }

    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Missing arguments fall back to 1006 here, not to the field's initial 1000.
        if (null != bundle)
            dialogId = bundle.getInt("dialogId", 1006);

        // Kept because the adapter and the layout manager are built with it; onDestroy clears it.
        activity = getActivity();
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);//无标题的Dialog
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance outlives this fragment lifecycle, so the selection and view
        // references are reset for the next showing; coupons is left as is.
        selectedIndex = 0;
        selectedCoupon = null;
        adapter = null;
        activity = null;
        recyclerView = null;
        btnConfirm = null;
        ivClose = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        View view = inflater.inflate(R.layout.dialog_user_coupon, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);

        c divider = new c(activity, 1);
        recyclerView.addItemDecoration(divider);
        // A LinearLayoutManager built with only a context lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();

        setupRecycler();
    }

    private void bindListeners() {
        btnConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    private void setupRecycler() {
        ensureAdapter();

        recyclerView.setAdapter(adapter);
    }

    /**
     * Whether the row is already present is decided by UserCoupon.equals, so repeated setCoupons
     * calls insert it at index 0 only when contains finds no equal item.
     */
    private void addNoUseOption(List<UserCoupon> coupons) {
        UserCoupon item = new UserCoupon();
        item.setId(0);
        item.setTypeName("不使用优惠券");

        if (!coupons.contains(item))
            coupons.add(0, item);
    }

    private UserCouponInDialogAdapter adapter;

    /**
     * The adapter and its row-click handler are made once and reused, but the data is reloaded and
     * refreshed on every call.
     */
    public void ensureAdapter() {
        if (null == adapter) {
            adapter = new UserCouponInDialogAdapter(activity);
            adapter.setOnItemClickListener(new d<UserCoupon, UserCouponInDialogAdapter.ViewHolder>() {
                @Override
                public void a(int pos, UserCoupon coupon, int action, UserCouponInDialogAdapter.ViewHolder vh) {

                    // A row click records the choice, so a later confirm repeats it, and also
                    // reports it at once before dismissing.
                    selectedCoupon = coupon;
                    selectedIndex = pos;

                    if (null != listener)
                        listener.onGenericResult(dialogId, -1, selectedIndex, selectedCoupon);

                    dismiss();
                }
            });
        }

        adapter.setData(coupons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Reports -2 with the last selected position but a null coupon, after dismissing.
                dismiss();
                if (null != listener)
                    listener.onGenericResult(dialogId, -2, selectedIndex, null);
                break;
            // Does not dismiss; the listener receives -1 with the recorded position and coupon,
            // and the coupon is null if no row has been clicked.
            case R.id.btn_confirm:
                //点击确定按钮后，需要使用 selectedIndex 和 selectedCoupon
                if (null != listener)
                    listener.onGenericResult(dialogId, -1, selectedIndex, selectedCoupon);
                break;
        }
    }

}
