/*
 * Fluent builder around an Intent that opens CropImageActivity on a source image URI. Callers
 * chain setOutput, setAspectSquare and setMaxSize, then call start, and in onActivityResult read
 * the saved image's URI with getOutput.
 */
package com.fenralia.haofang.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class Crop {

  interface Extra {
  }

  private Intent intent;

  public Crop(Uri source) {
    intent = new Intent();
    intent.setData(source);
  }

  /**
   * Set the file path to where the cropped image gets saved.
   */
  public Crop setOutput(Uri uri) {
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    return this;
  }

  public Crop setAspectSquare() {
    // A 1 by 1 aspect ratio, which gives a square crop.
    intent.putExtra("aspect_x", 1);
    intent.putExtra("aspect_y", 1);
    return this;
  }

  public Crop setMaxSize(int width, int height) {
    intent.putExtra("max_x", width);
    intent.putExtra("max_y", height);
    return this;
  }


  public void start(Activity activity) {
    // Results come back to the activity under request code 6709.
    activity.startActivityForResult(buildIntent(activity), 6709);
  }

  Intent buildIntent(Context context) {
    // Sets the target class on the same intent, so any extras set before this call are included.
    intent.setClass(context, CropImageActivity.class);
    return intent;
  }

  public static Uri getOutput(Intent result) {
    // Reads the output URI back from the result intent, under the same key setOutput used.
    return (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
  }
}
