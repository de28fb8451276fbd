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
            // There is no text recognition here: the recognised fields come back empty and the user types them.
            return ok(obj("url", keep(b, r), "realname", "", "idcard", "", "begin", "", "end", "", "dwmcValue", "",
                    "shxydmValue", "", "clrqValue", "", "yxpValue", ""));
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

    private static Map<String, Object> noFile() {
        return fail("009", "请选择要上传的图片");
    }
}
