package app.registration;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;

/**
 * Posts an account's request, as the operations do, and parses the reply for the operations that
 * read the text of its leaf elements: each element's text goes to leaf() when it closes. External
 * entities resolve to nothing.
 */
abstract class LeafTextHandler extends DefaultHandler {
    private final StringBuilder text = new StringBuilder();

    /** The fields a request sends after the account's. */
    interface Fields {
        void write(FormRequestWriter writer) throws IOException;
    }

    /**
     * Posts the account's identity, the mode and the fields to the server path of the key, and
     * parses the reply. False, with nothing read, when the server fails certificate pinning.
     */
    boolean post(String key, DepositAccount account, Fields fields) throws Exception {
        AppSettings settings = AppSettings.getInstance();
        String boundary = FormRequestWriter.generateBoundary();
        URLConnection urlConnection = FormRequestWriter.openConnection(new URL(String.format("%s/%s", settings.serverURL, settings.getSetting(key))));
        urlConnection.setRequestProperty("Content-Type", FormRequestWriter.multipartContentType(boundary));
        FormRequestWriter writer = new FormRequestWriter(urlConnection.getOutputStream(), boundary);
        writer.writeField("requestor", account.requestor);
        writer.writeField("session", account.session);
        writer.writeField("timestamp", Long.toString(account.timestamp));
        writer.writeField("routing", account.routing);
        writer.writeField("member", account.member);
        writer.writeField("account", account.account);
        writer.writeField("MAC", account.MAC);
        writer.writeField("mode", settings.testMode ? "test" : "prod");
        if (fields != null)
            fields.write(writer);
        writer.close();
        urlConnection.connect();
        if (!DepositService.getInstance().verifyCertificatePinning((HttpsURLConnection) urlConnection))
            return false;
        if (settings.debugMode)
            Log.d("RDCFramework", String.format("%s: post %s", getClass().getSimpleName(), urlConnection.getURL().toString()));
        try (InputStream stream = urlConnection.getInputStream()) {
            parse(stream);
        }
        return true;
    }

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
