// Stand-in for the Gotye chat SDK: skeleton.
package com.gotye.api;

public class GotyeDelegate {
}
