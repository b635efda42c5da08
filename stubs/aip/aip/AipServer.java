/*
 * Stand-in for Baidu's AI cloud (aip.baidubce.com), which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers, in Baidu's form, the three calls BaiduOcr makes. /oauth/2.0/token hands any client an access_token and
 * remembers it; an unknown token gets Baidu's error answer. accurate_basic hands the picture to Debian's tesseract
 * (eng+chi_sim), a words_result entry a line. advanced_general, which no served package does, names the colours
 * that cover at least a fifth of the picture, most first, the main one with a baike_info description.
 * It runs beside the tests and the start command, not in the app; BaiduOcr finds it through -Daip.host=url().
 */
package aip;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class AipServer {
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public AipServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/oauth/2.0/token", exchange -> answer(exchange, token(params(exchange.getRequestURI().getRawQuery()))));
        server.createContext("/rest/2.0/ocr/v1/accurate_basic", exchange -> answer(exchange, call(exchange, false)));
        server.createContext("/rest/2.0/image-classify/v2/advanced_general", exchange -> answer(exchange, call(exchange, true)));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, Object> token(Map<String, String> params) {
        if (!"client_credentials".equals(params.get("grant_type"))) {
            return Map.of("error", "unsupported_grant_type", "error_description", "The authorization grant type is not supported");
        }
        String token = UUID.randomUUID().toString();
        // Tokens stay valid for the life of this server and never expire, although the answer
        // gives Baidu's expires_in. Baidu's own tokens stop working after that many seconds.
        tokens.add(token);
        return Map.of("access_token", token, "expires_in", 2592000);
    }

    private Map<String, Object> call(HttpExchange exchange, boolean classify) throws IOException {
        Map<String, String> params = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!tokens.contains(params.get("access_token"))) {
            return error(110, "Access token invalid or no longer valid");
        }
        try {
            byte[] image = Base64.getDecoder().decode(params.getOrDefault("image", ""));
            return classify ? classify(image, Integer.parseInt(params.getOrDefault("baike_num", "0"))) : ocr(image);
        } catch (IllegalArgumentException | InterruptedException e) {
            return error(216201, "image format error");
        }
    }

    private Map<String, Object> ocr(byte[] image) throws IOException, InterruptedException {
        File file = File.createTempFile("aip", ".img");
        try {
            Files.write(file.toPath(), image);
            Process tesseract = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "eng+chi_sim")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (tesseract.waitFor() != 0) {
                return error(216201, "image format error");
            }
            List<Map<String, String>> words = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (!line.isBlank()) {
                    words.add(Map.of("words", line.trim()));
                }
            }
            return Map.of("log_id", System.nanoTime(), "words_result_num", words.size(), "words_result", words);
        } finally {
            file.delete();
        }
    }

    private Map<String, Object> classify(byte[] image, int baikeNum) throws IOException {
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
        if (picture == null) {
            return error(216201, "image format error");
        }
        Map<String, Integer> counts = new HashMap<>();
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                counts.merge(colour(picture.getRGB(x, y)), 1, Integer::sum);
            }
        }
        int total = picture.getWidth() * picture.getHeight();
        List<Map<String, Object>> result = new ArrayList<>();
        counts.entrySet().stream().filter(count -> count.getValue() * 5 >= total)
                .sorted((a, b) -> b.getValue() - a.getValue()).forEach(count -> {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("keyword", count.getKey() + "色");
                    item.put("root", "颜色");
                    item.put("score", count.getValue() / (double) total);
                    if (baikeNum > 0 && result.isEmpty()) {
                        item.put("baike_info", Map.of("description", count.getKey() + "色是这张图片的主色，约占画面的"
                                + 100 * count.getValue() / total + "%。"));
                    }
                    result.add(item);
                });
        return Map.of("log_id", System.nanoTime(), "result_num", result.size(), "result", result);
    }

    private static String colour(int rgb) {
        float[] hsb = Color.RGBtoHSB(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, null);
        if (hsb[2] < 0.2f) {
            return "黑";
        }
        if (hsb[1] < 0.15f) {
            return hsb[2] > 0.85f ? "白" : "灰";
        }
        float hue = hsb[0] * 360;
        return hue < 15 || hue >= 345 ? "红" : hue < 45 ? "橙" : hue < 70 ? "黄" : hue < 160 ? "绿" : hue < 195 ? "青" : hue < 260 ? "蓝" : "紫";
    }

    private static Map<String, Object> error(int code, String message) {
        return Map.of("error_code", code, "error_msg", message);
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, Map<String, Object> body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
