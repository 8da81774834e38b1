/*
 * Untyped one-argument callback run for its side effects by Option.foreach.
 */
package com.gu.option;

public interface UnitFunction {
    void apply(Object input);
}
