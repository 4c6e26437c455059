/*
 * Requests a report link for one deposit from an endpoint chosen by the deposit's status, and
 * hands the link back as JSON. run checks the account, posts the session credentials, mode and
 * deposit id as a multipart form, and verifies certificate pinning. It then parses the XML reply
 * with ReportResponseHandler, which records a URL element or an Error element. The constructor
 * begins a service operation and run's finally block ends it, on early returns too.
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

import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;

class DepositReportOperation implements Runnable {
    private final long depositId;
    private final String status;
    private final AppSettings settings;
    private final DepositService.ReportCallback callback;

    DepositReportOperation(long depositId, String status, DepositService.ReportCallback callback) {
        this.depositId = depositId;
        this.status = status;
        this.callback = callback;
        settings = AppSettings.getInstance();
        // Begun here and ended only in run's finally block, so every constructed instance has to
        // be run for the operation to end.
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        try {
            DepositAccount account = settings.getAccountLiveData().getValue();
            // A missing account ends the run with no callback at all.
            if (account == null)
                return;
            if (!account.isValid()) {
                if (callback != null)
                    callback.onFailure(new Exception("Invalid state"));
                return;
            }

            String boundary = FormRequestWriter.generateBoundary();

            String urlSetting = null;
            // Only these three exact status strings select an endpoint. Any other status leaves
            // urlSetting null, so nothing is sent and no callback is made. A null status throws in
            // the switch and is reported through onFailure.
            switch (status) {
                case "Held for Review":
                    urlSetting = settings.getSetting("RDC_SETTING_URL_REVIEW_REPORT");
                    break;

                case "Accepted":
                    urlSetting = settings.getSetting("RDC_SETTING_URL_HISTORY_REPORT");
                    break;

                case "Deleted":
                    urlSetting = settings.getSetting("RDC_SETTING_URL_DELETED_DEPOSIT_REPORT");
                    break;
            }

            if (urlSetting != null) {
                URL depositServiceUrl = new URL(String.format("%s/%s", settings.serverURL, urlSetting));
                URLConnection urlConnection = FormRequestWriter.openConnection(depositServiceUrl);
                urlConnection.setRequestProperty("Content-Type", FormRequestWriter.multipartContentType(boundary));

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

                // Pinning is checked after connect and before any reply is read, so on a mismatch
                // the reply is never parsed.
                if (!DepositService.getInstance().verifyCertificatePinning((HttpsURLConnection) urlConnection)) {
                    if (callback != null)
                        callback.onFailure(new Exception("Certificate pinning error"));
                    return;
                }

                if (settings.debugMode)
                    Log.d("RDCFramework", String.format("DepositReportOperation: post %s", urlConnection.getURL().toString()));

                ReportResponseHandler response = new ReportResponseHandler();
                InputStream stream = urlConnection.getInputStream();
                response.parse(stream);

                urlConnection.getInputStream().close();

                // Success needs a URL element. With neither URL nor Error, response.url is null,
                // toString() throws, and the catch reports failure. A parse failure is reported as
                // the error.
                if (response.error != null) {
                    if (callback != null)
                        callback.onFailure(new Exception(response.error));
                } else {
                    JSONObject result = new JSONObject();
                    result.put("URL", response.url.toString());

                    if (callback != null)
                        callback.onSuccess(result);
                }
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
     * Keeps the text of the last URL element and the last Error element, matching names without
     * regard to case. It is a static class, so it reads settings itself rather than through the
     * outer operation.
     */
    static class ReportResponseHandler extends DefaultHandler {

        private XMLReader reader;
        private StringBuilder text;
        private String currentElement;
        String error;
        URL url;
        private AppSettings settings;

        ReportResponseHandler() {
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
            } catch (Exception ex) {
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
                // A parse failure, including one caused by a reader that could not be set up,
                // overwrites error with the exception text, so run reports it as a failure.
                System.out.println(ex.getMessage());
                error = ex.toString();
            }
        }

        /**
         * Only text inside an open element is kept, and startElement clears the buffer, so it
         * holds the current element's text.
         */
        public void characters(char[] ch, int start, int length) {
            if (currentElement==null)
                return;
            text.append(ch, start, length);
        }

        public void endDocument() {}

        public void endElement(String uri, String localName, String name) {
            try {
                // A URL text that is not a valid URL throws here, is printed, and leaves url as it
                // was. With no earlier URL, run then fails on the null url.
                if (localName.equalsIgnoreCase("URL"))
                    url = new URL(text.toString());
                else if (localName.equalsIgnoreCase("Error"))
                    error = text.toString();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            // Reset after every closing tag so the next element starts from an empty buffer and
            // stray text between elements is dropped.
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
