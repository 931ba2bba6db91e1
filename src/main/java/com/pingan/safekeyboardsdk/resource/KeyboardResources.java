/*
 * Collects the names of layouts, view ids and drawables that the keyboard looks up at runtime,
 * together with keyboard type codes and a few numeric constants. PAKeyBoardEditText resolves names
 * such as LAYOUT_DIGIT and LAST_LINE_DIGIT through KeyBoardUtils.getResourceId together with a
 * ResourceType. The type codes double as ViewFlipper page indexes there: letter 0, digit 1, sign
 * 2.
 */
package com.pingan.safekeyboardsdk.resource;

/**
 * Holds only public static final constants. For the arrays, final fixes only the reference, so
 * callers must not write elements, because every user shares the same array.
 */
public class KeyboardResources {

    /**
     * Drawable and selector names for the black theme; several have a white counterpart elsewhere
     * in this class, such as NUM_ONLY_DIGIT_WHITE.
     */
    public static final String IMAGE_BG_BLACK = "safekeyboard_image_bg_black";
    public static final String IMAGE_TITLE_EXIT_OTHER_BLACK = "safekeyboard_image_title_exit_other_black";
    public static final String IMAGE_TITLE_EXIT_BLACK = "safekeyboard_image_title_exit_black";
    public static final String SELECTOR_BTN_NUM_BLACK = "selector_keyboard_btn_num_black";
    public static final String SELECTOR_BTN_BLACK = "selector_keyboard_btn_black";
    public static final String SELECTOR_SPECIAL_BLACK = "selector_key_special_black";
    public static final String SELECTOR_CHANGE_DIGIT_BLACK = "selector_keyboard_btn_change_digit_black";
    public static final String SELECTOR_DEL_BLACK = "selector_key_del_black";

    /**
     * Shift-key icons come in four names: normal and pressed, each for white and black.
     */
    public static final String ICON_CAPITAL_NORMAL_WHITE = "icon_capital_normal_white";
    public static final String ICON_CAPITAL_PRESS_WHITE = "icon_capital_press_white";

    public static final String ICON_CAPITAL_NORMAL_BLACK = "icon_capital_normal_black";
    public static final String ICON_CAPITAL_PRESS_BLACK = "icon_capital_press_black";


    /**********************************数字键盘布局ID开始**********************************/
    /**
     * 数字键盘带纯数字键图片资源ID
     */
    public static final String NUM_ONLY_DIGIT_WHITE = "safekeyboard_image_num_onlydigit_white";
    /**
     * Black-theme twin of NUM_ONLY_DIGIT_WHITE above.
     */
    public static final String NUM_ONLY_DIGIT_BLACK = "safekeyboard_image_num_onlydigit_black";
    /**
     * 数字键盘布局资源ID
     */
    public static final String LAYOUT_DIGIT = "keyboard_digit";
    /**
     * Separate digit layout name alongside LAYOUT_DIGIT, matching the two-entry
     * PINGAN_LETTER_SIGN_LAYOUTS further down.
     */
    public static final String PINGAN_DIGIT_LAYOUT = "pingan_keyboard_digit";
    /**
     * 数字键盘数字键ID
     */
    public static final String DIGIT_BUTTON_IDS[] = new String[]{"btn0", "btn1", "btn2",
            "btn3", "btn4", "btn5", "btn6", "btn7", "btn8", "btn9"};
    /**
     * 数字键盘标题元素ID
     */
    public static final String TITLE_DIGIT = "keyboard_title_digit";
    /**
     * 空格键ID
     */
    public static final String SPACE_BUTTON_ID = "btnSpace";
    /**
     * 数字键盘删除按钮父布局
     */
    public static final String DELETE_DIGIT = "lineardel_digit";
    /**
     * 数字键盘删除按钮图片
     */
    public static final String IMAGE_DIGIT = "imageView_digit";
    /**
     * 数字键盘最后一行布局元素资源ID
     */
    public static final String LAST_LINE_DIGIT = "linear_last_line_digit";
    /**
     * 数字键盘切换到字母键盘、符号键盘的按钮资源ID
     */
    public static final String DIGIT_PAGE_SWITCH_IDS[] = new String[]{"btnLetter_digit",
            "btnSign_digit"};
    /**********************************数字键盘布局ID结束**********************************/

    /**********************************字母/符号键盘布局ID开始********************************/
    /**
     * 字母键盘布局资源ID
     */
    public static final String LAYOUT_LETTER = "keyboard_letter";
    /**
     * 字母键盘大小写按钮布局
     */
    public static final String LINEAR_SHIFT = "linearshift";
    /**
     * 字母键盘大小写按钮布局的子元素id
     */
    public static final String KEYBOARD_SHIFT = "keyboard_shift";
    /**
     * 字母键盘标题元素ID
     */
    public static final String TITLE_TEXT_ID = "titleText";
    /**
     * 键盘退出键ID
     */
    public static final String EXIT_TEXT_ID = "exitText";
    /**
     * 平安版字母键盘/符号键盘布局
     */
    public static final String PINGAN_LETTER_SIGN_LAYOUTS[] = new String[]{"pingan_keyboard_letter",
            "pingan_keyboard_sign"};
    /**
     * 字母键盘、符号键盘标题数组
     */
    public static final String TITLE_LETTER_SIGN[] = new String[]{"keyboard_title_letter",
            "keyboard_title_sign"};
    /**
     * Single id for a letter row; the next array holds the ids of rows one and two.
     */
    public static final String LINE_START_LETTER = "ll_linestart_letter";
    /**
     * 字母键盘第一、二行布局id
     */
    public static final String LINE_ONE_TWO_LETTER[] = new String[]{"ll_lineone_letter", "ll_linetow_letter"};
    /**
     * Two-element array, placed next to the single-id LINE_TWO_SIGN.
     */
    public static final String LINE_THREE_LAST_SIGN[] = new String[]{"ll_linethree_sign", "ll_linelastchar_sign"};
    public static final String LINE_TWO_SIGN = "ll_linetow_sign";
    /**
     * 字母键盘、符号键盘删除按钮父布局ID
     */
    public static final String DELETE_LETTER_SIGN[] = new String[]{"lineardel_letter",
            "lineardel_sign"};

    /**
     * 字母键盘、符号键盘删除按钮图片ID
     */
    public static final String IMAGE_LETTER_SIGN[] = new String[]{"imageView_letter",
            "imageView_sign"};
    /**
     * 字母键盘键ID
     */
    public static final String LETTER_BUTTON_IDS[] = new String[]{"btna", "btnb", "btnc", "btnd",
            "btne", "btnf", "btng", "btnh",
            "btni", "btnj", "btnk", "btnl", "btnm", "btnn", "btno", "btnp",
            "btnq", "btnr", "btns", "btnt", "btnu", "btnv", "btnw", "btnx",
            "btny", "btnz"};
    /**
     * 符号键盘布局资源ID
     */
    public static final String LAYOUT_SIGN = "keyboard_sign";
    /**
     * Holds 32 symbol key ids, compared with 26 in LETTER_BUTTON_IDS and 10 in DIGIT_BUTTON_IDS.
     */
    public static final String SIGN_BUTTON_IDS[] = new String[]{"lt", "gt", "leftbracket", "rightbracket",
            "leftbracketshift", "rightbracketshift", "backslash", "backslashshift",
            "comma", "period", "slashshift", "exclamationmark", "semicolonshift",
            "semicolon", "at", "graveshift", "bottomline", "grave", "middleline",
            "quot", "apos", "slash", "pound", "star", "plus", "sleftbracket",
            "srightbracket", "dol", "equals", "with", "remainder", "topsharp"};

    /**
     * MODE_SWITCH_IDS_DIGIT equals the first two entries of ALL. LETTER and SIGN each share one
     * entry with ALL (btnLetter_sign and btnSign_letter) and add one that ALL lacks.
     */
    public static final String MODE_SWITCH_IDS_ALL[] = new String[]{"btnDigit_letter",
            "btnDigit_sign", "btnLetter_sign", "btnSign_letter"};
    public static final String MODE_SWITCH_IDS_DIGIT[] = new String[]{"btnDigit_letter",
            "btnDigit_sign"};
    public static final String MODE_SWITCH_IDS_LETTER[] = new String[]{"btnLetter_digit",
            "btnLetter_sign"};
    public static final String MODE_SWITCH_IDS_SIGN[] = new String[]{"btnSign_digit",
            "btnSign_letter"};
    /**********************************字母/符号键盘布局ID结束********************************/


    public static final String SDK_NAME = "pingansafekeyboard";

    /**
     * Starts with a slash and names a dot-prefixed directory and file; any base directory is added
     * by whatever code uses it.
     */
    public static final String LOG_FILE_PATH = "/.paic/log/logFile.txt";

    /**
     * 数字键盘
     */
    public static final int TYPE_DIGIT = 1;
    /**
     * 英文键盘
     */
    public static final int TYPE_LETTER = 0;
    /**
     * 符号键盘
     */
    public static final int TYPE_SIGN = 2;

    /**
     * A single space character.
     */
    public static final String SPACE = " ";

    /**
     * ASCII code of 'a'; adding a letter index gives that letter, e.g. 97 + 2 = 99 is 'c'.
     */
    public static final int CHAR_LOWER_A = 97;

    /**
     * ASCII code of 'A', the upper-case counterpart of CHAR_LOWER_A, 32 below it.
     */
    public static final int CHAR_UPPER_A = 65;

    /**
     * ASCII code of the digit character '2'.
     */
    public static final int CHAR_TWO = 50;

    /**
     * Value 500; the 500 ms cursor period in PAKeyBoardEditText is a literal, not this constant.
     */
    public static final int DELAY_LONG = 500;

    /**
     * Value 300, the shorter of the two delay constants.
     */
    public static final int DELAY_MEDIUM = 300;

}
