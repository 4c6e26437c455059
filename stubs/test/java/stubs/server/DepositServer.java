/*
 * Answers the app's HTTPS requests from in-memory state. handle parses each multipart form,
 * dispatches on the URI path and replies with XML, or with a PDF for /reports/ paths, and turns
 * any exception into a SystemError reply. A client must call /deposit/create to get an id, then
 * /deposit/item for each check, which decodes and scores the images and records the item_id. Only
 * then can it call /deposit/submit, which needs at least item_count recorded items and marks the
 * deposit Accepted or Held for Review. Lookups by deposit_id return nothing for another member's
 * deposit.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the bank's deposit server, for tests and runs only: an HTTPS server on the loopback
 * address with the self-signed certificate in stubs/server/server.p12 (stubs/server/truststore.p12
 * trusts it). It serves the paths AppSettings.getSetting names, keeps its state in memory and
 * computes every reply from what the client sent: a member is unregistered until it accepts the
 * agreement; an uploaded check's images must decode and its amount must be a number.
 */
public class DepositServer {

    public static final double DEPOSIT_LIMIT = 2500;
    /** The bank asks for more light than the camera screen does: a mean luminance below this is too dark. */
    static final int DARK = 60;

    private final HttpsServer server;
    private final Set<String> registered = ConcurrentHashMap.newKeySet();
    private final java.util.concurrent.atomic.AtomicLong nextDepositId = new java.util.concurrent.atomic.AtomicLong(1000);
    /** The deposits opened, by id. */
    private final Map<Long, Deposit> deposits = new ConcurrentHashMap<>();

    /** A deposit: whose it is, what its checks' uploads found, and once submitted its status. */
    private static class Deposit {
        final String member;
        final Set<String> items = ConcurrentHashMap.newKeySet();
        volatile boolean failedCheck;
        volatile String status;
        volatile String date;
        volatile double amount;
        volatile int quantity;

        Deposit(String member) {
            this.member = member;
        }
    }

    public DepositServer() throws Exception {
        this(0);
    }

    /** On a given port of the loopback address; RDCActivity's test host name maps there on 443. */
    public DepositServer(int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File("stubs/server/server.p12"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    /** The base URL the client's serverURL points at. */
    public String url() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a member, as accepting the agreement does. */
    public void register(String member) {
        registered.add(member);
    }


    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            Map<String, byte[]> form = parseForm(exchange);
            String member = text(form, "member");
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/reports/")) {
                sendPdf(exchange, path);
                return;
            }
            switch (path) {
                case "/registration/query":
                    reply = registration(member, form);
                    break;
                case "/registration/agreement":
                    reply = "<Reply><EUAContents>" + Base64.getEncoder().encodeToString(
                            ("Mobile deposit agreement for member " + member + ".").getBytes(StandardCharsets.UTF_8))
                            + "</EUAContents></Reply>";
                    break;
                case "/registration/accept":
                    if (!member.isEmpty()) registered.add(member);
                    reply = registration(member, form);
                    break;
                case "/deposit/create":
                    if (member.isEmpty()) {
                        reply = "<Reply><Error>Missing member</Error></Reply>";
                    } else {
                        long id = nextDepositId.incrementAndGet();
                        deposits.put(id, new Deposit(member));
                        reply = "<Reply><DepositID>" + id + "</DepositID></Reply>";
                    }
                    break;
                case "/deposit/item":
                    reply = itemUpdate(form, deposit(form, member, null));
                    break;
                case "/deposit/submit":
                    reply = submit(form, deposit(form, member, null));
                    break;
                case "/history/list":
                    reply = history(member);
                    break;
                case "/history/report":
                    reply = report(deposit(form, member, "Accepted"));
                    break;
                case "/review/report":
                    reply = report(deposit(form, member, "Held for Review"));
                    break;
                case "/deleted/report":
                    reply = report(deposit(form, member, "Deleted"));
                    break;
                case "/review/delete":
                    Deposit held = deposit(form, member, "Held for Review");
                    reply = held != null && deposits.values().remove(held)
                            ? "<Reply><Deleted/></Reply>" : "<Reply><Error>No such deposit</Error></Reply>";
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        } catch (Exception e) {
            reply = "<Reply><SystemError>" + e + "</SystemError></Reply>";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String registration(String member, Map<String, byte[]> form) {
        if (member.isEmpty() || text(form, "account").isEmpty()) {
            return "<Reply><InputValidation>Missing member or account</InputValidation></Reply>";
        }
        boolean isRegistered = registered.contains(member);
        return "<Reply><UserValidation><LoginValidation>" + (isRegistered ? "OK" : "User Not Registered")
                + "</LoginValidation></UserValidation><InputValidation>OK</InputValidation>"
                + (isRegistered ? "<DepositLimit>" + DEPOSIT_LIMIT + "</DepositLimit>" : "")
                + "<SubmittedDeposits>" + held(member) + "</SubmittedDeposits>"
                + "<Settings><Allow_Deposits_Over_Limit>false</Allow_Deposits_Over_Limit><Enable_Memo>true</Enable_Memo></Settings></Reply>";
    }

    /** A deposit the member submitted earlier, as the submit call leaves it; returns its id. */
    public long addSubmitted(String member, String status, double amount, int quantity, String date) {
        long id = nextDepositId.incrementAndGet();
        Deposit deposit = new Deposit(member);
        deposit.status = status;
        deposit.amount = amount;
        deposit.quantity = quantity;
        deposit.date = date;
        deposits.put(id, deposit);
        return id;
    }

    /** The member's deposit named by deposit_id, in the given status (any when null), or null. */
    private Deposit deposit(Map<String, byte[]> form, String member, String status) {
        try {
            Deposit deposit = deposits.get(Long.parseLong(text(form, "deposit_id")));
            if (deposit == null || !deposit.member.equals(member)) return null;
            return status == null || status.equals(deposit.status) ? deposit : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private long held(String member) {
        return deposits.values().stream().filter(d -> d.member.equals(member) && "Held for Review".equals(d.status)).count();
    }

    /** A deposit with every check uploaded is accepted, or held for review when a check failed or it is over the limit. */
    private String submit(Map<String, byte[]> form, Deposit deposit) {
        if (deposit == null || deposit.status != null) return "<Reply><Error>No such deposit</Error></Reply>";
        int quantity = Integer.parseInt(text(form, "item_count"));
        if (deposit.items.size() < quantity) return "<Reply><Error>Checks missing</Error></Reply>";
        deposit.amount = Double.parseDouble(text(form, "amount"));
        deposit.quantity = quantity;
        deposit.date = java.time.LocalDate.now().toString();
        boolean held = deposit.failedCheck || deposit.amount > DEPOSIT_LIMIT;
        deposit.status = held ? "Held for Review" : "Accepted";
        long id = deposits.entrySet().stream().filter(e -> e.getValue() == deposit).findFirst().get().getKey();
        return "<Reply><DepositID>" + id + "</DepositID><Status>" + deposit.status + "</Status><StatusNote>"
                + (held ? "A bank employee will review this deposit." : "Funds are available per the funds availability policy.")
                + "</StatusNote></Reply>";
    }

    private String history(String member) {
        StringBuilder reply = new StringBuilder("<Reply>");
        deposits.forEach((id, d) -> {
            if (d.member.equals(member) && d.status != null) {
                reply.append("<Deposit><ID>").append(id).append("</ID><Status>").append(d.status).append("</Status><Date>")
                        .append(d.date).append("</Date><Amount>").append(d.amount).append("</Amount><Quantity>")
                        .append(d.quantity).append("</Quantity></Deposit>");
            }
        });
        return reply.append("</Reply>").toString();
    }

    private String report(Deposit deposit) {
        if (deposit == null) return "<Reply><Error>No such deposit</Error></Reply>";
        long id = deposits.entrySet().stream().filter(e -> e.getValue() == deposit).findFirst().get().getKey();
        return "<Reply><URL>" + url() + "/reports/" + id + ".pdf</URL></Reply>";
    }

    /** A one-page PDF receipt written from the deposit. */
    private void sendPdf(HttpExchange exchange, String path) throws IOException {
        Deposit deposit = null;
        try {
            deposit = deposits.get(Long.parseLong(path.substring("/reports/".length()).replace(".pdf", "")));
        } catch (NumberFormatException ignored) {
        }
        if (deposit == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String line = String.format(java.util.Locale.US, "Deposit %s: %s, %d checks, $%.2f", path, deposit.status,
                deposit.quantity, deposit.amount).replace("(", "").replace(")", "");
        String stream = "BT /F1 12 Tf 72 720 Td (" + line + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%EOF\n");
        byte[] body = pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Checks each side sent: both its images must decode, and its colour image must be neither too dark nor too light. */
    private String itemUpdate(Map<String, byte[]> form, Deposit deposit) {
        if (deposit == null) return "<Reply><InputValidation>No such deposit</InputValidation></Reply>";
        StringBuilder reply = new StringBuilder("<Reply>");
        double amount;
        try {
            amount = Double.parseDouble(text(form, "amount"));
        } catch (NumberFormatException e) {
            return "<Reply><InputValidation>Invalid amount</InputValidation></Reply>";
        }
        reply.append("<InputValidation>OK</InputValidation>");
        String[][] sides = {{"image", "imageColor", "Front"}, {"imageBack", "imageColorBack", "Back"}};
        for (String[] side : sides) {
            if (!form.containsKey(side[0])) continue;
            BufferedImage bw = decode(form.get(side[0]));
            BufferedImage color = form.containsKey(side[1]) ? decode(form.get(side[1])) : bw;
            if (bw == null || color == null) return reply.append("<PreProcessing>Image unreadable</PreProcessing></Reply>").toString();
            double mean = meanLuminance(color);
            reply.append(result(side[2] + "ImageTooDark", mean < DARK)).append(result(side[2] + "ImageTooLight", mean > 235));
            deposit.failedCheck |= mean < DARK || mean > 235;
        }
        deposit.items.add(text(form, "item_id"));
        return reply.append("<CARAmount>").append(String.format(java.util.Locale.US, "%.2f", amount))
                .append("</CARAmount></Reply>").toString();
    }

    private static String result(String code, boolean failed) {
        return "<" + code + ">" + (failed ? "Failed" : "Passed") + "</" + code + ">";
    }

    private static BufferedImage decode(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    private static double meanLuminance(BufferedImage image) {
        long sum = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum += (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
            }
        }
        return (double) sum / (image.getWidth() * image.getHeight());
    }

    private static String text(Map<String, byte[]> form, String name) {
        byte[] value = form.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> parseForm(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return form;
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart > body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            ByteArrayOutputStream value = new ByteArrayOutputStream();
            value.write(body, headerEnd + 4, next - 2 - (headerEnd + 4));
            form.put(name, value.toByteArray());
            start = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
