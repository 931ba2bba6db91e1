/*
 * Callbacks on the album screen; the adapters call openAlbumDetail with a category code and a
 * position.
 */
package com.fenralia.haofang.newbusiness.album;

import com.fenralia.haofang.base.IBaseView;

public interface IAlbumView extends IBaseView {
    void showAlbumList();

    void refreshAlbumList();

    void openAlbumDetail(int cat, int position);

    void showPhoto(int position, String url);

    void showEmptyState();
}
