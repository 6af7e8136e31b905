/*
 * Wraps an ArrayList, so headers keep their insertion order and repeated names stay as separate
 * entries.
 */
package com.obrinor.jsykt.http.base.header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 有序的头集合，允许重复的名称
 */
public class HttpHeaders implements Iterable<Header> {

    private final List<Header> headers = new ArrayList<>();

    public void add(Header header) {
        headers.add(header);
    }

    public boolean isEmpty() {
        return headers.isEmpty();
    }

    @Override
    public Iterator<Header> iterator() {
        // Returns the list's own iterator, so remove() called through it deletes from this
        // collection.
        return headers.iterator();
    }
}
