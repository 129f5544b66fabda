package com.calnobex.backlinks.impl.blex;

import com.calnobex.commons.io.pagereader.api.PageReader;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractBlexRequestor {
    private String status;
    private String requestId;
    private boolean hasMore;
    private String requestUrl;

       protected AbstractBlexRequestor(final String content) throws JSONException, IOException {
              this.parseResponse(content);
       }

       public abstract List<BlexRequestResult> request(final PageReader pageReader) throws IOException, InterruptedException;

       private void parseResponse(String response) throws JSONException, IOException {
              JSONObject jobj = new JSONObject(response);

              this.status = jobj.getString(lookupStrings[5]);
              if (lookupStrings[4].equals(this.status)) {
                     String message = jobj.getString(lookupStrings[0]);
                     throw new IOException(message);
              }

              this.hasMore = jobj.getString(lookupStrings[1]).equals("");
              this.requestId = jobj.getString(lookupStrings[3]);
              this.requestUrl = jobj.getString(lookupStrings[2]);
       }

       public boolean isOkStatus() {
              return this.status.equalsIgnoreCase(lookupStrings[6]);
       }

       public boolean hasNext() {
              return this.hasMore;
       }

       public String getRequestId() {
              return this.requestId;
       }

       public String getRequestUrl() {
              return this.requestUrl;
       }

    private static final String[] lookupStrings;

    // Strings are kept XOR-encoded in two packed parts; each chunk after the first is preceded by its length.
    static {
        String[] strings = new String[7];
        int count = 0;
        String packed = "\u0018\\$?m[4\u0004\u0011V9)\n\u0007\\&9iO% K;\u0009\u0007\\&9iO%<]\u0005\u0010K%#~";
        int packedLength = "\u0018\\$?m[4\u0004\u0011V9)\n\u0007\\&9iO% K;\u0009\u0007\\&9iO%<]\u0005\u0010K%#~".length();
        int chunkLength = 7;
        int offset = -1;
        boolean lastPart = false;
        while (true) {
            offset++;
            strings[count++] = decode(packed.substring(offset, offset + chunkLength));
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
            } else if (!lastPart) {
                packed = "\u0006M68yO\u0002\u001aR";
                packedLength = "\u0006M68yO\u0002\u001aR".length();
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
                return 117;
            case 1:
                return 57;
            case 2:
                return 87;
            case 3:
                return 76;
            case 4:
                return 12;
            case 5:
                return 60;
            default:
                return 81;
        }
    }
}
