/*
 * Refreshes the session's account, then notifies the shared lock so the waiting getQRCode thread
 * resumes before its timeout.
 */
package com.syrifen.qrlib;

import com.syrifen.pay.MetroSession;

class WaitReleaser implements Runnable{

    final QrCodeSdkImpl owner;
    final Object lock;

    WaitReleaser(final QrCodeSdkImpl owner, final Object lock) {
        this.owner = owner;
        this.lock = lock;
    }

    @Override
    public void run(){
        MetroSession metroSession = MetroSession.getInstance();
        metroSession.refreshAccount();
        // notify needs this monitor held, or it throws IllegalMonitorStateException.
        synchronized (lock){
            lock.notify();
        }
    }
}
