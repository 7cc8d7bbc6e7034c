/*
 * Shows a list of FinancingAgreementType entries in a non-cancelable, untitled dialog fragment and
 * reports the chosen entry to a GenericResultCallback. The caller builds it with newInstance, then
 * sets the listener and the list through setTimes. The adapter that setTimes creates is attached
 * to the RecyclerView only when onViewCreated runs. Tapping a row stores it as selectedType,
 * reports it with BUTTON_POSITIVE and dismisses. The close icon dismisses and then reports
 * BUTTON_NEGATIVE with null data.
 */
package com.gm.gumi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.c;
import cn.droidlover.xrecyclerview.d;

import com.gm.gumi.R;
import com.gm.gumi.adapter.BorrowTimesAdapter;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.model.entity.FinancingAgreementType;

import java.util.List;

public class BorrowTimesDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Used as the id only when there is no arguments bundle; onCreate falls back to 1005 instead
     * when a bundle exists without the dialogId key.
     */
    private static final int DEFAULT_ID = 1000;

    private int dialogId = DEFAULT_ID;
    private RecyclerView recyclerView;
    private Button confirmButton;
    private Activity activity;
    private GenericResultCallback<FinancingAgreementType> listener;
    private BorrowTimesAdapter adapter;
    private ImageView closeButton;
    /**
     * Assigned only by a row tap and null until then, so the confirm button can report null.
     */
    private FinancingAgreementType selectedType;

    public void setListener(GenericResultCallback<FinancingAgreementType> listener) {
        this.listener = listener;
    }

    /**
     * The adapter is built once, on the first call, from the activity field, which onCreate
     * assigns; a call made before onCreate builds it with a null activity. Later calls only swap
     * the data and refresh. setupRecyclerView attaches the adapter in onViewCreated, so the first
     * call must come before the view is created for the list to appear.
     */
    public void setTimes(List<FinancingAgreementType> list) {
        if (adapter == null) {
            adapter = new BorrowTimesAdapter(activity);
            adapter.setOnItemClickListener(new d<FinancingAgreementType, BorrowTimesAdapter.ViewHolder>() {
                @Override
                public void a(int position, FinancingAgreementType times, int viewType, BorrowTimesAdapter.ViewHolder holder) {
                    selectedType = times;
                    if (listener != null) {
                        listener.onGenericResult(dialogId, Dialog.BUTTON_POSITIVE, 0, selectedType);
                    }
                    dismiss();
                }
            });
        }
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    public static BorrowTimesDialog newInstance(int id) {
        BorrowTimesDialog dialog = new BorrowTimesDialog();
        Bundle args = new Bundle();
        args.putInt("dialogId", id);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one written in newInstance.
            dialogId = arguments.getInt("dialogId", 1005);
        }

        activity = getActivity();
        // Back presses and outside taps are ignored. From its own views, the dialog closes only
        // through a row tap or the close icon.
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

        View view = inflater.inflate(R.layout.dialog_borrow_times, container, false);

        closeButton = (ImageView) view.findViewById(R.id.iv_close);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_times);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);

        c itemDecoration = new c(activity, 1);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        setupRecyclerView();
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void setupRecyclerView() {
       // Attaches whatever adapter exists at this moment, which is null if setTimes has not been
       // called yet.
       recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    // Confirm reports the current selection, which may be null, and leaves the
                    // dialog open.
                    listener.onGenericResult(dialogId, Dialog.BUTTON_POSITIVE, 0, selectedType);
                }
                break;
            case R.id.iv_close:
                // Dismisses first, then reports BUTTON_NEGATIVE with BUTTON_POSITIVE as the third
                // argument and no data.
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
