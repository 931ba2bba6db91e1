package com.norronia.android.library.widget.imageviewpager;

public interface ImageHandle extends com.fenralia.haofang.widget.imageviewpager.ImageHandle {
}
