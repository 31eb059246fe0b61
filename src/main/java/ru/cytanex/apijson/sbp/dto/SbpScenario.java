package ru.cytanex.apijson.sbp.dto;

/**
 * Scenario a bank list is asked for; sent as its constant name.
 */
public enum SbpScenario {
    /** Pay by a static QR code. */
    C2BQRS,
    /** Pay by a dynamic QR code. */
    C2BQRD,
    /** Transfer to a person. */
    C2CPush,
    /** Pull from own account in another bank. */
    Me2MePull
}
