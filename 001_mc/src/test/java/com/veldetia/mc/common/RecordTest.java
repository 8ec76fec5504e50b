package com.veldetia.mc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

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
		assertNotSame(record.getField("blk"), copy.getField("blk"));
	}
}
