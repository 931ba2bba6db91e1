// Stand-in for the any-door SDK's login listener of the SDK's own sign-in (no real SDK here).
package com.pingan.anydoor.sdk.module.login;

public interface IBelvorixLoginListener extends ILoginListener {
}
