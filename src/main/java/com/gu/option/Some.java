/*
 * Holds one value and applies each function directly to it.
 */
package com.gu.option;

import java.util.Collections;
import java.util.List;

public class Some extends Option {
    private final Object value;

    public Some(Object value) {
        this.value = value;
    }

    /**
     * Needs a non-null value: a Some built with null, which some() allows, throws
     * NullPointerException here.
     */
    public String toString() {
        return String.format("Some(%s)", this.get().toString());
    }

    public boolean isDefined() {
        return true;
    }

    public Object get() {
        return this.value;
    }

    public List toList() {
        return Collections.singletonList(this.get());
    }

    public void foreach(UnitFunction f) {
        f.apply(this.get());
    }

    /**
     * The predicate must return a Boolean; exists maps it and then unboxes, so any other result
     * throws ClassCastException, and filter inherits that rule.
     */
    public boolean exists(Function pred) {
        return ((Boolean)this.map(pred).get()).booleanValue();
    }

    public Option map(Function f) {
        return some(f.apply(this.get()));
    }

    public Option orElse(Object alternative) {
        return this;
    }

    /**
     * The function must itself return an Option, which comes back as is rather than nested.
     */
    public Option flatMap(Function f) {
        return (Option)f.apply(this.get());
    }

    public Option filter(Function pred) {
        return !this.exists(pred)?Option.none():this;
    }

    public Object getOrElse(Object fallback) {
        return this.get();
    }
}
