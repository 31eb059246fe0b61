package ru.cytanex.api.internal;

import org.simpleframework.xml.core.Persister;

/**
 * The simple-xml serializer of the XML API's classes: IsFrontApi reads and writes the wire with it,
 * and the app keeps its disk caches of server answers in the same form.
 */
public class IsFrontApiPersister extends Persister {
}
