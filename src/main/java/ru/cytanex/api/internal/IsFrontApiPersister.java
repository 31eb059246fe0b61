package ru.cytanex.api.internal;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.strategy.Visitor;
import org.simpleframework.xml.strategy.VisitorStrategy;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.OutputNode;

/**
 * The simple-xml serializer of the XML API's classes: IsFrontApi reads and writes the wire with it,
 * and the app keeps its disk caches of server answers in the same form.
 * <p>
 * The wire names no Java classes: a list that the app built with {@code Arrays.asList} goes out
 * as a plain list and is read back into the field's own type.
 */
public class IsFrontApiPersister extends Persister {

    public IsFrontApiPersister() {
        super(new VisitorStrategy(new Visitor() {
            @Override
            public void read(Type type, NodeMap<InputNode> node) {
            }

            @Override
            public void write(Type type, NodeMap<OutputNode> node) {
                node.remove("class");
            }
        }));
    }
}
