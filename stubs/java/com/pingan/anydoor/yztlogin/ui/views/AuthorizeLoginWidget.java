// Stand-in for the one-account login SDK's quick sign-in widget: an empty view, as there is no sign-in service here (no real SDK here).
package com.pingan.anydoor.yztlogin.ui.views;

import android.content.Context;
import android.widget.LinearLayout;

public class AuthorizeLoginWidget extends LinearLayout {
    public AuthorizeLoginWidget(Context context) {
        super(context);
    }
}
