/*
 * Static helpers for app storage: checking and reading files in assets, free-space lookup, several
 * deletion variants that reach different depths, building app directories on external or internal
 * storage, creating a timestamped JPEG file in the public pictures folder, turning a File into a
 * shareable Uri, and registering an image with the MediaStore. The methods share no state beyond
 * the two public directory-name fields.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * Public and mutable, so a change affects every later getAppDir call; imageDirName is the
     * subfolder that createImageFile uses under the pictures directory.
     */
    public static String rootDirName = "TKQ";
    public static String imageDirName = "TKQ_image";

    //判断是否在assets目录下存在文件
    public static boolean existsInAssets(Context context, String filename) {
        try {
            // Splits filename at the last separator, so "web/index.html" lists "web/" and looks
            // for "index.html". A name without a separator lists the assets root.
            String[] files = context.getAssets().list(getParentDir(filename));
            for (String file : files)
                if (file.equals(getFileName(filename)))
                    return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    //获取文件可用大小
    public static long getAvailableSize(File path) {
        try {
            StatFs stat = new StatFs(path.getPath());
            // Free bytes equal block size times available blocks; -1 signals that the path
            // couldn't be queried.
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    //删除文件
    public static boolean deleteFile(String filePath) {
        boolean deleted = false;
        if (!TextUtils.isEmpty(filePath)) {
            File targetFile = new File(filePath);
            if (targetFile.exists()) {
                // Returns false for an empty path, a missing file, or a failed delete such as on a
                // non-empty directory.
                deleted = targetFile.delete();
            }
        }
        return deleted;
    }

    //获取文件名
    public static String getFileName(String filename) {
        // lastIndexOf gives -1 when there is no separator, so adding 1 returns the whole name.
        if (!TextUtils.isEmpty(filename))
            return filename.substring(filename.lastIndexOf(File.separator) + 1);
        return "";
    }

    //获取文件夹
    public static String getParentDir(String filename) {
        // Keeps the trailing separator, so "a/b/c.txt" gives "a/b/"; with no separator it returns
        // an empty string.
        return filename.substring(0, filename.lastIndexOf(File.separator) + 1);
    }

    @SuppressLint("DefaultLocale")
    private static boolean isImageFile(String str) {
        // Lower-cases the text after the last dot; a name without a dot is compared whole.
        String tmp = str.substring(str.lastIndexOf(".") + 1, str.length()).toLowerCase();
        return tmp.equals("jpg") || tmp.equals("png") || tmp.equals("gif") || tmp.equals("jpeg") || tmp.equals("bmp");
    }

    //删除文件夹
    public static void deleteRecursively(String path) {
        deleteRecursively(new File(path));
    }

    //递归删除文件
    public static void deleteRecursively(File file) {
        if (!file.exists())
            return;
        // Tries a plain delete first, which succeeds for files and empty directories; only on
        // failure does it descend into the children and retry.
        boolean deleteResult = file.delete();
        if (!deleteResult) {//无法删除，判断是否是文件夹
            File[] files = file.listFiles();
            for (int i = 0, length = files.length - 1; i <= length; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                }
                deleteResult = files[i].delete();
            }
            deleteResult = file.delete();
        }
    }


    //获取应用的External外部存储空间路径
    public static File getAppDir(Context context, String dirName) {
        String dirPath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalFilesDir(rootDirName) already ends in rootDirName, so both branches end
            // in .../rootDirName/dirName, and mkdirs creates any missing levels.
            dirPath = context.getExternalFilesDir(rootDirName) + File.separator + dirName;
        } else {
            dirPath = context.getFilesDir().getPath() + File.separator + rootDirName + File.separator + dirName;
        }
        File dir = new File(dirPath);
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    //读取Assets下的文件内容
    public static String readAssetText(Context context, String fileName) {
        String result = "";
        try {
            InputStream in = context.getResources().getAssets().open(fileName);
            // Sizes the buffer from available() and does a single read, relying on the asset
            // stream reporting its full length; the bytes are decoded as UTF-8.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            result = new String(buffer, "UTF-8");
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("myLogMsg", e.toString());
        }
        return result;
    }

    //删除指定后缀名的文件
    public static boolean deleteFilesWithExtension(String o_path, String suffix) {
        boolean result = false;
        if (o_path == null || suffix == null)
            return result;
        try {
            File file = new File(o_path);
            if (file.isDirectory()) {
                String[] tempList = file.list();
                File temp;
                for (int i = 0, length = tempList.length; i < length; i++) {
                    // Only files directly inside the folder are visited; subdirectories are
                    // skipped, so matching files inside them remain.
                    temp = new File(o_path + "/" + tempList[i]);
                    if (temp.isFile()) {
                        deleteFilesWithExtension(temp.toString(), suffix);
                    }
                }
            } else if (file.isFile()) {
                String fileSuffix;
                if (file.toString().contains(".")) {
                    // The suffix is compared without the dot and case-sensitively, so suffix "log"
                    // deletes "a.log" but not "a.LOG".
                    fileSuffix = file.toString().substring(file.toString().lastIndexOf(".") + 1);
                    if (fileSuffix.equals(suffix)) {
                        file.delete();
                    }
                }
            }
            // true means the walk finished without an exception, not that any file was deleted.
            result = true;
        } catch (Exception e) {
            Log.e("myLogMsg", e.toString());
        }
        return result;
    }

    //删除存放的文件
    public static boolean deletePath(String folderPath) {
        boolean result = false;
        File path = new File(folderPath);
        File tempFile;
        if (!path.exists()) {
            //如果文件夹不存在，则为删除成功
            result = true;
        } else {
            try {
                if (!path.isDirectory()) {
                    //第一个分支：删除文件
                    tempFile = new File(path.toString());
                    tempFile.delete();
                } else if (path.isDirectory()) {
                    //第二个分支：删除该文件夹下的数据文件或者其他子文件
                    String[] tempList = path.list();
                    File temp_1;
                    for (int i = 0, length = tempList.length; i < length; i++) {
                        temp_1 = new File(folderPath + "/" + tempList[i]);
                        if (!temp_1.isDirectory()) {
                            //子文件删除
                            temp_1.delete();
                        } else if (temp_1.isDirectory()) {
                            //子文件夹只删除其本身，非空时删除失败
                            deleteFile((folderPath + "/" + tempList[i]));
                        }
                    }
                    tempFile = new File(path.toString());
                    // result reports only that no exception occurred, not whether the folder is
                    // gone.
                    tempFile.delete();
                }
                result = true;
            } catch (Exception e) {
                Log.e("myLogMsg", e.toString());
            }
        }
        return result;
    }


    //创建图片文件
    public static File createImageFile(Context context) throws IOException {
        // 创建一个图像文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp has one-second resolution, so two calls within the same second produce the
        // same file name.
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + File.separator + imageDirName);
        if (!mediaStorageDir.exists()) {
            // mkdir creates only the last level, so it succeeds only when the pictures directory
            // already exists.
            mediaStorageDir.mkdir();
        }
        File imageFile = new File(mediaStorageDir, imageFileName);

        // 检查存储状态
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(imageFile))) {
            // Only a File object is returned and nothing is written; null here means the storage
            // isn't mounted, so callers must check before writing.
            return null;
        }
        return imageFile;
    }

    //构造回调的Uri
    public static Uri getFileUri(Context context, String albumPath, File imageFile) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, albumPath + ".fileprovider", imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }
        return uri;
    }

    // 获得外部存储器的位置(根目录)
    public static File getExternalFolder() {
        return new File(Environment.getExternalStorageDirectory(), "微波炉");
    }

    public static String getFormatName(Bitmap.CompressFormat compressFormat) {
        // Only JPEG maps to "jpeg"; every other format gives "png".
        String formatName = "png";
        switch (compressFormat) {
            case JPEG:
                formatName = "jpeg";
                break;
            default:
                break;
        }
        return formatName;
    }

    public static Uri insertImageToMediaStore(Context context, File imageFile, String title,
                                              String displayName, Long dateTaken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
        // The MIME type is always image/jpeg, whatever the file's real format.
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + getFormatName(
                Bitmap.CompressFormat.JPEG));
        values.put(MediaStore.Images.ImageColumns.DATA, imageFile.getPath());
        // dateTaken is in milliseconds while these columns hold seconds, hence the division; a
        // null dateTaken throws on unboxing.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateTaken / 1000);
        if (imageFile.exists()) {
            // SIZE is only set when the file exists.
            values.put(MediaStore.Images.ImageColumns.SIZE, imageFile.length());
        }
        // Returns the new row's Uri, or null if the insert was refused.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
    }
}
