/*
 * Hosts the city home web page and reacts to its scrolling. onViewCreated looks up the
 * floating-button views, makes the button bar visible, and puts a HomePage_NewWebViewFragment into
 * the content container with scrollCallback attached, so the web view's scroll direction reaches
 * PABelvorixUtil. animateFloatingButtons is separate: it animates the floating layout's height
 * from its current value to a target picked from the scroll offset, using minScrollOffset as state
 * kept across calls.
 */
package com.fenralia.haofang.newbusiness.main.cityhome;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newbusiness.main.newhome.widget.HomeScrollWebView;
import com.fenralia.haofang.newbusiness.main.util.PABelvorixUtil;
import com.fenralia.haofang.newbusiness.webviewFragment.view.HomePage_NewWebViewFragment;

public class CityHomeFragment extends BaseFragment {

    private View floatingButtonsLayout;  //浮层按钮整体

    private LinearLayout floatButtonView;
    private boolean hasScrolled = false;
    /**
     * Smallest offset seen so far; 0 counts as unset, so a real offset of 0 is replaced by
     * whatever y comes next.
     */
    private float minScrollOffset = 0f;

    public CityHomeFragment() {
    }

    /**
     * Takes no arguments, so there is nothing to put in a Bundle.
     */
    public static CityHomeFragment newInstance() {
        return new CityHomeFragment();
    }

    /**
     * Scrolling up calls PABelvorixUtil.setEnabledDelayed(true) and scrolling down calls it with
     * false. Raw offsets are ignored.
     */
    private HomeScrollWebView.OnScrollChangedCallback scrollCallback = new HomeScrollWebView.OnScrollChangedCallback() {
        @Override
        public void onScrolled(int x, int y, int oldx, int oldy) {
        }

        @Override
        public void onScrollUp() {
            PABelvorixUtil.setEnabledDelayed(true);
        }

        @Override
        public void onScrollDown() {
            PABelvorixUtil.setEnabledDelayed(false);
        }
    };

    public void animateFloatingButtons(boolean scrollingUp, float y) {
        // Example: y=120 first sets the minimum to 120 and gives delta 0; a later y=300 gives
        // delta 180; a later y=80 lowers the minimum to 80 and gives delta 0 again.
        if (this.minScrollOffset == 0f || y < this.minScrollOffset)
            this.minScrollOffset = y;
        // After the update above the minimum is never above y, so delta is never negative and the
        // target is either 50dp+30dp or 0+30dp.
        float delta = y - this.minScrollOffset;
        final ViewGroup.LayoutParams layoutParams = floatingButtonsLayout.getLayoutParams();
        float visibility;
        if (delta > 0) {
            visibility = DensityUtil.dip2px(mContext, 50.0f);
        } else {
            visibility = delta;
        }
        // Starts from the layout's current height, so a new call continues from wherever the last
        // animation left it.
        ValueAnimator marginAnimator = ValueAnimator.ofFloat(layoutParams.height, visibility + DensityUtil.dip2px(mContext, 30.0f));
        marginAnimator.setDuration(500);
        marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float height = (Float) animation.getAnimatedValue();
                // The animated float is rounded to whole pixels, and setLayoutParams is needed
                // because changing the params object alone does not request a new layout.
                layoutParams.height = Math.round(height);
                floatingButtonsLayout.setLayoutParams(layoutParams);
            }
        });
        marginAnimator.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the view BaseFragment gives back if there is one; otherwise it inflates the city
        // web layout, unattached, because the fragment manager adds it to the container.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_city_webview, container, false);
        }
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        floatButtonView = (LinearLayout) view.findViewById(R.id.float_button_view);
        floatingButtonsLayout = view.findViewById(R.id.layout_floating_buttons_bottom);
        floatButtonView.setVisibility(View.VISIBLE);

        HomePage_NewWebViewFragment newWebViewFragment = HomePage_NewWebViewFragment.newInstance("http://m.cityhome.example", true);
        newWebViewFragment.setScrollCallback(scrollCallback);
        // The child fragment manager ties the web fragment to this fragment's lifecycle;
        // commitAllowingStateLoss still commits after state has been saved, and the transaction
        // may then be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_content, newWebViewFragment).commitAllowingStateLoss();
    }


}
