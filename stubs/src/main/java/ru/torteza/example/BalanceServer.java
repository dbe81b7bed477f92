// Stand-in for the kiosk host's balance server (balance-api.example) that the confirm screen asks.
package ru.torteza.example;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers GET /api/balance.php?point=P&amp;service=S with {@code <balance code="0" payable=".."
 * balance=".."/>}: balance is the point's balance, payable what it lacks for the service's amount
 * (0 when it suffices), both in hundredths, from {@code <app home>/balances.properties}
 * (point.ID=balance, service.ID=amount; a missing entry is 0), read on every request. It listens
 * on 127.0.0.1:80, where the skin's URL points once jdk.net.hosts.file maps the name to
 * 127.0.0.1 (port 80 needs root or a lowered net.ipv4.ip_unprivileged_port_start).
 */
public class BalanceServer {

    private static final Logger log = Logger.getLogger("example");
    private static HttpServer server;

    /** Starts listening; a port already taken is logged and the server stays down. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            server.createContext("/api/balance.php", BalanceServer::answer);
            server.start();
            log.info("Balance server stand-in listening on 127.0.0.1:80");
        } catch (IOException ex) {
            server = null;
            log.error("Balance server stand-in can't listen on 127.0.0.1:80: " + ex);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            log.info("Balance server stand-in stopped");
        }
    }

    private static void answer(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = ex.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        Properties data = new Properties();
        try (InputStream in = new FileInputStream(new File(System.getProperty("app.home"), "balances.properties"))) {
            data.load(in);
        }
        int balance = Integer.parseInt(data.getProperty("point." + query.get("point"), "0").trim());
        int amount = Integer.parseInt(data.getProperty("service." + query.get("service"), "0").trim());
        int payable = Math.max(0, amount - balance);
        String body = "<balance code=\"0\" payable=\"" + payable + "\" balance=\"" + balance + "\"/>";
        log.info("Balance request " + raw + ": " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
