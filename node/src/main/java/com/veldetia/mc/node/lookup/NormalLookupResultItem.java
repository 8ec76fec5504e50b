package com.veldetia.mc.node.lookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookup result carrying the key values as well.
 */
public class NormalLookupResultItem extends LookupResultItem {

    /**
     * Starts empty; return values come from the superclass list.
     */
    private List<String> keyValues = new ArrayList<String>();

    public List<String> getKeyValues() {
        return keyValues;
    }
}
