// Stand-in for the browser wrapper (not available): saves a download to a file and hands the file on.
package jxbrowser.impl;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

public class DownloadHandlerImpl {

    private final File file;
    private final CountDownLatch latch;
    private final Consumer<File> consumer;

    public DownloadHandlerImpl(File file, CountDownLatch latch, Consumer<File> consumer) {
        this.file = file;
        this.latch = latch;
        this.consumer = consumer;
    }

    void download(byte[] content) {
        try {
            Files.write(file.toPath(), content);
            consumer.accept(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            latch.countDown();
        }
    }
}
