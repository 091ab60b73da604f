// Stand-in for the image-annotation service the app's photo search posts to (POST /v1/images:annotate?key=,
// part of the instance-server stand-in; the app's vision base URL setting points here): the posted image's
// colours are its objects, each named by a basic colour with the share of the image it covers as its score.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Checks the key against stored settings, then samples each posted image on a grid of about 100 by
 * 100 points to score its colours.
 */
final class Vision {
    private final Store store;

    Vision(Store store) {
        this.store = store;
    }

    /** Answers each request's localizedObjectAnnotations; a key other than data.json's ApiKey is refused. */
    void annotate(Json.Req r) throws IOException {
        String key = Store.str(Store.obj(Store.obj(store.data, "properties"), "imageRecognitionProperties"), "ApiKey");
        if (key == null || !key.equals(r.q("key"))) {
            r.json(400, Json.o("error", Json.o("code", 400, "message", "API key not valid.", "status", "INVALID_ARGUMENT")));
            return;
        }
        JsonArray responses = new JsonArray();
        // Each request's features are ignored, unlike Cloud Vision, which answers only the
        // features asked for.
        for (JsonElement e : Store.arr(r.json(), "requests")) {
            String content = Store.str(Store.obj(e.getAsJsonObject(), "image"), "content");
            BufferedImage image = content == null ? null
                    : ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(content)));
            if (image == null) {
                responses.add(Json.o("error", Json.o("code", 400, "message", "Bad image data.")));
                continue;
            }
            // Entries lack boundingPoly and mid, which Cloud Vision's object annotations carry.
            responses.add(Json.o("localizedObjectAnnotations", colours(image)));
        }
        r.json(200, Json.o("responses", responses));
    }

    /** The colours covering at least a tenth of the image, most first. */
    private static JsonArray colours(BufferedImage image) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        for (int y = 0; y < image.getHeight(); y += Math.max(1, image.getHeight() / 100)) {
            for (int x = 0; x < image.getWidth(); x += Math.max(1, image.getWidth() / 100)) {
                counts.merge(name(image.getRGB(x, y)), 1, Integer::sum);
                total++;
            }
        }
        JsonArray out = new JsonArray();
        int all = total;
        counts.entrySet().stream().filter(c -> c.getValue() * 10 >= all)
                .sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(c -> out.add(Json.o("name", c.getKey(), "score", (float) c.getValue() / all)));
        return out;
    }

    /** A basic colour name for the pixel: grey shades by brightness, other colours by hue. */
    private static String name(int rgb) {
        float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, null);
        if (hsb[2] < 0.2f) {
            return "Black";
        }
        if (hsb[1] < 0.2f) {
            return hsb[2] > 0.8f ? "White" : "Gray";
        }
        float hue = hsb[0] * 360;
        return hue < 15 || hue >= 330 ? "Red" : hue < 45 ? "Orange" : hue < 70 ? "Yellow" : hue < 165 ? "Green"
                : hue < 260 ? "Blue" : "Purple";
    }
}
