/*
 * Sorts VideoItem objects newest first by comparing the second item's getLastModified against the
 * first's. Both arguments are cast, so any other type throws ClassCastException.
 */
package com.talvovik.savevideofromfacebook;

import java.util.Comparator;

class ItemComparator implements Comparator {

    final recyclerview activity;

    ItemComparator(recyclerview activity){
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((VideoItem) o1, (VideoItem) o2);
    }

    public int compareItems(VideoItem i1, VideoItem i2) {
        return i2.getLastModified().compareTo(i1.getLastModified());
    }
}
