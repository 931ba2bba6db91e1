// Stand-in for the any-door SDK's AnyDoorSwitch: the open switch reply of the SDK back end, read by no code here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.configure;

public class AnyDoorSwitch {
}
