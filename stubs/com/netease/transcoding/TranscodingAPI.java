// Stand-in for the NetEase transcoding SDK (com.netease.transcoding, not served, native). Cutting and merging
// hand on to Android's MediaExtractor/MediaMuxer, snapshots to MediaMetadataRetriever. It does NOT mix: the
// chosen music (TranMixAudio) and both volumes are ignored, so a "mixed" file is the video's own tracks copied
// (mixing would need decoding, PCM mixing and re-encoding with MediaCodec). The app key is checked against the
// key the app is provisioned with (manifest meta-data com.netease.transcoding.appKey).
package com.netease.transcoding;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * One shared instance gates snapShot and VODProcess on the flag left by the last init, so until
 * init accepts a key both return ERR_AUTH; getMediaInfo needs no init. snapShot stops at the
 * earlier of the file's length and start + duration, stepping at least 1 ms: start 0, duration
 * 3000, interval 1000 on a 10 s video gives frames at 0, 1, 2 and 3 s. VODProcess takes its output
 * tracks from the first source and starts each later source 1 µs after the previous one's last
 * sample. Read or write failures return ERR_IO; missing or non-numeric metadata reads as 0.
 */
public final class TranscodingAPI {

    private static final TranscodingAPI INSTANCE = new TranscodingAPI();
    /** Returned when init has not accepted a key. */
    public static final int ERR_AUTH = -1;
    /** Returned when an input can't be read or the output can't be written. */
    public static final int ERR_IO = -2;

    private boolean authorised;

    public static TranscodingAPI getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, String appKey) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String provisioned = info.metaData == null ? null : info.metaData.getString("com.netease.transcoding.appKey");
            authorised = provisioned != null && provisioned.equals(appKey);
        } catch (PackageManager.NameNotFoundException e) {
            authorised = false;
        }
        return authorised;
    }

    public MediaMetadata.MetaData getMediaInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            MediaMetadata.MetaData data = new MediaMetadata.MetaData();
            data.duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            data.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            data.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return data;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Takes frames from start every interval ms until start + duration (duration 0: the whole video). */
    public int snapShot(SnapshotPara para) {
        if (!authorised) {
            return ERR_AUTH;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(para.filePath);
            long length = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            long end = para.duration > 0 ? Math.min(length, para.start + para.duration) : length;
            long step = Math.max(1, para.interval);
            for (long t = para.start; t <= end; t += step) {
                Bitmap frame = retriever.getFrameAtTime(t * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null && para.outWidth > 0 && para.outHeight > 0) {
                    frame = Bitmap.createScaledBitmap(frame, para.outWidth, para.outHeight, true);
                }
                if (para.callBack != null && frame != null) {
                    para.callBack.result(frame, frame.getWidth(), frame.getHeight());
                }
                if (para.duration == 0 && para.interval == 0) {
                    break;
                }
            }
            return 0;
        } catch (RuntimeException e) {
            return ERR_IO;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes the source files one after the other into the output, cut to the time cut if one is given.
     */
    public int VODProcess(TranscodePara para) {
        if (!authorised) {
            return ERR_AUTH;
        }
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(para.out.filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            String[] sources = para.source.filePaths;
            int[] outTracks = null;
            long offsetUs = 0;
            long cutStartUs = para.timeCut == null ? 0 : para.timeCut.start * 1000L;
            long cutEndUs = para.timeCut == null || para.timeCut.duration <= 0 ? Long.MAX_VALUE : cutStartUs + para.timeCut.duration * 1000L;
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int s = 0; s < sources.length; s++) {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(sources[s]);
                if (outTracks == null) {
                    outTracks = new int[extractor.getTrackCount()];
                    for (int t = 0; t < outTracks.length; t++) {
                        outTracks[t] = muxer.addTrack(extractor.getTrackFormat(t));
                    }
                    muxer.start();
                }
                long last = 0;
                for (int t = 0; t < Math.min(outTracks.length, extractor.getTrackCount()); t++) {
                    extractor.selectTrack(t);
                    extractor.seekTo(cutStartUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                        long time = extractor.getSampleTime();
                        if (time > cutEndUs) {
                            break;
                        }
                        info.offset = 0;
                        info.presentationTimeUs = offsetUs + Math.max(0, time - cutStartUs);
                        info.flags = extractor.getSampleFlags();
                        muxer.writeSampleData(outTracks[t], buffer, info);
                        last = Math.max(last, info.presentationTimeUs);
                        extractor.advance();
                    }
                    extractor.unselectTrack(t);
                }
                extractor.release();
                offsetUs = last + 1;
                if (para.out.callBack != null) {
                    para.out.callBack.progress(s + 1, sources.length);
                }
            }
            return 0;
        } catch (Exception e) {
            return ERR_IO;
        } finally {
            if (muxer != null) {
                try {
                    muxer.stop();
                    muxer.release();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    public static class SnapshotPara {
        String filePath;
        long start;
        long interval;
        long duration;
        int outWidth;
        int outHeight;
        SnapshotCallback callBack;

        public interface SnapshotCallback {
            void result(Bitmap bitmap, int width, int height);
        }

        public void setFilePath(String filePath) { this.filePath = filePath; }
        public void setStart(long start) { this.start = start; }
        public void setInterval(long interval) { this.interval = interval; }
        public void setDuration(long duration) { this.duration = duration; }
        public void setOutWidth(int outWidth) { this.outWidth = outWidth; }
        public void setOutHeight(int outHeight) { this.outHeight = outHeight; }
        public void setSdk_record(boolean sdkRecord) {}
        public void setCallBack(SnapshotCallback callBack) { this.callBack = callBack; }
    }

    public static class TranSource {
        String[] filePaths;
        float audioVolume = 1f;

        public void setFilePaths(String[] filePaths) { this.filePaths = filePaths; }
        public void setAudioVolume(float audioVolume) { this.audioVolume = audioVolume; }
    }

    public static class TranOut {
        String filePath;
        ProgressCallback callBack;

        public interface ProgressCallback {
            void progress(int done, int total);
        }

        public void setFilePath(String filePath) { this.filePath = filePath; }
        public void setCallBack(ProgressCallback callBack) { this.callBack = callBack; }
    }

    public static class TranTimeCut {
        int start;
        int duration;

        public void setStart(int start) { this.start = start; }
        public void setDuration(int duration) { this.duration = duration; }
    }

    public static class TranMixAudio {
        String filePath;
        float mixVolume;

        public void setFilePath(String filePath) { this.filePath = filePath; }
        public void setMixVolume(float mixVolume) { this.mixVolume = mixVolume; }
    }

    public static class TranscodePara {
        TranSource source;
        TranOut out;
        TranTimeCut timeCut;
        TranMixAudio mixAudio;

        public void setSource(TranSource source) { this.source = source; }
        public void setOut(TranOut out) { this.out = out; }
        public TranOut getOut() { return out; }
        public void setTimeCut(TranTimeCut timeCut) { this.timeCut = timeCut; }
        public void setMixAudio(TranMixAudio mixAudio) { this.mixAudio = mixAudio; }
    }
}
