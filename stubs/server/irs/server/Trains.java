// Part of the replacement server (see ReplacementServer): train tickets. It serves the stations; the trains
// of a route on a date (from train_schedules: every train runs daily, tickets are sold from today up to
// train_fees.sale_days ahead), with the fare of one adult and the seats left; the seat map of a train on a
// date, wagon by wagon (train_classes gives each class's seat layout; a seat is taken when the schedule lists
// it as sold or a booking that is not cancelled holds it); booking (the first `adult` adult and `infant`
// infant entries, as the review screen shows them; picked seats must be free, the others get the first free
// ones; adults pay the fare, infants nothing, plus the admin fee; an order id and a booking code; status
// "0" = unpaid); the seat map of a booked ticket and its seat change (a taken seat is refused); the user's
// bookings; cancelling an unpaid booking (status "2", which frees its seats); the e-ticket of a paid booking
// as a PDF of its data (Base64); and the KAI product of the transaction endpoint, which pays a booking
// (status "1").
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import irs.server.ReplacementServer.Fail;

class Trains {
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void install(ReplacementServer s) {
        s.route("/train/stations", req -> {
            s.user(req);
            return ReplacementServer.ok("", s.db().getAsJsonArray("train_stations"));
        });

        // The search and the seat map before booking are the same for everyone (the search model names no user).
        s.route("/train/search", req -> {
            String asal = req.str("asal"), tujuan = req.str("tujuan");
            if (asal.isEmpty() || tujuan.isEmpty()) throw new Fail("Stasiun asal dan tujuan belum dipilih");
            if (asal.equals(tujuan)) throw new Fail("Stasiun asal dan tujuan sama");
            checkCounts((int) req.num("adult"), (int) req.num("infant"));
            LocalDate date = date(req.str("tanggal"));
            JsonArray data = new JsonArray();
            if (onSale(s, date)) {
                for (JsonElement e : s.db().getAsJsonArray("train_schedules")) {
                    JsonObject sch = e.getAsJsonObject();
                    if (!str(sch, "org").equals(asal) || !str(sch, "des").equals(tujuan)) continue;
                    JsonObject t = schedule(s, sch, date);
                    t.addProperty("seats", seatIds(s, sch).size() - taken(s, sch, date).size());
                    data.add(t);
                }
            }
            return ReplacementServer.ok(data.size() == 0 ? "Tidak ada jadwal pada tanggal ini" : "", data);
        });

        s.route("/api/train/seatmap", req -> {
            JsonObject sch = train(s, req.str("trainnumber"));
            LocalDate date = date(req.str("tanggal"));
            Set<String> taken = taken(s, sch, date);
            JsonObject kelas = kelas(s, sch);
            JsonArray gerbongs = new JsonArray();
            for (int no = 1; no <= sch.get("wagons").getAsInt(); no++) {
                String wagon = str(kelas, "gerbong") + no;
                JsonArray map = new JsonArray();
                for (int row = 1; row <= kelas.get("rows").getAsInt(); row++) {
                    for (JsonElement c : kelas.getAsJsonArray("columns")) {
                        JsonObject seat = new JsonObject();
                        seat.addProperty("seat_row", row);
                        seat.addProperty("seat_column", c.getAsString());
                        seat.addProperty("status", taken.contains(wagon + ":" + row + c.getAsString()) ? 1 : 0);
                        seat.addProperty("selected", 0);
                        map.add(seat);
                    }
                }
                JsonObject g = new JsonObject();
                g.addProperty("gerbong_name", str(kelas, "gerbong"));
                g.addProperty("gerbong_no", String.valueOf(no));
                g.add("seat_map", map);
                gerbongs.add(g);
            }
            JsonObject data = new JsonObject();
            data.add("gerbongs", gerbongs);
            return ReplacementServer.ok("", data);
        });

        s.route("/train/book", req -> {
            JsonObject user = s.user(req);
            JsonObject search = req.obj("searchModel");
            JsonObject sch = train(s, str(req.obj("trainSchedule"), "noka"));
            LocalDate date = date(str(search, "tanggal"));
            if (!onSale(s, date)) throw new Fail("Tiket tanggal " + date + " tidak dijual");
            int adult = search.get("adult").getAsInt(), infant = search.get("infant").getAsInt();
            checkCounts(adult, infant);
            JsonObject kontak = req.obj("kontak");
            if (str(kontak, "name").trim().isEmpty() || str(kontak, "phone").trim().isEmpty())
                throw new Fail("Nama dan nomor HP pemesan belum diisi");
            List<JsonObject> adults = first(req, "passengerDewasa", adult), infants = first(req, "passengerInfant", infant);
            for (JsonObject p : adults)
                if (str(p, "name").trim().isEmpty() || str(p, "no_ktp").trim().isEmpty()) throw new Fail("Data penumpang dewasa belum lengkap");
            for (JsonObject p : infants)
                if (str(p, "name").trim().isEmpty() || str(p, "infant_date_of_birth").isEmpty()) throw new Fail("Data penumpang bayi belum lengkap");

            Set<String> taken = taken(s, sch, date);
            String wagon = req.str("kode_gerbong") + req.str("no_gerbong");
            List<String> seats = new ArrayList<>();
            for (JsonObject p : adults) {
                String label = str(p, "seat_lable");
                if (label.isEmpty()) continue;
                String id = wagon + ":" + label;
                if (!seatIds(s, sch).contains(id)) throw new Fail("Kursi " + label + " tidak ada di gerbong " + wagon);
                if (taken.contains(id)) throw new Fail("Kursi " + label + " gerbong " + wagon + " sudah terisi");
                taken.add(id);
            }
            for (JsonObject p : adults) {
                String label = str(p, "seat_lable");
                String id = label.isEmpty() ? null : wagon + ":" + label;
                if (id == null) {
                    for (String free : seatIds(s, sch)) {
                        if (!taken.contains(free)) {
                            id = free;
                            break;
                        }
                    }
                    if (id == null) throw new Fail("Kursi tidak mencukupi");
                    taken.add(id);
                }
                seats.add(id);
            }

            JsonArray bookings = Transactions.array(s.db(), "train_bookings");
            String orderId = "KAI" + (1001 + bookings.size());
            String code = Transactions.md5(orderId).substring(0, 6).toUpperCase(Locale.US);
            JsonObject b = schedule(s, sch, date);
            b.addProperty("order_id", orderId);
            b.addProperty("bookingcode", code);
            b.addProperty("org", str(sch, "org"));
            b.addProperty("des", str(sch, "des"));
            b.addProperty("stasiunoriginname", str(station(s, str(sch, "org")), "name"));
            b.addProperty("stasiundestname", str(station(s, str(sch, "des")), "name"));
            b.addProperty("adult", adult);
            b.addProperty("infant", infant);
            double fare = sch.get("amount").getAsDouble(), admin = s.db().getAsJsonObject("train_fees").get("admin").getAsDouble();
            b.addProperty("amount", adult * fare);
            b.addProperty("discount", 0);
            b.addProperty("admin", admin);
            b.addProperty("totalamount", adult * fare + admin);
            b.addProperty("status", "0");
            JsonArray paxes = new JsonArray();
            for (int i = 0; i < adults.size(); i++) paxes.add(pax(b, paxes.size(), str(adults.get(i), "name"), str(adults.get(i), "no_ktp"), seats.get(i)));
            for (JsonObject p : infants) paxes.add(pax(b, paxes.size(), str(p, "name"), str(p, "infant_date_of_birth"), null));
            b.add("paxes", paxes);
            b.addProperty("tanggal", date.toString());
            b.add("uid", user.get("uid"));
            b.add("kontak", kontak);
            bookings.add(b);
            return ReplacementServer.ok("Pesanan " + orderId + " dibuat", view(b));
        });

        s.route("/train/seatmap", req -> {
            JsonObject user = s.user(req);
            JsonObject b = bookingByCode(s, user, req.str("bookingcode"));
            ticket(b, req.str("ticketnum"));
            JsonObject sch = train(s, str(b, "noka"));
            Set<String> taken = taken(s, sch, LocalDate.parse(str(b, "tanggal")));
            JsonObject kelas = kelas(s, sch);
            JsonArray gerbongs = new JsonArray();
            for (int no = 1; no <= sch.get("wagons").getAsInt(); no++) {
                String wagon = str(kelas, "gerbong") + no;
                JsonArray map = new JsonArray();
                for (int row = 1; row <= kelas.get("rows").getAsInt(); row++) {
                    for (JsonElement c : kelas.getAsJsonArray("columns")) {
                        String col = c.getAsString();
                        JsonObject seat = new JsonObject();
                        seat.addProperty("stamformseatid", col.isEmpty() ? "" : wagon + ":" + row + col);
                        seat.addProperty("stamformdetcode", wagon);
                        seat.addProperty("wagondetrow", String.valueOf(row));
                        seat.addProperty("wagondetcol", col);
                        seat.addProperty("isavilable", !col.isEmpty() && !taken.contains(wagon + ":" + row + col));
                        seat.addProperty("selected", 0);
                        map.add(seat);
                    }
                }
                JsonObject g = new JsonObject();
                g.addProperty("gerbong", wagon);
                g.add("seatmap", map);
                gerbongs.add(g);
            }
            JsonObject answer = ReplacementServer.ok("", null);
            answer.add("gerbongs", gerbongs);
            return answer;
        });

        s.route("/train/changeseat", req -> {
            JsonObject user = s.user(req);
            JsonObject b = bookingByCode(s, user, req.str("bookingcode"));
            if ("2".equals(str(b, "status"))) throw new Fail("Pesanan sudah dibatalkan");
            JsonObject pax = ticket(b, req.str("ticketnum"));
            JsonObject sch = train(s, str(b, "noka"));
            String id = req.str("stamformseatidnew");
            if (!seatIds(s, sch).contains(id)) throw new Fail("Kursi tidak dikenal");
            if (taken(s, sch, LocalDate.parse(str(b, "tanggal"))).contains(id)) throw new Fail("Kursi sudah terisi, pilih kursi lain");
            setSeat(pax, id);
            JsonObject data = new JsonObject();
            for (String f : new String[]{"stamformdetcode", "seat", "wagondetcol", "wagondetrow"}) data.add(f, pax.get(f));
            return ReplacementServer.ok("Kursi " + str(pax, "name") + " pindah ke " + str(pax, "seat"), data);
        });

        s.route("/train/bookings", req -> {
            JsonObject user = s.user(req);
            JsonArray data = new JsonArray();
            JsonArray all = Transactions.array(s.db(), "train_bookings");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject b = all.get(i).getAsJsonObject();
                if (b.get("uid").equals(user.get("uid"))) data.add(view(b));
            }
            return ReplacementServer.ok("", data);
        });

        s.route("/train/cancel", req -> {
            JsonObject b = booking(s, s.user(req), req.str("order_id"));
            if ("1".equals(str(b, "status"))) throw new Fail("Pesanan yang sudah dibayar tidak dapat dibatalkan");
            if ("2".equals(str(b, "status"))) throw new Fail("Pesanan sudah dibatalkan");
            b.addProperty("status", "2");
            return ReplacementServer.ok("Pesanan " + str(b, "order_id") + " dibatalkan", null);
        });

        s.route("/api/train/etiket", req -> {
            JsonObject b = booking(s, s.user(req), req.str("order_id"));
            if (!"1".equals(str(b, "status"))) throw new Fail("E-tiket terbit setelah pesanan dibayar");
            JsonObject answer = ReplacementServer.ok("", null);
            answer.addProperty("tiket", Base64.getEncoder().encodeToString(eticket(b)));
            return answer;
        });

        s.product("KAI", new Transactions.Product() {
            @Override
            public Transactions.Quote quote(JsonObject user, String tujuan) {
                JsonObject b = booking(s, user, tujuan);
                if ("1".equals(str(b, "status"))) throw new Fail("Pesanan " + tujuan + " sudah dibayar");
                if ("2".equals(str(b, "status"))) throw new Fail("Pesanan " + tujuan + " sudah dibatalkan");
                return new Transactions.Quote(b.get("totalamount").getAsDouble(),
                        "Tiket KA " + str(b, "trainname") + " (" + str(b, "noka") + ")\n" + str(b, "org") + " - " + str(b, "des")
                                + " " + str(b, "departdatetime") + "\n" + b.get("adult").getAsInt() + " dewasa, " + b.get("infant").getAsInt()
                                + " bayi\nOrder ID: " + tujuan);
            }

            @Override
            public String settle(JsonObject user, String tujuan, Transactions.Quote quote, Req trx) {
                JsonObject b = booking(s, user, tujuan);
                b.addProperty("status", "1");
                return "Pembayaran tiket kereta berhasil.\nKode booking: " + str(b, "bookingcode");
            }
        });
    }

    /** Adults 1 to 5, infants no more than adults. */
    private static void checkCounts(int adult, int infant) {
        if (adult < 1 || adult > 5) throw new Fail("Penumpang dewasa 1 sampai 5 orang");
        if (infant < 0 || infant > adult) throw new Fail("Jumlah bayi tidak boleh melebihi penumpang dewasa");
    }

    /** Whether tickets of that date are sold: from today up to sale_days ahead. */
    private static boolean onSale(ReplacementServer s, LocalDate date) {
        LocalDate today = LocalDate.now();
        return !date.isBefore(today) && !date.isAfter(today.plusDays(s.db().getAsJsonObject("train_fees").get("sale_days").getAsInt()));
    }

    /** A train as a search lists it: name, number, class, its times on the date and the fare. */
    private static JsonObject schedule(ReplacementServer s, JsonObject sch, LocalDate date) {
        LocalDateTime depart = LocalDateTime.of(date, LocalTime.parse(str(sch, "depart")));
        JsonObject t = new JsonObject();
        t.add("trainname", sch.get("trainname"));
        t.add("noka", sch.get("noka"));
        t.addProperty("wagonclasscode", str(kelas(s, sch), "name"));
        t.add("subclass", sch.get("subclass"));
        t.addProperty("departdatetime", depart.format(DATETIME));
        t.addProperty("arrivaldatetime", depart.plusMinutes(sch.get("minutes").getAsInt()).format(DATETIME));
        t.add("amount", sch.get("amount"));
        return t;
    }

    /** Every seat of the train, wagon by wagon and row by row: "EKS1:3A". */
    private static List<String> seatIds(ReplacementServer s, JsonObject sch) {
        JsonObject kelas = kelas(s, sch);
        List<String> ids = new ArrayList<>();
        for (int no = 1; no <= sch.get("wagons").getAsInt(); no++)
            for (int row = 1; row <= kelas.get("rows").getAsInt(); row++)
                for (JsonElement c : kelas.getAsJsonArray("columns"))
                    if (!c.getAsString().isEmpty()) ids.add(str(kelas, "gerbong") + no + ":" + row + c.getAsString());
        return ids;
    }

    /** The seats of the train on the date that are sold: listed by the schedule or held by a booking. */
    private static Set<String> taken(ReplacementServer s, JsonObject sch, LocalDate date) {
        Set<String> taken = new HashSet<>();
        for (JsonElement e : sch.getAsJsonArray("taken")) taken.add(e.getAsString());
        for (JsonElement e : Transactions.array(s.db(), "train_bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "noka").equals(str(sch, "noka")) || !str(b, "tanggal").equals(date.toString()) || "2".equals(str(b, "status"))) continue;
            for (JsonElement p : b.getAsJsonArray("paxes")) {
                JsonObject pax = p.getAsJsonObject();
                if (!str(pax, "wagondetcol").isEmpty()) taken.add(str(pax, "stamformdetcode") + ":" + str(pax, "wagondetrow") + str(pax, "wagondetcol"));
            }
        }
        return taken;
    }

    /** A ticket of the booking; seat is a seat id, or null for an infant (no seat of its own). */
    private static JsonObject pax(JsonObject b, int i, String name, String idnumber, String seat) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("idnumber", idnumber);
        p.addProperty("ticketnum", str(b, "order_id") + "-" + (i + 1));
        p.add("bookingcode", b.get("bookingcode"));
        if (seat != null) {
            setSeat(p, seat);
        } else {
            p.addProperty("seat", "Pangku");
            p.addProperty("stamformdetcode", "");
            p.addProperty("wagondetrow", "");
            p.addProperty("wagondetcol", "");
        }
        return p;
    }

    /** Puts the ticket on the seat "EKS1:3A": wagon EKS1, row 3, column A, shown as "EKS1,3-A". */
    private static void setSeat(JsonObject pax, String id) {
        String wagon = id.substring(0, id.indexOf(':')), place = id.substring(id.indexOf(':') + 1);
        String row = place.replaceAll("[^0-9]", ""), col = place.replaceAll("[0-9]", "");
        pax.addProperty("stamformdetcode", wagon);
        pax.addProperty("wagondetrow", row);
        pax.addProperty("wagondetcol", col);
        pax.addProperty("seat", wagon + "," + row + "-" + col);
    }

    /** The first n entries of a passenger list of the booking request. */
    private static List<JsonObject> first(Req req, String list, int n) {
        JsonArray all = req.params.has(list) ? req.params.getAsJsonArray(list) : new JsonArray();
        if (all.size() < n) throw new Fail("Data penumpang belum lengkap");
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(all.get(i).getAsJsonObject());
        return out;
    }

    /** The booking as the app gets it (without the owner). */
    private static JsonObject view(JsonObject b) {
        JsonObject v = b.deepCopy();
        v.remove("uid");
        v.remove("kontak");
        v.remove("tanggal");
        return v;
    }

    private static JsonObject booking(ReplacementServer s, JsonObject user, String orderId) {
        for (JsonElement e : Transactions.array(s.db(), "train_bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "order_id").equals(orderId) && b.get("uid").equals(user.get("uid"))) return b;
        }
        throw new Fail("Pesanan " + orderId + " tidak ditemukan");
    }

    private static JsonObject bookingByCode(ReplacementServer s, JsonObject user, String code) {
        for (JsonElement e : Transactions.array(s.db(), "train_bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "bookingcode").equals(code) && b.get("uid").equals(user.get("uid"))) return b;
        }
        throw new Fail("Kode booking " + code + " tidak ditemukan");
    }

    private static JsonObject ticket(JsonObject b, String ticketnum) {
        for (JsonElement e : b.getAsJsonArray("paxes")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "ticketnum").equals(ticketnum)) {
                if (str(p, "wagondetcol").isEmpty()) throw new Fail("Penumpang bayi tidak mendapat kursi sendiri");
                return p;
            }
        }
        throw new Fail("Tiket " + ticketnum + " tidak ditemukan");
    }

    private static JsonObject train(ReplacementServer s, String noka) {
        for (JsonElement e : s.db().getAsJsonArray("train_schedules"))
            if (str(e.getAsJsonObject(), "noka").equals(noka)) return e.getAsJsonObject();
        throw new Fail("Kereta " + noka + " tidak ditemukan");
    }

    private static JsonObject kelas(ReplacementServer s, JsonObject sch) {
        return s.db().getAsJsonObject("train_classes").getAsJsonObject(str(sch, "class"));
    }

    private static JsonObject station(ReplacementServer s, String code) {
        for (JsonElement e : s.db().getAsJsonArray("train_stations"))
            if (str(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject();
        return new JsonObject();
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (Exception e) {
            throw new Fail("Tanggal tidak valid");
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The e-ticket: one A4 page of the booking's data, written as a plain PDF 1.4 file. */
    static byte[] eticket(JsonObject b) {
        StringBuilder page = new StringBuilder("BT\n");
        int[] y = {790};
        TextLine line = (font, size, text) -> {
            page.append("/").append(font).append(" ").append(size).append(" Tf 1 0 0 1 50 ").append(y[0]).append(" Tm (")
                    .append(text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj\n");
            y[0] -= size + 10;
        };
        line.add("F2", 20, "E-TIKET KERETA API");
        line.add("F1", 11, "Order ID " + str(b, "order_id") + "   Status: LUNAS");
        line.add("F2", 16, "Kode booking: " + str(b, "bookingcode"));
        line.add("F1", 12, "Kereta: " + str(b, "trainname") + " (" + str(b, "noka") + ")  " + str(b, "wagonclasscode") + " (" + str(b, "subclass") + ")");
        line.add("F1", 12, "Berangkat: " + str(b, "stasiunoriginname") + " (" + str(b, "org") + ")  " + str(b, "departdatetime"));
        line.add("F1", 12, "Tiba: " + str(b, "stasiundestname") + " (" + str(b, "des") + ")  " + str(b, "arrivaldatetime"));
        line.add("F2", 12, "Penumpang");
        for (JsonElement e : b.getAsJsonArray("paxes")) {
            JsonObject p = e.getAsJsonObject();
            line.add("F1", 11, str(p, "name") + "  " + str(p, "idnumber") + "  Kursi " + str(p, "seat") + "  Tiket " + str(p, "ticketnum"));
        }
        line.add("F2", 12, "Total dibayar: Rp " + String.format(Locale.US, "%,.0f", b.get("totalamount").getAsDouble()).replace(',', '.'));
        page.append("ET\n");
        byte[] content = page.toString().getBytes(StandardCharsets.ISO_8859_1);

        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R /F2 5 0 R >> >> /Contents 6 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>",
                null};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] offsets = new int[objects.length];
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.size();
            if (objects[i] != null) {
                write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
            } else {
                write(out, (i + 1) + " 0 obj\n<< /Length " + content.length + " >>\nstream\n");
                out.write(content, 0, content.length);
                write(out, "endstream\nendobj\n");
            }
        }
        int xref = out.size();
        StringBuilder t = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) t.append(String.format("%010d 00000 n \n", off));
        t.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, t.toString());
        return out.toByteArray();
    }

    private interface TextLine {
        void add(String font, int size, String text);
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
