/*
 * Maps the two result names onto the platform's canceled and OK activity results.
 */
package app.clean.core.common.model;

import android.app.Activity;

/**
 * Results SilverActivity reports to its caller: canceled until the result page shows.
 */
public class ResultCodes {
    public static final int resultCanceled = Activity.RESULT_CANCELED;
    public static final int resultDone = Activity.RESULT_OK;
}
