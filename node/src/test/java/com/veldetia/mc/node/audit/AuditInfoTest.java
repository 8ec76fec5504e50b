/*
 * Tests that AuditInfo keeps custom counters and audit keys in separate lists, each in the order
 * the entries were added. Name, type and count are stored as given.
 */
package com.veldetia.mc.node.audit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AuditInfoTest {

	@Test
	public void collectsCountersAndKeysInCallOrder() {
		AuditInfo info = new AuditInfo();
		info.addCustom("bytes", AuditCounterType.AUDIT_SUM, 10);
		// Same name with another type is kept as a second entry rather than merged into the first,
		// so the list holds two counters.
		info.addCustom("bytes", AuditCounterType.AUDIT_LARGEST, 3);
		info.addKey("msisdn", "358401234");

		assertEquals(2, info.getCustomCounters().size());
		CustomAuditInfo second = info.getCustomCounters().get(1);
		assertEquals("bytes", second.getName());
		assertEquals(AuditCounterType.AUDIT_LARGEST, second.getType());
		assertEquals(3, second.getCount());
		assertEquals(10, info.getCustomCounters().get(0).getCount());

		assertEquals(1, info.getAuditKeys().size());
		assertEquals("msisdn", info.getAuditKeys().get(0).getName());
		assertEquals("358401234", info.getAuditKeys().get(0).getValue());
	}
}
