/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.fenralia.haofang.newbusiness.album;

public interface IAlbumListView {
}
