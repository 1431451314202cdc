// Stand-in for the B4A runtime's LastException wrapper (the B4A runtime cannot be had).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * This stub has no Message property, unlike B4A's LastException.
 */
public class B4AException extends AbsObjectWrapper<Exception> {
}
