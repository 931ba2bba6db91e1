/*
 * Vertical ticker that shows news titles two per row and scrolls them upward in a loop. It has two
 * row views. Every interval ms both rows slide up by itemHeight. When the slide ends, the top row
 * is rebound with the next two items and moved below the other row, so the two views cycle.
 * setAdapter must be called before startScroll, because startScroll reads the adapter's count.
 * With one or two items a single static row is shown and scrolling is blocked.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.fenralia.haofang.R;

/**
 * 用于实现向上轮播滚动
 */
public class InformationRollText extends LinearLayout {

	private InformationRollTextAdapter adapter;
	/**
	 * Also set to true by rebuildViews for one or two items, so that startScroll never starts a
	 * loop that has only one row.
	 */
	private boolean scrolling;
	private View firstView;
	private View secondView;
	/**
	 * Index of the last item bound into a row. Each scroll step advances it by two.
	 */
	private int currentIndex;
	private AnimRunnable scrollRunnable = new AnimRunnable();
	/** 每一项的高度 */
	private float itemHeight = 0F;
	/** 间隔时长，单位毫秒 */
	private int interval = 3000;
	/** 动画时长 */
	private int duration = 500;
	/** 控件的基准高度 ,单位dp*/
	private final float baseHeight = 50F;
	/** 画笔 */
	private Paint paint;

	public InformationRollText(Context context) {
		this(context, null);
	}

	public InformationRollText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InformationRollText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		setOrientation(LinearLayout.VERTICAL);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roll_text);
		// The row height is fixed at 50 dp converted to pixels. For example, at density 3 it is
		// 150 px.
		itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, baseHeight, getResources().getDisplayMetrics());
		// The defaults here equal the field initialisers, so the timing is the same whether or not
		// the attributes are set.
		interval = a.getInteger(R.styleable.roll_text_interval, 3000);
		duration = a.getInteger(R.styleable.roll_text_duration, 500);
		a.recycle();
	}

	public void setAdapter(InformationRollTextAdapter adapter) {
		this.adapter = adapter;
		rebuildViews();
	}

	public void startScroll() {
		// Requires an adapter. The count check prevents a loop for single-row content.
		if (!scrolling && adapter.getCount() > 1) {
			scrolling = true;
			post(scrollRunnable);
		}
	}

	public void stopScroll() {
		removeCallbacks(scrollRunnable);
		scrolling = false;
	}

	private void rebuildViews() {
		removeAllViews();
		// A count of 0 falls through to the final branch, where getItem(0) throws.
		if (adapter.getCount() == 1) {
			firstView=adapter.createItemView(this);
			adapter.bindItem(firstView, adapter.getItem(0));
			addView(firstView);
			scrolling=true;
		} else if (adapter.getCount() == 2) {
			firstView=adapter.createItemView(this);
			adapter.bindItemPair(firstView, adapter.getItem(0), adapter.getItem(1));
			addView(firstView);
			scrolling=true;
		} else {
			firstView=adapter.createItemView(this);
			secondView=adapter.createItemView(this);
			adapter.bindItemPair(firstView, adapter.getItem(0), adapter.getItem(1));
			// 条目不足4个时循环取
			adapter.bindItemPair(secondView, adapter.getItem(2), adapter.getItem(3 % adapter.getCount()));
			addView(firstView);
			addView(secondView);
			// Items 0 to 3 are already bound, so the first rebind in scrollUp starts at index 4.
			currentIndex = 3;
			scrolling = false;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forces each row to itemHeight, whatever height the inflated layout asked for.
		if(firstView!=null){
			firstView.getLayoutParams().height=(int) itemHeight;
		}
		if(secondView!=null){
			secondView.getLayoutParams().height=(int) itemHeight;
		}
	}

	private void scrollUp() {
		// The target is relative to the current translation. onAnimationEnd resets it to 0, so
		// each step moves exactly one row.
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(firstView, "translationY", firstView.getTranslationY() - itemHeight);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(secondView, "translationY", secondView.getTranslationY() - itemHeight);
		AnimatorSet animatorSet=new AnimatorSet();
		animatorSet.playTogether(anim1, anim2);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				// Ensures the lower row has its full height before it slides into view.
				LayoutParams layoutParams=(LayoutParams) secondView.getLayoutParams();
				layoutParams.height=(int) itemHeight;
				secondView.setLayoutParams(layoutParams);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Resets translation first, so the rows sit back at their laid-out positions
				// before they are reordered.
				firstView.setTranslationY(0);
				secondView.setTranslationY(0);
				View oldFirst = getChildAt(0);
				currentIndex++;
				// Example with 5 items and currentIndex 3: the top row gets items 4 and 0 (5 % 5),
				// and currentIndex ends at 5. The next step binds items 1 and 2.
				adapter.bindItemPair(oldFirst, adapter.getItem(currentIndex % adapter.getCount()), adapter.getItem(++currentIndex % adapter.getCount()));
				removeView(oldFirst);
				// Moving the rebound view to index 1 puts it below the row that is now on top,
				// ready for the next slide.
				addView(oldFirst, 1);
			}
		});
		animatorSet.setDuration(duration);
		animatorSet.start();
	}

	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the pending runnable, so the loop stops reposting itself after the view leaves
		// the window.
		stopScroll();
	}

	private class AnimRunnable implements Runnable {
		@Override
		public void run() {
			// The animation starts at once, and the next step is posted after it.
			scrollUp();
			// Reposts every interval ms (3000 by default); with the default 500 ms animation, each row rests about 2500 ms.
			postDelayed(this, interval);
		}

	}
}
