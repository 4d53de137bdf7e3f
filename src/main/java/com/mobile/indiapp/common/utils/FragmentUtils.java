/*
 * Tells whether a fragment can still use its activity; the && chain checks for null and isAdded
 * before getActivity is dereferenced.
 */
package com.mobile.indiapp.common.utils;

import android.support.v4.app.Fragment;

public class FragmentUtils {

    /**
     * True while the fragment is added to an activity that is not finishing.
     */
    public static boolean isAlive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.getActivity().isFinishing();
    }
}
