/*
 * Request sending an optional settings element of type Settings; leaving it null omits the
 * element.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Settings;

@Root
public class EditUserNsRequest implements Serializable {
    @Element(name = "settings", required = false)
    public Settings settings;
}
