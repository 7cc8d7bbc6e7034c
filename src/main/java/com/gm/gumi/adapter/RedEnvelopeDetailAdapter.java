/*
 * Lists red-envelope detail records, one RedEnvelopeDetail per row, showing the exchange type
 * name, the remark and the creation date. The type text is coloured according to the exchange
 * type. The holder remembers the TextView's original colours so that recycled rows can be reset.
 * Both colours and the date pattern are resolved once in the constructor and shared by every row.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.t;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.RedEnvelopeDetail;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RedEnvelopeDetailAdapter extends cn.droidlover.xdroidmvp.a.a<RedEnvelopeDetail,
        RedEnvelopeDetailAdapter.ViewHolder> {

    /**
     * Resolved from resources once per adapter, so binding a row does no colour lookups.
     */
    private int orangeColor;
    private int yellowColor;
    SimpleDateFormat dateFormat;

    public RedEnvelopeDetailAdapter(Context context) {
        super(context);
        orangeColor = ContextCompat.getColor(context, R.color.orange);
        yellowColor = ContextCompat.getColor(context, R.color.bg_yellow_button_sel);
        // This yyyy-MM-dd pattern with Locale.CHINA is handed to t.a for every creation time.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_red_envelope_detail;
    }

    public void a(final ViewHolder holder, int position) {
        final RedEnvelopeDetail item = b_4.get(position);
        // Types 1 and 2 set their own color; any other type restores the layout's original color.
        switch (item.getExchangeType()) {
            case 1:
                holder.tvType.setTextColor(yellowColor);
                break;
            case 2:
                holder.tvType.setTextColor(orangeColor);
                break;
            default:
                holder.tvType.setTextColor(holder.defaultTypeColors);
                break;
        }
        holder.tvType.setText(item.getExchangeTypeName());
        holder.tvRemark.setText(item.getRemark());
        holder.tvDate.setText(formatDate(item.getCreationTime()));
    }

    /**
     * A null or empty date returns null without calling t.a, and a TextView shows a null text as
     * empty.
     */
    private String formatDate(String date) {
        String result = null;
        if (!TextUtils.isEmpty(date)) {
            result = t.a(date, dateFormat, 0L, 1);
        }

        return result;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.tv_date)
        TextView tvDate;
        /**
         * Read right after binding, before any row has coloured tvType, so it holds the colours
         * from the layout. Without it, a recycled row could keep the yellow or orange of an
         * earlier item.
         */
        ColorStateList defaultTypeColors;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultTypeColors = tvType.getTextColors();
        }
    }
}
