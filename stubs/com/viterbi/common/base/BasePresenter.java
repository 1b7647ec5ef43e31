package com.viterbi.common.base;

/**
 * Stand-in for the maker's base library, which is not served: the type of a screen's presenter.
 */
public interface BasePresenter {
}
