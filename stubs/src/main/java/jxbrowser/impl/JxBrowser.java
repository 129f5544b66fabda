// Stand-in for the browser wrapper (a browser is not rebuilt): fetches pages over HTTP and keeps the html;
// an attachment goes to the download handler. It runs no scripts.
package jxbrowser.impl;

import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.pagereader.api.PageReaderContent;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

public class JxBrowser {

    private final PageReader pageReader = new PageReader();
    private URL currentUrl;
    private String html = "";
    private DownloadHandlerImpl downloadHandler;

    public void setDownloadHandler(DownloadHandlerImpl downloadHandler) {
        this.downloadHandler = downloadHandler;
    }

    public void load(String url) {
        loadBlocked(url);
    }

    /**
     * Loads the url, relative to the current page, and returns when it is loaded.
     */
    public void loadBlocked(String url) {
        try {
            URL target = currentUrl == null ? new URL(url) : new URL(currentUrl, url);
            PageReaderContent content = pageReader.getContent(new UnicodeURL(target));
            String disposition = content.getHeader("Content-Disposition");
            if (disposition != null && disposition.startsWith("attachment") && downloadHandler != null) {
                downloadHandler.download(content.getBytes());
            } else {
                currentUrl = target;
                html = content.createPage();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public void waitReady() {
    }

    public String getHtml() {
        return html;
    }
}
