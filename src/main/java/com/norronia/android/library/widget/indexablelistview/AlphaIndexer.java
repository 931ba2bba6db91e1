package com.norronia.android.library.widget.indexablelistview;

public class AlphaIndexer extends com.fenralia.haofang.widget.indexablelistview.AlphaIndexer {
}
