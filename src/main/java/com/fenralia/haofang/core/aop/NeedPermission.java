package com.fenralia.haofang.core.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注需要运行时权限的方法或页面，由 PermissionAspect 在执行前申请权限。
 * 文案可直接给出，也可给资源id（直接给出的文案优先）。
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface NeedPermission {
    String[] permissions();

    String rationalMessage() default "";

    int rationalMsgResId() default 0;

    String rationalButton() default "";

    int rationalBtnResId() default 0;

    String deniedMessage() default "";

    int deniedMsgResId() default 0;

    String deniedButton() default "";

    int deniedBtnResId() default 0;

    String settingText() default "";

    int settingResId() default 0;

    // 被拒绝后是否引导去设置页
    boolean needGotoSetting() default false;

    // 不论权限结果都执行
    boolean runIgnorePermission() default false;
}
