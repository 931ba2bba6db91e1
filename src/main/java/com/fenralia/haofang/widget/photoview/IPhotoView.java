/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.fenralia.haofang.widget.photoview;

public interface IPhotoView {
}
