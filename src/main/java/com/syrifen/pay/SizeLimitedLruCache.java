/*
 * A least-recently-used map bounded by a total size. Each entry's size comes from sizeOf, which is
 * 1 by default, so by default the bound is an entry count. put keeps the running size in step with
 * the map and then trims the oldest entries, reporting each one through onEntryEvicted.
 */
package com.syrifen.pay;

import java.util.LinkedHashMap;

public class SizeLimitedLruCache<T, Y> {
    private final java.util.LinkedHashMap<T, Y> map;
    private final int maxSize;
    private int size;
    private int capacity;

    public SizeLimitedLruCache(int size) {
        // Access order makes get move an entry to the end, so the iterator's first entry is always
        // the least recently used.
        this.map = new LinkedHashMap<>(100, 0.75F, true);
        this.size = 0;
        this.maxSize = size;
        this.capacity = size;
    }

    public Y get(T key) {
        return this.map.get(key);
    }

    protected int sizeOf(Y item) {
        return 1;
    }

    public int size() {
        return this.size;
    }


    public Y remove(T key) {
        Y value = this.map.remove(key);
        if (value != null) {
            this.size -= this.sizeOf(value);
        }

        return value;
    }

    public void evictAll() {
        this.trimToSize(0);
    }


    public Y put(T item, Y entry) {
        // An entry as large as the whole capacity is not stored but reported as evicted at once,
        // e.g. with capacity 1 and default sizes every put is rejected.
        if (this.sizeOf(entry) >= this.capacity) {
            this.onEntryEvicted(item, entry);
            return null;
        }

        Y ret = this.map.put(item, entry);


        if (entry != null) {
            this.size += this.sizeOf(entry);
        }

        if (ret != null) {
            this.size -= this.sizeOf(ret);
        }

        this.trimToCapacity();
        return ret;
    }


    private void trimToCapacity() {

        this.trimToSize(this.capacity);

    }


    protected void trimToSize(int size) {
        // evict least recently used entries until the total size fits
        while (this.size > size) {
            java.util.Map.Entry<T, Y> last = this.map.entrySet().iterator().next();
            Y toRemove = last.getValue();


            this.size -= this.sizeOf(toRemove);
            T key = last.getKey();

            this.map.remove(key);
            this.onEntryEvicted(key, toRemove);

        }

    }


    protected void onEntryEvicted(T key, Y value) {
    }
}
