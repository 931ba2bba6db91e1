package com.fenralia.haofang.newstyle.doorlock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.haofang.R;

/**
 * Reserves a gap below every item except the one checked in getItemOffsets, and draws the drawable
 * below each attached child. Each divider spans the parent's width minus its horizontal padding.
 */
public class LockRecycleViewItem extends RecyclerView.ItemDecoration {
    private Drawable drawable;

    public LockRecycleViewItem(Context context ){
        drawable = context.getResources().getDrawable(R.drawable.lock_shape_item_color);
    }
    //若是需要在item上绘制就重写此方法，在绘制的数据上面的话，就在父类前面执行代码
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    /**
     * 先画内容，再画分割线
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers are drawn after the items, so they paint on top of item content wherever the
        // two overlap.
        super.onDrawOver(c, parent, state);
        drawDividers(c,parent);
    }

    /**
     * 绘制分割线
     */
    private void drawDividers(Canvas c, RecyclerView parent) {
        //getPaddingleft,获取RecyclerView控件距离其父边界左边的距离，注意xml如果设置了Padding属性，那么画布也就缩小了相应的范围
        int left  = parent.getPaddingLeft();
        //获取RecyclerView控件的宽度，parent.getPaddingRight()右边的Padding
        int right = parent.getWidth() - parent.getPaddingRight();
        //获取recyclerView的所有的子项个数
        int count = parent.getChildCount();
        //对每个子项加上ItemDecoration装饰，就是添加分割线
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //top是 子Item.Bottom + 子Item.bottomMargin
            int top    = child.getBottom() + params.bottomMargin;
            // Divider height matches the gap reserved in getItemOffsets. For example, child bottom
            // 100, bottomMargin 4 and intrinsic height 2 give bounds from 104 to 106.
            int bottom = top + drawable.getIntrinsicHeight();
            drawable.setBounds(left, top, right, bottom);
            //drawable绘制在画布上
            drawable.draw(c);
        }
    }

    /**
     * 设置item偏移量
     *
     * @param outRect item的偏移量
     * @param view    itemVIew
     * @param parent  RecyclerView
     * @param state   RecyclerView内部的状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The view whose adapter position equals the item count minus one gets no gap. Every
        // other view gets a bottom gap equal to the drawable's intrinsic height.
        if(parent.getChildAdapterPosition(view) == state.getItemCount() - 1){
            outRect.set(0, 0, 0, 0);
        }else{
            //四个参数分别对应左上右下的偏移量
            outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
        }
    }
}
