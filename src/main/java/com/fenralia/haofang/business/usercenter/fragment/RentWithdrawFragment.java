/*
 * Base class for the rent-withdraw screens. On attach it takes the host activity as its Listener
 * and drops it on detach, so subclasses can set the title and hand over confirmed withdrawal
 * arguments only while attached. The cast throws ClassCastException if the host does not implement
 * Listener.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenralia.haofang.base.BaseFragment;

public class RentWithdrawFragment
  extends BaseFragment
{
  /**
   * Holds a value only between onAttach and onDetach.
   */
  protected RentWithdrawFragment.Listener listener;
  
  protected String getUserId()
  {
    return this.app.getUserId();
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.listener = ((RentWithdrawFragment.Listener)activity);
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    this.listener = null;
  }
  
  public abstract interface Listener
  {
    public abstract void onSetTitle(Fragment fragment, String title);
    
    /**
     * The bundle carries the data the host needs for the next step.
     */
    public abstract void onWithdrawConfirmed(Fragment fragment, Bundle args);
  }
}
