/*
 * Asks the user to confirm a buy or sell order for one security by showing its code, name, price
 * and share count, and reports the answer to a GenericResultCallback<String>. newInstance packs
 * the order into the arguments bundle and onCreate unpacks it into fields. onCreateView then looks
 * up the views, and onViewCreated binds clicks and fills the text, so the fields are set before
 * any view reads them. Confirm reports BUTTON_POSITIVE, while cancel and the close icon report
 * BUTTON_NEGATIVE; each passes null data and dismisses the dialog.
 */
package com.gm.gumi.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;

/**
 * 购买/出售确认框
 */
public class BuySaleStockConfirmDialog extends DialogFragment implements View.OnClickListener {
    private static final int DEFAULT_ID = 1000;

    private int dialogId = DEFAULT_ID;
    private TextView titleView;
    private TextView securityCodeView, securityNameView, priceView, quantityView, tipsView;
    private Button cancelButton, confirmButton;

    private String stockName, stockCode, price;
    /**
     * A type of 1 means a sale; any other value, including the default 0, is shown as a buy.
     * amount is the share count.
     */
    private int type, amount;

    private GenericResultCallback<String> listener;
    private ImageView closeButton;

    public void setListener(GenericResultCallback<String> listener) {
        this.listener = listener;
    }

    /**
     * tag becomes the type field. The string keys here must match the ones read back in onCreate,
     * including their mixed case ("Code", "PRICE").
     */
    public static BuySaleStockConfirmDialog newInstance(int id, int tag, String securityCode, String securityName, String price, int quantity) {
        BuySaleStockConfirmDialog dialog = new BuySaleStockConfirmDialog();
        Bundle args = new Bundle();
        args.putInt("dialogId", id);
        args.putString("name", securityName);
        args.putString("Code", securityCode);
        args.putString("PRICE", price);
        args.putInt("amount", quantity);
        args.putInt("tag", tag);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.dialogId = arguments.getInt("dialogId", DEFAULT_ID);
            this.stockName = arguments.getString("name");
            this.stockCode = arguments.getString("Code");
            this.price = arguments.getString("PRICE");
            this.amount = arguments.getInt("amount", 0);
            // A missing tag yields 0, which populateViews treats as a buy.
            this.type = arguments.getInt("tag", 0);
        }

        // Back presses and outside taps do nothing, so the user must use one of the three
        // controls.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 关闭dialog边框色彩,使用xml设置背景
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_buy_sale_confirm, container, false);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        securityCodeView = (TextView) view.findViewById(R.id.tv_security_code);
        securityNameView = (TextView) view.findViewById(R.id.tv_security);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        quantityView = (TextView) view.findViewById(R.id.tv_quantity);
        tipsView = (TextView) view.findViewById(R.id.tv_tips);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        populateViews();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * The lint warning is suppressed because String.format here runs with the default locale.
     */
    @SuppressLint("DefaultLocale")
    private void populateViews() {
        securityCodeView.setText(stockCode);
        securityNameView.setText(stockName);
        // For a price of "12.50" this shows 12.50元; a null price is formatted by String.format as
        // null元.
        priceView.setText(String.format("%s元", price));
        // For an amount of 200 this shows 200股.
        quantityView.setText(String.format("%d股", amount));
        // Sale mode also shows the tips view. Buy mode removes it from the layout with GONE, so it
        // takes no space.
        if (type == 1) {
            titleView.setText(getString(R.string.sale_confirm));
            confirmButton.setText(getString(R.string.confirm_sale));
            tipsView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(getString(R.string.buy_confirm));
            confirmButton.setText(getString(R.string.confirm_buy));
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    // On confirm, the listener runs before dismiss; on cancel or close it runs
                    // after dismiss. Both paths pass null as data.
                    listener.onGenericResult(dialogId, Dialog.BUTTON_POSITIVE, 0, null);
                }
                dismiss();
                break;
            case R.id.iv_close:
            case R.id.btn_cancel:
                dismiss();
                if (listener != null) {
                    listener.onGenericResult(dialogId, Dialog.BUTTON_NEGATIVE, 0, null);
                }
                break;
            default:
                break;
        }
    }
}
