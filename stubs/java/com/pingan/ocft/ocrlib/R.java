// Stand-in for the OCFT OCR library's R: its resources live in the app's resources.
package com.pingan.ocft.ocrlib;

public final class R {
    public static final class layout {
        public static final int result_bankcard = com.fenralia.haofang.R.layout.result_bankcard;
        public static final int result_idcard_positive = com.fenralia.haofang.R.layout.result_idcard_positive;
        public static final int result_idcard_opposite = com.fenralia.haofang.R.layout.result_idcard_opposite;
    }

    public static final class id {
        public static final int result_bankcard_name = com.fenralia.haofang.R.id.result_bankcard_name;
        public static final int result_bankcard_no = com.fenralia.haofang.R.id.result_bankcard_no;
        public static final int result_idpositive_name = com.fenralia.haofang.R.id.result_idpositive_name;
        public static final int result_idpositive_sex = com.fenralia.haofang.R.id.result_idpositive_sex;
        public static final int result_idpositive_nation = com.fenralia.haofang.R.id.result_idpositive_nation;
        public static final int result_idpositive_birthday = com.fenralia.haofang.R.id.result_idpositive_birthday;
        public static final int result_idpositive_address = com.fenralia.haofang.R.id.result_idpositive_address;
        public static final int result_idpositive_no = com.fenralia.haofang.R.id.result_idpositive_no;
        public static final int result_idopposite_signing = com.fenralia.haofang.R.id.result_idopposite_signing;
        public static final int result_idopposite_validPeriod = com.fenralia.haofang.R.id.result_idopposite_validPeriod;
    }
}
