package com.viterbi.common.entitys;

/**
 * Stand-in for the maker's base library, which is not served: a failed request.
 */
public class APIException extends Exception {
    public APIException(Throwable cause) {
        super(cause);
    }
}
