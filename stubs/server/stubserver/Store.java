/*
 * A replacement for the app's REST server, for tests and the start command: the in-memory state
 * (loaded from seed.json) and what every endpoint does to it. Every reply is built here from that
 * state and the request; StubServer only moves HTTP in and out.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {

    /** An error reply: the status and the {"detail": ...} text. */
    static final class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String detail) { super(detail); this.status = status; }
    }

    // ---- stored records; field names are the JSON keys ----

    static final class User {
        int id; String mobile, email, password, full_name, telegram_id, telegram_chat_id, wallet_address;
        String referral_code, refereed_code, created, modified;
        boolean is_active = true, is_superuser, is_shareholder, is_vip;
        Map<Integer, Double> balances = new HashMap<>();
    }
    static final class Props { long div = 1; String symbol; double min_withdraw, min_transfer; }
    static final class Currency { int id; String name; Props properties = new Props(); }
    static final class State { int id; String name; }
    static final class Wallet { int id, owner_id, currency; String name, address, contract, created, modified; }
    static final class Share {
        int id, miner_id, owner_id, valid_count, stale_count, invalid_count, value;
        String share, created; boolean is_settled;
    }
    static final class Miner {
        int id, owner_id, currency; Integer company_id; String name, description, username, worker, created, modified;
        boolean is_active = true; double hashrate, calculated_hashrate, average_hashrate; Double share_difficulty;
        JsonElement additional_data; List<String> history = new ArrayList<>(); List<Share> shares = new ArrayList<>();
    }
    static final class Contract {
        int id, user_id; Integer company_id, default_wallet_id, share; String name, created, modified;
        boolean is_director, get_notification; JsonObject additional_data = new JsonObject();
    }
    static final class Company {
        int id; String name, created, modified; JsonObject additional_data = new JsonObject();
        List<Contract> contracts = new ArrayList<>();
    }
    static final class Withdraw {
        int id, currency, state, from_user_id; Integer to_wallet_id, to_user_id; String to_user_mobile;
        double from_amount, to_amount, transaction_phi, unit_price;
        String request_datetime, done_datetime, created, modified;
        Map<String, String> additional_data;
        String reciept = "", reciept_type = "", reciept_image_b64 = "", reciept_image_format = "";
    }
    static final class IncomeData { Integer withdraw_id, from_user_id; String details; }
    static final class Income {
        int id, currency, user_id; double value; boolean settled = true;
        String income_datetime, created, modified; IncomeData additional_data;
    }
    static final class Asset { int id; String name, description = ""; Integer owner_id; JsonElement data; String created, modified; }

    /** The shape of seed.json. */
    static final class Seed {
        List<Currency> currencies = List.of(); List<State> states = List.of(); List<JsonObject> prices = List.of();
        Map<Integer, Double> fees = Map.of(); List<Asset> assets = List.of(); List<User> users = List.of();
        List<Wallet> wallets = List.of(); List<Company> companies = List.of(); List<Miner> miners = List.of();
        List<Withdraw> withdraws = List.of(); List<Income> incomes = List.of();
    }

    /** Coins with a balance, and the user JSON keys of each: balance, hashrate, calculated, average. */
    static final Map<Integer, String[]> COINS = new LinkedHashMap<>();
    static {
        COINS.put(2, new String[] {"balance", "hashrate", "calculated_hashrate", "average_hashrate"});
        COINS.put(14, new String[] {"balance_zil", "hashrate_zil", "calculated_hashrate_zil", "average_hashrate_zil"});
        COINS.put(15, new String[] {"balance_xch", "netspace_xch", "calculated_netspace_xch", "average_netspace_xch"});
        COINS.put(16, new String[] {"balance_xcc", "netspace_xcc", "calculated_netspace_xcc", "average_netspace_xcc"});
    }
    static final int IRT = 1;
    static final long SMS_TTL_MS = 5 * 60_000;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private Seed s;
    private final Map<Class<?>, Integer> lastId = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();   // mobile -> {code, sent millis}
    private final Map<String, Integer> tokens = new HashMap<>();      // access token -> user id
    private final Map<String, Integer> resetTokens = new HashMap<>(); // password reset token -> user id

    /** UTC now as the app parses it: naive ISO with millis, no offset. */
    static String now() { return LocalDateTime.now(ZoneOffset.UTC).format(ISO); }

    synchronized void load(String seedJson) {
        s = gson.fromJson(seedJson, Seed.class);
        tokens.clear(); smsCodes.clear(); resetTokens.clear(); lastId.clear();
        String t = now();
        for (User u : s.users) { u.created = or(u.created, t); u.modified = or(u.modified, u.created); }
        for (Wallet w : s.wallets) { w.created = or(w.created, t); w.modified = or(w.modified, w.created); }
        for (Asset a : s.assets) { a.created = or(a.created, t); a.modified = or(a.modified, a.created); }
        for (Company c : s.companies) {
            c.created = or(c.created, t); c.modified = or(c.modified, c.created);
            for (Contract k : c.contracts) { k.company_id = c.id; k.created = or(k.created, c.created); k.modified = or(k.modified, k.created); }
        }
        for (Miner m : s.miners) {
            m.created = or(m.created, t); m.modified = or(m.modified, t);
            for (Share h : m.shares) { h.miner_id = m.id; h.owner_id = m.owner_id; }
        }
        for (Withdraw w : s.withdraws) { w.created = or(w.created, w.request_datetime); w.modified = or(w.modified, or(w.done_datetime, w.created)); }
        for (Income i : s.incomes) { i.created = or(i.created, i.income_datetime); i.modified = or(i.modified, i.created); }
        for (JsonObject p : s.prices) for (String k : new String[] {"time", "created", "modified"}) if (!p.has(k)) p.addProperty(k, t);
        // mutable copies of the lists requests change, and the highest id of each kind
        s.users = new ArrayList<>(s.users); s.wallets = new ArrayList<>(s.wallets); s.assets = new ArrayList<>(s.assets);
        s.companies = new ArrayList<>(s.companies); s.withdraws = new ArrayList<>(s.withdraws); s.incomes = new ArrayList<>(s.incomes);
        s.users.forEach(x -> seen(User.class, x.id)); s.wallets.forEach(x -> seen(Wallet.class, x.id));
        s.assets.forEach(x -> seen(Asset.class, x.id)); s.companies.forEach(x -> seen(Company.class, x.id));
        s.companies.forEach(c -> c.contracts.forEach(x -> seen(Contract.class, x.id)));
        s.withdraws.forEach(x -> seen(Withdraw.class, x.id)); s.incomes.forEach(x -> seen(Income.class, x.id));
    }

    private void seen(Class<?> kind, int id) { lastId.merge(kind, id, Math::max); }
    private int nextId(Class<?> kind) { return lastId.merge(kind, 1, Integer::sum); }
    private static <T> T or(T value, T fallback) { return value != null ? value : fallback; }
    private static <T> T first(List<T> list, Predicate<T> p) { return list.stream().filter(p).findFirst().orElse(null); }
    static ApiError bad(String detail) { return new ApiError(400, detail); }
    static ApiError notFound(String detail) { return new ApiError(404, detail); }
    private static double add(double a, double b) { return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue(); }
    private static double sub(double a, double b) { return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue(); }
    private static String plain(double d) { return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString(); }

    static <T> List<T> page(List<T> sorted, int skip, int limit) {
        if (skip < 0 || limit < 0) throw bad("skip and limit must not be negative");
        return sorted.subList(Math.min(skip, sorted.size()), (int) Math.min((long) skip + limit, sorted.size()));
    }

    // ---- login and SMS ----

    /** 09xxxxxxxxx from what a user types (spaces, dashes, +98 or 0098 prefix), or a 400. */
    static String normalizeMobile(String raw) {
        String m = raw == null ? "" : raw.replaceAll("[\\s-]", "");
        if (m.startsWith("+98")) m = "0" + m.substring(3);
        else if (m.startsWith("0098")) m = "0" + m.substring(4);
        if (!m.matches("09\\d{9}")) throw bad("Invalid mobile number");
        return m;
    }

    synchronized String lastSmsCode(String mobile) {
        String[] c = smsCodes.get(normalizeMobile(mobile));
        return c == null ? null : c[0];
    }

    JsonObject sendSms(String rawMobile) {
        String mobile = normalizeMobile(rawMobile);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new String[] {code, Long.toString(System.currentTimeMillis())});
        // No SMS is sent: the code only goes to standard output, where a tester reads it (or
        // through lastSmsCode), while the reply still says it was sent.
        System.out.println("[stub-server] SMS to " + mobile + ": your login code is " + code);
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("username", mobile);
        o.addProperty("message", "A login code was sent to " + mobile);
        return o;
    }

    /** Checks the code sent to the mobile; the first login of a mobile creates its user. */
    JsonObject smsAccessToken(String rawMobile, String code) {
        String mobile = normalizeMobile(rawMobile);
        String[] sent = smsCodes.get(mobile);
        if (sent == null || code == null || !sent[0].equals(code.trim())
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_TTL_MS) throw bad("Invalid code");
        smsCodes.remove(mobile);
        User u = first(s.users, x -> mobile.equals(x.mobile));
        if (u == null) {
            u = new User();
            u.id = nextId(User.class); u.mobile = mobile; u.referral_code = newReferralCode();
            u.created = u.modified = now();
            for (int c : COINS.keySet()) u.balances.put(c, 0.0);
            s.users.add(u);
        }
        if (!u.is_active) throw bad("Inactive user");
        return issueToken(u);
    }

    JsonObject accessToken(String username, String password) {
        User u = username == null ? null : first(s.users, x -> username.trim().equalsIgnoreCase(x.email) || username.trim().equals(x.mobile));
        if (u == null || u.password == null || !u.password.equals(password)) throw bad("Incorrect email or password");
        if (!u.is_active) throw bad("Inactive user");
        return issueToken(u);
    }

    private JsonObject issueToken(User u) {
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        tokens.put(token, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        JsonArray list = new JsonArray(); list.add("user");
        o.add("access_list", list);
        return o;
    }

    /** The user of an "Authorization: bearer <token>" header (any of its values), or a 403. */
    User authorize(List<String> authorization) {
        for (String h : authorization == null ? List.<String>of() : authorization) {
            String[] p = h.trim().split("\\s+");
            Integer id = p.length == 2 && p[0].equalsIgnoreCase("bearer") ? tokens.get(p[1]) : null;
            User u = id == null ? null : user(id);
            if (u != null && u.is_active) return u;
        }
        throw new ApiError(403, "Could not validate credentials");
    }

    JsonObject passwordRecovery(String email) {
        User u = first(s.users, x -> email.equalsIgnoreCase(x.email));
        if (u == null) throw notFound("No user with this email");
        String token = String.format("%016x", random.nextLong());
        resetTokens.put(token, u.id);
        // No e-mail is sent either: the reset token only appears on standard output, and
        // resetPassword takes it a single time, since it removes the token on use.
        System.out.println("[stub-server] password reset mail to " + u.email + ": token " + token);
        return msg("Password recovery email sent");
    }

    JsonObject resetPassword(JsonObject body) {
        Integer id = resetTokens.remove(str(body, "token"));
        String password = str(body, "new_password");
        if (id == null) throw bad("Invalid token");
        if (password == null || password.isEmpty()) throw bad("new_password is required");
        user(id).password = password;
        return msg("Password updated successfully");
    }

    private static JsonObject msg(String text) { JsonObject o = new JsonObject(); o.addProperty("msg", text); return o; }

    // ---- users ----

    private User user(int id) { return first(s.users, x -> x.id == id); }

    private String newReferralCode() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(abc.charAt(random.nextInt(abc.length())));
            String code = b.toString();
            if (first(s.users, x -> code.equalsIgnoreCase(x.referral_code)) == null) return code;
        }
    }

    private double balance(User u, int currency) { return u.balances.getOrDefault(currency, 0.0); }

    /** The user as UserDto, with balances, hashrate sums over the user's miners and referral links. */
    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        o.addProperty("is_active", u.is_active);
        o.addProperty("is_superuser", u.is_superuser);
        o.addProperty("is_shareholder", u.is_shareholder);
        o.addProperty("is_vip", u.is_vip);
        o.addProperty("full_name", u.full_name);
        o.addProperty("telegram_id", u.telegram_id);
        o.addProperty("telegram_chat_id", u.telegram_chat_id);
        o.addProperty("wallet_address", u.wallet_address);
        List<Miner> miners = minersOf(u);
        for (Map.Entry<Integer, String[]> c : COINS.entrySet()) {
            String[] key = c.getValue();
            List<Miner> mine = miners.stream().filter(m -> m.currency == c.getKey()).collect(Collectors.toList());
            o.addProperty(key[0], balance(u, c.getKey()));
            o.addProperty(key[1], mine.stream().mapToDouble(m -> m.hashrate).sum());
            o.addProperty(key[2], mine.stream().mapToDouble(m -> m.calculated_hashrate).sum());
            o.addProperty(key[3], mine.stream().mapToDouble(m -> m.average_hashrate).sum());
        }
        o.add("additional_data", new JsonObject());
        o.addProperty("created", u.created);
        o.addProperty("modified", u.modified);
        // hashrates is always null in this class. The per-coin sums above come only from the
        // hashrate fields stored on each miner.
        o.add("hashrates", null);
        o.addProperty("miners_count", miners.size());
        o.addProperty("referral_code", u.referral_code);
        JsonArray referees = new JsonArray();
        for (User r : s.users) if (u.referral_code.equalsIgnoreCase(or(r.refereed_code, ""))) referees.add(code(r.referral_code));
        o.add("referees", referees);
        o.add("refereed", u.refereed_code == null ? null : code(u.refereed_code));
        return o;
    }

    private static JsonObject code(String referralCode) { JsonObject o = new JsonObject(); o.addProperty("referral_code", referralCode); return o; }

    /** PUT users/me: full_name, a unique e-mail, and the password unless it is empty. */
    JsonObject updateUser(User u, JsonObject body) {
        String email = str(body, "email"), fullName = str(body, "full_name"), password = str(body, "password");
        if (email != null && !email.isBlank()) {
            String e = email.trim();
            if (!e.matches("[^@\\s]+@[^@\\s]+")) throw bad("Invalid email address");
            if (first(s.users, x -> x != u && e.equalsIgnoreCase(x.email)) != null) throw bad("This email is already in use");
            u.email = e;
        }
        if (fullName != null) u.full_name = fullName;
        if (password != null && !password.isEmpty()) u.password = password;
        u.modified = now();
        return userJson(u);
    }

    JsonObject addReferralCode(User u, JsonElement body) {
        String c = body != null && body.isJsonPrimitive() ? body.getAsString().trim() : null;
        if (c == null || c.isEmpty()) throw bad("The body must be the referral code as a JSON string");
        if (u.refereed_code != null) throw bad("A referral code is already set");
        User owner = first(s.users, x -> c.equalsIgnoreCase(x.referral_code));
        if (owner == null || owner == u || u.referral_code.equals(owner.refereed_code)) throw bad("Invalid referral code");
        u.refereed_code = owner.referral_code;
        u.modified = now();
        return userJson(u);
    }

    // ---- wallets, currencies, states, prices ----

    List<Currency> currencies() { return s.currencies; }
    List<State> states() { return s.states; }
    List<JsonObject> prices() { return s.prices; }

    private Currency currency(int id) { return first(s.currencies, c -> c.id == id); }

    private double rialBuyPrice(int currency) {
        JsonObject p = first(s.prices, x -> x.get("currency").getAsInt() == currency);
        return p == null ? 0 : p.get("unit_price_internal_rls_buy").getAsDouble();
    }

    /** WalletDto; balance is what completed withdraws paid into the wallet. */
    JsonObject walletJson(Wallet w) {
        JsonObject o = gson.toJsonTree(w).getAsJsonObject();
        o.addProperty("balance", s.withdraws.stream().filter(x -> x.state == 6 && Objects.equals(x.to_wallet_id, w.id))
                .map(x -> x.to_amount).reduce(0.0, Store::add));
        // wallet_balance is always null here. balance counts only withdraws in state 6 that were
        // paid to this wallet, and nothing outside this store is looked up.
        o.add("wallet_balance", null);
        return o;
    }

    List<JsonObject> wallets(User u, int skip, int limit, boolean asc) {
        Comparator<Wallet> byId = Comparator.comparingInt(w -> w.id);
        List<Wallet> own = s.wallets.stream().filter(w -> w.owner_id == u.id)
                .sorted(asc ? byId : byId.reversed()).collect(Collectors.toList());
        return page(own, skip, limit).stream().map(this::walletJson).collect(Collectors.toList());
    }

    Wallet ownWallet(User u, int id) {
        Wallet w = first(s.wallets, x -> x.id == id && x.owner_id == u.id);
        if (w == null) throw notFound("Wallet not found");
        return w;
    }

    /** POST (w == null) or PUT wallets: the owner is the caller; balance and owner_id of the body are ignored. */
    JsonObject saveWallet(User u, Wallet w, JsonObject body) {
        String name = str(body, "name"), address = str(body, "address");
        Integer currency = integer(body, "currency");
        if (name == null || name.isBlank()) throw bad("name is required");
        if (address == null || address.isBlank()) throw bad("address is required");
        if (currency == null || currency(currency) == null) throw bad("Unknown currency");
        if (w == null) {
            w = new Wallet();
            w.id = nextId(Wallet.class); w.owner_id = u.id; w.created = now();
            s.wallets.add(w);
        }
        w.name = name.trim(); w.address = address.trim(); w.currency = currency; w.modified = now();
        return walletJson(w);
    }

    JsonObject deleteWallet(User u, int id) {
        Wallet w = ownWallet(u, id);
        JsonObject out = walletJson(w);
        s.wallets.remove(w);
        return out;
    }

    // ---- withdraws, transfers and incomes ----

    Withdraw ownWithdraw(User u, int id) {
        Withdraw w = first(s.withdraws, x -> x.id == id && x.from_user_id == u.id);
        if (w == null) throw notFound("Withdraw not found");
        return w;
    }

    /** POST withdraws/: to one of the caller's wallets or to another user's mobile; the sender is the caller. */
    Withdraw createWithdraw(User u, JsonObject body) {
        Integer cur = integer(body, "currency"), walletId = integer(body, "to_wallet_id");
        Double amount = number(body, "from_amount");
        String mobile = str(body, "to_user_mobile");
        if (cur == null || !COINS.containsKey(cur) || currency(cur) == null) throw bad("This currency cannot be withdrawn");
        if (amount == null) throw bad("from_amount is required");
        if ((walletId == null) == (mobile == null)) throw bad("Give either to_wallet_id or to_user_mobile");
        Currency c = currency(cur);
        Withdraw w = new Withdraw();
        int target;
        double min;
        if (walletId != null) {
            Wallet to = ownWallet(u, walletId);
            w.to_wallet_id = to.id; target = to.currency; min = c.properties.min_withdraw;
        } else {
            String m = normalizeMobile(mobile);
            User to = first(s.users, x -> m.equals(x.mobile));
            if (to == null) throw notFound("No user with this mobile");
            if (to == u) throw bad("Cannot transfer to yourself");
            w.to_user_mobile = to.mobile; w.to_user_id = to.id; target = cur; min = c.properties.min_transfer;
        }
        if (!(amount > 0) || amount < min) throw bad("The amount is below the minimum of " + plain(min) + " " + c.name);
        if (amount > balance(u, cur)) throw bad("Insufficient balance");
        double phi = s.fees.getOrDefault(cur, 0.0), net = sub(amount, phi), unitPrice = rialBuyPrice(cur) / 10;
        if (target == cur) w.to_amount = net;
        else if (target == IRT) w.to_amount = Math.round(net * unitPrice);
        else throw bad("Cannot withdraw " + c.name + " to a " + currency(target).name + " wallet");
        if (!(w.to_amount > 0)) throw bad("The amount does not cover the fee");
        w.id = nextId(Withdraw.class); w.from_user_id = u.id; w.currency = cur; w.state = 1;
        w.from_amount = amount; w.transaction_phi = phi; w.unit_price = unitPrice;
        w.request_datetime = w.created = w.modified = now();
        w.additional_data = new LinkedHashMap<>();
        w.additional_data.put("from", c.name);
        w.additional_data.put("to", currency(target).name);
        w.additional_data.put("phi", plain(phi));
        w.additional_data.put("unit_price", plain(unitPrice));
        s.withdraws.add(w);
        return w;
    }

    /** Debits the sender (state 2, requested); a transfer completes at once and credits the receiver. */
    Withdraw confirm(User u, int id) {
        Withdraw w = ownWithdraw(u, id);
        if (w.state != 1) throw bad("This withdraw is not waiting for confirmation");
        if (w.from_amount > balance(u, w.currency)) throw bad("Insufficient balance");
        u.balances.put(w.currency, sub(balance(u, w.currency), w.from_amount));
        u.modified = w.modified = now();
        // A withdraw to a wallet stops at state 2, because only transfers move on to state 6
        // below. Such a withdraw therefore never adds to a wallet's balance unless the seed
        // already holds it as done.
        w.state = 2;
        if (w.to_user_id != null) {
            User to = user(w.to_user_id);
            to.balances.put(w.currency, add(balance(to, w.currency), w.to_amount));
            to.modified = now();
            Income i = new Income();
            i.id = nextId(Income.class); i.user_id = to.id; i.currency = w.currency; i.value = w.to_amount;
            i.income_datetime = i.created = i.modified = now();
            i.additional_data = new IncomeData();
            i.additional_data.withdraw_id = w.id; i.additional_data.from_user_id = u.id; i.additional_data.details = "transfer";
            s.incomes.add(i);
            w.state = 6; w.done_datetime = now();
        }
        return w;
    }

    /** Cancels a withdraw not yet confirmed (state 1) or not yet paid out (state 2, refunded). */
    Withdraw revert(User u, int id) {
        Withdraw w = ownWithdraw(u, id);
        if (w.state != 1 && w.state != 2) throw bad("This withdraw can no longer be reverted");
        if (w.state == 2) { u.balances.put(w.currency, add(balance(u, w.currency), w.from_amount)); u.modified = now(); }
        w.state = 9;
        w.done_datetime = w.modified = now();
        return w;
    }

    List<Withdraw> withdraws(User u, int skip, int limit) {
        return page(s.withdraws.stream().filter(w -> w.from_user_id == u.id)
                .sorted(Comparator.comparingInt((Withdraw w) -> w.id).reversed()).collect(Collectors.toList()), skip, limit);
    }

    List<Income> incomes(User u, int skip, int limit, boolean asc) {
        Comparator<Income> order = Comparator.comparing((Income i) -> i.income_datetime).thenComparingInt(i -> i.id);
        return page(s.incomes.stream().filter(i -> i.user_id == u.id)
                .sorted(asc ? order : order.reversed()).collect(Collectors.toList()), skip, limit);
    }

    // ---- miners and companies ----

    private List<Miner> minersOf(User u) {
        return s.miners.stream().filter(m -> m.owner_id == u.id).collect(Collectors.toList());
    }

    /** MinersDto, share counts summed over the miner's shares; with owner, MinerDto (shares only in detail). */
    JsonObject minerJson(Miner m, boolean withOwner, boolean details) {
        JsonObject o = gson.toJsonTree(m).getAsJsonObject();
        o.remove("shares");
        o.addProperty("valid_shares", m.shares.stream().mapToInt(h -> h.valid_count).sum());
        o.addProperty("stale_shares", m.shares.stream().mapToInt(h -> h.stale_count).sum());
        o.addProperty("invalid_shares", m.shares.stream().mapToInt(h -> h.invalid_count).sum());
        o.addProperty("last_share_time", m.shares.stream().map(h -> h.created).max(Comparator.naturalOrder()).orElse(null));
        if (withOwner) {
            o.add("owner", userJson(user(m.owner_id)));
            o.add("shares", gson.toJsonTree(details ? m.shares : List.of()));
        }
        return o;
    }

    List<JsonObject> miners(User u) {
        return minersOf(u).stream().map(m -> minerJson(m, false, false)).collect(Collectors.toList());
    }

    JsonObject miner(User u, int id, boolean details) {
        Miner m = first(s.miners, x -> x.id == id && x.owner_id == u.id);
        if (m == null) throw notFound("Miner not found");
        return minerJson(m, true, details);
    }

    /** CompanyDto: the company's miners (by their company_id) and its contracts. */
    JsonObject companyJson(Company c) {
        JsonObject o = gson.toJsonTree(c).getAsJsonObject();
        o.add("miners", gson.toJsonTree(s.miners.stream().filter(m -> Objects.equals(m.company_id, c.id))
                .map(m -> minerJson(m, false, false)).collect(Collectors.toList())));
        return o;
    }

    private boolean member(User u, Company c) { return c.contracts.stream().anyMatch(k -> k.user_id == u.id); }

    List<JsonObject> companies(User u, int skip, int limit, boolean asc) {
        Comparator<Company> byId = Comparator.comparingInt(c -> c.id);
        return page(s.companies.stream().filter(c -> member(u, c)).sorted(asc ? byId : byId.reversed())
                .collect(Collectors.toList()), skip, limit).stream().map(this::companyJson).collect(Collectors.toList());
    }

    JsonObject company(User u, int id) {
        Company c = first(s.companies, x -> x.id == id && member(u, x));
        if (c == null) throw notFound("Company not found");
        return companyJson(c);
    }

    /** POST companies/: the named miners must be the caller's; a contract without user_id is the caller's. */
    JsonObject createCompany(User u, JsonObject body) {
        String name = str(body, "name");
        if (name == null || name.isBlank()) throw bad("name is required");
        List<Miner> miners = new ArrayList<>();
        if (body.has("miner_ids") && body.get("miner_ids").isJsonArray()) for (JsonElement e : body.getAsJsonArray("miner_ids")) {
            Miner m = first(s.miners, x -> x.id == e.getAsInt() && x.owner_id == u.id);
            if (m == null) throw bad("Unknown miner " + e);
            miners.add(m);
        }
        Company c = new Company();
        c.name = name.trim(); c.created = c.modified = now();
        if (body.has("additional_data") && body.get("additional_data").isJsonObject()) c.additional_data = body.getAsJsonObject("additional_data");
        if (body.has("contracts") && body.get("contracts").isJsonArray()) for (JsonElement e : body.getAsJsonArray("contracts")) {
            if (!e.isJsonObject()) throw bad("A contract must be an object");
            JsonObject k = e.getAsJsonObject();
            Contract t = new Contract();
            t.user_id = or(integer(k, "user_id"), u.id);
            if (user(t.user_id) == null) throw bad("Unknown user " + t.user_id);
            t.share = integer(k, "share");
            if (t.share == null) throw bad("share is required");
            t.name = str(k, "name"); t.default_wallet_id = integer(k, "default_wallet_id");
            t.is_director = k.has("is_director") && !k.get("is_director").isJsonNull() && k.get("is_director").getAsBoolean();
            t.get_notification = k.has("get_notification") && !k.get("get_notification").isJsonNull() && k.get("get_notification").getAsBoolean();
            t.created = t.modified = c.created;
            c.contracts.add(t);
        }
        c.id = nextId(Company.class);
        for (Contract t : c.contracts) { t.id = nextId(Contract.class); t.company_id = c.id; }
        for (Miner m : miners) { m.company_id = c.id; m.modified = c.created; }
        s.companies.add(c);
        return companyJson(c);
    }

    // ---- assets ----

    /** The caller's asset of that name, else the global one, else a 404. */
    Asset asset(User u, String name) {
        Asset a = u == null ? null : first(s.assets, x -> name.equals(x.name) && Objects.equals(x.owner_id, u.id));
        if (a == null) a = first(s.assets, x -> name.equals(x.name) && x.owner_id == null);
        if (a == null) throw notFound("Asset not found");
        return a;
    }

    /** POST assets/: creates or replaces the caller's asset of that name. */
    Asset saveAsset(User u, JsonObject body) {
        String name = str(body, "name");
        if (name == null || name.isBlank()) throw bad("name is required");
        if (!body.has("data") || body.get("data").isJsonNull()) throw bad("data is required");
        Asset a = first(s.assets, x -> name.equals(x.name) && Objects.equals(x.owner_id, u.id));
        if (a == null) {
            a = new Asset();
            a.id = nextId(Asset.class); a.name = name; a.owner_id = u.id; a.created = now();
            s.assets.add(a);
        }
        a.data = body.get("data");
        a.description = or(str(body, "description"), "");
        a.modified = now();
        return a;
    }

    // ---- reading request JSON (a wrong type is a 400) ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw bad(key + " must be a string");
        return e.getAsString();
    }

    static Double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try { return e.getAsDouble(); } catch (RuntimeException x) { throw bad(key + " must be a number"); }
    }

    static Integer integer(JsonObject o, String key) {
        Double d = number(o, key);
        if (d != null && d != Math.rint(d)) throw bad(key + " must be an integer");
        return d == null ? null : d.intValue();
    }
}
