// Stand-in
package com.gotye.api;

public enum GotyeChatTargetType {
    GotyeChatTargetTypeUser, GotyeChatTargetTypeRoom
}
