package com.hjq.tangNet.mvp.download;

import android.content.Context;

import java.io.File;

public class DownloadFiles {
    public static String basePath;

    /**
     * Must run before any other call here, because basePath ends with a separator and names are
     * appended to it directly.
     */
    public static void init(Context context) {
        basePath = context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath$Name) {
        // Returns false for a missing file or a directory. A regular file gives true only when
        // delete() succeeds.
        SecurityManager checker = new SecurityManager();
        File file = new File(basePath + filePath$Name);
        boolean result = false;
        if (file.exists()) {
            checker.checkDelete(file.toString());
            if (file.isFile()) {
                try {
                    result = file.delete();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    result = false;
                }
            }
        }
        return result;
    }
}
