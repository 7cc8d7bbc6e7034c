/*
 * Shows PhoneNumber objects as single-choice radio rows, reusing the adapter_borrow_times layout
 * and its rb_times button. Tapping a button or row checks only that number through selectItem and
 * redraws all rows. It then passes the position and number to g() when g() is non-null.
 */
package com.gm.gumi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.PhoneNumber;

public class BindBankCardPhoneAdapter extends cn.droidlover.xdroidmvp.a.a {

	/**
	 * Protected, so only this package or subclasses can construct it; it passes null to the base
	 * constructor in place of a Context.
	 */
	protected BindBankCardPhoneAdapter() {
		super(null);
	}

	@Override
	public int b() {
		return R.layout.adapter_borrow_times;
	}

	public ViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	public void bindItem(final ViewHolder holder, final int position) {
		final PhoneNumber phone = (PhoneNumber) b_4.get(position);
		holder.rbTimes.setChecked(phone.isChecked());
		holder.rbTimes.setText(phone.getPhoneNumber());
		holder.rbTimes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectItem(position);
				if (g() != null) {
					g()
							.a(position, phone, 0, holder);
				}
			}
		});
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectItem(position);
				if (g() != null) {
					g()
							.a(position, phone, 0, holder);
				}
			}
		});
	}

	/**
	 * Leaves exactly one number checked when pos is in range; an out-of-range pos clears them all
	 * before notifyDataSetChanged rebinds.
	 */
	private void selectItem(int pos) {
		for (int i = 0; i < b_4.size(); i++) {
			if (i == pos) {
				((PhoneNumber) b_4.get(i)).setChecked(true);
			} else {
				((PhoneNumber) b_4.get(i)).setChecked(false);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder a(View root) {
		return createViewHolder(root);
	}

	@Override
	public void a(RecyclerView.ViewHolder holder, int position) {
		bindItem((ViewHolder) holder, position);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.rb_times) RadioButton rbTimes;

		public ViewHolder(View view) {
			super(view);
			cn.droidlover.xdroidmvp.kit.b.a(this, view);
		}
	}

}
