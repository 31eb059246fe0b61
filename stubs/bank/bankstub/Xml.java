// A stand-in of the bank's servers for running the app here: writes and reads the XML API's wire
// form with the app's own simple-xml classes (IsFrontApiPersister), and adds to an answer what
// callers read but the app's class does not hold yet (the "retry" and "pending" flags).
package bankstub;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.simpleframework.xml.Serializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import ru.cytanex.api.internal.IsFrontApiPersister;
import ru.cytanex.api.model.IsFrontApiError;

final class Xml {

    static final Serializer PERSISTER = new IsFrontApiPersister();

    private final Document document;

    private Xml(Document document) {
        this.document = document;
    }

    /** The answer as the app's class writes it. */
    static Xml of(Object answer) {
        try {
            StringWriter out = new StringWriter();
            PERSISTER.write(answer, out);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(out.toString())));
            // simple-xml's type hints (class="java.util.ArrayList") are not part of the bank's answers.
            org.w3c.dom.NodeList all = document.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                ((Element) all.item(i)).removeAttribute("class");
            }
            return new Xml(document);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The answer of a call that gives no data: a "success" element, which carries the call's values
     * (code number, challenge) where there are some; the callers read it as an object
     * (response.success.codeNumber, response.success != null).
     */
    static Xml ok() {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            document.appendChild(document.createElement("response"));
            return new Xml(document).child("success");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T read(Class<T> type, String body) {
        try {
            return PERSISTER.read(type, body, false);
        } catch (Exception e) {
            throw new BankError(400, "BAD_REQUEST", "Неверный формат запроса: " + e.getMessage());
        }
    }

    static String errors(List<IsFrontApiError> list) {
        StringBuilder sb = new StringBuilder("<errors>");
        for (IsFrontApiError error : list) {
            try {
                StringWriter out = new StringWriter();
                PERSISTER.write(error, out);
                sb.append(out);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.append("</errors>").toString();
    }

    Xml attr(String name, String value) {
        if (value != null) {
            document.getDocumentElement().setAttribute(name, value);
        }
        return this;
    }

    /** Adds (or reuses) the child element of that name and sets the attributes, given as name, value pairs. */
    Xml child(String name, String... attrs) {
        Element root = document.getDocumentElement();
        Element child = null;
        for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getNodeName())) {
                child = (Element) n;
            }
        }
        if (child == null) {
            child = document.createElement(name);
            root.appendChild(child);
        }
        for (int i = 0; i + 1 < attrs.length; i += 2) {
            if (attrs[i + 1] != null) {
                child.setAttribute(attrs[i], attrs[i + 1]);
            }
        }
        return this;
    }

    String text() {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, StandardCharsets.UTF_8.name());
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
