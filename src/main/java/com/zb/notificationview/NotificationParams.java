package com.zb.notificationview;

/**
 * One notification as Storage keeps it: its id, type, message, time (milliseconds), theme and
 * what it plays.
 */
public class NotificationParams {
    public int id;
    public int type;
    public String message;
    public long time;
    public int theme;
    public String play;
}
