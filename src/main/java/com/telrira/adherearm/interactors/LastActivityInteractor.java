package com.telrira.adherearm.interactors;

public interface LastActivityInteractor {
  void saveLastActivityForDate(long timeMillis, int mDailyOpenCount);

  int getMaximumDailyTablets(long timeMillis);
}
