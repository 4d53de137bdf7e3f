/*
 * A Handler bound to the looper it is given, whose toString returns the name it was built with, so
 * logs of handlers show that name.
 */
package com.mobile.indiapp.common;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler that carries a name, so that it can be told apart in logs and traces.
 */
public class NamedHandler extends Handler {

    private final String mName;

    public NamedHandler(String name, Looper looper) {
        super(looper);
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
