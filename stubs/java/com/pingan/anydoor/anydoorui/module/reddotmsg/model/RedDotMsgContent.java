// Stand-in for the any-door SDK's RedDotMsgContent: the red dot message reply of the SDK back end, read by no code here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.reddotmsg.model;

public class RedDotMsgContent {
}
