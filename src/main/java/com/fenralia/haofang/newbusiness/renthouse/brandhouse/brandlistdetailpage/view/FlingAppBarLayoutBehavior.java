/*
 * Changes how an AppBarLayout reacts to flings from a nested scrolling child. Each pre-scroll goes
 * to the stock behavior, and its direction is remembered. Each fling then gets its vertical
 * velocity signed to match that direction before the stock fling runs. When the fling comes from a
 * RecyclerView, a scroll listener keeps the latest velocity. Once the list comes to rest after an
 * upward scroll, the listener replays the stock fling on the app bar.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class FlingAppBarLayoutBehavior extends AppBarLayout.Behavior{
  /**
   * Created on the first fling from a RecyclerView and then reused. It stays attached to that
   * first list, and later flings only update its velocity.
   */
  @Nullable
  RecyclerViewScrollListener scrollListener;
  /**
   * True when the last nested pre-scroll had a positive dy. Only callSuperNestedPreScroll sets it,
   * and dispatchFling reads it.
   */
  private boolean scrolledDown;

  @Override
  public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed){
    return dispatchFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed){
    callSuperNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
  }

  public FlingAppBarLayoutBehavior(){
    super();
  }

  public FlingAppBarLayoutBehavior(Context context, AttributeSet attrs){
    super(context, attrs);
  }

  /**
   * Runs the stock fling without the sign change and listener update of dispatchFling, so the
   * scroll listener can replay a fling directly.
   */
  public boolean callSuperNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed){
    return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
  }

  public boolean dispatchFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed){
    // Flip the velocity when it points against the direction of the last pre-scroll
    float velocity = 0.0F;
    // Forces the sign to follow scrolledDown. For example, velocityY 3000 after a pre-scroll with
    // dy -10 becomes -3000, and -3000 after dy 10 becomes 3000. A zero velocity stays zero.
    if (velocityY > 0 && !scrolledDown || velocityY < 0 && scrolledDown) {
      velocity = velocityY * -1;
    } else {
      velocity = velocityY;
    }

    if (target instanceof RecyclerView) {
      RecyclerView recyclerView = (RecyclerView) target;

      if (scrollListener == null) {
        scrollListener = new RecyclerViewScrollListener(coordinatorLayout, abl, this);
        recyclerView.addOnScrollListener(scrollListener);
      }

      scrollListener.setVelocity(velocity);
    }

    return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocity, consumed);
  }

  public void callSuperNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed){
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    // Set after the stock pre-scroll. A dy of zero counts as not scrolled down.
    scrolledDown = dy > 0;
  }

  private static class RecyclerViewScrollListener extends RecyclerView.OnScrollListener{
    /**
     * Weak references keep the listener, which the RecyclerView holds, from keeping the layout,
     * app bar or behavior alive.
     */
    @NonNull private final WeakReference<CoordinatorLayout> layoutRef;
    @NonNull private final WeakReference<AppBarLayout> appBarRef;
    @NonNull private final WeakReference<FlingAppBarLayoutBehavior> behaviorRef;
    private float flingVelocity;
    private int scrollDy;

    public RecyclerViewScrollListener(@NonNull CoordinatorLayout layout, @NonNull AppBarLayout appBar, @NonNull FlingAppBarLayoutBehavior behavior) {
      layoutRef = new WeakReference<>(layout);
      appBarRef = new WeakReference<>(appBar);
      behaviorRef = new WeakReference<>(behavior);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // Once an upward scroll comes to rest, hand the stored fling to the app bar
      if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDy < -4) {
        // Reached only when the last step moved more than 4 pixels toward the top; a dy of exactly
        // -4 does not trigger it. The replay is skipped if any of the three referents has been
        // collected.
        if (appBarRef.get() != null && layoutRef.get() != null && behaviorRef.get() != null) {
          // Passes zero horizontal velocity and consumed false, so the app bar flings with the
          // signed velocity saved by the last dispatchFling.
          behaviorRef.get().callSuperNestedFling(layoutRef.get(), appBarRef.get(), recyclerView, 0.0F, this.flingVelocity, false);
        }
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      this.scrollDy = dy;
    }

    public void setVelocity(float velocity) {
      flingVelocity = velocity;
    }
  }
}
