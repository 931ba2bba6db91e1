// Stand-in for the any-door SDK's ModuleInfo: one dynamic module (jar/dex or apk) as the module server and the saved maps describe it (no real SDK here).
package com.pingan.anydoor.library.module;

public class ModuleInfo {
    public String moduleName;
    public String md5Value;
    public String clsPath;
    /** "assets" for modules shipped inside the app. */
    public String originSource;
    /** "jar" or "dex" for code modules; anything else is an apk. */
    public String type;
    public String version;
    public String apkName;
    public String resPath;
    public String signature;
    public int priority;
    public boolean wifi;
    public String downloadUrl;
    public String modulePath;
    public String sdPath;
    public ClassLoader classLoader;

    public boolean isJar() {
        return "jar".equalsIgnoreCase(type) || "dex".equalsIgnoreCase(type);
    }
}
