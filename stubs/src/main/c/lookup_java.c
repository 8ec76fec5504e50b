/*
 * Stand-in for the platform's native lookup library "lookup_java". It is empty on purpose: the
 * stand-in's work is done in com.veldetia.eventlink.lookup.Lookup, and this file only gives
 * LookupServiceImpl.init() a library to load.
 */
