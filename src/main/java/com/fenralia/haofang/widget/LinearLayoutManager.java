/*
 * Sizes a RecyclerView list from its children when at least one measure spec is not EXACTLY.
 * onMeasure measures children one at a time through the recycler, sums their sizes along the
 * layout direction, and takes the cross-axis size from the first child. It stops early once the
 * sum reaches an AT_MOST or EXACTLY limit, then adds padding and clamps. childSize carries the
 * last measured size between measureChild and the loop: initDefaultSize seeds it and
 * setOrientation clears it. When built with a RecyclerView, the over-scroll mode can be switched
 * after each measure depending on whether the content fills the limit.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 自定义的线性布局管理器, 在非精确测量模式下根据子项的测量尺寸确定自身大小.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
	
	/**
	 * Index 0 is width and index 1 is height; when a position is skipped or its view can't be
	 * obtained, the loop adds whatever this array last held, either the previous child's size or
	 * the seeded default.
	 */
	private final int[] childSize = new int[2];
	
	/**
	 * Fallback size along the scroll axis, used only until a child has actually been measured.
	 */
	private int defaultSize = 100;

	/**
	 * Null for the Context constructors, which turns off the over-scroll switching at the end of
	 * onMeasure.
	 */
	private final RecyclerView recyclerView;
	
	private boolean skipChildMeasure;
	
	/**
	 * Captured once at construction; onMeasure changes the view's mode but not this field, so the
	 * switching keeps running on every measure.
	 */
	private int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;
	
	/**
	 * 构造一个线性布局管理器
	 * 
	 * @param context 上下文
	 */
	public LinearLayoutManager(Context context) {
		super(context);
		recyclerView = null;
	}

	/**
	 * 构造一个线性布局管理器
	 * 
	 * @param context 上下文
	 * @param orientation 方向
	 * @param reverseLayout true表示反向布局
	 */
	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
		recyclerView = null;
	}

	/**
	 * 构造一个线性布局管理器并且与RecyclerView相关联
	 * <p>传递RecyclerView以使得该布局管理器能正确地修改overScrollMode</p>
	 * 
	 * @param recyclerView 列表
	 */
	public LinearLayoutManager(@NonNull RecyclerView recyclerView) {
		super(recyclerView.getContext());
		this.recyclerView = recyclerView;
		this.overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
	}
	
	/**
	 * 构造一个线性布局管理器并且与RecyclerView相关联
	 * 
	 * @param recyclerView 列表
	 * @param orientation 方向
	 * @param reverseLayout true表示反向布局
	 */
	public LinearLayoutManager(@NonNull RecyclerView recyclerView, int orientation, boolean reverseLayout) {
		super(recyclerView.getContext(), orientation, reverseLayout);
		this.recyclerView = recyclerView;
		this.overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
	}
	
	/**
	 * 快速地构造一个没有size的MeasureSpec
	 * 
	 * @return 没有size的MeasureSpec
	 */
	public static int makeUnspecifiedSpec() {
		// UNSPECIFIED carries no size, so 0 here only fills the size slot.
		return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	}
	
	/**
	 * 测量该布局管理器及其孩子
	 * 
	 * @param recycler 回收者
	 * @param state RV的状态
	 * @param widthSpec 宽度的测量描述
	 * @param heightSpec 高度的测量描述
	 */
	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int widthSpecMode = View.MeasureSpec.getMode(widthSpec);
		int heightSpecMode = View.MeasureSpec.getMode(heightSpec);
		int widthSpecSize = View.MeasureSpec.getSize(widthSpec);
		int heightSpecSize = View.MeasureSpec.getSize(heightSpec);
		
		// A constraint is AT_MOST or EXACTLY; a demand is EXACTLY only.
		boolean widthConstraint = (widthSpecMode != View.MeasureSpec.UNSPECIFIED);
		boolean heightConstraint = (heightSpecMode != View.MeasureSpec.UNSPECIFIED);
		boolean widthDemand = (widthSpecMode == View.MeasureSpec.EXACTLY);
		boolean heightDemand = (heightSpecMode == View.MeasureSpec.EXACTLY);
		
		// 子项在滚动方向上不受限制地测量
		int unspeSpec = makeUnspecifiedSpec();
		
		// Both sizes are fixed, so measuring children could not change the result.
		if (widthDemand && heightDemand) {
			// 两个方向都是精确值, 无需测量子项
			super.onMeasure(recycler, state, widthSpec, heightSpec);
			return;
		}
		
		boolean vertical = (this.getOrientation() == VERTICAL);
		
		// The array is seeded only while both entries are zero, which is the first measure or the
		// first measure after an orientation change.
		initDefaultSize(widthSpecSize, heightSpecSize, vertical);
		
		// 清理缓存
		recycler.clear();
		
		// Positions from this count up to the adapter count are not measured and reuse the
		// previous size.
		int actualItemCount = state.getItemCount();
		
		int total = getItemCount();
		int contentWidth = 0;
		int contentHeight = 0;
		for (int i = 0; i < total; ++i) {
			
			if (vertical) {
				
				if (!skipChildMeasure) {
					// 超出状态中子项个数的位置不进行测量
					if (i < actualItemCount) {
						// Width is bounded by the spec size, and height is left unbounded so each
						// child reports its natural height.
						measureChild(recycler, i, widthSpecSize, unspeSpec, childSize);
					} else {
						onPositionUnmeasured(i);
					}
				}
				
				// With AT_MOST 100 and child heights of 40, the sum reaches 120 at i = 2 and the
				// loop breaks; the height becomes 120 plus padding, clamped to 100.
				contentHeight += childSize[1]; // height
				if (i == 0) {
					// 竖直情况下只使用第一个子项的宽度
					contentWidth = childSize[0]; // width
				}
				
				// 累计高度达到限制时停止测量
				if (heightConstraint && contentHeight >= heightSpecSize) {
					// Measuring further children could not change the clamped result.
					break;
				}
				
			} else {
				
				if (!skipChildMeasure) {
					// 超出状态中子项个数的位置不进行测量
					if (i < actualItemCount) {
						measureChild(recycler, i, unspeSpec, heightSpecSize, childSize);
					} else {
						onPositionUnmeasured(i);
					}
				}
				
				contentWidth += childSize[0]; // width
				if (i == 0) {
					// 水平情况下只使用第一个子项的高度
					contentHeight = childSize[1]; // height
				}
				
				// 累计宽度达到限制时停止测量
				if (widthConstraint && contentWidth >= widthSpecSize) {
					break;
				}
			}
		}
		
		int width;
		if (widthDemand) {
			width = widthSpecSize;
		} else {
			// Padding is added here rather than per child, because measureChild only subtracts it
			// from the child's spec.
			width = contentWidth + (getPaddingLeft() + getPaddingRight());
			if (widthConstraint) {
				width = Math.min(width, widthSpecSize);
			}
		}
		
		int height;
		if (heightDemand) {
			height = heightSpecSize;
		} else {
			height = contentHeight + (getPaddingTop() + getPaddingBottom());
			if (heightConstraint) {
				height = Math.min(height, heightSpecSize);
			}
		}
		
		setMeasuredDimension(width, height);
		
		// 根据内容是否填满修改overScrollMode
		if (recyclerView != null && overScrollMode == ViewCompat.OVER_SCROLL_IF_CONTENT_SCROLLS) {
			// Switching to ALWAYS happens only when the scroll-axis size reached the limit. With
			// AT_MOST 100, content of 80 gives NEVER and content of 120 gives ALWAYS; an
			// UNSPECIFIED scroll axis always gives NEVER.
			boolean newContentFill;
			if (vertical) {
				newContentFill = heightConstraint && height >= heightSpecSize;
			} else {
				newContentFill = widthConstraint && width >= widthSpecSize;
			}
			ViewCompat.setOverScrollMode(recyclerView, newContentFill ?
							ViewCompat.OVER_SCROLL_ALWAYS : ViewCompat.OVER_SCROLL_NEVER);
		}
	}
	
	/**
	 * 初始化默认的子项大小
	 * 
	 * @param widthSpecSize 宽度规格
	 * @param heightSpecSize 高度规格
	 * @param vertical true为垂直方向
	 */
	private void initDefaultSize(int widthSpecSize, int heightSpecSize, boolean vertical) {
		// 初始化为默认的子项大小
		if (childSize[0] == 0 && childSize[1] == 0) {
			// A vertical list defaults each item to the full spec width and defaultSize in height;
			// a horizontal list uses the mirror of this.
			if (vertical) {
				childSize[0] = widthSpecSize;
				childSize[1] = defaultSize;
			} else {
				childSize[0] = defaultSize;
				childSize[1] = heightSpecSize;
			}
		}
	}
	
	/**
	 * 改变布局的方向
	 * 
	 * @param orientation 新的方向
	 */
	@Override
	public void setOrientation(int orientation) {
		// The old orientation is read before super replaces it, so a real change can be detected.
		final int oldOrientation = getOrientation();
		// Nullable in supper's constructor
		if (childSize != null && oldOrientation != orientation) {
			// 重设尺寸使得在改变布局方向后能重新初始化值
			childSize[0] = 0;
			childSize[1] = 0;
		}
		super.setOrientation(orientation);
	}

	/**
	 * 测量子项
	 * 
	 * @param recycler 回收者
	 * @param position 子项的位置
	 * @param widthSpecSize 宽度规格尺寸
	 * @param heightSpecSize 高度规格尺寸
	 * @param outSizes 数组大小为2, 输出子项的大小, index==0为宽度, index==1为高度
	 */
	private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpecSize, int heightSpecSize, int[] outSizes) {
		// 取不到子项视图时不测量
		View view;
		// On failure outSizes is left untouched, so the caller reuses the previous size for this
		// position.
		try {
			view = recycler.getViewForPosition(position);
		} catch (IndexOutOfBoundsException e) {
			return;
		}
	
		// The cast assumes the recycler supplies RecyclerView.LayoutParams.
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
		
		// 父亲占用的空间及子项占用的空间
		int hParentSpace = getPaddingLeft() + getPaddingRight();
		int vParentSpace = getPaddingTop() + getPaddingBottom();
		
		int hChildSpace = lp.leftMargin + lp.rightMargin;
		int vChildSpace = lp.topMargin + lp.bottomMargin;

		// 将lp的标志置为dirty状态, 使装饰区域重新计算
		resetInsetsDirty(lp);
		
		// 子项的装饰空间需计入
		calculateItemDecorationsForChild(view, itemDecorRect);
		// The decoration widths are read only after calculateItemDecorationsForChild has refreshed
		// the insets.
		hChildSpace += getLeftDecorationWidth(view) + getRightDecorationWidth(view);
		vChildSpace += getTopDecorationHeight(view) + getBottomDecorationHeight(view);
		
		// 轮到子项自己测量
		int widthSpec = getChildMeasureSpec(widthSpecSize, hParentSpace + hChildSpace, lp.width, canScrollHorizontally());
		int heightSpec = getChildMeasureSpec(heightSpecSize, vParentSpace + vChildSpace, lp.height, canScrollVertically());
		view.measure(widthSpec, heightSpec);
		
		// 测量后的尺寸, 含装饰区域与margin
		outSizes[0] = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
		outSizes[1] = getDecoratedMeasuredHeight(view) + lp.bottomMargin + lp.topMargin;

		// 再次置为dirty状态
		resetInsetsDirty(lp);
		
		// 测量完成后回收子项视图
		recycler.recycleView(view);
	}

	// 复用的装饰区域
	private final Rect itemDecorRect = new Rect();
	
	//==============================================================================================
	
	/**
	 * 位置超出状态中的子项个数, 未进行测量
	 * 
	 * @param index 索引
	 */
	private void onPositionUnmeasured(int index) {
		
	}

	/**
	 * 通过反射将{@link RecyclerView.LayoutParams}中的私有字段{@code mInsetsDirty}置为true
	 * <p>反射失败后不再尝试</p>
	 * 
	 * @param layoutParams {@link RecyclerView.LayoutParams}
	 */
	private static void resetInsetsDirty(RecyclerView.LayoutParams layoutParams) {
		// After the first reflection failure, every later call returns here.
		if (!reflectionFallbackEnabled) {
			return;
		}
		
		try {
			if (insetsDirtyField == null) {
				// The field lookup happens once and is cached statically for all instances.
				insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
				insetsDirtyField.setAccessible(true);
			}
			// Marking the insets dirty makes the next decoration calculation recompute them
			// instead of reusing cached values.
			insetsDirtyField.set(layoutParams, true);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			disableInsetsFix();
		}
	}
	
	/**
	 * Disables the reflection on the LayoutParams after it failed.
	 */
	private static void disableInsetsFix() {
		reflectionFallbackEnabled = false;
	}
	
	/**
	 * Static state, shared by all instances and never reset.
	 */
	private static Field insetsDirtyField;
	private static boolean reflectionFallbackEnabled = true;
	
}
