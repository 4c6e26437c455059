/*
 * Asks the server to delete one deposit that is held for review, and removes it from local
 * settings when the reply confirms the deletion. run posts the account's credentials with the mode
 * and deposit id, checks certificate pinning, and parses the XML reply with DeleteResponseHandler.
 * The handler performs the local removal while parsing, and run then reports success or failure
 * from the handler's error field. The constructor begins a service operation that run's finally
 * block ends.
 */
package app.registration;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;

class HeldForReviewDeleteOperation implements Runnable {
    private final AppSettings settings;
    private final DepositService.RegistrationCallback callback;
    private final DepositAccount account;
    private final long depositId;

    HeldForReviewDeleteOperation(DepositAccount account, long depositId, DepositService.RegistrationCallback callback) {
        this.settings = AppSettings.getInstance();
        this.account = account;
        this.depositId = depositId;
        this.callback = callback;
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {

        try {
            // The account comes from the caller, not from settings. A null account ends the run
            // without a callback.
            if (account == null)
                return;
            // An invalid account fails with "Invalid state" before anything is sent.
            if (!account.isValid()) {
                if (callback != null)
                    callback.onFailure(new Exception("Invalid state"));
                return;
            }

            String boundary = FormRequestWriter.generateBoundary();
            String urlPath = String.format("%s/%s", settings.serverURL, settings.getSetting("RDC_SETTING_URL_REVIEW_DELETE"));
            URL depositServiceUrl = new URL(urlPath);
            URLConnection urlConnection = FormRequestWriter.openConnection(depositServiceUrl);
            urlConnection.setRequestProperty( "Content-Type", FormRequestWriter.multipartContentType(boundary));

            OutputStream out = urlConnection.getOutputStream();
            FormRequestWriter writer = new FormRequestWriter(out, boundary);
            writer.writeField("requestor", account.requestor);
            writer.writeField("session", account.session);
            writer.writeField("timestamp", Long.toString(account.timestamp));
            writer.writeField("routing", account.routing);
            writer.writeField("member", account.member);
            writer.writeField("account", account.account);
            writer.writeField("MAC", account.MAC);
            // Sends "test" or "prod" depending on settings.testMode.
            writer.writeField("mode", settings.testMode ? "test" : "prod");
            writer.writeField("deposit_id", depositId);

            writer.close();

            urlConnection.connect();

            // Pinning is checked after connect and before the reply is read, so a mismatch leaves
            // the local deposit in place.
            if (!DepositService.getInstance().verifyCertificatePinning((HttpsURLConnection) urlConnection)) {
                if (callback != null)
                    callback.onFailure(new Exception("Certificate pinning error"));
                return;
            }

            if (settings.debugMode)
                Log.d("RDCFramework", String.format("HeldForReviewDeleteOperation: post %s", urlConnection.getURL().toString()));

            DeleteResponseHandler response = new DeleteResponseHandler();
            InputStream stream = urlConnection.getInputStream();
            response.parse(stream);
            urlConnection.getInputStream().close();

            // Success only means no Error element and no parse failure. A reply with neither a
            // Deleted nor an Error element still calls onSuccess without removing anything
            // locally.
            if (callback != null) {
                if (response.error != null)
                    callback.onFailure(new Exception(response.error));
                else
                    callback.onSuccess();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null)
                callback.onFailure(ex);
        } finally {
            DepositService.getInstance().endOperation();
        }
    }

    /**
     * Removes the deposit locally as soon as a Deleted closing tag is parsed. The removal
     * therefore happens before the callback and stays in place even if a later Error element makes
     * run report failure.
     */
    private class DeleteResponseHandler extends DefaultHandler {
        private XMLReader reader;
        private StringBuilder text;
        private String currentElement;
        String error;
        private AppSettings settings;
        DeleteResponseHandler() {
            super();

            try {
                settings = AppSettings.getInstance();
                error = null;
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                reader = sp.getXMLReader();
                reader.setContentHandler(this);
                // never load external entities
                reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

                text = new StringBuilder(8192);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        void parse(InputStream stream) {
            try
            {
                if (settings.debugMode)
                {
                    // In debug mode the whole body is read as one token via the \A delimiter,
                    // parsed from memory, and then logged.
                    Scanner s = new Scanner(stream, "UTF-8").useDelimiter("\\A");
                    String content = s.hasNext() ? s.next() : "";

                    stream.close();
                    reader.parse(new InputSource(new StringReader(content)));
                    Log.d("RDCFramework", content);
                }
                else
                    reader.parse(new InputSource(stream));
            } catch (Exception ex) {
                // A parse failure, or a parser that could not be set up, is reported as the error.
                System.out.println(ex.getMessage());
                error = ex.toString();
            }
        }

        /**
         * Only text inside an open element is buffered, and startElement clears it first.
         */
        public void characters(char[] ch, int start, int length) {
            if (currentElement==null)
                return;
            text.append(ch, start, length);
        }

        public void endDocument() {}

        public void endElement(String uri, String localName, String name) {
            try {
                // Names match without regard to case, and the Deleted element's text is never
                // read, so an empty <Deleted/> is enough to remove the deposit.
                if (localName.equalsIgnoreCase("Deleted"))
                    settings.removeDeposit(account, depositId);
                else if (localName.equalsIgnoreCase("Error"))
                    error = text.toString();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            // Reset after each closing tag so the next element's text starts empty.
            currentElement = null;
            text.setLength(0);
        }

        public void startDocument() {
            currentElement = null;
            text.setLength(0);
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            currentElement = localName;
            text.setLength(0);
        }
    }
}
