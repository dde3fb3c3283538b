// Part of the replacement server (see ReplacementServer): flight tickets. It serves the airports, the
// schedules of one airline for a route, date, passenger counts and cabin class (from flight_schedules;
// every schedule flies daily, seats left = its seats less those booked on that day), each airline's
// mandatory passenger fields, booking (checks the contact and passengers, splits them by age type, prices
// them from the schedule's fares, gives an order id and a booking reference, status "0" = unpaid), the
// user's bookings, and the PSWT product of the transaction endpoint, which pays a booking (status "1").
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import irs.server.ReplacementServer.Fail;

class Flights {
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] TYPES = {"adult", "child", "infant"};

    static void install(ReplacementServer s) {
        s.route("/api/flight/airports", req -> {
            s.user(req);
            return ReplacementServer.ok("", s.db().getAsJsonArray("flight_airports"));
        });

        s.route("/api/flight/schedule", req -> {
            s.user(req);
            LocalDate date = date(req.str("datestring"));
            int[] counts = {(int) req.num("adult"), (int) req.num("child"), (int) req.num("infant")};
            checkCounts(counts);
            String from = str(req.obj("origin"), "code"), to = str(req.obj("destination"), "code");
            String kelas = req.str("seat_class");
            JsonArray data = new JsonArray();
            for (JsonElement e : s.db().getAsJsonArray("flight_schedules")) {
                JsonObject sch = e.getAsJsonObject();
                JsonArray segs = sch.getAsJsonArray("segments");
                if (!str(sch, "airline").equals(req.str("airline")) || !str(segs.get(0).getAsJsonObject(), "from").equals(from)
                        || !str(segs.get(segs.size() - 1).getAsJsonObject(), "to").equals(to)
                        || !sch.getAsJsonObject("fares").has(kelas)
                        || seatsLeft(s, sch, date) < counts[0] + counts[1]) continue;
                JsonObject r = new JsonObject();
                r.addProperty("schedule_id", str(sch, "id"));
                r.addProperty("airline", str(sch, "airline"));
                r.addProperty("seat_class", kelas);
                r.addProperty("transit", segs.size() == 1 ? "Langsung" : (segs.size() - 1) + " Transit");
                r.addProperty("adult_request", counts[0]);
                r.addProperty("child_request", counts[1]);
                r.addProperty("infant_request", counts[2]);
                r.add("flight", segments(s, sch, date, "_datetime"));
                JsonObject fare = sch.getAsJsonObject("fares").getAsJsonObject(kelas);
                for (String t : TYPES) r.add("price_" + t, fare.get(t));
                data.add(r);
            }
            return ReplacementServer.ok("", data);
        });

        s.route("/api/flight/mandatory", req -> {
            s.user(req);
            JsonObject all = s.db().getAsJsonObject("flight_mandatory");
            JsonObject o = all.getAsJsonObject(all.has(req.str("airline")) ? req.str("airline") : "default").deepCopy();
            o.addProperty("success", true);
            return o;
        });

        s.route("/api/flight/book", req -> {
            JsonObject order = req.obj("order_flight");
            JsonObject user = s.user(str(order, "app_code"), str(order, "uuid"));
            JsonObject sch = schedule(s, req.str("schedule_id"));
            LocalDate date = date(str(order, "datestring"));
            String kelas = str(order, "seat_class");
            if (!sch.getAsJsonObject("fares").has(kelas)) throw new Fail("Kelas " + kelas + " tidak tersedia");
            JsonObject contact = req.obj("contact");
            for (String f : new String[]{"name", "email", "phone"})
                if (str(contact, f).trim().isEmpty()) throw new Fail("Lengkapi data kontak pemesan");

            // All passengers may come in travellers.adult: split them by jenis_usia (0 adult, 1 child, 2 infant).
            JsonObject split = new JsonObject();
            for (String t : TYPES) split.add(t, new JsonArray());
            JsonObject mandatory = s.db().getAsJsonObject("flight_mandatory");
            mandatory = mandatory.getAsJsonObject(mandatory.has(str(sch, "airline")) ? str(sch, "airline") : "default");
            int n = 0;
            for (String t : TYPES) {
                JsonArray list = req.obj("travellers").has(t) ? req.obj("travellers").getAsJsonArray(t) : new JsonArray();
                for (JsonElement e : list) {
                    JsonObject p = e.getAsJsonObject();
                    n++;
                    int type = p.has("jenis_usia") ? p.get("jenis_usia").getAsInt() : 0;
                    if (type < 0 || type > 2) throw new Fail("Jenis penumpang " + n + " tidak dikenal");
                    if (!p.has("done") || !p.get("done").getAsBoolean() || str(p, "title").isEmpty() || str(p, "first_name").isEmpty())
                        throw new Fail("Lengkapi data penumpang " + n);
                    if (mandatory.getAsJsonObject(TYPES[type]).get("date_of_birth").getAsInt() == 1 && str(p, "date_of_birth").isEmpty())
                        throw new Fail("Tanggal lahir penumpang " + n + " wajib diisi");
                    split.getAsJsonArray(TYPES[type]).add(p);
                }
            }
            int[] counts = new int[3];
            for (int i = 0; i < 3; i++) {
                counts[i] = split.getAsJsonArray(TYPES[i]).size();
                if (counts[i] != (int) req.num(TYPES[i] + "_request")) throw new Fail("Jumlah penumpang tidak sesuai pencarian");
            }
            checkCounts(counts);
            if (seatsLeft(s, sch, date) < counts[0] + counts[1]) throw new Fail("Kursi tidak cukup");

            JsonObject fare = sch.getAsJsonObject("fares").getAsJsonObject(kelas);
            JsonObject detail = new JsonObject();
            double total = 0;
            for (int i = 0; i < 3; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("total", fare.get(TYPES[i]).getAsDouble());
                detail.add(TYPES[i], d);
                total += counts[i] * fare.get(TYPES[i]).getAsDouble();
            }
            JsonArray bookings = Transactions.array(s.db(), "flight_bookings");
            JsonObject b = new JsonObject();
            String orderId = String.format("FL%06d", 100001 + bookings.size());
            b.addProperty("order_id", orderId);
            b.addProperty("ref_number", pnr(orderId + str(sch, "id") + date));
            b.addProperty("app_code", str(user, "app_code"));
            b.addProperty("uid", str(user, "uid"));
            b.addProperty("schedule_id", str(sch, "id"));
            b.addProperty("date", date.toString());
            b.addProperty("airline", str(sch, "airline"));
            b.addProperty("seat_class", kelas);
            b.addProperty("status", "0");
            b.add("flight", segments(s, sch, date, "_time"));
            b.add("travellers", split);
            b.add("price_detail", detail);
            b.addProperty("total_fare", total);
            b.add("contact", contact);
            bookings.add(b);
            return ReplacementServer.ok("Booking berhasil, segera lakukan pembayaran", b);
        });

        s.route("/api/flight/bookings", req -> {
            JsonObject user = s.user(req);
            JsonArray data = new JsonArray();
            for (JsonElement e : Transactions.array(s.db(), "flight_bookings")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "uid").equals(str(user, "uid")) && str(b, "app_code").equals(str(user, "app_code"))) data.add(b);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = data.size() - 1; i >= 0; i--) newestFirst.add(data.get(i));
            return ReplacementServer.ok("", newestFirst);
        });

        // Paying a booking: tujuan is its order_id, the price its total_fare.
        s.product("PSWT", new Transactions.Product() {
            @Override
            public Transactions.Quote quote(JsonObject user, String tujuan) {
                JsonObject b = booking(s, user, tujuan);
                if ("1".equals(str(b, "status"))) throw new Fail("Booking " + tujuan + " sudah dibayar");
                JsonArray segs = b.getAsJsonArray("flight");
                JsonObject first = segs.get(0).getAsJsonObject(), last = segs.get(segs.size() - 1).getAsJsonObject();
                int pax = 0;
                for (String t : TYPES) pax += b.getAsJsonObject("travellers").getAsJsonArray(t).size();
                return new Transactions.Quote(b.get("total_fare").getAsDouble(), "Tiket pesawat " + str(first, "flight_num")
                        + "\n" + str(first, "depart_port") + "-" + str(last, "arrive_port") + " " + str(first, "depart_time")
                        + "\nKode booking " + str(b, "ref_number") + ", " + pax + " penumpang");
            }

            @Override
            public String settle(JsonObject user, String tujuan, Transactions.Quote quote, Req trx) {
                JsonObject b = booking(s, user, tujuan);
                b.addProperty("status", "1");
                b.addProperty("idtrx", trx.str("idtrx"));
                return "Tiket terbit, kode booking " + str(b, "ref_number");
            }
        });
    }

    private static JsonObject booking(ReplacementServer s, JsonObject user, String orderId) {
        for (JsonElement e : Transactions.array(s.db(), "flight_bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "order_id").equals(orderId) && str(b, "uid").equals(str(user, "uid"))) return b;
        }
        throw new Fail("Booking " + orderId + " tidak ditemukan");
    }

    private static JsonObject schedule(ReplacementServer s, String id) {
        for (JsonElement e : s.db().getAsJsonArray("flight_schedules"))
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail("Jadwal tidak ditemukan");
    }

    private static LocalDate date(String text) {
        LocalDate d;
        try {
            d = LocalDate.parse(text);
        } catch (Exception e) {
            throw new Fail("Tanggal tidak valid");
        }
        if (d.isBefore(LocalDate.now())) throw new Fail("Tanggal keberangkatan sudah lewat");
        return d;
    }

    private static void checkCounts(int[] c) {
        if (c[0] < 1) throw new Fail("Minimal satu penumpang dewasa");
        if (c[2] > c[0]) throw new Fail("Jumlah bayi tidak boleh melebihi dewasa");
    }

    /** The schedule's seats less those of its bookings on that day (infants sit on a lap). */
    private static int seatsLeft(ReplacementServer s, JsonObject sch, LocalDate date) {
        int left = sch.get("seats").getAsInt();
        for (JsonElement e : Transactions.array(s.db(), "flight_bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "schedule_id").equals(str(sch, "id")) && str(b, "date").equals(date.toString()))
                left -= b.getAsJsonObject("travellers").getAsJsonArray("adult").size() + b.getAsJsonObject("travellers").getAsJsonArray("child").size();
        }
        return left;
    }

    /** The schedule's legs on that day, with airports' cities, times (suffix _datetime or _time) and durations. */
    private static JsonArray segments(ReplacementServer s, JsonObject sch, LocalDate date, String suffix) {
        JsonArray out = new JsonArray();
        LocalDateTime prev = date.atStartOfDay();
        for (JsonElement e : sch.getAsJsonArray("segments")) {
            JsonObject g = e.getAsJsonObject();
            LocalDateTime dep = prev.toLocalDate().atTime(LocalTime.parse(str(g, "depart")));
            if (dep.isBefore(prev)) dep = dep.plusDays(1);
            LocalDateTime arr = dep.toLocalDate().atTime(LocalTime.parse(str(g, "arrive")));
            if (arr.isBefore(dep)) arr = arr.plusDays(1);
            long m = Duration.between(dep, arr).toMinutes();
            JsonObject o = new JsonObject();
            o.addProperty("flight_num", str(g, "flight_num"));
            o.addProperty("depart_port", str(g, "from"));
            o.addProperty("depart_city", city(s, str(g, "from")));
            o.addProperty("arrive_port", str(g, "to"));
            o.addProperty("arrive_city", city(s, str(g, "to")));
            o.addProperty("depart" + suffix, dep.format(DATETIME));
            o.addProperty("arrive" + suffix, arr.format(DATETIME));
            o.addProperty("flight_duration", m / 60 + "j " + m % 60 + "m");
            out.add(o);
            prev = arr;
        }
        return out;
    }

    private static String city(ReplacementServer s, String code) {
        for (JsonElement e : s.db().getAsJsonArray("flight_airports"))
            if (str(e.getAsJsonObject(), "code").equals(code)) return str(e.getAsJsonObject(), "city");
        return code;
    }

    /** A six-letter booking reference made from the text. */
    private static String pnr(String text) {
        String h = Transactions.md5(text);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 6; i++) b.append((char) ('A' + Integer.parseInt(h.substring(i * 2, i * 2 + 2), 16) % 26));
        return b.toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
