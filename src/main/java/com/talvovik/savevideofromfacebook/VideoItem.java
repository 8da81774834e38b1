/*
 * Immutable value holding one file's path, display name and last-modified time, exactly as its
 * creator passes them; it reads nothing from disk.
 */
package com.talvovik.savevideofromfacebook;

/**
 * One media file of the download folder.
 */
class VideoItem {
    private final String path;
    private final String name;
    private final Long lastModified;

    VideoItem(String path, String name, Long lastModified) {
        this.path = path;
        this.name = name;
        this.lastModified = lastModified;
    }

    String getPath() {
        return path;
    }

    String getName() {
        return name;
    }

    Long getLastModified() {
        return lastModified;
    }
}
