package com.fenralia.haofang.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

/**
 * 带选中悬浮标签的水平导航栏
 *
 */
@Instrumented
public class NavigationHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

	private FrameLayout container;
	/**
	 * populateNavigation uses keys 0..count-1, so a value's index equals its position. The stored
	 * views are passed back to the adapter as convertView on the next rebuild.
	 */
	public SparseArray<View> views;
	private BaseAdapter adapter;
	private DataSetObserver dataSetObserver;
	/**
	 * Read once at construction. scrollToView compares on-screen x coordinates against it.
	 */
	private int screenWidth;

	/** 选中悬浮标签 */
	private TextView thumbView;
	/** 选中悬浮标签背景资源, -1表示使用默认背景 */
	private int thumbBackgroundRes = -1;
	/** 记录选中的索引 */
	private int selectedPosition;
	/** 点击监听 */
	private OnNavigationItemClickListener itemClickListener;

	public void setThumbView(TextView thumbView){
		this.thumbView = thumbView;
	}
	
	public void setThumbViewBg(int thumbBackgroundRes){
		this.thumbBackgroundRes = thumbBackgroundRes;
	}

	/**
	 * 滚动到点击的View
	 * */
	private void scrollToView(View v) {
		int[] location = new int[2];
		int viewWidth = v.getWidth();
		v.getLocationOnScreen(location);
		// 判断item是否完全可见,若没有则滚动至可完全可见
		if(location[0]<0){
			// Example with a 1080 px screen: an item at x = -40 scrolls by -40. An item at x =
			// 1000 that is 120 wide scrolls by 40, so its right edge lands on 1080.
			this.scrollBy(location[0], 0);
		}
		else if (location[0] + viewWidth > this.screenWidth) {
			int screenOutSideWidth = location[0] + viewWidth - screenWidth;

			this.scrollBy(screenOutSideWidth, 0);
		}
	}

	/**
	 * Default constructor.
	 *
	 * @param context the context.
	 */
	public NavigationHorizontalScrollView(Context context) {
		super(context);
		init();
	}

	/**
	 * Default constructor.
	 *
	 * @param context the context.
	 * @param attrs   the attrs.
	 */
	public NavigationHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Default constructor.
	 *
	 * @param context  the context.
	 * @param attrs    the attrs.
	 * @param defStyle the default style to apply to this view. If 0, no style will be applied (beyond
	 *                 what is included in the theme). This may either be an attribute resource, whose
	 *                 value will be retrieved from the current theme, or an explicit style resource.
	 */
	public NavigationHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}


	/**
	 * 初始化方法
	 */
	private void init() {
		// 主容器布局
		container = new FrameLayout(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(params);
		// 将容器加入到HorizontalScrollView
		addView(container);
		// 视图队列初始化
		views = new SparseArray<View>();
		// 屏幕宽度
		screenWidth = ScreenUtils.getScreenWidth(getContext());
	}

	/**
	 * 构建导航栏的各个Item.<p/>
	 * 添加选中悬浮Item
	 */
	private void populateNavigation() {
		if (adapter == null) {
			return;
		}
		if (container != null) {
		    // Removing all views also detaches thumbView, so the same instance can be added again
		    // below.
		    container.removeAllViews();
		}

		LinearLayout layoutItem = new LinearLayout(getContext());

		for (int i = 0; i < adapter.getCount(); i++) {
		    // 为每个子项生成视图
		    View item = adapter.getView(i, views.get(i), this);
		    if (item.getParent() instanceof ViewGroup) {
		        ((ViewGroup) item.getParent()).removeView(item);
		    }
		    item.setOnClickListener(this);
			views.put(i, item);
			//将导航栏子项放入布局
			layoutItem.addView(views.get(i));
		}
		
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		itemParams.gravity = Gravity.CENTER_VERTICAL;
		int verticalMargin = DensityUtil.dip2px(getContext(), 8);
		itemParams.setMargins(0, verticalMargin, 0, verticalMargin);

		// 添加选中Item
		if (null == thumbView) {
			thumbView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.lib_item_navigator, null);
		}
		
		// 设置背景
		if(thumbBackgroundRes != -1){
			thumbView.setBackgroundResource(thumbBackgroundRes);
		}else{
			thumbView.setBackgroundResource(R.drawable.background_navigation_horizontal_scroll_view);
		}
		
		// thumbView is added before the item row, so the FrameLayout draws it underneath the
		// items.
		container.addView(thumbView,itemParams);
		// 将装载导航子项的布局加入到容器布局
		container.addView(layoutItem);
	}

	/**
	 * 设置adapter
	 *
	 * @param adapter Adapter 用于导航条显示
	 */
	public void setAdapter(BaseAdapter adapter) {
		if (null == adapter) {
			return;
		}
		if (this.adapter != null && dataSetObserver != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		// Each call replaces the observer registered by the previous call. Any data change resets the
		// selection to 0 and rebuilds every item.
		dataSetObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				selectedPosition = 0;
				populateNavigation();
				super.onChanged();
			}
		};
		this.adapter.registerDataSetObserver(dataSetObserver);
		// Fires the observer above so the bar is built right away.
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		CrashTrail.getInstance().onClickEventEnter(view, NavigationHorizontalScrollView.class);

		// Without a listener, clicks neither move the thumb nor change the selection.
		// animateToPosition reads selectedPosition as its start, so it must run before
		// selectedPosition is updated.
		if (null == itemClickListener) {
			return;
		}

		// 获取子项索引
		int position = views.indexOfValue(view);
		// 选中悬浮位置
		animateToPosition(position);
		// 记录选中的索引
		selectedPosition = position;
		// 通知回调
		itemClickListener.onItemClick(position);
		// 将选中View滚动至显示区
		scrollToView(view);

	}

	/**
	 * 以动画将选中悬浮标签移到指定的Item
	 *
	 * @param pos the position navigation focus to.
	 */
	private void animateToPosition(int pos) {
		// true makes the child animations share the set's interpolator.
		AnimationSet animationSet = new AnimationSet(true);

		// 将动画属性加入到{@link AnimationSet}<P/>
		// 1、添加缩放动画
		animationSet.addAnimation(createScaleAnimation(selectedPosition, pos));
		// 2、添加移动动画
		animationSet.addAnimation(createTranslateAnimation(selectedPosition, pos));
		// 3、设置动画变化器为加速减速器
		animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		// 4、设置动画结果保持最后状态
		animationSet.setFillAfter(true);
		// 5、设置动画持续时间
        animationSet.setDuration(500);
		
		// 开始导航浮动动画(含：移动、缩放等)
		thumbView.startAnimation(animationSet);
		invalidate();
	}


	/**
	 * 构造缩放动画
	 *
	 * @param from 起始
	 * @param to   终止
	 * @return Animation {始终返回基于x轴的缩放动画}
	 */
	private Animation createScaleAnimation(int from, int to) {

		// 两个参与缩放的View
		View fromView = getItemView(from);
		View toView = getItemView(to);

		float fromWidth = fromView.getWidth();
		float toWidth = toView.getWidth();

		// The scale is the item width over the thumb width. For example, a 200 px item with a 100
		// px thumb gives 2.0.
		float scaleFrom = fromWidth / thumbView.getWidth();
		float scaleEnd = toWidth / thumbView.getWidth();

		//在x轴方向上缩放，保持y方向比例不变
		ScaleAnimation scaleAnimation = new ScaleAnimation(scaleFrom, scaleEnd,
				1, 1, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		// Pivot x = 0 scales from the left edge, which matches the translation to the item's left
		// edge.
		return scaleAnimation;
	}

	/**
	 * 构造移动动画
	 *
	 * @param from 起始
	 * @param to   终止
	 * @return Animation
	 */
	private Animation createTranslateAnimation(int from, int to) {

		// 两个参与移动的View
		View fromView = getItemView(from);
		// Both the thumb and the item row sit at the container's left edge, so item lefts serve
		// directly as thumb offsets. fillAfter keeps the thumb at the end offset, which is the
		// start of the next move.
		View toView = getItemView(to);

		//移动至目标View的左边界
		TranslateAnimation translateAnimation = new TranslateAnimation(fromView.getLeft(), toView.getLeft(), 0, 0);
		return translateAnimation;
	}

	/**
	 * 获取指定位置子项
	 *
	 * @param position int
	 * @return View
	 */
	private View getItemView(int position) {
		return views.get(position);
	}

	/**
	 * 设置子项点击监听
	 *
	 * @param listener OnNavigationItemClickListener
	 */
	public void setOnNavigationItemClickListener(OnNavigationItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * {@link NavigationHorizontalScrollView}的各个Item点击监听器
	 */
	public interface OnNavigationItemClickListener {
		void onItemClick(int position);
	}

}
