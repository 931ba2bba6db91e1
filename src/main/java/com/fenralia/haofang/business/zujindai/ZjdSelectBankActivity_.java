/*
 * Extends ZjdSelectBankActivity with AndroidAnnotations wiring that binds its views and keeps its
 * UI calls on the main thread. onCreate makes this instance's notifier current while init_
 * registers the activity as a listener and sets app. It then restores the previous notifier and
 * sets the layout. Every setContentView overload then fires onViewChanged, which looks up the
 * title view and list and calls setupViews. Each UI override runs the parent version at once on
 * the main thread and otherwise queues it through UiThreadExecutor, and IntentBuilder_ picks how
 * to launch the activity for a result.
 */
package com.fenralia.haofang.business.zujindai;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.ZjdBankInfo;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZjdSelectBankActivity_
    extends ZjdSelectBankActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. Listeners registered while it is the current notifier hear about
     * every content-view change made through the setContentView overloads below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first makes registerOnViewChangedListener in init_
        // attach to onViewChangedNotifier_ and not to whichever notifier was current before. The
        // old one is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so app is already set when the parent's onCreate
        // executes.
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back once registration is done keeps later registrations
        // elsewhere out of this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so views are bound and setupViews runs only
        // after the registration above is complete.
        setContentView(R.layout.activity_hfb_select_list_common);
    }

    /**
     * Must run while onViewChangedNotifier_ is current. It registers this activity for view-change
     * callbacks and fills the inherited app field from the application instance.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent inflates first so the lookups in onViewChanged can find the new views. All
        // three overloads end with the same notify step, so any of them rebinds the views and
        // reruns setupViews.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both inherited fields come from the current layout. findViewById gives null for an id
        // the layout lacks, and that null is what setupViews would then see.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        listView = ((ListView) hasViews.internalFindViewById(R.id.hfb_select_list_view));
        // Called on every content-view change, not just once, so setupViews runs again if the
        // layout is replaced.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... args) {
        // Compares against the main looper's thread. On that thread the parent method runs inline
        // and has finished when this returns. From any other thread the call is wrapped in a
        // Runnable and queued with no delay, so the caller returns before the UI changes. Every UI
        // override below follows this same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, args);
        } else {
            // The parameters are final so the Runnable can capture them. The qualified super call
            // reaches the parent implementation directly instead of passing through this override
            // again.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.showHouseLoadingProgress(resId, args);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.renderViewVisble(view, visibility);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.showLoadingProgress(resId, args);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.showLoadingProgress(activity, resId, msg);
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Called off the main thread, the indicator is still showing when this returns, so code
        // that checks dialog state right afterwards must allow for the delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.closeLoadingProgress();
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.closeLoadingProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int length) {
        // msg and length pass through unchanged. From a background thread the toast appears only
        // once the main thread reaches the queued task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.showToast(msg, length);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener) {
        // okListener is forwarded as given. The four-argument overload below also forwards
        // cancelListener, with the same thread handling.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.showWarningDialog(title, message, okListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.showWarningDialog(title, message, okListener, cancelListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener goToEnableListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, goToEnableListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.showWarningDialogHaj(title, message, goToEnableListener, cancelListener);
                }

            }, 0);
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
                    ZjdSelectBankActivity_.super.closeWarningDialog();
                }

            }, 0);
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
                    ZjdSelectBankActivity_.super.showPageErrorFragment();
                }

            }, 0);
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
                    ZjdSelectBankActivity_.super.closePageErrorFragment();
                }

            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    @Override
    void showBankList(final List<ZjdBankInfo> bankInfoList) {
        // Package-private like the parent method. The list reference is captured, not copied, so a
        // caller that changes the list before a queued task runs has the parent render the changed
        // contents.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBankList(bankInfoList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
    

                @Override
                public void run() {
                    ZjdSelectBankActivity_.super.showBankList(bankInfoList);
                }

            }, 0);
        }
    }

    /**
     * Carries the launch intent for this activity. startForResult decides, in a fixed order, which
     * component starts it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ZjdSelectBankActivity_.IntentBuilder_>
    {

        /**
         * Result targets. startForResult prefers fragmentSupport_, then fragment_, and uses the
         * context only when both are null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
           if (fragmentSupport_!= null) {
              // The support-fragment branch passes no lastOptions, while the other branches do.
              fragmentSupport_.startActivityForResult(intent, requestCode);
           } else {
              if (fragment_ != null) {
                 fragment_.startActivityForResult(intent, requestCode, lastOptions);
              } else {
                 // With neither fragment set, an Activity context starts for a result through
                 // ActivityCompat. Any other Context takes the plain startActivity branch, where
                 // requestCode is dropped. For example, an Application context gets no result
                 // back.
                 if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                 } else {
                    context.startActivity(intent, lastOptions);
                 }
              }
           }
           // Wraps the builder's context, whichever branch did the launch.
           return new PostActivityStarter(context);
        }

        /**
         * Protected, so only subclasses create builders. Context comes from the caller and the
         * target class is this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, ZjdSelectBankActivity_.class);
        }

    }

}
