/*
 * Static helpers for the HTTP layer. decryptString turns a key's digest into lowercase hex and
 * XORs the Base64-decoded data against those hex characters. saveUserInfo stores the user's id,
 * key and avatar in the preferences held by PreferenceHolder; JsonResponseCallback calls it after
 * login and session checks. dpToPx and spToPx convert units by screen density.
 */
package app.net.http;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {
    /**
     * 根据key的摘要与Base64解码后的data逐字节异或,解密data
     */
    public static String decryptString(String data, String key) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(key.getBytes());
            byte[] b = md.digest();
            // Each digest byte becomes two lowercase hex characters. The sign fix maps a negative
            // byte such as -1 to 255, which gives "ff". The zero pad turns 10 into "0a" instead of
            // "a".
            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < b.length; i++) {
                int value = b[i];
                if (value < 0)
                    value += 256;
                if (value < 16)
                    hexString.append("0");
                hexString.append(Integer.toHexString(value));
            }

            result = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        int len = result.length();

        byte[] lp = Base64.decode(data, Base64.DEFAULT);

        byte[] losti = new byte[lp.length];
        for (int i2 = 0; i2 < lp.length; i2++) {
            // The hex text repeats as the key stream: with a 32-character hex string, data byte 32
            // is XORed with hex character 0 again.
            int i3 = i2 % len;
            losti[i2] = (byte) (lp[i2] ^ result.getBytes()[i3]);
        }

        return new String(losti);
    }

    /**
     * Each value is committed with its own editor, so the three writes are synchronous and
     * separate. PreferenceHolder.preferences must already be assigned, because getInstance does
     * not set it.
     */
    public static void saveUserInfo(String user_id, String ukey, String head) {
        SharedPreferences.Editor editor=PreferenceHolder.getInstance().preferences.edit();
        editor.putString("user_id", user_id);
        editor.commit();
        SharedPreferences.Editor editor1=PreferenceHolder.getInstance().preferences.edit();
        editor1.putString("user_key", ukey);
        editor1.commit();
        SharedPreferences.Editor editor2=PreferenceHolder.getInstance().preferences.edit();
        editor2.putString("user_head", head);
        editor2.commit();
    }

    /**
     * 将dp转换为px
     */
    public static float dpToPx(Resources resources, float dp) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // With density 2.0, 10 dp gives 20.5. The added 0.5 stays in the float, so a caller that
        // truncates to int gets the nearest whole value.
        return dp * metrics.density+0.5f;
    }

    /**
     * sp转换为px
     */
    public static float spToPx(Resources resources, float sp) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // No rounding offset here: 14 sp at scaledDensity 1.5 gives exactly 21.0.
        return sp * metrics.scaledDensity;
    }
}
