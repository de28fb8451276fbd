/*
 * Static string helpers used around the app. joinParams builds a signing string with keys sorted
 * by name, joinStringParams reuses it for String maps, and the check and format methods validate
 * or mask phone numbers, emails and card numbers. split and getIpAddress return an empty array or
 * an empty string instead of failing, and the constants are Intent extra keys shared between
 * screens.
 */
package com.zenlemex.dumbo.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenlemex.dumbo.helper.ToastUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * 字符串工具：签名串拼接、校验、显示格式化。
 */
public class StringUtils {

    /**
     * 传递维度订单 (OrderListBean) 的 Intent 键
     */
    public static final String EXTRA_ORDER_BEAN = "orderBean";
    /**
     * 传递收入订单 (OrderInfoListBean) 的 Intent 键
     */
    public static final String ORDER_INFO_KEY = "orderInfo";
    /**
     * 传递预付卡类型 (PrepaidCardTypeEntity.DataBean) 的 Intent 键
     */
    public static final String cardTypeExtraKey = "cardType";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 拼接签名串：按键名升序，key=value 以 & 连接；值为 null 的参数不参与（Gson 也不把它们写进 data）。
     */
    public static String joinParams(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys in natural String order, whatever the input map's
        // order. For example, {b=2, c=null, a=1} gives "a=1&b=2".
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The '&' is added only before an entry that will be written, so skipped null values
            // never leave a leading, trailing or doubled separator.
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are written with their toString(), so numbers and booleans appear as their
            // text form.
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 同 joinParams，参数值为字符串。
     */
    public static String joinStringParams(Map<String, String> params) {
        // Copies into a TreeMap<String, Object> so the String map matches joinParams' parameter
        // type. joinParams then sorts a second copy.
        return joinParams(new TreeMap<String, Object>(params));
    }

    /**
     * 校验手机号，不合法时提示用户。
     */
    public static boolean checkPhone(Context context, String phone) {
        // The phone rule lives in AppUtils.isValidMobileNumber. This method only adds the toast
        // shown on failure.
        if (AppUtils.isValidMobileNumber(phone)) {
            return true;
        }
        ToastUtils.showToast(context, "请输入正确的手机号", Toast.LENGTH_SHORT);
        return false;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 11 位手机号隐藏中间四位，如 138****5678；其他内容原样返回。
     */
    public static String formatPhone(String phone) {
        if (phone != null && phone.length() == 11) {
            // Keeps the first three and last four characters. For example, 13812345678 becomes
            // 138****5678, and a ten-character string comes back unchanged.
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /**
     * 银行卡号只显示后四位。
     */
    public static String maskAccount(String account) {
        return "**** **** **** " + lastDigits(account);
    }

    /**
     * 卡号后四位
     */
    public static String lastDigits(String account) {
        // Strings of four or fewer characters are returned whole. For example, "123" stays "123"
        // and "6222020012345678" gives "5678".
        return account.length() > 4 ? account.substring(account.length() - 4) : account;
    }

    /**
     * 按分隔符拆分；空字符串得到空数组。
     */
    public static String[] split(String str, String separator) {
        // A null or "" input gives a zero-length array instead of the one-element [""] that
        // String.split would return.
        if (TextUtils.isEmpty(str)) {
            return new String[0];
        }
        // Pattern.quote makes the separator literal, so "." or "|" split on that character.
        // String.split still drops trailing empty pieces, so "a,b,," gives [a, b].
        return str.split(Pattern.quote(separator));
    }

    /**
     * 本机 IPv4 地址（第一个非回环网卡地址），取不到时返回空字符串。
     */
    public static String getIpAddress(Context context) {
        try {
            // Walks the interfaces and their addresses in enumeration order and stops at the first
            // match. Which address wins therefore depends on the order the system reports.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // A 4-byte raw address is IPv4. IPv6 addresses have 16 bytes and are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces falls through to the empty-string result.
            e.printStackTrace();
        }
        return "";
    }
}
