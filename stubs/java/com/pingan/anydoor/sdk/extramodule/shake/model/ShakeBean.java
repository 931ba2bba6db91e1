// Stand-in for the any-door SDK's ShakeBean: the shake icon settings from the back end (no real SDK here).
package com.pingan.anydoor.sdk.extramodule.shake.model;

import android.text.TextUtils;

public class ShakeBean {
    /** "Y" shows the icon. */
    public String showIcon;
    /** "0" bottom right, "1" bottom left. */
    public String iconPosition;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ShakeBean)) return false;
        ShakeBean other = (ShakeBean) o;
        return TextUtils.equals(showIcon, other.showIcon) && TextUtils.equals(iconPosition, other.iconPosition);
    }

    @Override
    public int hashCode() {
        return (showIcon == null ? 0 : showIcon.hashCode()) * 31 + (iconPosition == null ? 0 : iconPosition.hashCode());
    }
}
