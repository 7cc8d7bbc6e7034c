/*
 * Connects VideoPreviewActivity's fields to views in its layout and routes taps on the play icon
 * to onViewClicked. unbind reverses this by clearing the fields and the listener.
 */
package com.gm.gumi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class VideoPreviewActivity_ViewBinding<T extends VideoPreviewActivity> implements Unbinder {
    protected T target;

    private View playView;

    public VideoPreviewActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        View _view;
        _view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(_view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        // The play view is kept so unbind can detach its click listener later.
        playView = _view;
        // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst.
        _view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.videoView = null;
        target.ivPlay = null;


        playView.setOnClickListener(null);
        playView = null;
        this.target = null;
    }
}
