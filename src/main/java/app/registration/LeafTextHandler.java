package app.registration;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a server reply for the operations that read the text of its leaf elements: each element's
 * text goes to leaf() when it closes. External entities resolve to nothing.
 */
abstract class LeafTextHandler extends DefaultHandler {
    private final StringBuilder text = new StringBuilder();

    void parse(InputStream stream) throws Exception {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(this);
        reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        reader.parse(new InputSource(stream));
    }

    /** Called when an element opens, before its text. */
    void element(String localName) {
    }

    /** Called when an element closes, with the text directly inside it. */
    abstract void leaf(String localName, String text);

    @Override
    public void startElement(String uri, String localName, String name, Attributes atts) {
        element(localName);
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        leaf(localName, text.toString());
        text.setLength(0);
    }
}
