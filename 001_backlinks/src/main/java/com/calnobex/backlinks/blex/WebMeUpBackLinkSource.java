/*
 * Fetches one page of backlinks for a query from a remote service and converts the answer into
 * backlink results. createRequestor builds a request URL, reads it through the PageReader and
 * wraps the page in a WebMeUpRequestorImpl. If that requestor reports an OK status, readBacklinks
 * fetches its results, sorts them newest first and copies each into a WebMeUpBacklinkResult. The
 * server URL and request info are fixed per instance.
 */
package com.calnobex.backlinks.blex;

import com.calnobex.backlinks.AbstractBackLinkSource;
import com.calnobex.backlinks.api.data.BlexBacklinkResult.LinkType;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.pagereader.http.ServerRequest;
import com.calnobex.commons.io.pagereader.http.ServerRequestInfo;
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

import org.json.JSONException;

public class WebMeUpBackLinkSource extends AbstractBackLinkSource<WebMeUpSearchQuery, WebMeUpBacklinkResult> {

	private String serverUrl;

	private ServerRequestInfo requestInfo;

	/**
	 * Entries are decoded once at class load and read by index. Indexes 11 and 10 are used in the
	 * constructor, index 0 is the key for the AES encoder, and the rest are URL pieces for
	 * buildRequestUrl.
	 */
	private static final String[] stringTable = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};
	
	public WebMeUpBackLinkSource(ServerRequestInfo info) {
		super();
		this.requestInfo = info;
		// The server URL is resolved once and prefixes every request URL.
		this.serverUrl = Platform.getEnviromentVariable(stringTable[11], stringTable[10]);
	}
	
	@Override
	protected List<WebMeUpBacklinkResult> readBacklinks(PageReader pr, WebMeUpSearchQuery query, int page) throws IOException, InterruptedException {
		// Page size is fixed at BLEX_API_LIMIT, and the offset is page times that limit. For
		// example, page 2 requests limit 5000 at offset 10000.
		AbstractWMURequestor requestor = createRequestor(pr, query, BLEX_API_LIMIT
				, BLEX_API_LIMIT * page);
		if (requestor.isOkStatus()) {
			List<WebMeUpBacklinkResult> bls = new ArrayList<WebMeUpBacklinkResult>();
			List<WMURequestResult> results = requestor.request(pr);
			// The list the requestor returned is sorted in place.
			Collections.sort(results, WebMeUpBackLinkSource::compareByCheckDateDesc);
			for (WMURequestResult requestResult : results) {
				WebMeUpBacklinkResult blr = new WebMeUpBacklinkResult(requestResult.getBacklinkUrl(), requestResult.getAnchorUrl());
				blr.setAnchorText(requestResult.getAnchorText());
				blr.setLinkType(requestResult.isText() ? LinkType.TEXT : LinkType.IMAGE);
				blr.setNofollow(requestResult.isNofollow());
				// A request result carries a single check date, so that date fills both found
				// dates.
				blr.setFirstFoundDate(requestResult.getCheckDate());
				blr.setLastFoundDate(requestResult.getCheckDate());
				blr.setPageTitle(requestResult.getSourceTitle());
				blr.setDomainIp(requestResult.getDomainIp());
				bls.add(blr);
			}
			return bls;
		} else {
			// A non-OK status yields an immutable empty list instead of an error.
			return Collections.emptyList();
		}
	}
	
	private static int compareByCheckDateDesc(WMURequestResult r1, WMURequestResult r2) {
		// The arguments are swapped to give descending order. Both check dates must be non-null.
		return r2.getCheckDate().compareTo(r1.getCheckDate());
	}
	
	private AbstractWMURequestor createRequestor(PageReader pr, WebMeUpSearchQuery query,
			int limit, int offset) throws IOException, InterruptedException {
		UnicodeURL ru = buildRequestUrl(query, limit, offset);
		try {
			PageReaderContent content = pr.getContent(ru);
			return new WebMeUpRequestorImpl(content.createPage());
		} catch (JSONException ex) {
			throw new ParserBrokenException(ex);
		}
	}
	
	private UnicodeURL buildRequestUrl(WebMeUpSearchQuery query,
			int limit, int offset) throws MalformedURLException {
		StringBuilder calculateUrl = new StringBuilder(serverUrl);
		calculateUrl.append(stringTable[5]).append(encryptedRequestInfo());
		
		UnicodeURL backlinkUrl = query.getUrl();
		String file = backlinkUrl.getFile();
		// a bare host is requested without any path
		if (file == null || file.length() == 0) {
			backlinkUrl = new UnicodeURL(new URL(backlinkUrl.getProtocol(), backlinkUrl.getUnicodeHost(), backlinkUrl.getPort(), ""));
		}
		// The target URL is encoded as UTF-8 so its characters cannot split the query string.
		calculateUrl.append(stringTable[2]).append(URLEncoder.encode(backlinkUrl.toString(), StandardCharsets.UTF_8));
		calculateUrl.append(stringTable[4]).append(limit);
		calculateUrl.append(stringTable[1]);
		calculateUrl.append(stringTable[7]);
		calculateUrl.append(stringTable[9]).append(offset);
		calculateUrl.append(stringTable[8]).append(query.getMode().getMode());
		// Integer.MAX_VALUE means no per-domain limit, so the domain-limit pieces are appended
		// only for a smaller value.
		if (query.getLimitFromDomain() != Integer.MAX_VALUE) {
			calculateUrl.append(stringTable[3]).append(query.getLimitFromDomain())
			.append(stringTable[6]);
		}
		
		return new UnicodeURL(calculateUrl.toString());
	}
	
	private String encryptedRequestInfo() {
		String reqInfo = ServerRequest.createString(requestInfo);
		try {
			// A GeneralSecurityException is rethrown as an unchecked RuntimeException.
			return EncodeUtils.encodeStringAES(reqInfo, stringTable[0]);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}
	
	// each char is XOR-ed with a repeating five-value mask
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 39;
				break;
			case 1:
				mask = 47;
				break;
			case 2:
				mask = 84;
				break;
			case 3:
				mask = 14;
				break;
			default:
				mask = 106;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
	
	private static final int BLEX_API_LIMIT = 5000;
	
}
