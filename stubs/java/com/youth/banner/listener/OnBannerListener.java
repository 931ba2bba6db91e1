// Small replacement for the youth banner library's OnBannerListener (not the library): told which picture was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position is the 0-based index in the list given to setImages. */
    void OnBannerClick(int position);
}
