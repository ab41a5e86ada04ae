/*
 * Immutable pair whose type bounds require both values to be Serializable, so the pair itself can
 * go through default Java serialization.
 */
package com.telrira.adherearm.helper;

import java.io.Serializable;

/**
 * Serializable two element tuple.
 */
public final class SerializablePair<F extends Serializable, S extends Serializable> implements Serializable {
  public final F first;
  public final S second;

  /**
   * Both fields are null here.
   */
  public SerializablePair() {
    this(null, null);
  }

  public SerializablePair(F first, S second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Lets callers skip the type arguments, which are inferred from the two values.
   */
  public static <A extends Serializable, B extends Serializable> SerializablePair<A, B> create(A first, B second) {
    return new SerializablePair<>(first, second);
  }

}
