package com.veldetia.mc.common;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple multimap implementation based on <code>HashMap</code>. Multiple
 * values for the same key are kept in a list.
 */
public class SimpleMultiMap<K, V>
{
    /**
     * A value holds a single V until a second one arrives, and then a PrivateList. The private
     * list type keeps a V that is itself a list from being taken as a bucket.
     */
    private HashMap<K, Object> map = new HashMap<K, Object>();

    /**
     * Puts new mapping to multimap
     */
    public void put(K key, V value)
    {
        Object listOrValue = map.get(key);

        if (listOrValue == null)
        {
            // A null value is stored as if the key were absent, so the next put overwrites it.
            map.put(key, value);
            return;
        }

        PrivateList<V> valueList;
        if (listOrValue instanceof PrivateList<?>)
        {
            valueList = (PrivateList<V>)listOrValue;
        } else
        {
            valueList = new PrivateList<V>(2);
            valueList.add((V)listOrValue);
            map.put(key, valueList);
        }
        valueList.add(value);
    }

    /**
     * Gets a value from multimap. If more than one value is associated
     * with key, the list of values is returned.
     */
    public Object get(String key)
    {
        Object listOrValue = map.get(key);
        if (listOrValue == null)
        {
            return null;
        }

        if (listOrValue instanceof PrivateList<?>)
        {
            PrivateList<V> list = (PrivateList<V>)listOrValue;
            // A list can be left empty by remove or removeAll, since those keep the list in the
            // map.
            if (list.isEmpty())
            {
                return null;
            }
            return list.size() == 1 ? list.get(0) : list;
        }
        return listOrValue;
    }

    /**
     * Removes a single mapping from multimap
     */
    public void remove(String key, V value)
    {
        Object listOrValue = map.get(key);
        if (listOrValue == null)
        {
            return;
        } else if (listOrValue instanceof PrivateList<?>)
        {
            ((PrivateList<V>)listOrValue).remove(value);
        } else
        {
            // A single value is removed whether or not it equals the given value.
            map.remove(key);
        }
    }

    /**
     * Removes all mappings from multimap with given key.
     */
    public void removeAll(String key)
    {
        Object listOrValue = map.get(key);
        if (listOrValue == null)
        {
            return;
        } else if (listOrValue instanceof PrivateList<?>)
        {
            ((PrivateList<V>)listOrValue).clear();
        } else
        {
            map.remove(key);
        }
    }

    public void clear()
    {
        map.clear();
    }

    private static class PrivateList<E> extends ArrayList<E>
    {
        public PrivateList(int initialCapacity)
        {
            super(initialCapacity);
        }
    }
}
