/*
 * Keeps one key/value list per thread, created on first use by getContext, that log output can be
 * extended with. Keys stay unique: put replaces an existing entry in its original position and
 * appends new keys at the end. putAndRemember and restoreRemembered share a single stack across
 * all keys, so their calls must nest in last-in, first-out order, even for different keys.
 */
package com.veldetia.mc.node.logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * Used to store information related to the actual thread. This information can be used to extend the logging with additional data.
 */
public class LoggingContext {

    private static ThreadLocal<LoggingContext> threadContexts = new ThreadLocal<LoggingContext>();

    private List<CtxEntry> context = new ArrayList<CtxEntry>();
    /**
     * Holds earlier values saved by putAndRemember; an entry is null when the key was absent at
     * that time.
     */
    private Deque<String> shelf = new LinkedList<String>();

    private LoggingContext() {
    }

    public static LoggingContext getContext() {
        LoggingContext context = threadContexts.get();
        if (context == null) {
            context = new LoggingContext();
            threadContexts.set(context);
        }
        return context;
    }

    public void putAsString(String key, Object obj) {
        if (obj != null) {
            put(key, obj.toString());
        }
    }

    public void put(String key, String value) {
        // Linear scan, so cost grows with the number of keys in this thread's context.
        int i = findIndexOf(key);
        if (i < 0) {
            context.add(new CtxEntry(key, value));
        } else {
            context.set(i, new CtxEntry(key, value));
        }
    }

    private int findIndexOf(String key) {
        for (int i = 0; i < context.size(); i++) {
            if (context.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void putAndRemember(String key, String value) {
        // Saves the previous value, or null if the key was absent, so restoreRemembered can return
        // the key to that state.
        shelf.addLast(getEntry(key));
        put(key, value);
    }

    public void remove(String key) {
        int i = findIndexOf(key);
        if (i >= 0) {
            context.remove(i);
        }
    }

    public void restoreRemembered(String key) {
        remove(key);
        // A null, whether saved for an absent key or returned because the stack is empty, leaves
        // the key removed.
        String peak = shelf.pollLast();
        if (peak != null) {
            put(key, peak);
        }
    }

    public String getEntry(String key) {
        int i = findIndexOf(key);
        return i < 0 ? null : context.get(i).getValue();
    }

    public List<CtxEntry> getEntries() {
        if (context.isEmpty()) {
            return Collections.emptyList();
        }
        // A shallow copy, so later puts or removes do not change the list the caller holds.
        return new ArrayList<CtxEntry>(context);
    }

    public void clear() {
        context.clear();
    }

    public void setEntries(List<CtxEntry> entries) {
        // Replaces only the entries; the remembered-value stack is left as it was.
        context.clear();
        context.addAll(entries);
    }
}
