/*
 * Creates a control record through the subclass's no-argument newRecord, then gives it a presized
 * field list.
 */
package com.veldetia.mc.common;

import com.veldetia.mc.node.ControlRecord;
import com.veldetia.mc.node.ControlRecordService;

import java.util.ArrayList;

/**
 * Implements those methods of ControlRecordService related to ControlRecord creation.
 * 
 */
public abstract class AbstractControlRecordService extends AbstractFieldService implements ControlRecordService {
	
	@Override
	public ControlRecord newRecord(int fields) {
		ControlRecord cr = newRecord();
		// The count sets capacity only, so the list starts empty.
		cr.setFields(new ArrayList<>(fields));
        return cr;
	}
	
}
