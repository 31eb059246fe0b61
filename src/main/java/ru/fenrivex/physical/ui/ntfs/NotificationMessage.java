package ru.fenrivex.physical.ui.ntfs;

import ru.weldavel.push.Message;

/**
 * A push message as stored on the device: its row id and whether it was read.
 */
public class NotificationMessage extends Message {
    public int id;
    public boolean unread;
}
