package com.telrira.adherearm.services;

import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide set of file URIs being uploaded in the current session, so the same file is not
 * queued twice.
 */
public final class TmpFiles {

    /**
     * Directory suffixes for records and chunks, appended to a base path.
     */
    public static final String RECORDS_DIR = "/records";
    public static final String CHUNKS_DIR = "/chunks";

    public static TmpFiles getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TmpFiles() {

    }

    /**
     * Adds the <code>uri</code> to the currently uploaded files
     *
     * @param uri The uri to add
     * @return <code>true</code> if this uri was not already there, <code>false</code> otherwise
     */
    public boolean addCurrentSessionFile(Uri uri) {
        // Null is refused with false and a duplicate URI also gives false.
        return uri != null && mCurrentSessionFiles.add(uri);
    }

    /**
     * Checks if the <code>uri</code> is already added to the currently uploaded files.
     *
     * @param uri The uri to be checked
     * @return <code>true</code> if this uri is already added, <code>false</code> otherwise
     */
    public boolean containsCurrentSessionFile(Uri uri) {
        return uri != null && mCurrentSessionFiles.contains(uri);
    }

    /**
     * Removes the <code>uri</code> from the currently uploaded files
     *
     * @param uri The uri to be removed
     * @return <code>true</code> if this uri was removed, <code>false</code> otherwise.
     */
    public boolean removeCurrentSessionFile(Uri uri) {
        return uri != null && mCurrentSessionFiles.remove(uri);
    }

    public void clearCurrentSessionFiles() {
        mCurrentSessionFiles.clear();
    }

    /**
     * The set is synchronized so upload threads can change it at the same time as each other.
     */
    private final Set<Uri> mCurrentSessionFiles = Collections.synchronizedSet(new HashSet<Uri>());

    /**
     * The holder class creates the instance lazily and thread-safely when getInstance is first
     * called.
     */
    private static class InstanceHolder {
        static final TmpFiles INSTANCE = new TmpFiles();
    }
}
