package com.norronia.android.library.widget.indexablelistview;

/**
 * 库里的 AlphaIndexer 与应用的 com.fenralia.haofang.widget.indexablelistview.AlphaIndexer 相同：按首字母分段的索引
 */
public class AlphaIndexer extends com.fenralia.haofang.widget.indexablelistview.AlphaIndexer {
}
