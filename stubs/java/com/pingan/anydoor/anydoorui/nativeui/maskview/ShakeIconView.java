// Stand-in for the any-door SDK's ShakeIconView: the shake icon, shown when its settings say so (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.maskview;

import android.content.Context;
import android.widget.ImageView;

import com.pingan.anydoor.sdk.extramodule.shake.model.ShakeBean;

public class ShakeIconView extends ImageView {
    public ShakeBean bean;
    /** True when the settings ask for the icon ("Y"). */
    public boolean enabled;

    public ShakeIconView(Context context, ShakeBean bean, boolean enabled) {
        super(context);
        this.enabled = enabled;
        setShakeBean(bean);
    }

    public void setShakeBean(ShakeBean bean) {
        this.bean = bean;
        this.enabled = enabled && bean != null && "Y".equalsIgnoreCase(bean.showIcon);
    }
}
