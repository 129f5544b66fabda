package com.calnobex.backlinks.impl.blex;

import com.calnobex.backlinks.api.data.LinkingDomainResult;
import com.calnobex.backlinks.api.query.BlexMode;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.pagereader.api.PageReaderContent;
import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequest;
import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequestInfoFactory;
import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.io.utils.EncodeUtils;
import com.calnobex.commons.util.StringURLUtil;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UrlBuilder;
import com.calnobex.commons.util.os.Platform;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlexLinkingDomainService {

	/**
	 * ServerReqestInfoFactory
	 */
	private final ServerRequestInfoFactory serverRequestInfoFactory;

    /**
     * BLEX domain url
     */
    private final String baseUrl;

    private static final String[] strings;

    static {
        String[] decoded = new String[17];
        int count = unpack("z5Gx\u0007}<Vz\u001f3a\u0008w:G|\u00068dr\u0007z;^x\u001d8v\u0006m Rm\u0001%\u0004t'\\w\u0004s;W|\u0004w:Uv\u0004m=G|\u0007z;^x\u001d8v\u0007z;^x\u001d8v\u0008\\\u0018vA+\u0003WR%v GiNy*r;Px\u0018>jm \u0009!C`016_|\u000cyv{&Ep\u00173*he\u0006z;^x\u001d8\u0008{,G|\u00068dr", 4, decoded, 0);
        unpack("|8Va&3tk1@m?3|/b\u0006q!Gi\u0001\"", 16, decoded, count);
        strings = decoded;
    }

    /**
     * Splits a packed blob into length-prefixed segments and decodes each one.
     * The first segment's length is given, every following one is prefixed by a length char.
     */
    private static int unpack(String packed, int firstLength, String[] target, int count) {
        int segmentLength = firstLength;
        int offset = 0;
        while (true) {
            target[count++] = decode(packed.substring(offset, offset + segmentLength));
            offset += segmentLength;
            if (offset >= packed.length()) {
                return count;
            }
            segmentLength = packed.charAt(offset);
            offset++;
        }
    }

    private static String decode(String segment) {
        char[] chars = segment.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 30;
                    break;
                case 1:
                    mask = 84;
                    break;
                case 2:
                    mask = 51;
                    break;
                case 3:
                    mask = 25;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 86;
                    break;
                default:
                    mask = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Constructor
     *
     * @param serverRequestInfoFactory ServerRequestInfoFactory
     */
    public BlexLinkingDomainService(ServerRequestInfoFactory serverRequestInfoFactory) {
        this.serverRequestInfoFactory = serverRequestInfoFactory;
        baseUrl = Platform.getEnviromentVariable(strings[11], strings[12]);
    }

    /**
	 * Get linking domain results
	 * @param pageReader PageReader
     * @param currentSite UnicodeURL
     * @param targetSites List<UnicodeURL>
     * @param blexMode BlexMode
	 * @return List<LinkingDomainResult>
	 * @throws IOException , InterruptedException
	 */
	public List<LinkingDomainResult> getLinkingDomainResults(PageReader pageReader, UnicodeURL currentSite, List<UnicodeURL> targetSites,
	                                                         BlexMode blexMode) throws IOException, InterruptedException {

		Map<String, UnicodeURL> domainToTargetSite = buildDomainMap(targetSites);

		return parseResults(requestPage(pageReader, currentSite, domainToTargetSite.keySet(), blexMode).createPage(), domainToTargetSite);
	}

	private Map<String, UnicodeURL> buildDomainMap(Collection<UnicodeURL> targetSites) {
		Map<String, UnicodeURL> domainToTargetSite = new HashMap<String, UnicodeURL>();
		for (UnicodeURL targetSite : targetSites) {
			domainToTargetSite.put(normalizeDomain(targetSite.toUnicodeString()), targetSite);
		}
		return domainToTargetSite;
	}

	private List<LinkingDomainResult> parseResults(String result, Map<String, UnicodeURL> domainToTargetSite) throws IOException {
		try {
			List<LinkingDomainResult> linkingDomainResults = new ArrayList<LinkingDomainResult>();
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has(strings[4])) {
                Object domainAnswer = jsonObject.get(strings[10]);
                if (domainAnswer instanceof JSONArray) {
                    JSONArray jsonArray = jsonObject.getJSONArray(strings[10]);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LinkingDomainResult linkingDomainResult = parseResult(domainToTargetSite, jsonArray.getJSONObject(i));
                        if (linkingDomainResult != null) {
                            linkingDomainResults.add(linkingDomainResult);
                        }
                    }
                } else {
                    LinkingDomainResult linkingDomainResult = parseResult(domainToTargetSite, (JSONObject) domainAnswer);
                    if (linkingDomainResult != null) {
                        linkingDomainResults.add(linkingDomainResult);
                    }
                }
			}
			return linkingDomainResults;
		} catch (JSONException e) {
			throw new ParserBrokenException(e);
		}
	}

	private LinkingDomainResult parseResult(Map<String, UnicodeURL> domainToTargetSite, JSONObject jsonObject) throws JSONException {
		UnicodeURL domain = domainToTargetSite.get(jsonObject.getString(strings[13]));
		if (domain == null) {
			return null;
		}
		Date checkDate = new Date(jsonObject.getLong(strings[1]));
		int externalLinks = jsonObject.getInt(strings[14]);
		int internalLinks = jsonObject.getInt(strings[2]);
		return new LinkingDomainResult(domain, checkDate, externalLinks, internalLinks);
	}

	private PageReaderContent requestPage(PageReader pageReader, UnicodeURL currentSite, Collection<String> linkingDomains, BlexMode blexMode) throws InterruptedException, IOException {
		return pageReader.getContent(prepareUrl(currentSite, linkingDomains, blexMode));
	}

	private UnicodeURL prepareUrl(UnicodeURL currentSite, Collection<String> linkingDomains, BlexMode blexMode) {
		return UrlBuilder.url(baseUrl)
                .append(strings[0])
                .append(strings[9]).queryParam(strings[7], createEncryptedRequestInfo())
                .queryParam(strings[16], strings[5])
                .queryParam(strings[6], blexMode.getMode())
                .queryParam(strings[8], normalizeDomain(currentSite.toUnicodeString()))
                .queryParam(strings[3], StringUtil.merge(linkingDomains, Function.identity(), ""))
                .buildUnicodeUrl();
	}

	private static String normalizeDomain(String domain) {
		return StringURLUtil.removeWWW(StringURLUtil.removeProtocolAndSlash(domain));
	}

	private String createEncryptedRequestInfo() {
        String requestString = ServerRequest.createString(serverRequestInfoFactory.createServerRequestInfo());
        try {
            return EncodeUtils.encodeStringAES(requestString, strings[15]);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
