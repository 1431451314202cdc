// Stand-in for the B4A runtime's BA class (the B4A runtime cannot be had): subs by name, events,
// WaitFor/resume, delayed calls and activity results, written from the app's own callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static String packageName = "b4a.Musical";
	/** Delayed calls to activities that were not created yet, keyed by class name. */
	private static final HashMap<String, ArrayList<Runnable>> pendingByClass = new HashMap<String, ArrayList<Runnable>>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final BA parent;
	public final Object eventTarget;
	public final String className;
	public HashMap<String, Method> htSubs;
	public SharedProcessBA sharedProcessBA;
	private boolean activityPaused = true;
	private final ArrayList<Object[]> waits = new ArrayList<Object[]>();
	private final ArrayList<Runnable> pending = new ArrayList<Runnable>();
	private final HashMap<Integer, IOnActivityResult> results = new HashMap<Integer, IOnActivityResult>();
	private int nextRequest = 1;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public static abstract class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.parent = null;
		this.eventTarget = null;
		this.className = className;
		BA.packageName = packageName;
		if (processBA == null) {
			applicationContext = context.getApplicationContext();
			activity = null;
			sharedProcessBA = new SharedProcessBA();
			ArrayList<Runnable> p = pendingByClass.remove(className);
			if (p != null)
				pending.addAll(p);
		} else {
			activity = (Activity) context;
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	public BA(BA parent, Object eventTarget, HashMap<String, Method> htSubs, String className) {
		this.parent = parent;
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = null;
		this.eventTarget = eventTarget;
		this.htSubs = htSubs;
		this.className = className;
		this.sharedProcessBA = parent.sharedProcessBA;
	}

	/** The BA that owns the subs and the waits: an activity's events go to its process BA. */
	public BA eventBA() {
		return processBA != null ? processBA : this;
	}

	public Activity currentActivity() {
		if (activity != null)
			return activity;
		if (parent != null)
			return parent.currentActivity();
		if (sharedProcessBA != null && sharedProcessBA.activityBA != null && sharedProcessBA.activityBA.get() != null)
			return sharedProcessBA.activityBA.get().activity;
		return null;
	}

	public Context context() {
		Activity a = currentActivity();
		return a != null ? a : applicationContext;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		HashMap<String, Method> h = eventBA().htSubs;
		return h != null && h.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean prompt, String event, boolean throwErrors, Object... params) {
		BA t = eventBA();
		String ev = event.toLowerCase(cul);
		Object previous = senderHolder.get();
		senderHolder.set(sender);
		try {
			for (int i = 0; i < t.waits.size(); i++) {
				Object[] w = t.waits.get(i);
				if (w[0].equals(ev) && (w[2] == null || w[2] == sender)) {
					t.waits.remove(i);
					((ResumableSub) w[1]).resume(t, params);
					return null;
				}
			}
			return t.callSub(ev, sender, params);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(previous);
		}
	}

	private Object callSub(String ev, Object sender, Object[] params) throws Exception {
		if (eventTarget instanceof SubDelegator) {
			Object r = ((SubDelegator) eventTarget).callSub(ev, sender, params);
			if (r != SubDelegator.SubNotFound)
				return r;
		}
		Method m = htSubs == null ? null : htSubs.get(ev);
		if (m == null)
			return null;
		int n = m.getParameterTypes().length;
		Object[] args = new Object[n];
		for (int i = 0; i < n && params != null && i < params.length; i++)
			args[i] = params[i];
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventTarget, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof Exception)
				throw (Exception) c;
			throw (Error) c;
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrors, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void waitFor(String event, ResumableSub rsub, Object filter) {
		eventBA().waits.add(new Object[] {event.toLowerCase(cul), rsub, filter});
	}

	public void setActivityPaused(boolean value) {
		BA t = eventBA();
		t.activityPaused = value;
		if (!value) {
			for (Runnable r : t.pending)
				handler.post(r);
			t.pending.clear();
		}
	}

	public boolean isActivityPaused() {
		return eventBA().activityPaused;
	}

	public void setLastException(Exception e) {
		eventBA().lastException = e;
	}

	public Exception getLastException() {
		return eventBA().lastException;
	}

	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		BA t = eventBA();
		int request = t.nextRequest++;
		t.results.put(request, listener);
		currentActivity().startActivityForResult(intent, request);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult l = eventBA().results.remove(requestCode);
		if (l != null)
			l.ResultArrived(resultCode, data);
	}

	/** Finds the BA of a module given by name, Class, B4A class instance or BA. */
	public static BA moduleBA(Object target) {
		try {
			if (target instanceof BA)
				return (BA) target;
			if (target instanceof B4AClass.ImplB4AClass)
				return ((B4AClass.ImplB4AClass) target).ba;
			Class<?> c;
			if (target instanceof String)
				c = Class.forName(packageName + "." + ((String) target).toLowerCase(cul));
			else if (target instanceof Class)
				c = (Class<?>) target;
			else
				c = target.getClass();
			Field f = c.getField("processBA");
			BA b = (BA) f.get(null);
			if (b == null && !Activity.class.isAssignableFrom(c)) {
				b = new BA(applicationContext, null, null, packageName, c.getName());
				b.loadHtSubs(c);
				b.activityPaused = false;
				f.set(null, b);
			}
			return b;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs a call to a module now, or when that activity is created and resumed. */
	public static void callDelayed(final Object target, final String sub, final Object... args) {
		Class<?> c = target instanceof Class ? (Class<?>) target : null;
		if (target instanceof String)
			try {
				c = Class.forName(packageName + "." + ((String) target).toLowerCase(cul));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		BA t = moduleBA(target);
		Runnable call = new Runnable() {
			public void run() {
				moduleBA(target).raiseEvent(null, sub, args);
			}
		};
		if (t == null) {
			if (!pendingByClass.containsKey(c.getName()))
				pendingByClass.put(c.getName(), new ArrayList<Runnable>());
			pendingByClass.get(c.getName()).add(call);
			Context ctx = applicationContext;
			Intent i = new Intent(ctx, c);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(i);
		} else if (t.isActivityPaused())
			t.pending.add(call);
		else
			call.run();
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		String s = String.valueOf(o);
		if (s.equals("true"))
			return true;
		if (s.equals("false"))
			return false;
		throw new RuntimeException("Cannot parse: " + s + " as boolean");
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (test == null ? v == null : test.equals(v))
				return i;
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				sb.append(f.getName());
			}
		}
		return sb.append("]").toString();
	}
}
