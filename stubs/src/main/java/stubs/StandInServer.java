// Stand-in server for the Blex API, Google Analytics and Google Search Console, which cannot be had here.
// Every answer is computed from the data file (see README) and the request. Start: <port> <links.csv>.
package stubs;

import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequest;
import com.calnobex.commons.io.utils.EncodeUtils;
import com.calnobex.commons.util.StringURLUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer {

    private static final String REQUEST_KEY = "blexRequestKey16";
    private static final DateTimeFormatter CRAWL_DATE = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US);

    /** One row of the data file; checked is null when the link was never checked again. */
    private record Link(String source, String target, String anchor, String image, String title, long found, Long checked,
                        boolean nofollow, String ip, int external, int internal, int visits, int bounces) {

        long lastCheck() {
            return checked != null ? checked : found;
        }
    }

    private final List<Link> links = new ArrayList<>();
    private final Map<String, List<Link>> results = new ConcurrentHashMap<>();
    private final Map<String, String> reportTokens = new ConcurrentHashMap<>();
    private final HttpServer server;

    public StandInServer(int port, Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data)) {
            for (CSVRecord r : CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).get().parse(reader)) {
                links.add(new Link(r.get("source"), r.get("target"), r.get("anchor"), r.get("image"), r.get("title"),
                        millis(r.get("found")), r.get("checked").isEmpty() ? null : millis(r.get("checked")),
                        Boolean.parseBoolean(r.get("nofollow")), r.get("ip"), Integer.parseInt(r.get("external")),
                        Integer.parseInt(r.get("internal")), Integer.parseInt(r.get("visits")), Integer.parseInt(r.get("bounces"))));
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), Path.of(args[1]));
        server.start();
        System.out.println("Stand-in server on http://localhost:" + server.getPort());
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "backlinks" -> send(exchange, 200, "application/json", backlinks(exchange, path, query));
                case "results" -> {
                    List<Link> found = results.remove(parseForm(new String(exchange.getRequestBody().readAllBytes(),
                            StandardCharsets.UTF_8)).getOrDefault("requestId", ""));
                    send(exchange, found == null ? 404 : 200, "text/xml", found == null ? "Unknown request" : resultsXml(found));
                }
                case "domains" -> send(exchange, 200, "application/json", domains(query));
                // Lists every target host of the data file as an account and asks for no
                // authorization, unlike the Google Analytics API, which lists accounts only to a
                // caller with an authorized Google account.
                case "accounts" -> send(exchange, 200, "application/json", new JSONArray(sites()).toString());
                // Gives the referrals of whatever account the query names without any
                // authorization, unlike Google Analytics, which serves report data only to a user
                // with access to that account.
                case "referrals" -> send(exchange, 200, "application/json", referrals(query.get("account")));
                // Serves the site list over plain HTTP with no Google sign-in, unlike Google
                // Search Console, which requires a signed-in user over HTTPS and shows only the
                // properties that user may see.
                case "gsc" -> send(exchange, 200, "text/html", gscHome());
                case "report" -> send(exchange, 200, "text/html", report(query.get("site")));
                // Checks only the token that the report page issued for that site and no signed-in
                // session, whereas Google Search Console exports a report only to a signed-in
                // user.
                case "export" -> export(exchange, query.get("site"), query.get("tk"));
                default -> send(exchange, 404, "text/plain", "Not found");
            }
        } finally {
            exchange.close();
        }
    }

    private String backlinks(HttpExchange exchange, String path, Map<String, String> query) {
        String error = requestError(query);
        String url = query.get("url");
        if (error == null && (url == null || URI.create(url).getHost() == null)) {
            error = "The url has no host: " + url;
        }
        if (error != null) {
            return new JSONObject().put("status", "error").put("message", error).toString();
        }
        String target = normalize(url);
        int perDomain = Integer.parseInt(query.getOrDefault("perDomain", String.valueOf(Integer.MAX_VALUE)));
        Map<String, Integer> fromHost = new HashMap<>();
        List<Link> matching = links.stream()
                .filter(link -> matches(link, target, query.get("mode")))
                .sorted(Comparator.comparingLong(Link::lastCheck).reversed())
                .filter(link -> fromHost.merge(host(normalize(link.source())), 1, Integer::sum) <= perDomain)
                .collect(Collectors.toList());
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int end = (int) Math.min(matching.size(), (long) offset + Integer.parseInt(query.getOrDefault("limit", "5000")));
        String requestId = UUID.randomUUID().toString();
        results.put(requestId, offset < end ? matching.subList(offset, end) : List.of());
        return new JSONObject().put("status", "ok").put("requestId", requestId)
                .put("requestUrl", "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + path.substring(0, path.lastIndexOf('/')) + "/results")
                .put("done", end < matching.size() ? "" : "yes").toString();
    }

    private static String resultsXml(List<Link> found) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<results>\n");
        for (Link link : found) {
            xml.append("<link source=\"").append(escape(link.source())).append("\" target=\"").append(escape(link.target()))
                    .append("\" anchor=\"").append(escape(link.anchor()));
            if (!link.image().isEmpty()) {
                xml.append("\" image=\"").append(escape(link.image()));
            }
            xml.append("\" title=\"").append(escape(link.title())).append("\" found=\"").append(link.found())
                    .append("\" checked=\"").append(link.lastCheck()).append("\" nofollow=\"").append(link.nofollow())
                    .append("\" ip=\"").append(escape(link.ip())).append("\" external=\"").append(link.external())
                    .append("\" internal=\"").append(link.internal()).append("\"/>\n");
        }
        return xml.append("</results>\n").toString();
    }

    private String domains(Map<String, String> query) {
        String error = requestError(query);
        if (error != null) {
            return new JSONObject().put("status", "error").put("message", error).toString();
        }
        String site = normalize(query.getOrDefault("site", ""));
        JSONArray found = new JSONArray();
        for (String domain : query.getOrDefault("domains", "").split(",")) {
            links.stream()
                    .filter(link -> host(normalize(link.source())).equals(domain) && matches(link, site, query.get("mode")))
                    .max(Comparator.comparingLong(Link::lastCheck))
                    .ifPresent(link -> found.put(new JSONObject().put("domain", domain).put("checked", link.lastCheck())
                            .put("external", link.external()).put("internal", link.internal())));
        }
        return new JSONObject().put("status", "ok").put("domains", found.length() == 1 ? found.get(0) : found).toString();
    }

    private String referrals(String account) {
        Map<String, int[]> visitsAndBounces = new LinkedHashMap<>();
        for (Link link : links) {
            if (link.visits() > 0 && host(normalize(link.target())).equals(account)) {
                int[] counts = visitsAndBounces.computeIfAbsent(link.source(), source -> new int[2]);
                counts[0] += link.visits();
                counts[1] += link.bounces();
            }
        }
        JSONArray referrals = new JSONArray();
        visitsAndBounces.forEach((url, counts) -> referrals.put(new JSONObject().put("url", url).put("visits", counts[0])
                .put("bounceRate", (double) counts[1] / counts[0])));
        return referrals.toString();
    }

    private String gscHome() {
        StringBuilder html = new StringBuilder("<html><body><h1>Search Console</h1><ul>\n");
        for (String site : sites()) {
            html.append("<li data-site=\"http://").append(site).append("/\">").append(site).append("</li>\n");
        }
        return html.append("</ul></body></html>\n").toString();
    }

    private String report(String site) {
        if (site == null || !sites().contains(host(normalize(site)))) {
            return gscHome();
        }
        String token = UUID.randomUUID().toString();
        reportTokens.put(site, token);
        return "<html><body data-current-site=\"" + escape(site) + "\"><h1>Links</h1>\n"
                + "<script id=\"report-data\" type=\"application/json\">" + new JSONObject().put("token", token)
                + "</script>\n</body></html>\n";
    }

    private void export(HttpExchange exchange, String site, String token) throws IOException {
        if (site == null || token == null || !token.equals(reportTokens.get(site))) {
            send(exchange, 403, "text/plain", "Forbidden");
            return;
        }
        Map<String, Long> lastCrawl = new LinkedHashMap<>();
        String siteHost = host(normalize(site));
        for (Link link : links) {
            if (host(normalize(link.target())).equals(siteHost)) {
                lastCrawl.merge(link.source(), link.checked() == null ? Long.MIN_VALUE : link.checked(), Math::max);
            }
        }
        StringBuilder csv = new StringBuilder("Linking page,Last crawled\n");
        lastCrawl.forEach((page, crawled) -> csv.append(page).append(',').append(crawled == Long.MIN_VALUE ? "N/A"
                : '"' + CRAWL_DATE.format(Instant.ofEpochMilli(crawled).atZone(ZoneOffset.UTC)) + '"').append('\n'));
        exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"links.csv\"");
        send(exchange, 200, "text/csv", csv.toString());
    }

    /** Target hosts without www. */
    private TreeSet<String> sites() {
        return links.stream().map(link -> host(normalize(link.target()))).collect(Collectors.toCollection(TreeSet::new));
    }

    private static String requestError(Map<String, String> query) {
        try {
            if (ServerRequest.parse(EncodeUtils.decodeStringAES(query.getOrDefault("info", ""), REQUEST_KEY)) == null) {
                return "Invalid request info";
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "Invalid request info";
        }
        String mode = query.get("mode");
        return "url".equals(mode) || "domain".equals(mode) ? null : "Unknown mode: " + mode;
    }

    /** Mode url: the same page; mode domain: any page of the same host. Both without protocol, www. and trailing slash. */
    private static boolean matches(Link link, String normalizedTarget, String mode) {
        String linkTarget = normalize(link.target());
        return "url".equals(mode) ? linkTarget.equals(normalizedTarget) : host(linkTarget).equals(host(normalizedTarget));
    }

    private static String normalize(String url) {
        return StringURLUtil.removeWWW(StringURLUtil.removeProtocolAndSlash(url));
    }

    private static String host(String normalizedUrl) {
        int slash = normalizedUrl.indexOf('/');
        return slash < 0 ? normalizedUrl : normalizedUrl.substring(0, slash);
    }

    private static long millis(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> values = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", contentType + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
