package com.calnobex.backlinks.impl.blex;

import com.calnobex.backlinks.api.data.BlexBacklinkResult;
import com.calnobex.backlinks.api.query.BlexBacklinkSearchQuery;
import com.calnobex.backlinks.impl.AbstractBacklinkSource;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.pagereader.api.PageReaderContent;
import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequest;
import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequestInfo;
import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.io.utils.EncodeUtils;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.os.Platform;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public class BlexBacklinkSource extends AbstractBacklinkSource<BlexBacklinkSearchQuery, BlexBacklinkResult> {

    private String endpoint;
    private ServerRequestInfo requestInfo;

       public BlexBacklinkSource(ServerRequestInfo requestInfo) {
              this.requestInfo = requestInfo;
              this.endpoint = Platform.getEnviromentVariable(lookupStrings[1], lookupStrings[0]);
       }

       @Override
       protected List<BlexBacklinkResult> readBacklinks(final PageReader pageReader, final BlexBacklinkSearchQuery request, final int pageNumber) throws IOException, InterruptedException {
              int max_per_iteration = 5000;
              int start = max_per_iteration * pageNumber;
              AbstractBlexRequestor blexRequestor = createRequestor(pageReader, request, max_per_iteration, start);
              if (blexRequestor.isOkStatus()) {
                     List<BlexBacklinkResult> backlinks = new ArrayList<>();
                     List<BlexRequestResult> requestResults = blexRequestor.request(pageReader);
                     Collections.sort(requestResults, (first, second) -> second.getCheckDate().compareTo(first.getCheckDate()));

                     for (BlexRequestResult requestResult : requestResults) {
                            BlexBacklinkResult backlinkResult = new BlexBacklinkResult(requestResult.getBacklinkUrl(), requestResult.getAnchorUrl(), requestResult.getAnchorText(), requestResult.getImageUrl());
                            backlinkResult.setLinkType(requestResult.getImageUrl() == null ? BlexBacklinkResult.LinkType.TEXT : BlexBacklinkResult.LinkType.IMAGE);
                            backlinkResult.setNofollow(requestResult.isNofollow());
                            backlinkResult.setFirstFoundDate(requestResult.getFoundDate());
                            backlinkResult.setLastFoundDate(requestResult.getCheckDate());
                            backlinkResult.setPageTitle(requestResult.getSourceTitle());
                            backlinkResult.setDomainIp(requestResult.getDomainIp());
                            backlinkResult.setExternalLinks(requestResult.getExternalLinks());
                            backlinkResult.setTotalLinks(requestResult.getExternalLinks() + requestResult.getInternalLinks());
                            backlinks.add(backlinkResult);
                     }

                     return backlinks;
              } else {
                     return Collections.emptyList();
              }


       }

    @NotNull
    private AbstractBlexRequestor createRequestor(PageReader pageReader, BlexBacklinkSearchQuery request, int limit, int offset) throws IOException, InterruptedException {
        UnicodeURL requestUrl = this.buildUrl(request, limit, offset);
        try {
            PageReaderContent resp = pageReader.getContent(requestUrl);
            return new BlexRequestorImpl(resp.createPage());
        } catch (JSONException e) {
            throw new ParserBrokenException(e);
        }
    }

       private UnicodeURL buildUrl(BlexBacklinkSearchQuery request, int limit, int offset) throws MalformedURLException {
              StringBuilder urlBuilder = new StringBuilder(this.endpoint).append(lookupStrings[3]).append(this.encodeRequestInfo());
              UnicodeURL query = request.getUrl();
              String path = query.getFile();
              if (path == null || path.length() == 0) {
                     query = new UnicodeURL(new URL(query.getProtocol(), query.getUnicodeHost(), query.getPort(), ""));
              }

              urlBuilder.append(lookupStrings[2]).append(URLEncoder.encode(query.toString(), StandardCharsets.UTF_8));
              urlBuilder.append(lookupStrings[4]).append(limit);
              urlBuilder.append(lookupStrings[7]);
              urlBuilder.append(lookupStrings[5]);
              urlBuilder.append(lookupStrings[9]).append(offset);
              urlBuilder.append(lookupStrings[10]).append(request.getMode().getMode());
              if (request.getLimitFromDomain() != Integer.MAX_VALUE) {
                     urlBuilder.append(lookupStrings[11]).append(request.getLimitFromDomain()).append(lookupStrings[8]);
              }

              return new UnicodeURL(urlBuilder.toString());
       }

       private String encodeRequestInfo() {
              String request = ServerRequest.createString(this.requestInfo);

              try {
                     return EncodeUtils.encodeStringAES(request, lookupStrings[6]);
              } catch (GeneralSecurityException e) {
                     throw new RuntimeException(e);
              }
       }

    private static final String[] lookupStrings;

    // Strings are kept XOR-encoded in two packed parts; each chunk after the first is preceded by its length.
    static {
        String[] strings = new String[12];
        int count = 0;
        String packed = "`<\u0006U]8\"d'\u0011D\u000b\u007fb{<H\u001dP!8'*\u001e@\u001f8~m:\u0004L\u0004r\"~y\u0008J\u00047}8B_D\u0005.=\u0000IZ\u0010'*\u0013F\u000c{df#\u0001\u001a\u000eykgu\u0007.$\u001bH\u000ec0\u000b..\u001dW\nvy50\u001fI\u0010j$\u0017]5r|}-\u0001Q,rt9~\u000e.'\u0000A\u0002e0k \u0017F\u000cri\r./\u0000J\u0012g0l'\u001fD\u000ey\u0008.'\u0014C\u0014ry5";
        int packedLength = "`<\u0006U]8\"d'\u0011D\u000b\u007fb{<H\u001dP!8'*\u001e@\u001f8~m:\u0004L\u0004r\"~y\u0008J\u00047}8B_D\u0005.=\u0000IZ\u0010'*\u0013F\u000c{df#\u0001\u001a\u000eykgu\u0007.$\u001bH\u000ec0\u000b..\u001dW\nvy50\u001fI\u0010j$\u0017]5r|}-\u0001Q,rt9~\u000e.'\u0000A\u0002e0k \u0017F\u000cri\r./\u0000J\u0012g0l'\u001fD\u000ey\u0008.'\u0014C\u0014ry5".length();
        int chunkLength = 37;
        int offset = -1;
        boolean lastPart = false;
        while (true) {
            offset++;
            strings[count++] = decode(packed.substring(offset, offset + chunkLength));
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
            } else if (!lastPart) {
                packed = ".%\u001dA\u0002*\u000b.8\u0017W#x`i!\u001c\u0018";
                packedLength = ".%\u001dA\u0002*\u000b.8\u0017W#x`i!\u001c\u0018".length();
                chunkLength = 6;
                offset = -1;
                lastPart = true;
            } else {
                break;
            }
        }
        lookupStrings = strings;
    }

    private static String decode(String chunk) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            chars[index] = (char) (chars[index] ^ keyAt(index % 7));
        } while (++index < chars.length);
        return new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position) {
            case 0:
                return 8;
            case 1:
                return 72;
            case 2:
                return 114;
            case 3:
                return 37;
            case 4:
                return 103;
            case 5:
                return 23;
            default:
                return 13;
        }
    }
}
