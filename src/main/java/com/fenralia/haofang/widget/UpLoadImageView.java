/*
 * A LinearLayout that inflates the upload-status row, colours its camera icon and starts in the
 * uploading state. The three show methods switch the status text, and only showUploading makes the
 * icon visible.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

// 显示图片上传状态的视图

public class UpLoadImageView extends LinearLayout {
  private LinearLayout.LayoutParams layoutParams;
  private Context context;
  private TextView statusText;
  private TextView iconText;

  public UpLoadImageView(Context context) {
    super(context);
    // Views created in code fill the parent's width; layoutParams stays null on this path, so the
    // inflated row is added with default params.
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    init(context);
  }

  public UpLoadImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Layout attributes given to this view in XML are reused as the params of the inflated child.
    layoutParams = generateLayoutParams(attrs);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating without a parent drops the row root's own layout attributes, so the params chosen
    // below apply instead.
    View lView = layoutInflater.inflate(R.layout.item_upload_img, null);
    if (layoutParams != null) {
      addView(lView, layoutParams);
    } else {
      addView(lView);
    }
    statusText = (TextView) lView.findViewById(R.id.upload_status);
    iconText = (TextView) lView.findViewById(R.id.upload_icon);
    // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
    // twice.
    iconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_large_dimen));
    IconfontUtil.addIcon(context, iconText, "#C2C2C2", new Icon[]{HaofangIcon.CAMERAL});
    showUploading();
  }

  public void showUploadSuccess() {
    statusText.setText(R.string.zjd_fill_zl_info_upload_success);
    iconText.setVisibility(GONE);
  }

  public void showReupload() {
    statusText.setText(R.string.zjd_fill_zl_info_reupload);
    iconText.setVisibility(GONE);
  }

  public void showUploading() {
    statusText.setText(R.string.zjd_fill_zl_info_upload_under_upload);
    iconText.setVisibility(VISIBLE);
  }
}
