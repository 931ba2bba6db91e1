// Stand-in for the Gotye chat SDK's voice recording modes (no real SDK here).
package com.gotye.api;

public enum WhineMode {
    DEFAULT
}
