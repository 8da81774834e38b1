/*
 * Base type for an optional value, with Some and None as its shown subclasses; callers build
 * instances through the static factories and chain map, filter and flatMap. Iteration goes through
 * toList, so a for-each loop runs zero or one time.
 */
package com.gu.option;

import java.util.Iterator;
import java.util.List;

public abstract class Option implements Iterable {

    public static Option none() {
        return new None();
    }

    /**
     * Null maps to None and anything else to Some, whereas some() wraps null as well.
     */
    public static Option option(Object value) {
        return value == null?none():some(value);
    }

    public static Option some(Object value) {
        return new Some(value);
    }

    public abstract boolean exists(Function pred);

    public abstract Option filter(Function pred);

    public abstract Option flatMap(Function f);

    public abstract void foreach(UnitFunction f);

    public abstract Object get();

    public abstract Object getOrElse(Object fallback);

    public abstract boolean isDefined();

    public boolean isEmpty() {
        return !this.isDefined();
    }

    public abstract Option map(Function f);

    public abstract Option orElse(Object alternative);

    public abstract List toList();

    public Iterator iterator() {
        return this.toList().iterator();
    }
}
