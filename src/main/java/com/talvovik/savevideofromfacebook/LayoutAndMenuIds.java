/*
 * Holds five int constants with consecutive values from 2131689472 to 2131689476, one per name,
 * and no state or behavior.
 */
package com.talvovik.savevideofromfacebook;

public final class LayoutAndMenuIds {
    public static final int activity_main_drawer = 2131689472;
    public static final int directory_chooser = 2131689473;
    public static final int menu_main = 2131689474;
    public static final int menu_recycler = 2131689475;
    public static final int popup_menu = 2131689476;
}
