package com.telrira.adherearm.networks.api.base;

import java.util.ArrayList;

public final class ExcludeDaysOfWeek extends ArrayList<Integer> {

    // Day 7 is stored at index 0, days 1-6 at their own index.
    public boolean isExcludeFor(int item) {
        // Returns true when the entry for that day is 0. Day 7 reads index 0; days outside 1-7 or
        // beyond the list size, an empty list included, give false.
        return item == 7 ?
                size() > 0 && get(0) == 0 : item > 0 && item < size() && get(item) == 0;
    }
}
