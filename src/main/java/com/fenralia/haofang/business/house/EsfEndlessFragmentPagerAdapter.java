/*
 * Fragment pager adapter for a looping photo strip: it reports a thousand times as many pages as
 * there are photos, and it maps each page back to a photo with the page number modulo the list
 * size. Up to three inflated item views are kept and reused by slot, and each is wrapped in a
 * PhotoFragment that returns that view and asks the ImageHandle to load its photo. getItem also
 * keeps a running offset that moves by one for each step up or down in the requested page, and
 * that offset becomes the position given to the image loader.
 */
package com.fenralia.haofang.business.house;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.imageviewpager.ImageHandle;

import java.util.List;

public class EsfEndlessFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> photoUrls;
    private ImageHandle imageHandle;
    private int itemLayoutId;
    private FragmentActivity activity;
    /**
     * Three reusable item views, indexed by page modulo 3; the array is replaced with a fresh
     * empty one when a request is not next to the current page.
     */
    private View itemViews[] = new View[3];
    private ViewPager viewPager;
    /**
     * Stays false until a page above 3 is requested; until then, pages 0 to 3 get blank fragments.
     */
    private boolean started = false;
    private int lastPosition;
    /**
     * Running index that stays zero until the first photo page; thisPosition in getItem is this
     * value modulo the photo count.
     */
    private int positionOffset;


    public EsfEndlessFragmentPagerAdapter(FragmentActivity activity, List<String> urlList, ImageHandle imageHandle, int itemLayoutId, ViewPager viewPager) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.photoUrls = urlList;
        this.imageHandle = imageHandle;
        this.itemLayoutId = itemLayoutId;
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        // With an empty or null list getCount is 1, so the only page, 0, gets a blank fragment and
        // no modulo by zero is reached.
        if (position <= 3 && !started) {
            return new Fragment();
        } else {
            started = true;
        }
        int localPos = position % itemViews.length;
        // This is also true when position equals the current item, which drops all cached views as
        // well.
        if (Math.abs(viewPager.getCurrentItem() - position) != 1) {
            itemViews = new View[itemViews.length];
        }
        if (itemViews[localPos] == null) {
            itemViews[localPos] = View.inflate(activity, itemLayoutId, null);
        }

        int thisPosition;
        // Trace with 5 photos: the first request for page 4 sets the offset to 5, giving
        // thisPosition 0 and photo 4; a later request for page 5 raises it to 6, giving
        // thisPosition 1 and photo 0.
        if (positionOffset == 0) {
            positionOffset = position + 1;
        }
        if (lastPosition != 0 && lastPosition < position) {
            positionOffset++;
        } else if (lastPosition != 0 && lastPosition > position) {
            positionOffset--;
        }
        thisPosition = positionOffset % photoUrls.size();
        lastPosition = position;
        int realPosition = position % photoUrls.size();
        return PhotoFragment.newInstance(photoUrls.get(realPosition), imageHandle, itemViews[localPos], thisPosition);
    }

    @Override
    public int getCount() {
        // Five photos give 5000 pages; an empty or null list gives one page.
        return photoUrls != null && photoUrls.size() > 0 ? photoUrls.size() * 1000 : 1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Fragment frg = (Fragment) object;
        ViewGroup viewGroup = (ViewGroup) frg.getView();
    }

    @Instrumented
    public static class PhotoFragment extends Fragment {
        private View photoView;
        private ImageHandle imageHandle;

        public static PhotoFragment newInstance(String photoUrl, ImageHandle imageHandle, View photoView, int position) {
            PhotoFragment fragment = new PhotoFragment();
            fragment.setPhotoView(photoView);
            Bundle args = new Bundle();
            args.putString("photo", photoUrl);
            args.putInt("position", position);
            fragment.setImageHandle(imageHandle);
            fragment.setArguments(args);
            return fragment;
        }

        public void setImageHandle(ImageHandle imageHandle) {
            this.imageHandle = imageHandle;
        }

        public void setPhotoView(View view) {
            this.photoView = view;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ActivityInfo.startTraceFragment(getClass().getName());
            // A view can have only one parent, and a reused slot view may still sit in an earlier
            // fragment's container, so it is detached first.
            if (photoView != null && photoView.getParent() != null) {
                ((ViewGroup) photoView.getParent()).removeView(photoView);
            }
            ActivityInfo.endTraceFragment(getClass().getName());
            return photoView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Loads into the stored photoView rather than the view argument, and skips loading
            // when no ImageHandle was set.
            super.onViewCreated(photoView, savedInstanceState);
            if (imageHandle != null) {
                ImageView iv = (ImageView) photoView.findViewById(R.id.ui_photo_iv);
                imageHandle.loadImage(iv, getArguments().getString("photo"), getArguments().getInt("position"));
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // These lifecycle overrides only wrap the super calls in trace markers.
            ActivityInfo.startTraceActivity(getClass().getName());
            super.onCreate(savedInstanceState);
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public void onResume() {
            ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
            super.onResume();
            ActivityInfo.endResumeTrace(getClass().getName());
        }

        @Override
        public void onStart() {
            ActivityInfo.onStartTrace(getClass().getSimpleName());
            super.onStart();
            ActivityInfo.endStartTrace(getClass().getSimpleName());
        }

        @Override
        public void onStop() {
            super.onStop();
            ActivityInfo.stopActivity();
        }
    }
}
