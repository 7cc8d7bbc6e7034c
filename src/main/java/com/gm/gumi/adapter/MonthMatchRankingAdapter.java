/*
 * Renders a ranking list built from the contracts of a monthly match response. The first three
 * rows show a dedicated drawable for their rank and later rows show a number. Every row then shows
 * the phone number, profit money and profit percent as given. Layout comes from b() and holders
 * from a(View). a(holder, position) forwards to bindViewHolder, which reads b_4 by position.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.model.response.GetMonthMatchRankingResponse;

public class MonthMatchRankingAdapter extends cn.droidlover.xdroidmvp.a.a<GetMonthMatchRankingResponse.ResultBean.ContractsBean, RecyclerView.ViewHolder> {


    public MonthMatchRankingAdapter(Context context) {
        super(context);
    }

    @Override
    public int b(){
        return R.layout.adapter_month_match_ranking;
    }

    public MonthMatchRankingAdapter.ViewHolder createViewHolder(View view) {
        return new MonthMatchRankingAdapter.ViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        GetMonthMatchRankingResponse.ResultBean.ContractsBean item = b_4.get(position);
        // The rank comes from the adapter position, not from the item, so rows are ranked
        // correctly only if b_4 is already in ranking order.
        switch (position){
            case 0:
                // Each branch sets both the text and the image visibility because recycled holders
                // keep whatever the previous row left. Clearing and hiding the text here stops an
                // old number from showing beside the image.
                holder.tvNumber.setText("");
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.drawable.icon_number_one);
                holder.ivNumber.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.tvNumber.setText("");
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.drawable.icon_number_two);
                holder.ivNumber.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvNumber.setText("");
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.drawable.icon_number_three);
                holder.ivNumber.setVisibility(View.VISIBLE);
                break;
            default:
                // The zero-based position becomes a one-based rank, so position 3 shows "4", since
                // positions 0 to 2 use images.
                holder.tvNumber.setText(String.format("%d", position + 1));
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.ivNumber.setVisibility(View.GONE);
                break;
        }
        // These setters run after every branch, once the rank slot is settled.
        holder.tvPhoneNumber.setText(item.getPhoneNumber());
        holder.tvProfitMoney.setText(item.getProfitMoney());
        holder.tvProfitPercent.setText(item.getProfitPercent());
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return createViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_number)
        ImageView ivNumber;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.tv_profit_money)
        TextView tvProfitMoney;
        @BindView(R.id.tv_profit_percent)
        TextView tvProfitPercent;

        public ViewHolder(View root) {
            super(root);
            cn.droidlover.xdroidmvp.kit.b.a(this, root);
        }
    }
}
