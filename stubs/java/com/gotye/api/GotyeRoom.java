// Stand-in
package com.gotye.api;

public class GotyeRoom extends GotyeChatTarget {
}
