/*
 * Extends PageDataErrorFragment under the AndroidAnnotations HasViews and OnViewChangedListener
 * contract. It supplies the fragment_page_data_error layout when the base class gives no view,
 * then binds the error container, icon and text fields by id. The required order is: onCreate
 * registers this fragment with its own notifier, onCreateView sets rootView, onViewCreated fires
 * the notifier, and onViewChanged looks the views up through rootView before calling onViewsBound.
 * onDestroyView clears every bound reference, and the nested builder creates the instance with its
 * arguments.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PageDataErrorFragment_ extends PageDataErrorFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_ registers this fragment on it. The previous
        // notifier is restored after super.onCreate so that other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // This returns null before onCreateView or after onDestroyView, so lookups made then bind
        // nothing.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins. The layout is inflated, without attaching it to the
        // container, only when the base class returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_page_data_error, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The references are cleared so that the destroyed views are not held until the next
        // onCreateView rebinds them.
        this.rootView = null;
        this.errorLayout = null;
        this.errorIcon = null;
        this.errorText = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification runs after super.onViewCreated, so the fields are still unbound while
        // the base class handles that callback.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        this.errorLayout = (LinearLayout)hasViews.internalFindViewById(R.id.page_data_error_ll);
        this.errorIcon = (TextView)hasViews.internalFindViewById(R.id.page_data_error_ic);
        this.errorText = (TextView)hasViews.internalFindViewById(R.id.page_data_error_text);
        // onViewsBound runs only after all three fields are assigned. An id that is missing from
        // the layout leaves its field null.
        this.onViewsBound();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        public FragmentBuilder_() {
        }

        public Object build() {
            return this.buildFragment();
        }

        public PageDataErrorFragment buildFragment() {
            PageDataErrorFragment_ fragment_ = new PageDataErrorFragment_();
            // The builder's arguments are set before the fragment is returned, so they are in
            // place by the time onCreate runs.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
