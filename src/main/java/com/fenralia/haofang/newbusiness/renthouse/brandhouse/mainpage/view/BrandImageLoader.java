package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BrandImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Only String and Uri paths are handled. Any other type leaves the view untouched. Each
        // handled path goes through both the image loader and setImageURI.
        if(path instanceof String){
            String url = (String)path;
            com.fenralia.haofang.core.image.ImageLoader.getInstance()
                    .withContext(context)
                    .display(imageView, url);

            imageView.setImageURI(Uri.parse(url));
        }else if(path instanceof Uri){
            com.fenralia.haofang.core.image.ImageLoader.getInstance()
                    .withContext(context)
                    .display(imageView, path.toString());
            imageView.setImageURI((Uri)path);
        }
    }

}
