/*
 * Stand-in for the servers the Follow app talks to: the share server (subscriber accounts, phones,
 * subscriptions, readings, alert settings, invitations, cultures), the app-compatibility server
 * and its upgrade and more-info pages, the country list, the legal agreements, the public website
 * (its home page and its FAQ in the asked culture) and the OAuth sign-in. It is
 * not those servers: it is a small HTTP server on the JDK's com.sun.net.httpserver, listening on
 * 127.0.0.1, that keeps its state in memory, seeded from a JSON data file, and computes every
 * answer from that state. Sign-in is a plain stand-in: the token endpoint issues a token to the
 * data file's client id and refuses any other; every JSON call but the FAQ headings needs that
 * token; HTML pages need none. It serves one subscriber: all subscriptions belong to the data
 * file's subscriberId.
 *
 * Command line: FollowStubServer <data file> [port]   (default port 8321)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class FollowStubServer {

    /**
     * The data file's shape. Times are minutes or hours before or after the server's start;
     * subscriptions without alerts get the default alerts. Readings are kept newest first.
     */
    static class Data {
        String clientId;
        String subscriberId;
        List<Publisher> publishers;
        List<Subscription> subscriptions;
        JsonObject defaultAlerts;
        List<Invitation> invitations;
        JsonArray countries;
        JsonArray cultures;
        List<Page> faq;
        List<Page> legal;
        List<Page> pages;
        AppCompat appCompat;
    }

    static class Publisher {
        String contactId;
        String name;
        boolean sharing;
        List<Reading> readings;
    }

    static class Reading {
        int minutesAgo;
        int value;
        int trend;
    }

    static class Subscription {
        String subscriptionId;
        String contactId;
        String displayName;
        int state;
        int permissions;
        JsonObject alerts;
        long created;
        long modified;
    }

    static class Invitation {
        String id;
        String contactId;
        String state;
        int permissions;
        int expiresInHours;
    }

    static class Page {
        String id;
        String culture;
        String title;
        String page;
        String html;
    }

    static class AppCompat {
        String minimumVersion;
        String latestVersion;
        String minimumPlatformVersion;
        String upgradeUrl;
        String moreInfoUrl;
        Map<String, String> messages;
    }

    /** A refused call: HTTP status, fault code and message. */
    static class Fault extends RuntimeException {
        final int status;
        final String code;

        Fault(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final String[] ALERTS = { "UrgentLow", "Low", "High", "NoData" };
    private static final int ACTIVE = 6;
    private static final int INVITE_WAITING = 2;
    private static FollowStubServer running;

    private final Gson gson = new Gson();
    private final Data data;
    private final long startTime = System.currentTimeMillis();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, JsonObject> phones = new HashMap<>();
    private final Map<String, Set<String>> accepted = new HashMap<>();
    private HttpServer server;

    FollowStubServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        for (Subscription subscription : data.subscriptions) {
            subscription.created = subscription.modified = startTime;
            if (subscription.alerts == null) {
                subscription.alerts = data.defaultAlerts.deepCopy();
            }
        }
        for (Publisher publisher : data.publishers) {
            publisher.readings.sort(Comparator.comparingInt(reading -> reading.minutesAgo));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8321);
        System.out.println("Follow stub server on http://127.0.0.1:" + port + "/ with " + args[0]);
    }

    /**
     * Starts a server with fresh state from the data file, stopping one started before.
     *
     * @param port 0 for any free port
     * @return the port it listens on
     */
    public static synchronized int start(String dataFile, int port) throws IOException {
        stop();
        FollowStubServer stub = new FollowStubServer(dataFile);
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        running = stub;
        return stub.server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                answer = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        query(exchange.getRequestURI().getRawQuery()),
                        body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject(),
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Fault fault) {
            status = fault.status;
            answer = fault(fault.code, fault.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = fault("BadRequest", e.toString());
        }
        boolean html = answer instanceof String;
        byte[] bytes = (html ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", html ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject fault(String code, String message) {
        JsonObject fault = new JsonObject();
        fault.addProperty("Code", code);
        fault.addProperty("Message", message);
        return fault;
    }

    private Object answer(String method, String path, Map<String, String> query, JsonObject body, String authorization) {
        String[] parts = path.substring(1).split("/");
        if (method.equals("GET") && (path.endsWith(".html") || path.equals("/"))) {
            List<Page> pages = parts[0].equals("faq") ? data.faq : parts[0].equals("legal") ? data.legal : data.pages;
            return page(pages, path.equals("/") ? "index.html" : parts[parts.length - 1]);
        }
        if (method.equals("GET") && path.startsWith("/faq/headings")) {
            return faqHeadings(query.getOrDefault("culture", data.cultures.get(0).getAsString()));
        }
        if (method.equals("POST") && path.equals("/oauth/token")) {
            return token(body);
        }
        if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            throw new Fault(401, "InvalidToken", "Sign in first");
        }
        String id = parts.length > 2 ? parts[2] : null;
        if (id != null) {
            parts[2] = "{id}";
        }
        switch (method + " " + String.join("/", parts)) {
            case "POST appcompat/check":
                return compatibility(query.get("version"), body);
            case "GET countries":
                return data.countries;
            case "GET legal/agreements":
                return agreements(query.get("account"));
            case "POST legal/agreements/{id}/accept":
                return acceptAgreement(query.get("account"), id);
            case "POST share/accounts": {
                String accountId = UUID.randomUUID().toString();
                phones.put(accountId, null);
                JsonObject account = new JsonObject();
                account.addProperty("AccountId", accountId);
                return account;
            }
            case "POST share/accounts/{id}/phone":
                if (!phones.containsKey(id)) {
                    throw new Fault(404, "AccountNotFound", id);
                }
                if (!body.has("pushToken") || body.get("pushToken").getAsString().isEmpty()) {
                    throw new Fault(400, "PushTokenMissing", "No push token");
                }
                phones.put(id, body);
                return new JsonObject();
            case "GET share/subscriptions": {
                JsonArray list = new JsonArray();
                for (Subscription subscription : data.subscriptions) {
                    List<Reading> readings = publisher(subscription.contactId).readings;
                    JsonObject wire = wire(subscription);
                    wire.add("LatestReading", readings.isEmpty() ? JsonNull.INSTANCE : reading(readings.get(0)));
                    list.add(wire);
                }
                return list;
            }
            case "GET share/subscriptions/{id}/readings": {
                long since = Long.parseLong(query.getOrDefault("since", "0"));
                List<Reading> readings = publisher(subscription(id).contactId).readings;
                JsonArray list = new JsonArray();
                for (int i = readings.size() - 1; i >= 0; i--) {
                    if (time(readings.get(i)) >= since) {
                        list.add(reading(readings.get(i)));
                    }
                }
                return list;
            }
            case "DELETE share/subscriptions/{id}":
                data.subscriptions.remove(subscription(id));
                return new JsonObject();
            case "GET share/alertsettings": {
                JsonArray list = new JsonArray();
                for (Subscription subscription : data.subscriptions) {
                    list.add(alertSettings(subscription));
                }
                return list;
            }
            case "PUT share/alertsettings/{id}": {
                Subscription subscription = subscription(id);
                for (String alert : ALERTS) {
                    if (body.has(alert)) {
                        subscription.alerts.add(alert, body.get(alert));
                    }
                }
                if (body.has("DisplayName") && !body.get("DisplayName").getAsString().isEmpty()) {
                    subscription.displayName = body.get("DisplayName").getAsString();
                }
                subscription.modified = System.currentTimeMillis();
                return alertSettings(subscription);
            }
            case "GET share/invitations/{id}":
                return invitation(waitingInvitation(id));
            case "POST share/invitations/{id}/accept": {
                Invitation invitation = waitingInvitation(id);
                invitation.state = "Accepted";
                Subscription subscription = new Subscription();
                subscription.subscriptionId = UUID.randomUUID().toString();
                subscription.contactId = invitation.contactId;
                subscription.displayName = publisher(invitation.contactId).name;
                subscription.state = ACTIVE;
                subscription.permissions = invitation.permissions;
                subscription.alerts = data.defaultAlerts.deepCopy();
                subscription.created = subscription.modified = System.currentTimeMillis();
                data.subscriptions.add(subscription);
                return wire(subscription);
            }
            case "GET share/cultures":
                return data.cultures;
            default:
                throw new Fault(404, "NotFound", method + " " + path);
        }
    }

    private JsonObject token(JsonObject body) {
        if (!body.has("client_id") || !data.clientId.equals(body.get("client_id").getAsString())) {
            throw new Fault(401, "InvalidClient", "Unknown client id");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "Bearer");
        return answer;
    }

    /**
     * Below the minimum version: invalid; below the minimum platform: unsupported; below the
     * latest version: valid with a warning to upgrade; else valid.
     */
    private JsonObject compatibility(String version, JsonObject runtimeInfo) {
        AppCompat rules = data.appCompat;
        String validity;
        if (compare(version, rules.minimumVersion) < 0) {
            validity = "InvalidUnsupportedEnvironment";
        } else if (compare(runtimeInfo.get("platformVersion").getAsString(), rules.minimumPlatformVersion) < 0) {
            validity = "UnsupportedEnvironment";
        } else if (compare(version, rules.latestVersion) < 0) {
            validity = "ValidEnvironmentWarn";
        } else {
            validity = "ValidEnvironment";
        }
        JsonObject details = new JsonObject();
        details.addProperty("message", rules.messages.get(validity));
        details.addProperty("upgradeUrl", rules.upgradeUrl);
        details.addProperty("moreInfoUrl", rules.moreInfoUrl);
        JsonObject answer = new JsonObject();
        answer.addProperty("validity", validity);
        answer.add("details", details);
        return answer;
    }

    /** Compares dotted version numbers part by part; a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int difference = part(x, i) - part(y, i);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private JsonArray agreements(String accountId) {
        JsonArray list = new JsonArray();
        for (Page page : data.legal) {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("id", page.id);
            agreement.addProperty("title", page.title);
            agreement.addProperty("url", page.page);
            agreement.addProperty("accepted", accepted.getOrDefault(accountId, Set.of()).contains(page.id));
            list.add(agreement);
        }
        return list;
    }

    private JsonObject acceptAgreement(String accountId, String agreementId) {
        if (accountId == null || !phones.containsKey(accountId)) {
            throw new Fault(404, "AccountNotFound", String.valueOf(accountId));
        }
        if (data.legal.stream().noneMatch(page -> page.id.equals(agreementId))) {
            throw new Fault(404, "AgreementNotFound", agreementId);
        }
        accepted.computeIfAbsent(accountId, id -> new HashSet<>()).add(agreementId);
        return new JsonObject();
    }

    /** The headings in the culture, the data file's first culture when none is asked. */
    private JsonArray faqHeadings(String culture) {
        if (!data.cultures.contains(new JsonPrimitive(culture))) {
            throw new Fault(404, "CultureNotFound", culture);
        }
        JsonArray list = new JsonArray();
        for (Page page : data.faq) {
            if (!page.culture.equals(culture)) {
                continue;
            }
            JsonObject heading = new JsonObject();
            heading.addProperty("title", page.title);
            heading.addProperty("url", "faq/" + page.page);
            list.add(heading);
        }
        return list;
    }

    private static String page(List<Page> pages, String name) {
        for (Page page : pages) {
            if (page.page.equals(name)) {
                return page.html;
            }
        }
        throw new Fault(404, "NotFound", name);
    }

    /**
     * An invitation that can still be accepted, or the fault that says why not.
     */
    private Invitation waitingInvitation(String id) {
        for (Invitation invitation : data.invitations) {
            if (invitation.id.equals(id)) {
                if (invitation.state.equals("Revoked")) {
                    throw new Fault(410, "InvitationNoLongerValid", id);
                }
                if (invitation.state.equals("Expired") || expires(invitation) <= System.currentTimeMillis()) {
                    throw new Fault(410, "InvitationExpired", id);
                }
                if (!invitation.state.equals("Waiting")) {
                    throw new Fault(409, "InvitationNotWaiting", id + " is " + invitation.state);
                }
                if (data.subscriptions.stream().anyMatch(s -> s.contactId.equals(invitation.contactId))) {
                    throw new Fault(409, "SubscriptionInvitationAlreadyExists", "Already following " + invitation.contactId);
                }
                return invitation;
            }
        }
        throw new Fault(404, "InvitationIdNotFound", id);
    }

    private long expires(Invitation invitation) {
        return startTime + invitation.expiresInHours * 3600000L;
    }

    private Publisher publisher(String contactId) {
        for (Publisher publisher : data.publishers) {
            if (publisher.contactId.equals(contactId)) {
                return publisher;
            }
        }
        throw new Fault(404, "PublisherNotFound", contactId);
    }

    private Subscription subscription(String subscriptionId) {
        for (Subscription subscription : data.subscriptions) {
            if (subscription.subscriptionId.equals(subscriptionId)) {
                return subscription;
            }
        }
        throw new Fault(404, "SubscriptionNotFound", subscriptionId);
    }

    /** A subscription under the share server's field names. */
    private JsonObject wire(Subscription subscription) {
        Publisher publisher = publisher(subscription.contactId);
        JsonObject wire = new JsonObject();
        wire.addProperty("SubscriptionId", subscription.subscriptionId);
        wire.addProperty("SubscriberId", data.subscriberId);
        wire.addProperty("ContactId", publisher.contactId);
        wire.addProperty("ContactName", publisher.name);
        wire.addProperty("DisplayName", subscription.displayName);
        wire.addProperty("DateTimeCreated", Instant.ofEpochMilli(subscription.created).toString());
        wire.addProperty("DateTimeModified", Instant.ofEpochMilli(subscription.modified).toString());
        wire.addProperty("IsEnabled", subscription.state == ACTIVE);
        wire.addProperty("IsMonitoringSessionActive", publisher.sharing);
        wire.addProperty("Permissions", subscription.permissions);
        wire.addProperty("State", subscription.state);
        return wire;
    }

    private JsonObject invitation(Invitation invitation) {
        Publisher publisher = publisher(invitation.contactId);
        JsonObject wire = new JsonObject();
        wire.addProperty("InvitationId", invitation.id);
        wire.addProperty("SubscriberId", data.subscriberId);
        wire.addProperty("ContactId", publisher.contactId);
        wire.addProperty("ContactName", publisher.name);
        wire.addProperty("DisplayName", publisher.name);
        wire.addProperty("InviteExpires", Instant.ofEpochMilli(expires(invitation)).toString());
        wire.addProperty("IsMonitoringSessionActive", publisher.sharing);
        wire.addProperty("Permissions", invitation.permissions);
        wire.addProperty("State", INVITE_WAITING);
        return wire;
    }

    private JsonObject alertSettings(Subscription subscription) {
        JsonObject wire = wire(subscription);
        for (String alert : ALERTS) {
            wire.add(alert, subscription.alerts.get(alert));
        }
        return wire;
    }

    private long time(Reading reading) {
        return startTime - reading.minutesAgo * 60000L;
    }

    private JsonObject reading(Reading reading) {
        JsonObject wire = new JsonObject();
        wire.addProperty("timestamp", time(reading));
        wire.addProperty("value", reading.value);
        wire.addProperty("trend", reading.trend);
        return wire;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
