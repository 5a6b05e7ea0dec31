package com.user.icecharge.bean;

/**
 * EventBus message between screens: message is the event code (e.g. 65536 login, 65537 logout,
 * 65538 login expired), value its optional text.
 */
public class MessageEvent {
    public final int message;
    public final String value;

    public MessageEvent(int message, String value) {
        this.message = message;
        this.value = value;
    }
}
