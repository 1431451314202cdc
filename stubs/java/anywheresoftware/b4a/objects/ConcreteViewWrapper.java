// Stand-in for the B4A runtime's ConcreteViewWrapper (the B4A runtime cannot be had): any view.
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
