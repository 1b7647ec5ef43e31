package com.viterbi.common.utils;

/**
 * Stand-in for the maker's base library, which is not served: hands toasts on to utilcodex.
 */
public class ToastUtils {
    public static void showShort(String text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }
}
