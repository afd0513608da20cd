/*
 * Stand-in for the label printer's backend server, which can't be had here. It serves every
 * endpoint the app calls, on a loopback port, with the JDK's HTTP server and Gson.
 *
 * It does the work itself: what is saved is kept (in memory) and read back, lists come from what it
 * holds (it starts from the seed file stand/server/seed.json), pages are cut as asked, uploads are
 * kept and served back under files/upload/, deletes remove. Every answer is the app's Base wrapper,
 * {"ResultCode":0,"ErrorMsg":null,"Data":...}, with the payload in "Data"; bad input gets
 * ResultCode -1 and an ErrorMsg.
 *
 * UploadQCR (text from a photo) hands the uploaded picture to Debian's tesseract (its command-line
 * program, packages tesseract-ocr and tesseract-ocr-eng) and answers with the text it read, trimmed;
 * a picture with no text answers "". UploadVolice (text from speech) stands for a speech service that
 * can't be had: it answers with the uploaded file's own text. GetMessageCode sends no text message:
 * the code is printed on the console and kept in MessageCodes.
 *
 * Run on its own: java -cp stubs.jar:gson.jar stand.server.StandInServer [port]
 */
package stand.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class StandInServer {

    private static final Pattern TELEPHONE = Pattern.compile("\\+?\\d{6,15}");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Refuses a request: the message becomes the answer's ErrorMsg, with ResultCode -1. */
    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> labelUse = new HashMap<>();
    private final List<String> labelBlacklist = new ArrayList<>();
    private final Random random = new Random();
    private int labelCapacity;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public static void main(String[] args) throws IOException {
        StandInServer standIn = new StandInServer();
        int port = standIn.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stand-in server at http://127.0.0.1:" + port + "/");
    }

    /** Binds 127.0.0.1 on the port (0 for any free one), loads the seed, and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        int bound = server.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + bound + "/";
        loadSeed();
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return bound;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The address the server answers at, e.g. http://127.0.0.1:8090/ */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** What a table holds now (e.g. "Customers", "Feedbacks"), newest first, as copies. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : table(table)) {
            copies.add(row.deepCopy());
        }
        return copies;
    }

    private void loadSeed() throws IOException {
        String text = new String(resource("seed.json"), StandardCharsets.UTF_8).replace("{server}/", baseUrl);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        tables.clear();
        labelUse.clear();
        labelBlacklist.clear();
        uploads.clear();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray() && !entry.getKey().equals("LabelBlacklist")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(entry.getKey(), rows);
            }
        }
        labelCapacity = seed.get("LabelCapacity").getAsInt();
        for (JsonElement code : seed.getAsJsonArray("LabelBlacklist")) {
            labelBlacklist.add(code.getAsString());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            if (request.path.startsWith("files/")) {
                serveFile(exchange, request.path.substring("files/".length()));
                return;
            }
            // the pages the app links to: the vendor's home ("about") and its privacy policy
            if (request.path.isEmpty() || request.path.startsWith("Resource/")) {
                serveFile(exchange, request.path.isEmpty() ? "index.html" : request.path);
                return;
            }
            Object data;
            JsonObject answer = new JsonObject();
            try {
                synchronized (this) {
                    data = answer(request);
                }
                answer.addProperty("ResultCode", 0);
                answer.add("ErrorMsg", null);
            } catch (Refusal refusal) {
                data = null;
                answer.addProperty("ResultCode", -1);
                answer.addProperty("ErrorMsg", refusal.getMessage());
            }
            answer.add("Data", GSON.toJsonTree(data));
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Does what the endpoint asks and returns the payload for "Data". */
    private Object answer(Request r) throws IOException {
        switch (r.path) {
            case "GetThemes":
                return table("Themes");
            case "GetSystemTemplates":
                return where(where(where(table("SystemTemplates"), "DeviceType", r.param("deviceType")),
                        "ClassName1", r.param("className1")), "ClassName2", r.param("className2"));
            case "GetSystemTemplate": {
                String id = required(r, "templateId");
                for (JsonObject t : table("SystemTemplates")) {
                    if (id.equals(text(t, "ID")) || id.equals(text(t, "ProductId"))) {
                        return t;
                    }
                }
                throw new Refusal("No system template " + id);
            }
            case "GetMessageCode":
                // the app compares the code it is given with what the user types; the text message
                // that would carry it is kept in MessageCodes and printed here instead
                JsonObject message = new JsonObject();
                message.addProperty("Tel", telephone(r.param("tel")));
                message.addProperty("Code", String.format("%06d", random.nextInt(1000000)));
                table("MessageCodes").add(message);
                System.out.println("Text message to " + text(message, "Tel") + ": " + text(message, "Code"));
                return text(message, "Code");
            case "GetCustomer": {
                String tel = telephone(r.param("tel"));
                List<JsonObject> found = where(table("Customers"), "Tel", tel);
                if (found.isEmpty()) {
                    throw new Refusal("No customer with telephone " + tel);
                }
                return found.get(0);
            }
            case "SaveCustomer": {
                JsonObject customer = json(r).getAsJsonObject();
                String tel = telephone(text(customer, "Tel"));
                List<JsonObject> found = where(table("Customers"), "Tel", tel);
                if (found.isEmpty()) {
                    customer.addProperty("Id", UUID.randomUUID().toString());
                    customer.addProperty("CreateTime", now());
                    table("Customers").add(customer);
                    return customer;
                }
                // a known telephone updates that customer, who keeps its id
                for (Map.Entry<String, JsonElement> field : customer.entrySet()) {
                    if (!field.getKey().equals("Id") && !field.getKey().equals("CreateTime")) {
                        found.get(0).add(field.getKey(), field.getValue());
                    }
                }
                return found.get(0);
            }
            case "SaveCustomerLoginRecord":
                return keep("CustomerLoginRecords", json(r).getAsJsonObject());
            case "GetPagePersonalTemplates": {
                List<JsonObject> all = personalTemplates(r);
                int size = number(r, "pageSize", 20);
                int page = number(r, "pageNumber", 1);
                if (size < 1 || page < 1) {
                    throw new Refusal("pageSize and pageNumber start at 1");
                }
                int from = Math.min(all.size(), (page - 1) * size);
                return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
            }
            case "GetPersonalTemplates":
                return personalTemplates(r);
            case "GetPersonalTemplate":
                return byId("PersonalTemplates", required(r, "templateId"));
            case "SavePersonalTemplate": {
                JsonObject template = json(r).getAsJsonObject();
                if (text(template, "UserId").isEmpty()) {
                    throw new Refusal("A personal template needs its UserId");
                }
                // saving again replaces the one held under the same id, keeping when it was made
                String created = now();
                for (Iterator<JsonObject> it = table("PersonalTemplates").iterator(); it.hasNext(); ) {
                    JsonObject old = it.next();
                    if (text(old, "ID").equals(text(template, "ID")) && !text(template, "ID").isEmpty()) {
                        created = text(old, "CreateTime");
                        it.remove();
                    }
                }
                keep("PersonalTemplates", template);
                template.addProperty("CreateTime", created);
                template.addProperty("UpdateTime", now());
                return template;
            }
            case "DeletePersonalTemplates":
                return delete("PersonalTemplates", r.params("personalTemplateIds"));
            case "GetPrintRecords":
                return where(where(table("PrintRecords"), "UserId", required(r, "userId")), "DeviceType", r.param("deviceType"));
            case "GetPrintRecord":
                return byId("PrintRecords", required(r, "printRecordId"));
            case "SavePrintRecord":
                return savePrintRecord(json(r).getAsJsonObject());
            case "SavePrintRecords": {
                JsonArray records = json(r).getAsJsonArray();
                if (records.size() == 0) {
                    throw new Refusal("No print records sent");
                }
                List<String> ids = new ArrayList<>();
                for (JsonElement record : records) {
                    ids.add(text(savePrintRecord(record.getAsJsonObject()), "ID"));
                }
                return ids;
            }
            case "DeletePrintRecords":
                return delete("PrintRecords", r.params("Ids"));
            case "UpdateImages": {
                List<String> urls = new ArrayList<>();
                for (Request.Upload upload : uploads(r)) {
                    urls.add(store(upload));
                }
                return urls;
            }
            case "SaveAPPUserAction":
                return keep("UserActions", json(r).getAsJsonObject());
            case "SaveFeedback": {
                JsonObject feedback = json(r).getAsJsonObject();
                if (text(feedback, "Question").trim().isEmpty()) {
                    throw new Refusal("The feedback has no question");
                }
                return keep("Feedbacks", feedback);
            }
            case "GetHelps":
                return where(table("Helps"), "DeviceType", r.param("deviceType"));
            case "GetFont":
                return table("Fonts");
            case "GetEnglish":
                return table("English");
            case "GetPinyin":
                return table("Pinyin");
            case "GetAndroidVersion":
                return newest("AndroidVersions", "PackageName", required(r, "packageName"), "VersionNo", r.param("versionNo"), "DownloadUrl");
            case "GetFirmwareVersion":
                return newest("Firmwares", "DeviceType", required(r, "deviceType"), "FirmwareVersionNo", r.param("versionNo"), "DownLoadUrl");
            case "GetSaleLink":
                return baseUrl + "files/sale.html?lableSn=" + URLEncoder.encode(required(r, "lableSn"), "UTF-8")
                        + "&deviceType=" + URLEncoder.encode(r.param("deviceType"), "UTF-8");
            case "UploadQCR":
                return recognise(uploads(r).get(0).bytes);
            case "UploadVolice":
                return plainText(uploads(r).get(0).bytes);
            case "UpdateMatUseByVersion":
            case "UploadFileByTel": {
                JsonObject report = new JsonObject();
                report.addProperty("Kind", r.path);
                report.addProperty("UserId", r.param("userId"));
                report.addProperty("Version", r.param("version"));
                report.addProperty("FileUrl", store(uploads(r).get(0)));
                return text(keep("PrinterReports", report), "FileUrl");
            }
            case "common/AntiLabelValid": {
                String code = required(r, "code");
                if (labelBlacklist.contains(code)) {
                    throw new Refusal("Label " + code + " is not genuine");
                }
                int left = labelCapacity - labelUse.getOrDefault(code, 0);
                if (left <= 0) {
                    throw new Refusal("Label " + code + " is used up");
                }
                return left;
            }
            case "common/AntiLabelUseage": {
                int used = number(r, "useage", -1);
                if (used < 0) {
                    throw new Refusal("useage must be a count");
                }
                return labelUse.merge(required(r, "code"), used, Integer::sum);
            }
            default:
                throw new Refusal("Unknown endpoint " + r.path);
        }
    }

    private List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows whose field equals the value; an empty value filters nothing. */
    private static List<JsonObject> where(List<JsonObject> rows, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (value.isEmpty() || value.equals(text(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    private JsonObject byId(String table, String id) {
        List<JsonObject> found = where(table(table), "ID", id);
        if (found.isEmpty()) {
            throw new Refusal("No " + table + " row " + id);
        }
        return found.get(0);
    }

    private JsonObject keep(String table, JsonObject row) {
        if (text(row, "ID").isEmpty()) {
            row.addProperty("ID", UUID.randomUUID().toString());
        }
        row.addProperty("CreateTime", now());
        // the newest first, as the app's lists show them
        table(table).add(0, row);
        return row;
    }

    private int delete(String table, List<String> ids) {
        if (ids.isEmpty()) {
            throw new Refusal("No ids to delete");
        }
        int before = table(table).size();
        table(table).removeIf(row -> ids.contains(text(row, "ID")));
        if (before == table(table).size()) {
            throw new Refusal("None of " + ids + " is held");
        }
        return before - table(table).size();
    }

    private List<JsonObject> personalTemplates(Request r) {
        List<JsonObject> mine = where(table("PersonalTemplates"), "UserId", required(r, "customerId"));
        return where(where(mine, "DeviceType", r.param("deviceType")), "ClassName", r.param("className"));
    }

    /** A print record keeps the id it was sent with unless that one is taken or missing. */
    private JsonObject savePrintRecord(JsonObject record) {
        if (text(record, "UserId").isEmpty()) {
            throw new Refusal("A print record needs its UserId");
        }
        if (!where(table("PrintRecords"), "ID", text(record, "ID")).isEmpty()) {
            record.remove("ID");
        }
        return keep("PrintRecords", record);
    }

    /**
     * The newest release held for a package or device, with NeedUpdate and, when the caller's
     * version is older, its download address (urlField). When none is newer the caller's own version comes back.
     * A caller that names no version of its own gets the newest release with its address (the firmware check
     * compares the revision with the printer's itself).
     */
    private JsonObject newest(String table, String keyField, String key, String versionField, String version,
                              String urlField) {
        JsonObject newest = null;
        for (JsonObject row : where(table(table), keyField, key)) {
            if (newest == null || compareVersions(text(row, versionField), text(newest, versionField)) > 0) {
                newest = row;
            }
        }
        JsonObject answer = newest == null ? new JsonObject() : newest.deepCopy();
        boolean needUpdate = newest != null && !version.isEmpty()
                && compareVersions(text(newest, versionField), version) > 0;
        if (newest == null) {
            answer.addProperty(keyField, key);
            answer.addProperty(versionField, version);
        }
        answer.addProperty("NeedUpdate", needUpdate);
        if (!needUpdate && !(newest != null && version.isEmpty())) {
            answer.addProperty(urlField, "");
        }
        return answer;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private String store(Request.Upload upload) {
        String name = UUID.randomUUID() + "-" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put("upload/" + name, upload.bytes);
        return baseUrl + "files/upload/" + name;
    }

    private static List<Request.Upload> uploads(Request r) {
        if (r.uploads.isEmpty()) {
            throw new Refusal("No file uploaded");
        }
        return r.uploads;
    }

    /** The text tesseract reads in the picture, trimmed ("" when it finds none). */
    private static String recognise(byte[] bytes) throws IOException {
        File picture = File.createTempFile("qcr", null);
        try {
            Files.write(picture.toPath(), bytes);
            Process tesseract = new ProcessBuilder("tesseract", picture.getPath(), "stdout", "-l", "eng").start();
            tesseract.getOutputStream().close();
            byte[] text = tesseract.getInputStream().readAllBytes();
            String errors = new String(tesseract.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
            if (tesseract.waitFor() != 0) {
                throw new Refusal("tesseract could not read the picture: " + errors.trim());
            }
            return new String(text, StandardCharsets.UTF_8).trim();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            picture.delete();
        }
    }

    /** The bytes as UTF-8 text, or "" when they are not text (e.g. a real recording). */
    private static String plainText(byte[] bytes) {
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString().trim();
        } catch (CharacterCodingException e) {
            return "";
        }
    }

    private static JsonElement json(Request r) {
        try {
            JsonElement element = JsonParser.parseString(r.body);
            if (element.isJsonObject() || element.isJsonArray()) {
                return element;
            }
        } catch (RuntimeException e) {
            // answered below
        }
        throw new Refusal("The body is not JSON");
    }

    private static String required(Request r, String key) {
        String value = r.param(key);
        if (value.isEmpty()) {
            throw new Refusal("Missing " + key);
        }
        return value;
    }

    private static int number(Request r, String key, int otherwise) {
        try {
            return r.param(key).isEmpty() ? otherwise : Integer.parseInt(r.param(key));
        } catch (NumberFormatException e) {
            throw new Refusal(key + " is not a number");
        }
    }

    private static String telephone(String tel) {
        if (!TELEPHONE.matcher(tel).matches()) {
            throw new Refusal(tel.isEmpty() ? "Missing tel" : "Malformed tel " + tel);
        }
        return tel;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(name);
        }
        if (bytes == null && !name.contains("..")) {
            bytes = resource("files/" + name);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", ("No file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", bytes);
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return in == null ? null : Request.readAll(in);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
