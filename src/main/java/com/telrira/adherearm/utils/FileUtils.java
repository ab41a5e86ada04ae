/*
 * Static file helpers: converting between Uri, path string and File, deleting recursively,
 * locating the app's files directory, judging low storage and reading a text file. getFilesDir
 * uses external storage when it is mounted and internal storage otherwise. The storage size checks
 * walk up from that directory to the nearest existing folder before asking StatFs.
 */
package com.telrira.adherearm.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class FileUtils {

    public static File getFile(Uri uri) {
        return new File(uri.getPath().replaceFirst("file://", ""));
    }

    public static Uri getUri(File file) {
        return Uri.fromFile(file);
    }

    public static Uri getUri(String url) {
        return Uri.parse(url);
    }

    public static String getUriPath(Uri uri) {
        return uri.toString();
    }

    public static String getUriPath(File file) {
        return getUriPath(Uri.fromFile(file));
    }

    /**
     * A missing file is ignored; for a directory, each child goes through a recursive call.
     */
    public static void delete(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    delete(child);
                }
            } else {
                file.delete();
            }
        }
    }

    public static File getFilesDir(Context context, String relativePath) {
        File root = getFilesDir(context);
        // A null relativePath returns the root itself; otherwise the path is resolved under the
        // root, so "logs" gives root/logs.
        return relativePath != null ? new File(root.getAbsolutePath(), relativePath) : root;
    }

    private static File getFilesDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Takes the first of the external files directories, which is the primary storage.
            // Both branches use the application context.
            return ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0];
        } else {
            return context.getApplicationContext().getFilesDir();
        }
    }

    public static boolean isLowStorage(Context context) {
        try {
            long available = getFilesDirAvailableMemory(context);
            long total = getFilesDirTotalMemory(context);
            // Percent is rounded to the nearest whole number. For example, 3 of 200 units gives
            // (300+100)/200 = 2, which is not low, while 2 of 200 gives (200+100)/200 = 1, which
            // is low. total > 0 prevents division by zero.
            return total > 0
                    && (int) (((available * 100L) + (total / 2L)) / total) < 2; // available percent < 2%
        } catch (Throwable e) {
            // Any error while reading sizes, such as StatFs rejecting the path, reports that
            // storage is not low.
            return false;
        }
    }

    private static long getFilesDirAvailableMemory(Context context) {
        File file = getFilesDir(context);
        // Climbs to the nearest existing ancestor, because StatFs needs a path that exists and the
        // files directory may not have been created yet.
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        if (file == null) {
            // With no existing ancestor, 50 MB is assumed; if the total also falls back to 100 MB,
            // the result is 50%, which is never low.
            return 50 * 1024 * 1024;
        }
        final StatFs stat = new StatFs(file.getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    private static long getFilesDirTotalMemory(Context context) {
        File file = getFilesDir(context);
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        if (file == null) {
            return 100 * 1024 * 1024;
        }
        final StatFs stat = new StatFs(file.getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static String readFileContent(File file) {
        BufferedReader reader = null;
        if (file.exists()) {
            try {
                reader = new BufferedReader(new FileReader(file));
                String line;
                StringBuilder text = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    // readLine drops line breaks, so lines are joined with no separator: a file
                    // holding "a" and "b" on two lines reads as "ab".
                    text.append(line);
                }
                return text.toString();
            } catch (IOException e) {

            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {

                    }
                }
            }
        }
        // Returned for a missing file and after a read error.
        return "";
    }

    private FileUtils() {

    }
}
