// Stand-in for XDroidMvp's Validator (cn.droidlover.xdroidmvp.kit.o), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import java.util.regex.Pattern;

public class o {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID_NUMBER = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,}$");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean a(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** An identity card number: 15 digits, or 17 digits and a digit or X. */
    public static boolean b(String idNumber) {
        return idNumber != null && ID_NUMBER.matcher(idNumber).matches();
    }

    /** A real name: two or more Chinese characters, middle dots allowed. */
    public static boolean c(String realName) {
        return realName != null && REAL_NAME.matcher(realName).matches();
    }
}
