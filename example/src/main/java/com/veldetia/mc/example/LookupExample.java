/*
 * Reads records from the file named by the first argument, looks up each event record's country in
 * the "tariffs" table of the lookup service built for "demo", and adds the first returned value as
 * field "tariff". Control records pass through unchanged. Every record is then printed. The
 * service is initialised before the table is fetched from it.
 */
package com.veldetia.mc.example;

import com.veldetia.mc.common.io.AsciiRecordReader;
import com.veldetia.mc.common.logging.TxeLoggerFactory;
import com.veldetia.mc.node.EventRecord;
import com.veldetia.mc.node.Record;
import com.veldetia.mc.node.common.lookup.LookupServiceImpl;
import com.veldetia.mc.node.lookup.LookupResultItem;
import com.veldetia.mc.node.lookup.LookupTable;
import com.veldetia.mc.node.logging.TxeLogger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Reads the records of an ASCII record file, adds to each event record the tariff that lookup
 * table "tariffs" of server "demo" holds for its country, and prints every record.
 */
public class LookupExample {

	private static final TxeLogger log = TxeLoggerFactory.getInternalLogger(LookupExample.class.getName());

	public static void main(String[] args) throws Exception {
		LookupServiceImpl lookupService = new LookupServiceImpl("demo");
		lookupService.init();
		LookupTable tariffs = lookupService.getTable("tariffs", false);

		try (InputStream in = new FileInputStream(args[0])) {
			AsciiRecordReader reader = new AsciiRecordReader(in);
			for (Record record = reader.readRecord(); record != null; record = reader.readRecord()) {
				if (record instanceof EventRecord) {
					String country = record.getField("country").getValue();
					// The arguments 1 and 1 are passed to lookupCompact as they stand, with the
					// country as key. An empty result list leads to a warning instead of a field.
					List<LookupResultItem> rows = tariffs.lookupCompact(1, 1, country);
					if (rows.isEmpty()) {
						// With no match, the record is still printed below, just without a tariff
						// field.
						log.warn("No tariff for country %s in record %s", country, record.getInputId());
					} else {
						record.addField("tariff", rows.get(0).getReturnValues().get(0));
					}
				}
				// Records of every kind are printed in their toString form, without a separator.
				System.out.print(record);
			}
		}
	}
}
