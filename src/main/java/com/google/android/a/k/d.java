package com.google.android.a.k;

/**
 * Gate that starts out closed. It can be opened, waited on and closed again, and can be used to
 * signal between threads.
 */
public final class d {

    /** Gate open state. */
    private boolean a;

    /**
     * Causes the current thread to wait until the gate is opened. If the gate is already open, this
     * method returns immediately.
     *
     * @throws InterruptedException If another thread interrupted the current thread.
     */
    public synchronized void b() throws InterruptedException {
        while (!a) {
            this.wait();
        }
    }

    /**
     * Opens the gate if unopened and returns true, or returns false.
     * @return True if gate was opened by this call. False otherwise.
     */
    public synchronized boolean open() {
        if (a) {
            return false;
        }

        a = true;
        this.notifyAll();
        return true;
    }

    /**
     * Closes the gate.
     * @return True if the gate was open before this call. False otherwise.
     */
    public synchronized boolean a() {
        boolean wasOpened = a;
        a = false;
        return wasOpened;
    }
}
