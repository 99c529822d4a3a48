package app.core.common.util.audio;

import com.hjq.tangNet.common.MyApplication;

import app.util.FileUtils;

import java.io.File;

/**
 * Where voice recordings are kept: one new file per recording in the app's audio folder.
 */
public final class AudioFileHelper {

    private AudioFileHelper() {
    }

    public static String createFilePath() {
        File dir = FileUtils.getAppDir(MyApplication.getInstance(), "audio");
        return new File(dir, "voice_" + System.currentTimeMillis() + ".aac").getPath();
    }
}
