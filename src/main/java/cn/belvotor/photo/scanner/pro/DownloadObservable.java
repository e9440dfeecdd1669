/*
 * Runs a blocking OkHttp call inside Flowable.create and streams the body into DOWNLOADS_DIR under
 * the name FileNameUtil takes from the link. A DownloadProgress is emitted after each chunk, and
 * LATEST backpressure keeps only the newest one when the consumer is slow. Any exception thrown in
 * the block, including the one for a non-success status, reaches the subscriber as an error. No
 * scheduler is set here, so the download runs on the subscribing thread.
 */
package cn.belvotor.photo.scanner.pro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a link into the Downloads folder under the link's file name, telling the bytes written
 * so far; the last progress has current equal to total.
 */
public class DownloadObservable {

    public static Flowable<DownloadProgress> download(String url) {
        return Flowable.create(emitter -> {
            // try-with-resources closes the response on both success and failure.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                File file = new File(StoragePaths2.DOWNLOADS_DIR + FileNameUtil.getFileName(url));
                file.getParentFile().mkdirs();
                // OkHttp reports -1 here when the server sent no length.
                long total = response.body().contentLength();
                long current = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        // With an unknown length, total is reported as current + 1, so progress
                        // never looks finished early. For example, after 24576 bytes the event is
                        // (24576, 24577), and the event after the loop then makes the two equal.
                        emitter.onNext(new DownloadProgress(current, total < 0 ? current + 1 : total));
                    }
                }
                if (total < 0) {
                    // Without a length the loop never reported the end.
                    emitter.onNext(new DownloadProgress(current, current));
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST);
    }

    public static class DownloadProgress {
        private final long current;
        private final long total;

        public DownloadProgress(long current, long total) {
            this.current = current;
            this.total = total;
        }

        public long getCurrent() {
            return current;
        }

        public long getTotal() {
            return total;
        }
    }
}
