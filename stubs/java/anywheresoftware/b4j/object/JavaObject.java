// Stand-in for the B4A JavaObject library (it cannot be had): reflection on any object, and an
// interface proxy whose calls raise <prefix>_Event (method name, arguments).
package anywheresoftware.b4j.object;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	private Class<?> staticClass;

	public void InitializeStatic(String className) throws ClassNotFoundException {
		staticClass = Class.forName(className);
		setObject(null);
	}

	public Object GetField(String name) throws Exception {
		Class<?> c = getObject() != null ? getObject().getClass() : staticClass;
		return c.getField(name).get(getObject());
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Class<?> c = getObject() != null ? getObject().getClass() : staticClass;
		for (Method m : c.getMethods()) {
			if (!m.getName().equals(name) || m.getParameterTypes().length != a.length)
				continue;
			boolean fits = true;
			for (int i = 0; i < a.length; i++)
				if (a[i] != null && !m.getParameterTypes()[i].isPrimitive() && !m.getParameterTypes()[i].isInstance(a[i]))
					fits = false;
			if (!fits)
				continue;
			try {
				return m.invoke(getObject(), a);
			} catch (InvocationTargetException e) {
				throw (Exception) e.getCause();
			}
		}
		throw new NoSuchMethodException(c.getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object CreateEvent(final BA ba, String interfaceName, String eventPrefix, final Object defaultReturn) throws ClassNotFoundException {
		final String event = eventPrefix.toLowerCase(BA.cul) + "_event";
		Class<?> c = Class.forName(interfaceName);
		return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class)
					return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "proxy";
				Object r = ba.raiseEvent(proxy, event, method.getName(), args);
				return r == null ? defaultReturn : r;
			}
		});
	}
}
