/*
 * Response holder that maps no attributes or elements of its own.
 */
package ru.cytanex.api.http.faq;

import java.io.Serializable;

import org.simpleframework.xml.Root;

@Root
public class FaqTitlesResponse implements Serializable {
}
