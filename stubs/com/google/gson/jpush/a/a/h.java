/* Stand-in for the push SDK's bundled JSON tree reader (not served by any registry here): reads a
 * name/value entry; o() promotes the name so that it is read next as a value. */
package com.google.gson.jpush.a.a;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

public class h extends com.google.gson.jpush.c.a {
    protected final Deque<Object> stack = new ArrayDeque<Object>();

    public h(Map.Entry<String, ?> entry) {
        super("");
        stack.push(entry);
    }

    public void o() {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) stack.pop();
        stack.push(entry.getValue());
        stack.push(entry.getKey());
    }
}
