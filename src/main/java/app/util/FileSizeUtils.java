/*
 * Measures a file, or a directory by recursively summing the lengths of every file below it. It
 * then either converts the byte count to a double in a chosen unit with two decimals, or formats
 * it as a string with a B/KB/MB/GB suffix. Both public entry points share the same measuring
 * helpers and log failures instead of throwing.
 */
package app.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtils {

    /**
     * Unit codes accepted by getFileSize; any other value makes it return 0.
     */
    public final static int SIZE_UNIT_B = 1;
    public final static int SIZE_UNIT_KB = 2;
    public final static int SIZE_UNIT_MB = 3;
    public final static int SIZE_UNIT_GB = 4;

    /**
     * 调用此方法自动计算指定文件或指定文件夹的大小
     *
     * @param filePath 文件路径
     * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB
     * @return double值的大小
     */
    public static double getFileSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
            // Failures return 0 here. getFormattedSize instead formats the size as "0B", because
            // blockSize is only assigned when measuring succeeds.
            return 0;
        }
        return convertSize(blockSize, sizeType);
    }


    private static long getDirectorySize(File file) throws Exception {
        long size = 0;
        File[] fl = file.listFiles();
        // If listFiles returns null, the NullPointerException propagates to the catch in the
        // public caller, which then reports 0.
        for (int i = 0; i < fl.length; i++) {
            size = size + (fl[i].isDirectory() ? getDirectorySize(fl[i]) : getFileLength(fl[i]));
        }
        return size;
    }


    /**
     * @param filePath 文件路径
     */
    public static String getFormattedSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatSize(blockSize);
    }

    private static long getFileLength(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            // The length comes from File.length; the stream is only opened and closed, so a file
            // that cannot be opened throws.
            size = f.length();
            fis.close();
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }


    private static String formatSize(long size) {
        // 512 bytes gives "512.00B" and 1536 bytes gives "1.50KB". The thresholds keep each value
        // at 1 or more in its unit, and the decimal separator follows the default locale.
        DecimalFormat formater = new DecimalFormat("#.00");
        String result;

        if (size == 0) {
            result = "0B";
        } else if (size < 1024) {
            result = formater.format((double) size) + "B";
        } else if (size < 1048576) {
            result = formater.format(size / 1024d) + "KB";
        } else if (size < 1073741824) {
            result = formater.format(size / 1048576d) + "MB";
        } else {
            result = formater.format(size / 1073741824d) + "GB";
        }
        return result;
    }


    private static double convertSize(long blockSize, int sizeType) {
        // 固定使用"."作小数点，保证格式化结果能被Double.valueOf解析
        DecimalFormat formater = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // 1572864 bytes with SIZE_UNIT_MB formats as "1.50" and parses back to 1.5.
        double result = 0;
        switch (sizeType) {
            case SIZE_UNIT_B:
                result = Double.valueOf(formater.format(blockSize));
                break;
            case SIZE_UNIT_KB:
                result = Double.valueOf(formater.format(blockSize / 1024d));
                break;
            case SIZE_UNIT_MB:
                result = Double.valueOf(formater.format(blockSize / 1048576d));
                break;
            case SIZE_UNIT_GB:
                result = Double.valueOf(formater.format(blockSize / 1073741824d));
                break;
            default:
                break;
        }
        return result;
    }
}
