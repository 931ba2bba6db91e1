// Stand-in for the any-door SDK main library's R: its resources live in the app's resources.
package com.pingan.anydoor.anydoormain;

public final class R {
    public static final class drawable {
        public static final int rym_login_sdk_yztlogo = com.fenralia.haofang.R.drawable.rym_login_sdk_yztlogo;
    }
}
