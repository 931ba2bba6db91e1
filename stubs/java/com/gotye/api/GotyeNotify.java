// Stand-in for the Gotye chat SDK's notification (invitations and the like); none arrive without a server (no real SDK here).
package com.gotye.api;

public class GotyeNotify {
}
