/*
 * Parses a line-based ASCII format into Record objects, one per readRecord call. A header line
 * starting with RECORD or CONTROL picks the record type. After it, lines starting with F hold
 * fields, a line starting with B opens a nested block that a line starting with "." closes, and
 * lines starting with # set record attributes. readRecordTo recurses for each block, so meta lines
 * inside blocks still apply to the top-level record.
 */
package com.veldetia.mc.common.io;

import com.veldetia.mc.common.ControlRecordImpl;
import com.veldetia.mc.common.EventRecordImpl;
import com.veldetia.mc.common.RecordImpl;
import com.veldetia.mc.common.logging.TxeLoggerFactory;
import com.veldetia.mc.node.Field;
import com.veldetia.mc.node.FieldContainer;
import com.veldetia.mc.node.FieldValue;
import com.veldetia.mc.node.Record;
import com.veldetia.mc.node.logging.TxeLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Reader of records in ascii format.
 */
public class AsciiRecordReader {

    private static TxeLogger logger = TxeLoggerFactory.getInternalLogger(AsciiRecordReader.class.getName());

    private BufferedReader reader;

    public AsciiRecordReader(InputStream is) {
        try {
            this.reader = new BufferedReader(new InputStreamReader(is, "US-ASCII"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);  //US-ASCII is a standard charset, so this is not expected
        }
    }

    /**
     * Returns null at end of stream, and also when the next line is not a recognised header; that
     * line is then consumed.
     */
    public Record readRecord() throws Exception {
        Record record = readRecordHeader();
        if (null != record) {
            // Default source id, set before the body is read so that a #source_id line in the body
            // overrides it.
            record.setSourceId(FieldValue.NULL_VALUE);
            readRecordTo(record, record);
            logger.debug("Record read:\n%s", record.toString());
        }

        return record;

    }

    private Record readRecordHeader() throws Exception {
        String line = reader.readLine();
        if (null == line) {
            return null;
        }

        if (isEventRecord(line)) {
            return new EventRecordImpl();
        } else if (isControlRecord(line)) {
            return new ControlRecordImpl();
        } else {
            return null;
        }
    }

    private boolean isEventRecord(String line) {
        return line.startsWith("RECORD");
    }

    private boolean isControlRecord(String line) {
        return line.startsWith("CONTROL");
    }

    private void readRecordTo(Record dst, FieldContainer dstFields) throws Exception {
        String line = null;

        // Either a line starting with "." or the end of the stream ends the current level.
        while ( (line = reader.readLine()) != null) {
            if (recordEnds(line)) {
                return;
            } else if (isField(line)) {
                String key = getFieldName(line);
                String value = getFieldValue(line);
                Field field = dstFields.addField(key);
                field.setValue(value);
            } else if (isBlock(line)) {
                String key = getBlockName(line);
                Field field = dstFields.addField(key);
                field.markAsBlock();
                // The block's field collects the nested lines, while dst stays the record itself
                // so meta lines inside the block still reach it.
                readRecordTo(dst, field);
            } else {
                //maybe this is meta field then?
                if (!readMetaField(dst, line)) {
                    logger.debug("Unhandled line: %s", line);
                }
            }
        }
    }

    private String getBlockName(String line) {
        return line.substring(2);
    }

    /**
     * Needs a space at or after index 3. For example, "F amount 42" has it at index 8, giving the
     * name "amount" from index 2.
     */
    private String getFieldName(String line) {
        return line.substring(2, line.indexOf(" ", 3));
    }

    /**
     * The same example gives "42", which is everything after that space; text equal to
     * RecordImpl.NULL_STRING becomes null.
     */
    private String getFieldValue(String line) {
        String s = line.substring(line.indexOf(" ", 3) + 1);
        return s.equals(RecordImpl.NULL_STRING) ? null : s;
    }

    /**
     * Takes the text after the first space, so "#input_id abc" gives "abc"; with no space, indexOf
     * gives -1 and the whole line is kept.
     */
    private String getMetaFieldValue(String line) {
        return line.substring(line.indexOf(" ") + 1);
    }

    private FieldValue getMetaDataAsFieldValue(String line) {
        return FieldValue.fromNullable(line.substring(line.indexOf(" ") + 1));
    }

    private boolean recordEnds(String line) {
        return line.startsWith(".");
    }

    private boolean isField(String line) {
        return line.startsWith("F");
    }

    private boolean isBlock(String line) {
        return line.startsWith("B");
    }

    /**
     * Returns false for unrecognised lines, which the caller only logs. No key tested here is a
     * prefix of another, so the order of the tests does not change the result.
     */
    private boolean readMetaField(Record dst, String line) {
        if (line.startsWith("#input_id")) {
            dst.setInputId(getMetaFieldValue(line));
        } else if (line.startsWith("#input_type")) {
            dst.setInputType(getMetaFieldValue(line));
        } else if (line.startsWith("#output_id")) {
            dst.setOutputId(getMetaFieldValue(line));
        } else if (line.startsWith("#output_type")) {
            dst.setOutputType(getMetaFieldValue(line));
        } else if (line.startsWith("#source_id")) {
            dst.setSourceId(getMetaFieldValue(line));
        } else if (line.startsWith("#filename")) {
            ((RecordImpl) dst).setOriginalFilename(getMetaDataAsFieldValue(line));
        } else {
            return false;
        }

        return true;
    }

}
