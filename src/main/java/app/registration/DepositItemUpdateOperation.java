/*
 * Uploads an updated amount for one check in an existing deposit, and, depending on the scope, its
 * front and back images. It then applies the server's XML verdict to a private copy of that check.
 * The constructor copies the check and begins a service operation. run checks the app state, posts
 * a multipart form, parses the reply through the inner handler and ends the operation in its
 * finally block. The handler's SAX callbacks write per-side error codes and any recognized amount
 * onto the copy. settings.notifyItemUpdated publishes the copy after a parsed reply, after a
 * connection failure, and whenever an amount element is read.
 */
package app.registration;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.Scanner;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import app.deposit.data.AppSettings;
import app.deposit.data.CheckFormatter;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositItem;
import app.deposit.data.DepositCheck;

public class DepositItemUpdateOperation implements Runnable {
    /**
     * Decides which parts go into the form and which side's errors are reset and set.
     * FRONTIMAGEONLY and BACKIMAGEONLY send one side's images, ALL sends both, and AMOUNTONLY
     * sends only the plain fields and leaves image errors as they are.
     */
    public enum ImageScope {
        FRONTIMAGEONLY,
        BACKIMAGEONLY,
        AMOUNTONLY,
        ALL
    }

    private final AppSettings settings;
    private final DepositItem deposit;
    /**
     * Every error and amount change made during the run lands on this copy and is handed on
     * through notifyItemUpdated.
     */
    private final DepositCheck item;
    private final ImageScope imageScope;
    /**
     * Passed to manager.finish once the request has actually been attempted, both after a parsed
     * reply and after an exception.
     */
    private final UUID requestId;
    private final DepositService.RegistrationCallback callback;

    DepositItemUpdateOperation(DepositItem deposit, DepositCheck item, ImageScope imageScope, UUID requestId, DepositService.RegistrationCallback callback) {
        settings = AppSettings.getInstance();
        this.deposit = deposit;
        // work on a copy of the item
        this.item = new DepositCheck(item.getItemKey(), item.getItemId(), item.getAmount(), item.getOriginalAmount(),
                item.getUsabilityMessages(), item.getCheckNumber(), item.getCreatedAt(), item.getPayerName(), item.getFrontImage(), item.getBackImage(),
                item.getStatusCode(), item.getNote());
        this.imageScope = imageScope;
        this.callback = callback;
        this.requestId = requestId;
        // The operation begins at construction and ends only in run's finally block, so an
        // instance that is never run never reaches endOperation.
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        DepositService manager = DepositService.getInstance();

        try {
            if (settings.debugMode)
                Log.d("RDCFramework", String.format("DepositItemUpdateOperation: start #%d", item.getItemId()));

            DepositAccount account = settings.getAccountLiveData().getValue();
            // With no account the run returns without any callback, but the finally block still
            // ends the operation.
            if (account == null)
                return;

            // The item is sent only for a registered app, a valid account and a positive deposit
            // id. Anything else gets an "Invalid state" failure and nothing is posted.
            if (settings.registrationStatus != AppSettings.RegistrationStatus.REGISTERED
                        || !account.isValid() || deposit.getDepositId() <= 0) {
                if (callback != null)
                    callback.onFailure(new Exception("Invalid state"));
                return;
            }

            // Thread.interrupted also clears the interrupt flag, so a cancellation that arrives
            // before the upload is reported once as a failure and no request is made.
            if (Thread.interrupted()) {
                if (callback != null)
                    callback.onFailure(new Exception("Thread interrupted"));
                return;
            }

            String boundary = FormRequestWriter.generateBoundary();
            String urlPath = String.format("%s/%s", settings.serverURL, settings.getSetting("RDC_SETTING_URL_DEPOSIT_ITEM_UPDATE"));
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
            writer.writeField("deposit_id", String.format(Locale.US, "%d", deposit.getDepositId()));
            writer.writeField("item_id", String.format(Locale.US, "%d", item.getItemId()));
            // Locale.US and %.2f give a dot and two decimals, for example 1234.5 is sent as
            // "1234.50", whatever the device locale.
            writer.writeField("amount", String.format(Locale.US, "%.2f", item.getAmount()));

            if (imageScope == ImageScope.FRONTIMAGEONLY || imageScope == ImageScope.ALL) {
                // Each side goes out as a black-and-white PNG plus a color JPEG, under fixed part
                // names.
                writer.addFile("image", "image/png", "front.png", settings.getImage(item, DepositCheck.ColorSlot.FRONTBW));
                writer.addFile("imageColor", "image/jpeg", "front_color.jpg", settings.getImage(item, DepositCheck.ColorSlot.FRONTCOLOR));
            }

            if (imageScope == ImageScope.BACKIMAGEONLY || imageScope == ImageScope.ALL) {
                writer.addFile("imageBack", "image/png", "back.png", settings.getImage(item, DepositCheck.ColorSlot.BACKBW));

                // The back color image is attached only when no back endorsement text is
                // configured. The endorsement count is sent with every back or full upload.
                if ((settings.backEndorsement == null) || settings.backEndorsement.equals(""))
                    writer.addFile("imageColorBack", "image/jpeg", "back_color.jpg", settings.getImage(item, DepositCheck.ColorSlot.BACKCOLOR));
                writer.writeField("iurearendorsement", String.format(Locale.US, "%d", settings.endorsementSetting.getCount()));
            }

            writer.writeTrailer();      // close HTTPPOST
            writer.close();

            if (settings.debugMode)
                Log.d("RDCFramework", String.format("DepositItemUpdateOperation: connect %s", urlConnection.getURL().toString()));

            urlConnection.connect();         // posts the data

            // Pinning is checked after the body is written and the connection made. On a mismatch
            // the run ends before any reply is read, so the copy is neither changed nor published.
            if (!manager.verifyCertificatePinning((HttpsURLConnection) urlConnection)) {
                if (callback != null)
                    callback.onFailure(new Exception("Certificate pinning error"));
                return;
            }

            // get the response....
            InputStream stream = urlConnection.getInputStream();
            if (settings.debugMode)
                Log.d("RDCFramework", String.format("DepositItemUpdateOperation: post %s", urlConnection.getURL().toString()));

            UpdateResponseHandler response = new UpdateResponseHandler();
            // Parse errors are caught inside parse and mark the front side as SystemError. A
            // malformed reply therefore still falls through to notifyItemUpdated and onSuccess
            // below.
            response.parse(stream);

            urlConnection.getInputStream().close();

            manager.finish(requestId);
            // Published after parsing so listeners see exactly the error codes this reply set on
            // the copy.
            settings.notifyItemUpdated(item, imageScope);

            if (callback != null)
                callback.onSuccess();

        } catch (Exception ex) {
            ex.printStackTrace();

            manager.finish(requestId);
            // A failure in the request itself marks the uploaded side or sides with
            // ConnectionError. An AMOUNTONLY update keeps its errors but is still published.
            switch (imageScope) {
                case FRONTIMAGEONLY:
                    item.setFrontError("ConnectionError");
                    break;

                case BACKIMAGEONLY:
                    item.setBackError("ConnectionError");
                    break;

                case ALL:
                    item.setFrontError("ConnectionError");
                    item.setBackError("ConnectionError");
                    break;

                case AMOUNTONLY:
                    break;
            }

            settings.notifyItemUpdated(item, imageScope);

            if (callback != null)
                callback.onFailure(ex);
        } finally {
            manager.endOperation();
        }

    }


    /**
     * SAX handler that turns the reply's elements into error codes on the copied item. Text is
     * buffered between startElement and endElement. endElement then treats the text "Failed" as a
     * failed check named by the element and ignores OK, Passed and Not Tested. Amount and server
     * error elements are handled by their names.
     */
    private class UpdateResponseHandler extends DefaultHandler {
        private XMLReader reader;
        private StringBuilder text;
        private String currentElement;
        public String errorMessage;

        UpdateResponseHandler() {
            super();
            try {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                reader = sp.getXMLReader();
                reader.setContentHandler(this);
                // never load external entities
                reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

                text = new StringBuilder(2048);
                errorMessage = null;
            } catch (Exception ex) {
                // If setup fails, reader stays null and the later parse call throws, which parse
                // records as a front SystemError.
                ex.printStackTrace();
            }
        }

        public void parse(InputStream stream) {
            try {
                if (settings.debugMode)
                {
                    // In debug mode the \A delimiter makes the scanner return the whole body as
                    // one token, so the reply can be parsed from memory and then logged.
                    Scanner s = new Scanner(stream, "UTF-8").useDelimiter("\\A");
                    String content = s.hasNext() ? s.next() : "";

                    stream.close();
                    reader.parse(new InputSource(new StringReader(content)));
                    Log.d("RDCFramework", content);
                }
                else
                    reader.parse(new InputSource(stream));

            } catch (Exception ex) {
                item.setFrontError("SystemError");
                ex.printStackTrace();
            }
        }


        public void characters(char[] ch, int start, int length) {
            // Text outside an open element is dropped, and startElement clears the buffer, so it
            // holds only the text of the most recently opened element.
            if (currentElement==null)
                return;
            text.append(ch, start, length);
        }

        public void endDocument() {
        }

        public void endElement(String uri, String localName, String name) {
            try {
                // CARMismatch is skipped before its text is looked at, whatever that text is.
                if (localName.equals("CARMismatch"))
                    return;
                // An element whose text is Failed sets its own name as the error, but only if that
                // name is a key of the side's code table, and AMOUNTONLY uses the front table. The
                // returns in this chain skip the buffer reset at the end, and the next
                // startElement clears it instead.
                if (text.toString().equals("Failed")) {
                    switch (imageScope) {
                        case FRONTIMAGEONLY:
                        case ALL:
                        case AMOUNTONLY:
                            if (CheckFormatter.frontCodes.containsKey(localName))
                                item.setFrontError(localName);
                            break;
                        case BACKIMAGEONLY:
                            if (CheckFormatter.backCodes.containsKey(localName)) {
                                // EndorsementUsability failures are dropped unless endorsement
                                // usability warnings are enabled in settings.
                                if (localName.equals("EndorsementUsability")) {
                                    if (!settings.enableEndorsementUsabilityWarnings)
                                        return;
                                }
                                item.setBackError(localName);
                            }
                            break;
                    }
                    return;
                } else if (text.toString().equals("OK"))
                    return;
                else if (text.toString().equals("Passed"))
                    return;
                else if (text.toString().equals("Not Tested"))
                    return;
                else if (localName.equals("CARAmount")) {
                    // A non-numeric value throws here and is only printed, leaving the amount
                    // unchanged. A zero result sets the initial amount from the original amount
                    // before the item is stored; a back upload's reply stores no amount.
                    item.setAmount(Double.parseDouble(text.toString()));
                    if (item.getAmount() == 0.0)
                        item.setInitialAmount(item.getOriginalAmount());
                    // The amount is published as soon as it is read, in addition to the
                    // publication in run after parsing finishes.
                    settings.notifyItemUpdated(item, imageScope);
                } else if (localName.equals("LoginValidation") || localName.equals("InputValidation") || localName.equals("SystemError") || localName.equals("PreProcessing")) {
                    // Any of these four server error elements, carrying text other than the status
                    // words above, marks the uploaded side as SystemError. For AMOUNTONLY nothing
                    // is marked.
                    if ((imageScope == ImageScope.FRONTIMAGEONLY) || (imageScope == ImageScope.ALL))
                        item.setFrontError("SystemError");
                    else if (imageScope == ImageScope.BACKIMAGEONLY)
                        item.setBackError("SystemError");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Reset after each closing tag so text between elements is not collected into the next
            // element's value.
            currentElement = null;
            text.setLength(0);
        }

        public void startDocument() {
            currentElement = null;
            text.setLength(0);
            // Clears the uploaded side's earlier errors before any element is seen, so only codes
            // from this reply remain. AMOUNTONLY instead removes the "DupSuspectUsability"
            // usability message.
            if ((imageScope == ImageScope.FRONTIMAGEONLY) || (imageScope == ImageScope.ALL))
                item.resetFrontErrors();
            if ((imageScope == ImageScope.BACKIMAGEONLY) || (imageScope == ImageScope.ALL))
                item.resetBackErrors();
            if (imageScope == ImageScope.AMOUNTONLY) {
                item.usabilityMessages.remove("DupSuspectUsability");
            }
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            currentElement = localName;
            text.setLength(0);
        }
    }
}
