// Stand-in for the Gotye chat SDK's kinds of chat target (no real SDK here).
package com.gotye.api;

public enum GotyeChatTargetType {
    GotyeChatTargetTypeUser,
    GotyeChatTargetTypeRoom,
    GotyeChatTargetTypeGroup
}
