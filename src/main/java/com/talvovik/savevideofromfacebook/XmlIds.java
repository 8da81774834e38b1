/*
 * Holds two consecutive int constants, preference and provider_paths, with no behavior.
 */
package com.talvovik.savevideofromfacebook;

public final class XmlIds {
   public static final int preference = 2131165184;
   public static final int provider_paths = 2131165185;
}
