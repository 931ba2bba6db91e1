/*
 * Screen subclass of WriteCommentsActivity that binds the layout's views and runs UI calls on the
 * main thread. onCreate installs this instance's notifier so that init_ registers the activity as
 * a listener on it. Once the layout is set, any setContentView overload fires that notifier, which
 * calls onViewChanged to look each view up into the inherited fields and then call initContent.
 * Each overridden UI method below checks the calling thread, then either calls the superclass at
 * once or posts the same call to the main thread. IntentBuilder_ builds the intent that opens this
 * activity and picks how to start it.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.RatingBar;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers this class with ARouter under the given path, so navigation by that path opens this
 * screen.
 */
@Route(path = "/newHouse/writeComment")
public final class WriteCommentsActivity_ extends WriteCommentsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; only listeners registered while it is the installed one in
     * onCreate receive its notifyViewChanged calls.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one and keeps the old one, so the
        // registration done inside init_ lands here and not on another screen's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere do not attach to this
        // one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the overridden setContentView, so view lookup and
        // initContent happen only after super.onCreate has returned; while the superclass onCreate
        // runs, the bound view fields are still unassigned.
        setContentView(R.layout.activity_write_comments);
    }

    /**
     * Runs before super.onCreate, so the app field is already set when the superclass code
     * executes.
     */
    private void init_(Bundle savedInstanceState) {
        // Adds this activity to the notifier installed just before, which is viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies only after the superclass has attached the view,
        // so findViewById in onViewChanged can reach it; calling any overload again repeats the
        // lookup and calls initContent again.
        super.setContentView(layoutResID);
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

    /**
     * Unchecked cast: the caller's target type decides T, so a view of the wrong class fails with
     * ClassCastException where the result is assigned, while an id absent from the layout yields
     * null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup depends on the id existing in activity_write_comments; a missing id leaves
        // its field null.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        imageGrid = (GridView) hasViews.internalFindViewById(R.id.gv_image);
        surroundingRatingBar = (RatingBar) hasViews.internalFindViewById(R.id.writecomment_pointforzhoubianpeitao_ratingbar);
        focusableLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_focusable);
        trafficRatingBar = (RatingBar) hasViews.internalFindViewById(R.id.writecomment_pointforjiaotongqingkuang_ratingbar);
        environmentRatingBar = (RatingBar) hasViews.internalFindViewById(R.id.writecomment_pointforhuanjinglvhua_ratingbar);
        surroundingLevelText = (TextView) hasViews.internalFindViewById(R.id.writecomment_wenziforzhoubianpeitao_dengji);
        trafficLevelText = (TextView) hasViews.internalFindViewById(R.id.writecomment_wenziforjiaotongqingkuang_dengji);
        environmentLevelText = (TextView) hasViews.internalFindViewById(R.id.writecomment_wenziforhuanjinglvhua_dengji);
        surroundingLabel = (TextView) hasViews.internalFindViewById(R.id.tv_zhoubian);
        fieldCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.ckb_field);
        knowledgeMapView = (TextView) hasViews.internalFindViewById(R.id.write_dianping_zhishitu);
        commentEdit = (EditText) hasViews.internalFindViewById(R.id.edt_comment);
        tipsText = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
        // Called last so that initContent sees every field assigned above.
        initContent();
    }

    @Override
    public void showHouseLoadingProgress(final int progress, final java.lang.String... msgs) {
        // On the main looper's thread the superclass runs synchronously; from any other thread the
        // call is posted with zero delay and this method returns before the UI work happens, so
        // the caller cannot rely on its effect right after the call. Each override below repeats
        // this dispatch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(progress, msgs);
        } else {
            // The varargs array is captured by reference, so the posted task sees any change a
            // caller makes to it before the task runs.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified WriteCommentsActivity_.super form reaches the superclass
                    // method from inside the anonymous Runnable; a plain super there would refer
                    // to the Runnable's own superclass.
                    WriteCommentsActivity_.super.showHouseLoadingProgress(progress, msgs);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final android.view.View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int progress, final java.lang.String... msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(progress, msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.showLoadingProgress(progress, msgs);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final android.app.Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.showLoadingHouseProgress(context);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final android.app.Activity context, final int progress, final java.lang.String... msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context, progress, msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.showLoadingProgress(context, progress, msgs);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final android.app.Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.closeLoadingProgress(context);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final java.lang.String desc, final int status) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(desc, status);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.showToast(desc, status);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final java.lang.String title, final java.lang.String msg, final android.content.DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.showWarningDialog(title, msg, confirmListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final java.lang.String title, final java.lang.String msg, final android.content.DialogInterface.OnClickListener confirmListener, final android.content.DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.showWarningDialog(title, msg, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final java.lang.String title, final java.lang.String msg, final android.content.DialogInterface.OnClickListener confirmListener, final android.content.DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.showWarningDialogHaj(title, msg, confirmListener, cancelListener);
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
                    WriteCommentsActivity_.super.closeWarningDialog();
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
                    WriteCommentsActivity_.super.showPageErrorFragment();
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
                    WriteCommentsActivity_.super.closePageErrorFragment();
                }
            }, 0L);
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
                    WriteCommentsActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Package-private override, which works only because this class shares the superclass's
     * package; it uses the same main-thread dispatch as the public methods.
     */
    @Override
    void showSuccessDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSuccessDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WriteCommentsActivity_.super.showSuccessDialog();
                }
            }, 0L);
        }
    }

    /**
     * Fluent builder for the intent that opens this activity; ActivityIntentBuilder supplies the
     * context, intent and lastOptions used below.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<WriteCommentsActivity_.IntentBuilder_> {

        /**
         * Platform fragment to start from, checked only when supportFragment_ is null.
         */
        private Fragment fragment_;

        private android.support.v4.app.Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is a support fragment first, then a platform fragment, then an Activity
            // context, then any other context; the support fragment path passes no options, so
            // lastOptions is not used there.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the request code is
                        // dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Protected, so instances come only from this class, subclasses or the same package; binds
         * the intent to WriteCommentsActivity_.
         */
        protected IntentBuilder_(Context context) {
            super(context, WriteCommentsActivity_.class);
        }

    }

}
