// Stand-in for the any-door SDK's ADH5IfCommon, the page-callable common functions: none are offered here (no real SDK here).
package com.pingan.anydoor.hybird.bridge;

public class ADH5IfCommon {
}
