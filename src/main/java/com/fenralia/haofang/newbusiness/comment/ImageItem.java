/*
 * Empty Serializable type with no fields or behaviour of its own.
 */
package com.fenralia.haofang.newbusiness.comment;

import java.io.Serializable;

public class ImageItem implements Serializable {
}
