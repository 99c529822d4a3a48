package com.hjq.tangNet.mvp.download;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes the download streams, skipping nulls and ignoring failures to close.
 */
final class CloseUtils {

    private CloseUtils() {
    }

    static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
