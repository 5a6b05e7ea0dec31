/*
 * Makes WeChat Pay fields (payType "0") or an Alipay order string without calling either provider;
 * the WeChat prepayid, which WeChat's unified order call would issue, is just "wx" plus the order
 * number.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the payment providers (WeChat Pay, Alipay). It makes the app-side payment parameters
 * of an unpaid order (the OrderPayModel fields), signed with a stand-in key instead of the
 * providers' real signatures. No money moves: an order turns paid only when
 * StubServer.notifyPaid plays the providers' payment notify.
 */
class Billing {
    /** An order waiting for its payment: a charge (chargerNo set) or a charging-pack recharge. */
    static class Pay {
        String orderNo, phone, payType, chargerNo, elecType;
        long fen, giveFen;
        boolean paid;
    }

    private final JsonObject cfg;

    Billing(JsonObject cfg) {
        this.cfg = cfg;
    }

    Map<String, String> params(Pay p, String subject) {
        Map<String, String> out = new LinkedHashMap<>();
        if ("0".equals(p.payType)) {
            Map<String, String> wx = new TreeMap<>();
            wx.put("appid", cfg.get("wxAppId").getAsString());
            wx.put("partnerid", cfg.get("wxMchId").getAsString());
            wx.put("prepayid", "wx" + p.orderNo);
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("package", "Sign=WXPay");
            StringBuilder s = new StringBuilder();
            wx.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
            wx.remove("package");
            out.putAll(wx);
            out.put("sign", hex(digest("MD5", s + "key=" + cfg.get("signKey").getAsString())).toUpperCase());
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", p.orderNo);
            biz.addProperty("total_amount", StubServer.money(p.fen));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> ali = new TreeMap<>();
            ali.put("app_id", cfg.get("alipayAppId").getAsString());
            ali.put("biz_content", biz.toString());
            ali.put("charset", "utf-8");
            ali.put("method", "alipay.trade.app.pay");
            ali.put("sign_type", "RSA2");
            ali.put("timestamp", StubServer.time(System.currentTimeMillis()));
            ali.put("version", "1.0");
            StringBuilder plain = new StringBuilder(), query = new StringBuilder();
            ali.forEach((k, v) -> {
                plain.append(plain.length() > 0 ? "&" : "").append(k).append('=').append(v);
                query.append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&');
            });
            // Alipay's RSA2 means a SHA256withRSA signature made with the merchant's private key;
            // here it is only a SHA-256 digest of the sorted, unencoded pairs followed by signKey.
            String sign = Base64.getEncoder().encodeToString(digest("SHA-256", plain + cfg.get("signKey").getAsString()));
            out.put("alipayFormStr", query + "sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }
}
