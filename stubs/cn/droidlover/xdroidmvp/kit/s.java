// Stand-in for XDroidMvp's number and text kit (cn.droidlover.xdroidmvp.kit.s), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class s {

    /** The value rounded half up to exactly digits decimals, e.g. a(1.005, 2) is "1.01". */
    public static String a(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /** The value rounded half up to at most digits decimals, without trailing zeros: b(100.0, 2) is "100". */
    public static String b(double value, int digits) {
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros();
        return rounded.scale() < 0 ? rounded.setScale(0).toPlainString() : rounded.toPlainString();
    }

    /** The number in text, commas allowed; 0 for empty or non-numeric text. */
    public static double a(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** text with the characters from start (inclusive) to end (exclusive) replaced by mask. */
    public static String a(String text, String mask, int start, int end) {
        return text.substring(0, start) + mask + text.substring(end);
    }
}
