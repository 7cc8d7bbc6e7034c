/*
 * Builds a dropdown menu in code: a vertical white list of up to three text entries, each tagged
 * with its type number, with the popup itself as their click listener. A click dismisses the popup
 * and passes the entry's tag to the listener, if one is set. show() anchors the popup below a
 * view. Focusable plus outside-touchable lets outside taps and the back key close it.
 */
package com.gm.gumi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 合约详情的“更多操作”弹窗：提取利润（可关闭）、追加保证金、申请结算
 */
public class MoreOperationPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Implemented by the caller; the type values match the tags set in the constructor.
     */
    public interface MoreOperationListener {
        /**
         * 1 withdraw profit, 2 remargin, 3 settlement.
         */
        void onMoreOperationSelected(int type);
    }

    /**
     * May stay null; a click then only dismisses the popup.
     */
    private MoreOperationListener listener;

    /**
     * Without withdrawProfitEnabled the withdraw-profit entry is left out.
     */
    public static MoreOperationPopup newInstance(Context context, boolean withdrawProfitEnabled) {
        return new MoreOperationPopup(context, withdrawProfitEnabled);
    }

    /**
     * Entries are added in type order. With withdrawProfitEnabled false, the list starts at type
     * 2.
     */
    private MoreOperationPopup(Context context, boolean withdrawProfitEnabled) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (withdrawProfitEnabled) {
            content.addView(createItem(context, "提取利润", 1));
        }
        content.addView(createItem(context, "追加保证金", 2));
        content.addView(createItem(context, "申请结算", 3));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is set because, on older platform versions, PopupWindow needs one
        // for outside touches and back to dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView createItem(Context context, String text, int type) {
        // 12 dp in pixels. At density 2.0 this is 24 px, so entries get 48 px left and right and
        // 24 px top and bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.DKGRAY);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        // The tag carries the type to onClick, which unboxes it as an Integer.
        item.setTag(type);
        item.setOnClickListener(this);
        return item;
    }

    public void setListener(MoreOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the entries below anchor.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the popup is already closing when the listener runs.
        dismiss();
        if (listener != null) {
            listener.onMoreOperationSelected((Integer) v.getTag());
        }
    }
}
