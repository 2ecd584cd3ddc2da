/*
 * Stand-in for the app's own server (reached through ApiService under https://service.example/zlodiy/hs/),
 * which can't be had. It serves the six endpoints the app calls, shaped as ApiService and the
 * retrofit/model classes read them, and computes every answer from the JSON data file it is started
 * with plus what addUserInformation adds while it runs:
 *   GET  zlodiy/hs/getDataByNumber_version3/{id}/{number}
 *   GET  zlodiy/hs/getDataDB_version3/{id}/{lastNumber}/{lastNumberShort}
 *   GET  zlodiy/hs/getSizeDbServer/{id}
 *   GET  zlodiy/hs/getDataMsg/{id}/{type}            (-1 or 103: every type)
 *   GET  zlodiy/hs/getCommentsByNumber_version3/{id}/{number}
 *   POST zlodiy/hs/addUserInformation/{id}
 * The number database goes out encrypted: each Number is Base64 (standard, no line breaks) of
 * AES/CBC/PKCS5Padding over the number's UTF-8 bytes, under the "key" it sends (Base64 of a 16-byte
 * AES key followed by the 16-byte IV). Run: StandInServer PORT DATA_FILE (listens on 127.0.0.1).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

    // The data file: {"key": ..., "numbers": [...], "shortList": [...], "messages": [...]}
    static class Data {
        String key;
        List<NumberEntry> numbers = new ArrayList<>();
        List<ShortEntry> shortList = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
    }

    static class NumberEntry {
        String number;
        String countryCode = "";
        String comment = "";
        int lineNumber;
        boolean notDanger;
        boolean spam;
        boolean undefined;
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String comment;
        String dateAdd;
    }

    static class ShortEntry {
        String number;
        String comment = "";
        int lineNumber;
    }

    // Written as it is, so its names are RetrofitMessage's JSON names
    static class Message {
        String id;
        long date;
        String title;
        String excerpt;
        String msg;
        String url;
        int typeOfMsg;
        int typeOfOutput;
    }

    private static final String PREFIX = "/zlodiy/hs/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private final HttpServer http;

    private StandInServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static StandInServer start(int port, String dataFile) throws IOException {
        StandInServer server = new StandInServer(port, dataFile);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Server stand-in on http://127.0.0.1:" + server.getPort() + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = exchange.getRequestURI().getRawPath();
            String[] parts = path.startsWith(PREFIX) ? path.substring(PREFIX.length()).split("/", -1) : new String[]{""};
            for (int i = 0; i < parts.length; i++) {
                parts[i] = URLDecoder.decode(parts[i].replace("+", "%2B"), "UTF-8");
            }
            boolean post = "POST".equals(exchange.getRequestMethod());
            String route = parts[0] + (post ? " POST" : "") + "/" + parts.length;
            switch (route) {
                case "getDataByNumber_version3/3":
                    answer = lookup(parts[2]);
                    break;
                case "getDataDB_version3/4":
                    answer = database(Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
                    break;
                case "getSizeDbServer/2":
                    JsonObject size = new JsonObject();
                    size.addProperty("size", data.numbers.size());
                    answer = list(size);
                    break;
                case "getDataMsg/3":
                    answer = messages(Integer.parseInt(parts[2]));
                    break;
                case "getCommentsByNumber_version3/3":
                    answer = comments(parts[2]);
                    break;
                case "addUserInformation POST/2":
                    answer = addUserInformation(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                    break;
                default:
                    status = 404;
                    answer = "no such endpoint: " + exchange.getRequestMethod() + " " + path;
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = e.toString();
        }
        byte[] body = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private NumberEntry find(String number) {
        for (NumberEntry entry : data.numbers) {
            if (entry.number.equals(number)) {
                return entry;
            }
        }
        return null;
    }

    private static JsonArray list(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private JsonArray lookup(String number) {
        NumberEntry entry = find(number);
        JsonObject item = new JsonObject();
        item.addProperty("Number", number);
        item.addProperty("Comment", entry == null ? "" : entry.comment);
        item.addProperty("isPresent", entry != null);
        item.addProperty("isNotDanger", entry != null && entry.notDanger);
        item.addProperty("isSpam", entry != null && entry.spam);
        item.addProperty("isUndefined", entry != null && entry.undefined);
        return list(item);
    }

    private JsonArray database(int lastNumber, int lastNumberShort) {
        Cipher cipher;
        try {
            byte[] key = Base64.getDecoder().decode(data.key);
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(key, 16, 16));
        } catch (Exception e) {
            throw new IllegalStateException("bad key in the data file", e);
        }
        JsonArray db = new JsonArray();
        for (NumberEntry entry : data.numbers) {
            if (entry.lineNumber > lastNumber) {
                JsonObject row = new JsonObject();
                try {
                    row.addProperty("Number", Base64.getEncoder().encodeToString(cipher.doFinal(entry.number.getBytes(StandardCharsets.UTF_8))));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                row.addProperty("CountryCode", entry.countryCode);
                row.addProperty("Comment", entry.comment);
                row.addProperty("LineNumber", entry.lineNumber);
                row.addProperty("NotDanger", entry.notDanger);
                row.addProperty("Spam", entry.spam);
                row.addProperty("Undefined", entry.undefined);
                db.add(row);
            }
        }
        JsonArray dbShort = new JsonArray();
        for (ShortEntry entry : data.shortList) {
            if (entry.lineNumber > lastNumberShort) {
                JsonObject row = new JsonObject();
                row.addProperty("Number", entry.number);
                row.addProperty("Comment", entry.comment);
                row.addProperty("LineNumber", entry.lineNumber);
                dbShort.add(row);
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("key", data.key);
        item.addProperty("size", data.numbers.size());
        item.add("db", db);
        item.add("db_short", dbShort);
        return list(item);
    }

    private List<Message> messages(int type) {
        List<Message> result = new ArrayList<>();
        for (Message message : data.messages) {
            if (type == -1 || type == 103 || message.typeOfMsg == type) {
                result.add(message);
            }
        }
        return result;
    }

    private JsonArray comments(String number) {
        JsonArray array = new JsonArray();
        NumberEntry entry = find(number);
        for (Comment comment : entry == null ? new ArrayList<Comment>() : entry.comments) {
            JsonObject item = new JsonObject();
            item.addProperty("Comment", comment.comment);
            item.addProperty("DateAdd", comment.dateAdd);
            array.add(item);
        }
        return array;
    }

    // Each item's comment (or tag label) joins the number's comments and becomes its lookup
    // comment; a number not held yet is added as a new, undefined entry of the database.
    private JsonArray addUserInformation(Reader body) {
        List<JsonObject> items = gson.fromJson(body, new TypeToken<List<JsonObject>>() { }.getType());
        if (items == null || items.isEmpty()) {
            throw new IllegalArgumentException("empty body");
        }
        String text = "";
        for (JsonObject item : items) {
            String phone = item.get("Phone").getAsString();
            text = item.has("Comment") ? item.get("Comment").getAsString() : "";
            NumberEntry entry = find(phone);
            if (entry == null) {
                entry = new NumberEntry();
                entry.number = phone;
                entry.countryCode = item.has("CountryCode") ? item.get("CountryCode").getAsString() : "";
                entry.undefined = true;
                for (NumberEntry other : data.numbers) {
                    entry.lineNumber = Math.max(entry.lineNumber, other.lineNumber);
                }
                entry.lineNumber++;
                data.numbers.add(entry);
            }
            Comment comment = new Comment();
            comment.comment = text;
            comment.dateAdd = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            entry.comments.add(comment);
            entry.comment = text;
        }
        JsonObject result = new JsonObject();
        result.addProperty("Result", true);
        result.addProperty("Comment", text);
        return list(result);
    }
}
