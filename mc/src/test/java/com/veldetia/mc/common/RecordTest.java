/*
 * Checks records and fields. Copies are deep and equal with equal hash codes. Lookup returns the
 * first field of a name in insertion order, and removal takes the first match or all matches.
 * toString writes the text form with meta fields and nested blocks. Audit marks set the input and
 * output states. The record services hand out empty records and fields.
 */
package com.veldetia.mc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.veldetia.mc.node.AuditContainer.AuditState;
import com.veldetia.mc.node.ControlRecord;
import com.veldetia.mc.node.EventRecord;
import com.veldetia.mc.node.Field;
import com.veldetia.mc.node.FieldValue;
import com.veldetia.mc.node.Record;

public class RecordTest {

	@Test
	public void copyIsEqualWithEqualHashCode() {
		EventRecordImpl empty = new EventRecordImpl();
		Record emptyCopy = empty.copy();
		assertEquals(empty, emptyCopy);
		assertEquals(empty.hashCode(), emptyCopy.hashCode());

		EventRecordImpl record = new EventRecordImpl();
		record.setInputId("in-1");
		record.addField("a", "1");
		record.addField("blk").addField("b", "2");
		Record copy = record.copy();
		assertEquals(record, copy);
		assertEquals(record.hashCode(), copy.hashCode());
		// Blocks are copied, not shared, so changing the copy's nested "b" to "3" leaves the
		// original at "2".
		assertNotSame(record.getField("blk"), copy.getField("blk"));
		copy.getField("blk").getField("b").setValue("3");
		assertEquals("2", record.getField("blk").getField("b").getValue());
		copy.setOutputId("out");
		// The output id takes part in equals.
		assertFalse(record.equals(copy));
	}

	@Test
	public void fieldsAreFoundAddedAndReplacedInOrder() {
		EventRecordImpl record = new EventRecordImpl();
		Field first = record.addField("a", "1");
		// A second "a" is appended rather than replacing the first, so getField still returns the
		// first.
		record.addField("a", "2");
		// A null value is stored as FieldValue.NULL_VALUE.
		record.addField("b", null);
		assertSame(first, record.getField("a"));
		assertSame(FieldValue.NULL_VALUE, record.getField("b").getFieldValue());
		assertNull(record.getField("c"));
		// With true, a missing field is created and added. That makes four fields: a, a, b and c.
		Field created = record.getField("c", true);
		assertSame(created, record.getField("c"));
		assertEquals(4, record.getFields().size());

		Field block = record.addField("blk");
		block.addField("inner", "x");
		assertTrue(block.isBlock());
		assertEquals("x", record.getField("blk").getField("inner").getValue());

		// setFields replaces the whole list, so "a" is gone. The added second "z" stays behind the
		// first, so lookup gives "9".
		record.setFields(new ArrayList<Field>(Arrays.asList(new FieldImpl("z", "9"))));
		record.addField("z", "10");
		assertNull(record.getField("a"));
		assertEquals("9", record.getField("z").getValue());
	}

	@Test
	public void removalByNameTakesTheFirstMatchOrAll() {
		EventRecordImpl record = new EventRecordImpl();
		record.addField("a", "1");
		record.addField("b", "x");
		record.addField("a", "2");
		record.addField("a", "3");
		// Only the first "a" (value 1) is removed. That leaves "a" 2, "a" 3 and "b".
		record.removeField("a");
		assertEquals("2", record.getField("a").getValue());
		assertEquals(3, record.getFields().size());
		// Both remaining "a" fields go, leaving only "b".
		record.removeAllFields("a");
		assertNull(record.getField("a"));
		assertEquals(1, record.getFields().size());
		record.addField("a", "4");
		assertEquals("4", record.getField("a").getValue());
	}

	@Test
	public void fieldThatIsNoBlockHasNoSubFields() {
		FieldImpl plain = new FieldImpl("plain", "v");
		// Setting sub-fields makes even a field built with a value count as a block.
		plain.setFields(new ArrayList<Field>(Arrays.asList(new FieldImpl("sub", "s"))));
		assertTrue(plain.isBlock());
		assertEquals("s", plain.getField("sub").getValue());

		FieldImpl leaf = new FieldImpl("leaf", "v");
		assertFalse(leaf.isBlock());
		assertNull(leaf.getField("sub"));
		// On a field that is no block, removeAllFields runs without an error, and markAsBlock then
		// turns it into one.
		leaf.removeAllFields("sub");
		leaf.markAsBlock();
		assertTrue(leaf.isBlock());
		assertEquals(leaf.copy(), leaf);
	}

	@Test
	public void toStringWritesMetaFieldsAndBlocks() {
		EventRecordImpl record = new EventRecordImpl();
		record.setInputId("in");
		record.setOutputType("ot");
		record.setSourceId("src");
		record.setOriginalFilename(new FieldValue("f.dat"));
		record.setAdditionalKey("k");
		record.addField("a", null);
		record.addField("blk").addField("b", "two words");
		// Meta lines come in a fixed order: input id, output type, addkey, source id, filename.
		// This holds whatever order they were set in. A null value prints as {{!!NULL!!}}. A block
		// opens with a B line and closes with its own "." line, and the record ends with another
		// ".".
		assertEquals("RECORD\n#input_id in\n#output_type ot\n#addkey k\n#source_id src\n#filename f.dat\n"
				+ "F a {{!!NULL!!}}\nB blk\nF b two words\n.\n.\n", record.toString());

		ControlRecordImpl control = new ControlRecordImpl();
		control.setSourceId(FieldValue.NULL_VALUE);
		control.markAsIn();
		control.addCustomAudit("c", null, 1);
		// A control record with a null source id, an in mark and a custom audit prints only its
		// header and end line.
		assertEquals("CONTROL\n.\n", control.toString());
	}

	@Test
	public void auditStatesFollowTheMarks() {
		EventRecordImpl record = new EventRecordImpl();
		assertEquals(AuditState.DEFAULT, record.getInputAuditState());
		record.markAsCreated();
		// markAsCreated sets the input state and markAsDuplicated the output state.
		record.markAsDuplicated();
		assertEquals(AuditState.CREATED, record.getInputAuditState());
		assertEquals(AuditState.DUPLICATED, record.getOutputAuditState());

		// markAsDone puts both states back to DEFAULT, so the following mark decides the one state
		// that differs. FILTERED shows on output here, RETRIEVED on input below.
		record.markAsDone();
		record.markAsFiltered();
		assertEquals(AuditState.DEFAULT, record.getInputAuditState());
		assertEquals(AuditState.FILTERED, record.getOutputAuditState());
		record.markAsDone();
		record.markAsRetrieved();
		assertEquals(AuditState.RETRIEVED, record.getInputAuditState());
		assertEquals(AuditState.DEFAULT, record.getOutputAuditState());

		record.markAsRejected();
		// Even after a reject, this sets input to IN and output to DEFAULT.
		record.resetAuditStateForProcessing();
		assertEquals(AuditState.IN, record.getInputAuditState());
		assertEquals(AuditState.DEFAULT, record.getOutputAuditState());
	}

	@Test
	public void servicesCreateEmptyRecordsAndFields() {
		AbstractEventRecordService events = new AbstractEventRecordService() {
			@Override
			public EventRecord newRecord() {
				return new EventRecordImpl();
			}

			@Override
			public void write(String outputLink, EventRecord record) {
			}
		};
		AbstractControlRecordService controls = new AbstractControlRecordService() {
			@Override
			public ControlRecord newRecord() {
				return new ControlRecordImpl();
			}

			@Override
			public void write(String outputLink, ControlRecord record) {
			}
		};
		// The numeric arguments add nothing. Records and fields start with no sub-fields, and a
		// field starts with no value.
		EventRecord event = events.newRecord(5);
		assertTrue(event.getFields().isEmpty());
		// The record returned takes new fields.
		event.addField("a", "1");
		assertTrue(controls.newRecord(2).getFields().isEmpty());

		Field field = events.newField("f", 3);
		assertEquals("f", field.getName());
		assertTrue(field.getFields().isEmpty());
		assertNull(field.getValue());
		assertEquals("g", controls.newField("g").getName());
	}
}
