// Stand-in for the any-door SDK's BlueOperationMassage: the blue bar operation reply of the SDK back end, read by no code here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.bulemsg.model;

public class BlueOperationMassage {
}
