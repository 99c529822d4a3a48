/*
 * Takes a list of image urls or paths and a start index through start, and gives the list to a
 * ViewPager. Its adapter makes one FIT_CENTER ImageView per page, loads it with Glide and closes
 * the activity on tap. A missing list becomes an empty one, which gives a pager with no pages.
 */
package com.hjq.tangNet.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.hjq.tangNet.common.MyActivity;
import com.welbeno.tangNet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows images full screen, one per page, starting at the tapped one; a tap closes it.
 */
public final class ImageActivity extends MyActivity {

    private static final String IMAGES = "images";
    private static final String INDEX = "index";

    public static void start(Activity activity, ArrayList<String> images, int index) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putStringArrayListExtra(IMAGES, images);
        intent.putExtra(INDEX, index);
        activity.startActivity(intent);
    }

    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_image);
    }

    @Override
    protected void initData() {
        ArrayList<String> images = getIntent().getStringArrayListExtra(IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        mViewPager.setAdapter(new ImageAdapter(images));
        // ViewPager clamps the index to the page range, so index 5 with three images opens the
        // last one.
        mViewPager.setCurrentItem(getIntent().getIntExtra(INDEX, 0));
    }

    private final class ImageAdapter extends PagerAdapter {

        private final List<String> mImages;

        ImageAdapter(List<String> images) {
            mImages = images;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page is matched
            // to its view by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap on any page closes the whole activity, not just the page.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // position indexes the list directly, so it stays within 0 to getCount() - 1.
            Glide.with(imageView).load(mImages.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView made in instantiateItem, so removing it undoes that
            // addView.
            container.removeView((View) object);
        }
    }
}
