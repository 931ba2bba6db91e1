package com.fenralia.haofang.newbusiness.im.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情解析：表情在文本中写作 "[名称]"，图片为 mipmap 中的 "emoji_名称"
 */
public class IMEmojiParser {
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[([a-z0-9_]+)\\]");

    private static IMEmojiParser instance;

    private final Context context;
    /**
     * 表情分组，组名对应该组的表情名称
     */
    private final Map<String, List<String>> emojiMap = new HashMap<>();

    private IMEmojiParser(Context context) {
        this.context = context.getApplicationContext();
        emojiMap.put("ananzu", Arrays.asList(this.context.getResources().getStringArray(R.array.im_emoji_ananzu)));
    }

    public static synchronized IMEmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new IMEmojiParser(context);
        }
        return instance;
    }

    public Map<String, List<String>> getEmojiMap() {
        return emojiMap;
    }

    /**
     * 表情名称在消息文本中的写法
     */
    public String getEmojiText(String name) {
        return "[" + name + "]";
    }

    /**
     * 把文本中的表情写法换成 20dp 的表情图片；没有对应图片的写法保持原样
     */
    public CharSequence parseEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        int size = DensityUtil.dip2px(context, 20);
        while (matcher.find()) {
            int resId = context.getResources().getIdentifier("emoji_" + matcher.group(1), "mipmap", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
