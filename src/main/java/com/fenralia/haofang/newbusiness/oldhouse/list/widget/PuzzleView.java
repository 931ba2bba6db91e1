/*
 * Shows up to three listing photos as a puzzle: a main image, plus a right-hand column that
 * appears only when there are at least two URLs. All three constructors lead to initView, which
 * inflates the layout into this FrameLayout and keeps the three ImageViews and the right
 * container. setImages picks a layout by URL count and loads each URL with a default placeholder.
 * clearImages releases the loaded images from all three views.
 */
package com.fenralia.haofang.newbusiness.oldhouse.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class PuzzleView extends FrameLayout {

    private ImageView image1, image2, image3;
    private View rightContainer;

    /**
     * Kept from construction so that setImages can check whether the host is a BaseActivity and
     * load through it.
     */
    protected Context context;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's children directly, and the
        // findViewById calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.layout_old_house_puzzle, this);
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        rightContainer = findViewById(R.id.rightContainer);
    }

    public void setImages(String[] imageUrls) {
        // A null array stays null, so the list overload shows the default image; otherwise
        // Arrays.asList wraps the array without copying it.
        setImages(imageUrls == null ? null : Arrays.asList(imageUrls));
    }

    public void setImages(final List<String> images) {
        // With no URLs, the right column is hidden and the main image gets the default drawable
        // directly, without going through the loader.
        if (images == null || images.size() == 0) {
            rightContainer.setVisibility(GONE);
            image1.setImageResource(R.drawable.default_img);

        }else {
            int size = images.size();
            // A single URL fills only the main image, and the right column stays hidden.
            if (size == 1) {
                rightContainer.setVisibility(GONE);
                if (context instanceof BaseActivity) {
                    ImageLoader.getInstance().withActivity(((BaseActivity)context)).displayWithPlaceholder(image1, images.get(0), R.drawable.default_img);
                }else {
                    ImageLoader.getInstance().displayWithPlaceholder(image1, images.get(0), R.drawable.default_img);
                }

            } else {
                rightContainer.setVisibility(VISIBLE);
                final ImageView imageViews[] = {image1, image2, image3};
                // Slots beyond the URL count are hidden, and URLs past the third are ignored: with
                // 2 URLs image3 goes GONE, and with 5 only the first three load.
                for (int i = 0; i < 3; i++) {
                    if (i < size) {
                        imageViews[i].setVisibility(VISIBLE);
                        if (context instanceof BaseActivity) {
                            ImageLoader.getInstance().withActivity(((BaseActivity)context)).displayWithPlaceholder(imageViews[i], images.get(i), R.drawable.default_img);
                        }else {
                            ImageLoader.getInstance().displayWithPlaceholder(imageViews[i], images.get(i), R.drawable.default_img);
                        }
                    } else {
                        imageViews[i].setVisibility(GONE);
                    }
                }
            }
        }

    }

    public void clearImages() {
        // All three views are cleared whatever their visibility.
        ImageLoader.getInstance().clearImage(image1);
        ImageLoader.getInstance().clearImage(image2);
        ImageLoader.getInstance().clearImage(image3);
    }
}
