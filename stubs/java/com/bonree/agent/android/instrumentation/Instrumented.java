// Stand-in for the Bonree agent's @Instrumented marker: marks a class its build plug-in rewrote; nothing reads it (no real SDK here).
package com.bonree.agent.android.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
