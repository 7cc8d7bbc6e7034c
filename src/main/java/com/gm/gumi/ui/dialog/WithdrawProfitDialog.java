/*
 * Lets the user withdraw profit in multiples of 100 from a balance passed in as an argument, and
 * reports the result through a GenericResultCallback listener. onCreate reads the id and balance
 * and makes the dialog non-cancelable. The view setup colors and shows the balance and disables
 * the amount box when the balance is under 100. Confirm validates the typed amount and sends it as
 * a string with action -1. Close hides the keyboard, dismisses and reports action -2. The
 * TextWatcher and GenericResultCallback methods it implements are empty.
 */
package com.gm.gumi.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.s;
import cn.droidlover.xdroidmvp.kit.u;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.kit.KeyboardUtils;

public class WithdrawProfitDialog extends DialogFragment implements TextWatcher, View.OnClickListener,GenericResultCallback<String>
{
	private TextView tvCurrentProfit;
	private EditText etMoney;
	private ImageView ivClose;
	private Button btnConfirm;

	/**
	 * Echoed back to the listener so it can tell which dialog answered. 1000 is used when no
	 * argument is given.
	 */
	private int dialogId = 1000;
	private double money;

	private GenericResultCallback<String> listener;

	public void setListener(GenericResultCallback<String> listener)
	{
		this.listener = listener;
	}

	public static WithdrawProfitDialog newInstance(int dialogId, double money)
	{
		WithdrawProfitDialog fragment = new WithdrawProfitDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("dialogId", dialogId);
		bundle.putDouble("money", money);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			dialogId = bundle.getInt("dialogId", 1000);
			money = bundle.getDouble("money", 0.0);
		}
		// Back and outside taps do not dismiss, so only close or confirm ends the dialog.
		setCancelable(false);
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Window window = getDialog().getWindow();
		if (window != null)
		{
			// A transparent background leaves only the inflated layout's own drawing visible.
			window.setBackgroundDrawable(new ColorDrawable(0));
		}
		View view = inflater.inflate(R.layout.dialog_withdraw_profit, container, false);
		tvCurrentProfit = (TextView)view.findViewById(R.id.tv_current_profit);
		etMoney = (EditText)view.findViewById(R.id.et_money);
		ivClose = (ImageView)view.findViewById(R.id.iv_close);
		btnConfirm = (Button)view.findViewById(R.id.btn_confirm);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initListeners();
		updateProfit();
	}

	private void initListeners()
	{
		etMoney.addTextChangedListener(this);
		ivClose.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	private void updateProfit()
	{
		// Zero and negative balances take the green color, and only a positive balance is orange.
		if (money > 0)
		{
			tvCurrentProfit.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange));
		} else
		{
			tvCurrentProfit.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
		}
		tvCurrentProfit.setText(s.a(money, 2));
		// Example: 99.99 disables input and 100 enables it, the same threshold submitWithdraw
		// checks.
		setInputEnabled(money >= 100);
	}

	private void setInputEnabled(boolean enable)
	{
		etMoney.setEnabled(enable);
		if (!enable)
		{
			// The hint goes into the box as text. submitWithdraw never reads it, because a balance
			// under 100 only dismisses.
			etMoney.setText(R.string.no_profit_hint);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_close:
				KeyboardUtils.hideKeyboard(getActivity(), etMoney);
				dismiss();
				if (listener != null)
				{
					// Sent after dismiss(), always with null data.
					listener.onGenericResult(dialogId, -2, 0, null);
				}
				break;
			case R.id.btn_confirm:
				submitWithdraw();
				// Runs after submitWithdraw whether or not the amount was accepted.
				KeyboardUtils.hideKeyboard(getActivity(), etMoney);
				break;
		}
	}

	private void submitWithdraw()
	{
		if (money >= 100)
		{
			String moneyStr = etMoney.getText().toString().trim();
			if (TextUtils.isEmpty(moneyStr) || ".".equals(moneyStr))
			{
				u.a(R.string.money_hint);
			} else
			{
				// This local hides the balance field and holds the typed amount. A lone "." gets the
				// hint above, as parseDouble would throw on it.
				double money = Double.parseDouble(moneyStr);
				// Example: 300 passes, 250 fails because 250 % 100 is 50, and 50 fails the
				// minimum. The amount is not checked against the balance.
				if (money >= 100 && money % 100 == 0)
				{
					if (listener != null)
					{
						// Sends the trimmed text as typed, e.g. "300.0" stays "300.0".
						listener.onGenericResult(dialogId, -1, 0, moneyStr);
					}
					dismiss();
				} else
				{
					u.a(R.string.minimum_of_withdraw_profit_value);
				}
			}
		} else
		{
			// With a balance under 100, confirm closes without calling the listener.
			dismiss();
		}
	}

	@Override
	public void onGenericResult(int dialogId, int action, int type, String data)
	{

	}
}
