package com.norronia.android.library.widget.imageviewpager;

public interface ZuFangImageHandle extends com.fenralia.haofang.widget.imageviewpager.ZuFangImageHandle {
}
