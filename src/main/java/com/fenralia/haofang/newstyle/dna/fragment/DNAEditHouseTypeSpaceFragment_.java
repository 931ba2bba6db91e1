/*
 * Subclass of DNAEditHouseTypeSpaceFragment that binds the ten views it uses and then triggers
 * loadHouseTypeData. onCreate registers this instance with a private notifier, and onViewCreated
 * fires it, so every lookup runs against a fully inflated hierarchy. onDestroyView nulls all bound
 * references, and FragmentBuilder_ produces configured instances.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.dna.view.DNAEditChooseView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DNAEditHouseTypeSpaceFragment_ extends DNAEditHouseTypeSpaceFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is replaced only around super.onCreate and then put back, so registration
        // goes to this fragment's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view exists outside the onCreateView to onDestroyView window, so lookups then yield
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the rent type and space layout only if the base class supplied no view;
        // attachToRoot stays false so the fragment manager can attach it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dna_edit_renttype_space, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Every bound view is released so the destroyed hierarchy can be collected. Any later use
        // before onViewChanged would see null.
        houseTypeChooseView = null;
        mfTextView = null;
        rentRootLayout = null;
        entireRentLayout = null;
        sharedRentLayout = null;
        entireRentText = null;
        sharedRentText = null;
        entireRentLine = null;
        sharedRentLine = null;
        spaceContainer = null;
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All lookups must finish before loadHouseTypeData, which touches the tabs, lines, choice
        // view and space container at once. A missing id leaves its field null.
        houseTypeChooseView = ((DNAEditChooseView) hasViews.internalFindViewById(R.id.house_type_view));
        mfTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_mf));
        rentRootLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zf_root));
        entireRentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zf_zz));
        sharedRentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zf_hz));
        entireRentText = ((TextView) hasViews.internalFindViewById(R.id.tv_zf_zz_text));
        sharedRentText = ((TextView) hasViews.internalFindViewById(R.id.tv_zf_hz_text));
        entireRentLine = ((View) hasViews.internalFindViewById(R.id.view_zf_zz_line));
        sharedRentLine = ((View) hasViews.internalFindViewById(R.id.view_zf_hz_line));
        spaceContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.liear));
        // Runs again each time the view is recreated, which resets mode, lists and rent type from
        // the activity's data.
        loadHouseTypeData();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        public DNAEditHouseTypeSpaceFragment createFragment() {
            // Returns the binding subclass with the builder's arguments attached.
            DNAEditHouseTypeSpaceFragment_ fragment = new DNAEditHouseTypeSpaceFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
