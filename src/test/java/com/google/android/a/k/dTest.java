package com.google.android.a.k;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class dTest {

    @Test
    public void aThreadWaitingInBGoesOnOnceTheGateOpens() throws Exception {
        d gate = new d();
        Thread waiter = new Thread(() -> {
            try {
                gate.b();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        waiter.start();
        waiter.join(200);
        assertTrue(waiter.isAlive());
        assertTrue(gate.open());
        waiter.join(5000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void openIsTrueOnlyWhenItOpensAndATellsWhetherItWasOpen() throws Exception {
        d gate = new d();
        assertFalse(gate.a());
        assertTrue(gate.open());
        assertFalse(gate.open());
        gate.b();
        assertTrue(gate.a());
        assertFalse(gate.a());
        assertTrue(gate.open());
    }
}
