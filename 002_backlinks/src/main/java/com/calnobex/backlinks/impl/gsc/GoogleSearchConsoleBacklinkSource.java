package com.calnobex.backlinks.impl.gsc;

import com.calnobex.backlinks.api.BacklinkSource;
import com.calnobex.backlinks.api.GoogleSearchConsoleBacklinkSettings;
import com.calnobex.backlinks.api.GoogleSearchConsoleBacklinkSettingsImpl;
import com.calnobex.backlinks.api.data.GoogleSearchConsoleBacklinkResult;
import com.calnobex.backlinks.api.query.BacklinkQuery;
import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.io.googlesearchconsole.GoogleSearchConsoleAuthorizationService;
import com.calnobex.commons.io.googlesearchconsole.WebsitesNotFoundException;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.io.searchengine.captcha.EmailAndPasswordRequester;
import com.calnobex.commons.io.searchengine.captcha.GoogleSearchConsoleRequester;
import com.calnobex.commons.io.searchengine.captcha.GoogleVerificationRequester;
import com.calnobex.commons.io.utils.EmailPasswordPair;
import com.calnobex.commons.io.utils.GoogleSearchConsoleSelectWebsiteUtil;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.IOUtilMessages;
import com.calnobex.commons.util.RegPatternUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLFactory;
import com.calnobex.commons.util.UrlBuilder;
import com.calnobex.commons.util.Util;
import com.calnobex.commons.util.csv.CsvReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import jxbrowser.impl.DownloadHandlerImpl;
import jxbrowser.impl.JxBrowser;
import jxbrowser.util.CannotFindElementException;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads a GoogleSearchConsoleBacklinkResult data for a given website, return it as a CSV file and returns it as a list
 * of backlink results.
 */
public class GoogleSearchConsoleBacklinkSource implements BacklinkSource<BacklinkQuery, GoogleSearchConsoleBacklinkResult> {

  private static final String[] strings = decodeStrings();

  private static final Pattern jsonPattern = Pattern.compile(strings[8], Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

  private final GoogleSearchConsoleRequester requester;
  private final GoogleSearchConsoleAuthorizationService authorizationService;
  private final JxBrowser browser;
  private GoogleSearchConsoleBacklinkSettings settings;

  public GoogleSearchConsoleBacklinkSource(JxBrowser browser, GoogleVerificationRequester verificationRequester, EmailAndPasswordRequester emailRequester, GoogleSearchConsoleRequester requester, GoogleSearchConsoleBacklinkSettings settings) {
    this.browser = browser;
    this.requester = requester;
    this.settings = settings;
    this.authorizationService = new GoogleSearchConsoleAuthorizationService(browser, verificationRequester, emailRequester);
  }

  // Strings are stored XOR-encoded in two packed segments and unpacked at class initialization.
  private static String[] decodeStrings() {
    String[] result = new String[20];
    int count = unpack("?G\u0016\u0019IR\u001dzFH?CI\u0017f\u0012\u0006$X\u0002\u0014gG\u0006/\u00069IR\u001dzF\u0004?UR\u0017\u0005'EL\u0019{\u00048EV\u0017\u0005'EL\u0019{\u0015\u0019IR\u001dzFH/MV\u0013(\\\u0007?\u000cD\u001d}\\\u000c0w_A\u0000aB\u001c\u0010r\u001c/\"[\u000cv\u000eP\u0017x]\u001a?\u0001F\u0013|SJ\u0010r\u001c/\"\u000c@e\u0006\u001d[4\u001d\u001b(^K\u0002|\u000c\u0005?CI\u0017f\u0003(_T\u00048EV\u0017\u0004-^M\u001f\u000e!MT\u0013&[\u0007eXO\u0002l[\u001a\u0002?C\u0004eOQ\u0004\u00069IR\u001dzF\u0006.TR\u001dzF\u0006-EN\u0006m@", '\u0002', result, 0);
    unpack("-CP\u001fiF", '\u0006', result, count);
    return result;
  }

  private static int unpack(String packed, int firstLength, String[] target, int count) {
    int length = firstLength;
    int position = 0;
    while (true) {
      target[count++] = decode(packed.substring(position, position + length));
      position += length;
      if (position >= packed.length()) {
        return count;
      }
      length = packed.charAt(position);
      position++;
    }
  }

  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 75;
          break;
        case 1:
          mask = 44;
          break;
        case 2:
          mask = 34;
          break;
        case 3:
          mask = 114;
          break;
        case 4:
          mask = 8;
          break;
        case 5:
          mask = 50;
          break;
        default:
          mask = 104;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  @Override
  public void search(Predicate<List<GoogleSearchConsoleBacklinkResult>> resultsConsumer, PageReader pageReader, BacklinkQuery query, IOLogger log) throws Exception {
    CsvResultsConsumer consumer = new CsvResultsConsumer(resultsConsumer);
    File downloadFile = createDownloadFile();

    downloadBackLinksFile(consumer, downloadFile, log);
    if (consumer.error != null) {
      throw new ParserBrokenException(consumer.error);
    }
  }

  public void downloadBackLinksFile(Consumer<File> fileConsumer, File downloadFile, IOLogger log) throws Exception {
    synchronized (browser) {
      try {
        String url;
        if (settings.getWebsite() == null) {
          url = GoogleSearchConsoleSelectWebsiteUtil.getDefaultRequestUrl();
        } else {
          url = buildWebsiteUrl(settings.getWebsite()).toAsciiString();
        }
        authorize(log, url);
        browser.waitReady();
        String currentWebsite = GoogleSearchConsoleSelectWebsiteUtil.getCurrentWebsite(browser);

        if (isCurrentWebsite(currentWebsite)) {
          downloadReport(fileConsumer, downloadFile, browser, log);
        } else {
          selectWebsiteAndDownload(requester, fileConsumer, downloadFile, browser, currentWebsite, log);
        }
      } catch (CannotFindElementException | Util.TimeoutException e) {
        throw new ParserBrokenException(e);
      }
    }
  }

  private void authorize(IOLogger logger, String requestUrl) throws IOException, InterruptedException {
    EmailPasswordPair emailPasswordPair = new EmailPasswordPair(settings.getLogin(), settings.getPassword());
    emailPasswordPair = authorizationService.authorize(emailPasswordPair, requestUrl, logger);

    settings = new GoogleSearchConsoleBacklinkSettingsImpl(emailPasswordPair.getEmail(), emailPasswordPair.getPassword(), settings.getWebsite());
  }

  private void selectWebsiteAndDownload(GoogleSearchConsoleRequester requester, Consumer<File> fileConsumer, File downloadFile, JxBrowser browser, String currentWebsite, IOLogger log) throws InterruptedException, ParserBrokenException, WebsitesNotFoundException, MalformedURLException, UnsupportedEncodingException {
    List<String> websites = currentWebsite != null ? Collections.singletonList(currentWebsite) : GoogleSearchConsoleSelectWebsiteUtil.getWebsiteList(browser);

    if (websites.isEmpty()) {
      throw new WebsitesNotFoundException(settings.getLogin());
    }

    String selectedWebsite = requester.requestSelectedWebsiteGoogleSearchConsole(websites);
    if (selectedWebsite != null) {
      settings = new GoogleSearchConsoleBacklinkSettingsImpl(settings.getLogin(), settings.getPassword(), selectedWebsite);
      browser.loadBlocked(buildWebsiteUrl(settings.getWebsite()).toAsciiString());
      browser.waitReady();
      downloadReport(fileConsumer, downloadFile, browser, log);
    } else {
      throw new WebsitesNotFoundException(settings.getLogin());
    }
  }

  /**
   * Checks if website selected in {@link GoogleSearchConsoleBacklinkSettings} is equal to website loaded in the {@link JxBrowser}'s
   * browser
   *
   * @param currentWebsite website name
   * @return true if website in settings equals website in current page
   */
  private boolean isCurrentWebsite(String currentWebsite) {
    return settings.getWebsite() != null && settings.getWebsite().equals(currentWebsite);
  }

  private void downloadReport(Consumer<File> fileConsumer, File downloadFile, JxBrowser browser, IOLogger log) throws ParserBrokenException, UnsupportedEncodingException, InterruptedException {
    log.log(IOUtilMessages.READING_PAGE.getString());
    CountDownLatch latch = new CountDownLatch(1);
    browser.setDownloadHandler(new DownloadHandlerImpl(downloadFile, latch, fileConsumer));
    browser.load(extractDownloadUrl(browser));
    log.log(IOUtilMessages.ANALYZING_PAGE.getString());
    if (!latch.await(30, TimeUnit.SECONDS)) {
      throw new Util.TimeoutException();
    }
  }

  private UnicodeURL buildWebsiteUrl(String website) throws MalformedURLException, UnsupportedEncodingException {
    return UrlBuilder.url(GoogleSearchConsoleSelectWebsiteUtil.URL)
            .append(strings[2])
            .queryParam(strings[3], strings[6])
            .queryParam(strings[5], website)
            .buildUnicodeUrl();
  }

  private String extractDownloadUrl(JxBrowser browser) throws ParserBrokenException, UnsupportedEncodingException {
    String html = browser.getHtml();
    String json = RegPatternUtil.getMatch(html, jsonPattern, 1);
    if (json == null) {
      throw new ParserBrokenException(
              strings[7]
      );
    }
    try {
      JSONObject root = new JSONObject(json);
      String token = root.getString(
              strings[9]
      );
      if (token == null) {
        throw new ParserBrokenException(
                strings[1]
        );
      }
      return UrlBuilder.url(
              strings[17]
      )
              .queryParam(
                      strings[16],
                      strings[4]
              )
              .queryParam(
                      strings[11],
                      settings.getWebsite())
              .queryParam(
                      strings[19],
                      strings[10]
              )
              .queryParam(
                      strings[12],
                      ""
              )
              .queryParam(
                      strings[18],
                      ""
              )
              .queryParam(
                      strings[14],
                      ""
              )
              .queryParam(
                      strings[0],
                      token
              )
              .toString();
    } catch (JSONException e) {
      throw new ParserBrokenException(
              strings[1]
      );
    }
  }

  private File createDownloadFile() {
    return IOUtils.createRandomFile(new File(System.getProperty(
            strings[13]
    )), strings[15]);
  }

  private static class CsvResultsConsumer implements Consumer<File> {
    private static final String[] strings = decodeStrings();
    private static final Logger logger = LoggerFactory.getLogger(CsvResultsConsumer.class);
    private static final ThreadLocal<SimpleDateFormat> primaryDateFormat = new ThreadLocal<SimpleDateFormat>() {
      private static final String pattern = decode("C\u000f`>E%!w;Tg");

      private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
          int mask;
          switch (i % 7) {
            case 0:
              mask = 14;
              break;
            case 1:
              mask = 66;
              break;
            case 2:
              mask = 45;
              break;
            case 3:
              mask = 30;
              break;
            case 4:
              mask = 33;
              break;
            case 5:
              mask = 9;
              break;
            default:
              mask = 1;
              break;
          }
          chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
      }

      @Override
      protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat(pattern, Locale.US);
      }
    };
    private static final ThreadLocal<SimpleDateFormat> secondaryDateFormat = new ThreadLocal<SimpleDateFormat>() {
      private static final String pattern = decode("\u0006\\@\u0017B\u0015>RA]");

      private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
          int mask;
          switch (i % 7) {
            case 0:
              mask = 127;
              break;
            case 1:
              mask = 37;
              break;
            case 2:
              mask = 57;
              break;
            case 3:
              mask = 110;
              break;
            case 4:
              mask = 111;
              break;
            case 5:
              mask = 88;
              break;
            default:
              mask = 115;
              break;
          }
          chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
      }

      @Override
      protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat(pattern, Locale.US);
      }
    };
    private Predicate<List<GoogleSearchConsoleBacklinkResult>> predicate;
    private Exception error;

    private CsvResultsConsumer(Predicate<List<GoogleSearchConsoleBacklinkResult>> predicate) {
      this.predicate = predicate;
    }

    // Strings are stored XOR-encoded in two packed segments and unpacked at class initialization.
    private static String[] decodeStrings() {
      String[] result = new String[5];
      int count = unpack("\u007fJ>6D}?bJ>\u0003\u0001UO\u0005\u001a.H+Q", '\n', result, 0);
      unpack("\u000c\u0015{j\rma \u000e.b\u000c!j;\u001f.t\u000c=`=\u000e.`\u0000!juZ%\u000c\u0015{j\rma \u000e.b\u000c!j;\u001f.d\u001b\"d*\u0014.t\u000c=`=\u000e.`\u0000!juZ", '\u001e', result, count);
      return result;
    }

    private static int unpack(String packed, int firstLength, String[] target, int count) {
      int length = firstLength;
      int position = 0;
      while (true) {
        target[count++] = decode(packed.substring(position, position + length));
        position += length;
        if (position >= packed.length()) {
          return count;
        }
        length = packed.charAt(position);
        position++;
      }
    }

    private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int mask;
        switch (i % 7) {
          case 0:
            mask = 79;
            break;
          case 1:
            mask = 122;
            break;
          case 2:
            mask = 14;
            break;
          case 3:
            mask = 6;
            break;
          case 4:
            mask = 105;
            break;
          case 5:
            mask = 77;
            break;
          default:
            mask = 15;
            break;
        }
        chars[i] = (char) (chars[i] ^ mask);
      }
      return new String(chars).intern();
    }

    @Override
    public void accept(File file) {
      boolean failed = false;
      try {
        try (InputStreamReader streamReader = new InputStreamReader(new FileInputStream(file), strings[2])) {
          List<GoogleSearchConsoleBacklinkResult> backlinkResults = new ArrayList<>();
          for (String[] row : new CsvReader(streamReader, ',', '"', 1).readAll()) {
            UnicodeURL unicodeURL = UnicodeURLFactory.getInstance().createUnicodeURL(row[0]);
            Date indexedDate = null;
            try {
              indexedDate = parseIndexedDate(row[1]);
            } catch (ParseException e) {
              logger.error("", e);
            }

            backlinkResults.add(new GoogleSearchConsoleBacklinkResult(unicodeURL, indexedDate));
          }
          Collections.sort(backlinkResults, (o1, o2) -> {
            if (o1.getIndexedDate() == null && o2.getIndexedDate() == null) {
              return 0;
            }

            if (o1.getIndexedDate() == null) {
              return 1;
            }

            if (o2.getIndexedDate() == null) {
              return -1;
            }

            return o2.getIndexedDate().compareTo(o1.getIndexedDate());
          });
          predicate.test(backlinkResults);
        } catch (Exception e) {
          logger.error("", e);
          failed = true;
          error = e;
        }
      } catch (Throwable t) {
        if (!file.delete()) {
          logger.warn(strings[4] + file.getAbsolutePath());
        }
        throw t;
      }
      if (!file.delete()) {
        logger.warn((failed ? strings[4] : strings[3]) + file.getAbsolutePath());
      }
    }

    @Nullable
    private Date parseIndexedDate(String dateString) throws ParseException {
      if (dateString.equals(strings[0]) || dateString.equals(strings[1])) {
        return null;
      }

      try {
        return primaryDateFormat.get().parse(dateString);
      } catch (ParseException e) {
        return secondaryDateFormat.get().parse(dateString);
      }
    }
  }
}
