package O00000oO.O000000o;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Scoped provider: the wrapped provider is asked once and its value kept.
 */
public final class O000000o_2 {
    public static <T> Provider<T> O000000o(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }
}
