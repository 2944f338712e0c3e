/*
 * Stand-in for the app's sign-in server, which cannot be had here: it answers LoginActivity on
 * 127.0.0.1 for one account (POST /login, /sms, /verify; GET /captcha, any other GET a page).
 * SMS codes are printed here. Run: java stubs/SignInServer.java [port] [userName] [password] [phone]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class SignInServer {

    /** The code last sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The digits of the captcha last drawn; each one is checked once. */
    public volatile String captcha;

    private final Set<String> needCaptcha = ConcurrentHashMap.newKeySet();
    private final String userName;
    private final String password;
    private final String phone;
    private final Random random = new SecureRandom();
    private final HttpServer server;

    // Seven segments (x, y, width, height) and the segments that each digit lights.
    private static final int[][] SEGMENTS = {{0, 0, 14, 3}, {11, 0, 3, 13}, {11, 13, 3, 13}, {0, 23, 14, 3},
            {0, 13, 3, 13}, {0, 0, 3, 13}, {0, 12, 14, 3}};
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"?([^\",}]*)");

    public static void main(String[] args) throws IOException {
        String[] a = Arrays.copyOf(args, 4);
        int port = a[0] == null ? 8360 : Integer.parseInt(a[0]);
        new SignInServer(port, a[1] == null ? "demo" : a[1], a[2] == null ? "123456" : a[2],
                a[3] == null ? "13800000000" : a[3]);
        System.out.println("sign-in stand-in on 127.0.0.1:" + port);
    }

    public SignInServer(int port, String userName, String password, String phone) throws IOException {
        this.userName = userName;
        this.password = password;
        this.phone = phone;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod())) {
            if (path.equals("/captcha")) {
                send(exchange, "image/png", captchaPng());
            } else {
                send(exchange, "text/html; charset=utf-8", ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Map<String, String> request = new HashMap<>();
        try (Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8")) {
            Matcher m = FIELD.matcher(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "");
            while (m.find()) {
                request.put(m.group(1), m.group(2));
            }
        }
        String answer;
        switch (path) {
            case "/login":
                answer = login(request);
                break;
            case "/sms":
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(request.get("phone"), code);
                System.out.println("SMS to " + request.get("phone") + ": " + code);
                answer = answer(0, "ok", "null");
                break;
            case "/verify":
                answer = smsCodes.remove(request.get("phone"), request.get("code"))
                        ? answer(0, "ok", "null") : answer(1, "验证码错误", "null");
                break;
            default:
                answer = answer(404, "未知请求", "null");
        }
        send(exchange, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private String login(Map<String, String> request) {
        String account = request.get("userName");
        boolean known = userName.equals(account) || phone.equals(account);
        if ("2".equals(request.get("loginType"))) {
            if (!smsCodes.remove(account, request.get("activeCode"))) {
                return answer(1, "验证码错误", "null");
            }
            return known ? success() : answer(1, "手机号未注册", "null");
        }
        String expected = captcha;
        captcha = null;
        if (needCaptcha.contains(account) && (expected == null || !expected.equals(request.get("verifyCode")))) {
            return answer(2, "请输入正确的图形验证码", "null");
        }
        if (!known || !password.equals(request.get("password"))) {
            needCaptcha.add(account);
            return answer(2, "账号或密码错误", "null");
        }
        needCaptcha.remove(account);
        return success();
    }

    private String success() {
        return answer(0, "ok", "{\"userName\":\"" + userName + "\",\"phone\":\"" + phone + "\"}");
    }

    private static String answer(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
    }

    private byte[] captchaPng() throws IOException {
        StringBuilder digits = new StringBuilder();
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        for (int i = 0; i < 4; i++) {
            int digit = random.nextInt(10);
            digits.append(digit);
            for (int s = 0; s < SEGMENTS.length; s++) {
                if ((DIGITS[digit] >> s & 1) == 0) {
                    continue;
                }
                int[] r = SEGMENTS[s];
                graphics.fillRect(10 + i * 22 + r[0], 7 + r[1], r[2], r[3]);
            }
        }
        captcha = digits.toString();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
