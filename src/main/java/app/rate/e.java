package app.rate;

/**
 * The helper that the rate manager holds and hands to the rate-now listener.
 */
public final class e {
}
