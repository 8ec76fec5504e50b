/*
 * Checks the text form AsciiRecordReader parses. A record starts with a RECORD or CONTROL header
 * and ends with a final "." line. Its lines are "#" meta lines, "F name value" fields whose value
 * runs to line end, and "B name" blocks each closed by a "." line. readRecord returns null at end
 * of input, and a record written by toString reads back equal with the same text.
 */
package com.veldetia.mc.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.veldetia.mc.common.EventRecordImpl;
import com.veldetia.mc.node.ControlRecord;
import com.veldetia.mc.node.EventRecord;
import com.veldetia.mc.node.FieldValue;
import com.veldetia.mc.node.Record;

public class AsciiRecordReaderTest {

	private static AsciiRecordReader reader(String text) {
		return new AsciiRecordReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)));
	}

	@Test
	public void readsRecordsWithMetaFieldsBlocksAndNulls() throws Exception {
		// Trace of the nesting: "B outer" and "B inner" open two blocks, and "F x 1" goes into
		// inner. The first "." closes inner, so "F y 2" lands in outer. The next "." closes outer,
		// and the last one ends the record.
		AsciiRecordReader reader = reader("RECORD\n#input_id in\n#input_type it\n#output_id out\n#output_type ot\n"
				+ "#source_id src\n#filename f.dat\nF a value with spaces\nF n {{!!NULL!!}}\n"
				+ "B outer\nB inner\nF x 1\n.\nF y 2\n.\n.\nCONTROL\nF c 3\n.\n");

		Record record = reader.readRecord();
		assertTrue(record instanceof EventRecord);
		assertEquals("in", record.getInputId());
		assertEquals("it", record.getInputType());
		assertEquals("out", record.getOutputId());
		assertEquals("ot", record.getOutputType());
		assertEquals("src", record.getSourceId());
		assertEquals("f.dat", record.getOriginalFilename().asUtf8String());
		assertEquals("value with spaces", record.getField("a").getValue());
		assertEquals(FieldValue.NULL_VALUE, record.getField("n").getFieldValue());
		assertEquals("1", record.getField("outer").getField("inner").getField("x").getValue());
		assertEquals("2", record.getField("outer").getField("y").getValue());

		Record control = reader.readRecord();
		assertTrue(control instanceof ControlRecord);
		assertEquals("3", control.getField("c").getValue());
		// End of stream after the last record gives null rather than an exception.
		assertNull(reader.readRecord());
	}

	@Test
	public void recordReadsBackEqualFromItsText() throws Exception {
		EventRecordImpl record = new EventRecordImpl();
		record.setInputId("in");
		record.setOutputId("out");
		record.setOriginalFilename(new FieldValue("f.dat"));
		record.addField("a", "1");
		record.addField("n", null);
		record.addField("blk").addField("inner").addField("b", "x y");

		// The round trip also covers a null field and a block inside a block.
		Record read = reader(record.toString()).readRecord();
		assertEquals(record, read);
		assertEquals(record.toString(), read.toString());
	}
}
