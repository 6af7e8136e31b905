/*
 * Flushes a BufferedStore for an executor: under the store's lock it skips a closed store, trims
 * it, and rebuilds it when needed.
 */
package com.syrifen.pay;

import java.util.concurrent.Callable;

class FlushTask implements Callable<Void> {

    final BufferedStore task;

    FlushTask(BufferedStore task) {
        this.task = task;
    }

    @Override
    public Void call() throws Exception {
        synchronized (task) {
            // a closed store has nothing to flush
            if (task.writer == null) {
                return null;
            }
            task.trim();
            if (task.needsRebuild()) {
                task.rebuild();
                // Cleared only after a rebuild; a trim alone leaves the count unchanged.
                task.pendingOps = 0;
            }
            return null;
        }

    }

}
