/*
 * Static file helpers that work on plain path strings: size formatting, recursive deletion, MIME
 * type and extension lookup from a URL or name, an existence check, a small raw-resource reader,
 * and a stream copy that creates the destination's parent directories. Lookups return null, an
 * empty string or false when nothing is found, while the copy methods propagate IOException.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class FileHelper {

    public static String formatMegabytes(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Divides by 1024 twice in float; for example, 1572864 bytes gives 1.5, which formats as
        // "1.50".
        return df.format(bytes / 1024.0f / 1024.0f);
    }

    public static void deleteRecursive(String path) {
        if (path == null)
            return;
        File fileOrDirectory = new File(path);
        if (!fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            // listFiles returns null when the directory can't be read, so the loop then does
            // nothing and only the final delete is attempted.
            int length = files != null ? files.length : 0;
            for (int i = 0; i < length; i++) {
                File element = files[i];
                if (element.isDirectory()) {
                    // Subdirectories are emptied first because File.delete fails on a non-empty
                    // directory.
                    deleteRecursive(element.getAbsolutePath());
                }
                element.delete();
            }
            fileOrDirectory.delete();
        }
    }

    public static String getMimeType(String url) {
        String type = null;
        // type stays null when no extension is found or the extension has no registered MIME type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public static String getFileName(String url) {
        int index = url.lastIndexOf('/');
        if (index != -1) {
            // Returns the text after the last slash, so "a/b/c.png" gives "c.png", and a trailing
            // slash gives an empty string.
            return url.substring(index + 1);
        }
        return "";
    }

    public static String getFileExtension(String url) {
        int index = url.lastIndexOf('.');
        if (index != -1) {
            // Uses the last dot, so "clip.tar.gz" gives "gz".
            return url.substring(index + 1, url.length());
        }
        return "";
    }

    public static boolean fileExists(String path) {
        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
        }
        return false;
    }


    public static boolean isVideoFile(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        // Matching is case-sensitive and expects the extension without a dot, so "MP4" or ".mp4"
        // returns false.
        if (ext.equals("mkv") || ext.equals("avi") || ext.equals("mp4")
                || ext.equals("wmv") || ext.equals("3gp") || ext.equals("webm")
                || ext.equals("flv") || ext.equals("vob") || ext.equals("mov")
                || ext.equals("qt") || ext.equals("m4v") || ext.equals("mpg")
                || ext.equals("mpeg") || ext.equals("ts")) {
            return true;
        }
        return false;
    }

    public static String readRawResource(Context context, int resId) {
        if (context == null) {
            return null;
        }
        String code = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            if (inputStream != null) {
                // Only the first read of up to 128 bytes is kept, so longer resources are cut
                // short; the bytes are decoded with the platform default charset.
                byte[] buffer = new byte[128];
                int readCount = inputStream.read(buffer);
                if (readCount > 0) {
                    code = new String(buffer, 0, readCount).trim();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return code;
    }


    public static void copyFile(String fromFile, String toFile) throws IOException {
        copyFile(new File(fromFile), new File(toFile));
    }

    public static void copyFile(File fromFile, File toFile) throws IOException {
        byte[] buffer = new byte[65536];
        copyFileWithBuffer(fromFile, toFile, buffer);
    }

    private static void copyFileWithBuffer(File fromFile, File toFile, byte[] transferBuffer) throws IOException {
        FileInputStream fis = new FileInputStream(fromFile);

        // Creates missing parent directories before the output is opened, so that the
        // FileOutputStream can be created.
        File toDir = toFile.getParentFile();
        if (!toDir.exists()) {
            toDir.mkdirs();
        }

        File newFile = toFile;
        // If toFile is an existing directory, the copy keeps the source name inside it: copying
        // "a/x.png" to "b" writes "b/x.png".
        if (toFile.isDirectory()) {
            newFile = new File(toFile, fromFile.getName());
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(newFile);
        } catch (IOException e) {
            fis.close();
            throw e;
        }
        try {
            int n;
            while ((n = fis.read(transferBuffer)) != -1) {
                fos.write(transferBuffer, 0, n);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            fis.close();
            fos.close();
        }
    }

    public static String removeExtension(String filename) {
        // Cuts at the last dot, so "a.tar.gz" gives "a.tar"; a name with no dot is returned
        // unchanged.
        int dotPos = filename.lastIndexOf('.');
        if (dotPos != -1) {
            return filename.substring(0, dotPos);
        }
        return filename;
    }

}
