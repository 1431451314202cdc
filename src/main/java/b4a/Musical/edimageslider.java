/*
 * Shows a list of linked images as full-size panels inside a base panel, sliding them left or
 * right on a timer and on horizontal swipes, and passing taps on to a callback. Callers run
 * _initialize, supply the base view through _designercreateview, queue items with _addimage and
 * then build the panels once with _addpanel. _changepanel disables the timer, starts the translate
 * animations and moves the shared _sd.currentPanel index. The end of Animation1 snaps every panel
 * to its resting place and re-enables the timer, whose tick calls _changepanel again.
 * _panels_touch reads the same state to choose a direction or the tapped item.
 */
package b4a.Musical;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class edimageslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: filled from the first instance's class on its first initialization
     * and handed to each later BA.
     */
    private static HashMap<String, Method> htSubs;
    
	/**
	 * Builds this instance's BA only once, then resets the globals through class_globals, by
	 * reflection in shell mode or as an event otherwise.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "b4a.Musical.edimageslider");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			 this.getClass().getMethod("_class_globals", edimageslider.class).invoke(this, new Object[] {null});
		} else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public int _defaultcolorconstant = 0;
/**
 * Holds the panels, both animation pairs and the index of the visible panel; it is rebuilt by each
 * _addpanel call.
 */
public b4a.Musical.edimageslider._slidingdata _sd = null;
public int _slidingduration = 0;
public float _startx = 0f;
public float _starty = 0f;
/**
 * One map per item, in insertion order; the index of an item here matches the index of its panel
 * in _sd.Panels.
 */
public anywheresoftware.b4a.objects.collections.List _mlist = null;
public anywheresoftware.b4a.objects.Timer _tmrtimer = null;
public b4a.example.dateutils _dateutils = null;
public b4a.Musical.main _main = null;
public b4a.Musical.resultdetail _resultdetail = null;
public b4a.Musical.eventjoin _eventjoin = null;
public b4a.Musical.profilephoto _profilephoto = null;
public b4a.Musical.home _home = null;
public b4a.Musical.eventresult _eventresult = null;
public b4a.Musical.common _common = null;
public b4a.Musical.profile _profile = null;
public b4a.Musical.register3 _register3 = null;
public b4a.Musical.register1 _register1 = null;
public b4a.Musical.event _event = null;
public b4a.Musical.register2 _register2 = null;
public b4a.Musical.dbutils _dbutils = null;
public b4a.Musical.starter _starter = null;
public b4a.Musical.eventdetail _eventdetail = null;
public b4a.Musical.buddy _buddy = null;
public b4a.Musical.firebasemessaging _firebasemessaging = null;
public b4a.Musical.imagedownloader _imagedownloader = null;
public b4a.Musical.webview _webview = null;
public b4a.Musical.registerlogin _registerlogin = null;
public b4a.Musical.setting _setting = null;
public b4a.Musical.eventconfirm _eventconfirm = null;
public b4a.Musical.competition _competition = null;
public b4a.Musical.history _history = null;
public b4a.Musical.httputils2service _httputils2service = null;
/**
 * imagelink becomes the image that _addpanel downloads. url and name are only handed to
 * OpenBrowser on a tap.
 */
public String  _addimage(String _name,String _url,String _imagelink) throws Exception{
// Each call adds a fresh map, so adding the same item twice gives two panels.
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("url"),(Object)(_url));
_m.Put((Object)("name"),(Object)(_name));
_m.Put((Object)("imagelink"),(Object)(_imagelink));
_mlist.Add((Object)(_m.getObject()));
return "";
}
public String  _addpanel() throws Exception{
anywheresoftware.b4a.objects.collections.Map _linkmap = null;
anywheresoftware.b4a.objects.PanelWrapper[] _panels = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
int _j = 0;
int _k = 0;
_linkmap = new anywheresoftware.b4a.objects.collections.Map();
_linkmap.Initialize();
// One panel per queued item, so at least one _addimage call must come before this; the panel count
// is later used as a modulus.
_panels = new anywheresoftware.b4a.objects.PanelWrapper[_mlist.getSize()];
{
int d0 = _panels.length;
for (int i0 = 0;i0 < d0;i0++) {
_panels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_m = new anywheresoftware.b4a.objects.collections.Map();
// The same wrapper is reinitialized on each pass, so each panel gets its own ImageView, and that
// view becomes the key under which its link is stored.
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_i = 0;
_j = 0;
_k = 0;
{
final int step10 = 1;
final int limit10 = (int) (_mlist.getSize()-1);
for (_k = (int) (0) ; (step10 > 0 && _k <= limit10) || (step10 < 0 && _k >= limit10); _k = ((int)(0 + _k + step10)) ) {
_m.Initialize();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mlist.Get(_k)));
_panels[_k].Initialize(ba,"panels");
// Each panel covers the whole base, so only the left position set below decides which one is seen.
_mbase.AddView((android.view.View)(_panels[_k].getObject()),(int) (0),(int) (0),_mbase.getWidth(),_mbase.getHeight());
_iv.Initialize(ba,"");
_panels[_k].AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_mbase.getWidth(),_mbase.getHeight());
_iv.setGravity(__c.Gravity.FILL);
_linkmap.Put((Object)(_iv.getObject()),_m.Get((Object)("imagelink")));
 }
};
// the image downloader fills each ImageView from its link
__c.CallSubDelayed3(ba,(Object)(_imagedownloader.getObject()),"Download","",(Object)(_linkmap));
_sd.Initialize();
_sd.Panels = _panels;
_sd.LeftAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[(int) (2)];
{
int d0 = _sd.LeftAnimations.length;
for (int i0 = 0;i0 < d0;i0++) {
_sd.LeftAnimations[i0] = new anywheresoftware.b4a.objects.AnimationWrapper();
}
}
;
_sd.RightAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[(int) (2)];
{
int d0 = _sd.RightAnimations.length;
for (int i0 = 0;i0 < d0;i0++) {
_sd.RightAnimations[i0] = new anywheresoftware.b4a.objects.AnimationWrapper();
}
}
;
{
final int step25 = 1;
final int limit25 = (int) (1);
for (_i = (int) (0) ; (step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25); _i = ((int)(0 + _i + step25)) ) {
// Both animations in a pair share one delta: with base left 0 and width 400, the outgoing panel
// moves from 0 to -400 and the incoming one from 400 to 0. Only index 1 is named Animation1, whose
// end event has a handler.
_sd.LeftAnimations[_i].InitializeTranslate(ba,"Animation"+BA.NumberToString(_i),(float) (0),(float) (0),(float) (_mbase.getLeft()-_mbase.getWidth()),(float) (0));
_sd.LeftAnimations[_i].setDuration(_slidingduration);
_sd.RightAnimations[_i].InitializeTranslate(ba,"Animation"+BA.NumberToString(_i),(float) (0),(float) (0),(float) (_mbase.getLeft()+_mbase.getWidth()),(float) (0));
_sd.RightAnimations[_i].setDuration(_slidingduration);
 }
};
// park all panels off-screen to the right
{
final int step36 = 1;
final int limit36 = (int) (_sd.Panels.length-1);
for (_j = (int) (0) ; (step36 > 0 && _j <= limit36) || (step36 < 0 && _j >= limit36); _j = ((int)(0 + _j + step36)) ) {
_sd.Panels[_j].setLeft((int) (_mbase.getLeft()+_mbase.getWidth()));
 }
};
// firstTime with currentPanel -1 lets the first forward change skip the outgoing animation and
// bring in panel (-1+1)%n = 0.
_sd.firstTime = __c.True;
_sd.targetPanel = (int) (-1);
_sd.currentPanel = (int) (-1);
_changepanel(__c.True);
return "";
}
public String  _animation1_animationend() throws Exception{
int _i = 0;
// A translate animation does not move the view's stored position, so the finished layout is set
// here: the current panel at 0 and all others parked at the right edge.
_sd.Panels[_sd.currentPanel].setLeft((int) (0));
{
final int step2 = 1;
final int limit2 = (int) (_sd.Panels.length-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
if (_i!=_sd.currentPanel) { 
_sd.Panels[_i].setLeft((int) (_mbase.getLeft()+_mbase.getWidth()));
 };
 }
};
// Restarted only after a slide ends, so the 7000 ms interval counts from the end of the last
// slide.
_tmrtimer.setEnabled(__c.True);
return "";
}
public String  _changepanel(boolean _forward) throws Exception{
int _oldpanel = 0;
// Stops automatic advance while a slide runs, so a tick cannot begin a second slide before the
// first one ends.
_tmrtimer.setEnabled(__c.False);
_oldpanel = 0;
if (_forward) { 
if (_sd.firstTime==__c.False) { 
_sd.LeftAnimations[(int) (0)].Start((android.view.View)(_sd.Panels[_sd.currentPanel].getObject()));};
if (_sd.firstTime) { 
_sd.firstTime = __c.False;};
// Forward wraps around: with 3 panels and current 2, panel (2+1)%3 = 0 comes in from the right.
_sd.LeftAnimations[(int) (1)].Start((android.view.View)(_sd.Panels[(int) ((_sd.currentPanel+1)%_sd.Panels.length)].getObject()));
_sd.currentPanel = (int) ((_sd.currentPanel+1)%_sd.Panels.length);
 }else {
// Adding the length before the modulus keeps the index non-negative: with 3 panels and current 0,
// the previous panel is (0+3-1)%3 = 2.
_oldpanel = (int) ((_sd.currentPanel+_sd.Panels.length-1)%_sd.Panels.length);
// The previous panel was parked at the right, so it first moves to the left edge and then slides
// in to 0 with RightAnimations[1].
_sd.Panels[_oldpanel].setLeft((int) (_mbase.getLeft()-_mbase.getWidth()));
_sd.RightAnimations[(int) (0)].Start((android.view.View)(_sd.Panels[_sd.currentPanel].getObject()));
_sd.RightAnimations[(int) (1)].Start((android.view.View)(_sd.Panels[_oldpanel].getObject()));
_sd.currentPanel = _oldpanel;
 };
return "";
}
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_defaultcolorconstant = (int) (-984833);
_sd = new _slidingdata();
_slidingduration = 0;
_startx = 0f;
_starty = 0f;
_mlist = new anywheresoftware.b4a.objects.collections.List();
_tmrtimer = new anywheresoftware.b4a.objects.Timer();
;
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/**
 * innerInitialize has to run first, because class_globals creates the list and timer that the next
 * lines initialize.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
_mlist.Initialize();
_slidingduration = (int) (500);
// The timer is created disabled, so it first starts after the end of the first slide.
_tmrtimer.Initialize(ba,"tmrTimer",(long) (7000));
return "";
}
public String  _panels_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _url = "";
String _name = "";
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Maps ACTION_DOWN to case 0 and ACTION_UP to case 1; moves and other actions fall to default and
// are ignored.
switch (BA.switchObjectToInt(_action,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_DOWN,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_UP)) {
case 0: {
_startx = _x;
_starty = _y;
 break; }
case 1: {
// a horizontal swipe changes the panel, a short tap opens the current item
if (__c.Abs(_y-_starty)>__c.PerYToCurrent((float) (20),ba)) { 
return "";}
// A rightward drag of more than 30% of the screen width shows the previous panel and a leftward
// one shows the next; for a 1080 px wide screen the limit is 324 px.
if (_x-_startx>__c.PerXToCurrent((float) (30),ba)) { 
_changepanel(__c.False);
 }else if(_startx-_x>__c.PerXToCurrent((float) (30),ba)) { 
_changepanel(__c.True);
 }else if(__c.Abs(_startx-_x)<=20 && __c.Abs(_starty-_y)<=20) { 
_url = "";
// The visible panel's index selects its item in _mlist, because both are filled in the same order.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mlist.Get(_sd.currentPanel)));
_url = BA.ObjectToString(_m.Get((Object)("url")));
_name = BA.ObjectToString(_m.Get((Object)("name")));
__c.LogImpl("217432595",BA.NumberToString(_sd.currentPanel)+":"+_url,0);
// The callback is invoked only when it defines OpenBrowser, so a callback without that sub can
// ignore taps.
if (__c.SubExists(ba,_mcallback,"OpenBrowser")) { 
__c.CallSubNew3(ba,_mcallback,"OpenBrowser",(Object)(_url),(Object)(_name));
 };
 };
 break; }
default: {
 break; }
}
;
return "";
}
public String  _tmrtimer_tick() throws Exception{
// With a single item there is nothing to slide to, so the timer tick leaves it in place.
if (_mlist.getSize()>1) { 
_changepanel(__c.True);}
;
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Stores the sender and reports every sub name as not found, so no sub is run from here.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Per-slider animation state; Initialize gives empty arrays, which _addpanel replaces with sized
 * ones.
 */
public static class _slidingdata{
public boolean IsInitialized;
public boolean firstTime;
public int currentPanel;
public anywheresoftware.b4a.objects.PanelWrapper[] Panels;
public anywheresoftware.b4a.objects.AnimationWrapper[] LeftAnimations;
public anywheresoftware.b4a.objects.AnimationWrapper[] RightAnimations;
public int targetPanel;
public void Initialize() {
IsInitialized = true;
firstTime = false;
currentPanel = 0;
Panels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (0)];
{
int d0 = Panels.length;
for (int i0 = 0;i0 < d0;i0++) {
Panels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
LeftAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[(int) (0)];
{
int d0 = LeftAnimations.length;
for (int i0 = 0;i0 < d0;i0++) {
LeftAnimations[i0] = new anywheresoftware.b4a.objects.AnimationWrapper();
}
}
;
RightAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[(int) (0)];
{
int d0 = RightAnimations.length;
for (int i0 = 0;i0 < d0;i0++) {
RightAnimations[i0] = new anywheresoftware.b4a.objects.AnimationWrapper();
}
}
;
targetPanel = 0;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}}
}
