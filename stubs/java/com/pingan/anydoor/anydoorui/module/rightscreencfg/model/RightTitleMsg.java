// Stand-in for the any-door SDK's RightTitleMsg: the right screen config reply of the SDK back end, read by no code here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.rightscreencfg.model;

public class RightTitleMsg {
}
