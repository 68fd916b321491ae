// Stands in for the cut-out web service that CameraActivity.segmentUrl names: a loopback HTTP
// server that reads the multipart form (api_key, api_secret, image_file) and answers with the
// received picture as the cut-out, base64 PNG in "body_image". It detects no body.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

public final class CutoutServer {
    /** The system property that CameraActivity reads for its segmentUrl. */
    public static final String URL_PROPERTY = "segment.url";
    private static String url;

    private CutoutServer() {
    }

    /** Starts the server on a free loopback port, once, and returns its URL. */
    public static synchronized String start() throws IOException {
        if (url == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/segment", CutoutServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/segment";
        }
        return url;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        byte[] image = part(exchange.getRequestBody().readAllBytes(), boundary, "image_file");
        BufferedImage picture = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        int code = 200;
        String json;
        if (picture == null) {
            code = 400;
            json = "{\"error_message\":\"" + (image == null ? "MISSING_ARGUMENTS" : "INVALID_IMAGE") + ": image_file\"}";
        } else {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            json = "{\"body_image\":\"" + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}";
        }
        byte[] answer = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** The content of the form part of that name, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int start = part.indexOf("\r\n\r\n");
            if (start >= 0 && part.substring(0, start).contains("name=\"" + name + "\"")) {
                return part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
