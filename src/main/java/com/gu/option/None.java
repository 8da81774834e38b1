/*
 * The empty Option: queries report absence, get throws UnsupportedOperationException, and map,
 * flatMap, filter and foreach never call their function.
 */
package com.gu.option;

import java.util.Collections;
import java.util.List;

public class None extends Option {
    public String toString() {
        return "None";
    }

    public boolean isDefined() {
        return false;
    }

    public Object get() {
        throw new UnsupportedOperationException("Cannot resolve value on None");
    }

    public List toList() {
        return Collections.emptyList();
    }

    public void foreach(UnitFunction f) {
    }

    public boolean exists(Function pred) {
        return false;
    }

    public Option map(Function f) {
        return none();
    }

    /**
     * Unlike the other transforms, this wraps the alternative in a Some, so the result is defined
     * even when alternative is null.
     */
    public Option orElse(Object alternative) {
        return some(alternative);
    }

    public Option flatMap(Function f) {
        return none();
    }

    public Option filter(Function pred) {
        return this;
    }

    public Object getOrElse(Object fallback) {
        return fallback;
    }
}
