/*
 * Subclass of EsfViewPagerFragment that inflates its layout, binds the annotated view fields and
 * then calls setUpViews. onCreate registers the fragment with its own view-change notifier.
 * onViewCreated fires that notifier, and the callback onViewChanged looks up each view by id and
 * runs setUpViews, so this happens for every new view. onDestroyView drops the view references
 * until the next view exists. FragmentBuilder_ creates instances carrying an arguments bundle.
 */
package com.fenralia.haofang.business.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norronia.android.library.widget.FlowLayout;
import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EsfViewPagerFragment_ extends EsfViewPagerFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while injectExtras_ registers the listener, so the
        // registration lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The parent's view is used if it returns one. Otherwise the layout is inflated
            // without being attached, and the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_esf_image_viewpager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed views be released. They are looked up again when a new
        // view is created.
        contentView_ = null;
        viewPager = null;
        indicator = null;
        flowLayout = null;
        countText = null;
        authButton = null;
    }

    private void injectExtras_(Bundle args) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((EsfEndlessViewPager) hasViews.internalFindViewById(R.id.image_viewpager));
        indicator = ((EndlessCircleIndicator) hasViews.internalFindViewById(R.id.fixed_indicator));
        flowLayout = ((FlowLayout) hasViews.internalFindViewById(R.id.flow));
        countText = ((TextView) hasViews.internalFindViewById(R.id.lpd_img_count_tv));
        authButton = ((Button) hasViews.internalFindViewById(R.id.auth_icon));
        // Views must be bound before setUpViews runs, because it uses all five.
        setUpViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return createFragment();
        }

        public EsfViewPagerFragment createFragment() {
            EsfViewPagerFragment_ fragment_ = new EsfViewPagerFragment_();
            // Only args are attached. The image list, tags and other settings still have to be set
            // through the setters on the returned fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
