// Stand-in for the chat library's big-image screen (its class is not in the project): shows the image at the given uri; the app's own screen is newbusiness.im.activity.LibChatShowBigImageActivity.
package com.pingan.im.imlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

public class LibChatShowBigImageActivity extends Activity {

    public static void start(Activity activity, Uri uri) {
        activity.startActivity(new Intent(activity, LibChatShowBigImageActivity.class).setData(uri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setImageURI(getIntent().getData());
        setContentView(imageView);
    }
}
