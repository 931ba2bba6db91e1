// Stand-in for the any-door SDK's login listener of the host app's sign-in (no real SDK here).
package com.pingan.anydoor.sdk.module.login;

public interface IHostLoginListener extends ILoginListener {
}
