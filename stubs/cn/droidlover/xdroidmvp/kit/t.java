// Stand-in for XDroidMvp's DateKit (cn.droidlover.xdroidmvp.kit.t), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time with the given format after moving it by span times unit milliseconds.
 */
public class t {

    /** Server time texts this reads, longest first; anything after the match is ignored. */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"
    };

    public static String a(long millis, DateFormat format, long span, int unit) {
        return format.format(new Date(millis + span * unit));
    }

    /** A server time text in another format; text in no known form is returned as it is. */
    public static String a(String time, DateFormat format, long span, int unit) {
        for (String pattern : PATTERNS) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                return a(date.getTime(), format, span, unit);
            } catch (ParseException ignored) {
            }
        }
        return time;
    }
}
