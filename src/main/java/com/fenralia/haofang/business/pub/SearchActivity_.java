/*
 * Wires SearchActivity's views and listeners once a layout is set, and makes its display methods
 * run on the main thread whichever thread calls them. onCreate makes this activity's private
 * notifier current while initApp and the superclass's onCreate run, then restores the previous
 * notifier and sets the activity_search layout. Each setContentView overload fires that notifier,
 * which calls onViewChanged: it looks up the view fields, attaches the back and list-item
 * handlers, and calls setupViews. Each overridden UI method either calls the superclass directly
 * or posts that call to the main thread. IntentBuilder_ builds intents aimed at this class and
 * chooses how to launch it for a result.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
    extends SearchActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listeners register on this notifier during onCreate, and every setContentView overload fires
     * it; this activity is the only listener registered on it in the code shown.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that the registration in initApp attaches to it; the
        // notifier that was current before is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initApp(savedInstanceState);
        // The superclass's onCreate runs while this activity's notifier is still current and after
        // app has been assigned, so it can already use app.
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so the swap covers only initApp and the superclass's
        // onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so onViewChanged and setupViews run
        // after the superclass has finished its own setup.
        setContentView(R.layout.activity_search);
    }

    private void initApp(Bundle savedInstanceState) {
        // The static call registers on whichever notifier is current, which is
        // viewChangedNotifier_ because onCreate swapped it in just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier must fire after the superclass has set the content; otherwise the lookups
        // in onViewChanged would search a view tree that does not exist yet.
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
        // The cast is unchecked, so a view of the wrong type fails only at the caller's own cast.
        // An id that is not in the layout yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is read from the layout that was just set. An id that layout lacks leaves
        // its field null rather than throwing.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        searchEditText = ((IconEditText) hasViews.internalFindViewById(R.id.search_page_edittext));
        backView = ((TextView) hasViews.internalFindViewById(R.id.search_page_back_tv));
        searchButton = ((TextView) hasViews.internalFindViewById(R.id.search_page_search_tv));
        listView = ((ListView) hasViews.internalFindViewById(R.id.search_listview));
        emptyView = hasViews.internalFindViewById(R.id.item_hft_search_empty_data);
        sectionTextView = ((TextView) hasViews.internalFindViewById(R.id.search_section_textview));
        noHistoryIcon = ((ImageView) hasViews.internalFindViewById(R.id.act_search_no_history_icon));
        noHistoryText = ((TextView) hasViews.internalFindViewById(R.id.act_search_no_history_text));
        // The handlers are attached only if the view was found, so a layout without the back view
        // or the list skips that wiring instead of failing.
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The call to onBackClick is bracketed by NBSEventTraceEngine enter and exit
                    // calls, and the same bracketing is used for list item clicks.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SearchActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i is the clicked position that AdapterView reports. It is passed to
                    // onListItemClick unchanged; the row id l is ignored.
                    NBSEventTraceEngine.onItemClickEnter(view, i, this);
                    SearchActivity_.this.onListItemClick(i);
                    NBSEventTraceEngine.onItemClickExit();
                }

            });
        }
        // setupViews runs last, after every field and listener is in place, and it runs again each
        // time any setContentView overload is called.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int button, final String... texts) {
        // Every override below follows this rule: on the main looper's thread the superclass
        // method runs at once and synchronously. From any other thread, the call is wrapped in a
        // Runnable and queued with UiThreadExecutor under an empty id with zero delay, so this
        // method returns before the work runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(button, texts);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The Runnable captures the final parameters, so the varargs array is passed
                    // on as the same reference the caller supplied.
                    SearchActivity_.super.showHouseLoadingProgress(button, texts);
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
                    SearchActivity_.super.renderViewVisble(view, visible);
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
                    SearchActivity_.super.showLoadingProgress(animId, text_s);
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
                    SearchActivity_.super.showLoadingHouseProgress(cxt);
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
                    SearchActivity_.super.showLoadingProgress(cxt, animId, text_s);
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
                    SearchActivity_.super.closeLoadingProgress();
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
                    SearchActivity_.super.closeLoadingProgress(act);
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
                    SearchActivity_.super.showToast(msg, duration);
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
                    SearchActivity_.super.showWarningDialog(okButton, msg, onClickListener);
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
                    SearchActivity_.super.showWarningDialog(okButton, msg, cancelListener, confirmListener);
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
                    SearchActivity_.super.showWarningDialogHaj(okButton, msg, cancel, confirm);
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
                    SearchActivity_.super.closeWarningDialog();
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
                    SearchActivity_.super.showPageErrorFragment();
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
                    SearchActivity_.super.closePageErrorFragment();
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
                    SearchActivity_.super.onUiFinish();
                }

            }, 0L);
        }
    }

    /**
     * The list-state methods from here on are package-private, yet they use the same thread rule,
     * so a background thread in this package can call them directly.
     */
    @Override
    void hideEmptyHint() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideEmptyHint();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchActivity_.super.hideEmptyHint();
                }

            }, 0L);
        }
    }

    @Override
    void showEmptyHint() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmptyHint();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchActivity_.super.showEmptyHint();
                }

            }, 0L);
        }
    }

    @Override
    void showResultHeader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showResultHeader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchActivity_.super.showResultHeader();
                }

            }, 0L);
        }
    }

    @Override
    void updateEmptyState() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateEmptyState();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchActivity_.super.updateEmptyState();
                }

            }, 0L);
        }
    }

    /**
     * When called off the main thread, this call and any UI calls made after it from the same
     * thread are queued in call order, so they run in that order on the main thread.
     */
    @Override
    void refreshList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshList();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchActivity_.super.refreshList();
                }

            }, 0L);
        }
    }

    /**
     * Builds intents whose target is SearchActivity_. The context and target class passed in are
     * used by ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SearchActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        protected IntentBuilder_(Context context) {
            // Passes the caller's context and this activity as target class.
            super(context, SearchActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen in this order: support fragment, then platform fragment,
            // then the context if it is an Activity; only the first non-null option is used. The
            // support-fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started normally and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned PostActivityStarter holds the same context whichever launch path was
            // taken.
            return new PostActivityStarter(context);
        }

    }

}
