package app.rate;

/**
 * The callback that the dialog's listeners accept.
 */
public interface f {
}
