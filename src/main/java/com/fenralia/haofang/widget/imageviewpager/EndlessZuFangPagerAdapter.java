/*
 * Feeds the pager fragments for a wraparound image list: the count is the list size times 1000,
 * and each position maps back to a URL by modulo. Each page is a PhotoFragment built around a view
 * taken from a three-slot cache keyed by position, and the fragment hands that view to the image
 * callback once it is created. The cache is dropped when the requested position is not next to the
 * current page, so a jump gets freshly inflated views.
 */
package com.fenralia.haofang.widget.imageviewpager;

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

import java.util.List;

/**
 * 租房viewpager
 *
 */
public class EndlessZuFangPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentActivity activity;
    private List<String> data;
    private ZuFangImageHandle handle;
    private int layoutId;
    private ViewPager viewPager;
    /**
     * Views inflated from layoutId, reused by position modulo 3.
     */
    private View[] views = new View[3];
    /**
     * Set once a request arrives that the first branch of getItem does not answer, and stays true
     * afterward.
     */
    private boolean started = false;

    public EndlessZuFangPagerAdapter(
            FragmentActivity activity
            , List<String> data
            , ZuFangImageHandle handle
            , int layoutId
            , ViewPager viewPager) {
        super(activity.getSupportFragmentManager());

        this.activity = activity;
        this.data = data;
        this.handle = handle;
        this.layoutId = layoutId;
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int pos) {
        // Until then, positions 0 to 3 get an empty Fragment instead of a photo page.
        if(pos<=3 && started == false) {
            return new Fragment();
        } else {
            started = true;
        }
        int viewIndex = pos % views.length;
        // A request for the page next to the current one keeps the cache, e.g. current 10 and pos
        // 11; any other distance, such as a jump to 20, clears all three slots.
        if(Math.abs(viewPager.getCurrentItem() - pos) != 1) {
            views = new View[views.length];
        }
        if(views[viewIndex] == null) {
            views[viewIndex] = View.inflate(activity, layoutId, null);
        }
        // Wraps into the list: with 4 URLs, position 9 shows URL 1 (9 % 4).
        int index = pos % data.size();
        return PhotoFragment.newInstance(data.get(index), handle, views[viewIndex], index);
    }

    @Override
    public int getCount() {
        // An empty or null list still reports one page.
        return data != null && data.size() > 0 ? data.size() * 1000 : 1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Fragment fragment = (Fragment) object;
        ViewGroup view = (ViewGroup) fragment.getView();
    }

    @Instrumented
    public static class PhotoFragment extends Fragment {
        private ZuFangImageHandle handle;
        private View view;

        /**
         * Only the URL and position go into the arguments bundle; the handle and view are set as
         * plain fields.
         */
        public static PhotoFragment newInstance(String photo, ZuFangImageHandle handle, View view, int position) {
            PhotoFragment pf = new PhotoFragment();
            pf.setView(view);

            Bundle bundle = new Bundle();
            bundle.putString("photo", photo);
            bundle.putInt("position", position);
            pf.setHandle(handle);
            pf.setArguments(bundle);

            return pf;
        }



		public void setHandle(ZuFangImageHandle handle) {
			this.handle = handle;
		}

		public void setView(View view) {
			this.view = view;
		}

		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
	        ActivityInfo.startTraceFragment(getClass().getName());
	        // A reused view may still sit in another fragment's container. Its parent is cleared
	        // of this view only, so the view can be attached here.
	        if(view != null && view.getParent() != null) {
	            ((ViewGroup) view.getParent()).removeView(view);
	        }
	        View result = view;
	        ActivityInfo.endTraceFragment(getClass().getName());
	        return result;
	    }
	    
	    @Override
	    public void onViewCreated(View view, Bundle savedInstanceState) {
	    	super.onViewCreated(view, savedInstanceState);
	    	// The image goes into ui_photo_iv, and img_player_icon is passed as the second view,
	    	// both looked up in the created view.
	    	if(handle != null) {
	    		ImageView iv = (ImageView) view.findViewById(R.id.ui_photo_iv);
	    		handle.loadImage(iv, getArguments().getString("photo"),getArguments().getInt("position"), (ImageView) view.findViewById(R.id.img_player_icon));
	    	}
	    }

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        // The lifecycle overrides here wrap the base call in tracing calls and add nothing
	        // else.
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
