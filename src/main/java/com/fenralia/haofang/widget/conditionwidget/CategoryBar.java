/*
 * Runs a filter bar: a row of weighted buttons, each tied to a ConditionContainer panel that opens
 * below the bar while its button is checked. Checking a button unchecks the others and queues show
 * and hide steps into pendingFlow as Flowables. A runnable posted to the main handler subscribes
 * that batch once the current event chain is done, and the buttons stay disabled until it
 * finishes. A panel goes either into a host RelativeLayout given through setContainerView or, when
 * none is given, into a PopupWindow anchored under the bar. Panels report confirm, blank-click,
 * dismiss and reset back through the Controller methods, and the bar forwards changes to one
 * ControllerListener.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.norronia.android.library.util.ScreenUtils;
import com.fenralia.haofang.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Filter的标题栏
 *
 */
public class CategoryBar extends FrameLayout implements ConditionContainer.Controller {
    /**
     * Row that holds the visible items; refreshItems rebuilds it.
     */
    LinearLayout itemContainer;
    View underline;
    PopupWindow popupWindow;
    /**
     * Optional host for panels. While it is null, panels are shown in popupWindow instead.
     */
    RelativeLayout containerView;
    /**
     * Bound to the main looper, so the posted subscribeRunnable runs on the UI thread after the
     * current message finishes.
     */
    Handler handler;
    /**
     * When false, panels open and close without animation, and a hide happens at once instead of
     * being queued.
     */
    boolean animEnabled = true;

    /**
     * Collects the steps queued within one event chain. It is reset to null when the queued steps
     * are subscribed or the view is detached.
     */
    Flowable<ConditionContainer> pendingFlow = null;
    /**
     * Subscription of the chain started last. It is disposed when a newer batch starts or the view
     * detaches.
     */
    Disposable pendingDisposable = null;
    /**
     * Current group filter. A null or empty group shows every item.
     */
    String group;
    //HashMap<category, ConditionContainer>
    HashMap<CategoryCheckable, ConditionContainer> containerMap = new HashMap<>();
    /**
     * Button whose panel was opened last. It is set when the show step runs and cleared when a
     * hide is requested.
     */
    private CategoryBarItem currentItem;
    /**
     * Display order of the items. A repeated id adds a second entry here, while the maps keep only
     * the latest one.
     */
    List<CategoryBarItem> items = new ArrayList<>();

    /**
     * Buttons stay disabled while the queued steps run. They are enabled again only when the
     * chain completes or fails.
     */
    private final Runnable subscribeRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingFlow != null) {
                disableButtons();

                pendingFlow.observeOn(AndroidSchedulers.mainThread());

                // Only the steps queued since the last run are subscribed; an earlier chain is stopped.
                Flowable<ConditionContainer> flow = pendingFlow;
                // Cleared before subscribing, so steps queued from now on start a new batch
                // instead of extending the one being run.
                pendingFlow = null;
                if (pendingDisposable != null) {
                    pendingDisposable.dispose();
                }

                // Emitted items are ignored; only the terminal events matter, and each one
                // re-enables the buttons.
                pendingDisposable = flow.subscribe((ConditionContainer conditionContainer) -> {
                        }
                        , (Throwable throwable) -> {
                            pendingDisposable = null;
                            enableButtons();
                        }, () -> {
                            // Clearing the disposable lets the next check change start a fresh chain.
                            pendingDisposable = null;
                            enableButtons();
                        });
            }
        }
    };

    /**
     * TreeMaps keyed by category id. A null id throws NullPointerException on put.
     */
    Map<String, CategoryBarItem> itemsById = new TreeMap<>();
    Map<String, ConditionContainer> containersById = new TreeMap<>();

    private ControllerListener controllerListener;

    private final CategoryCheckable.OnCheckedChangeListener switchCheckedListener = new CategoryCheckable.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CategoryCheckable checkable, boolean isChecked) {
            // Lets the ControllerListener veto a switch change. The listener receives a response
            // whose allowed flag it may set to false, and the switch is then flipped back.
            if (!(checkable instanceof CategorySwitch)) {
                return;
            }
            CategorySwitch cs = (CategorySwitch) checkable;
            SwitchChangedResponse r = new SwitchChangedResponse();

            if (controllerListener != null) {
                controllerListener.onSwitchChanged(cs.getCategoryId(), isChecked, r);
                if (!r.allowed) {
                    //this will trigger onCheckChanged event, and might cause recursion
                    //therefore, we need to disable listener before the action and enable it after
                    ControllerListener listener = controllerListener;
                    // With the listener cleared, the nested callback caused by setChecked skips
                    // the listener check. The revert is therefore neither reported nor vetoed
                    // again.
                    controllerListener = null;
                    cs.setChecked(!isChecked);
                    controllerListener = listener;
                }
            }
        }
    };

    private final CategoryCheckable.OnCheckedChangeListener buttonCheckedListener = new CategoryCheckable.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CategoryCheckable checkable, boolean isChecked) {
            if (!(checkable instanceof CategoryButton)) {
                return;
            }
            CategoryButton button = (CategoryButton) checkable;
            // Unchecking the other buttons happens before the show step, so any hide step it
            // queues comes first in the batch. Flowable.concat starts each step only after the
            // previous one completes.
            if (isChecked) {
                uncheckOthers(button);
            }

            // A button with no registered panel changes state but queues nothing.
            ConditionContainer container = containersById.get(button.getCategoryId());

            if (container != null) {
                if (isChecked) {
                    showCategory(button, container);
                } else {
                    hideCategory(container);
                }

                //subscribe at the end of the main thread's message queue,
                //after the current event call chain has ended
                handler.removeCallbacks(subscribeRunnable);
                // Removing any earlier post first leaves a single run per event chain, however
                // many buttons changed state.
                handler.post(subscribeRunnable);
            }
        }
    };

    public CategoryBar(Context context) {
        super(context);
        init();
    }

    public CategoryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        handler = new Handler(getContext().getMainLooper());
        LayoutInflater.from(getContext()).inflate(R.layout.layout_category_bar, this);

        itemContainer = (LinearLayout) findViewById(R.id.layout_items_category_bar);
        underline = findViewById(R.id.layout_items_category_bar_underline);

        // An empty PopupWindow is created up front. Its size and content are set each time a panel
        // opens in it.
        popupWindow = new PopupWindow();
    }

    /**
     * Returns true only when the state actually changed. Items already unchecked are left
     * untouched, and disableView and enableView follow the same rule.
     */
    private boolean uncheck(CategoryCheckable checkable) {
        if (checkable != null && checkable.isChecked()) {
            checkable.setChecked(false);
            return true;
        }
        return false;
    }

    private boolean disableView(View view) {
        if (view != null && view.isEnabled()) {
            view.setEnabled(false);
            return true;
        }
        return false;
    }

    private boolean enableView(View view) {
        if (view != null && !view.isEnabled()) {
            view.setEnabled(true);
            return true;
        }
        return false;
    }

    /**
     * Looks up the platform's status bar height dimension by name. The result is 0 when the
     * platform has no such resource.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * pop 消失
     */
    public void setPopWindowDismiss() {
        // Closes the panel at once, with no animation and no change to any checked state or to
        // currentItem.
        if (containerView != null) {
            containerView.removeAllViews();
            containerView.setVisibility(GONE);
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Reports the shown panel to the listener right away. All the view work sits inside a
     * Flowable, which runs only when subscribeRunnable subscribes the batch; until then the step
     * just waits in pendingFlow.
     */
    private void showCategory(CategoryButton button, final ConditionContainer container) {
        if (controllerListener != null) {
            controllerListener.onCategoryShown(button.getCategoryId(), container);
        }
        //registering animation
        Flowable flowable = Flowable.create(new FlowableOnSubscribe<ConditionContainer>() {
            @Override
            public void subscribe(final FlowableEmitter<ConditionContainer> e) {

                // currentItem is set when this step runs, not when it is queued.
                currentItem = button;
                int[] location = new int[2];
                getLocationInWindow(location);
                int winWidth = ScreenUtils.getScreenWidth(getContext());
                int winHeight = ScreenUtils.getScreenHeight(getContext());

                if (containerView != null) {
                    // The cast requires containerView to sit in a RelativeLayout parent; otherwise
                    // a ClassCastException is thrown.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) containerView.getLayoutParams();
                    // Places the panel just below the bar: bar top in window 300 + bar height 120
                    // − status bar 60 = a top margin of 360.
                    lp.topMargin = location[1] + getHeight() - getStatusBarHeight();
                    lp.width = LayoutParams.MATCH_PARENT;
                    lp.height = LayoutParams.MATCH_PARENT;

                    containerView.setLayoutParams(lp);
                    containerView.setVisibility(VISIBLE);
                    containerView.addView(container);
                    containerView.bringToFront();
                } else {
                    popupWindow.setWidth(winWidth);
                    // The popup fills the screen below the bar: screen height 1920 − bar height
                    // 120 − bar top 300 = 1500.
                    popupWindow.setHeight(winHeight - getHeight() - location[1]);

                    popupWindow.setContentView(container);
                    // A fully transparent background drawable is set. Animation style 0 turns off
                    // the window animation, so only the view animations below play.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow.setAnimationStyle(0);
                    popupWindow.showAsDropDown(CategoryBar.this);
                }

                // Without animation the step completes at once.
                if (!animEnabled) {
                    // isCancelled becomes true once the chain is disposed by a newer batch or by
                    // detach, so a stale step emits nothing.
                    if (!e.isCancelled()) {
                        e.onNext(container);
                        e.onComplete();
                    }
                    return;
                }

                Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.cw_fade_in);
                final Animation slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.cw_slide_in);

                if (container.getBackgroundView() != null) {
                    container.getBackgroundView().startAnimation(fadeInAnimation);
                }
                if (container.getForegroundView() != null) {
                    container.getForegroundView().startAnimation(slideDownAnimation);
                }

                // The step completes when the slide on the foreground view ends. The background
                // fade is not waited for.
                slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (!e.isCancelled()) {
                            e.onNext(container);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(AndroidSchedulers.mainThread());

        // Steps queued in one event chain are joined with concat, so they run one after another in
        // queue order.
        if (pendingFlow == null) {
            pendingFlow = flowable;
        } else {
            pendingFlow = Flowable.concat(pendingFlow, flowable);
        }
    }

    /**
     * Reports the hide under currentItem's id, which may differ from the button that triggered it.
     * It then either closes the panel at once, when animation is off, or queues an animated close
     * step.
     */
    private void hideCategory(final ConditionContainer container) {
        if (currentItem != null) {
            if (controllerListener != null) {
                controllerListener.onCategoryHidden(currentItem.getCategoryId(), container);
            }
            currentItem = null;
        }

        // With animation off nothing is queued, so the close happens now while any show step still
        // waits for the posted run.
        if (!animEnabled) {
            if (containerView != null) {
                containerView.removeAllViews();
                containerView.setVisibility(GONE);
            } else if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }

        Flowable flowable = Flowable.create(new FlowableOnSubscribe<ConditionContainer>() {
            @Override
            public void subscribe(final FlowableEmitter<ConditionContainer> e) {
                Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.cw_fade_out);
                final Animation slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.cw_slide_out);

                if (container.getBackgroundView() != null) {
                    container.getBackgroundView().startAnimation(fadeOutAnimation);
                }

                if (container.getForegroundView() != null) {
                    container.getForegroundView().startAnimation(slideUpAnimation);
                }

                slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The panel is removed only after the slide-up ends, so it stays visible
                        // for the whole animation.
                        if (containerView != null) {
                            containerView.removeAllViews();
                            containerView.setVisibility(GONE);
                        } else if (popupWindow != null) {
                            popupWindow.dismiss();
                        }

                        if (!e.isCancelled()) {
                            e.onNext(container);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(AndroidSchedulers.mainThread());
        if (pendingFlow == null) {
            pendingFlow = flowable;
        } else {
            pendingFlow = Flowable.concat(pendingFlow, flowable);
        }
    }

    /**
     * Cancels the posted run, drops the steps not yet subscribed and disposes the running chain,
     * so queued steps never start and running ones emit nothing more. It also closes the popup.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(subscribeRunnable);
        pendingFlow = null;
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
            pendingDisposable = null;
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Registers the button and its panel under the id, makes this bar the panel's controller, and
     * rebuilds the row. A repeated id replaces the map entries, but the earlier button stays in
     * items and is still shown.
     */
    public void addButton(String id, String group, String text, int weight, ConditionContainer container) {
        CategoryButton button = new CategoryButton(getContext(), id, group, text, weight);

        items.add(button);
        itemsById.put(id, button);
        containersById.put(id, container);

        button.setOnCheckedChangedListener(buttonCheckedListener);
        container.setController(this);
        refreshItems();
    }

    public void addIconButton(String id, String group, int iconCharCode, int weight, ConditionContainer container) {
        CategoryIconButton button = new CategoryIconButton(getContext(), id, group, iconCharCode, weight);

        items.add(button);
        itemsById.put(id, button);
        containersById.put(id, container);

        button.setOnCheckedChangedListener(buttonCheckedListener);
        container.setController(this);
        refreshItems();
    }

    /**
     * Ids that were never added are ignored.
     */
    public void removeItem(String id) {
        CategoryBarItem item = itemsById.get(id);
        if (item == null) {
            return;
        }

        items.remove(item);
        itemsById.remove(id);
        containersById.remove(id);

        refreshItems();
    }

    /**
     * Hides the underline here because refreshItems only ever makes it visible.
     */
    public void clearItems() {
        items.clear();
        itemsById.clear();
        containersById.clear();

        underline.setVisibility(GONE);
        refreshItems();
    }

    /**
     * Unchecks every button first, closing any open panel before the row is filtered again.
     */
    public void setGroup(String group) {
        uncheckAll();
        this.group = group;
        refreshItems();
    }

    /**
     * Removes and re-adds every item, because a view already in a parent cannot be added again. An
     * item shows when the bar's group or the item's group is empty, or when the two match: under
     * group "rent", items in "rent" or in no group show, while an item in "sale" does not. Width
     * is split by weight, so weights 1 and 2 take one third and two thirds.
     */
    private void refreshItems() {
        itemContainer.removeAllViews();
        for (CategoryBarItem item : items) {
            if (TextUtils.isEmpty(group) || TextUtils.isEmpty(item.getCategoryGroup())
                    || item.getCategoryGroup().equals(group)) {

                if (underline.getVisibility() != VISIBLE) {
                    underline.setVisibility(VISIBLE);
                }
                LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                lparam.weight = item.getLayoutWeight();
                itemContainer.addView(item, lparam);
            }
        }
    }

    /**
     * Only CategoryButton items are unchecked; other items keep their state.
     */
    public void uncheckAll() {
        for (CategoryBarItem item : items) {
            if (item instanceof CategoryButton) {
                uncheck((CategoryCheckable) item);
            }
        }
    }

    private void uncheckOthers(CategoryButton button) {
        for (CategoryBarItem item : items) {
            if (item instanceof CategoryButton && item != button) {
                uncheck((CategoryCheckable) item);
            }
        }
    }

    public void disableButtons() {
        for (CategoryBarItem item : items) {
            if (item instanceof CategoryButton) {
                disableView((View) item);
            }
        }
    }

    public void enableButtons() {
        for (CategoryBarItem item : items) {
            if (item instanceof CategoryButton) {
                enableView(item);
            }
        }
    }

    public void setAnimEnabled(boolean enabled) {
        this.animEnabled = enabled;
    }

    @Override
    public void onConfirm(ConditionContainer container) {
        // The selection is reported before setChecked(false), while currentItem still names the
        // open item.
        if (currentItem != null) {
            if (controllerListener != null) {
                controllerListener.onCategorySelected(currentItem.getCategoryId(), container);
            }
            currentItem.setChecked(false);
        }
    }

    @Override
    public void onBlankClick(ConditionContainer container) {
        // A tap on the blank area closes the panel without reporting a selection.
        if (currentItem != null) {
            currentItem.setChecked(false);
        }
    }

    @Override
    public void onDismiss(ConditionContainer container) {
        // Reports the selection without changing any checked state.
        if (currentItem != null && controllerListener != null) {
            controllerListener.onCategorySelected(currentItem.getCategoryId(), container);
        }
    }

    /**
     * After a panel is reset, its item shows the default label again, not highlighted. The item
     * stays checked, so the panel stays open.
     */
    @Override
    public void onReset(ConditionContainer container) {
        if (currentItem != null) {
            currentItem.setText(currentItem.getDefaultText());
            currentItem.setHighLight(false);
        }
    }

    public void setOnControllerListener(ControllerListener listener) {
        this.controllerListener = listener;
    }

    public void setItemText(String id, String text) {
        CategoryBarItem item = itemsById.get(id);
        if (item == null) {
            return;
        }

        // Null or empty text restores the item's default label.
        if (TextUtils.isEmpty(text)) {
            item.setText(item.getDefaultText());
        } else {
            item.setText(text);
        }
    }

    public void setItemHighlight(String id, boolean highlight) {
        CategoryBarItem item = itemsById.get(id);
        if (item == null) {
            return;
        }
        item.setHighLight(highlight);
    }

    public ConditionContainer getContainer(String categoryId) {
        return containersById.get(categoryId);
    }

    /*
     * The bar's callers name its operations in several ways; each of the following is one of the
     * operations above under another name.
     */
    public void addCategory(String id, String group, String text, int weight, ConditionContainer container) {
        addButton(id, group, text, weight, container);
    }

    public void addCategory(String id, String group, int iconCharCode, int weight, ConditionContainer container) {
        addIconButton(id, group, iconCharCode, weight, container);
    }

    public void addIconCategory(String id, String group, int iconCharCode, int weight, ConditionContainer container) {
        addIconButton(id, group, iconCharCode, weight, container);
    }

    public void addCondition(String id, String group, int iconCharCode, int weight, ConditionContainer container) {
        addIconButton(id, group, iconCharCode, weight, container);
    }

    public void setCategoryHighlighted(String id, boolean highlight) {
        setItemHighlight(id, highlight);
    }

    public void setCategorySelected(String id, boolean highlight) {
        setItemHighlight(id, highlight);
    }

    public void setConditionSelected(String id, boolean highlight) {
        setItemHighlight(id, highlight);
    }

    public void setCategoryText(String id, String text) {
        setItemText(id, text);
    }

    public void setTitle(String id, String text) {
        setItemText(id, text);
    }

    public void setCategoryTitle(String id, String text) {
        setItemText(id, text);
    }

    public void setConditionTitle(String id, String text) {
        setItemText(id, text);
    }

    public ConditionContainer getConditionContainer(String categoryId) {
        return getContainer(categoryId);
    }

    /**
     * Closes the open panel by unchecking its button.
     */
    public void dismissContainer() {
        uncheckAll();
    }

    public void collapse() {
        uncheckAll();
    }

    public void closeContainer() {
        uncheckAll();
    }

    /**
     * The view must be a RelativeLayout or the cast throws. Passing null sends panels back to the
     * popup.
     */
    public void setContainerView(View containerView) {
        this.containerView = (RelativeLayout) containerView;
    }

    /**
     * onCategoryShown and onCategoryHidden fire when a step is queued or an immediate hide
     * happens, not when the animations end.
     */
    public interface ControllerListener {
        void onCategorySelected(String categoryId, ConditionContainer container);

        void onSwitchChanged(String categoryId, boolean isChecked, SwitchChangedResponse response);

        void onCategoryShown(String categoryId, ConditionContainer container);

        void onCategoryHidden(String categoryId, ConditionContainer container);
    }

    /**
     * Passed to onSwitchChanged. allowed starts true, and setting it to false makes the bar flip
     * the switch back.
     */
    public static class SwitchChangedResponse {
        public boolean allowed = true;
    }
}
