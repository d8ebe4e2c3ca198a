/* Stand-in for the push SDK's bundled JSON internals (not served by any registry here): the hook
 * that promotes a peeked name to a value, which com.google.gson.jpush.c.b implements. */
package com.google.gson.jpush.a;

public abstract class u {
    public abstract void a(com.google.gson.jpush.c.a reader);
}
