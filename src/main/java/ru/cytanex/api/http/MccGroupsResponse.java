/*
 * Reads group entries inside groups into MccGroup objects; a response without groups leaves the
 * list null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.MccGroup;

@Root
public class MccGroupsResponse implements Serializable {
    @ElementList(name = "groups", entry = "group", required = false)
    public List<MccGroup> groups;
}
