/*
 * Sets up SingleAlbumActivity's title view after the layout is set, and makes its display methods
 * run on the main thread whichever thread calls them. onCreate makes a private notifier current
 * while initApp and the superclass's onCreate run, restores the earlier notifier, and then sets
 * the activity_single_album layout. Each setContentView overload fires that notifier, which
 * reaches onViewChanged, where mPaTitleView is looked up and setupViews is called. The overridden
 * UI methods run the superclass directly on the main thread and post it there otherwise, and
 * IntentBuilder_ launches this class for a result.
 */
package com.fenralia.haofang.business.pub;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The ARouter annotation registers this class under the given path string, so it can be opened by
 * path as well as through IntentBuilder_.
 */
@Route(path = "/common/singleAlbum")
public final class SingleAlbumActivity_
    extends SingleAlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload; this activity registers on it during onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before initApp, because initApp registers this activity on
        // whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initApp(savedInstanceState);
        // app is assigned before this call, so the superclass's onCreate can already use it.
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier limits the swap to the registration and the superclass's
        // onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so mPaTitleView is bound only after the
        // superclass's onCreate has returned.
        setContentView(R.layout.activity_single_album);
    }

    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app comes from the App_ singleton and is assigned before the superclass's onCreate runs.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires only after the content is set, so the title lookup searches the new
        // view tree.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a missing id yields null, and a view of the wrong type fails at
        // the caller's cast.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the title view is bound here; if the layout lacks that id, mPaTitleView is null
        // when setupViews runs.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        // setupViews runs each time a content view is set, after the title field has been
        // assigned.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int button, final String... texts) {
        // On the main looper's thread the superclass runs at once. From any other thread the call
        // is queued through UiThreadExecutor with an empty id and zero delay and returns before
        // the work runs. Every override below uses this same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(button, texts);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The Runnable captures the final parameters, so the texts array is passed on
                    // as the same reference.
                    SingleAlbumActivity_.super.showHouseLoadingProgress(button, texts);
                }

            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.renderViewVisble(view, visible);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int animId, final String... text_s) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(animId, text_s);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.showLoadingProgress(animId, text_s);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity cxt) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(cxt);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.showLoadingHouseProgress(cxt);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity cxt, final int animId, final String... text_s) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(cxt, animId, text_s);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.showLoadingProgress(cxt, animId, text_s);
                }

            }, 0L);
        }
    }

    /**
     * If called from a background thread, this close is queued behind any show calls that thread
     * queued earlier, so the show calls run first on the main thread.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.closeLoadingProgress();
                }

            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.closeLoadingProgress(act);
                }

            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.showToast(msg, duration);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String okButton, final String msg, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(okButton, msg, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.showWarningDialog(okButton, msg, onClickListener);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String okButton, final String msg, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(okButton, msg, cancelListener, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.showWarningDialog(okButton, msg, cancelListener, confirmListener);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String okButton, final String msg, final DialogInterface.OnClickListener cancel, final DialogInterface.OnClickListener confirm) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(okButton, msg, cancel, confirm);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.showWarningDialogHaj(okButton, msg, cancel, confirm);
                }

            }, 0L);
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
                    SingleAlbumActivity_.super.closeWarningDialog();
                }

            }, 0L);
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
                    SingleAlbumActivity_.super.showPageErrorFragment();
                }

            }, 0L);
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
                    SingleAlbumActivity_.super.closePageErrorFragment();
                }

            }, 0L);
        }
    }

    /**
     * Off the main thread, onUiFinish is deferred like the other methods, so this method has
     * returned before the superclass's version runs.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SingleAlbumActivity_.super.onUiFinish();
                }

            }, 0L);
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SingleAlbumActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        /**
         * Fixes SingleAlbumActivity_ as the target class for the intent, with the caller's
         * context.
         */
        protected IntentBuilder_(Context context) {
            // Passes the caller's context and this activity as target class.
            super(context, SingleAlbumActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment, platform fragment, then the
            // context if it is an Activity. The support-fragment call does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity gets a plain start, so requestCode is
                        // dropped and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The result wraps the same context that launched the activity.
            return new PostActivityStarter(context);
        }

    }

}
