// Stand-in for the maker's commons library (not available): CSV reader, handing on to Apache commons-csv.
package com.calnobex.commons.util.csv;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

public class CsvReader {

    private final Reader reader;
    private final CSVFormat format;
    private final int skipLines;

    public CsvReader(Reader reader, char separator, char quote, int skipLines) {
        this.reader = reader;
        this.format = CSVFormat.DEFAULT.builder().setDelimiter(separator).setQuote(quote).get();
        this.skipLines = skipLines;
    }

    public List<String[]> readAll() throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (CSVRecord record : format.parse(reader)) {
            if (record.getRecordNumber() > skipLines) {
                rows.add(record.values());
            }
        }
        return rows;
    }
}
