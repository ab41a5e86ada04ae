package com.telrira.adherearm.utils;

import java.util.Collections;
import java.util.List;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * Null becomes an empty list, so the result can always be iterated.
     */
    public static <T> List<T> safe(List<T> list) {
        // The empty list is immutable: callers can iterate it but not add to it.
        return list == null ? Collections.<T>emptyList() : list;
    }
}
