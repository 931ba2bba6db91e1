/*
 * Subclass that binds the annotated activity at runtime. During onCreate it registers itself for
 * view-change notices and injects the app and the intent extras. After setContentView it looks up
 * each view by id and then calls initViews. UI methods inherited from the base run directly on the
 * main thread and are otherwise posted through UiThreadExecutor; showAlbum is always posted.
 * IntentBuilder_ builds the launch intent and starts it from a support fragment, a framework
 * fragment or a context.
 */
package com.fenralia.haofang.business.xf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.NewZoomInOrZoomOutViewPager;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlbumActivity_
        extends AlbumActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives notifications from the setContentView overloads and forwards them to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier is swapped in around super.onCreate so that registrations made there go to this
     * instance, then the previous one is restored. setContentView comes last, so initViews runs at
     * the end of onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_album);
    }

    /**
     * Registers for view changes and injects app and extras before the base onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies after the content is set, so the view lookups always
     * see the new layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * The cast is unchecked; a wrong view type fails at the caller's assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Assigns every view field before calling initViews, so initViews can use them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        albumPager = (NewZoomInOrZoomOutViewPager) hasViews.internalFindViewById(R.id.album_pager);
        albumBackTv = (TextView) hasViews.internalFindViewById(R.id.album_back_tv);
        pageLabelTv = (TextView) hasViews.internalFindViewById(R.id.album_page_label_tv);
        titleView = hasViews.internalFindViewById(R.id.alum_title);
        initViews();
    }

    /**
     * Only keys present in the extras overwrite the fields; missing keys leave 0 and false.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("IMAGE_POSITION")) {
                imagePosition = ((int) extras_.getInt("IMAGE_POSITION"));
            }
            if (extras_.containsKey("IMAGE_HAS_POSITION")) {
                imageHasPosition = ((boolean) extras_.getBoolean("IMAGE_HAS_POSITION"));
            }
        }
    }

    /**
     * Re-reads the extras whenever a new intent is set.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showHouseLoadingProgress(final int message, final String... strUrl) {
        // Compares the current thread with the main looper's thread to decide between a direct
        // call and posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(message, strUrl);
        } else {
            // Posts with an empty id and zero delay, so the call runs on the next main-loop turn.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // Calling through AlbumActivity_.super reaches the base method rather than
                    // this override, so the posted task does not post again.
                    AlbumActivity_.super.showHouseLoadingProgress(message, strUrl);
                }
            }
           , 0);
        }
    }

    /**
     * onPhotoTap uses this to toggle the title bar; a call from a worker thread is applied later
     * on the main thread.
     */
    @Override
    public void renderViewVisble(final View view, final int visble) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visble);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.renderViewVisble(view, visble);
                }
            }
           , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... strNames) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, strNames);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.showLoadingProgress(resId, strNames);
                }
            }
           , 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity currentActivy) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(currentActivy);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.showLoadingHouseProgress(currentActivy);
                }
            }
           , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity currentActivy, final int resId, final String... strNames) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(currentActivy, resId, strNames);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.showLoadingProgress(currentActivy, resId, strNames);
                }
            }
           , 0);
        }
    }

    /**
     * Called from the network callback's onFinal; the thread check makes it work whichever thread
     * that runs on.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.closeLoadingProgress();
                }
            }
           , 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity currentActivy) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(currentActivy);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.closeLoadingProgress(currentActivy);
                }
            }
           , 0);
        }
    }

    @Override
    public void showToast(final String strText, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(strText, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.showToast(strText, duration);
                }
            }
           , 0);
        }
    }

    /**
     * Both showWarningDialog overloads follow the same direct-or-post rule, with the listeners
     * captured as final for the posted task.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.showWarningDialog(title, msg, confirmListener);
                }
            }
           , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.showWarningDialog(title, msg, confirmListener, cancelListener);
                }
            }
           , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.showWarningDialogHaj(title, msg, confirmListener, cancelListener);
                }
            }
           , 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.closeWarningDialog();
                }
            }
           , 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.showPageErrorFragment();
                }
            }
           , 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.closePageErrorFragment();
                }
            }
           , 0);
        }
    }

    /**
     * Follows the same direct-or-post rule as the other UI methods.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AlbumActivity_.super.onUiFinish();
                }
            }
           , 0);
        }
    }

    /**
     * Always posted, even on the main thread, so when initViews binds a preloaded album, the pager
     * is filled only after onCreate returns.
     */
    @Override
    void showAlbum() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AlbumActivity_.super.showAlbum();
            }
        }
       , 0);
    }

    /**
     * Builds an intent targeting AlbumActivity_ from a context; extras are added through the
     * inherited builder methods.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<AlbumActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        /**
         * Prefers the support fragment, then the framework fragment, then an Activity context, so
         * the result goes to whichever of these started the launch.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so it starts
                        // the activity without a request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The intent always targets AlbumActivity_, the class that performs the binding above.
         */
        protected IntentBuilder_(Context context) {
            super(context, AlbumActivity_.class);
        }

    }

}
