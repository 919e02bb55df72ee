/*
 * Tells a join message apart from a leave message.
 */
package com.sydalix.common;

public enum JoinLeaveMessageType {
    JOIN,
    LEAVE,
    ;

}
