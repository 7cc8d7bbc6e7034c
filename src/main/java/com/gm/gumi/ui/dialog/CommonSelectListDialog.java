/*
 * Shows a caller-supplied list adapter in a titled, non-cancelable dialog with a confirm button
 * and a close icon. The caller creates it with newInstance or newInstanceWithPadding, then sets
 * the adapter and an optional title before the view is built. onCreateView applies the title and
 * list spacing, and onViewCreated attaches the adapter and the click handlers. Confirm reports
 * BUTTON_POSITIVE without dismissing, and close dismisses and then reports BUTTON_NEGATIVE.
 */
package com.gm.gumi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.a.a;
import cn.droidlover.xdroidmvp.kit.c;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;

public class CommonSelectListDialog extends DialogFragment implements View.OnClickListener {
    private static final int DEFAULT_ID = 1000;

    private int dialogId = DEFAULT_ID;
    private RecyclerView recyclerView;
    private Button confirmButton;
    private Activity activity;
    private GenericResultCallback<String> listener;
    private ImageView closeButton;

    private a adapter;
    /**
     * Passed with the activity to the c instance that onCreateView adds to the RecyclerView. It is
     * 1 when the bundle lacks list_padding and 0 when there is no bundle.
     */
    private int listPadding;
    private TextView titleView;
    private String title;

    /**
     * Read in onCreateView, so it must be called before the view is created to take effect.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public a getAdapter() {
        return adapter;
    }

    /**
     * Read in onViewCreated, so it must be set before the dialog is shown; otherwise the list gets
     * a null adapter.
     */
    public void setAdapter(a adapter) {
        this.adapter = adapter;
    }

    /**
     * list_padding is left out here, so these dialogs use the fallback of 1 from onCreate.
     */
    public static CommonSelectListDialog newInstance(int id) {
        CommonSelectListDialog dialog = new CommonSelectListDialog();
        Bundle args = new Bundle();
        args.putInt("dialogId", id);
        dialog.setArguments(args);
        return dialog;
    }

    public static CommonSelectListDialog newInstanceWithPadding(int id, int listPadding) {
        CommonSelectListDialog dialog = new CommonSelectListDialog();
        Bundle args = new Bundle();
        args.putInt("dialogId", id);
        args.putInt("list_padding", listPadding);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Assigned before the arguments check, so it is set even when there is no bundle.
        activity = getActivity();
        if (arguments != null) {
            // 1005 applies when a bundle lacks dialogId; with no bundle the field keeps 1000.
            dialogId = arguments.getInt("dialogId", 1005);
            listPadding = arguments.getInt("list_padding", 1);
        }

        setCancelable(false);
        // A theme of 0 lets DialogFragment choose its default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 关闭dialog边框色彩,使用xml设置背景
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        // Reuses the borrow-times layout, so that layout must provide tv_title, iv_close, rv_times
        // and btn_confirm.
        View view = inflater.inflate(R.layout.dialog_borrow_times, container, false);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_times);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);

        c itemDecoration = new c(activity, listPadding);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // A null or empty title shows 请选择 instead.
        titleView.setText(TextUtils.isEmpty(title) ? "请选择" : title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        bindAdapter();
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void bindAdapter() {
       recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    // Confirm reports null data and leaves the dialog open, so the picked row is
                    // not passed through this call.
                    listener.onGenericResult(dialogId, Dialog.BUTTON_POSITIVE, 0, null);
                }
                break;
            case R.id.iv_close:
                // Dismisses before reporting BUTTON_NEGATIVE, with BUTTON_POSITIVE as the third
                // argument.
                dismiss();
                if (listener != null) {
                    listener.onGenericResult(dialogId, Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_POSITIVE, null);
                }
                break;
            default:
                break;
        }
    }
}
