// Stand-in for the app's server: account search and report for the users in a file.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ApiServer {

    public final Vector<String> reports = new Vector<>();
    public final HttpServer http;

    private final Map<String, String> nickNames = new HashMap<>();
    private final Map<String, String> userIdsByToken = new HashMap<>();

    public ApiServer(int port, Path usersFile) throws IOException {
        for (String line : Files.readAllLines(usersFile)) {
            String[] fields = line.split("\t");
            nickNames.put(fields[0], fields[1]);
            userIdsByToken.put(fields[2], fields[0]);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/user/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8092, Path.of("stubs/server/users.tsv"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : null);
        }
        String from = userIdsByToken.get(params.get("access_token"));
        boolean report = exchange.getRequestURI().getPath().endsWith("report");
        String to = params.get(report ? "toUserId" : "account");
        String answer;
        if (from == null || !nickNames.containsKey(to)) {
            answer = "{\"resultCode\":0,\"resultMsg\":\"" + (from == null ? "登录已失效" : "用户不存在") + "\"}";
        } else if (!report) {
            answer = "{\"resultCode\":1,\"data\":{\"userId\":\"" + to + "\",\"nickName\":\"" + nickNames.get(to) + "\"}}";
        } else {
            String line = "report " + from + " " + to + " " + params.get("reason");
            reports.add(line);
            System.out.println(line);
            answer = "{\"resultCode\":1}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
