package b4a.Musical;

/**
 * The other modules declare a field of this module; none of its code is part of this app.
 */
public class history {
}
