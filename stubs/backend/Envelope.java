package backend;

import com.zenlemex.dumbo.core.codec.Base64Decoder;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in backend: reads the request envelope's {@code data} back into the parameter JSON and checks
 * its {@code sign} (MD5 hex of the SHA-1 hex of the parameters joined as key=value&amp;... in key order).
 */
class Envelope {

    static String decode(String data) {
        try {
            return new String(new Base64Decoder().decodeBuffer(data), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalArgumentException("bad data field", e);
        }
    }

    static boolean signOk(Map<String, Object> params, Object sign) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            Object v = e.getValue();
            if (v == null) continue;
            if (v instanceof Double) v = new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
            joined.append(joined.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(v);
        }
        return hex("MD5", hex("SHA-1", joined.toString())).equals(sign);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
