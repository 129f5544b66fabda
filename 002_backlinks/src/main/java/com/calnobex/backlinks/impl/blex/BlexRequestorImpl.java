package com.calnobex.backlinks.impl.blex;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.pagereader.ReadURLSettingsBuilder;
import com.calnobex.commons.util.UnicodeURL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class BlexRequestorImpl extends AbstractBlexRequestor {
	
	public BlexRequestorImpl(String content) throws JSONException, IOException {
		super(content);
	}
	
	@Override
	public List<BlexRequestResult> request(PageReader pr) throws IOException, InterruptedException {
		UnicodeURL url = new UnicodeURL(getRequestUrl());
		Map<String, String> headers = new HashMap<String, String>();
		headers.put(stringTable[1], stringTable[2]);
		String content = pr.getContent(url, 
				new ReadURLSettingsBuilder()
				.setHeaders(headers)
				.setPostData(new RequestPostData(this))
				.build()
			)
			.createPage();
		return parseResults(content);
	}
	
	private List<BlexRequestResult> parseResults(String content) throws IOException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sp = spf.newSAXParser();
			ResultsHandler rHandler = new ResultsHandler();
			sp.parse(new ByteArrayInputStream(content.getBytes(stringTable[0])), rHandler);
			return rHandler.getResults();
		} catch (ParserConfigurationException | SAXException e) {
			throw IOUtils.throwIOException(e);
		}
	}
	
	static Logger getLogger() {
		return logger;
	}
	
	private static final String[] stringTable = {
		decode("[\u007f\u0016rh"),
		decode("MD>+5`_}\u000b)~N"),
		decode("o[ 39mJ$6?`\u0004(r'y\\}9?|F}*\"bN><?jN4")
	};
	
	private static final Logger logger = LoggerFactory.getLogger(BlexRequestorImpl.class);
	
	// each char is XOR-ed with a repeating five-value mask
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 14;
				break;
			case 1:
				mask = 43;
				break;
			case 2:
				mask = 80;
				break;
			case 3:
				mask = 95;
				break;
			default:
				mask = 80;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
