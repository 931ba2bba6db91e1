/*
 * Routes URI strings to registered IModule instances. A single, lazily created instance registers
 * itself by reflection as the route on the SDK's internal singleton during init. Modules are added
 * directly or loaded by class name from a ModuleInfo's class loader, and postEvent matches the
 * URI's first path segment against each module's name. The module list is shared and guarded by
 * synchronizing on this instance. init must run before any add or postEvent, because only init
 * creates the list.
 */
package com.pingan.anydoor.dynamic.manager;

import android.content.Context;
import android.net.Uri;

import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.module.ModuleInfo;
import com.pingan.anydoor.route.IModule;
import com.pingan.anydoor.route.IModuleCallback;
import com.pingan.anydoor.route.IRoute;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 将任意门路由 URI 分发给已注册的模块处理
 */
public class ADBelvorixRoute implements IRoute {

    private Context context;
    private String TAG = "rym-route";
    private List<IModule> modules;

    private ADBelvorixRoute() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and exactly once under the JVM's class-initialization guarantee.
     */
    private static class RouteHolder {
        private static ADBelvorixRoute instance = new ADBelvorixRoute();
    }

    public static ADBelvorixRoute getInstance() {
        return RouteHolder.instance;
    }

    /**
     * 初始化路由表，并通过反射注册到 PAAnydoorInternal
     */
    public void init(Context context) {
        this.context = context;
        // An existing list is kept on repeated init calls, so modules that are already registered
        // survive.
        if (null == modules) {
            modules = new ArrayList<>();
        }

        try {
            // The class is looked up by name, so this class holds no compile-time reference to it.
            // Any failure, such as a missing class or method, is only logged and leaves the route
            // unregistered.
            Class<?> clz = Class.forName("com.pingan.anydoor.sdk.PAAnydoorInternal");
            Method m = clz.getMethod("getInstance");
            Object object = m.invoke(null);
            Method m2 = clz.getMethod("setRymRoute", IRoute.class);
            m2.invoke(object, this);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void addModule(IModule module) {
        // The module is initialised with this route before postEvent can see it. Duplicates are
        // not checked: adding the same module twice lists it twice, and lookups hit the first
        // entry.
        module.init(this);
        synchronized (this) {
            modules.add(module);
        }
    }

    /**
     * 按模块名移除已注册的模块
     */
    public void removeModuleRoute(ModuleInfo moduleInfo) {
        synchronized (this) {
            if (modules == null || moduleInfo == null) {
                return;
            }
            // Only the first module whose name equals moduleName is removed. A module with a null
            // name is never matched.
            for (int i = 0; i < modules.size(); i++) {
                if (modules.get(i).getModuleName() != null && modules.get(i).getModuleName().equals(moduleInfo.moduleName)) {
                    modules.remove(modules.get(i));
                    break;
                }
            }
        }
    }

    /**
     * 动态使用数据注册
     */
    public void addModuleRoute(ModuleInfo moduleInfo) {
        try {
            // The class named by clsPath must expose a public static no-argument getInstance that
            // returns an IModule. A failed load, a missing method or a wrong type is logged and
            // the module is skipped.
            Class<?> aClass = moduleInfo.classLoader.loadClass(moduleInfo.clsPath);
            Method method = aClass.getMethod("getInstance");
            Object object = method.invoke(null);
            addModule((IModule) object);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 动态使用数据注册
     */
    public void addModuleRoute(Map<String, ModuleInfo> moduleInfoMap) {
        if (moduleInfoMap == null || moduleInfoMap.size() == 0) {
            return;
        }
        // Each entry is registered on its own, so one failing module does not stop the rest.
        Set<String> keySet = moduleInfoMap.keySet();
        for (String key : keySet) {
            ModuleInfo moduleInfo = moduleInfoMap.get(key);
            addModuleRoute(moduleInfo);
        }
    }

    @Override
    public boolean postEvent(String uri, Context context, IModuleCallback callback) {
        try {
            Logger.i(TAG, "uri = " + uri);
            Uri uri1 = Uri.parse(uri);
            String host = uri1.getHost();
            if (null == host || !host.equals("belvorix")) {
                Logger.i(TAG, "不是任意门路由scheme");
                invokeFailedCallback(callback, "调用失败,不是任意门路由scheme");
                return false;
            }
            List<String> pathSegments = uri1.getPathSegments();
            // At least two segments are required even though only the first is read here, because
            // the whole Uri is handed to the module.
            if (pathSegments.size() < 2) {
                Logger.i(TAG, "参数不合法: size = " + pathSegments.size());
                invokeFailedCallback(callback, "参数不合法: size = " + pathSegments.size());
                return false;
            }
            String module = pathSegments.get(0);
            Logger.i(TAG, "module = " + module);
            IModule destModule = null;

            // Only the lookup holds the lock. The chosen module's postEvent runs outside it, so a
            // slow handler does not block registration or removal.
            synchronized (this) {
                for (int i = 0; i < modules.size(); i++) {
                    Logger.i(TAG, "name =  " + modules.get(i).getModuleName());
                    if (modules.get(i).getModuleName() != null && modules.get(i).getModuleName().equals(module)) {
                        Logger.i(TAG, "找到了处理模块:" + modules.get(i).getModuleName());
                        destModule = modules.get(i);
                        break;
                    }
                }
            }
            // 将事件交给子模块处理
            if (destModule != null) {
                destModule.postEvent(uri1, context, callback);
                // True only means a module was found; the module reports the real outcome through
                // the callback.
                return true;
            }
            Logger.e(TAG, "目前还没有注册该组件，请稍后在使用：" + module);
            invokeFailedCallback(callback, "该模块未注册，调用失败");
            return false;
        } catch (Throwable throwable) {
            Logger.i(TAG, "调用出错:" + throwable.toString());
            invokeFailedCallback(callback, "调用出错:" + throwable.toString());
        }
        return false;
    }

    /**
     * 调用失败时执行回调函数
     */
    private void invokeFailedCallback(IModuleCallback callback, String msg) {
        if (null != callback) {
            callback.callback(false, msg);
        }
    }
}
