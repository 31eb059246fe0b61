/*
 * One notification event with its title, a bitmask of enabled channels (SMS bit 0, email bit 1)
 * and its label.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

class NtfsItem
{
    static final int FLAG_SMS   = 1 << 0;
    static final int FLAG_EMAIL = 1 << 1;

    final String type;
    final String title;
    int          flags    = 0;
    String       flagsStr;

    public NtfsItem(String type, String title)
    {
        this.type = type;
        this.title = title;
    }
}
