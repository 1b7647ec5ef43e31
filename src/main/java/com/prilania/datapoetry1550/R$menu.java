/*
 * Names two menu resource ids, 0x7f0c0000 and 0x7f0c0001, as compile-time constants.
 */
package com.prilania.datapoetry1550;

public final class R$menu {
        public static final int example_menu = 0x7f0c0000;

        public static final int example_menu2 = 0x7f0c0001;

        private R$menu() {
        }
    }
