// Stand-in
package com.gotye.api;

public class GotyeUser extends GotyeChatTarget {
}
