package com.telrira.adherearm.interactors;

/**
 * Saves a count for the date of a time in millis and reads back the maximum daily tablets for a
 * time in millis.
 */
public interface LastActivityInteractor {
  void saveLastActivityForDate(long timeMillis, int count);

  int getMaximumDailyTablets(long timeMillis);
}
