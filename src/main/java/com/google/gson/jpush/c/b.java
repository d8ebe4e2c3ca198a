/*
 * Subclass of u whose a method handles a reader in two ways: an h reader is passed to its own o(),
 * while any other reader has its cached code i filled through i() when it is zero and then
 * rewritten from 13, 12 or 14 to 9, 8 or 10. Any other code raises IllegalStateException.
 */
package com.google.gson.jpush.c;

import com.google.gson.jpush.a.a.h;
import com.google.gson.jpush.a.u;

final class b extends u {
  // Repeating XOR key used to decode the string constants below
  private static final char[] KEY = { 5, 87, 32, 97, 89 };

  private static final String[] z = { decode(""), decode(""), decode(""), decode("") };

  /**
   * Each char is XORed with KEY[index % 5], so the five-char key repeats along the string, and the
   * result is interned.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      chars[index] = (char) (chars[index] ^ KEY[index % 5]);
    }
    return new String(chars).intern();
  }

  @Override
  public final void a(a reader) {
    if (reader instanceof h) {
      ((h)reader).o();
      return;
    }
    int peeked = reader.i;
    // Zero means no code is cached yet, so i() is called to compute one before the checks.
    if (peeked == 0) {
      peeked = reader.i();
    }
    if (peeked == 13) {
      reader.i = 9;
      return;
    }
    if (peeked == 12) {
      reader.i = 8;
      return;
    }
    if (peeked != 14) {
      // The message joins the z constants with four values read from the reader.
      throw new IllegalStateException(z[3] + reader.f() + z[0] + reader.t() + z[2] + reader.u() + z[1] + reader.q());
    }
    reader.i = 10;
  }
}
