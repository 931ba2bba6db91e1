/*
 * Marker for methods and constructors, kept in class files but not visible through runtime
 * reflection.
 */
package com.fenralia.haofang.statics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface EventAspect {
}
