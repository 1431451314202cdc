// Stand-in for the B4A runtime's layout loader (the B4A runtime cannot be had). A layout is
// assets/<lowercase name>.json: a JSON array with one object per view, in creation order:
// name, type (Panel, Label, Button, EditText, ImageView, CheckBox, RadioButton, CustomView with
// class and props), parent, left, top, width, height (dip), and where needed event, text, hint,
// textColor, color ("#RRGGBB" or "#AARRGGBB"), textSize, gravity, tag (default ""), visible, image,
// checked. The views are bound to the loading module's _<name> fields, then the designer script
// LS_<name> runs.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class LayoutBuilder {
	/** The scripts place every view themselves; no automatic scaling is applied on top. */
	public static void setScaleRate(double rate) {
	}

	public static class ViewWrapperAndAnchor {
		public ConcreteViewWrapper vw;
	}

	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String layout, BA ba, ViewGroup target) throws Exception {
		String name = layout.toLowerCase(BA.cul);
		InputStream in = File.OpenInputStream(File.getDirAssets(), name + ".json");
		JSONArray views = new JSONArray(new String(readAll(in), "UTF-8"));
		in.close();
		float density = BALayout.getDeviceScale();
		Object owner = ba.eventTarget != null ? ba.eventTarget : ba.activity;
		Object callback = ba.eventTarget != null ? ba.eventTarget : ba.activity != null ? ba.activity.getClass() : null;
		LinkedHashMap<String, ViewWrapperAndAnchor> map = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		HashMap<String, ViewGroup> panels = new HashMap<String, ViewGroup>();
		for (int i = 0; i < views.length(); i++) {
			JSONObject o = views.getJSONObject(i);
			String viewName = o.getString("name").toLowerCase(BA.cul);
			String type = o.getString("type");
			String event = o.optString("event", o.getString("name"));
			ViewGroup parent = o.has("parent") ? panels.get(o.getString("parent").toLowerCase(BA.cul)) : target;
			ViewWrapper<?> w;
			Object custom = null;
			if (type.equals("Panel"))
				w = new PanelWrapper();
			else if (type.equals("Label"))
				w = new LabelWrapper();
			else if (type.equals("Button"))
				w = new ButtonWrapper();
			else if (type.equals("EditText"))
				w = new EditTextWrapper();
			else if (type.equals("ImageView"))
				w = new ImageViewWrapper();
			else if (type.equals("CheckBox"))
				w = new CompoundButtonWrapper.CheckBoxWrapper();
			else if (type.equals("RadioButton"))
				w = new CompoundButtonWrapper.RadioButtonWrapper();
			else if (type.equals("CustomView"))
				w = new PanelWrapper();
			else
				throw new RuntimeException("Unknown view type: " + type);
			w.Initialize(ba, "");
			View v = (View) w.getObject();
			v.setLayoutParams(new BALayout.LayoutParams(dip(o, "left", density), dip(o, "top", density), dip(o, "width", density),
					dip(o, "height", density)));
			applyProperties(o, v);
			if (!type.equals("CustomView"))
				ViewWrapper.wireEvents(v, ba, event);
			parent.addView(v);
			if (v instanceof ViewGroup)
				panels.put(viewName, (ViewGroup) v);
			if (type.equals("CustomView")) {
				custom = Class.forName(o.getString("class")).getDeclaredConstructor().newInstance();
				find(custom.getClass(), "_initialize").invoke(custom, ba, callback, event);
				Map props = new Map();
				props.Initialize();
				JSONObject p = o.optJSONObject("props");
				if (p != null)
					for (Iterator<String> it = p.keys(); it.hasNext();) {
						String k = it.next();
						props.Put(k, p.get(k));
					}
				// This label carries no designer text properties in this stub, unlike B4A, where
				// DesignerCreateView receives the text, font and colours set in the designer.
				LabelWrapper label = new LabelWrapper();
				label.Initialize(ba, "");
				find(custom.getClass(), "_designercreateview").invoke(custom, w, label, props);
			}
			bind(owner, viewName, v, custom);
			ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
			a.vw = new ConcreteViewWrapper();
			a.vw.setObject(v);
			map.put(viewName, a);
		}
		int width, height;
		ConcreteViewWrapper t = new ConcreteViewWrapper();
		t.setObject(target);
		// An unsized panel takes the activity's size.
		if (target == ba.vg || t.getWidth() <= 0) {
			BALayout root = ba.vg != null ? ba.vg : ba.sharedProcessBA.activityBA.get().vg;
			width = root.getWidth();
			height = root.getHeight();
		} else {
			width = t.getWidth();
			height = t.getHeight();
		}
		Class.forName(BA.packageName + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, map, width, height, density);
		return map;
	}

	private static int dip(JSONObject o, String key, float density) throws Exception {
		return (int) Math.round(o.getDouble(key) * density);
	}

	private static void applyProperties(JSONObject o, View v) throws Exception {
		v.setTag(o.optString("tag", ""));
		if (o.has("color"))
			v.setBackgroundColor(Color.parseColor(o.getString("color")));
		if (!o.optBoolean("visible", true))
			v.setVisibility(View.GONE);
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			if (o.has("text"))
				tv.setText(o.getString("text"));
			if (o.has("hint"))
				tv.setHint(o.getString("hint"));
			if (o.has("textColor"))
				tv.setTextColor(Color.parseColor(o.getString("textColor")));
			if (o.has("textSize"))
				tv.setTextSize((float) o.getDouble("textSize"));
			if (o.has("gravity"))
				tv.setGravity(o.getInt("gravity"));
		}
		if (v instanceof CompoundButton)
			((CompoundButton) v).setChecked(o.optBoolean("checked", false));
		if (o.has("image") && v instanceof android.widget.ImageView)
			((android.widget.ImageView) v).setImageBitmap(Common.LoadBitmap(File.getDirAssets(), o.getString("image")).getObject());
	}

	/** Sets the owner's _<name> field: a new wrapper of the field's type, or the custom view itself. */
	@SuppressWarnings("unchecked")
	private static void bind(Object owner, String viewName, View v, Object custom) throws Exception {
		if (owner == null)
			return;
		Field f;
		try {
			f = owner.getClass().getField("_" + viewName);
		} catch (NoSuchFieldException e) {
			return;
		}
		if (custom != null) {
			if (f.getType().isInstance(custom))
				f.set(owner, custom);
		} else if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
			AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
			w.setObject(v);
			f.set(owner, w);
		}
	}

	private static Method find(Class<?> c, String name) {
		for (Method m : c.getMethods())
			if (m.getName().equals(name))
				return m;
		throw new RuntimeException(c.getName() + " has no " + name);
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
		return out.toByteArray();
	}
}
