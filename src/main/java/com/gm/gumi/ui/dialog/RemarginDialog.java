/*
 * Collects a typed amount in a non-cancelable dialog fragment and hands it to a registered
 * callback. The factory stores the dialog id in the arguments, and onCreate reads it back.
 * onCreateView inflates the layout and finds its views, then onViewCreated wires the clicks and
 * shows the logged-in user's balance. Confirm passes the trimmed text with result -1 and closes;
 * the close icon closes and reports -2 with no data. The callback is optional and must be set
 * through setListener before a click for any result to arrive.
 */
package com.gm.gumi.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.gm.gumi.model.entity.LoginUser;

public class RemarginDialog extends DialogFragment implements TextWatcher, View.OnClickListener, GenericResultCallback<String> {

    private ImageView ivClose;
    private TextView tvCurrentBalance;
    private EditText etRemargin;
    private Button btnConfirm;

    /**
     * Fallback id when the fragment was built without arguments; it is echoed back as the first
     * callback argument so one listener can tell several dialogs apart.
     */
    private int dialogId = 1000;

    private GenericResultCallback<String> listener;

    public void setListener(GenericResultCallback<String> listener) {
        this.listener = listener;
    }

    /**
     * The id goes into the argument bundle rather than a field so it is still there if the system
     * recreates the fragment.
     */
    public static RemarginDialog newInstance(int dialogId) {
        RemarginDialog fragment = new RemarginDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("dialogId", dialogId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle)
            dialogId = bundle.getInt("dialogId", 1000);

        // Back presses and outside touches do not close the dialog, so it only leaves through the
        // close icon or a non-empty confirm.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);//无标题的Dialog
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getDialog() is usable here because DialogFragment builds its dialog before onCreateView;
        // a fully transparent window background lets the layout's own background show instead of
        // the theme's frame.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        View view = inflater.inflate(R.layout.dialog_remargin, container, false);
        tvCurrentBalance = (TextView) view.findViewById(R.id.tv_current_balance);
        etRemargin = (EditText) view.findViewById(R.id.et_remargin);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();

        showBalance();
    }

    private void bindListeners() {
        etRemargin.addTextChangedListener(this);

        ivClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    private void showBalance() {
        // Read once when the view is created, so a balance change while the dialog is open is not
        // shown.
        double currentBalance = LoginUser.getInstance().getBalance();
        tvCurrentBalance.setText(s.a(currentBalance, 2));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Dismisses first, then reports -2 with position 0 and null data.
            case R.id.iv_close:
                dismiss();
                if (null != listener)
                    listener.onGenericResult(dialogId, -2, 0, null);
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        // Whitespace-only input trims to empty and is rejected with the hint string while the
        // dialog stays open; for example "   " never reaches the listener.
        String remargin = etRemargin.getText().toString().trim();
        if (TextUtils.isEmpty(remargin)) {
            u.a(R.string.remargin_hint);
            return;
        }

        // Unlike the close path, the listener hears the result before the dialog is dismissed.
        if (null != listener)
            listener.onGenericResult(dialogId, -1, 0, remargin);

        dismiss();
    }

    @Override
    public void onGenericResult(int dialogId, int result, int position, String data) {

    }
}
