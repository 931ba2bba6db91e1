package com.pingan.anydoor.zxing.activity;

import android.view.View;

/**
 * Click handler that closes the capture screen.
 */
final class CaptureActivity$1
  implements View.OnClickListener
{
  private CaptureActivity activity;

  CaptureActivity$1(CaptureActivity paramCaptureActivity)
  {
    this.activity = paramCaptureActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
