// Stand-in for the NetworkBench (tingyun) agent's @NBSInstrumented marker: nothing reads it (no real SDK here).
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
