/*
 * Holds a single compile-time int constant, ic_launcher, with no behavior.
 */
package com.talvovik.savevideofromfacebook;

public final class DrawableIds {

    public static final int ic_launcher = 2130903040;
}
