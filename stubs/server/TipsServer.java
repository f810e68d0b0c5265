// Stand-in for the app's tips server, which can't be had here: a small HTTPS server on 127.0.0.1 that
// keeps accounts, balances, unlocks, subscriptions and push tokens in memory and serves the tips,
// slides, comments and Telegram link of the JSON data file given at its start. Each request is a form
// POST to /api/v2/method/NAME; each answer a JSON object with "error". The app reaches it through the
// JVM's https.proxyHost and https.proxyPort settings, which name the tunnel in front of it; its
// certificate is a self-signed one for API_DOMAIN's host, which clients trust through sslContext().
package server;

import com.cyrimex.btips.constants.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class TipsServer implements HttpHandler, Constants {

    private static final String PATH = "/api/v2/method/";
    private static final String[] ITEM_TEXTS = {"league", "team1", "team2", "guesstip", "guess", "odd", "matchdate",
            "matchtime", "IY", "MS", "durum", "leaguelogo", "team1logo", "team2logo", "date"};

    private final JSONObject data;
    private final Map<Long, JSONObject> accounts = new HashMap<>();
    private final Set<String> purchaseTokens = new HashSet<>();
    private static SSLContext ssl;
    private HttpsServer server;
    private ServerSocket tunnel;

    /**
     * The data file holds "telegram", "slider" (slides), "comments", "items" (tips, each with its
     * "type", a MATCHTYPE) and "balance", a new account's coins.
     */
    public TipsServer(String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    }

    /**
     * The server's key and its certificate for API_DOMAIN's host, made once by the JDK's keytool;
     * a client that trusts this context's certificates reaches the server.
     */
    public static synchronized SSLContext sslContext() throws IOException, GeneralSecurityException, InterruptedException {
        if (ssl == null) {
            File store = File.createTempFile("tips", ".p12");
            store.delete();
            store.deleteOnExit();
            String host = URI.create(API_DOMAIN).getHost();
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.getPath(), "-storepass", "tipsserver", "-alias", "tips", "-keyalg", "EC",
                    "-dname", "CN=" + host, "-ext", "san=dns:" + host, "-validity", "2").inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance(store, "tipsserver".toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "tipsserver".toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        }
        return ssl;
    }

    /**
     * Starts on free ports of 127.0.0.1, the HTTPS server and the tunnel in front of it, and returns
     * the tunnel's port: the proxy port for the app's https requests.
     */
    public int start() throws IOException, GeneralSecurityException, InterruptedException {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext(PATH, this);
        server.start();
        tunnel = new ServerSocket(0, 50, server.getAddress().getAddress());
        Thread accept = new Thread(this::tunnel);
        accept.setDaemon(true);
        accept.start();
        return tunnel.getLocalPort();
    }

    public void stop() throws IOException {
        tunnel.close();
        server.stop(0);
    }

    /** Answers each proxy CONNECT as established and joins the connection to the HTTPS server. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) >= 0; ) {
                    last = last << 8 | c;
                }
                Socket https = new Socket(server.getAddress().getAddress(), server.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pipe(client, https);
                pipe(https, client);
            } catch (IOException e) {
                // The tunnel was closed, or a client left before it was joined.
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        Thread copy = new Thread(() -> {
            try (from; to) {
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (IOException e) {
                // Either side closed: both are closed.
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    /** An account as the server keeps it: id, accessToken, balance, unlocked, subscriptions, gcmToken. */
    public synchronized JSONObject account(long id) {
        return accounts.get(id);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        String answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(PATH.length()), params).put("error", false).toString();
        } catch (JSONException | RuntimeException e) {
            answer = "{\"error\":true,\"error_description\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Answers a method; an error is thrown with its description. */
    private synchronized JSONObject answer(String method, Map<String, String> params) throws JSONException {
        switch (method) {
            case "account.authorize":
                JSONObject account = "0".equals(params.get("accountId")) ? newAccount() : account(params);
                return new JSONObject().put("accountId", account.getLong("id"))
                        .put("accessToken", account.getString("accessToken")).put("balance", account.getInt("balance"));
            case "telegram":
                return new JSONObject().put("telegram", data.getString("telegram"));
            case "slider":
                return new JSONObject().put("items", data.getJSONArray("slider"));
            case "comments.get":
                return new JSONObject().put("comments", data.getJSONArray("comments"));
            case "freeget":
                return items(MATCHTYPE_FREE, null);
            case "successget":
                return items(MATCHTYPE_SUCCESS, null);
        }
        JSONObject account = account(params);
        switch (method) {
            case "account.setGcmToken":
                account.put("gcmToken", params.get("token"));
                return new JSONObject();
            case "matchget":
                return items(Integer.parseInt(params.get("matchType")), account);
            case "paidclick":
                return unlock(account, Long.parseLong(params.get("itemId")));
            case "payments.new":
                purchase(params);
                account.put("balance", account.getInt("balance") + Integer.parseInt(params.get("credits")));
                return new JSONObject().put("balance", account.getInt("balance"));
            case "sub.premium":
            case "sub.single":
                purchase(params);
                int type = method.equals("sub.premium") ? MATCHTYPE_PREMIUM : MATCHTYPE_SINGLE;
                account.getJSONObject("subscriptions").put(Integer.toString(type), Integer.parseInt(params.get("credits")));
                return new JSONObject();
        }
        throw new IllegalArgumentException("unknown method " + method);
    }

    private JSONObject newAccount() throws JSONException {
        long id = accounts.size() + 1;
        JSONObject account = new JSONObject().put("id", id).put("accessToken", UUID.randomUUID().toString())
                .put("balance", data.optInt("balance")).put("unlocked", new JSONObject()).put("subscriptions", new JSONObject());
        accounts.put(id, account);
        return account;
    }

    private JSONObject account(Map<String, String> params) throws JSONException {
        JSONObject account = accounts.get(Long.parseLong(params.get("accountId")));
        if (account == null || !account.getString("accessToken").equals(params.get("accessToken"))) {
            throw new IllegalArgumentException("wrong account or access token");
        }
        return account;
    }

    /** A purchase token is credited once. */
    private void purchase(Map<String, String> params) {
        if (!purchaseTokens.add(params.get("tokens"))) {
            throw new IllegalArgumentException("purchase already credited");
        }
    }

    /**
     * The tips of a type, each with every field that the app reads; a paid tip is locked
     * (paidClick) until this account unlocked it, and VIP tips go to their subscribers alone.
     */
    private JSONObject items(int type, JSONObject account) throws JSONException {
        if (type != MATCHTYPE_FREE && type != MATCHTYPE_PAID && type != MATCHTYPE_SUCCESS
                && !account.getJSONObject("subscriptions").has(Integer.toString(type))) {
            throw new IllegalArgumentException("no subscription to these tips");
        }
        JSONArray items = new JSONArray();
        JSONArray all = data.getJSONArray("items");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = new JSONObject(all.getJSONObject(i).toString());
            if (item.getInt("type") == type) {
                for (String text : ITEM_TEXTS) {
                    item.put(text, item.optString(text));
                }
                boolean locked = type == MATCHTYPE_PAID && !account.getJSONObject("unlocked").has(item.getString("id"));
                items.put(item.put("error", false).put("ads", item.optLong("ads")).put("coin", item.optLong("coin"))
                        .put("freeClick", false).put("paidClick", locked));
            }
        }
        return new JSONObject().put("items", items);
    }

    private JSONObject unlock(JSONObject account, long itemId) throws JSONException {
        JSONArray all = data.getJSONArray("items");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.getInt("type") == MATCHTYPE_PAID && item.getLong("id") == itemId) {
                JSONObject unlocked = account.getJSONObject("unlocked");
                if (!unlocked.has(Long.toString(itemId))) {
                    if (account.getInt("balance") < item.getInt("coin")) {
                        throw new IllegalArgumentException("not enough coins");
                    }
                    account.put("balance", account.getInt("balance") - item.getInt("coin"));
                    unlocked.put(Long.toString(itemId), true);
                }
                return new JSONObject().put("paidclick", false).put("balance", account.getInt("balance"));
            }
        }
        throw new IllegalArgumentException("no paid tip " + itemId);
    }
}
