/*
 * Builds a title bar as a RelativeLayout whose children are all created in code from the styled
 * attributes of the layout XML: a centre title, a left text with an optional left image, a right
 * text with an optional right image, and a second text and optional image placed left of the right
 * text. The constructor chain ends in initAttributes. It reads one TypedArray, passes it through
 * the init methods in a fixed order, then recycles it. Each init method builds a child through
 * shared helpers for params, sizes and colours, adds its position rule and adds the child to this
 * layout. Clicks on the title, the left text and the right text go through onClick to a single
 * OnTitleClickListener.
 */
package com.fenralia.haofang.widget.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

/**
 * 标题栏：左按钮--标题--右按钮
 *
 */
@Instrumented
public class PaTitleView extends RelativeLayout implements View.OnClickListener {


    /**
     * Every constructor ends here. When attrs is null nothing is built, so a bar made with the
     * one-argument constructor has no children and every getter returns null.
     */
    public PaTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public PaTitleView(Context context) {
        this(context, null);
    }

    public PaTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /*显示文本的控件*/
    private TextView tvTitleText;//中心标题
    private TextView tvLeftText;
    private TextView tvRightText;

    private TextView tvSecRightText;//第二个右文本，位置在第一个文本按钮的左边

    /*显示图片的控件*/
    private ImageView ivLeftImage;
    private ImageView ivRightImage;
    private ImageView ivSecRightImage;

    /**
     * Value in dp. It is converted to pixels only while the children are built during
     * construction: for each text view's drawable padding and for the right text's end margin.
     */
    private int textViewDrawablePadding = 10;
    /**
     * Minimum width in dp of every created text and image view, converted with dpToPx. At density
     * 2.0 the 35 dp default gives (int)70.5 = 70 px.
     */
    private int minWidth = 35;
    /**
     * Single receiver for the three click callbacks. It may be null, in which case onClick makes
     * only its tracking call and forwards nothing.
     */
    private OnTitleClickListener titleClickListener;

    /**
     * Callbacks dispatched by onClick: left for the left text, title for the centre title, right
     * for the right text. The images and the second right text have no click listener set here, so
     * they do not report through it.
     */
    public interface OnTitleClickListener{
        void onLeftClick(View v);
        void onTitleClick(View v);
        void onRightClick(View v);
    }
    /**
     * Order matters. initSecRightText and initSecRightImage read the tvRightText and ivRightImage
     * fields, so the right-side views must already exist when they run.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PaTitleAttr);

            //中间标题
            initTitleText(context,typedArray);

            //左文本
            initLeftText(context,typedArray);

            //左图标
            initLeftImage(context,typedArray);

            //右文本
            initRightText(context,typedArray);

            //右图标
            initRightImage(context,typedArray);

            //第二个右文本，位置在第一个文本按钮的左边
            initSecRightText(context,typedArray);

            //第二个右图标
            initSecRightImage(context,typedArray);

            // Recycling returns the array to the framework for reuse, so it must come after the
            // last init method has read from it.
            typedArray.recycle();
        }
    }
    /**
     * Reads two drawable resource ids from the given indices and sets them as the left and right
     * compound drawables at their intrinsic size. An id of 0 leaves that side empty, and top and
     * bottom are always cleared.
     */
    private void applyDrawables(TypedArray typedArray,
                                int leftIndex,
                                int rightIndex,
                                TextView textView){
        int drawableLeftId = typedArray.getResourceId(leftIndex, 0);
        int drawableRightId = typedArray.getResourceId(rightIndex, 0);
        // The padding is recomputed from the current dp field on each call: 10 dp at density 3.0
        // gives (int)30.5 = 30 px.
        textView.setCompoundDrawablePadding((int) dpToPx(textViewDrawablePadding));
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeftId,0,drawableRightId,0);
    }
    /*中间标题*/
    private void initTitleText(Context context,TypedArray typedArray) {
        // A reference to a string resource is resolved with getText, which keeps styled text.
        // Otherwise getString returns the literal value, or null when the attribute is absent, and
        // the TextView then shows nothing. The other text inits use the same pattern.
        int resId = typedArray.getResourceId(22, 0);
        CharSequence text = resId > 0 ? typedArray.getResources().getText(resId) : typedArray
                .getString(22);

        // Rules are added to this params object after it is handed to the view. That works because
        // the view keeps this same instance.
        LayoutParams params=createLayoutParams();

        tvTitleText=createTextView(context,R.id.tv_title_text,text,params);
        tvTitleText.setOnClickListener(this);

        //Compound Drawable
        applyDrawables(typedArray,
                18,
                19,
                tvTitleText);

        // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX. The default
        // setTextSize unit would scale it again as sp.
        float textSize = getDimension(typedArray, 23, R.dimen.hfstd_dimen_text_title);
        tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvTitleText.setTextColor(getTitleColor(typedArray));

        // One line with an end ellipsis keeps a long title from wrapping onto a second row of the
        // bar.
        tvTitleText.setLines(1);
        tvTitleText.setEllipsize(TextUtils.TruncateAt.END);

        // Horizontal padding of 28 dp on both sides narrows the width the title may use before it
        // is ellipsized.
        int padding= DensityUtil.dip2px(context, (float) 28.0);
        tvTitleText.setPadding(padding,0,padding,0);

        //controls 'alignment'
        int value = typedArray.getInt(20, 0);
        // A value of 0 (the default when unset) or below centres the title in the bar. A value of
        // 3 places it right of the left image when a left image resource is set, otherwise right
        // of the left text. Any other positive value adds no position rule.
        if (value>0){
            if (value == 3){//to the right of the left view
                // The anchor is chosen from the same attribute that initLeftImage reads, so the id
                // named here belongs to a child that exists once init finishes. RelativeLayout
                // resolves the id at layout time, after that child has been added.
                params.addRule(RIGHT_OF,(0!=typedArray.getResourceId(0, 0)) ? R.id.iv_left_image : R.id.tv_left_text);
            }
        }
        else{//CENTER_IN_PARENT
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }


        addView(tvTitleText);
    }

    /*左文本*/
    private void initLeftText(Context context,TypedArray typedArray) {
        int resId = typedArray.getResourceId(4, 0);
        CharSequence text = resId > 0 ? typedArray.getResources().getText(resId) : typedArray
                .getString(4);

        LayoutParams params=createLayoutParams();

        tvLeftText=createTextView(context,R.id.tv_left_text,text,params);
        tvLeftText.setOnClickListener(this);

        //Compound Drawable
        applyDrawables(typedArray,
                2,
                3,
                tvLeftText);
        // Pinned to the parent's left edge, the same edge the left image takes when present.
        params.addRule(ALIGN_PARENT_LEFT);
        // Size and colour fall back to the shared title text size and major text colour resources
        // when their attributes are absent.
        float textSize = getDimension(typedArray, 5, R.dimen.hfstd_dimen_text_title);
        tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvLeftText.setTextColor(getLeftColor(typedArray));

        addView(tvLeftText);
    }

    /*左图标*/
    private void initLeftImage(Context context,TypedArray typedArray) {
        // The left image is built only when a drawable resource is set; otherwise ivLeftImage
        // stays null.
        int resId = typedArray.getResourceId(0, 0);
        if (resId!=0) {

            LayoutParams params=createLayoutParams();

            ivLeftImage=createImageView(context,R.id.iv_left_image,resId,params);
            params.addRule(ALIGN_PARENT_LEFT);

            addView(ivLeftImage);
        }
    }

    /*右文本*/
    private void initRightText(Context context,TypedArray typedArray) {
        int resId = typedArray.getResourceId(14, 0);
        CharSequence text = resId > 0 ? typedArray.getResources().getText(resId) : typedArray
                .getString(14);

        LayoutParams params=createLayoutParams();
        // The end margin uses the drawable padding converted from dp: 10 dp at density 2.0 puts
        // the text (int)20.5 = 20 px from the right edge.
        params.setMargins(0, 0, (int) dpToPx(textViewDrawablePadding), 0);

        tvRightText=createTextView(context,R.id.tv_right_text,text,params);
        tvRightText.setOnClickListener(this);

        //Compound Drawable
        applyDrawables(typedArray,
                12,
                13,
                tvRightText);

        params.addRule(ALIGN_PARENT_RIGHT);

        float textSize = getDimension(typedArray, 15, R.dimen.hfstd_dimen_text_title);
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvRightText.setTextColor(getRightColor(typedArray));

        addView(tvRightText);
    }

    /*右图标*/
    private void initRightImage(Context context,TypedArray typedArray) {
        // Built only when a resource is set. When built, it takes the parent's right edge, the
        // same edge as the right text.
        int resId = typedArray.getResourceId(6, 0);
        if (resId !=0) {

            LayoutParams params=createLayoutParams();

            ivRightImage=createImageView(context,R.id.iv_right_image,resId,params);
            params.addRule(ALIGN_PARENT_RIGHT);

            addView(ivRightImage);
        }
    }

    /*第二个右文本，位置在第一个文本按钮的左边*/
    private void initSecRightText(Context context,TypedArray typedArray) {
        int resId = typedArray.getResourceId(9, 0);
        CharSequence text = resId > 0 ? typedArray.getResources().getText(resId) : typedArray
                .getString(9);

        LayoutParams params=createLayoutParams();

        tvSecRightText=createTextView(context,R.id.tv_sec_right_text,text,params);

        //Compound Drawable
        applyDrawables(typedArray,
                16,
                17,
                tvSecRightText);
        // Relies on initRightText having run. The second text sits immediately left of whichever
        // right view exists, and the right text is checked first.
        if (null!=tvRightText) {
            params.addRule(LEFT_OF,tvRightText.getId());
        }
        else if (null!=ivRightImage){
            params.addRule(LEFT_OF,ivRightImage.getId());
        }

        float textSize = getDimension(typedArray, 10, R.dimen.hfstd_dimen_text_title);
        tvSecRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvSecRightText.setTextColor(getSecRightColor(typedArray));
        addView(tvSecRightText);
    }

    /*第二个右图标*/
    private void initSecRightImage(Context context,TypedArray typedArray) {
        // Built only when a resource is set. It is positioned by the same rule as the second right
        // text, left of the right text.
        int resId = typedArray.getResourceId(7, 0);
        if (resId!=0) {

            LayoutParams params=createLayoutParams();

            ivSecRightImage=createImageView(context,R.id.iv_sec_right_image,resId,params);

            if (null!=tvRightText) {
                params.addRule(LEFT_OF,tvRightText.getId());
            }
            else if (null!=ivRightImage){
                params.addRule(LEFT_OF,ivRightImage.getId());
            }

            addView(ivSecRightImage);
        }
    }

    /**
     * Each child is as wide as its content and fills the bar's height. Callers add the position
     * rules.
     */
    private LayoutParams createLayoutParams(){
        LayoutParams params=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return params;
    }

    /**
     * Gravity CENTER centres the label both ways inside the full-height child. The minimum width
     * keeps short or empty labels from collapsing to zero width.
     */
    @NonNull
    private TextView createTextView(Context context, int id, CharSequence text, LayoutParams params) {
        TextView tv=new TextView(context);

        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);

        tv.setId(id);
        tv.setMinWidth((int) dpToPx(minWidth));
        tv.setText(text);

        return tv;
    }

    /**
     * CENTER_INSIDE scales an image down only when it is larger than the view. Otherwise the image
     * keeps its own size, centred.
     */
    @NonNull
    private ImageView createImageView(Context context, int id, int imageResId, LayoutParams params) {
        ImageView iv=new ImageView(context);

        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        iv.setId(id);
        iv.setMinimumWidth((int) dpToPx(minWidth));
        iv.setImageResource(imageResId);

        return iv;
    }




    /**
     * Adds 0.5 because callers truncate with an int cast, so the pixel count is rounded to the
     * nearest whole number: 35 dp at density 1.5 gives 52.5 + 0.5 = 53.
     */
    private float dpToPx(int size) {
        float scale = this.getResources().getDisplayMetrics().density;
        return size * scale + 0.5f;
    }

    private float spToPx(int size) {
        float scaledDensity = this.getResources().getDisplayMetrics().scaledDensity;
        return size * scaledDensity;
    }

    /**
     * Uses the same reference-or-value pattern as the texts. A dimension resource reference is
     * resolved directly; otherwise the attribute's own size is used, falling back to the given
     * default dimension resource when the attribute is absent. Results are whole pixels.
     */
    private float getDimension(TypedArray typedArray, int attributeId, int pxDefaultResId) {
        int dimenResId = typedArray.getResourceId(attributeId, 0);
        return dimenResId > 0 ? typedArray.getResources().getDimensionPixelSize(dimenResId) : typedArray
                .getDimensionPixelSize(attributeId, getResources().getDimensionPixelSize(pxDefaultResId));
    }

    /**
     * A colour resource reference is resolved through Resources.getColor. Otherwise the literal
     * colour is read, with the major text colour as the default.
     */
    private int getTitleColor(TypedArray typedArray) {
        int colorResId = typedArray.getResourceId(21, 0);
        return colorResId > 0 ? typedArray.getResources().getColor(colorResId) : typedArray.getColor(
                21, getResources().getColor(R.color.hfstd_color_text_major));
    }

    private int getLeftColor(TypedArray typedArray) {
        int colorResId = typedArray.getResourceId(1, 0);
        return colorResId > 0 ? typedArray.getResources().getColor(colorResId) : typedArray.getColor(
                1, getResources().getColor(R.color.hfstd_color_text_major));
    }

    private int getRightColor(TypedArray typedArray) {
        int colorResId = typedArray.getResourceId(11, 0);
        return colorResId > 0 ? typedArray.getResources().getColor(colorResId) : typedArray.getColor(
                11, getResources().getColor(R.color.hfstd_color_text_major));
    }

    private int getSecRightColor(TypedArray typedArray) {
        int colorResId = typedArray.getResourceId(11, 0);
        return colorResId > 0 ? typedArray.getResources().getColor(colorResId) : typedArray.getColor(
                21, getResources().getColor(R.color.hfstd_color_text_major));
    }


    /**
     * Sets the drawable padding used for the TextViews in this title view
     *
     * @param padding The padding in dp
     */
    public void setTextViewDrawablePadding(int padding) {
        textViewDrawablePadding = padding;
    }

    /**
     * Each click is first passed to the tracking agent, then dispatched by view id. Ids other than
     * the three text views fall through without a callback.
     */
    @Override
    public void onClick(View v) {
        /**埋点代码**/
        CrashTrail.getInstance().onClickEventEnter(v,PaTitleView.class);
        int id = v.getId();
        switch (id){
            case R.id.tv_left_text:
                if (titleClickListener!=null)
                    titleClickListener.onLeftClick(v);
                break;
            case R.id.tv_title_text:
                if (titleClickListener!=null)
                    titleClickListener.onTitleClick(v);
                break;
            case R.id.tv_right_text:
                if (titleClickListener!=null)
                    titleClickListener.onRightClick(v);
                break;
        }
    }
    public void setOnTitleClickListener(OnTitleClickListener titleClickListener){
        this.titleClickListener = titleClickListener;

    }

    public TextView getTvTitleText() {
        return tvTitleText;
    }

    public void setTvTitleText(TextView tvTitleText) {
        this.tvTitleText = tvTitleText;
    }

    public TextView getTvLeftText() {
        return tvLeftText;
    }

    public void setTvLeftText(TextView tvLeftText) {
        this.tvLeftText = tvLeftText;
    }

    public TextView getTvRightText() {
        return tvRightText;
    }

    public void setTvRightText(TextView tvRightText) {
        this.tvRightText = tvRightText;
    }

    public ImageView getIvLeftImage() {
        return ivLeftImage;
    }

    public void setIvLeftImage(ImageView ivLeftImage) {
        this.ivLeftImage = ivLeftImage;
    }

    public ImageView getIvRightImage() {
        return ivRightImage;
    }

    public void setIvRightImage(ImageView ivRightImage) {
        this.ivRightImage = ivRightImage;
    }

    public TextView getTvSecRightText() {
        return tvSecRightText;
    }

    public void setTvSecRightText(TextView tvSecRightText) {
        this.tvSecRightText = tvSecRightText;
    }

    public ImageView getIvSecRightImage() {
        return ivSecRightImage;
    }

    public void setIvSecRightImage(ImageView ivSecRightImage) {
        this.ivSecRightImage = ivSecRightImage;
    }
}
