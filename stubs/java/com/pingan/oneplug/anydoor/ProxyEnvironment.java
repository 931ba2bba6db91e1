// Stand-in for the one-plug APK plug-in host's ProxyEnvironment: no plug-in is loaded here, so there is no plug-in class loader (no plug-in host here).
package com.pingan.oneplug.anydoor;

public class ProxyEnvironment {
    private static final ProxyEnvironment instance = new ProxyEnvironment();

    public static ProxyEnvironment getInstance(String packageName) {
        return instance;
    }

    public ClassLoader getDexClassLoader() {
        return null;
    }
}
