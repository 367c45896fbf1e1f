/*
 * Stand-in for the news portal's API and the app's config file, which can't be reached here. A
 * small HTTP server (the JDK's, with Gson for the JSON) on 127.0.0.1 that computes each answer
 * from stubs/data/newsserver/news.json for the four request forms that the app's request classes
 * build:
 *   list/categories/<lang>/<parent id>          the children of a category, a JSON array
 *   list/<lang>/<a>/<b>/<newer than>/<older than>  a page of a category's articles, newest first;
 *                                                the category is b, or a when b is 0
 *   get/<locale>/<category>/<id>                one article
 *   search/<lang>/<category>/<index>/<text>     a page of articles whose title or content holds text
 * and config/androidapp.txt, the newest version code. Languages are the app's ids: 1 ua, 2 en, 3 ru.
 * Anything else, an unknown category or article, answers 404.
 *
 * Run alone (after a build): mvn -q exec:java -Dexec.mainClass=newsserver.NewsServer
 *     -Dexec.args="[port [page size]]"
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers each request on the JDK server's thread through handle, which first records the path and
 * the first value of each header (under a lower-case name) in shared fields that getRequests and
 * getLastHeaders read from other threads. It then splits the path on "/" and answer dispatches on
 * the segment count and first words. A null result, or any RuntimeException such as an unparsable
 * number or a language index outside the table, becomes a 404 with a JSON error body. A String is
 * sent as text/plain and JSON as application/json. The constructor sorts the articles newest
 * first, so page and search fill each page from the newest matches.
 */
public class NewsServer {
    private static final String[] LANGUAGES = {null, "ua", "en", "ru"};

    private final HttpServer server;
    private final int pageSize;
    private final JsonArray categories;
    private final List<JsonObject> articles = new ArrayList<>();
    private final String version;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile Map<String, String> lastHeaders = Collections.emptyMap();

    public NewsServer(int port, int pageSize) throws IOException {
        this.pageSize = pageSize;
        JsonObject data;
        try (InputStream in = NewsServer.class.getResourceAsStream("news.json")) {
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        categories = data.getAsJsonArray("categories");
        for (JsonElement article : data.getAsJsonArray("articles")) {
            articles.add(article.getAsJsonObject());
        }
        articles.sort(Comparator.comparingLong((JsonObject a) -> number(a, "publish_date_time")).reversed());
        version = data.get("version").getAsString();

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public NewsServer start() {
        server.start();
        return this;
    }

    /**
     * The API's base URL, for AppConfig.setApiUrl.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The config file's URL, for AppConfig.setConfigFileUrl.
     */
    public String getConfigUrl() {
        return getBaseUrl() + "/config/androidapp.txt";
    }

    /**
     * The paths asked for so far, oldest first.
     */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The headers of the latest request, by lower-case name.
     */
    public Map<String, String> getLastHeaders() {
        return lastHeaders;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
        }
        lastHeaders = headers;

        Object answer;
        try {
            answer = answer(path.substring(1).split("/", -1));
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String[] p) {
        if (p.length == 2 && p[0].equals("config") && p[1].equals("androidapp.txt")) {
            return version;
        }
        if (p.length == 4 && p[0].equals("list") && p[1].equals("categories")) {
            return children(language(p[2]), Long.parseLong(p[3]));
        }
        if (p.length == 6 && p[0].equals("list")) {
            language(p[1]);
            long category = Long.parseLong(p[3]) != 0 ? Long.parseLong(p[3]) : Long.parseLong(p[2]);
            return page(category, Long.parseLong(p[4]), Long.parseLong(p[5]));
        }
        if (p.length == 4 && p[0].equals("get")) {
            // NewsDetailRequest names the language by the locale's text, e.g. "ru"; articles are
            // the same in every language.
            return article(Long.parseLong(p[3]));
        }
        if (p.length >= 5 && p[0].equals("search")) {
            language(p[1]);
            String text = String.join("/", java.util.Arrays.copyOfRange(p, 4, p.length));
            return search(Integer.parseInt(p[3]), text);
        }
        return null;
    }

    private static String language(String id) {
        String language = LANGUAGES[Integer.parseInt(id)];
        if (language == null) {
            throw new IllegalArgumentException("unknown language " + id);
        }
        return language;
    }

    private static long number(JsonObject object, String name) {
        return object.get(name).getAsLong();
    }

    private JsonArray children(String language, long parent) {
        JsonArray result = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (number(category, "parent") == parent) {
                JsonObject item = new JsonObject();
                item.add("id", category.get("id"));
                item.add("title", category.getAsJsonObject("title").get(language));
                item.add("alias", category.get("alias"));
                result.add(item);
            }
        }
        return result;
    }

    private JsonObject page(long category, long newerThan, long olderThan) {
        if (!isCategory(category)) {
            return null;
        }
        JsonArray data = new JsonArray();
        int total = 0;
        for (JsonObject article : articles) {
            if (number(article, "category") != category) {
                continue;
            }
            total++;
            long time = number(article, "publish_date_time");
            boolean wanted = (newerThan == 0 || time >= newerThan) && (olderThan == 0 || time <= olderThan);
            if (wanted && data.size() < pageSize) {
                data.add(article);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("total", total);
        return answer;
    }

    private boolean isCategory(long id) {
        for (JsonElement category : categories) {
            if (number(category.getAsJsonObject(), "id") == id) {
                return true;
            }
        }
        return false;
    }

    private JsonObject article(long id) {
        for (JsonObject article : articles) {
            if (number(article, "id") == id) {
                return article;
            }
        }
        return null;
    }

    private JsonObject search(int index, String text) {
        String needle = text.toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articles) {
            String haystack = (article.get("title").getAsString() + " " + article.get("content").getAsString())
                    .toLowerCase(Locale.ROOT);
            if (!needle.isEmpty() && haystack.contains(needle)) {
                found.add(article);
            }
        }
        JsonArray news = new JsonArray();
        for (JsonObject article : found.subList(Math.min(index, found.size()), Math.min(index + pageSize, found.size()))) {
            news.add(article);
        }
        JsonObject data = new JsonObject();
        data.add("news", news);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int pageSize = args.length > 1 ? Integer.parseInt(args[1]) : 50;
        NewsServer server = new NewsServer(port, pageSize).start();
        System.out.println("News server at " + server.getBaseUrl());
    }
}
