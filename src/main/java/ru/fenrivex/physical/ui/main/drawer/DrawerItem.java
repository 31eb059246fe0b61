/*
 * Describes one drawer entry: a fixed id, title and icon plus a count that can change later.
 * Entries are assembled through Builder, which resolves string and drawable resource ids against
 * its Context. Items order by ascending id.
 */
package ru.fenrivex.physical.ui.main.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawerItem implements Comparable<DrawerItem> {

  final int id;
  final CharSequence title;
  final Drawable icon;
  int count; // mutable!

  private DrawerItem(Builder builder) {
    id = builder.id;
    title = builder.title;
    icon = builder.icon;
    count = builder.count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  public int getId() {
    return id;
  }

  /**
   * Example: ids 2 and 5 give -1, and 5 and 5 give 0. Comparing rather than subtracting avoids int
   * overflow for ids far apart.
   */
  @Override public int compareTo(DrawerItem o) {
    if (id < o.id) {
      return -1;
    } else if (id == o.id) {
      return 0;
    }

    return 1;
  }

  public static class Builder {

    final Context context;
    CharSequence title = null;
    Drawable icon;
    /**
     * Defaults to -1, which the adapter treats like zero: no badge and no unread icon.
     */
    int count = -1;
    /**
     * Stays 0 unless setId is called.
     */
    int id;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    public Builder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder setTitle(int titleId) {
      return setTitle(context.getText(titleId));
    }

    public Builder setIcon(int iconRes) {
      return setIcon(ContextCompat.getDrawable(context, iconRes));
    }

    public Builder setIcon(Drawable icon) {
      this.icon = icon;
      return this;
    }

    public Builder setCount(int count) {
      this.count = count;
      return this;
    }

    public DrawerItem build() {
      return new DrawerItem(this);
    }
  }
}
