package app.registration;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Writes a multipart/form-data request body: text fields, file parts, and the closing boundary once. */
public class FormRequestWriter {

    private static final String CRLF = "\r\n";

    private final OutputStream out;
    private final String boundary;
    private boolean finished;

    public FormRequestWriter(OutputStream out, String boundary) {
        this.out = out;
        this.boundary = boundary;
    }

    public static String generateBoundary() {
        return "----RDC" + UUID.randomUUID().toString().replace("-", "");
    }

    public static String multipartContentType(String boundary) {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** A POST connection that sends a body. */
    public static URLConnection openConnection(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        if (connection instanceof java.net.HttpURLConnection) {
            ((java.net.HttpURLConnection) connection).setRequestMethod("POST");
        }
        return connection;
    }

    /** A text field; a null value is sent empty. */
    public void writeField(String name, String value) throws IOException {
        write("--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"" + CRLF + CRLF
                + (value == null ? "" : value) + CRLF);
    }

    public void writeField(String name, long value) throws IOException {
        writeField(name, Long.toString(value));
    }

    /** A file part; nothing is sent for null data. */
    public void addFile(String name, String contentType, String fileName, byte[] data) throws IOException {
        if (data == null) return;
        write("--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + CRLF
                + "Content-Type: " + contentType + CRLF + CRLF);
        out.write(data);
        write(CRLF);
    }

    /** Ends the body with the closing boundary, once. */
    public void writeTrailer() throws IOException {
        if (finished) return;
        finished = true;
        write("--" + boundary + "--" + CRLF);
        out.flush();
    }

    /** Ends the body if that has not been done, and closes the stream. */
    public void close() throws IOException {
        writeTrailer();
        out.close();
    }

    private void write(String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
