package com.syrifen.pay;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Makes the queues the pools keep their free objects in. Callers lock on the queue themselves.
 */
public final class PoolFactory {
    private PoolFactory() {
    }

    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
