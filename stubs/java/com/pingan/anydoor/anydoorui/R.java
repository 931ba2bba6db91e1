// Stand-in for the any-door SDK library's R: its resources live in the app's resources (values/pingan.xml).
package com.pingan.anydoor.anydoorui;

public final class R {
    public static final class dimen {
        public static final int rym_bule_height = com.fenralia.haofang.R.dimen.rym_bule_height;
        public static final int rym_plugin_width = com.fenralia.haofang.R.dimen.rym_plugin_width;
        public static final int rym_pean_padding = com.fenralia.haofang.R.dimen.rym_pean_padding;
        public static final int rym_shake_Margin_left = com.fenralia.haofang.R.dimen.rym_shake_Margin_left;
        public static final int rym_shake_Margin_bottom = com.fenralia.haofang.R.dimen.rym_shake_Margin_bottom;
        public static final int rym_secondMenu_item_height = com.fenralia.haofang.R.dimen.rym_secondMenu_item_height;
        public static final int rym_secondMenu_item_alia_left_margin = com.fenralia.haofang.R.dimen.rym_secondMenu_item_alia_left_margin;
        public static final int rym_secondMenu_item_alia_textsize = com.fenralia.haofang.R.dimen.rym_secondMenu_item_alia_textsize;
        public static final int rym_secondMenu_item_num_left_margin = com.fenralia.haofang.R.dimen.rym_secondMenu_item_num_left_margin;
        public static final int rym_secondMenu_item_num_textsize = com.fenralia.haofang.R.dimen.rym_secondMenu_item_num_textsize;
    }
}
