// Stand-in
package com.gotye.api;

public class GotyeGroup extends GotyeChatTarget {
}
