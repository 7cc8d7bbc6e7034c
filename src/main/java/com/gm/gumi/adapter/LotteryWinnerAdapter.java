/*
 * Feeds a winner list that never runs out. getItemCount reports Integer.MAX_VALUE, and
 * bindViewHolder maps each position back into the real data with a modulo, so the rows repeat in
 * order. Each row shows a nickname or a default built from the app name, the prize, the user name,
 * and a date passed through formatDate. The constructor prepares the default nickname and the date
 * pattern once, and every bind reuses them.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.t;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.lottery.LotteryLog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LotteryWinnerAdapter extends cn.droidlover.xdroidmvp.a.a<LotteryLog, RecyclerView.ViewHolder> {

    private String defaultNickName;
    private SimpleDateFormat dateFormat;
    /**
     * Refreshed from b_4.size() on every bind and only read inside bindViewHolder.
     */
    private int itemCount = 0;

    public LotteryWinnerAdapter(Context context) {
        super(context);
        // The format resource takes the app name as its argument; building the result once avoids
        // two resource lookups per row.
        defaultNickName = String.format(context.getResources().getString(R.string.defult_nick_name_format),
                context.getResources().getString(R.string.app_name));
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    @Override
    public int b(){
        return R.layout.adapter_lottery_winners;
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        itemCount = b_4.size();
        // With an empty list the holder is left untouched, which also avoids an
        // ArithmeticException from a modulo by zero.
        if(itemCount > 0){
            // Wraps the position into range: with 5 items, position 12 reads index 12 % 5 = 2.
            LotteryLog item = b_4.get(position % itemCount);
            holder.tvName.setText(TextUtils.isEmpty(item.getNickName()) ? defaultNickName : item.getNickName());
            holder.tvPrize.setText(item.getPrize());
            holder.tvPhone.setText(item.getUserName());
            holder.tvDate.setText(formatDate(item.getPrizeTime()));
        }
    }

    /**
     * 格式化日期 yyyy-MM-dd
     */
    private String formatDate(String dateString) {
        // Empty or null input returns null before t.a is reached, so the date view is given null
        // text.
        return !TextUtils.isEmpty(dateString)
                ? t.a(dateString, dateFormat, 0L, 1)
                : null;
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return createViewHolder(view);
    }

    // 返回极大值，使中奖名单循环滚动
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_prize)
        TextView tvPrize;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
