/*
 * Extends UnSecuredContactFragment to inflate the contact layout, bind its three EditText fields
 * and then run initData. onCreate registers the fragment with its own notifier, onCreateView keeps
 * the root, and onViewCreated fires the notifier so onViewChanged finds the views under that root.
 * onDestroyView clears the root and fields, and FragmentBuilder_ builds instances that carry
 * arguments.
 */
package com.fenralia.haofang.business.hfd.unsecured.applyinfofragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnSecuredContactFragment_
    extends UnSecuredContactFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration below target it; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no root outside the span from onCreateView to onDestroyView, so lookups then
        // return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated only when the parent supplies no view; attachToRoot is false because the
        // framework attaches the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_contact_hfd_unsecured, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView lets the old hierarchy be released. The fields stay
        // null until the next onViewChanged.
        contentView_ = null;
        nameEdit = null;
        phoneEdit = null;
        workEdit = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.et_qs_name));
        phoneEdit = ((EditText) hasViews.internalFindViewById(R.id.et_qs_phone));
        workEdit = ((EditText) hasViews.internalFindViewById(R.id.et_work));
        // Called only after all three fields are assigned, so fillFields can write into them. If
        // an id is missing, that field is null, and setText on it throws whenever the matching
        // bean value is non-empty.
        initData();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return createFragment();
        }

        public UnSecuredContactFragment createFragment() {
            // Creates this subclass so the binding above applies, then attaches the builder's
            // args.
            UnSecuredContactFragment_ fragment_ = new UnSecuredContactFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
