package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BrandImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Only String and Uri paths are handled. Any other type leaves the view untouched. Each
        // handled path goes through setImageURI and then the image loader, so that the loader's
        // image, even one it sets at once from its cache, is not cleared by setImageURI.
        if(path instanceof String){
            String url = (String)path;
            imageView.setImageURI(Uri.parse(url));
            com.fenralia.haofang.core.image.ImageLoader.getInstance()
                    .withContext(context)
                    .display(imageView, url);
        }else if(path instanceof Uri){
            imageView.setImageURI((Uri)path);
            com.fenralia.haofang.core.image.ImageLoader.getInstance()
                    .withContext(context)
                    .display(imageView, path.toString());
        }
    }

}
