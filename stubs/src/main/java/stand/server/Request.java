/*
 * Part of the stand-in backend server (see StandInServer): one HTTP request as the app sends it,
 * with its parameters from the query string, a url-encoded form or a multipart form (repeated keys
 * kept in order), its JSON body, and its uploaded files.
 */
package stand.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Request {

    /** One uploaded file of a multipart form. */
    static class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    final String path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final List<Upload> uploads = new ArrayList<>();
    String body = "";

    Request(HttpExchange exchange) throws IOException {
        path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        addEncoded(exchange.getRequestURI().getRawQuery());
        byte[] content = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/form-data")) {
            Matcher m = BOUNDARY.matcher(type);
            if (m.find()) {
                parseMultipart(content, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addEncoded(new String(content, StandardCharsets.UTF_8));
        } else {
            body = new String(content, StandardCharsets.UTF_8);
        }
    }

    /** The first value of a parameter, or "" when it was not sent. */
    String param(String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0).trim();
    }

    /** Every value sent under a key, in order. */
    List<String> params(String key) {
        List<String> values = params.get(key);
        return values == null ? new ArrayList<>() : values;
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void addEncoded(String encoded) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] content, byte[] boundary) {
        int start = indexOf(content, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(content, boundary, headersStart);
            if (next < 0) {
                break;
            }
            byte[] separator = {'\r', '\n', '\r', '\n'};
            int headersEnd = indexOf(content, separator, headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(content, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                int dataStart = headersEnd + 4;
                // the part's data ends with the CRLF that comes before the next boundary
                byte[] data = java.util.Arrays.copyOfRange(content, dataStart, Math.max(dataStart, next - 2));
                Matcher name = NAME.matcher(headers);
                Matcher fileName = FILE_NAME.matcher(headers);
                if (fileName.find()) {
                    uploads.add(new Upload(fileName.group(1), data));
                } else if (name.find()) {
                    add(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
