/*
 * Picture preview: initData takes the PATH and url extras from the intent and hands one of them to
 * Glide for ivPicture.
 */
package com.gm.gumi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gm.gumi.R;

/**
 * 图片预览
 */
public class PicturePreviewActivity extends BaseActivity {

    @BindView(R.id.iv_picture)
    ImageView ivPicture;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.preview);
        Intent intent = getIntent();
        try {
            String path = intent.getStringExtra("PATH");
            String url = intent.getStringExtra("url");
            // A non-empty PATH wins. Otherwise url is loaded even when it is null or empty,
            // leaving Glide to deal with the missing source.
            if (!TextUtils.isEmpty(path)) {
                Glide.with(this).load(path).into(ivPicture);
            } else {
                Glide.with(this).load(url).into(ivPicture);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
