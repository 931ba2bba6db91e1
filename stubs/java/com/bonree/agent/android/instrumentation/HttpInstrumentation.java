// Stand-in for the Bonree agent's URLConnection hook: hands back the connection it is given (no real SDK here).
package com.bonree.agent.android.instrumentation;

import java.net.URLConnection;

public class HttpInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
