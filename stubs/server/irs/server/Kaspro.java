// Part of the replacement server (see ReplacementServer): the Kaspro wallet and transfers to bank accounts.
// A user links a wallet (phone and PIN); the linked wallet has a balance and a history, pays the app's
// merchant (a top-up of the app balance) and transfers to bank accounts (amount plus fee; the sender,
// msisdn, is the wallet's phone). The bank list and the bank accounts' holders come from the data; an
// unknown account is "INVALID CREDIT ACCOUNT".
// A transfer paid from the app balance is an order made by its inquiry and paid through the transaction
// endpoint with product code TRFBANK. Wallet PINs arrive AES-256 encrypted (see decrypt).
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import irs.server.ReplacementServer.Fail;

class Kaspro {
    /** The key the app encrypts wallet PINs with. */
    static final String PIN_KEY = "YOUR_AES256_KEY_PLACEHOLDER";

    static void install(ReplacementServer s) {
        s.route("/api/kaspro/account", req -> {
            JsonObject wallet = linked(s, s.user(req));
            if (wallet == null) {
                JsonObject o = new JsonObject();
                o.addProperty("success", false);
                o.addProperty("msg", "Akun Kaspro belum terhubung");
                o.addProperty("merchant", merchant(s));
                return o;
            }
            return account(s, wallet, "");
        });
        s.route("/api/kaspro/link", req -> {
            JsonObject user = s.user(req);
            JsonObject wallet = null;
            for (JsonElement e : kaspro(s).getAsJsonArray("wallets"))
                if (e.getAsJsonObject().get("phone").getAsString().equals(req.str("phone"))) wallet = e.getAsJsonObject();
            if (wallet == null) throw new Fail("Nomor Kaspro tidak terdaftar");
            checkPin(wallet, req.str("pin"));
            user.addProperty("kaspro_phone", wallet.get("phone").getAsString());
            return account(s, wallet, "Akun Kaspro terhubung");
        });
        s.route("/api/kaspro/history", req -> {
            JsonObject wallet = wallet(s, s.user(req));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : kaspro(s).getAsJsonArray("history")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("phone").getAsString().equals(wallet.get("phone").getAsString())) rows.add(h);
            }
            rows.sort(Comparator.comparing((JsonObject h) -> h.get("transaction_date").getAsString()).reversed());
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return ReplacementServer.ok("", out);
        });
        s.route("/api/kaspro/topup", req -> {
            JsonObject user = s.user(req);
            JsonObject wallet = wallet(s, user);
            checkPin(wallet, req.str("pin"));
            if (!req.str("destination").equals(merchant(s))) throw new Fail("Merchant tidak dikenal");
            double amount = amount(req);
            debit(wallet, amount);
            user.addProperty("saldo", user.get("saldo").getAsDouble() + amount);
            String ref = ref(s, "KP");
            history(s, wallet, "TOPUP SALDO", user.get("nama").getAsString() + " (" + merchant(s) + ")", amount);
            return ReplacementServer.ok("Isi saldo Rp " + rupiah(amount) + " berhasil", reference(ref));
        });
        s.route("/api/kaspro/banks", req -> {
            s.user(req);
            List<JsonObject> banks = new ArrayList<>();
            for (JsonElement e : s.db().getAsJsonArray("banks")) banks.add(e.getAsJsonObject());
            banks.sort(Comparator.comparing((JsonObject b) -> b.get("bank_name").getAsString()));
            JsonArray out = new JsonArray();
            banks.forEach(out::add);
            return ReplacementServer.ok("", out);
        });
        s.route("/api/kaspro/bank/inquiry", req -> {
            s.user(req);
            JsonObject account = bankAccount(s, req);
            amount(req);
            JsonObject data = new JsonObject();
            data.addProperty("bank_accountname", account.get("bank_accountname").getAsString());
            data.addProperty("service_fee", String.format(Locale.US, "%,d", kaspro(s).get("transfer_fee").getAsLong()));
            return ReplacementServer.ok("", data);
        });
        s.route("/api/kaspro/bank/transfer", req -> {
            JsonObject wallet = wallet(s, s.user(req));
            checkPin(wallet, req.str("pin"));
            if (!req.str("msisdn").equals(wallet.get("phone").getAsString())) throw new Fail("Nomor pengirim bukan pemilik akun Kaspro");
            JsonObject account = bankAccount(s, req);
            double amount = amount(req);
            debit(wallet, amount + kaspro(s).get("transfer_fee").getAsDouble());
            String ref = ref(s, "KP");
            history(s, wallet, "TRANSFER BANK", bankName(s, req.str("sku")) + " " + account.get("bank_account").getAsString(),
                    amount + kaspro(s).get("transfer_fee").getAsDouble());
            return ReplacementServer.ok("Transfer berhasil", reference(ref));
        });
        s.route("/api/kaspro/kirimuang/inquiry", req -> {
            JsonObject user = s.user(req);
            JsonObject account = bankAccount(s, req);
            JsonObject order = new JsonObject();
            order.addProperty("order_id", ref(s, "TRF"));
            order.addProperty("app_code", user.get("app_code").getAsString());
            order.addProperty("uid", user.get("uid").getAsString());
            order.addProperty("bank_name", bankName(s, req.str("sku")));
            order.addProperty("bank_account", account.get("bank_account").getAsString());
            order.addProperty("bank_accountname", account.get("bank_accountname").getAsString());
            order.addProperty("amount", amount(req));
            order.addProperty("fee", kaspro(s).get("kirimuang_fee").getAsLong());
            order.addProperty("admin", kaspro(s).get("kirimuang_admin").getAsLong());
            order.addProperty("status", "pending");
            Transactions.array(s.db(), "kirimuang_orders").add(order);
            JsonObject data = new JsonObject();
            data.addProperty("bank_accountname", account.get("bank_accountname").getAsString());
            JsonObject resp = new JsonObject();
            resp.addProperty("fee", order.get("fee").getAsString());
            resp.addProperty("admin", order.get("admin").getAsString());
            resp.addProperty("order_id", order.get("order_id").getAsString());
            JsonObject o = ReplacementServer.ok("", data);
            o.add("resp", resp);
            return o;
        });
        s.product("TRFBANK", new Transactions.Product() {
            @Override
            public Transactions.Quote quote(JsonObject user, String tujuan) {
                JsonObject o = order(s, user, tujuan);
                double fee = o.get("fee").getAsDouble() + o.get("admin").getAsDouble();
                return new Transactions.Quote(o.get("amount").getAsDouble() + fee,
                        "Kirim uang ke " + o.get("bank_name").getAsString() + " " + o.get("bank_account").getAsString()
                                + " a.n. " + o.get("bank_accountname").getAsString()
                                + "\nJumlah: Rp " + rupiah(o.get("amount").getAsDouble()) + "\nBiaya: Rp " + rupiah(fee));
            }

            @Override
            public String settle(JsonObject user, String tujuan, Transactions.Quote quote, Req trx) {
                JsonObject o = order(s, user, tujuan);
                o.addProperty("status", "paid");
                return "Kirim uang ke " + o.get("bank_name").getAsString() + " " + o.get("bank_account").getAsString()
                        + " berhasil. Ref " + tujuan;
            }

            @Override
            public boolean doubleHash() {
                return true;
            }
        });
    }

    static JsonObject kaspro(ReplacementServer s) {
        return s.db().getAsJsonObject("kaspro");
    }

    static String merchant(ReplacementServer s) {
        return kaspro(s).get("merchant").getAsString();
    }

    /** The wallet the user linked, or null. */
    static JsonObject linked(ReplacementServer s, JsonObject user) {
        if (!user.has("kaspro_phone")) return null;
        for (JsonElement e : kaspro(s).getAsJsonArray("wallets"))
            if (e.getAsJsonObject().get("phone").getAsString().equals(user.get("kaspro_phone").getAsString())) return e.getAsJsonObject();
        return null;
    }

    static JsonObject wallet(ReplacementServer s, JsonObject user) {
        JsonObject w = linked(s, user);
        if (w == null) throw new Fail("Akun Kaspro belum terhubung");
        return w;
    }

    static JsonObject account(ReplacementServer s, JsonObject wallet, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("phone", wallet.get("phone").getAsString());
        data.addProperty("accountname", wallet.get("accountname").getAsString());
        data.add("balance", wallet.get("balance"));
        JsonObject o = ReplacementServer.ok(msg, data);
        o.addProperty("merchant", merchant(s));
        return o;
    }

    /** The order of a transfer paid from the app balance, while it is the user's and unpaid. */
    static JsonObject order(ReplacementServer s, JsonObject user, String orderId) {
        for (JsonElement e : Transactions.array(s.db(), "kirimuang_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_id").getAsString().equals(orderId) && o.get("uid").getAsString().equals(user.get("uid").getAsString())
                    && o.get("app_code").getAsString().equals(user.get("app_code").getAsString())) {
                if (!o.get("status").getAsString().equals("pending")) throw new Fail("Order " + orderId + " sudah dibayar");
                return o;
            }
        }
        throw new Fail("Order " + orderId + " tidak ditemukan");
    }

    /** The bank account the request names (sku = the bank's code, bank_account); refused when unknown. */
    static JsonObject bankAccount(ReplacementServer s, Req req) {
        bankName(s, req.str("sku"));
        for (JsonElement e : s.db().getAsJsonArray("bank_accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("bank_code").getAsString().equals(req.str("sku")) && a.get("bank_account").getAsString().equals(req.str("bank_account"))) return a;
        }
        throw new Fail("INVALID CREDIT ACCOUNT");
    }

    static String bankName(ReplacementServer s, String code) {
        for (JsonElement e : s.db().getAsJsonArray("banks"))
            if (e.getAsJsonObject().get("bank_code").getAsString().equals(code)) return e.getAsJsonObject().get("bank_name").getAsString();
        throw new Fail("Bank belum dipilih");
    }

    static double amount(Req req) {
        double amount;
        try {
            amount = req.num("amount");
        } catch (NumberFormatException e) {
            throw new Fail("Jumlah tidak valid");
        }
        if (amount <= 0) throw new Fail("Jumlah tidak valid");
        return amount;
    }

    static void debit(JsonObject wallet, double amount) {
        double balance = wallet.get("balance").getAsDouble();
        if (balance < amount) throw new Fail("Saldo Kaspro tidak mencukupi");
        wallet.addProperty("balance", balance - amount);
    }

    static void history(ReplacementServer s, JsonObject wallet, String type, String recipient, double amount) {
        JsonObject h = new JsonObject();
        h.addProperty("phone", wallet.get("phone").getAsString());
        h.addProperty("transaction_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        h.addProperty("type", type);
        h.addProperty("recipient", recipient);
        h.addProperty("trans_total_amount", String.valueOf(Math.round(amount)));
        kaspro(s).getAsJsonArray("history").add(h);
    }

    /** A new reference: the prefix and the next number of the wallet's sequence. */
    static String ref(ReplacementServer s, String prefix) {
        long next = kaspro(s).get("seq").getAsLong() + 1;
        kaspro(s).addProperty("seq", next);
        return prefix + next;
    }

    static JsonObject reference(String ref) {
        JsonObject data = new JsonObject();
        data.addProperty("response_id", ref);
        return data;
    }

    static String rupiah(double v) {
        return String.format(Locale.US, "%,d", Math.round(v)).replace(',', '.');
    }

    static void checkPin(JsonObject wallet, String encrypted) {
        String pin;
        try {
            pin = decrypt(encrypted, PIN_KEY);
        } catch (Exception e) {
            throw new Fail("PIN Kaspro salah");
        }
        if (!pin.equals(wallet.get("pin").getAsString())) throw new Fail("PIN Kaspro salah");
    }

    /** The inverse of the app's AES256EncryptUtil: Base64 of IV + AES-256-CBC ciphertext, key = SHA-256(key text). */
    static String decrypt(String encrypted, String key) throws Exception {
        byte[] all = Base64.getDecoder().decode(encrypted);
        byte[] k = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(Arrays.copyOf(all, 16)));
        return new String(cipher.doFinal(Arrays.copyOfRange(all, 16, all.length)), StandardCharsets.UTF_8);
    }
}
