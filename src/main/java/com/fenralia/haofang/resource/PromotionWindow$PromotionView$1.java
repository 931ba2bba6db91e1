/*
 * Image-load callback that shows the promotion view as a centered overlay window once the image
 * has loaded; on error nothing is shown.
 */
package com.fenralia.haofang.resource;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.fenralia.imagelibrary.picasso.Callback;

class PromotionWindow$PromotionView$1
  implements Callback
{
  PromotionWindow.PromotionView promotionView;
  
  @Override
  public void onSuccess()
  {
    // Stores the manager on the view so dismiss later removes the view through the same
    // WindowManager that added it.
    this.promotionView.windowManager = (WindowManager)this.promotionView.context.getSystemService("window");
    // floating, non-focusable, centered overlay
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    // TYPE_PHONE is a system window type, so addView needs the app's overlay permission.
    params.type = WindowManager.LayoutParams.TYPE_PHONE;
    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    params.format = PixelFormat.TRANSLUCENT;
    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.CENTER;
    this.promotionView.windowManager.addView(this.promotionView.promotionWindow.promotionView, params);
  }
  
  @Override
  public void onError() {}
}
