// Stand-in for XDroidMvp's FileKit (cn.droidlover.xdroidmvp.kit.k), written from its callers.
package cn.droidlover.xdroidmvp.kit;

import java.io.File;

public class k {

    /** Whether the file or folder exists. */
    public static boolean a(File file) {
        return file != null && file.exists();
    }

    /** Whether a file exists at path. */
    public static boolean b(String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the folder at path with its parents. */
    public static boolean c(String path) {
        return new File(path).mkdirs();
    }

    /** Deletes the file at path. */
    public static boolean d(String path) {
        return path != null && new File(path).delete();
    }

    /** Deletes a folder with everything in it. */
    public static void g(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                g(child);
            }
        }
        dir.delete();
    }

    /** Total size in bytes of a file, or of everything in a folder. */
    public static long h(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += h(child);
            }
        }
        return size;
    }
}
