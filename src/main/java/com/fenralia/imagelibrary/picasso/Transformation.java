package com.fenralia.imagelibrary.picasso;

/**
 * 加载后对位图的变换，与 Picasso 的 Transformation 相同，可直接交给 Picasso 使用
 */
public interface Transformation extends com.squareup.picasso.Transformation {
}
