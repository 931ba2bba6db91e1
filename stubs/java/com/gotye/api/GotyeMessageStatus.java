// Stand-in for the Gotye chat SDK's message states (no real SDK here).
package com.gotye.api;

public enum GotyeMessageStatus {
    GotyeMessageStatusUnread,
    GotyeMessageStatusRead,
    GotyeMessageStatusSending,
    GotyeMessageStatusSent,
    GotyeMessageStatusSendingFailed
}
