/*
 * Creates an event record through the subclass's no-argument newRecord and gives it an empty field
 * list presized for the expected count.
 */
package com.veldetia.mc.common;

import com.veldetia.mc.node.EventRecord;
import com.veldetia.mc.node.EventRecordService;

import java.util.ArrayList;

/**
 * Implements event record creation. 
 *
 */
public abstract class AbstractEventRecordService extends AbstractFieldService implements EventRecordService {

	@Override
	public EventRecord newRecord(int fields) {
		EventRecord er = newRecord();
        er.setFields(new ArrayList<>(fields));
        return er;
	}

}
