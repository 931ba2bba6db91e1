/*
 * Binds ContactFragment's four contact inputs and then runs its initData. It follows the same
 * lifecycle as the other bound fragments: a per-instance notifier is current during onCreate, the
 * root is kept from onCreateView, the notification fires after onViewCreated, and every reference
 * is cleared in onDestroyView. FragmentBuilder_ produces instances of this subclass with
 * arguments.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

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

public final class ContactFragment_
  extends ContactFragment
  implements HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The registration goes into this fragment's notifier only because that notifier is made
    // current first; the previous one is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to the contact layout when the superclass supplies no view; it is not attached
    // here because the fragment framework adds it to the container.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_contact_hfd, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the old hierarchy can be released; the inputs stay null until the next
    // onViewChanged.
    contentView_ = null;
    familyContactNameInput = null;
    familyContactPhoneInput = null;
    unfamilyContactNameInput = null;
    unfamilyContactPhoneInput = null;
  }

  private void registerListener(final Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after contentView_ has been set in onCreateView, so the lookups in onViewChanged search
    // the current hierarchy.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    familyContactNameInput = ((EditText) hasViews.internalFindViewById(R.id.et_qs_name));
    familyContactPhoneInput = ((EditText) hasViews.internalFindViewById(R.id.et_qs_phone));
    unfamilyContactNameInput = ((EditText) hasViews.internalFindViewById(R.id.et_fqs_name));
    unfamilyContactPhoneInput = ((EditText) hasViews.internalFindViewById(R.id.et_fqs_phone));
    // initData runs only after all four inputs are bound, because fillForm writes into them.
    initData();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder {


    @Override
    public Object build() {
      return buildFragment();
    }

    public ContactFragment buildFragment() {
      // Builds this subclass, so the binding and the initData call above take place for the
      // returned fragment.
      ContactFragment_ fragment = new ContactFragment_();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
