// Stand-in for the unserved quexin media picker library: small file helpers.
package com.quexin.pickmedialib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileUtils {
    /** Copies src to dst, creating dst's parent dirs; false if src is not a file or the copy fails. */
    public static boolean copyFile(String src, String dst) {
        File in = new File(src), out = new File(dst);
        if (!in.isFile()) return false;
        try {
            if (in.getCanonicalPath().equals(out.getCanonicalPath())) return true;
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            out.delete();
            return false;
        }
    }

    /** Sorted absolute paths of the files (not dirs) directly in dir; empty if none. */
    public static List<String> listFilePaths(String dir) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) for (File f : files) if (f.isFile()) paths.add(f.getAbsolutePath());
        Collections.sort(paths);
        return paths;
    }

    public static boolean deleteFile(String path) { return new File(path).delete(); }
}
