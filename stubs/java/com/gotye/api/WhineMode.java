// Stand-in
package com.gotye.api;

public enum WhineMode {
    DEFAULT
}
