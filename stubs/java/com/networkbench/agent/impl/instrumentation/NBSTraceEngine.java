// Stand-in for the NetworkBench (tingyun) agent's trace engine: starts no trace (no real SDK here).
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }
}
