/*
 * Converts one input of type F into a result of type T.
 */
package com.telrira.adherearm.interactors.mappers;

public interface Mapper<F, T> {
    T mapTo(F input);
}
