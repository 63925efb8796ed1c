package app.net.http;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Helpers of the hand-written injection code.
 */
public final class SharedPrefsUtil {
    /**
     * The presenters have no injected members of their own.
     */
    public static <T> MembersInjector<T> permissionMembersInjector() {
        return MembersInjectors.noOp();
    }

    public static <T> T checkNonNull(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
