package com.telrira.adherearm.models;

public enum Status {
    UPLOADED(1), ACCEPTED(2), REJECTED(3);
    private int statusCode;

    Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns null for any code other than 1 to 3, so callers must check the result.
     */
    public static Status fromValue(int statusCode) {
        for (Status status : Status.values()) {
            if (status.statusCode == statusCode) {
                return status;
            }
        }
        return null;
    }
}
