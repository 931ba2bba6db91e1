package com.fenralia.http;

public final class R {
    public static final class raw {
        public static final int cas = 0x7f0d0000;
        public static final int pinganhaofang = 0x7f0d0004;
        public static final int ssl_upgrade = 0x7f0d0005;
    }

    public static final class string {
        public static final int app_name = 0x7f0e004f;
    }
}
