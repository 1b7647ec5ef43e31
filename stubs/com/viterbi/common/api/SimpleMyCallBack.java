package com.viterbi.common.api;

import com.viterbi.common.entitys.APIException;

/**
 * Stand-in for the maker's base library, which is not served: the result of one request.
 */
public abstract class SimpleMyCallBack {
    public abstract void onNext(Object response);

    public void onError(APIException ex) {
    }
}
