// Stand-in for the any-door SDK's BubbleMsg: the bubble message reply of the SDK back end, read by no code here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.bubble.bean;

public class BubbleMsg {
}
