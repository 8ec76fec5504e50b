package com.veldetia.mc.node.lookup;

import java.util.ArrayList;
import java.util.List;

/**
 * The simplified version of the lookup result.
 */
public class LookupResultItem {

    private List<String> values = new ArrayList<String>();

    /**
     * Returns the live list; callers fill it directly.
     */
    public List<String> getReturnValues() {
        return values;
    }
}
