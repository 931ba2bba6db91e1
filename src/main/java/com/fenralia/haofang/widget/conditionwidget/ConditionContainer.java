package com.fenralia.haofang.widget.conditionwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fenralia.haofang.App;

/**
 * Base for filter panels. A Controller receives confirm, blank-click, dismiss and reset events.
 */
public abstract class ConditionContainer extends FrameLayout {
	protected Controller controller;

	public ConditionContainer(Context context) {
		super(context);
	}

	public ConditionContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

	public abstract ConditionItem getConditionItem();

	/**
	 * Both default to the container itself; subclasses may return separate views.
	 */
	public View getBackgroundView() {
		return this;
	}

	public View getForegroundView() {
		return this;
	}

	public abstract void setConditionItem(ConditionItem conditionItem);

	/**
	 * As in the price panel, a gap of more than 250 px between the decor view's
	 * height and the visible frame's bottom counts as visible.
	 */
	protected boolean isKeyboardVisible() {
        Activity activity = App.getInstance().getActivityManager().getTopActivity();
		int deltaHeight = activity.getWindow().getDecorView().getHeight();

		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		return deltaHeight - rect.bottom > 250;
	}

	interface Controller {
		void onConfirm(ConditionContainer container);
		void onBlankClick(ConditionContainer container);
		void onDismiss(ConditionContainer container);
		void onReset(ConditionContainer container);
	}
}
