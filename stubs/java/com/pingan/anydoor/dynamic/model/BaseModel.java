// Stand-in for the any-door SDK's module list reply (no real SDK here).
package com.pingan.anydoor.dynamic.model;

import com.pingan.anydoor.library.module.ModuleInfo;
import java.util.List;

public class BaseModel {
    public String code;
    public String message;
    public Body body;

    public static class Body {
        public List<ModuleInfo> moduleList;
    }
}
