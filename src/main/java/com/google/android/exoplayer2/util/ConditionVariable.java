package com.google.android.exoplayer2.util;

/**
 * Gate that starts out closed. It can be opened, waited on and closed again, and can be used to
 * signal between threads.
 */
public final class ConditionVariable {

    /** Gate open state. */
    private boolean isOpen;

    /**
     * Causes the current thread to wait until the gate is opened. If the gate is already open, this
     * method returns immediately.
     *
     * @throws InterruptedException If another thread interrupted the current thread.
     */
    public synchronized void block() throws InterruptedException {
        while (!isOpen) {
            this.wait();
        }
    }

    /**
     * Opens the gate if unopened and returns true, or returns false.
     * @return True if gate was opened by this call. False otherwise.
     */
    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }

        isOpen = true;
        this.notifyAll();
        return true;
    }

    /**
     * Closes the gate.
     * @return True if the gate was open before this call. False otherwise.
     */
    public synchronized boolean close() {
        boolean wasOpened = isOpen;
        isOpen = false;
        return wasOpened;
    }
}
