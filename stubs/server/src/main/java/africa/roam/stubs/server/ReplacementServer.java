package africa.roam.stubs.server;

import static africa.roam.stubs.server.Json.a;
import static africa.roam.stubs.server.Json.arr;
import static africa.roam.stubs.server.Json.b;
import static africa.roam.stubs.server.Json.date;
import static africa.roam.stubs.server.Json.dateTime;
import static africa.roam.stubs.server.Json.empty;
import static africa.roam.stubs.server.Json.errors;
import static africa.roam.stubs.server.Json.l;
import static africa.roam.stubs.server.Json.num;
import static africa.roam.stubs.server.Json.o;
import static africa.roam.stubs.server.Json.obj;
import static africa.roam.stubs.server.Json.pub;
import static africa.roam.stubs.server.Json.s;
import static africa.roam.stubs.server.Json.truthy;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Stands in for the app's own REST server, which can't be had here. It answers the v2 routes the client
 * calls from what it is sent and what it holds in memory (seeded from replacement-server-seed.json), and
 * also serves the app-status file, the Google OAuth token exchange, the survey config and a payment page
 * that never takes money: only {@link #markOrderPaid(long)} marks an order paid.
 */
public class ReplacementServer {

    /** Ends a request with an error envelope; a 422 carries data.errors. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * The code becomes the HTTP status, and data and meta replace the handler's Out in the
         * answer, so anything a handler wrote before throwing is dropped; check puts data.errors
         * here and auth puts the social login into meta.
         */
        final int code;
        final JsonObject data = new JsonObject(), meta = new JsonObject();

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * What a route handler fills; api adds meta.success and sends both as the answer's data and
     * meta.
     */
    private static final class Out {
        final JsonObject data = new JsonObject(), meta = new JsonObject();
    }

    private interface Handler {
        void run(Req r, Out o);
    }

    private static final class Route {
        final List<String> methods;
        final String[] segments;
        final Handler handler;

        /**
         * methods is a space-separated list such as "POST PUT", and the pattern is split on "/"
         * into segments, where "*" stands for any one segment; both are split once, at
         * registration.
         */
        Route(String methods, String pattern, Handler handler) {
            this.methods = Arrays.asList(methods.split(" "));
            this.segments = pattern.split("/");
            this.handler = handler;
        }
    }

    /**
     * A status's index in this array is the status_id listingJson sends, so draft is 1 and online
     * 3; the empty entry holds index 0, and a status not listed gives -1.
     */
    private static final String[] STATUSES = {"", "draft", "awaiting-approval", "online", "rejected", "expired", "disabled"};
    private static final Map<String, String> STATE_NAMES = Map.of("active", "online", "published", "online",
            "drafts", "draft", "pending", "awaiting-approval", "awaiting_approval", "awaiting-approval", "inactive", "disabled");
    /**
     * Request parameters saveListing does not store into a listing's properties; some of them set
     * top-level listing fields instead.
     */
    private static final Set<String> LISTING_KEYS = Set.of("category_id", "location_id", "is_business", "business_listing_id",
            "_method", "verbose", "fast-track", "with_product_slugs");
    /**
     * Request parameters saveAlert never keeps as search filters.
     */
    private static final Set<String> NOT_FILTERS = Set.of("title", "_method", "verbose", "page", "id");
    /**
     * Matches contact parameters such as contacts[phone][0][mobile_number]: group 1 is the contact
     * type, group 2 its index and group 3 the field.
     */
    private static final Pattern CONTACT = Pattern.compile("contacts\\[(\\w+)]\\[(\\d+)]\\[(\\w+)]");
    /**
     * Matches delete[images][0]-style parameters, whose values are ids of files to take off a
     * listing.
     */
    private static final Pattern DELETE = Pattern.compile("delete\\[([^]]+)]\\[\\d+]");
    /**
     * Page size when the request sends no numeric limit.
     */
    private static final int PER_PAGE = 20;
    private static final long DAY = 86_400_000L;

    /**
     * Searched in registration order and the first match wins, so a literal route must be
     * registered before a wildcard route with the same segment count.
     */
    private final List<Route> routes = new ArrayList<>();
    /**
     * A synchronized list because handle adds to it before taking the instance lock, from any of
     * the pool's threads.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * categories holds each category twice, under its id and under its slug, so its values repeat;
     * locations is keyed by the numeric id as text, whatever prefix the seed gives it.
     */
    private final Map<String, JsonObject> categories = new HashMap<>(), locations = new HashMap<>();
    /**
     * Child to parent links: category slug to parent slug, location id to parent id; roots have no
     * entry, which ends the walks up the tree.
     */
    private final Map<String, String> categoryParent = new HashMap<>(), locationParent = new HashMap<>();
    /**
     * Linked maps keep insertion order, which is the order listings, threads, messages and the
     * rest are scanned and returned in unless a route sorts them.
     */
    private final Map<Long, JsonObject> users = new LinkedHashMap<>(), listings = new LinkedHashMap<>(),
            enquiries = new LinkedHashMap<>(), threads = new LinkedHashMap<>(), messages = new LinkedHashMap<>(),
            orders = new LinkedHashMap<>(), deals = new LinkedHashMap<>(), alerts = new LinkedHashMap<>(),
            devices = new LinkedHashMap<>(), files = new LinkedHashMap<>();
    /**
     * The uploaded bytes, kept apart from the file records so that the records can be copied into
     * answers without them.
     */
    private final Map<Long, byte[]> fileBytes = new HashMap<>();
    private final List<JsonObject> contactMessages = new ArrayList<>();
    private final List<JsonElement> surveyAnswers = new ArrayList<>();
    /**
     * mobileCodes maps a normalized mobile number to its latest verification code; googleTokens
     * maps each access token issued by the token exchange to the auth code it was issued for.
     */
    private final Map<String, String> mobileCodes = new HashMap<>(), googleTokens = new HashMap<>();
    private final Random random = new Random();
    private final JsonObject seed, config, fields, surveyConfig;
    private JsonObject appStatus;
    /**
     * One counter for users, listings, files, devices, orders, deals, saved searches, threads,
     * messages and enquiries, always pre-incremented, so the first id issued is 1001 and no two
     * issued ids repeat across kinds.
     */
    private long nextId = 1000;
    /** The base URL as the client reached it, for the absolute links the answers hold. */
    private String base;
    private HttpServer http;
    private ExecutorService pool;
    /**
     * Volatile because tests set it from their own thread while handle reads it outside the
     * instance lock.
     */
    private volatile boolean answering = true;

    /**
     * The seed is read in dependency order: categories and locations are indexed first and users
     * made before listings, since seedListing finds each owner by mobile number and saveListing
     * checks the category; routes are registered last. A missing resource ends construction with
     * the IllegalStateException from resource.
     */
    public ReplacementServer() {
        seed = resource("replacement-server-seed.json");
        surveyConfig = resource("replacement-server-surveys.json");
        config = seed.getAsJsonObject("config");
        fields = seed.getAsJsonObject("fields");
        appStatus = seed.getAsJsonObject("app_status");
        seed.getAsJsonArray("categories").forEach(c -> indexCategory(c.getAsJsonObject(), null));
        seed.getAsJsonArray("locations").forEach(c -> indexLocation(c.getAsJsonObject(), null));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject user = newUser(l(u, "id"), s(u, "mobile_number"), s(u, "password"), s(u, "username"), s(u, "email"), null);
            user.addProperty("is_mobile_verified", b(u, "is_mobile_verified"));
            // The seed's credits replace the {bought: 0} balance newUser gave, so a seeded user
            // can start with balances of any type; each seed user must have a credits entry.
            user.add("_credits", u.get("credits").deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("listings")) {
            seedListing(e.getAsJsonObject());
        }
        routes();
    }

    // Lifecycle

    public synchronized ReplacementServer start(int port) throws IOException {
        // Bound to the loopback address, so it is reachable only from this machine; port 0 lets
        // the system choose one, which getPort reports, and a backlog of 0 means the system
        // default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        // Four threads take exchanges, but handle runs every route inside the instance lock, so
        // route handlers never run at the same time.
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
        // A first value for base; handle replaces it on each request with the host the client
        // used.
        base = getBaseUrl();
        return this;
    }

    public int getPort() {
        // 0 before start and after stop.
        return http == null ? 0 : http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public synchronized void stop() {
        if (http != null) {
            // A delay of 0 closes open exchanges at once; clearing http lets getPort report 0 and
            // lets start be called again.
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public static void main(String[] args) throws IOException {
        // Port from the first argument, 8080 without one; the printed base URL is what clients
        // should call.
        ReplacementServer server = new ReplacementServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.getBaseUrl());
    }

    // Test-facing accessors: copies of what the server holds

    public synchronized JsonObject addUser(String mobile, String password) {
        return addUser(mobile, password, null, 0);
    }

    public synchronized JsonObject addUser(String mobile, String password, String username, int credits) {
        // An id of 0 takes the next one from the counter; the credits go into the bought balance,
        // and the caller gets a copy, so changing it does not touch the server's record.
        JsonObject u = newUser(0, mobile, password, username, null, null);
        o(u, "_credits").addProperty("bought", credits);
        return u.deepCopy();
    }

    /** Links a Facebook token, or a Google account (the auth code exchanged for its tokens), to a user. */
    public synchronized void connectSocialAccount(String mobile, String provider, String account) {
        // The mobile number must belong to a user. For google the account should be the auth code,
        // since auth turns an access token from the token exchange back into its code before
        // looking it up.
        o(byMobile(mobile), "_socials").addProperty(provider, account);
    }

    public synchronized List<JsonObject> getUsers() {
        return copies(users.values());
    }

    public synchronized JsonObject getUser(String mobile) {
        JsonObject u = byMobile(mobile);
        return u == null ? null : u.deepCopy();
    }

    public synchronized String getMobileCode(String mobile) {
        // The latest code issued for the number, looked up after normalizing it; null once it was
        // used or when none was issued.
        return mobileCodes.get(norm(mobile));
    }

    public synchronized List<JsonObject> getListings() {
        return copies(listings.values());
    }

    public synchronized JsonObject getListing(long id) {
        JsonObject l = listings.get(id);
        return l == null ? null : l.deepCopy();
    }

    /** One of draft, awaiting-approval, online, rejected, expired, disabled. */
    public synchronized void setListingStatus(long id, String status) {
        // The id must be that of a held listing. Setting online here leaves _expires as it is, so
        // a listing whose positive expiry has passed turns expired the next time status reads it.
        listings.get(id).addProperty("_status", status);
    }

    public List<String> getRequests() {
        // Copying a synchronized list iterates it, which needs the list's own lock; each entry is
        // the method, path and any query, such as "GET /v2/listings?page=2".
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    /** While off, each request is taken and its connection closed with no answer, as by a server that is down. */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    public synchronized List<JsonObject> getChatThreads() {
        return copies(threads.values());
    }

    public synchronized List<JsonObject> getChatMessages() {
        return copies(messages.values());
    }

    /** Posts a message into a thread as the given user, as the other party of a chat would. */
    public synchronized JsonObject addChatMessage(long threadId, String senderMobile, String text) {
        // The thread must exist and the mobile number must belong to a user; a message from one
        // member raises the unread count the other member sees.
        return addMessage(threads.get(threadId), l(byMobile(senderMobile), "id"), text, null).deepCopy();
    }

    public synchronized List<JsonObject> getEnquiries() {
        return copies(enquiries.values());
    }

    public synchronized List<JsonObject> getDevices() {
        return copies(devices.values());
    }

    public synchronized List<JsonObject> getContactMessages() {
        return copies(contactMessages);
    }

    public synchronized List<JsonObject> getOrders() {
        return copies(orders.values());
    }

    public synchronized List<JsonObject> getDeals() {
        return copies(deals.values());
    }

    public synchronized List<JsonObject> getSavedSearches() {
        return copies(alerts.values());
    }

    /** The live config GET v2/config answers with, so a test may change its values. */
    public synchronized JsonObject getConfig() {
        // The live object, not a copy, so changes show in the next GET v2/config; the handlers
        // also read credits_only, credit_price, currency, default_country and
        // checkout_success_path from it.
        return config;
    }

    /** The live survey config GET surveys/config answers with, so a test may change it. */
    public synchronized JsonObject getSurveyConfig() {
        // A POST to a surveys path ending in /installed sets its installing flag to false.
        return surveyConfig;
    }

    public synchronized JsonObject getAppStatus() {
        return appStatus.deepCopy();
    }

    public synchronized void setAppStatus(JsonObject status) {
        // Stored as a copy, so later changes to the argument are not served.
        appStatus = status.deepCopy();
    }

    public synchronized List<JsonElement> getSurveyAnswers() {
        // A new list, but its elements are the stored answer trees themselves.
        return new ArrayList<>(surveyAnswers);
    }

    /** Marks an unpaid order paid, as a payment provider would, and applies what it bought. */
    public synchronized boolean markOrderPaid(long orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || "paid".equals(s(order, "status"))) return false;
        paid(order, s(order, "payment_method") == null ? "card" : s(order, "payment_method"));
        return true;
    }

    // Dispatch

    private void handle(HttpExchange ex) throws IOException {
        // With answering off the exchange gets no response at all; the finally block still closes
        // it, which ends the client's connection.
        try {
            if (!answering) return;
            Req r = new Req(ex);
            // Logged before the lock and before any routing, so requests that fail or hit unknown
            // paths are recorded too.
            requests.add(r.method + " " + r.path + (r.query == null ? "" : "?" + r.query));
            synchronized (this) {
                // base follows the Host header of each request, so the links built while answering
                // point at the host and port this client used; without the header it falls back to
                // the loopback URL.
                String host = ex.getRequestHeaders().getFirst("Host");
                base = host == null ? getBaseUrl() : "http://" + host + "/";
                if (r.path.startsWith("/v2/")) api(ex, r);
                else outside(ex, r);
            }
        } catch (RuntimeException e) {
            // A RuntimeException other than Fail, which api already turns into an envelope, ends
            // as a 500 whose message carries the exception's text; IOException is left to the
            // HttpServer.
            send(ex, 500, "application/json", obj("data", new JsonObject(), "meta", obj("success", false, "message", "Server error: " + e)).toString());
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Req r) throws IOException {
        Out out = new Out();
        // data and meta start as the Out's trees and switch to the Fail's own on failure, so a 422
        // from check answers {"data":{"errors":{"email":["The email has already been
        // taken."]}},"meta":{"success":false,"message":"The given data was invalid."}}.
        JsonObject data = out.data, meta = out.meta;
        int code = 200;
        try {
            find(r).run(r, out);
            meta.addProperty("success", true);
        } catch (Fail f) {
            code = f.code;
            data = f.data;
            meta = f.meta;
            meta.addProperty("success", false);
            meta.addProperty("message", f.getMessage());
        }
        send(ex, code, "application/json; charset=utf-8", obj("data", data, "meta", meta).toString());
    }

    private Handler find(Req r) {
        // substring(4) drops "/v2/", so "/v2/listings/1005/related" gives [listings, 1005,
        // related]; split drops trailing empty strings, so "/v2/listings/" gives [listings] and
        // matches the listings route.
        String[] segments = r.path.substring(4).split("/");
        for (Route route : routes) {
            // A route needs the request method in its list and the same number of segments before
            // its segments are compared.
            if (!route.methods.contains(r.method) || route.segments.length != segments.length) continue;
            List<String> vars = new ArrayList<>();
            for (int i = 0; i < segments.length && vars != null; i++) {
                if (route.segments[i].equals("*")) vars.add(URLDecoder.decode(segments[i], StandardCharsets.UTF_8));
                else if (!route.segments[i].equals(segments[i])) vars = null;
            }
            if (vars != null) {
                // vars reach the request only once a route matches, so a route that matched only
                // some segments leaves nothing in r.vars.
                r.vars.addAll(vars);
                return route.handler;
            }
        }
        throw new Fail(404, "This route does not exist.");
    }

    private void on(String methods, String pattern, Handler handler) {
        routes.add(new Route(methods, pattern, handler));
    }

    private void routes() {
        // Each config entry is deep-copied into data, so the answer never shares the live config
        // tree.
        on("GET", "config", (r, o) -> config.entrySet().forEach(e -> o.data.add(e.getKey(), e.getValue().deepCopy())));
        on("GET", "categories", (r, o) -> o.data.add("categories", seed.get("categories").deepCopy()));
        on("GET", "locations", (r, o) -> o.data.add("locations", seed.get("locations").deepCopy()));
        on("GET", "listing/*/fields", this::listingFields);
        on("GET", "property-options", this::propertyOptions);
        on("GET", "category-suggestions", this::categorySuggestions);
        // o(seed, ...) attaches an empty category_sponsors object to the seed when it has none, so
        // has() can be asked; a category with no entry gets an empty array.
        on("GET", "category-sponsors/*", (r, o) -> o.data.add("category_sponsors", o(seed, "category_sponsors").has(r.var(0))
                ? linked(seed.getAsJsonObject("category_sponsors").getAsJsonArray(r.var(0))) : new JsonArray()));
        on("GET", "hero-banner", (r, o) -> o.data.add("hero_banners", linked(seed.getAsJsonArray("hero_banners"))));
        on("GET", "credit-bundles", (r, o) -> o.data.add("credit_bundles", seed.get("credit_bundles").deepCopy()));
        // The product id in the path is not read: every transferable product in the seed is
        // listed.
        on("GET", "products/*/transferable-products", (r, o) -> o.data.add("products", arr(products().filter(p -> b(p, "transferable"))
                .collect(Collectors.toList()))));
        on("GET", "uri", this::uri);

        on("GET", "me", this::me);
        on("POST PUT", "me", this::updateProfile);
        // Only tells whether a user holds the number sent as mobile_number; no credentials are
        // needed.
        on("GET", "users", (r, o) -> o.data.addProperty("found", byMobile(r.get("mobile_number")) != null));
        on("POST", "users", this::register);
        on("POST", "users/avatar", this::avatar);
        on("POST", "users/password/reset-mobile", this::resetMobile);
        on("POST", "users/password/update-mobile", this::updatePasswordWithCode);
        on("POST", "user/send-mobile-code", this::sendMobileCode);
        on("PUT POST", "user/verify/mobile", this::verifyMobile);
        on("POST PUT", "user/email", (r, o) -> updateAccount(r, o, "email"));
        on("POST PUT", "user/password", (r, o) -> updateAccount(r, o, "password"));
        on("POST PUT", "user/mobile", (r, o) -> updateAccount(r, o, "mobile"));
        on("POST", "connect", this::connect);
        on("GET POST", "disconnect", this::disconnect);
        on("GET", "user/credits", this::credits);
        // The caller's own business listings in any status, paged.
        on("GET", "user/businesses", (r, o) -> {
            JsonObject u = auth(r, true);
            page(r, o, "listings", mine(u).filter(l -> b(l, "is_business")), l -> listingJson(l, u));
        });
        on("GET", "user/listings/*", this::myListings);
        on("GET", "user/categories/*/limits", this::categoryLimit);
        on("POST", "devices", this::addDevice);
        // The key is read from token, device_token or firebase_token; with none of them
        // removeDevices drops every device of the signed-in caller.
        on("DELETE", "devices", (r, o) -> removeDevices(r, o, r.get("token", r.get("device_token", r.get("firebase_token")))));
        on("DELETE", "devices/*", (r, o) -> removeDevices(r, o, r.var(0)));
        on("GET", "devices", (r, o) -> {
            long me = l(auth(r, true), "id");
            o.data.add("user_devices", arr(devices.values().stream().filter(d -> l(d, "user_id") == me).collect(Collectors.toList())));
        });

        on("GET", "batch-listings", this::batchListings);
        // Public search: online listings that pass matches, in the order sort names; a caller
        // without credentials gets null as viewer, which listingJson treats as owning nothing.
        on("GET", "listings", (r, o) -> {
            JsonObject viewer = auth(r, false);
            page(r, o, "listings", online().filter(l -> matches(l, r)).sorted(order(r.get("sort"))), l -> listingJson(l, viewer));
        });
        // A var of "1" lists premium business listings, anything else premium listings that are
        // not businesses; always newest first.
        on("GET", "listings/premium/*", (r, o) -> {
            JsonObject viewer = auth(r, false);
            page(r, o, "listings", online().filter(l -> b(l, "is_premium") && b(l, "is_business") == r.var(0).equals("1"))
                    .sorted(order(null)), l -> listingJson(l, viewer));
        });
        on("GET", "listings/non-featured-listings", (r, o) -> featured(r, o, null));
        // The var is a product slug, turned into the gold, silver or default priority the caller's
        // online listings are filtered by.
        on("GET", "listings/*/featured-listings", (r, o) -> featured(r, o, priorityOf(r.var(0))));
        on("POST", "listings/*/switch-silver", (r, o) -> switchPriority(r, o, "silver"));
        on("POST", "listings/*/switch-gold", (r, o) -> switchPriority(r, o, "gold"));
        on("GET", "listings/*/related", this::related);
        on("GET", "listings/*/products", this::listingProducts);
        // Only the listing's owner may list its enquiries; others get 403 from owned.
        on("GET", "listings/*/enquiries", (r, o) -> {
            JsonObject u = auth(r, true), l = owned(u, listing(r.var(0)));
            o.data.add("enquiries", enquiryList(e -> l(e, "listing_id") == l(l, "id")));
        });
        on("POST", "listings/*/enquiries", this::enquire);
        // Counts a view or a phone reveal on any listing, with no credentials needed.
        on("PUT POST", "listings/*/stats/*", this::stats);
        on("POST", "listings/*/files/*", this::uploadFiles);
        on("GET", "listings/*/files/*", (r, o) -> o.data.add("files", listingFiles(listing(r.var(0)), r.var(1))));
        // The key may be a numeric id or a slug, as listing() tries both.
        on("GET", "listings/*", this::showListing);
        // An edit: saveListing runs with isNew false, so every required field of the category must
        // be sent or already held.
        on("POST PUT", "listings/*", (r, o) -> {
            JsonObject u = auth(r, true), l = owned(u, listing(r.var(0)));
            saveListing(r, l, false);
            listingSaved(o, l, u);
        });
        // Deals on the listing go with it; its files, chat threads and enquiries stay held.
        on("DELETE", "listings/*", (r, o) -> {
            JsonObject l = owned(auth(r, true), listing(r.var(0)));
            listings.remove(l(l, "id"));
            deals.values().removeIf(d -> l(d, "listing_id") == l(l, "id"));
            o.data.addProperty("message", "The listing was deleted.");
        });
        on("POST", "listings", (r, o) -> {
            // The id is drawn before saveListing so the slug can end with it; the listing is
            // stored only after saveListing passes its checks, so a 422 leaves no listing behind,
            // though the id is used up.
            JsonObject u = auth(r, true), l = newListing(0, u);
            saveListing(r, l, true);
            listings.put(l(l, "id"), l);
            listingSaved(o, l, u);
        });
        on("POST", "cancel/*/auto-boost", this::cancelAutoBoost);

        // _owner on an enquiry is the listing's owner, so this lists enquiries received on the
        // caller's listings, newest first.
        on("GET", "enquiries", (r, o) -> {
            long me = l(auth(r, true), "id");
            o.data.add("enquiries", enquiryList(e -> l(e, "_owner") == me));
        });
        on("DELETE", "enquiries/*", (r, o) -> {
            // A missing enquiry and someone else's both give the same 404.
            JsonObject e = enquiries.get(num(r.var(0), -1));
            if (e == null || l(e, "_owner") != l(auth(r, true), "id")) throw new Fail(404, "The enquiry could not be found.");
            enquiries.remove(l(e, "id"));
        });

        // Both paths share one handler; checkout tells them apart by the path and then requires
        // start_at for auto-boost.
        on("POST", "checkout", this::checkout);
        on("POST", "checkout/auto-boost", this::checkout);
        on("POST", "credit-bundles/checkout", this::creditBundleCheckout);
        on("POST", "credits/checkout", this::creditsCheckout);
        // The form with a var notes it as the payment method of an unpaid order; neither form
        // marks anything paid.
        on("GET", "checkout/success", this::checkoutSuccess);
        on("GET", "checkout/success/*", this::checkoutSuccess);
        on("GET", "orders", (r, o) -> {
            JsonObject u = auth(r, true);
            // Ids only grow, so sorting by the negated id puts the latest order first.
            page(r, o, "orders", orders.values().stream().filter(x -> l(x, "user_id") == l(u, "id"))
                    .sorted(Comparator.comparingLong(x -> -l(x, "id"))), this::orderJson);
        });

        on("GET", "deals", (r, o) -> {
            JsonObject viewer = auth(r, false);
            // Online listings passing the search filters that have at least one deal whose dates
            // include today in UTC.
            page(r, o, "listings", online().filter(l -> matches(l, r) && dealsOf(l).anyMatch(d -> "active".equals(dealStatus(d))))
                    .sorted(order(r.get("sort"))), l -> listingJson(l, viewer));
        });
        on("POST", "deals", this::saveDeal);
        on("POST PUT", "deals/*", this::saveDeal);
        on("DELETE", "deals/*", (r, o) -> {
            // The caller must own the deal's listing; a missing deal is a 404 before any ownership
            // check.
            JsonObject u = auth(r, true), d = deal(r.var(0)), l = owned(u, listing(s(d, "listing_id")));
            deals.remove(l(d, "deal_id"));
            o.data.add("listing", listingJson(l, u));
        });

        on("GET", "saved-searches", (r, o) -> o.data.add("saved_searches", alertsOf(auth(r, true))));
        on("POST", "saved-searches", this::saveAlert);
        on("POST PUT", "saved-searches/*", this::saveAlert);
        on("DELETE", "saved-searches/*", (r, o) -> {
            JsonObject u = auth(r, true);
            // alert() gives 404 for a saved search of another user, so only the caller's own can
            // be deleted; the answer is the remaining list.
            alerts.remove(l(alert(u, r.var(0)), "id"));
            o.data.add("saved_searches", alertsOf(u));
        });

        on("GET", "chat/threads", this::chatThreads);
        // Opening a thread may carry no message, unlike the chat/messages routes, which need text
        // or a file.
        on("POST", "chat/threads", (r, o) -> postMessage(r, o, false));
        on("GET", "chat/messages/*", this::chatMessages);
        on("POST", "chat/messages", (r, o) -> postMessage(r, o, true));
        on("POST", "chat/messages/*", (r, o) -> postMessage(r, o, true));

        on("POST", "contact-messages", this::contactMessage);
    }

    // Outside v2: OAuth token exchange, app status, surveys, payment page, uploaded files

    private void outside(HttpExchange ex, Req r) throws IOException {
        String p = r.path;
        if (p.equals("/oauth2/v4/token") && r.method.equals("POST")) {
            // Requires grant_type authorization_code and a non-empty code, else a 400
            // invalid_grant body.
            if (!"authorization_code".equals(r.get("grant_type")) || empty(r.get("code"))) {
                send(ex, 400, "application/json", obj("error", "invalid_grant", "error_description", "Malformed auth code.").toString());
                return;
            }
            // A random access token, remembered against the auth code so that auth can later find
            // the user that code was connected to with connectSocialAccount.
            String token = "ya29." + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            googleTokens.put(token, r.get("code"));
            send(ex, 200, "application/json", obj("access_token", token, "token_type", "Bearer", "expires_in", 3599,
                    "scope", "openid email profile").toString());
        } else if (p.equals("/app-status.json") || p.endsWith("/app_status.json")) {
            send(ex, 200, "application/json", appStatus.toString());
        } else if (p.equals("/surveys/config") && r.method.equals("GET")) {
            send(ex, 200, "application/json", surveyConfig.toString());
        } else if (p.startsWith("/surveys/") && r.method.equals("POST")) {
            // A path ending in /installed only clears the installing flag; any other POST is kept
            // with its path, its body parsed as JSON when the trimmed body starts with [ or { and
            // holds no line break (the regex's . stops at line ends), else kept as the flat form
            // fields.
            if (p.endsWith("/installed")) surveyConfig.addProperty("installing", false);
            else surveyAnswers.add(obj("path", p, "body", r.body.trim().matches("^[\\[{].*") ? JsonParser.parseString(r.body)
                    : Json.GSON.toJsonTree(r.flat())));
            send(ex, 200, "application/json", obj("success", true).toString());
        } else if (p.startsWith("/pay/")) {
            // The order id is the rest of the path, "/pay/1005" giving 1005; an unknown one gets
            // the 404 page.
            payPage(ex, orders.get(num(p.substring(5), -1)));
        } else if (p.startsWith("/files/") && files.containsKey(num(p.replaceAll("^/files/(\\d+).*", "$1"), -1))) {
            long id = num(p.replaceAll("^/files/(\\d+).*", "$1"), -1);
            send(ex, 200, s(files.get(id), "mime_type"), fileBytes.get(id));
        } else {
            send(ex, 404, "text/plain", "Not found");
        }
    }

    private void payPage(HttpExchange ex, JsonObject order) throws IOException {
        if (order == null) {
            send(ex, 404, "text/html", "<html><body><h1>Unknown order</h1></body></html>");
            return;
        }
        URI at = URI.create(base);
        String back = "http://" + ("localhost".equals(at.getHost()) ? "127.0.0.1" : "localhost") + (at.getPort() < 0 ? "" : ":" + at.getPort())
                + s(config, "checkout_success_path") + "?order_id=" + l(order, "id");
        send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>Order " + l(order, "id") + "</h1><p>"
                + html(s(order, "title")) + " &ndash; " + html(s(order, "rendered_price")) + "</p><p>Status: " + s(order, "status")
                + "</p><p>This stand-in payment page takes no payment.</p><p><a href=\"" + back + "\">Return to the app</a></p></body></html>");
    }

    private static String html(String text) {
        // & is replaced first so the entities added for < and > are not escaped again; null
        // becomes the text "null". Quotes are left as they are, since the results go into element
        // text only.
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Each answer ends its connection, so no client reuses one that the server is closing as idle.
        ex.getResponseHeaders().set("Connection", "close");
        // In HttpExchange, -1 means no body and 0 would mean a chunked body of any length, so an
        // empty answer must send -1.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    // Users and authentication

    private JsonObject newUser(long id, String mobile, String password, String username, String email, String country) {
        // A positive id is kept, as for seeded users, and 0 draws the next id; a missing username
        // becomes "User <id>", such as "User 1001". The record goes into users at once, under its
        // id.
        long userId = id > 0 ? id : ++nextId;
        // The private keys hold the password, the credit balances by type and the connected social
        // accounts; pub leaves them out of userJson.
        JsonObject u = obj("id", userId, "username", empty(username) ? "User " + userId : username, "email", email,
                "mobile_number", norm(mobile), "mobile_number_country", country == null ? s(config, "default_country") : country,
                "is_mobile_verified", false, "is_email_verified", false, "avatar", null, "location_id", null,
                "properties", new JsonObject(), "created_at", dateTime(now()), "_password", password, "_credits", obj("bought", 0),
                "_socials", new JsonObject());
        users.put(userId, u);
        return u;
    }

    private static String norm(String mobile) {
        // Drops spaces, brackets, dots and hyphens but keeps a leading +, so "(0712) 345-678" and
        // "0712.345.678" are the same number "0712345678".
        return mobile == null ? null : mobile.replaceAll("[\\s().-]", "");
    }

    private JsonObject byMobile(String mobile) {
        String m = norm(mobile);
        // The first user holding the normalized number; null for a null number, since m is then
        // null for every user.
        return users.values().stream().filter(u -> m != null && m.equals(s(u, "mobile_number"))).findFirst().orElse(null);
    }

    private JsonObject bySocial(String provider, String account) {
        // account must not be null; a user matches when their _socials entry for the provider
        // equals it, and o() attaches an empty _socials to a user without one.
        return users.values().stream().filter(u -> account.equals(s(o(u, "_socials"), provider))).findFirst().orElse(null);
    }

    private String account(String provider, String token) {
        // For google, a token this server issued maps back to its auth code and any other token is
        // looked up as it is; facebook tokens are always used as they are.
        return "google".equals(provider) ? googleTokens.getOrDefault(token, token) : token;
    }

    /** The user the authorization header names: Basic mobile:password, or a connected facebook/google token. */
    private JsonObject auth(Req r, boolean required) {
        // The header is split at its first space: "Basic <base64>" gives scheme basic, while a
        // header of just "Basic" gives an empty credential and so no user.
        String header = r.auth == null ? "" : r.auth.trim();
        int space = header.indexOf(' ');
        String scheme = (space < 0 ? header : header.substring(0, space)).toLowerCase(Locale.ROOT);
        String credential = space < 0 ? "" : header.substring(space + 1).trim();
        JsonObject u = null;
        if (scheme.equals("basic")) {
            String pair;
            try {
                // Text that is not valid base64 gives an empty pair, which has no colon and so
                // finds no user.
                pair = new String(Base64.getDecoder().decode(credential), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                pair = "";
            }
            // Split at the first colon, so the mobile number cannot hold one but the password may:
            // "0712345678:a:b" has password "a:b".
            int colon = pair.indexOf(':');
            u = colon < 0 ? null : byMobile(pair.substring(0, colon));
            if (u != null && !pair.substring(colon + 1).equals(s(u, "_password"))) u = null;
        } else if (scheme.equals("facebook") || scheme.equals("google")) {
            u = bySocial(scheme, account(scheme, credential));
            if (u == null && required) {
                // 418 sets an unconnected social login apart from bad credentials; the provider
                // and token go into meta both nested under social and flat, ready to send back to
                // registration as social_token.
                Fail f = new Fail(418, "No account is connected to this " + scheme + " login yet.");
                f.meta.add("social", obj("provider", scheme, "token", credential));
                f.meta.addProperty("provider", scheme);
                f.meta.addProperty("token", credential);
                throw f;
            }
        }
        // Any other scheme, or none, counts as no user: 401 when required, null otherwise, which
        // the optional routes read as an anonymous caller.
        if (u == null && required) throw new Fail(401, "These credentials do not match our records.");
        return u;
    }

    private JsonObject userJson(JsonObject u) {
        // pub drops the private keys, then the copy gets the derived fields: location_id as
        // "Location:<id>" and its title, both null for an unknown location, the summed credits,
        // whether any device is registered to the user, and the connected providers' names.
        JsonObject j = pub(u), loc = locations.get(s(u, "location_id"));
        long id = l(u, "id");
        j.addProperty("name", s(u, "username"));
        j.addProperty("location_id", loc == null ? null : "Location:" + s(u, "location_id"));
        j.addProperty("location_title", loc == null ? null : s(loc, "title"));
        j.add("credits", credits(u));
        j.addProperty("has_device", devices.values().stream().anyMatch(d -> l(d, "user_id") == id));
        j.add("social_providers", arr(o(u, "_socials").keySet()));
        return j;
    }

    /** The user's credits: the sum of their balances by type (bought, listing, upgrade). */
    private static JsonObject credits(JsonObject u) {
        // Every balance must be a number; {bought: 5, listing: 2, upgrade: 1} gives {credits: 8}.
        return obj("credits", o(u, "_credits").entrySet().stream().mapToLong(e -> e.getValue().getAsLong()).sum());
    }

    private void login(Out o, JsonObject u) {
        o.data.add("user", userJson(u));
        // The jwt is "jwt." plus base64url of "user:<id>:<millis>"; auth never reads it, so
        // clients must keep sending the Authorization header.
        o.meta.addProperty("jwt", "jwt." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("user:" + l(u, "id") + ":" + now()).getBytes(StandardCharsets.UTF_8)));
    }

    private void me(Req r, Out o) {
        // auth has already passed here, so only the two social schemes with a token echo the
        // provider and token, in the same three places a 418 does.
        login(o, auth(r, true));
        String[] parts = String.valueOf(r.auth).trim().split("\\s+", 2);
        String scheme = parts[0].toLowerCase(Locale.ROOT);
        if (parts.length == 2 && (scheme.equals("facebook") || scheme.equals("google"))) {
            o.meta.addProperty("provider", scheme);
            o.meta.addProperty("token", parts[1]);
            o.meta.add("social", obj("provider", scheme, "token", parts[1]));
        }
    }

    /** "google abc" (or provider and a bare token) as {provider, token}; null when none was sent. */
    private static String[] social(String token, String provider) {
        // Either a "provider token" pair in one field, "Google abc" giving {google, abc}, or a
        // bare token with the provider from the second argument; a bare token without a provider
        // gives null, as does an empty token.
        if (empty(token)) return null;
        String[] parts = token.trim().split("\\s+", 2);
        return parts.length == 2 ? new String[]{parts[0].toLowerCase(Locale.ROOT), parts[1]}
                : empty(provider) ? null : new String[]{provider.toLowerCase(Locale.ROOT), parts[0]};
    }

    private void connectSocial(JsonObject u, String[] social, Out o) {
        // The stored account is the resolved one, a Google auth code when the token was issued
        // here, while meta echoes the token the client sent.
        o(u, "_socials").addProperty(social[0], account(social[0], social[1]));
        o.meta.add("social", obj("provider", social[0], "token", social[1]));
    }

    private static void check(Map<String, String> errors) {
        // Nothing happens with no errors; otherwise one 422 carries every message, each wrapped in
        // a one-element array under its field name, in the order the rules added them.
        if (errors.isEmpty()) return;
        Fail f = new Fail(422, "The given data was invalid.");
        JsonObject e = new JsonObject();
        errors.forEach((k, v) -> e.add(k, arr(List.of(v))));
        f.data.add("errors", e);
        throw f;
    }

    private static void passwordRule(String password, Map<String, String> e) {
        // Length is counted in chars: "abcde" fails, "abcdef" passes.
        if (empty(password)) e.put("password", "The password field is required.");
        else if (password.length() < 6) e.put("password", "The password must be at least 6 characters.");
    }

    private void emailRule(String email, JsonObject self, Map<String, String> e) {
        // An empty email passes, so email stays optional on registration. Uniqueness ignores case
        // and skips self, compared by identity, so a user may resend their own address.
        if (empty(email)) return;
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) e.put("email", "The email must be a valid email address.");
        else if (users.values().stream().anyMatch(u -> u != self && email.equalsIgnoreCase(s(u, "email")))) {
            e.put("email", "The email has already been taken.");
        }
    }

    private void mobileRule(String mobile, JsonObject self, Map<String, String> e) {
        // self is compared by identity, so sending one's own number again is no error; the number
        // is normalized before the lookup.
        JsonObject other = byMobile(mobile);
        if (empty(mobile)) e.put("mobile_number", "The mobile number field is required.");
        else if (other != null && other != self) e.put("mobile_number", "The mobile number has already been taken.");
    }

    private void register(Req r, Out o) {
        // Every rule runs before check, so one answer reports all failing fields at once, and
        // nothing is stored until they all pass.
        Map<String, String> e = errors();
        String mobile = r.get("mobile_number"), password = r.get("password");
        String[] social = social(r.get("social_token"), r.get("provider"));
        mobileRule(mobile, null, e);
        passwordRule(password, e);
        emailRule(r.get("email"), null, e);
        if (social != null && bySocial(social[0], account(social[0], social[1])) != null) {
            e.put("social_token", "This " + social[0] + " account is already connected to another user.");
        }
        check(e);
        JsonObject u = newUser(0, mobile, password, r.get("username"), r.get("email"), r.get("mobile_number_country"));
        if (social != null) connectSocial(u, social, o);
        // A code is issued for the new number as if sent by SMS; tests read it with getMobileCode.
        issueCode(mobile);
        login(o, u);
    }

    private void updateProfile(Req r, Out o) {
        JsonObject u = auth(r, true);
        Map<String, String> e = errors();
        // Only the email is validated here, and unlike user/email a change this way leaves
        // is_email_verified as it was.
        emailRule(r.get("email"), u, e);
        check(e);
        // properties[color] sets properties.color, the listed account keys are copied as sent, and
        // location_id is kept as its number in text, "Location:12" becoming "12" and text with no
        // number "0"; other keys, the mobile number and password among them, are ignored.
        for (Map.Entry<String, String> p : r.flat().entrySet()) {
            String k = p.getKey();
            if (k.startsWith("properties[") && k.endsWith("]")) o(u, "properties").addProperty(k.substring(11, k.length() - 1), p.getValue());
            else if (List.of("username", "email", "mobile_number_country", "first_name", "last_name").contains(k)) u.addProperty(k, p.getValue());
            else if (k.equals("location_id")) u.addProperty(k, String.valueOf(num(p.getValue(), 0)));
        }
        login(o, u);
    }

    private void updateAccount(Req r, Out o, String section) {
        JsonObject u = auth(r, true);
        Map<String, String> e = errors();
        // The section comes from the route; user/email requires the field, which profile updates
        // treat as optional.
        if (section.equals("email")) {
            if (empty(r.get("email"))) e.put("email", "The email field is required.");
            emailRule(r.get("email"), u, e);
        } else if (section.equals("password")) {
            passwordRule(r.get("password"), e);
        } else {
            mobileRule(r.get("mobile_number"), u, e);
        }
        check(e);
        if (section.equals("email")) {
            u.addProperty("email", r.get("email"));
            u.addProperty("is_email_verified", false);
        } else if (section.equals("password")) {
            u.addProperty("_password", r.get("password"));
        } else if (!norm(r.get("mobile_number")).equals(s(u, "mobile_number"))) {
            u.addProperty("mobile_number", norm(r.get("mobile_number")));
            u.addProperty("is_mobile_verified", false);
            issueCode(r.get("mobile_number"));
        }
        login(o, u);
    }

    private void avatar(Req r, Out o) {
        JsonObject u = auth(r, true);
        // check throws here, so the first file part is read only when one was sent; any other
        // parts are ignored.
        if (r.files.isEmpty()) check(Map.of("avatar", "The avatar field is required."));
        u.addProperty("avatar", s(storeFile(r.files.get(0), "avatar"), "link"));
        login(o, u);
    }

    private void connect(Req r, Out o) {
        JsonObject u = auth(r, true);
        String[] social = social(r.get("social_token"), r.get("provider"));
        // check throws when no token was sent, so social is non-null below; connecting an account
        // already held by this same user again is allowed.
        if (social == null) check(Map.of("social_token", "The social token field is required."));
        JsonObject other = bySocial(social[0], account(social[0], social[1]));
        if (other != null && other != u) check(Map.of("social_token", "This " + social[0] + " account is already connected to another user."));
        connectSocial(u, social, o);
        login(o, u);
    }

    private void disconnect(Req r, Out o) {
        JsonObject u = auth(r, true);
        if (empty(r.get("provider"))) check(Map.of("provider", "The provider field is required."));
        // Removing a provider that is not connected changes nothing.
        o(u, "_socials").remove(r.get("provider").toLowerCase(Locale.ROOT));
        login(o, u);
    }

    private void credits(Req r, Out o) {
        JsonObject u = auth(r, true);
        // One bundle per balance type, its key used as id and credit_type, then the total under
        // credits.
        o.data.add("credit_bundles", arr(o(u, "_credits").entrySet().stream()
                .map(e -> obj("id", e.getKey(), "credit_type", e.getKey(), "credits", e.getValue())).collect(Collectors.toList())));
        credits(u).entrySet().forEach(e -> o.data.add(e.getKey(), e.getValue()));
    }

    private String issueCode(String mobile) {
        // Six digits with leading zeros, 42 giving "000042"; a new code replaces any earlier one
        // for the number.
        String code = String.format("%06d", random.nextInt(1_000_000));
        mobileCodes.put(norm(mobile), code);
        return code;
    }

    private void sendMobileCode(Req r, Out o) {
        JsonObject u = auth(r, true);
        issueCode(s(u, "mobile_number"));
        o.data.addProperty("message", "A verification code was sent to " + s(u, "mobile_number") + ".");
    }

    private void verifyMobile(Req r, Out o) {
        JsonObject u = auth(r, true);
        String mobile = s(u, "mobile_number");
        // The trimmed code is compared with the one held for the user's current number; on success
        // it is removed, so each code works once.
        if (empty(r.get("code")) || !r.get("code").trim().equals(mobileCodes.get(mobile))) {
            check(Map.of("code", "The verification code is invalid."));
        }
        mobileCodes.remove(mobile);
        u.addProperty("is_mobile_verified", true);
        login(o, u);
    }

    private void resetMobile(Req r, Out o) {
        // check throws for an unknown number, so a code is issued only for a user that exists.
        if (byMobile(r.get("mobile_number")) == null) check(Map.of("mobile_number", "We can't find a user with that mobile number."));
        issueCode(r.get("mobile_number"));
        o.data.addProperty("message", "A verification code was sent to " + norm(r.get("mobile_number")) + ".");
    }

    private void updatePasswordWithCode(Req r, Out o) {
        Map<String, String> e = errors();
        JsonObject u = byMobile(r.get("mobile_number"));
        String code = r.get("mobile_number_verification_code");
        // With no user the mobile error makes check throw, so u is non-null past check; the code
        // is single-use as in verifyMobile, and a reset also marks the number verified.
        if (u == null) e.put("mobile_number", "We can't find a user with that mobile number.");
        else if (empty(code) || !code.trim().equals(mobileCodes.get(s(u, "mobile_number")))) {
            e.put("mobile_number_verification_code", "The verification code is invalid.");
        }
        passwordRule(r.get("password"), e);
        check(e);
        mobileCodes.remove(s(u, "mobile_number"));
        u.addProperty("_password", r.get("password"));
        u.addProperty("is_mobile_verified", true);
        login(o, u);
    }

    private void addDevice(Req r, Out o) {
        JsonObject u = auth(r, false);
        // Devices may be registered without credentials, with a null user_id; every sent field but
        // verbose and id is stored as given, so the client's token keys stay as sent.
        JsonObject d = obj("id", ++nextId, "user_id", u == null ? null : l(u, "id"), "created_at", dateTime(now()));
        r.flat().forEach((k, v) -> {
            if (!k.equals("verbose") && !k.equals("id")) d.addProperty(k, v);
        });
        devices.put(l(d, "id"), d);
        o.data.add("user_device", d.deepCopy());
    }

    private void removeDevices(Req r, Out o, String key) {
        JsonObject u = auth(r, false);
        // With a key, a device goes when its id or any of its plain values equals the key, such as
        // its firebase_token; with no key, all devices of the signed-in caller go, and none for an
        // anonymous caller.
        devices.values().removeIf(d -> key != null ? key.equals(s(d, "id")) || d.entrySet().stream()
                .anyMatch(e -> e.getValue().isJsonPrimitive() && key.equals(e.getValue().getAsString()))
                : u != null && l(d, "user_id") == l(u, "id"));
        o.data.addProperty("message", "The device was removed.");
    }

    // Catalog: categories, fields, locations, options, suggestions, deep links

    private void indexCategory(JsonObject c, String parent) {
        // Keyed under both id and slug, so a request may name a category either way; parent links
        // use slugs. a() adds an empty children array to each leaf in the seed, which
        // categorySuggestions relies on to find leaves.
        categories.put(s(c, "id"), c);
        categories.put(s(c, "slug"), c);
        if (parent != null) categoryParent.put(s(c, "slug"), parent);
        a(c, "children").forEach(child -> indexCategory(child.getAsJsonObject(), s(c, "slug")));
    }

    private void indexLocation(JsonObject loc, String parent) {
        // num keeps the number after any prefix, so "Location:12" and "12" are both stored under
        // "12".
        String id = String.valueOf(num(s(loc, "id"), 0));
        locations.put(id, loc);
        if (parent != null) locationParent.put(id, parent);
        a(loc, "children").forEach(child -> indexLocation(child.getAsJsonObject(), id));
    }

    private List<String> slugPath(JsonObject category) {
        List<String> path = new ArrayList<>();
        // Walks up the parent links and prepends, so the root comes first: cars under vehicles
        // gives [vehicles, cars].
        for (String slug = s(category, "slug"); slug != null; slug = categoryParent.get(slug)) path.add(0, slug);
        return path;
    }

    private List<String> locationPath(String id) {
        List<String> path = new ArrayList<>();
        // Root first, like slugPath; the walk stops at an id that is not held, so null or an
        // unknown id gives an empty path.
        for (String at = id; at != null && locations.containsKey(at); at = locationParent.get(at)) path.add(0, at);
        return path;
    }

    /** A category's own value for key, else the nearest ancestor's. */
    private JsonElement inherited(JsonObject category, String key) {
        for (String slug = s(category, "slug"); slug != null; slug = categoryParent.get(slug)) {
            // An empty array counts as unset, so a child with properties [] still gets its
            // parent's list.
            JsonElement v = categories.get(slug).get(key);
            if (v != null && !(v.isJsonArray() && v.getAsJsonArray().size() == 0)) return v;
        }
        return null;
    }

    private List<JsonObject> fieldsOf(JsonObject category) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement ids = category == null ? null : inherited(category, "properties");
        // The category's list of field ids, looked up in the seed fields; ids with no field are
        // skipped, and a null category has no fields.
        if (ids != null) ids.getAsJsonArray().forEach(id -> {
            if (fields.has(id.getAsString())) out.add(fields.getAsJsonObject(id.getAsString()));
        });
        return out;
    }

    private JsonObject category(String key) {
        JsonObject c = categories.get(key);
        if (c == null) throw new Fail(404, "The category could not be found.");
        return c;
    }

    private void listingFields(Req r, Out o) {
        o.data.add("listing_fields", arr(fieldsOf(category(r.var(0)))));
    }

    private void propertyOptions(Req r, Out o) {
        // Each of group, parent_group and parent_slug filters only when sent, and then must equal
        // the option's value exactly.
        o.data.add("property_options", arr(items(seed.getAsJsonArray("property_options"))
                .filter(p -> Stream.of("group", "parent_group", "parent_slug").allMatch(k -> r.get(k) == null || r.get(k).equals(s(p, k))))
                .collect(Collectors.toList())));
    }

    private void categorySuggestions(Req r, Out o) {
        List<String> words = words(r.get("q"));
        List<JsonObject> out = new ArrayList<>();
        // distinct() removes the second copy each category has in the map; only leaves are
        // suggested, and a leaf matches when any query word occurs in its title, slug or keywords
        // JSON text. At most 10 are kept, and an empty query suggests none.
        categories.values().stream().distinct().filter(c -> a(c, "children").size() == 0).forEach(c -> {
            String text = (s(c, "title") + " " + s(c, "slug") + " " + c.get("keywords")).toLowerCase(Locale.ROOT);
            if (!words.isEmpty() && words.stream().anyMatch(text::contains) && out.size() < 10) {
                // The title is the path of titles without the root category, such as "Cars ›
                // Parts" for vehicles/cars/parts.
                String title = slugPath(c).stream().skip(1).map(slug -> s(categories.get(slug), "title")).collect(Collectors.joining(" › "));
                out.add(obj("title", title, "category", c));
            }
        });
        o.data.add("category_suggestions", arr(out));
    }

    private void uri(Req r, Out o) {
        String raw = r.get("uri", "");
        URI uri;
        try {
            // Spaces are percent-encoded first; any other text URI rejects gives a 422.
            uri = URI.create(raw.trim().replace(" ", "%20"));
        } catch (IllegalArgumentException e) {
            throw new Fail(422, "The uri is not valid.");
        }
        List<String> segments = Arrays.stream(String.valueOf(uri.getPath()).split("/")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        JsonObject params = new JsonObject();
        String type = "search";
        // Each path segment is tried as a listing slug, then as a numeric listing id when the
        // segment before it starts with "listing", then as a category slug, all-digit segments
        // excluded so category ids do not match; later segments overwrite earlier ones.
        for (int i = 0; i < segments.size(); i++) {
            String seg = segments.get(i);
            JsonObject l = listings.values().stream().filter(x -> seg.equals(s(x, "slug"))).findFirst()
                    .orElse(i > 0 && segments.get(i - 1).startsWith("listing") ? listings.get(num(seg, -1)) : null);
            if (l != null) {
                type = "listing";
                params.addProperty("id", l(l, "id"));
            } else if (categories.containsKey(seg) && !seg.matches("\\d+")) {
                params.addProperty("category", seg);
            }
        }
        // Query parameters count only for a search: "/cars?q=red" gives {category: cars, q: red},
        // while "/listing/red-car-1005?ref=x" gives type listing with only id 1005.
        if (type.equals("search") && uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        // A path that names no listing, category or search is a page of the site, which the app opens by its path.
        if (type.equals("search") && params.size() == 0 && !segments.isEmpty()) type = "page";
        o.data.add("uri", obj("type", type, "parameters", params, "endpoint", String.join("/", segments)));
    }

    /** Banners whose link is a path on this site, the link made absolute as the web view opens it. */
    private JsonArray linked(JsonArray banners) {
        // Works on a copy, so the seed keeps its relative links; "/promo" becomes base + "promo"
        // for whatever host this request came in on.
        JsonArray out = banners.deepCopy();
        out.forEach(b -> {
            String url = s(b.getAsJsonObject(), "url");
            if (url != null && url.startsWith("/")) b.getAsJsonObject().addProperty("url", base + url.substring(1));
        });
        return out;
    }

    private static List<String> words(String q) {
        // Lowercases and splits on anything that is not a letter or digit, dropping empties:
        // "Red-Car 4x4" gives [red, car, 4x4].
        return q == null ? List.of() : Arrays.stream(q.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
                .filter(w -> !w.isEmpty()).collect(Collectors.toList());
    }

    // Listings

    private JsonObject newListing(long id, JsonObject owner) {
        long listingId = id > 0 ? id : ++nextId;
        // A new listing is a draft whose _expires of 0 means status never expires it, with the
        // defaults listingJson reads; it is not stored here.
        return obj("id", listingId, "_owner", l(owner, "id"), "_status", "draft", "_updated", now(), "_expires", 0,
                "priority", "default", "is_premium", false, "is_business", false, "business_id", 0, "properties", new JsonObject(),
                "product_slugs", new JsonArray(), "views", 0, "phone_number_views", 0, "enquiry_count", 0, "_files", new JsonArray());
    }

    private void seedListing(JsonObject spec) {
        // The owner is found by the seed's mobile number, and the seed params go through
        // saveListing as a POST, so seeded listings are validated and stored the same way as
        // posted ones.
        JsonObject l = newListing(l(spec, "id"), byMobile(s(spec, "owner")));
        Map<String, List<String>> params = new LinkedHashMap<>();
        spec.getAsJsonObject("params").entrySet().forEach(p -> params.put(p.getKey(), List.of(p.getValue().getAsString())));
        saveListing(new Req("POST", params), l, true);
        for (String key : List.of("priority", "is_premium", "product_slugs", "views", "phone_number_views")) {
            if (spec.has(key)) l.add(key, spec.get(key).deepCopy());
        }
        l.addProperty("_status", s(spec, "status"));
        // Back-dated by age_days so the newest-first sort has a spread; the expiry is always 30
        // days after start-up.
        l.addProperty("_updated", now() - l(spec, "age_days") * DAY);
        l.addProperty("_expires", now() + 30 * DAY);
        listings.put(l(l, "id"), l);
    }

    private JsonObject listing(String key) {
        // Tried as a numeric id first, after any prefix, then as a slug; a null key or no match is
        // a 404.
        JsonObject l = key == null ? null : listings.get(num(key, -1));
        if (l == null && key != null) l = listings.values().stream().filter(x -> key.equals(s(x, "slug"))).findFirst().orElse(null);
        if (l == null) throw new Fail(404, "The listing could not be found.");
        return l;
    }

    private static JsonObject owned(JsonObject u, JsonObject l) {
        if (l(l, "_owner") != l(u, "id")) throw new Fail(403, "This listing does not belong to you.");
        return l;
    }

    private String status(JsonObject l) {
        // Reading the status also stores the change: an online listing past a positive _expires
        // turns expired the first time any route looks at it.
        if ("online".equals(s(l, "_status")) && l(l, "_expires") > 0 && l(l, "_expires") < now()) l.addProperty("_status", "expired");
        return s(l, "_status");
    }

    private Stream<JsonObject> online() {
        return listings.values().stream().filter(l -> "online".equals(status(l)));
    }

    private Stream<JsonObject> mine(JsonObject u) {
        return listings.values().stream().filter(l -> l(l, "_owner") == l(u, "id"));
    }

    private List<String> categorySlugs(JsonObject l) {
        JsonObject c = categories.get(s(l, "category_id"));
        return c == null ? List.of() : slugPath(c);
    }

    /** Whether a listing passes the search filters the client sends: q, category, location, business, safe mode and field values. */
    private boolean matches(JsonObject l, Req r) {
        JsonObject p = o(l, "properties");
        String business = r.get("business_id");
        // With business_id the listing's business_id must equal it; otherwise is_business must
        // equal the listing's flag, so a search that sends no is_business finds only listings that
        // are not businesses.
        if (business != null ? l(l, "business_id") != num(business, -1) : truthy(r.get("is_business")) != b(l, "is_business")) return false;
        if (truthy(r.get("is_verified_seller")) && !b(users.get(l(l, "_owner")), "is_mobile_verified")) return false;
        String text = (s(l, "title") + " " + s(l, "description")).toLowerCase(Locale.ROOT);
        // Every query word must occur in the title or description, whereas categorySuggestions
        // needs only one.
        if (!words(r.get("q", r.get("query"))).stream().allMatch(text::contains)) return false;
        String category = r.get("category");
        // The category may be sent as a slug or an id and matches listings in it or any category
        // below it, since categorySlugs holds the whole path.
        if (!empty(category) && !categorySlugs(l).contains(category) && !categorySlugs(l).contains(s(categories.get(category), "slug"))) return false;
        String location = r.get("location_id", r.get("location"));
        if (!empty(location)) {
            // A numeric location is used as an id, otherwise it is looked up by slug; an unknown
            // one becomes "?", which no path holds, so nothing matches. A listing matches any
            // location on its own path, so a region finds listings in its areas.
            String id = locations.containsKey(String.valueOf(num(location, -1))) ? String.valueOf(num(location, -1))
                    : locations.entrySet().stream().filter(e -> location.equals(s(e.getValue(), "slug"))).map(Map.Entry::getKey).findFirst().orElse("?");
            if (!locationPath(s(l, "location_id")).contains(id)) return false;
        }
        for (Map.Entry<String, String> f : r.flat().entrySet()) {
            String key = f.getKey(), base = key.replaceAll("\\[(min|max)]$", ""), have = s(p, base);
            // Only parameters naming a seed field count, and empty values are skipped.
            if (!fields.has(base) || base.equals("title") || base.equals("description") || empty(f.getValue())) continue;
            JsonObject field = fields.getAsJsonObject(base);
            // price[min]=100 keeps listings priced at least 100 and price[max] caps it the same
            // way; a listing without the value fails either bound, and non-numeric values compare
            // as 0.
            if (key.endsWith("[min]") && (have == null || num(have, 0) < num(f.getValue(), 0))) return false;
            if (key.endsWith("[max]") && (have == null || num(have, 0) > num(f.getValue(), 0))) return false;
            // A plain field value must equal one of the listing's values for that field after
            // canon, so an option id and its slug match each other.
            if (key.equals(base) && values(p, base).stream().noneMatch(v -> canon(field, v).equals(canon(field, f.getValue())))) return false;
        }
        return true;
    }

    private static List<String> values(JsonObject p, String key) {
        JsonElement v = p.get(key);
        List<String> out = new ArrayList<>();
        // An array gives each element's text, a single value its text, null or a missing key
        // nothing.
        if (v != null && v.isJsonArray()) v.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        else if (v != null && !v.isJsonNull()) out.add(v.getAsString());
        return out;
    }

    /** A select value as its option slug, whether the option id or the slug was sent. */
    private static String canon(JsonObject field, String value) {
        // The field is copied first because o() would otherwise attach an empty slugs object to
        // the shared seed field. With slugs {"12": "petrol"}, "12" and "Petrol" both give
        // "petrol".
        String slug = s(o(field.deepCopy(), "slugs"), value);
        return (slug != null ? slug : value).toLowerCase(Locale.ROOT);
    }

    private static Comparator<JsonObject> order(String sort) {
        String by = sort == null ? "" : sort.toLowerCase(Locale.ROOT);
        Comparator<JsonObject> price = Comparator.comparingLong(x -> num(s(o(x, "properties"), "price"), 0));
        Comparator<JsonObject> date = Comparator.comparingLong(x -> l(x, "_updated"));
        // Names containing price sort by price, reversed for desc or high; otherwise by _updated,
        // oldest first for old or a name ending in asc and newest first for anything else, null
        // included. Missing prices sort as 0.
        if (by.contains("price")) return by.contains("desc") || by.contains("high") ? price.reversed() : price;
        return by.contains("old") || by.endsWith("asc") ? date : date.reversed();
    }

    private void page(Req r, Out o, String key, Stream<JsonObject> items, Function<JsonObject, JsonObject> view) {
        List<JsonObject> all = items.collect(Collectors.toList());
        // limit and page below 1 are raised to 1, and last is at least 1 even with no items. With
        // 45 items, limit 20 and page 3: from 40, to 45, last 3, and meta from 41 to 45.
        int per = (int) Math.max(1, num(r.get("limit"), PER_PAGE)), total = all.size(), last = Math.max(1, (total + per - 1) / per);
        // A page past the end clamps from and to to the total, giving an empty list with from and
        // to 0 in meta.
        int page = (int) Math.max(1, num(r.get("page"), 1)), from = Math.min(total, (page - 1) * per);
        int to = Math.min(total, from + per);
        o.data.add(key, arr(all.subList(from, to).stream().map(view).collect(Collectors.toList())));
        for (Object[] m : new Object[][]{{"current_page", page}, {"last_page", last}, {"per_page", per},
                {"from", from < to ? from + 1 : 0}, {"to", from < to ? to : 0}, {"total", total}}) {
            o.meta.addProperty((String) m[0], (Integer) m[1]);
        }
    }

    private void batchListings(Req r, Out o) {
        JsonObject viewer = auth(r, false);
        List<JsonObject> out = new ArrayList<>();
        // ids[0], ids[1] and so on are ordered by the digits in their keys, so ids[10] comes after
        // ids[2]; ids naming no listing, or one that is not online, are left out silently.
        r.params.keySet().stream().filter(k -> k.startsWith("ids[")).sorted(Comparator.comparingLong(k -> num(k.replaceAll("\\D", ""), 0)))
                .map(k -> listings.get(num(r.get(k), -1))).filter(l -> l != null && "online".equals(status(l)))
                .forEach(l -> out.add(listingJson(l, viewer)));
        o.data.add("listings", arr(out));
    }

    private void showListing(Req r, Out o) {
        JsonObject viewer = auth(r, false), l = listing(r.var(0));
        // A listing that is not online is shown only to its owner; anyone else, signed in or not,
        // gets the same 404 as for a missing listing.
        if (!"online".equals(status(l)) && (viewer == null || l(viewer, "id") != l(l, "_owner"))) throw new Fail(404, "The listing could not be found.");
        o.data.add("listing", listingJson(l, viewer));
    }

    private void related(Req r, Out o) {
        JsonObject viewer = auth(r, false), l = listing(r.var(0));
        List<String> slugs = categorySlugs(l);
        // The leaf is the listing's own category; an unknown category gives an empty leaf that no
        // slug path holds, and so no related listings.
        String leaf = slugs.isEmpty() ? "" : slugs.get(slugs.size() - 1);
        o.data.add("listings", arr(online().filter(x -> x != l && categorySlugs(x).contains(leaf)).sorted(order(null)).limit(10)
                .map(x -> listingJson(x, viewer)).collect(Collectors.toList())));
    }

    private void featured(Req r, Out o, String priority) {
        JsonObject u = auth(r, true);
        // Own online listings only; with no priority, the ones that are neither gold nor silver.
        page(r, o, "listings", mine(u).filter(l -> "online".equals(status(l)) && (priority == null
                ? !List.of("gold", "silver").contains(s(l, "priority")) : priority.equals(s(l, "priority")))), l -> listingJson(l, u));
    }

    /** The user's own listings in one publish state (online, draft, awaiting-approval, ...); an unknown state lists all. */
    private void myListings(Req r, Out o) {
        JsonObject u = auth(r, true);
        // A STATE_NAMES alias is tried first, then a stored status name. matches also applies, so
        // without is_business only non-business listings are listed.
        String state = STATE_NAMES.getOrDefault(r.var(0), Arrays.asList(STATUSES).contains(r.var(0)) ? r.var(0) : null);
        page(r, o, "listings", mine(u).filter(l -> (state == null || state.equals(status(l))) && matches(l, r))
                .sorted(order(r.get("sort"))), l -> listingJson(l, u));
    }

    private void categoryLimit(Req r, Out o) {
        JsonObject u = auth(r, true), c = category(r.var(0));
        JsonElement limit = inherited(c, "limit");
        // No inherited limit, or 0, means unlimited. Own listings in the category or below it
        // count unless expired: with limit 3 and three drafts or online ads, is_limited is true.
        long max = limit == null ? 0 : limit.getAsLong();
        long count = mine(u).filter(l -> categorySlugs(l).contains(s(c, "slug")) && !"expired".equals(status(l))).count();
        boolean limited = max > 0 && count >= max;
        o.data.add("category_limit", obj("is_limited", limited, "limit", max, "count", count,
                "title", limited ? "Limit reached" : null,
                "message", limited ? "You already have " + count + " ads in " + s(c, "title") + ", the most allowed." : null));
    }

    private String priorityOf(String productSlug) {
        JsonObject p = products().filter(x -> productSlug.equals(s(x, "slug"))).findFirst().orElse(null);
        // The product's own priority when it names one, else guessed from the slug text,
        // "gold-week" giving gold.
        if (p != null && s(p, "priority") != null) return s(p, "priority");
        return productSlug.contains("gold") ? "gold" : productSlug.contains("silver") ? "silver" : "default";
    }

    /** Swaps the priorities of the listing named in the route and from_listing_id; one of them must hold the kind. */
    private void switchPriority(Req r, Out o, String kind) {
        JsonObject u = auth(r, true), target = owned(u, listing(r.var(0)));
        JsonObject from = owned(u, listing(r.get("from_listing_id")));
        // Both listings must be the caller's, else 403. After the swap, gold on the source moves
        // to the target and the target's old priority to the source, and is_premium is recomputed
        // for both.
        if (!kind.equals(s(target, "priority")) && !kind.equals(s(from, "priority"))) {
            check(Map.of("from_listing_id", "Neither listing holds a " + kind + " product."));
        }
        String priority = s(target, "priority");
        target.addProperty("priority", s(from, "priority"));
        from.addProperty("priority", priority);
        for (JsonObject l : List.of(target, from)) l.addProperty("is_premium", List.of("gold", "silver").contains(s(l, "priority")));
        o.data.add("listing", listingJson(target, u));
        o.data.add("listings", arr(List.of(listingJson(target, u), listingJson(from, u))));
    }

    /** Checks and keeps the fields sent: a new listing needs the required fields of the quick post, an edit every required one. */
    private void saveListing(Req r, JsonObject l, boolean isNew) {
        // The category comes from the request or, on an edit, the one held; an unknown category is
        // an error and leaves no fields to require.
        JsonObject category = categories.get(r.get("category_id", s(l, "category_id")));
        Map<String, String> e = errors();
        if (category == null) e.put("category_id", "The selected category is invalid.");
        for (JsonObject f : fieldsOf(category)) {
            String key = s(f, "name") == null ? s(f, "id") : s(f, "name");
            // A field counts as given by a non-empty value, any bracketed key such as tags[] or
            // price[0], a file part of its name, or, on an edit, a value already held; errors are
            // keyed by the field's id.
            boolean given = !empty(r.get(key)) || r.params.keySet().stream().anyMatch(k -> k.startsWith(key + "["))
                    || r.files.stream().anyMatch(p -> key.equals(p.name)) || !isNew && o(l, "properties").has(key);
            if (b(f, "required") && (!isNew || b(f, "quickPost")) && !given) e.put(s(f, "id"), "The " + String.valueOf(s(f, "label")).toLowerCase(Locale.ROOT) + " field is required.");
        }
        check(e);
        JsonObject p = o(l, "properties");
        Map<Integer, JsonObject> contacts = new TreeMap<>();
        // Every parameter not in LISTING_KEYS is stored into properties, title and description
        // included, so keys that name no field are kept too.
        for (Map.Entry<String, List<String>> entry : r.params.entrySet()) {
            String k = entry.getKey();
            List<String> v = entry.getValue();
            Matcher contact = CONTACT.matcher(k);
            if (contact.matches()) {
                // Contacts are grouped by their index and kept in index order by the TreeMap:
                // contacts[phone][0][mobile_number] and contacts[phone][0][mobile_number_country]
                // fill one {type: phone, ...} entry.
                contacts.computeIfAbsent(Integer.parseInt(contact.group(2)), i -> obj("type", contact.group(1))).addProperty(contact.group(3), v.get(0));
            } else if (DELETE.matcher(k).matches()) {
                // Only the listing's link to the file goes; the file record and bytes stay and are
                // still served under /files/.
                v.forEach(id -> a(l, "_files").remove(new JsonPrimitive(num(id, -1))));
            } else if (!LISTING_KEYS.contains(k)) {
                // properties[x] stores under x and tags[] under tags; several values, or a [] key,
                // give an array. A price that parses to 0 or more is stored as a whole number,
                // otherwise as the text sent.
                String key = k.startsWith("properties[") && k.endsWith("]") ? k.substring(11, k.length() - 1) : k.replace("[]", "");
                p.add(key, v.size() > 1 || k.endsWith("[]") ? arr(v)
                        : key.equals("price") && num(v.get(0), -1) >= 0 ? new JsonPrimitive(num(v.get(0), 0)) : new JsonPrimitive(v.get(0)));
            }
        }
        // Contacts, when sent, replace the whole stored list; value and country copy mobile_number
        // and mobile_number_country, so entries have the same keys as the owner's number
        // listingJson falls back to.
        if (!contacts.isEmpty()) {
            contacts.values().forEach(c -> {
                c.addProperty("value", s(c, "mobile_number"));
                c.addProperty("country", s(c, "mobile_number_country"));
            });
            l.add("_contacts", arr(contacts.values()));
        }
        // Always stored as the category's id, even when its slug was sent.
        if (category != null) l.addProperty("category_id", s(category, "id"));
        if (r.get("location_id") != null) l.addProperty("location_id", String.valueOf(num(r.get("location_id"), 0)));
        if (r.get("is_business") != null) l.addProperty("is_business", truthy(r.get("is_business")));
        if (r.get("business_listing_id") != null) l.addProperty("business_id", num(r.get("business_listing_id"), 0));
        l.addProperty("title", s(p, "title"));
        l.addProperty("description", s(p, "description"));
        // The slug is the title lowercased with each run of other characters turned into one
        // hyphen, trimmed, plus the id: "Red Car!" as listing 1005 gives "red-car-1005"; with no
        // title it starts with "null".
        l.addProperty("slug", String.valueOf(s(p, "title")).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-")
                .replaceAll("^-|-$", "") + "-" + l(l, "id"));
        // An edit also refreshes _updated, moving the listing up in newest-first lists.
        l.addProperty("_updated", now());
        // Parts whose name starts with files go to the gallery group for a business and to images
        // otherwise; other parts use their name minus a trailing index, so documents[0] goes to
        // documents and logo to logo.
        for (Req.Part f : r.files) a(l, "_files").add(l(storeFile(f, f.name.startsWith("files") ? (b(l, "is_business") ? "gallery" : "images") : f.name.replaceAll("\\[\\d*]$", "")), "id"));
    }

    private void listingSaved(Out o, JsonObject l, JsonObject u) {
        o.data.add("listing", listingJson(l, u));
        // meta.products holds what productsFor offers for the listing, so upgrades can be offered
        // right after saving.
        o.meta.add("products", productsFor(l));
    }

    private JsonObject storeFile(Req.Part part, String group) {
        long id = ++nextId;
        String name = empty(part.filename) ? "file-" + id : part.filename;
        // The part's own type is kept unless it is missing or multipart, then guessed from the
        // file name; octet-stream when nothing is known.
        String type = part.type == null || part.type.startsWith("multipart/") ? URLConnection.guessContentTypeFromName(name) : part.type;
        // link and url point at /files/<id>/<name> on the host this request came in on; the name
        // is form-encoded, so a space becomes +.
        JsonObject f = obj("id", id, "group", group, "file_name", name, "name", name, "size", part.bytes.length,
                "mime_type", type == null ? "application/octet-stream" : type,
                "link", base + "files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8));
        f.addProperty("url", s(f, "link"));
        files.put(id, f);
        fileBytes.put(id, part.bytes);
        return f;
    }

    private static boolean isImageGroup(String group) {
        return group.equals("images") || group.equals("gallery");
    }

    private JsonArray listingFiles(JsonObject l, String group) {
        JsonArray out = new JsonArray();
        a(l, "_files").forEach(id -> {
            JsonObject f = files.get(id.getAsLong());
            // A null group returns every file; ids whose record is gone are skipped.
            if (f != null && (group == null || group.equals(s(f, "group")))) out.add(f.deepCopy());
        });
        return out;
    }

    private void uploadFiles(Req r, Out o) {
        JsonObject l = owned(auth(r, true), listing(r.var(0)));
        if (r.files.isEmpty()) check(Map.of("files", "Choose a file to upload."));
        // The route's second var becomes each file's group, and the answer lists all of the
        // listing's files in that group.
        r.files.forEach(f -> a(l, "_files").add(l(storeFile(f, r.var(1)), "id")));
        o.data.add("files", listingFiles(l, r.var(1)));
    }

    private void stats(Req r, Out o) {
        JsonObject l = listing(r.var(0));
        // view and phone also raise the public counters; every type, known or not, is counted in
        // the private _stats.
        String type = r.var(1), key = type.equals("view") ? "views" : type.equals("phone") ? "phone_number_views" : null;
        if (key != null) l.addProperty(key, l(l, key) + 1);
        o(l, "_stats").addProperty(type, l(o(l, "_stats"), type) + 1);
    }

    private JsonObject listingJson(JsonObject l, JsonObject viewer) {
        // Works on a copy of the properties, so the answer does not share the stored tree; viewer
        // may be null for an anonymous caller, whose id -1 matches no owner.
        JsonObject p = o(l, "properties").deepCopy(), owner = users.get(l(l, "_owner")), cat = categories.get(s(l, "category_id"));
        long id = l(l, "id"), viewerId = viewer == null ? -1 : l(viewer, "id");
        boolean mine = viewerId == l(l, "_owner"), online = "online".equals(status(l));
        List<String> images = new ArrayList<>();
        JsonArray documents = new JsonArray();
        String logo = null;
        // Files sort by group: the logo group sets logo, the last one winning, images and gallery
        // become images with the first as primary_image, and all others are sent as documents.
        for (JsonElement fileId : a(l, "_files")) {
            JsonObject f = files.get(fileId.getAsLong());
            String group = s(f, "group");
            if (group.equals("logo")) logo = s(f, "link");
            else if (isImageGroup(group)) images.add(s(f, "link"));
            else documents.add(obj("id", l(f, "id"), "lookup_key", group, "name", s(f, "name"), "file_name", s(f, "file_name"),
                    "link", s(f, "link"), "mime_type", s(f, "mime_type"), "size", l(f, "size")));
        }
        // Contacts saved with the listing win; else the owner's mobile number is the one phone,
        // and a listing with no owner has none.
        JsonArray phones = l.has("_contacts") ? a(l, "_contacts").deepCopy() : owner == null ? new JsonArray()
                : arr(List.of(obj("type", "phone", "value", s(owner, "mobile_number"), "mobile_number", s(owner, "mobile_number"),
                "mobile_number_country", s(owner, "mobile_number_country"), "country", s(owner, "mobile_number_country"))));
        // The seller counts as a business when any of their listings is an online business
        // listing; that listing's premium flag gives is_seller_premium_business.
        JsonObject business = owner == null ? null : mine(owner).filter(x -> b(x, "is_business") && "online".equals(status(x))).findFirst().orElse(null);
        // business_id names the parent business listing, whose title becomes seller_name; 0
        // matches none and the owner's username is used.
        JsonObject parent = listings.get(l(l, "business_id"));
        // The chat thread this viewer opened as buyer; sellers and anonymous viewers get
        // chat_thread_id 0.
        JsonObject thread = threads.values().stream().filter(t -> l(t, "listing_id") == id && l(t, "buyer_id") == viewerId).findFirst().orElse(null);
        JsonElement methods = cat == null ? null : inherited(cat, "enquiry_methods");
        String priority = s(l, "priority"), autoBoost = s(l, "auto_boost_state");
        JsonObject seller = owner == null ? null : userJson(owner);
        // The seller block leaves out the owner's credits, email, social providers and device
        // flag.
        if (seller != null) Stream.of("credits", "email", "social_providers", "has_device").forEach(seller::remove);
        // rendered_price is null without a price, disable_at the expiry date or null, status_id
        // the index in STATUSES, and an unset auto_boost_state reads available for the owner of an
        // online listing and not_available otherwise; the owner flags (is_upgradable,
        // is_auto_boostable and the switch flags) are false for anyone else.
        return obj("id", id, "slug", s(l, "slug"), "title", s(l, "title"), "description", s(l, "description"),
                "rendered_price", money(num(s(p, "price"), -1)), "primary_image", images.isEmpty() ? null : images.get(0), "images", images,
                "updated_at", dateTime(l(l, "_updated")), "disable_at", l(l, "_expires") > 0 ? date(l(l, "_expires")) : null,
                "url", base + "listing/" + s(l, "slug"), "is_premium", b(l, "is_premium"), "is_premium_plus", "gold".equals(priority),
                "is_auto_boostable", mine && online && !"active".equals(autoBoost), "auto_boost_state", autoBoost != null ? autoBoost : mine && online ? "available" : "not_available",
                "logo", logo, "priority", priority, "is_verified_seller", b(owner, "is_mobile_verified"),
                "is_seller_business", business != null, "is_seller_premium_business", business != null && b(business, "is_premium"),
                "titles", titles(cat, p), "location", locationJson(s(l, "location_id")), "user", seller,
                "category", cat == null ? null : obj("id", s(cat, "id"), "title", s(cat, "title"), "slugs", slugPath(cat)),
                "deals", arr(dealsOf(l).map(this::dealJson).collect(Collectors.toList())), "status_id", Arrays.asList(STATUSES).indexOf(status(l)),
                "contacts", obj("phone", phones), "seller_name", parent != null ? s(parent, "title") : s(owner, "username"),
                "documents", documents, "views", l(l, "views"), "phone_number_views", l(l, "phone_number_views"),
                "enquiry_count", l(l, "enquiry_count"), "is_upgradable", mine && online, "business_id", l(l, "business_id"),
                "chat_thread_id", thread == null ? 0 : l(thread, "id"),
                "enquiry_methods", methods != null ? methods.deepCopy() : arr(List.of("phone", "whatsapp", "chat", "email")),
                "is_business", b(l, "is_business"), "product_slugs", a(l, "product_slugs").deepCopy(), "route", String.valueOf(id),
                "user_can_switch_gold_products", mine && hasPriority(viewer, "gold"),
                "user_can_switch_silver_products", mine && hasPriority(viewer, "silver"), "properties", p);
    }

    private boolean hasPriority(JsonObject u, String priority) {
        // Only online listings of the user count, so a gold listing that expired no longer allows
        // switching.
        return mine(u).anyMatch(l -> priority.equals(s(l, "priority")) && "online".equals(status(l)));
    }

    private String money(long amount) {
        // Thousands are spaced and the currency from config follows, 1234567 giving "1 234 567 "
        // plus the currency; a negative amount, used for a missing price, gives null.
        return amount < 0 ? null : String.format(Locale.ROOT, "%,d", amount).replace(',', ' ') + " " + s(config, "currency");
    }

    /** The listing's field values as label/value pairs, select values by their option titles. */
    private JsonArray titles(JsonObject category, JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonObject f : fieldsOf(category)) {
            String id = s(f, "id");
            // Title, description, price and contacts are sent elsewhere, and fields the listing
            // lacks are skipped.
            if (List.of("title", "description", "price", "entity-contacts").contains(id) || !p.has(id)) continue;
            // Copies, so o() does not attach empty options or slugs objects to the shared seed
            // field.
            JsonObject options = o(f.deepCopy(), "options"), slugs = o(f.deepCopy(), "slugs");
            List<String> shown = new ArrayList<>();
            for (String v : values(p, id)) {
                // A stored slug is turned back into its option id through the field's slugs and
                // shown by the option's title; failing that, a property option with that slug
                // gives the title, and the raw value is shown last.
                String optionId = slugs.keySet().stream().filter(k -> v.equals(s(slugs, k))).findFirst().orElse(v);
                shown.add(options.has(optionId) ? s(options, optionId) : items(seed.getAsJsonArray("property_options"))
                        .filter(o -> v.equals(s(o, "slug"))).map(o -> s(o, "title")).findFirst().orElse(v));
            }
            out.add(obj("key", s(f, "label"), "value", String.join(", ", shown)));
        }
        return out;
    }

    private JsonObject locationJson(String id) {
        List<String> path = locationPath(id);
        if (path.isEmpty()) return null;
        // The region is the root of the location's path and the area the location itself, so for a
        // root location both are the same.
        JsonObject loc = locations.get(id), region = locations.get(path.get(0));
        return obj("location_id", "Location:" + id, "area", s(loc, "title"), "location_slug", s(loc, "slug"), "region_slug", s(region, "slug"),
                "region", s(region, "title"));
    }

    private void cancelAutoBoost(Req r, Out o) {
        JsonObject u = auth(r, true), l = owned(u, listing(r.var(0)));
        // Only an active auto boost can be cancelled; the listing goes back to available and loses
        // its auto-boost slug.
        if (!"active".equals(s(l, "auto_boost_state"))) check(Map.of("auto_boost", "This listing has no active auto boost."));
        l.addProperty("auto_boost_state", "available");
        a(l, "product_slugs").remove(new JsonPrimitive("auto-boost"));
        o.data.add("listing", listingJson(l, u));
    }

    // Products and payments

    private Stream<JsonObject> products() {
        return items(seed.getAsJsonArray("products"));
    }

    private static Stream<JsonObject> items(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** The products a listing can still take: all but the listing and priority products it already holds. */
    private JsonArray productsFor(JsonObject l) {
        // Products of type 3 or less are left out once the listing holds their slug; higher types
        // stay on offer however often they were bought.
        return arr(products().filter(p -> !(a(l, "product_slugs").contains(new JsonPrimitive(s(p, "slug"))) && l(p, "type") <= 3))
                .collect(Collectors.toList()));
    }

    private void listingProducts(Req r, Out o) {
        JsonObject u = auth(r, false);
        o.data.add("products", productsFor(listing(r.var(0))));
        // meta.user is sent only to a signed-in caller.
        if (u != null) o.meta.add("user", obj("credits", credits(u)));
    }

    private void applyProduct(JsonObject l, JsonObject p, String startAt) {
        // lifetime_days when positive, else 30.
        long days = l(p, "lifetime_days") > 0 ? l(p, "lifetime_days") : 30;
        String priority = s(p, "priority");
        // The slug is appended every time, so repeated purchases repeat it.
        a(l, "product_slugs").add(s(p, "slug"));
        if ("gold".equals(priority) || "silver".equals(priority)) {
            l.addProperty("priority", priority);
            l.addProperty("is_premium", true);
        }
        // Type 5 extends from the later of the current expiry and now: with 3 days left and 30
        // days bought, the listing expires in 33 days.
        if (l(p, "type") == 5) l.addProperty("_expires", Math.max(l(l, "_expires"), now()) + days * DAY);
        if (l(p, "type") == 6) {
            l.addProperty("auto_boost_state", "active");
            l.addProperty("_auto_boost_start", startAt);
        }
        // A listing that is not online, whatever its status, goes online with an expiry days from
        // now, which replaces any type 5 extension just computed.
        if (!"online".equals(status(l))) {
            l.addProperty("_status", "online");
            l.addProperty("_expires", now() + days * DAY);
        }
        // Refreshing _updated puts the listing at the top of newest-first lists.
        l.addProperty("_updated", now());
    }

    private JsonObject newOrder(JsonObject u, String type, String title, long amount, long credits) {
        // amount is the money price and credits what paying adds to the bought balance, 0 for
        // product orders; every order starts unpaid.
        JsonObject order = obj("id", ++nextId, "user_id", l(u, "id"), "type", type, "title", title, "amount", amount,
                "rendered_price", money(amount), "credits", credits, "status", "unpaid", "payment_method", null,
                "created_at", dateTime(now()));
        orders.put(l(order, "id"), order);
        return order;
    }

    private void paid(JsonObject order, String method) {
        order.addProperty("status", "paid");
        order.addProperty("payment_method", method);
        order.addProperty("paid_at", dateTime(now()));
        JsonObject u = users.get(l(order, "user_id")), l = listings.get(l(order, "listing_id"));
        // A product order whose listing is gone falls to the credit branch and adds its 0 credits.
        if (order.has("product_id") && l != null) {
            applyProduct(l, products().filter(p -> l(p, "id") == l(order, "product_id")).findFirst().orElseThrow(), s(order, "_start_at"));
        } else if (u != null) {
            // A credit order adds its credits to the bought balance.
            o(u, "_credits").addProperty("bought", l(o(u, "_credits"), "bought") + l(order, "credits"));
        }
    }

    private JsonObject orderJson(JsonObject order) {
        JsonObject j = pub(order);
        boolean paid = "paid".equals(s(order, "status"));
        j.addProperty("is_paid", paid);
        j.addProperty("is_success", paid);
        JsonObject product = products().filter(p -> l(p, "id") == l(order, "product_id")).findFirst().orElse(null);
        // The seed product when the order has one, else a product made from the order's title and
        // price.
        j.add("products", arr(List.of(product != null ? product : obj("display_title", s(order, "title"), "rendered_price", s(order, "rendered_price")))));
        j.addProperty("message", paid ? "Payment received, thank you." : "We have not received the payment for this order yet.");
        // An unpaid order points the client at this server's pay page; after checkout, only
        // markOrderPaid moves an order to paid.
        j.add("redirect", paid ? JsonNull.INSTANCE : obj("url", base + "pay/" + l(order, "id")));
        return j;
    }

    /**
     * Free products apply at once, products priced in credits are paid from the credits of the product's type (listing
     * for the listing product, upgrade for the others) and then the bought ones, the rest wait for payment;
     * with credits_only, too few credits for the product make no order.
     */
    private void checkout(Req r, Out o) {
        JsonObject u = auth(r, true), l = listings.get(num(r.get("listing_id"), -1));
        JsonObject p = products().filter(x -> l(x, "id") == num(r.get("product_id"), -1)).findFirst().orElse(null);
        Map<String, String> e = errors();
        if (l == null) e.put("listing_id", "The selected listing is invalid.");
        if (p == null) e.put("product_id", "The selected product is invalid.");
        if (r.path.endsWith("auto-boost") && empty(r.get("start_at"))) e.put("start_at", "The start at field is required.");
        // check throws for a missing listing or product, so ownership is checked, with 403, only
        // for ones that exist.
        check(e);
        owned(u, l);
        JsonObject credits = o(u, "_credits");
        // Type 1 products draw on listing credits, others on upgrade credits; own is how much of
        // the cost that balance covers.
        String type = l(p, "type") == 1 ? "listing" : "upgrade";
        long cost = l(p, "credits"), own = Math.min(cost, l(credits, type));
        // In that case the answer holds the listing but no order, and meta.success is still true.
        if (b(config, "credits_only") && cost > own + l(credits, "bought")) {
            o.data.add("listing", listingJson(l, u));
            return;
        }
        JsonObject order = newOrder(u, "product", s(p, "display_title"), l(p, "price"), 0);
        order.addProperty("listing_id", l(l, "id"));
        order.addProperty("product_id", l(p, "id"));
        order.addProperty("_start_at", r.get("start_at"));
        // Free when both the money price and the credit cost are 0 or less.
        if (l(p, "price") <= 0 && cost <= 0) {
            paid(order, "free");
        } else if (cost > 0 && own + l(credits, "bought") >= cost) {
            // cost 5 with 2 listing credits and 10 bought: own is 2, leaving 0 listing and 10 - 5
            // + 2 = 7 bought.
            if (own > 0) credits.addProperty(type, l(credits, type) - own);
            credits.addProperty("bought", l(credits, "bought") - cost + own);
            paid(order, "credits");
        }
        // A product whose credit cost isn't covered stays unpaid, with a pay page link in the
        // order.
        o.data.add("order", orderJson(order));
        o.data.add("listing", listingJson(l, u));
    }

    private void creditBundleCheckout(Req r, Out o) {
        JsonObject u = auth(r, true), bundle = items(seed.getAsJsonArray("credit_bundles"))
                .filter(x -> l(x, "id") == num(r.get("id"), -1)).findFirst().orElse(null);
        if (bundle == null) check(Map.of("id", "The selected credit bundle is invalid."));
        // check throws for an unknown id, so bundle is non-null here; paying the order adds the
        // bundle's credits to bought.
        o.data.add("order", orderJson(newOrder(u, "credit_bundle", l(bundle, "credits") + " credits", l(bundle, "price"), l(bundle, "credits"))));
    }

    private void creditsCheckout(Req r, Out o) {
        JsonObject u = auth(r, true);
        long amount = num(r.get("amount"), 0);
        if (amount < 1) check(Map.of("amount", "The amount must be at least 1."));
        // The price is amount times config's credit_price: 10 credits at 50 cost 500.
        o.data.add("order", orderJson(newOrder(u, "credits", amount + " credits", amount * l(config, "credit_price"), amount)));
    }

    private void checkoutSuccess(Req r, Out o) {
        // The order is looked for in order_id, order, id and reference, then in every other
        // parameter value; the first value naming a held order wins.
        JsonObject order = Stream.concat(Stream.of("order_id", "order", "id", "reference").map(r::get), r.flat().values().stream())
                .map(v -> orders.get(num(v, -1))).filter(x -> x != null).findFirst().orElseThrow(() -> new Fail(404, "The order could not be found."));
        if (!r.vars.isEmpty() && !"paid".equals(s(order, "status"))) order.addProperty("payment_method", r.var(0));
        o.data.add("order", orderJson(order));
    }

    // Deals

    private JsonObject deal(String id) {
        JsonObject d = deals.get(num(id, -1));
        if (d == null) throw new Fail(404, "The deal could not be found.");
        return d;
    }

    private Stream<JsonObject> dealsOf(JsonObject l) {
        return deals.values().stream().filter(d -> l(d, "listing_id") == l(l, "id"));
    }

    private static String dealStatus(JsonObject d) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // Dates are compared in UTC and both ends count: pending before start_at, expired after
        // end_at, active on every day between.
        return today.isBefore(LocalDate.parse(s(d, "start_at"))) ? "pending" : today.isAfter(LocalDate.parse(s(d, "end_at"))) ? "expired" : "active";
    }

    private JsonObject dealJson(JsonObject d) {
        // The discount is the rounded percentage below the listing price, 1000 down to 750 giving
        // 25; a listing without a positive price gives 0.
        long listPrice = num(s(o(listings.get(l(d, "listing_id")), "properties"), "price"), 0), price = l(d, "price");
        return obj("deal_id", l(d, "deal_id"), "listing_id", l(d, "listing_id"), "deal_price", price, "deal_price_formatted", money(price),
                "deal_discount", listPrice > 0 ? Math.round((listPrice - price) * 100.0 / listPrice) : 0, "deal_status", dealStatus(d),
                "deal_starts_at", s(d, "start_at"), "deal_ends_at", s(d, "end_at"));
    }

    private static LocalDate day(String text) {
        try {
            // Only the first 10 characters are parsed, so a date-time keeps its date part;
            // unparseable text gives null, which saveDeal reports as an invalid date.
            return text == null ? null : LocalDate.parse(text.trim().substring(0, Math.min(10, text.trim().length())));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private void saveDeal(Req r, Out o) {
        // A new deal draws its id before validation; an edit takes the deal from the route, and
        // every field not sent falls back to the deal's own.
        JsonObject u = auth(r, true), d = r.vars.isEmpty() ? obj("deal_id", ++nextId) : deal(r.var(0));
        JsonObject l = listings.get(num(r.get("listing_id", s(d, "listing_id")), -1));
        LocalDate start = day(r.get("start_at", s(d, "start_at"))), end = day(r.get("end_at", s(d, "end_at")));
        long price = num(r.get("price", s(d, "price")), -1), listPrice = l == null ? -1 : num(s(o(l, "properties"), "price"), -1);
        Map<String, String> e = errors();
        if (l == null) e.put("listing_id", "The selected listing is invalid.");
        // The price must be positive and below the listing price: with a list price of 1000, 999
        // passes and 1000 fails; a listing with no price gives a list price of -1, which every
        // positive price fails.
        if (price <= 0) e.put("price", "The price must be greater than 0.");
        else if (l != null && price >= listPrice) e.put("price", "The deal price must be lower than the listing price.");
        if (start == null) e.put("start_at", "The start at is not a valid date.");
        // end_at may equal start_at but not come before it.
        if (end == null || start != null && end.isBefore(start)) e.put("end_at", "The end at must be a date after or equal to start at.");
        check(e);
        // Ownership is checked only after validation, so invalid fields give a 422 before any 403.
        owned(u, l);
        d.addProperty("listing_id", l(l, "id"));
        d.addProperty("price", price);
        d.addProperty("start_at", start.toString());
        d.addProperty("end_at", end.toString());
        deals.put(l(d, "deal_id"), d);
        o.data.add("deal", dealJson(d));
        o.data.add("listing", listingJson(l, u));
    }

    // Saved searches

    private JsonObject alert(JsonObject u, String id) {
        JsonObject a = alerts.get(num(id, -1));
        if (a == null || l(a, "user_id") != l(u, "id")) throw new Fail(404, "The saved search could not be found.");
        return a;
    }

    private JsonArray alertsOf(JsonObject u) {
        return arr(alerts.values().stream().filter(a -> l(a, "user_id") == l(u, "id")).map(this::alertJson).collect(Collectors.toList()));
    }

    private void saveAlert(Req r, Out o) {
        // A new search belongs to the caller; an edit must be the caller's own, else 404.
        JsonObject u = auth(r, true), a = r.vars.isEmpty() ? obj("id", ++nextId, "user_id", l(u, "id")) : alert(u, r.var(0));
        JsonObject filters = new JsonObject();
        r.flat().forEach((k, v) -> {
            // filters[q] is stored as q; keys in NOT_FILTERS and empty values are dropped.
            if (!NOT_FILTERS.contains(k) && !empty(v)) filters.addProperty(k.startsWith("filters[") ? k.substring(8, k.length() - 1) : k, v);
        });
        // A new search needs at least one filter; an edit with none keeps its old filters, while
        // any filter sent replaces them all.
        if (filters.size() == 0 && !a.has("filters")) check(Map.of("filters", "Choose at least one search filter."));
        if (filters.size() > 0) a.add("filters", filters);
        String words = s(o(a, "filters"), "q"), category = s(categories.get(s(o(a, "filters"), "category")), "title");
        // Without a title sent one is made: q "red car" with category cars titled Cars gives “red
        // car” in Cars, a category alone gives its title, and neither gives All listings.
        a.addProperty("title", r.get("title", words != null ? "“" + words + "”" + (category != null ? " in " + category : "")
                : category != null ? category : "All listings"));
        alerts.put(l(a, "id"), a);
        o.data.add("saved_search", alertJson(a));
        o.data.add("saved_searches", alertsOf(u));
    }

    private JsonObject alertJson(JsonObject a) {
        JsonObject j = a.deepCopy(), f = o(a, "filters");
        // The client reads is_business as a boolean.
        if (f.has("is_business")) o(j, "filters").addProperty("is_business", truthy(s(f, "is_business")));
        JsonArray titles = new JsonArray();
        for (String k : f.keySet()) {
            String base = k.replaceAll("\\[(min|max)]$", ""), v = s(f, k);
            JsonObject loc = locations.get(String.valueOf(num(v, -1)));
            // Each filter becomes a label and value: q as Search, category as Category with its
            // title, location keys as Location with the location's title, field keys by their
            // label with from or to for [min] and [max], anything else by its raw key and value.
            String key = k.equals("q") ? "Search" : k.equals("category") ? "Category" : k.startsWith("location") ? "Location"
                    : fields.has(base) ? s(fields.getAsJsonObject(base), "label") + (k.endsWith("[min]") ? " from" : k.endsWith("[max]") ? " to" : "") : k;
            String value = k.equals("category") && categories.containsKey(v) ? s(categories.get(v), "title")
                    : k.startsWith("location") && loc != null ? s(loc, "title") : v;
            titles.add(obj("key", key, "value", value));
        }
        j.add("titles", titles);
        return j;
    }

    // Chat

    private JsonObject addMessage(JsonObject thread, long sender, String text, JsonObject file) {
        // Each new message starts unread, and the thread's _updated is bumped so it sorts as most
        // recent.
        JsonObject m = obj("id", ++nextId, "thread_id", l(thread, "id"), "sender_id", sender, "message", text, "attachment", file,
                "created_at", dateTime(now()), "_read", false);
        messages.put(l(m, "id"), m);
        thread.addProperty("_updated", now());
        return m;
    }

    private List<JsonObject> messagesOf(JsonObject thread) {
        return messages.values().stream().filter(m -> l(m, "thread_id") == l(thread, "id")).collect(Collectors.toList());
    }

    private JsonObject member(JsonObject thread, long me) {
        // A missing thread and one the caller is not part of both give the same 404.
        if (thread == null || l(thread, "buyer_id") != me && l(thread, "seller_id") != me) throw new Fail(404, "The chat could not be found.");
        return thread;
    }

    private JsonObject threadJson(JsonObject t, long me) {
        List<JsonObject> ms = messagesOf(t);
        // The last message is the last inserted, since messages keep insertion order.
        JsonObject last = ms.isEmpty() ? null : ms.get(ms.size() - 1), l = listings.get(l(t, "listing_id"));
        JsonObject buyer = users.get(l(t, "buyer_id")), seller = users.get(l(t, "seller_id"));
        // Unread counts only messages from the other member not yet marked read; is_read is true
        // when there are none.
        long unread = ms.stream().filter(m -> l(m, "sender_id") != me && !b(m, "_read")).count();
        return obj("id", l(t, "id"), "listing_id", l(t, "listing_id"), "listing_title", s(l, "title"),
                "listing_image", l == null ? null : s(listingJson(l, null), "primary_image"), "buyer_id", l(t, "buyer_id"),
                "seller_id", l(t, "seller_id"), "buyer_name", s(buyer, "username"), "seller_name", s(seller, "username"),
                "buyer_avatar", s(buyer, "avatar"), "seller_avatar", s(seller, "avatar"),
                "last_message", last == null ? "" : s(last, "message"),
                "last_message_sender", last == null ? null : s(users.get(l(last, "sender_id")), "username"),
                "is_read", unread == 0, "unread_messages_count", unread, "updated_at", dateTime(l(t, "_updated")));
    }

    private JsonObject messageJson(JsonObject m) {
        JsonObject j = pub(m);
        j.addProperty("is_read", b(m, "_read"));
        j.addProperty("sender_name", s(users.get(l(m, "sender_id")), "username"));
        return j;
    }

    private void chatThreads(Req r, Out o) {
        long me = l(auth(r, true), "id");
        String only = r.get("thread_id");
        // Threads the caller buys or sells in, least recently updated first; thread_id narrows
        // them to one.
        o.data.add("chat_threads", arr(threads.values().stream()
                .filter(t -> (l(t, "buyer_id") == me || l(t, "seller_id") == me) && (empty(only) || l(t, "id") == num(only, -1)))
                .sorted(Comparator.comparingLong(t -> l(t, "_updated"))).map(t -> threadJson(t, me)).collect(Collectors.toList())));
    }

    private void chatMessages(Req r, Out o) {
        long me = l(auth(r, true), "id");
        JsonObject t = member(threads.get(num(r.var(0), -1)), me);
        List<JsonObject> ms = messagesOf(t);
        // The messages are serialized before the other member's ones are marked read, so they
        // still show is_read false this once, while chat_thread, built after, already counts them
        // read.
        o.data.add("chat_messages", arr(ms.stream().map(this::messageJson).collect(Collectors.toList())));
        ms.stream().filter(m -> l(m, "sender_id") != me).forEach(m -> m.addProperty("_read", true));
        o.data.add("chat_thread", threadJson(t, me));
    }

    /** Sends into the thread named by the route or thread_id, or opens (or reuses) the buyer's thread on listing_id. */
    private void postMessage(Req r, Out o, boolean messageRequired) {
        long me = l(auth(r, true), "id");
        // A route var wins over thread_id; with neither, the thread is found or opened from
        // listing_id.
        String threadId = r.vars.isEmpty() ? r.get("thread_id") : r.var(0);
        JsonObject t;
        if (!empty(threadId)) {
            t = member(threads.get(num(threadId, -1)), me);
        } else {
            JsonObject l = listings.get(num(r.get("listing_id"), -1));
            // check throws for a missing listing, so l is non-null below; a caller can't open a
            // chat on their own listing.
            if (l == null) check(Map.of("listing_id", "The selected listing is invalid."));
            if (l(l, "_owner") == me) check(Map.of("listing_id", "You cannot start a chat about your own listing."));
            // A buyer has one thread per listing, reused on later posts.
            t = threads.values().stream().filter(x -> l(x, "listing_id") == l(l, "id") && l(x, "buyer_id") == me).findFirst().orElse(null);
            if (t == null) {
                t = obj("id", ++nextId, "listing_id", l(l, "id"), "buyer_id", me, "seller_id", l(l, "_owner"), "_updated", now());
                threads.put(l(t, "id"), t);
            }
        }
        String text = r.get("message", "");
        // Nothing is added when there is neither text nor file; chat/threads then answers with
        // just the thread, while the message routes need one or the other.
        if (text.isEmpty() && r.files.isEmpty()) {
            if (messageRequired) check(Map.of("message", "The message field is required."));
        } else {
            // Only the first file part becomes the attachment, stored in group chat.
            JsonObject m = addMessage(t, me, text, r.files.isEmpty() ? null : storeFile(r.files.get(0), "chat"));
            o.data.add("chat_message", messageJson(m));
        }
        o.data.add("chat_thread", threadJson(t, me));
    }

    // Enquiries and contact messages

    private void enquire(Req r, Out o) {
        JsonObject l = listing(r.var(0)), u = auth(r, false);
        Map<String, String> values = r.flat();
        values.remove("verbose");
        // At least one non-empty field or a file is needed; the listing may be in any status and
        // the sender may be anonymous.
        if (values.values().stream().allMatch(Json::empty) && r.files.isEmpty()) check(Map.of("description", "Please fill in the form."));
        List<JsonObject> cvs = r.files.stream().map(f -> storeFile(f, "cv")).collect(Collectors.toList());
        // _owner is copied from the listing, so the enquiry stays visible to the listing's owner
        // through GET enquiries even after the listing is deleted.
        JsonObject e = obj("id", ++nextId, "listing_id", l(l, "id"), "user_id", u == null ? null : l(u, "id"), "_owner", l(l, "_owner"),
                "values", values, "cvs", arr(cvs), "_created", now());
        enquiries.put(l(e, "id"), e);
        l.addProperty("enquiry_count", l(l, "enquiry_count") + 1);
        o.data.add("enquiry", enquiryJson(e));
    }

    private JsonArray enquiryList(Predicate<JsonObject> filter) {
        return arr(enquiries.values().stream().filter(filter).sorted(Comparator.comparingLong(e -> -l(e, "id")))
                .map(this::enquiryJson).collect(Collectors.toList()));
    }

    private JsonObject enquiryJson(JsonObject e) {
        JsonObject v = o(e, "values"), l = listings.get(l(e, "listing_id")), sender = users.get(l(e, "user_id"));
        // minutes is whole minutes since creation; time_diff shows 0 as just now, 45 as 45 min
        // ago, 150 as 2 h ago and 3000 as 2 d ago.
        long created = l(e, "_created"), minutes = (now() - created) / 60_000;
        // The first non-empty value among the given keys, null if none.
        Function<String[], String> first = keys -> Stream.of(keys).map(k -> s(v, k)).filter(x -> !empty(x)).findFirst().orElse(null);
        String name = first.apply(new String[]{"name", "user_name", "full_name"}), email = first.apply(new String[]{"user_email", "email"});
        String mobile = first.apply(new String[]{"mobile_number", "phone", "phone_number"});
        // Name, email and mobile come from the form when given, else from the sender's account;
        // anonymous senders leave them null.
        return obj("id", l(e, "id"), "listing_id", l(e, "listing_id"), "title", s(l, "title"), "listing_title", s(l, "title"),
                "name", name != null ? name : s(sender, "username"), "email", email != null ? email : s(sender, "email"),
                "mobile_number", mobile != null ? mobile : s(sender, "mobile_number"),
                "message", first.apply(new String[]{"description", "message"}), "values", v.deepCopy(), "cvs", a(e, "cvs").deepCopy(),
                "created_at", dateTime(created), "updated_at", dateTime(created),
                "time_diff", minutes < 1 ? "just now" : minutes < 60 ? minutes + " min ago" : minutes < 1440 ? minutes / 60 + " h ago" : minutes / 1440 + " d ago");
    }

    private void contactMessage(Req r, Out o) {
        Map<String, String> e = errors();
        if (empty(r.get("message"))) e.put("message", "The message field is required.");
        // An email or a mobile number is enough; the error for having neither is reported under
        // email.
        if (empty(r.get("email")) && empty(r.get("mobile_number"))) e.put("email", "Give an email address or a mobile number.");
        check(e);
        // The message is kept as the flat form fields plus created_at.
        JsonObject m = Json.GSON.toJsonTree(r.flat()).getAsJsonObject();
        m.addProperty("created_at", dateTime(now()));
        contactMessages.add(m);
        o.data.addProperty("sent", true);
    }

    // Utilities

    private static long now() {
        return System.currentTimeMillis();
    }

    private static List<JsonObject> copies(Collection<JsonObject> items) {
        // Deep copies, so a test can change what it gets without touching the server's state.
        return items.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    private static JsonObject resource(String name) {
        // Read from the classpath root; a missing resource gives a null stream, which
        // InputStreamReader rejects with NullPointerException, caught here and reported as a
        // missing resource.
        try (InputStreamReader in = new InputStreamReader(ReplacementServer.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("Missing resource " + name, e);
        }
    }
}
