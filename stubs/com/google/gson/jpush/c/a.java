/* Stand-in for the push SDK's bundled JSON reader (not served by any registry here): only the
 * peeking that b uses. Tokens: 1 '{', 2 '}', 3 '[', 4 ']', 8 single-quoted value, 9 double-quoted
 * value, 10 unquoted value, 12 single-quoted name, 13 double-quoted name, 14 unquoted name, 17 end. */
package com.google.gson.jpush.c;

public class a {
    /** The peeked token, 0 while none is peeked. */
    public int i;
    private final String in;
    private int pos;

    public a(String in) {
        this.in = in;
    }

    /** Peeks the next token; a string or literal followed by ':' is a name. */
    public int i() {
        while (pos < in.length() && " \t\r\n,:".indexOf(in.charAt(pos)) >= 0) {
            pos++;
        }
        if (pos == in.length()) {
            return i = 17;
        }
        char c = in.charAt(pos);
        int brace = "{}[]".indexOf(c);
        if (brace >= 0) {
            return i = brace + 1;
        }
        int end = pos + 1;
        if (c == '"' || c == '\'') {
            end = in.indexOf(c, end) + 1;
        } else {
            while (end < in.length() && " \t\r\n,:{}[]".indexOf(in.charAt(end)) < 0) {
                end++;
            }
        }
        while (end < in.length() && Character.isWhitespace(in.charAt(end))) {
            end++;
        }
        int kind = c == '\'' ? 0 : c == '"' ? 1 : 2;
        boolean name = end < in.length() && in.charAt(end) == ':';
        return i = (name ? 12 : 8) + kind;
    }

    /** The peeked token's number. */
    public String f() {
        return "token " + (i == 0 ? i() : i);
    }

    /** Line of the position, from 1. */
    public int t() {
        int line = 1;
        for (int k = 0; k < pos; k++) {
            if (in.charAt(k) == '\n') {
                line++;
            }
        }
        return line;
    }

    /** Column of the position, from 1. */
    public int u() {
        return pos - in.lastIndexOf('\n', pos - 1);
    }

    /** Where in the text the position is. */
    public String q() {
        return "$ at offset " + pos;
    }
}
