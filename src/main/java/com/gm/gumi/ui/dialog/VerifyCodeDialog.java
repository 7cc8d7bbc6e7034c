/*
 * Shows a verification-code image and six one-character input boxes, and reports the typed code
 * through the dialog callback. initData reads the dialog type, asks the presenter for a code, and
 * onSuccess loads the returned image URL into the image view. Text and touch events on the boxes
 * post delayed messages to one Handler, which moves the highlight from box to box. Filling the
 * sixth box posts a submit message that joins all six boxes into the VerifyCode, calls the
 * callback with action -1 and dismisses. Tapping the image fetches a fresh code, and close reports
 * action -2.
 */
package com.gm.gumi.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gm.gumi.R;
import com.gm.gumi.view.VerifyCodeView;
import com.gm.gumi.presenter.VerifyCodePresenter;
import com.gm.gumi.model.entity.VerifyCode;
import com.gm.gumi.model.response.GetVerifyCodeResponse;

import java.util.ArrayList;

/**
 * Serves as the presenter's view (it receives onSuccess) and as the single touch listener shared
 * by all six boxes.
 */
public class VerifyCodeDialog extends BaseDialog<VerifyCode, VerifyCodePresenter> implements View.OnTouchListener, VerifyCodeView<VerifyCodePresenter>
{
	@BindView(R.id.iv_verify_code)
	ImageView ivVerifyCode;

	@BindView(R.id.tv_message)
	TextView tvMessage;
	@BindView(R.id.et_one)
	EditText etOne;
	@BindView(R.id.et_two)
	EditText etTwo;
	@BindView(R.id.et_three)
	EditText etThree;
	@BindView(R.id.et_four)
	EditText etFour;
	@BindView(R.id.et_five)
	EditText etFive;
	@BindView(R.id.et_six)
	EditText etSix;

	/**
	 * Box order here defines the positions 0–5 that DigitTextWatcher and the handler use, so it
	 * must match the watcher indices set in initWidgets.
	 */
	private ArrayList<EditText> editTexts;
	private int focusedColor;
	private int unfocusedColor;

	private String codeImageUrl;
	private String codeId;
	private String code;
	private VerifyCode verifyCode;
	/**
	 * Read from the "TYPE" argument in initData and passed unchanged to the presenter's
	 * sendVerifyCode on every request.
	 */
	private int dialogType = 1; // 对话框类型

	@Override
	public VerifyCodePresenter createPresenter()
	{
		// Delegates to releaseSubscriptions, which builds a new presenter with this dialog in both
		// constructor arguments.
		return releaseSubscriptions();
	}

	private RequestOptions placeholderOptions;

	public static VerifyCodeDialog newInstance(int dialogType)
	{
		VerifyCodeDialog dialog = new VerifyCodeDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", dialogType);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_verify_code;
	}

	public VerifyCodePresenter releaseSubscriptions()
	{
		VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter(this, this);
		return verifyCodePresenter;
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			// Falls back to 1 when the argument is absent, matching the field's initial value.
			dialogType = bundle.getInt("TYPE", 1);
		}
		// The same drawable serves as placeholder and error image, so a failed or null URL still
		// shows it.
		placeholderOptions = RequestOptions.errorOf(R.drawable.bg_image_placeholder).placeholder(R.drawable.bg_image_placeholder);
		focusedColor = ContextCompat.getColor(activity, R.color.orange);
		unfocusedColor = ContextCompat.getColor(activity, R.color.text_two);

		// onSuccess never reads editTexts, so building the list after this request does not affect
		// the image load.
		requestVerifyCode();
		editTexts = new ArrayList<>();
		editTexts.add(etOne);
		editTexts.add(etTwo);
		editTexts.add(etThree);
		editTexts.add(etFour);
		editTexts.add(etFive);
		editTexts.add(etSix);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void initWidgets()
	{
		// Each watcher carries its box's position, e.g. etThree gets 2, matching its index in
		// editTexts.
		etOne.addTextChangedListener(new DigitTextWatcher(0));
		etTwo.addTextChangedListener(new DigitTextWatcher(1));
		etThree.addTextChangedListener(new DigitTextWatcher(2));
		etFour.addTextChangedListener(new DigitTextWatcher(3));
		etFive.addTextChangedListener(new DigitTextWatcher(4));
		etSix.addTextChangedListener(new DigitTextWatcher(5));

		etOne.setOnTouchListener(this);
		etTwo.setOnTouchListener(this);
		etThree.setOnTouchListener(this);
		etFour.setOnTouchListener(this);
		etFive.setOnTouchListener(this);
		etSix.setOnTouchListener(this);
	}

	@OnClick({R.id.iv_verify_code, R.id.iv_close})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_close:
				if (callback != null)
				{
					// Reports a close as action -2, type 0, null data, before dismissing.
					callback.onGenericResult(this.defaultDialogId, -2, 0, null);
				}
				dismiss();
				break;
			case R.id.iv_verify_code:
				requestVerifyCode();
				break;
		}
	}

	private void requestVerifyCode()
	{
		getPresenter().sendVerifyCode(dialogType);
	}

	@Override
	public void onSuccess(boolean b, int i, String s, GetVerifyCodeResponse getVerifyCodeResponse)
	{
		// Clearing first means a failed or empty response leaves no stale id or code, and
		// loadImage(null) falls back to the placeholder drawable.
		verifyCode = null;
		codeId = null;
		codeImageUrl = null;
		if (b)
		{
			if (getVerifyCodeResponse != null)
			{
				if (getVerifyCodeResponse.getResult() != null)
				{
					verifyCode = getVerifyCodeResponse.getResult();
					if (verifyCode != null)
					{
						codeId = verifyCode.getId();
						codeImageUrl = verifyCode.getData();
					}
				}
			}
		}

		loadImage(codeImageUrl);
	}

	private void loadImage(String url)
	{
		Glide.with(activity)
				.load(url)
				.apply(placeholderOptions)
				.into(ivVerifyCode);
	}

	/**
	 * The handler switches on the literals 1 and 2, which equal these two constants.
	 */
	private final int focusMessage = 1;
	private final int submitMessage = 2;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			int index;
			switch (msg.what)
			{
				case 1:
					index = msg.arg1;
					// The bound of 6 relies on editTexts holding all six boxes. The chosen box
					// gets focus and the orange style, and each other box is reset to the gray
					// style.
					for (int i = 0; i < 6; i++)
					{
						EditText editText = editTexts.get(i);
						if (i == index)
						{
							editText.requestFocus();
							editText.setTextColor(focusedColor);
							editText.setBackgroundResource(R.drawable.shape_orange_small_rounded_rect_empty);
						} else
						{
							editText.clearFocus();
							editText.setTextColor(unfocusedColor);
							editText.setBackgroundResource(R.drawable.shape_gray_small_rounded_rect_empty);
						}
					}
					break;
				case 2:
					// Joins the boxes in order, e.g. "4","7","1","0","9","2" gives "471092". An
					// empty box adds nothing.
					code = getInputCode();
                    if (verifyCode != null) {
                        verifyCode.setCode(code);
                    }
					if (callback != null)
					{
						// Action -1 with type -1. verifyCode is null here when no code was loaded.
						callback.onGenericResult(defaultDialogId, -1, -1, verifyCode);
					}
					dismiss();
					break;
			}

		}
	};

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Stays 0 if no box id matches the touched view. Otherwise the matching box's position
		// wins.
		int index = 0;
		for (EditText editText : editTexts)
		{
			index = editText.getId() == view.getId() ? editTexts.indexOf(editText) : index;
		}
		// Returning false lets the EditText still handle the touch itself, such as cursor
		// placement.
		postMessageWithArg(focusMessage, index);
		return false;
	}

	private void postMessage(int what)
	{
		handler.sendEmptyMessageDelayed(what, 50);
	}

	private void postMessageWithArg(int whatMessage, int arg)
	{
		Message message = handler.obtainMessage(whatMessage);
		message.arg1 = arg;
		handler.sendMessageDelayed(message, 50);
	}

	private String getInputCode()
	{
		StringBuilder builder = new StringBuilder();
		for (EditText editText : editTexts)
		{
			builder.append(editText.getText().toString());
		}

		return builder.toString();
	}

	public class DigitTextWatcher implements TextWatcher
	{
		private int index;

		public DigitTextWatcher(int index)
		{
			this.index = index;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
		{

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
		{

		}

		@Override
		public void afterTextChanged(Editable editable)
		{
			// Clearing a box posts nothing, so focus does not move back on delete.
			if (!TextUtils.isEmpty(editable.toString()))
			{
				// Example: text entered in box 2 moves focus to box 3. Text in box 5, the last,
				// submits instead.
				if (index < 5)
				{
					postMessageWithArg(focusMessage, index + 1);
				} else
				{
					postMessage(submitMessage);
				}
			}
		}
	}
}
