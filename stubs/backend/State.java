package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in backend's in-memory state. Accounts are typed (they carry the sign-in rules); the records the
 * screens list (merchants, stores, orders, messages, ...) are JSON objects keyed as the app reads them, so an
 * answer is built from the stored record and every call that changes one is seen by the next read.
 */
public class State {

    /** An account: what sign-in, the tokens and the passwords rest on. */
    public static class User {
        public int id;
        public String loginName;
        /** Lower-case hex MD5 of the password, as the app sends it. */
        public String password;
        /** Lower-case hex MD5 of the payment password, null while none is set. */
        public String payPassword;
        /** "0" ordinary user, "1" administrator, "2" head-store manager, "3" branch manager, "4" clerk, "5" salesman. */
        public String role;
        public String token;
        public String merchantCode;
        public String storeCode;
        public String nickName = "";
        public String headImgUrl = "";
        public boolean frozen;
        /** Closed (注销) by the platform. */
        public boolean closed;
        public int triesLeft = 5;
        public String loginTime = "1";
        /** The salesman who opened this account, if any. */
        public Integer saleManId;
        /** When the account was opened (millis); a salesman's signed merchants are listed by it. */
        public long createTime = System.currentTimeMillis();
    }

    public static final int MAX_TRIES = 5;

    public final Map<String, User> users = new LinkedHashMap<>();
    /** SMS codes by phone + "#" + type. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Merchants by merchantCode. */
    public final Map<String, Map<String, Object>> merchants = new LinkedHashMap<>();
    /** Stores by storeCode. */
    public final Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
    /** The other records by table name ("orders", "messages", ...), each a list of JSON objects. */
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** The app version on offer. */
    public final Map<String, Object> appVersion = MerchantBackend.obj("versionNo", "1", "state", 0,
            "url", "", "versionName", "1.0", "message", "");
    private final Random random = new Random();
    private int nextId = 1;

    public synchronized User addUser(String loginName, String passwordMd5, String role) {
        User u = new User();
        u.id = nextId++;
        u.loginName = loginName;
        u.password = passwordMd5;
        u.role = role;
        users.put(loginName, u);
        return u;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) {
            if (token.equals(u.token)) return u;
        }
        return null;
    }

    public User userById(String id) {
        for (User u : users.values()) {
            if (String.valueOf(u.id).equals(id)) return u;
        }
        return null;
    }

    /** Starts a new session for the user: a new token, so an older one is no longer valid. */
    public synchronized String newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** A new 6-digit SMS code for the phone and purpose, kept for the check. */
    public synchronized String newSmsCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + type, code);
        return code;
    }

    public synchronized String newCode(String prefix) {
        return prefix + String.format("%06d", nextId++);
    }

    /** The named table, made empty on first use. */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new java.util.concurrent.CopyOnWriteArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    public Map<String, Object> merchantOf(User u) {
        return u.merchantCode == null ? null : merchants.get(u.merchantCode);
    }

    public Map<String, Object> storeOf(User u) {
        return u.storeCode == null ? null : stores.get(u.storeCode);
    }

    /** Stores of a merchant, in the order they were added. */
    public List<Map<String, Object>> storesOf(String merchantCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : stores.values()) {
            if (String.valueOf(s.get("merchantCode")).equals(merchantCode)) list.add(s);
        }
        return list;
    }

    /** One page (numbered from 1) of a list, as the paged answers carry it. */
    public static <T> List<T> page(List<T> all, int page, int rows) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * rows));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    /** The current time as the answers show it, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
