// Stand-in for XDroidMvp's clipboard helper (cn.droidlover.xdroidmvp.kit.h), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.gm.gumi.App;

public class h {

    /** Puts the text on the clipboard. */
    public static void a(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
