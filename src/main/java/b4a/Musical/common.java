/*
 * Keeps the state that every screen reads through static fields, and a few helpers for that state.
 * _process_globals sets the colours and empty defaults. If login.txt exists in the internal
 * folder, it then restores the guest fields from that file. _updateuserlogin writes the same seven
 * keys, so the key names in the two methods must stay the same. Screens set fields such as
 * _gseventid and _giround before they start the next activity, which reads them from here.
 */
package b4a.Musical;

import anywheresoftware.b4a.BA;

/**
 * Code module shared by every screen: the colours, the logged-in guest and the values handed from
 * one screen to the next, and small helpers that take the caller's BA first.
 */
public class common {
private static common mostCurrent = new common();
public static Object getObject() {
    // Always throws, so any code that asks this module for an object fails at once instead of
    // getting one.
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static int _stsbarcolor = 0;
public static int _headercolor = 0;
public static String _giguestid = "";
public static String _gsusername = "";
public static String _gspassword = "";
public static String _gsmembername = "";
public static String _gsgender = "";
public static String _gsstate = "";
public static int _giyear = 0;
public static String _gseventid = "";
public static int _giround = 0;
public static String _gscallsource = "";
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _gmemberimage = null;
public static anywheresoftware.b4a.objects.collections.Map _gmeventmap = null;
/**
 * Holds the key and time in milliseconds of the last call that _eventcall accepted; a rejected
 * call changes neither value.
 */
public static String _lslastevent = "";
public static long _lllasteventtime = 0L;
public static String _loginfile = "";
/**
 * Only a different key, or the same key more than half a second later, lets a picker open, so a
 * double tap does not open it twice.
 */
public static boolean  _eventcall(anywheresoftware.b4a.BA _ba,String _key) throws Exception{
long _now = 0L;
// Example with key "A": accepted at 1000 ms. At 1300 ms the gap is 300, under 500, so it returns
// False and keeps the old time. At 1600 ms the gap to the last accepted call is 600, so it returns
// True. A different key is accepted at once and becomes the new last key.
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if ((_key).equals(_lslastevent) && _now-_lllasteventtime<500) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_lslastevent = _key;
_lllasteventtime = _now;
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The standard look of an input field: the colour is its background, 0 being transparent.
 */
public static String  _defaulttextprop(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _txt,int _color) throws Exception{
_txt.setColor(_color);
// Text colour, hint colour, size and single-line mode are fixed; only the background comes from
// the caller.
_txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
_txt.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (153),(int) (153)));
_txt.setTextSize((float) (15));
_txt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The Chinese name of a week day given by its English name.
 */
public static String  _getdayname(anywheresoftware.b4a.BA _ba,String _dayname) throws Exception{
// switchObjectToInt gives the index of an exact, case-sensitive match, or -1. Any other text, such
// as "monday", falls through to the empty string.
switch (BA.switchObjectToInt(_dayname,"Monday","Tuesday","Wednesday","Thursday","Friday","Saturday","Sunday")) {
case 0: {
return "星期一"; }
case 1: {
return "星期二"; }
case 2: {
return "星期三"; }
case 3: {
return "星期四"; }
case 4: {
return "星期五"; }
case 5: {
return "星期六"; }
case 6: {
return "星期日"; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_stsbarcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (58),(int) (110),(int) (165));
_headercolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (78),(int) (140),(int) (202));
_giguestid = "";
_gsusername = "";
_gspassword = "";
_gsmembername = "";
_gsgender = "";
_gsstate = "";
_giyear = 0;
_gseventid = "";
_giround = 0;
_gscallsource = "";
_gmemberimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_gmeventmap = new anywheresoftware.b4a.objects.collections.Map();
_lslastevent = "";
_lllasteventtime = 0L;
// The same file name is used for reading here and for writing in _updateuserlogin.
_loginfile = "login.txt";
// The login stored by _updateuserlogin comes back at the next start
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_loginfile)) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_loginfile);
_giguestid = BA.ObjectToString(_m.Get((Object)("GuestID")));
_gsusername = BA.ObjectToString(_m.Get((Object)("UserID")));
_gspassword = BA.ObjectToString(_m.Get((Object)("Password")));
_gsmembername = BA.ObjectToString(_m.Get((Object)("FullName")));
_gsgender = BA.ObjectToString(_m.Get((Object)("Gender")));
_gsstate = BA.ObjectToString(_m.Get((Object)("State")));
// Year is written as a number but comes back from the text file, hence the numeric conversion.
_giyear = (int)(BA.ObjectToNumber(_m.Get((Object)("Year"))));
 };
return "";
}
public static String  _setoverscrollmode(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _mode) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_v.getObject()));
// Calls the Android View method setOverScrollMode on the view's native object. The mode is one of
// the View.OVER_SCROLL constants, such as the OVER_SCROLL_NEVER that home passes.
_jo.RunMethod("setOverScrollMode",new Object[]{(Object)(_mode)});
return "";
}
/**
 * Colours the status bar of the caller's activity; 0 is transparent.
 */
public static String  _setstatusbarcolor(anywheresoftware.b4a.BA _ba,int _clr) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// The window is reached through _ba.activity, so the BA passed in must belong to an activity; home
// passes its activityBA.
_jo.setObject((java.lang.Object)(_ba.activity));
_jo = _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_jo.RunMethod("setStatusBarColor",new Object[]{(Object)(_clr)});
return "";
}
/**
 * Stores the logged-in guest, so that the next start opens Home.
 */
public static String  _updateuserlogin(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("GuestID"),(Object)(_giguestid));
_m.Put((Object)("UserID"),(Object)(_gsusername));
_m.Put((Object)("Password"),(Object)(_gspassword));
_m.Put((Object)("FullName"),(Object)(_gsmembername));
_m.Put((Object)("Gender"),(Object)(_gsgender));
_m.Put((Object)("State"),(Object)(_gsstate));
_m.Put((Object)("Year"),(Object)(_giyear));
// WriteMap replaces the whole file, so each call stores the current values of all seven fields.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_loginfile,_m);
return "";
}
}
