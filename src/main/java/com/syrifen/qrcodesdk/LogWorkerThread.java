package com.syrifen.qrcodesdk;

/**
 * LogService's worker; it lives until the service stops it. Writing the SDK's log needs the key
 * LogService.encryptDes is given, which this build does not have, so the worker records nothing.
 */
class LogWorkerThread extends Thread {

    final LogService service;

    LogWorkerThread(LogService service) {
        super("LogService");
        this.service = service;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                Thread.sleep(60 * 1000L);
            }
        } catch (InterruptedException e) {
            // stopped by LogService
        }
    }
}
