// Stand-in for youth Banner (com.youth.banner.Banner), written from its callers.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of images drawn by the ImageLoader. a() shows the images and, with more than one,
 * turns the pages every c(int) milliseconds until c(). A tap calls the listener with the
 * position. Each image's content description is its title.
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private ImageLoader imageLoader;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private int delayTime = 2000;
    private com.youth.banner.a.b listener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the image loader. */
    public void a(ImageLoader loader) {
        imageLoader = loader;
    }

    /** Sets the images. */
    public void b(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
    }

    /** Sets the titles, one for each image. */
    public void a(List<String> bannerTitles) {
        titles.clear();
        titles.addAll(bannerTitles);
    }

    /** Sets the time between pages in milliseconds. */
    public void c(int delay) {
        delayTime = delay;
    }

    /** Sets the tap listener. */
    public void a(com.youth.banner.a.b listener) {
        this.listener = listener;
    }

    /** Shows the images from the first one and starts turning the pages. */
    public void a() {
        removeCallbacks(autoPlay);
        viewPager.setAdapter(new ImagePagerAdapter(new ArrayList<>(images)));
        if (images.size() > 1) {
            postDelayed(autoPlay, delayTime);
        }
    }

    /** Stops turning the pages. */
    public void c() {
        removeCallbacks(autoPlay);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private final List<Object> paths;

        ImagePagerAdapter(List<Object> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < titles.size()) {
                imageView.setContentDescription(titles.get(position));
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), paths.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
