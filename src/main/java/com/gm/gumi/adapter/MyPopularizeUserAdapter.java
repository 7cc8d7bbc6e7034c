/*
 * Lists MyPopularizeUser records, one row each, showing the values of getRealName,
 * getTotalGuerdonMonery and getRegistrationTime as returned, with no formatting and no click
 * handling. b() names the row layout and a(View) builds the holder. a(holder, position) casts the
 * holder and calls bindViewHolder, which reads b_4 by position.
 */
package com.gm.gumi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.MyPopularizeUser;

public class MyPopularizeUserAdapter extends cn.droidlover.xdroidmvp.a.a<MyPopularizeUser, RecyclerView.ViewHolder> {

    @Override
    public int b(){
        return R.layout.adapter_my_popularize_user;
    }

    public MyPopularizeUserAdapter.ViewHolder createViewHolder(View view) {
        return new MyPopularizeUserAdapter.ViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        MyPopularizeUser item = b_4.get(position);
        holder.tvUser.setText(item.getRealName());
        holder.tvReturnMoney.setText(item.getTotalGuerdonMonery());
        holder.tvRegistTime.setText(item.getRegistrationTime());
    }

    /**
     * The only constructor is protected and passes null as the context, so instances can only be
     * made from subclasses or from this package.
     */
    protected MyPopularizeUserAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return createViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user)
        TextView tvUser;
        @BindView(R.id.tv_return_money)
        TextView tvReturnMoney;
        @BindView(R.id.tv_regist_time)
        TextView tvRegistTime;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
