/*
 * JUnit checks of calls to b's a(...). promote runs a fresh b on the given a and returns that a's
 * field i afterwards. The first test compares that field with fixed numbers, including for an
 * empty a whose i was set to 14 beforehand. The second records that a(...) on an h calls its o(),
 * and the third expects IllegalStateException for the text it gives.
 */
package com.google.gson.jpush.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.jpush.a.a.h;

import java.util.Map;

import org.junit.Test;

public class NameToValueTest {

    @Test
    public void peekedNamesBecomeValues() {
        assertEquals(9, promote(new a("\"name\": 1")));
        assertEquals(8, promote(new a("'name': 1")));
        assertEquals(10, promote(new a("name: 1")));
        a peeked = new a("");
        peeked.i = 14;
        assertEquals(10, promote(peeked));
    }

    @Test
    public void treeReaderPromotesThroughItsOwnCall() {
        boolean[] called = {false};
        h tree = new h(Map.entry("name", 1)) {
            @Override
            public void o() {
                called[0] = true;
                super.o();
            }
        };
        new b().a(tree);
        assertTrue(called[0]);
    }

    @Test
    public void anythingButANameIsRefused() {
        assertThrows(IllegalStateException.class, () -> new b().a(new a("\"value\", 2")));
    }

    private static int promote(a reader) {
        new b().a(reader);
        return reader.i;
    }
}
