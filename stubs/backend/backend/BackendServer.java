/*
 * Stand-in for the app's outside services: the formulary REST API, Mailgun's messages path and the
 * news feed service. One HTTP server on 127.0.0.1 that computes every answer from data.json beside
 * this class (or the file named by the system property formulary.backend.data).
 * Alone: java -cp <gson jar>:stubs/backend stubs/backend/backend/BackendServer.java [port, 8089]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** Reference lists served as they are: path, the data key, which is also the reply's key. */
    private static final String[][] LISTS = {
            {"/Formulary/v1/Plans/Channels", "Channels"},
            {"/Formulary/v1/Geographic/CBSAs", "CBSAs"},
            {"/Formulary/v1/Geographic/States", "States"},
            {"/Formulary/v1/Geographic/Zips", "Zips"},
            {"/Formulary/v1/Coverage/DrugListTiers", "DrugListTiers"},
            {"/Formulary/v1/Coverage/UnifiedTiers", "UnifiedTiers"},
            {"/Formulary/v1/Notes/NoteTypes", "NoteTypes"},
            {"/Formulary/v1/Parents", "Parents"},
            {"/Formulary/v1/Plans/PlanTypes", "PlanTypes"},
            {"/Formulary/v1/Indications", "Indications"},
            {"/FormularySearch/v1/Formularies/PayerApprovedChannelControllers", "ChannelControllers"},
            {"/FormularySearch/v1/Formularies/FormularyNoteType", "FormularyNoteSources"},
            {"/FormularySearch/v1/Formularies/FormularyNotesPubliclyAvailable", "FormularyNotesPubliclyAvailabilities"},
    };
    private static final Pattern RECOMMENDED = Pattern.compile("/Formulary/v1/Products/(\\d+)/Controllers/(\\d+)/RecommendedAlternatives");
    private static final Pattern MAILGUN = Pattern.compile("/v3/([^/]+)/messages");

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    /** Issued access token to its user; entries past their expiry no longer authorize. */
    private final Map<String, Issued> tokens = new ConcurrentHashMap<>();
    private final List<Map<String, String>> mail = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private static class Issued {
        final JsonObject user;
        final long expires;

        Issued(JsonObject user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    private BackendServer(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on the port given (0 picks a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(loadData(), port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base to give the app's formulary.api, formulary.mailgun and formulary.news settings. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The form fields of every message the Mailgun path accepted, oldest first, with "domain". */
    public List<Map<String, String>> mailgunMessages() {
        return new ArrayList<>(mail);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in on " + s.url());
    }

    private static JsonObject loadData() throws IOException {
        String path = System.getProperty("formulary.backend.data");
        if (path != null) {
            try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        InputStream in = BackendServer.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IOException("data.json not on the class path beside backend.BackendServer");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---- HTTP plumbing

    private static class Reply {
        final int code;
        final String body;

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (RuntimeException e) {
            reply = new Reply(400, message("Message", String.valueOf(e.getMessage())));
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.code, -1);
        } else {
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(reply.code, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    /** Names are matched ignoring case, as the app sends both drugTypeId and DrugTypeId. */
    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String message(String key, String text) {
        JsonObject o = new JsonObject();
        o.addProperty(key, text);
        return gson.toJson(o);
    }

    private Reply ok(JsonElement e) {
        return new Reply(200, gson.toJson(e));
    }

    private Reply list(String key, JsonArray items) {
        if (items.size() == 0) {
            return new Reply(204, null);
        }
        JsonObject o = new JsonObject();
        o.add(key, items);
        return ok(o);
    }

    private Reply route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (path.equals("/Token") && method.equals("POST")) {
            return token(form(body(ex)));
        }
        Matcher mg = MAILGUN.matcher(path);
        if (mg.matches() && method.equals("POST")) {
            // The body goes through form(), which splits URL-encoded pairs only; Mailgun also
            // accepts multipart/form-data posts, which this stub would not parse into fields.
            return mailgun(mg.group(1), ex.getRequestHeaders().getFirst("Authorization"), form(body(ex)));
        }
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        if (path.equals("/ajax/services/feed/load")) {
            return news(q);
        }
        Issued who = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
        if (who == null || who.expires < System.currentTimeMillis()) {
            return new Reply(401, null);
        }
        for (String[] l : LISTS) {
            if (path.equals(l[0])) {
                return list(l[1], arr(l[1]));
            }
        }
        Matcher rec = RECOMMENDED.matcher(path);
        if (rec.matches()) {
            return recommended(Integer.parseInt(rec.group(1)), Integer.parseInt(rec.group(2)), q);
        }
        switch (path) {
            case "/Formulary/v1/Products":
                return list("Products", products(q, p -> true));
            case "/Formulary/v1/Products/Alternatives":
                return productAlternatives(q);
            case "/Formulary/v1/Plans":
                return list("Plans", strip(plans(q), "StateIds", "CBSAIds"));
            case "/Formulary/v1/Coverage":
            case "/Formulary/v1/Coverage/Controller":
                return coverage(q);
            case "/Formulary/v1/Coverage/Plan":
                return planCoverage(q);
            case "/Formulary/v1/Coverage/Plan/Alternatives":
                return planAlternatives(q);
            case "/FormularySearch/v1/Formularies/PayerApprovedFormularies": {
                JsonObject o = new JsonObject();
                o.add("Formularies", data.get("PayerApprovedFormularies"));
                return ok(o);
            }
            case "/Formulary/v1/Notes/CoverageNotes":
                return ruleNotes(q);
            case "/Formulary/v1/Notes/StructuredNotesPA":
                return structuredNotes(q, "StructuredNotesPA");
            case "/Formulary/v1/Notes/StructuredNotesST":
                return structuredNotes(q, "StructuredNotesST");
            case "/CurrentUser":
                return ok(who.user.get("CurrentUser"));
            default:
                return new Reply(404, message("Message", "No HTTP resource was found that matches " + path));
        }
    }

    // ---- data helpers

    private JsonArray arr(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Integer intParam(Map<String, String> q, String name) {
        String v = q.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() || v.equals("null") ? null : Integer.valueOf(v);
    }

    private static String param(Map<String, String> q, String name) {
        String v = q.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    private JsonObject find(String key, String idKey, int id) {
        for (JsonElement e : arr(key)) {
            if (num(e.getAsJsonObject(), idKey) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray strip(JsonArray items, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String k : keys) {
                o.remove(k);
            }
            out.add(o);
        }
        return out;
    }

    private static boolean containsInt(JsonObject o, String key, int value) {
        if (!o.has(key)) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(key)) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsText(JsonObject o, String key, String value) {
        if (!o.has(key)) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(key)) {
            if (e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** Products filtered by OverTheCounter, ExcludeObsolete and DrugTypeId when sent, and by extra. */
    private JsonArray products(Map<String, String> q, Predicate<JsonObject> extra) {
        String otc = param(q, "OverTheCounter");
        boolean excludeObsolete = "true".equalsIgnoreCase(param(q, "ExcludeObsolete"));
        Integer type = intParam(q, "DrugTypeId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("Products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject drug = p.getAsJsonObject("Drug");
            if (otc != null && flag(drug, "OverTheCounter") != Boolean.parseBoolean(otc)) continue;
            if (excludeObsolete && flag(p, "Obsolete")) continue;
            if (type != null && num(drug, "DrugTypeId") != type) continue;
            if (!extra.test(p)) continue;
            JsonObject copy = p.deepCopy();
            copy.remove("Obsolete");
            out.add(copy);
        }
        return out;
    }

    /** Plans filtered by PlanId, ChannelId, ControllerId, StateId and CBSAId, each when sent. */
    private JsonArray plans(Map<String, String> q) {
        Integer planId = intParam(q, "PlanId");
        Integer channel = intParam(q, "ChannelId");
        Integer controller = intParam(q, "ControllerId");
        String state = param(q, "StateId");
        Integer cbsa = intParam(q, "CBSAId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("Plans")) {
            JsonObject p = e.getAsJsonObject();
            if (planId != null && num(p, "PlanId") != planId) continue;
            if (channel != null && num(p, "ChannelId") != channel) continue;
            if (controller != null && num(p, "ControllerId") != controller) continue;
            if (state != null && !containsText(p, "StateIds", state)) continue;
            if (cbsa != null && !containsInt(p, "CBSAIds", cbsa)) continue;
            out.add(p);
        }
        return out;
    }

    private JsonObject coverageRow(int productId, int formularyId) {
        for (JsonElement e : arr("Coverage")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "ProductId") == productId && num(c, "FormularyId") == formularyId) {
                return c;
            }
        }
        return null;
    }

    private int tierRank(int unifiedTierId) {
        JsonObject t = find("UnifiedTiers", "UnifiedTierId", unifiedTierId);
        return t == null ? Integer.MAX_VALUE : num(t, "Rank");
    }

    private boolean covered(int unifiedTierId) {
        for (JsonElement e : arr("CoveredUnifiedTierIds")) {
            if (e.getAsInt() == unifiedTierId) return true;
        }
        return false;
    }

    private static String restrictionKey(JsonObject c) {
        return num(c, "UnifiedTierId") + "/" + flag(c, "PriorAuthorization") + "/" + flag(c, "StepTherapy") + "/" + flag(c, "QuantityLimit");
    }

    /**
     * Coverage varies for a brand (type 3) or form (type 1) product when the strengths (type 2)
     * of its brand, and for a form of its routed dose form too, differ on the formulary.
     */
    private boolean varies(JsonObject product, int formularyId) {
        JsonObject drug = product.getAsJsonObject("Drug");
        int type = num(drug, "DrugTypeId");
        if (type == 2) return false;
        Set<String> seen = new HashSet<>();
        for (JsonElement e : arr("Products")) {
            JsonObject d = e.getAsJsonObject().getAsJsonObject("Drug");
            if (num(d, "DrugTypeId") != 2 || !text(d, "Brand").equals(text(drug, "Brand"))) continue;
            if (type == 1 && num(d, "RoutedDoseFormMedId") != num(drug, "RoutedDoseFormMedId")) continue;
            JsonObject c = coverageRow(num(e.getAsJsonObject(), "ProductId"), formularyId);
            if (c != null) seen.add(restrictionKey(c));
        }
        return seen.size() > 1;
    }

    /** One PlanCoverage: the plan's coverage of the product, or null when its formulary has none. */
    private JsonObject planCoverage(JsonObject plan, JsonObject product) {
        JsonObject c = coverageRow(num(product, "ProductId"), num(plan, "FormularyId"));
        if (c == null) return null;
        JsonObject pc = new JsonObject();
        for (String k : new String[]{"PlanId", "PlanTypeId", "FormularyId", "ChannelId", "ControllerId", "MonthId", "Lives"}) {
            pc.addProperty(k, num(plan, k));
        }
        for (String k : new String[]{"ProductId", "UnifiedTierId", "DrugListTierId", "NoteId"}) {
            pc.addProperty(k, num(c, k));
        }
        for (String k : new String[]{"PriorAuthorization", "StepTherapy", "QuantityLimit", "SpecialtyPharmacy",
                "MedicalBenefit", "DurableMedicalEquipment", "ConditionalPriorAuthorization"}) {
            pc.addProperty(k, flag(c, k));
        }
        JsonObject drug = product.getAsJsonObject("Drug");
        pc.addProperty("IsGeneric", flag(drug, "IsGeneric"));
        pc.addProperty("OverTheCounter", flag(drug, "OverTheCounter"));
        int notes = 0;
        if (c.has("Notes")) {
            for (JsonElement n : c.getAsJsonArray("Notes")) {
                notes |= num(n.getAsJsonObject(), "NoteTypeId");
            }
        }
        pc.addProperty("NotesAvailable", notes);
        pc.addProperty("Variance", varies(product, num(plan, "FormularyId")));
        return pc;
    }

    private List<JsonObject> planCoverages(JsonArray plans, JsonObject product) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : plans) {
            JsonObject pc = planCoverage(e.getAsJsonObject(), product);
            if (pc != null) out.add(pc);
        }
        return out;
    }

    // ---- paths

    private Reply token(Map<String, String> f) {
        if (!"password".equals(f.get("grant_type"))) {
            return new Reply(400, message("error", "unsupported_grant_type"));
        }
        for (JsonElement e : arr("Users")) {
            JsonObject u = e.getAsJsonObject();
            if (text(u, "username").equals(f.get("username")) && text(u, "password").equals(f.get("password"))) {
                int lifetime = num(data, "TokenLifetime");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, new Issued(u, System.currentTimeMillis() + lifetime * 1000L));
                JsonObject o = new JsonObject();
                o.addProperty("access_token", token);
                o.addProperty("token_type", "bearer");
                o.addProperty("expires_in", lifetime);
                return ok(o);
            }
        }
        return new Reply(400, message("error", "invalid_grant"));
    }

    /**
     * Accepted messages are only appended to the in-memory mail list and answered with a made-up
     * queued id; nothing is delivered, unlike Mailgun, which sends the message to its recipients.
     */
    private Reply mailgun(String domain, String authorization, Map<String, String> f) {
        JsonObject conf = data.getAsJsonObject("Mailgun");
        String expected = "Basic " + Base64.getEncoder().encodeToString(("api:" + text(conf, "apiKey")).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(authorization)) {
            return new Reply(401, message("message", "Forbidden"));
        }
        if (!domain.equals(text(conf, "domain"))) {
            return new Reply(404, message("message", "Domain not found: " + domain));
        }
        for (String required : new String[]{"from", "to"}) {
            if (f.get(required) == null || f.get(required).isEmpty()) {
                return new Reply(400, message("message", "'" + required + "' parameter is missing"));
            }
        }
        if (f.get("text") == null && f.get("html") == null) {
            return new Reply(400, message("message", "Need at least one of 'text' or 'html' parameters specified"));
        }
        Map<String, String> m = new LinkedHashMap<>(f);
        m.put("domain", domain);
        mail.add(m);
        JsonObject o = new JsonObject();
        o.addProperty("id", "<" + System.currentTimeMillis() + "." + mail.size() + "@" + domain + ">");
        o.addProperty("message", "Queued. Thank you.");
        return ok(o);
    }

    /**
     * q holds a feed URL whose own q is the quoted search; an entry matches when every word of it
     * is in its title, snippet or content. num caps the entries.
     */
    private Reply news(Map<String, String> q) {
        String feed = param(q, "q");
        Matcher m = Pattern.compile("[?&]q=\"([^\"]*)\"").matcher(feed == null ? "" : feed);
        if (!m.find()) {
            JsonObject o = new JsonObject();
            o.add("responseData", null);
            o.addProperty("responseDetails", "invalid feed url");
            o.addProperty("responseStatus", 400);
            return ok(o);
        }
        String[] words = m.group(1).trim().toLowerCase(Locale.ROOT).split("[\\s+]+");
        Integer limit = intParam(q, "num");
        JsonArray entries = new JsonArray();
        for (JsonElement e : arr("News")) {
            JsonObject n = e.getAsJsonObject();
            String hay = (text(n, "title") + " " + text(n, "contentSnippet") + " " + text(n, "content")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                all &= w.isEmpty() || hay.contains(w);
            }
            if (all && (limit == null || entries.size() < limit)) entries.add(n);
        }
        JsonObject feedObject = new JsonObject();
        feedObject.addProperty("feedUrl", feed);
        feedObject.add("entries", entries);
        JsonObject responseData = new JsonObject();
        responseData.add("feed", feedObject);
        JsonObject o = new JsonObject();
        o.add("responseData", responseData);
        o.add("responseDetails", null);
        o.addProperty("responseStatus", 200);
        return ok(o);
    }

    private static class Tally {
        int lives;
        int plans;
        int month;
        final Map<Integer, int[]> unified = new LinkedHashMap<>();
        final Map<Integer, int[]> drugList = new LinkedHashMap<>();

        void add(JsonObject pc) {
            int l = num(pc, "Lives");
            lives += l;
            plans++;
            month = Math.max(month, num(pc, "MonthId"));
            int[] u = unified.computeIfAbsent(num(pc, "UnifiedTierId"), k -> new int[2]);
            u[0] += l;
            u[1]++;
            int[] d = drugList.computeIfAbsent(num(pc, "DrugListTierId"), k -> new int[2]);
            d[0] += l;
            d[1]++;
        }

        int percent(int part) {
            return lives == 0 ? 0 : Math.round(100f * part / lives);
        }

        /** Whole percents of the lives per tier that add up to 100, by largest remainders. */
        Map<Integer, Integer> shares(Map<Integer, int[]> tiers) {
            Map<Integer, Integer> out = new HashMap<>();
            int left = lives == 0 ? 0 : 100;
            for (Map.Entry<Integer, int[]> t : tiers.entrySet()) {
                int p = lives == 0 ? 0 : (int) (100L * t.getValue()[0] / lives);
                out.put(t.getKey(), p);
                left -= p;
            }
            List<Integer> order = new ArrayList<>(tiers.keySet());
            order.sort(Comparator.comparingLong(k -> -(100L * tiers.get(k)[0] % lives)));
            for (int i = 0; i < left; i++) {
                out.merge(order.get(i % order.size()), 1, Integer::sum);
            }
            return out;
        }

        /** The tier that holds most of the lives. */
        static Map.Entry<Integer, int[]> top(Map<Integer, int[]> tiers) {
            return Collections.max(tiers.entrySet(), Comparator.comparingInt(t -> t.getValue()[0]));
        }

        JsonObject tier(String idKey, Map.Entry<Integer, int[]> t, int percentage) {
            JsonObject o = new JsonObject();
            o.addProperty(idKey, t.getKey());
            o.addProperty("Percentage", percentage);
            o.addProperty("Lives", t.getValue()[0]);
            o.addProperty("PlanCount", t.getValue()[1]);
            return o;
        }
    }

    /**
     * Coverage of a product over the plans of a channel and location (and controller when sent):
     * per controller by default, per plan with Options=PlanCoverages, per unified tier with
     * Options=SummaryCoverages; each with a Statement of the covered share of lives.
     */
    private Reply coverage(Map<String, String> q) {
        Integer productId = intParam(q, "ProductId");
        JsonObject product = productId == null ? null : find("Products", "ProductId", productId);
        if (product == null) return new Reply(204, null);
        List<JsonObject> pcs = planCoverages(plans(q), product);
        if (pcs.isEmpty()) return new Reply(204, null);
        Tally all = new Tally();
        pcs.forEach(all::add);
        JsonObject o = new JsonObject();
        String options = String.valueOf(param(q, "Options"));
        if (options.equals("PlanCoverages")) {
            JsonArray a = new JsonArray();
            pcs.forEach(a::add);
            o.add("PlanCoverages", a);
        } else if (options.equals("SummaryCoverages")) {
            JsonArray a = new JsonArray();
            Map<Integer, Integer> shares = all.shares(all.unified);
            all.unified.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .forEach(t -> a.add(all.tier("UnifiedTierId", t, shares.get(t.getKey()))));
            o.add("SummaryCoverages", a);
        } else {
            Map<Integer, Tally> byController = new LinkedHashMap<>();
            for (JsonObject pc : pcs) {
                byController.computeIfAbsent(num(pc, "ControllerId"), k -> new Tally()).add(pc);
            }
            JsonArray a = new JsonArray();
            byController.entrySet().stream()
                    .sorted((x, y) -> Integer.compare(y.getValue().lives, x.getValue().lives))
                    .forEach(c -> {
                        Tally t = c.getValue();
                        JsonObject cc = new JsonObject();
                        cc.addProperty("ControllerId", c.getKey());
                        cc.addProperty("ProductId", productId);
                        cc.addProperty("Lives", t.lives);
                        cc.addProperty("PlanCount", t.plans);
                        cc.addProperty("MonthId", t.month);
                        Map.Entry<Integer, int[]> u = Tally.top(t.unified);
                        Map.Entry<Integer, int[]> d = Tally.top(t.drugList);
                        cc.add("UnifiedTier", t.tier("UnifiedTierId", u, t.percent(u.getValue()[0])));
                        cc.add("DrugListTier", t.tier("DrugListTierId", d, t.percent(d.getValue()[0])));
                        a.add(cc);
                    });
            o.add("ControllerCoverages", a);
        }
        o.addProperty("Statement", statement(product, all, q));
        return ok(o);
    }

    private String statement(JsonObject product, Tally all, Map<String, String> q) {
        JsonObject drug = product.getAsJsonObject("Drug");
        String name = text(drug, "Description").isEmpty() ? text(drug, "Brand") : text(drug, "Description");
        int coveredLives = 0;
        for (Map.Entry<Integer, int[]> t : all.unified.entrySet()) {
            if (covered(t.getKey())) coveredLives += t.getValue()[0];
        }
        List<String> where = new ArrayList<>();
        String state = param(q, "StateId");
        Integer cbsa = intParam(q, "CBSAId");
        Integer channel = intParam(q, "ChannelId");
        if (cbsa != null && find("CBSAs", "CBSAId", cbsa) != null) where.add(text(find("CBSAs", "CBSAId", cbsa), "Name"));
        if (state != null) {
            for (JsonElement e : arr("States")) {
                if (text(e.getAsJsonObject(), "StateId").equalsIgnoreCase(state)) where.add(text(e.getAsJsonObject(), "Name"));
            }
        }
        if (channel != null && find("Channels", "ChannelId", channel) != null) where.add(text(find("Channels", "ChannelId", channel), "Name"));
        return String.format(Locale.US, "%s is covered for %d%% of lives (%,d of %,d in %d plan%s)%s.", name,
                all.percent(coveredLives), coveredLives, all.lives, all.plans, all.plans == 1 ? "" : "s",
                where.isEmpty() ? "" : " in " + String.join(", ", where));
    }

    private Reply planCoverage(Map<String, String> q) {
        Integer productId = intParam(q, "ProductId");
        Integer planId = intParam(q, "PlanId");
        JsonObject product = productId == null ? null : find("Products", "ProductId", productId);
        JsonObject plan = planId == null ? null : find("Plans", "PlanId", planId);
        JsonObject pc = product == null || plan == null ? null : planCoverage(plan, product);
        JsonArray a = new JsonArray();
        if (pc != null) a.add(pc);
        return list("PlanCoverages", a);
    }

    /** Products of the same therapeutic class and the given drug type that the plan covers. */
    private Reply planAlternatives(Map<String, String> q) {
        Integer productId = intParam(q, "ProductId");
        Integer planId = intParam(q, "PlanId");
        JsonObject anchor = productId == null ? null : find("Products", "ProductId", productId);
        JsonObject plan = planId == null ? null : find("Plans", "PlanId", planId);
        if (anchor == null || plan == null) return new Reply(204, null);
        boolean coveredOnly = "CoveredOnly".equals(param(q, "Options"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : products(q, p -> num(p, "TherapeuticClassId") == num(anchor, "TherapeuticClassId")
                && num(p, "ProductId") != productId)) {
            JsonObject pc = planCoverage(plan, e.getAsJsonObject());
            if (pc != null && (!coveredOnly || covered(num(pc, "UnifiedTierId")))) out.add(pc);
        }
        out.sort(Comparator.comparingInt(pc -> tierRank(num(pc, "UnifiedTierId"))));
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return list("PlanCoverages", a);
    }

    private Reply productAlternatives(Map<String, String> q) {
        Integer productId = intParam(q, "ProductId");
        JsonObject anchor = productId == null ? null : find("Products", "ProductId", productId);
        if (anchor == null) return new Reply(204, null);
        return list("Products", products(q, p -> num(p, "TherapeuticClassId") == num(anchor, "TherapeuticClassId")
                && num(p, "ProductId") != productId));
    }

    /**
     * For each plan of the controller in the channel and location: the other drugs' products of the
     * anchor's therapeutic class and drug type that the plan covers on a better-ranked tier than
     * the anchor, best first.
     */
    private Reply recommended(int productId, int controllerId, Map<String, String> q) {
        JsonObject anchor = find("Products", "ProductId", productId);
        if (anchor == null) return new Reply(204, null);
        Map<String, String> filter = new HashMap<>(q);
        filter.put("controllerid", String.valueOf(controllerId));
        JsonArray out = new JsonArray();
        for (JsonElement e : plans(filter)) {
            JsonObject plan = e.getAsJsonObject();
            JsonObject own = coverageRow(productId, num(plan, "FormularyId"));
            int ownRank = own == null ? Integer.MAX_VALUE : tierRank(num(own, "UnifiedTierId"));
            List<JsonObject[]> better = new ArrayList<>();
            for (JsonElement pe : arr("Products")) {
                JsonObject p = pe.getAsJsonObject();
                if (num(p, "ProductId") == productId || flag(p, "Obsolete")
                        || num(p, "TherapeuticClassId") != num(anchor, "TherapeuticClassId")
                        || num(p.getAsJsonObject("Drug"), "DrugTypeId") != num(anchor.getAsJsonObject("Drug"), "DrugTypeId")
                        || text(p.getAsJsonObject("Drug"), "Brand").equals(text(anchor.getAsJsonObject("Drug"), "Brand"))) continue;
                JsonObject c = coverageRow(num(p, "ProductId"), num(plan, "FormularyId"));
                if (c != null && covered(num(c, "UnifiedTierId")) && tierRank(num(c, "UnifiedTierId")) < ownRank) {
                    better.add(new JsonObject[]{p, c});
                }
            }
            if (better.isEmpty()) continue;
            better.sort(Comparator.comparingInt(pc -> tierRank(num(pc[1], "UnifiedTierId"))));
            JsonArray products = new JsonArray();
            for (JsonObject[] pc : better) {
                JsonObject drug = pc[0].getAsJsonObject("Drug");
                JsonObject d = new JsonObject();
                d.addProperty("DrugId", num(drug, "DrugId"));
                d.addProperty("DrugTypeId", num(drug, "DrugTypeId"));
                d.addProperty("Rank", num(drug, "Rank"));
                JsonObject alt = new JsonObject();
                alt.addProperty("ProductId", num(pc[0], "ProductId"));
                alt.add("Drug", d);
                products.add(alt);
            }
            JsonObject r = new JsonObject();
            r.addProperty("PlanId", num(plan, "PlanId"));
            r.add("Products", products);
            out.add(r);
        }
        return out.size() == 0 ? new Reply(204, null) : ok(out);
    }

    private Reply ruleNotes(Map<String, String> q) {
        Integer noteId = intParam(q, "NoteId");
        JsonArray notes = new JsonArray();
        if (noteId != null && noteId != 0) {
            for (JsonElement e : arr("Coverage")) {
                JsonObject c = e.getAsJsonObject();
                if (num(c, "NoteId") == noteId && c.has("Notes")) notes = c.getAsJsonArray("Notes");
            }
        }
        return list("RuleNotes", notes);
    }

    private Reply structuredNotes(Map<String, String> q, String key) {
        Integer productId = intParam(q, "ProductId");
        Integer formularyId = intParam(q, "FormularyId");
        JsonObject c = productId == null || formularyId == null ? null : coverageRow(productId, formularyId);
        return list("StructuredNotes", c != null && c.has(key) ? c.getAsJsonArray(key) : new JsonArray());
    }
}
