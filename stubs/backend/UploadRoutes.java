package backend;

import static backend.MerchantBackend.fail;
import static backend.MerchantBackend.obj;
import static backend.MerchantBackend.ok;

import java.util.Map;

/**
 * Part of the stand-in backend: the multipart picture uploads (/appmerchant/file). Each picture is kept in memory
 * under a new name and served back at the backend's own /files/NAME, which is the url the answer carries.
 */
class UploadRoutes {

    static void register(MerchantBackend b) {
        State st = b.state;
        b.on("/appmerchant/file/upload", r -> r.parts.containsKey("file") ? ok(obj("url", keep(b, r))) : noFile());
        b.on("/appmerchant/file/uploadIdCardAndBusinessLicense", r -> {
            if (!r.parts.containsKey("file")) return noFile();
            // A plain stand-in for the text recognition: it reads only the text the picture carries as its
            // comment ("key=value" lines); what it doesn't find comes back empty and the user types it.
            Map<String, Object> data = obj("url", keep(b, r));
            Map<String, String> text = comment(r.parts.get("file"));
            for (String key : new String[] {"realname", "idcard", "begin", "end", "dwmcValue", "shxydmValue",
                    "clrqValue", "yxpValue"}) data.put(key, text.getOrDefault(key, ""));
            return ok(data);
        });
        b.on("/appmerchant/file/uploadStoreInfo", r -> {
            Map<String, Object> store = st.stores.get(r.s("storeCode"));
            if (store == null) return fail("001", "门店不存在");
            if (!r.parts.containsKey("file")) return noFile();
            store.put("storeLogo", keep(b, r));
            return ok(obj("url", store.get("storeLogo")));
        });
    }

    /** Keeps the uploaded file under a new name and answers its url. */
    private static String keep(MerchantBackend b, MerchantBackend.Req r) {
        byte[] bytes = r.parts.get("file");
        String path = "/files/" + b.state.newCode("F") + ".jpg";
        b.on(path, get -> bytes);
        return b.url() + path;
    }

    /** The "key=value" lines of a JPEG's comment segment (marker FFFE); none when it has none. */
    private static Map<String, String> comment(byte[] jpeg) {
        Map<String, String> text = new java.util.HashMap<>();
        for (int i = 2; i + 4 <= jpeg.length && (jpeg[i] & 0xFF) == 0xFF && (jpeg[i + 1] & 0xFF) != 0xDA; ) {
            int length = ((jpeg[i + 2] & 0xFF) << 8) | (jpeg[i + 3] & 0xFF);
            if ((jpeg[i + 1] & 0xFF) == 0xFE && i + 2 + length <= jpeg.length) {
                for (String line : new String(jpeg, i + 4, length - 2, java.nio.charset.StandardCharsets.UTF_8).split("\n")) {
                    if (line.contains("=")) text.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
                }
            }
            i += 2 + length;
        }
        return text;
    }

    private static Map<String, Object> noFile() {
        return fail("009", "请选择要上传的图片");
    }
}
