// Stand-in for the Gotye chat SDK's message states (no real SDK here).
package com.gotye.api;

public enum GotyeMessageStatus {
    GotyeMessageStatusUnread,
    GotyeMessageStatusSending,
    GotyeMessageStatusSent,
    GotyeMessageStatusSendingFailed
}
