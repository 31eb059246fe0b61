/*
 * Single-method contract; each implementer supplies its own minimize() behaviour.
 */
package ru.fenrivex.physical.ui.widgets;

public interface Minimizable {
  void minimize();
}
