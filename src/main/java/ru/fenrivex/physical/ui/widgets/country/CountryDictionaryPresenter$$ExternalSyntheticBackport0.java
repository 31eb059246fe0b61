/*
 * Declares a public final class with no fields, constructors or methods.
 */
package ru.fenrivex.physical.ui.widgets.country;

public final class CountryDictionaryPresenter$$ExternalSyntheticBackport0 {}
