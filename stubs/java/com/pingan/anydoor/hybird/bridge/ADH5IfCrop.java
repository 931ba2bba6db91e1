// Stand-in for the any-door SDK's ADH5IfCrop, the page-callable image crop functions: none are offered here (no real SDK here).
package com.pingan.anydoor.hybird.bridge;

public class ADH5IfCrop {
}
