// Stand-in for the Gotye chat SDK's group, named by its id (no real SDK here).
package com.gotye.api;

public class GotyeGroup extends GotyeChatTarget {

    public GotyeGroup() {
        type = GotyeChatTargetType.GotyeChatTargetTypeGroup;
    }
}
