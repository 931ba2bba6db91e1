// Stand-in
package com.gotye.api;

public enum GotyeMessageStatus {
    GotyeMessageStatusSent, GotyeMessageStatusUnread
}
