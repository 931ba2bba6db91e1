/*
 * Shows one fixed layout, for when no business listing exists, and has no logic or state of its
 * own.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;

public class DefaultNoBusinessFragment extends BaseFragment
{
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
      // Inflating with a null parent drops the root's layout params. The container argument goes
      // unused, and the fragment manager attaches the view.
      View loadingView = LayoutInflater.from(getActivity()).inflate(
              R.layout.fragment_business_no_exsit_houselist, null);
      return loadingView;
  }
  
}
