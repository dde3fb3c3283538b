// Part of the replacement server (see ReplacementServer): the user's profile and balance, the home
// screen's banners, and the images that banners and products point at (placeholders, or photos sellers uploaded).
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

class Account {

    static void install(ReplacementServer s) {
        s.route("/api/me", req -> {
            JsonObject u = s.user(req);
            JsonObject data = new JsonObject();
            data.addProperty("nama", u.get("nama").getAsString());
            data.add("saldo", u.get("saldo"));
            JsonObject o = ReplacementServer.ok("", data);
            o.add("info", s.db().get("marketplace_info"));
            return o;
        });
        s.route("/api/banners", req -> {
            s.user(req);
            JsonArray urls = new JsonArray();
            for (JsonElement name : s.db().getAsJsonArray("banners")) urls.add(s.url() + "img/" + name.getAsString() + ".png");
            return ReplacementServer.ok("", urls);
        });
        s.route("/img/", req -> {
            String name = req.path.substring("/img/".length());
            byte[] uploaded = Shop.photo(s, name);
            return uploaded != null ? uploaded : image(name);
        });
    }

    /** A small PNG of one solid colour, the colour taken from the image's name. */
    static byte[] image(String name) throws Exception {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
