package ru.fenrivex.physical.analytics;

/**
 * Stand-in for the crash reporting service (an outside service that this build does not reach).
 * Nothing in the app reports through it yet; it only gives the core component its binding.
 */
public class CrashlyticsReporter {
}
