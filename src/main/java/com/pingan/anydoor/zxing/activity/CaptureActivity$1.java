package com.pingan.anydoor.zxing.activity;

import android.view.View;

/**
 * Click handler that closes the capture screen.
 */
final class CaptureActivity$1
  implements View.OnClickListener
{
  private CaptureActivity activity;

  CaptureActivity$1(CaptureActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
