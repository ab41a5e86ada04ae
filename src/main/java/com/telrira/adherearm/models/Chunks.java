/*
 * Keeps one ChunkInfo record per video uri and reports counts over them. Callers put and remove
 * entries by uri. getPendingChunks sums the chunk counts stored in the map. totalChunks is a
 * separate counter that callers set and resetCounter zeroes; it is never derived from the map.
 * clone gives the copy its own map, so adding or removing entries on one side leaves the other
 * alone, but both maps still point at the same ChunkInfo objects.
 */
package com.telrira.adherearm.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Pending video chunks keyed by video uri, serialized with Gson under the names below. The
 * LinkedHashMap keeps insertion order, so iteration walks videos in the order they were put.
 */
public final class Chunks implements Iterable<Map.Entry<String, Chunks.ChunkInfo>>, Serializable, Cloneable {
    /**
     * Nothing in this class updates this counter when chunks are put or removed, so it can differ
     * from getPendingChunks.
     */
    @SerializedName("total_chunks")
    private int totalChunks;

    @SerializedName("chunks_map")
    private LinkedHashMap<String, ChunkInfo> chunksMap = new LinkedHashMap<>();

    public int getTotalChunks() {
        return totalChunks;
    }

    public void setTotalChunks(int totalChunks) {
        this.totalChunks = totalChunks;
    }

    /**
     * Putting an existing uri replaces its entry, so one video never counts twice.
     */
    public void putChunk(String videoUri, ChunkInfo chunkInfo) {
        chunksMap.put(videoUri, chunkInfo);
    }

    /**
     * Removing a uri that is not in the map changes nothing.
     */
    public void removeChunk(String videoUri) {
        chunksMap.remove(videoUri);
    }

    /**
     * Counts videos (map entries), not chunks.
     */
    public int getPendingVideosCount() {
        return chunksMap.size();
    }

    public void resetCounter() {
        totalChunks = 0;
    }

    /**
     * Sums chunksCount over every entry; for example, two videos holding 3 and 5 chunks give 8,
     * and an empty map gives 0.
     */
    public int getPendingChunks() {
        int result = 0;
        for (ChunkInfo chunkInfo : chunksMap.values())
            result += chunkInfo.getChunksCount();
        return result;
    }

    @Override
    public Iterator<Map.Entry<String, ChunkInfo>> iterator() {
        // Iterates the live entry set in insertion order. Calling putChunk or removeChunk during
        // iteration makes the LinkedHashMap iterator throw ConcurrentModificationException.
        return chunksMap.entrySet().iterator();
    }


    @Override
    public Chunks clone() {
        Chunks copy = null;
        try {
            // super.clone copies fields shallowly, so the map is cloned next to give the copy its
            // own map; the ChunkInfo values stay shared, so setters called on them affect both
            // copies.
            copy = (Chunks) super.clone();
            copy.chunksMap = (LinkedHashMap<String, ChunkInfo>) chunksMap.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return copy;
    }

    /**
     * One video's chunk record, mapped by Gson to snake_case JSON names.
     */
    public static final class ChunkInfo implements Serializable, Cloneable {
        @SerializedName("original_file")
        private String originalFile;

        @SerializedName("original_file_checksum")
        private String originalFileChecksum;

        @SerializedName("number_of_pill")
        private int numberOfPill;

        @SerializedName("chunks_file")
        private String chunksFile;

        @SerializedName("chunks_count")
        private int chunksCount;

        @SerializedName("video_token")
        private String videoToken;

        @SerializedName("creation_date")
        private long creationDate;

        /**
         * The constructor leaves originalFile null; it stays null until setOriginalFile is called.
         */
        public ChunkInfo(String originalFileChecksum, int numberOfPill, String chunksFile, int chunksCount, String videoToken, long creationDate) {
            this.originalFileChecksum = originalFileChecksum;
            this.numberOfPill = numberOfPill;
            this.chunksFile = chunksFile;
            this.chunksCount = chunksCount;
            this.videoToken = videoToken;
            this.creationDate = creationDate;
        }

        public void setOriginalFile(String originalFile) {
            this.originalFile = originalFile;
        }

        public String getOriginalFile() {
            return originalFile;
        }

        public String getOriginalFileChecksum() {
            return originalFileChecksum;
        }

        public void setOriginalFileChecksum(String originalFileChecksum) {
            this.originalFileChecksum = originalFileChecksum;
        }

        public int getNumberOfPill() {
            return numberOfPill;
        }

        public void setNumberOfPill(int numberOfPill) {
            this.numberOfPill = numberOfPill;
        }

        public String getChunksFile() {
            return chunksFile;
        }

        public void setChunksFile(String chunksFile) {
            this.chunksFile = chunksFile;
        }

        public int getChunksCount() {
            return chunksCount;
        }

        public void setChunksCount(int chunksCount) {
            this.chunksCount = chunksCount;
        }

        public String getVideoToken() {
            return videoToken;
        }

        public void setVideoToken(String videoToken) {
            this.videoToken = videoToken;
        }

        public long getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(long creationDate) {
            this.creationDate = creationDate;
        }

        @Override
        public ChunkInfo clone() {
            ChunkInfo copy = null;
            try {
                // Every field is a String or a primitive, so a field-by-field copy is independent
                // of the original.
                copy = (ChunkInfo) super.clone();
            } catch (CloneNotSupportedException ignored) {
            }
            return copy;
        }
    }
}
