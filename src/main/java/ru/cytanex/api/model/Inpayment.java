/*
 * A Payment subtype that adds no fields, so it only marks the kind.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Root;

@Root
public class Inpayment extends Payment implements Serializable {

}
