// Stand-in for the any-door SDK's LeftBlueOperationContent: the left bubble reply of the SDK back end, read by no code here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.bulemsgleft.model;

public class LeftBlueOperationContent {
}
