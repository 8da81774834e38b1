/*
 * Untyped one-argument function that Option's map, flatMap, filter and exists call.
 */
package com.gu.option;

public interface Function {
    Object apply(Object input);
}
