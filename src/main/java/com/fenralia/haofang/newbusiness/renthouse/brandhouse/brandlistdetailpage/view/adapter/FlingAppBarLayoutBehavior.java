/*
 * An AppBarLayout behavior that points each nested fling the same way as the last pre-scroll and,
 * when the list is a RecyclerView, replays that fling on the app bar once the list stops.
 * onNestedPreScroll stores the direction in isScrollingUp. onNestedFling reads it, flips the sign
 * of velocityY if it disagrees, and hands the result to a lazily attached scroll listener. The
 * listener keeps the latest scroll delta and, when the list goes idle after a negative delta below
 * -4, calls callSuperFling. That call reaches the base fling handling without running this class's
 * correction or listener setup again.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class FlingAppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * True when the most recent pre-scroll had a positive dy; zero or negative dy sets it false.
     */
    private boolean isScrollingUp;
    /**
     * Created on the first fling whose target is a RecyclerView and attached only to that view;
     * later flings just overwrite its stored velocity.
     */
    @Nullable
    RecyclerViewScrollListener scrollListener;

    public FlingAppBarLayoutBehavior() {}
    public FlingAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets the listener run the base AppBarLayout fling directly, so a replayed fling skips the
     * sign flip and is not stored in the listener a second time.
     */
    public boolean callSuperFling(CoordinatorLayout parent, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(parent, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityX, float velocityY, boolean consumed) {

        // Make the fling direction follow the direction of the last pre-scroll
        if ((velocityY > 0.0f && !this.isScrollingUp) || (velocityY < 0.0f && this.isScrollingUp)) {
            // Example: velocityY 1200 after a pre-scroll with dy -15 (isScrollingUp false) becomes
            // -1200; a velocity of exactly 0 is never flipped.
            velocityY *= -1.0f;
        }

        // Only RecyclerView targets get the replay listener; any other target goes straight to the
        // base fling.
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            if (this.scrollListener == null) {
                this.scrollListener = new RecyclerViewScrollListener(coordinatorLayout, appBarLayout, this);
                recyclerView.addOnScrollListener(this.scrollListener);
            }
            // The corrected velocity is stored, so a later replay uses the same sign as this
            // fling.
            this.scrollListener.setFlingVelocity(velocityY);
        }
        return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed) {
        // The base class consumes its share of dy before the direction is recorded for the next
        // fling.
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed);
        this.isScrollingUp = dy > 0;
    }

    /**
     * Holds the coordinator, app bar and behavior only through weak references, so a listener left
     * on the RecyclerView does not keep them alive.
     */
    private static class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        private float flingVelocity;
        @NonNull
        private final WeakReference<AppBarLayout> appBarRef;
        @NonNull
        private final WeakReference<FlingAppBarLayoutBehavior> behaviorRef;
        @NonNull
        private final WeakReference<CoordinatorLayout> coordinatorRef;
        /**
         * Only the delta from the most recent onScrolled call, not a running total.
         */
        private int scrollDy;

        public RecyclerViewScrollListener(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull FlingAppBarLayoutBehavior behavior) {
            this.coordinatorRef = new WeakReference<>(coordinatorLayout);
            this.appBarRef = new WeakReference<>(appBarLayout);
            this.behaviorRef = new WeakReference<>(behavior);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When the list comes to rest after scrolling down, pass the stored fling on to the app bar
            if (newState == 0 && this.scrollDy < -4 && this.appBarRef.get() != null && this.coordinatorRef.get() != null && this.behaviorRef.get() != null) {
                // Example: an idle state (0) after a last dy of -10 replays the fling, while -3 or
                // any positive dy does nothing; each reference is checked first because any of
                // them may already be cleared.
                this.behaviorRef.get().callSuperFling(this.coordinatorRef.get(), this.appBarRef.get(), recyclerView, 0.0f, this.flingVelocity, false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Overwritten on every callback, so only the final step before the list stops decides
            // the replay.
            this.scrollDy = dy;
        }

        public void setFlingVelocity(float flingVelocity) {
            this.flingVelocity = flingVelocity;
        }
    }
}
