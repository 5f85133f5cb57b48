/*
 * Calls WebServiceAsyncTask with a method the server does not have and awaits the listener's
 * state, expecting 0.
 */
package com.galteria.education.parent.webservice;

import com.galteria.education.parent.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WebServiceAsyncTaskTest extends ServerTestBase {

    /** A SOAP fault (here: a method the server does not have) reaches the listener as state 0. */
    @Test
    public void unknownMethodIsStateZero() {
        // A null slot means that the listener has not run yet; await polls until it is set.
        Object[] state = new Object[1];
        new WebServiceAsyncTask("EchoService", "nothing", new Object[0], (result, s) -> state[0] = s).execute();
        await(() -> state[0] != null);
        assertEquals(0, state[0]);
    }
}
