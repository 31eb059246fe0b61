package ru.fenrivex.physical.templates;

/**
 * Something the user can be kept from touching: models, blocks and field views.
 */
public interface UserInteractive {
    void setUserInteractionEnabled(boolean enabled);

    boolean isUserInteractionEnabled();
}
