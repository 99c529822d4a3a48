package app.core.common.util.audio;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records the microphone into an AAC file, one recording at a time.
 */
public final class AudioRecorder {

    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private MediaRecorder recorder;
    private String filePath;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    /** Starts recording into path; false if the microphone can't be opened. */
    public synchronized boolean start(String path) {
        stop();
        filePath = path;
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            return false;
        }
        recorder = mediaRecorder;
        return true;
    }

    public synchronized void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped right after start: nothing was recorded
        }
        recorder.release();
        recorder = null;
    }

    /** The file of the last recording asked for. */
    public String getFilePath() {
        return filePath;
    }
}
