/*
 * Plays a video chosen by intent extras, showing a preloaded frame of it as a placeholder until
 * the user starts playback. initData picks the source, points the VideoView and a MediaController
 * at it and asks loadPreviewImage to fetch a frame through Glide. When that frame arrives it
 * becomes the VideoView background. Tapping the play icon clears that background, starts playback
 * and hides the icon.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gm.gumi.R;

public class VideoPreviewActivity extends BaseActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview;
    }


    @Override
    public Object createPresenter() {
        // The screen has no presenter, so null is returned.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.preview);
        Intent intent = getIntent();
        try {
            // A non-empty "PATH" extra wins; only when it is missing or empty is the "url" extra
            // used.
            String videoPath = intent.getStringExtra("PATH");
            String videoUrl = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(videoPath)) {
                videoView.setVideoPath(videoPath);
                loadPreviewImage(videoPath);
            } else {
                videoView.setVideoPath(videoUrl);
                loadPreviewImage(videoUrl);
            }
            MediaController mediaController = new MediaController(this);
            mediaController.setVisibility(View.VISIBLE);
            // A timeout of 0 keeps the controller on screen until it is hidden explicitly.
            mediaController.show(0);
            mediaController.setMediaPlayer(videoView);
            videoView.setMediaController(mediaController);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads a frame of the video and shows it as the view's background until playback starts
    private void loadPreviewImage(String videoPath) {
        // preload fetches the image without a display target, so the frame only reaches the screen
        // through onResourceReady; returning false in both callbacks leaves Glide's normal
        // handling in place.
        Glide.with(this).load(videoPath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // setBackground needs API 16, so older devices show no preview frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    videoView.setBackground(resource);
                }
                return false;
            }
        }).preload();
    }

    @OnClick(R.id.iv_play)
    public void onViewClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The preview frame is cleared first because a background drawn on the VideoView would
            // cover the playing video.
            videoView.setBackground(null);
        }
        videoView.start();
        ivPlay.setVisibility(View.GONE);
    }

}
