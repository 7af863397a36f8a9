/*
 * Checks the gate from two sides: a second thread stays parked in block until open is called, and
 * the results of open and close report whether each call changed the gate.
 */
package com.google.android.exoplayer2.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConditionVariableTest {

    @Test
    public void aThreadWaitingInBlockGoesOnOnceTheGateOpens() throws Exception {
        ConditionVariable gate = new ConditionVariable();
        Thread waiter = new Thread(() -> {
            try {
                gate.block();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        waiter.start();
        // After 200 ms the waiter is still alive, which shows block is waiting on the closed gate
        // rather than returning.
        waiter.join(200);
        assertTrue(waiter.isAlive());
        assertTrue(gate.open());
        waiter.join(5000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void openIsTrueOnlyWhenItOpensAndCloseTellsWhetherItWasOpen() throws Exception {
        ConditionVariable gate = new ConditionVariable();
        assertFalse(gate.close());
        assertTrue(gate.open());
        assertFalse(gate.open());
        // The gate is open here, so block returns at once; on a closed gate this single-threaded
        // test would hang.
        gate.block();
        assertTrue(gate.close());
        assertFalse(gate.close());
        assertTrue(gate.open());
    }
}
