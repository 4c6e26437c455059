/*
 * Parses a registration XML reply with SAX and copies the values of known elements into
 * AppSettings, so results reach the app through shared state rather than return values. Each start
 * tag records the element name and clears a text buffer, character events append to that buffer,
 * and each end tag maps the buffered text onto a setting before clearing both. Some start tags
 * reset a group of fields first, so a reply replaces that group rather than merging into it. The
 * end of the document sends a broadcast so that listeners can react.
 */
package app.registration;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import app.deposit.data.AppSettings;

import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that writes what it finds straight into the AppSettings singleton, each write under
 * the AppSettings.class lock. error stays null unless the response reports a system or
 * input-validation failure, or cannot be parsed.
 */
public class RegistrationResponseHandler extends DefaultHandler {
    private AppSettings state;
    private XMLReader reader;
    private String currentElement;
    private StringBuilder text;
    public String error;

    /**
     * If any setup step throws, the exception is only printed and reader or state stays null; the
     * next parse call then throws inside its try and sets error.
     */
    public RegistrationResponseHandler() {
        try {
            state = AppSettings.getInstance();
            error = null;
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            reader = sp.getXMLReader();
            reader.setContentHandler(this);
            // External entities resolve to nothing
            reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            text = new StringBuilder(8192);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed parse sets error to the exception, so callers report a failure; the state stored
     * before the failure stays.
     */
    public void parse(final InputStream strm) {
        try {
            if (state.debugMode) {
                // The \\A delimiter matches only at the start of the input, so next returns the
                // whole stream as one token, and an empty stream yields an empty string.
                Scanner scanner = new Scanner(strm, "UTF-8").useDelimiter("\\A");
                String data = scanner.hasNext() ? scanner.next() : "";
                strm.close();
                // The parse runs before the log line, so a parse exception skips the log and goes
                // straight to the catch.
                reader.parse(new InputSource(new StringReader(data)));
                // Keep the API key out of the log
                Log.d("RDCFramework", data.replaceAll("<API_Key>[^<]*</API_Key>", "<API_Key>***</API_Key>"));
            } else {
                reader.parse(new InputSource(strm));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This overwrites any message that SystemError or InputValidation set earlier.
            error = e.toString();
        }
    }

    @Override
    public void startDocument() {
        currentElement = null;
        text.setLength(0);
    }

    @Override
    public void endDocument() {
        // Sent whenever the parser reports the end of the document, for each operation that uses
        // this handler, even when SystemError or InputValidation has set error.
        state.getContext().sendBroadcast(new Intent("com.alvetec.deposit.RegQueryComplete"));
    }

    @Override
    public void startElement(String uri, String name, String qName, Attributes atts) {
        switch (name) {
            case "UserValidation":
                synchronized (AppSettings.class) {
                    state.registrationStatus = AppSettings.RegistrationStatus.UNKNOWN;
                }
                break;
            // A new endorsements list means Endorsement elements in this reply replace the
            // previous list instead of adding to it.
            case "Settings":
                synchronized (AppSettings.class) {
                    state.endorsementThreshold = 0;
                    state.visionUrl = null;
                    state.apiKey = null;
                    state.endorsements = new ArrayList<>();
                }
                break;
            case "Endorsements":
                String threshold = atts.getValue("Threshold");
                if (null != threshold) {
                    synchronized (AppSettings.class) {
                        // parseShort throws on text that is not a number or is out of range, such
                        // as 40000, which is above 32767. There is no catch in startElement, so
                        // the parse stops and parse records the exception as error.
                        state.endorsementThreshold = Short.parseShort(threshold);
                    }
                }
                break;
        }
        // Every start tag, known or not, resets the buffer, so text holds only the content that
        // follows the most recent start tag.
        currentElement = name;
        text.setLength(0);
    }

    @Override
    public void characters(char[] chars, int start, int length) {
        // currentElement is null after any end tag, so text that follows a child is dropped: in
        // <A>x<B>y</B>z</A>, element A ends with an empty buffer.
        if (null != currentElement)
            text.append(chars, start, length);
    }

    @Override
    public void endElement(String uri, String name, String qName) {
        // Exceptions from bad values are printed and swallowed, so DepositLimit abc leaves
        // depositLimit unchanged, parsing goes on and error stays null.
        try {
            switch (name) {
                case "LoginValidation":
                    synchronized (AppSettings.class) {
                        // Only these four exact strings change the status. Any other text leaves
                        // the earlier value, which is UNKNOWN if UserValidation or a query reset
                        // came first.
                        if (text.toString().equals("OK"))
                            state.registrationStatus = AppSettings.RegistrationStatus.REGISTERED;
                        else if (text.toString().equals("User Registration Pending Approval"))
                            state.registrationStatus = AppSettings.RegistrationStatus.PENDING;
                        else if (text.toString().equals("User Not Registered"))
                            state.registrationStatus = AppSettings.RegistrationStatus.UNREGISTERED;
                        else if (text.toString().equals("User Registration Disabled"))
                            state.registrationStatus = AppSettings.RegistrationStatus.DISABLED;
                    }
                    break;
                // EUAContents, PendingContents and DeniedContents all write eulaContents, so the
                // last one in the reply wins. This one decodes with Base64.DEFAULT and the other
                // two with NO_WRAP.
                case "EUAContents":
                    synchronized (AppSettings.class) {
                        state.eulaContents = new String(Base64.decode(text.toString(), Base64.DEFAULT), StandardCharsets.UTF_8);
                    }
                    break;
                case "PendingContents":
                    synchronized (AppSettings.class) {
                        state.eulaContents = new String(Base64.decode(text.toString(), Base64.NO_WRAP), StandardCharsets.UTF_8);
                    }
                    break;
                case "DeniedContents":
                    synchronized (AppSettings.class) {
                        state.eulaContents = new String(Base64.decode(text.toString(), Base64.NO_WRAP), StandardCharsets.UTF_8);
                    }
                    break;
                // Any SystemError element sets error, whatever its text.
                case "SystemError":
                    error = "Invalid data";
                    break;
                case "InputValidation":
                    if (!text.toString().equals("OK"))
                        error = "Invalid data";
                    break;
                case "DepositLimit":
                    synchronized (AppSettings.class) {
                        state.depositLimit = Double.parseDouble(text.toString());
                    }
                    break;
                case "SubmittedDeposits":
                    synchronized (AppSettings.class) {
                        // postValue hands the count to the main thread later, so observers may see
                        // it only after the callback has run.
                        state.submittedDepositsLiveData.postValue(Integer.parseInt(text.toString()));
                    }
                    break;
                case "Vision_URL":
                    synchronized (AppSettings.class) {
                        state.visionUrl = text.toString();
                    }
                    break;
                case "API_Key":
                    synchronized (AppSettings.class) {
                        state.apiKey = text.toString();
                    }
                    break;
                case "Endorsement":
                    synchronized (AppSettings.class) {
                        // This appends to the list that the Settings start tag created; without a
                        // Settings element it appends to whatever list AppSettings already held.
                        state.endorsements.add(text.toString());
                    }
                    break;
                case "Allow_Deposits_Over_Limit":
                    synchronized (AppSettings.class) {
                        // The test ignores case, so True or TRUE turns this on, and any other
                        // text, including empty text, turns it off.
                        state.allowDepositsOverLimit = text.toString().equalsIgnoreCase("true");
                    }
                    break;
                case "Enable_Memo":
                    synchronized (AppSettings.class) {
                        state.memoEnabled = text.toString().equalsIgnoreCase("true");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentElement = null;
        text.setLength(0);
    }
}
