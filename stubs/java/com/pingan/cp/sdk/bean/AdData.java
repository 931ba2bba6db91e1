// Stand-in for the CP ad SDK's AdData: one advertisement, read by no code here (no real SDK here).
package com.pingan.cp.sdk.bean;

public class AdData {
}
