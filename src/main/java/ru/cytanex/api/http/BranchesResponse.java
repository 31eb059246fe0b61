/*
 * Reads a branches element of branch entries into a list; without it, branches stays null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Branch;

@Root
public class BranchesResponse implements Serializable {
    @ElementList(name = "branches", entry = "branch", required = false)
    public List<Branch> branches;
}
