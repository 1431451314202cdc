/*
 * Runs the home screen. The first part is the standard B4A activity shell: onCreate builds the
 * process BA once and waits for the first layout. afterFirstLayout then builds the activity BA,
 * runs the globals and raises activity_create and activity_resume. Lifecycle, key, menu and
 * permission callbacks are forwarded to subs by name. _activity_create loads the layout and calls
 * _loadscreen, which adds a header and a news panel and starts the GetNews and GetEvent server
 * requests. Their replies fill the slider and append event rows, and tapping an event row stores
 * its id and rounds in common and opens EventJoin.
 */
package b4a.Musical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class home extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static subs use. It is set in onCreate and onResume and cleared
	 * in onPause, so it is null while the screen is paused.
	 */
	public static home mostCurrent;
	static boolean afterFirstLayout;
	BALayout layout;
	
    /**
     * Shared by every instance in the process; it raises the events and holds the sub table.
     */
    public static BA processBA;
    /**
     * Built for each instance in afterFirstLayout and null until then, which onResume uses to tell
     * whether the first layout has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak, so a paused instance kept here can still be collected.
     */
    public static WeakReference<Activity> previousOne;

	static class WaitForLayout implements Runnable {
		public void run() {
			// A repeated post after the first layout has been handled does nothing.
			if (home.afterFirstLayout)
				return;
			// The activity was paused before its first layout, so there is nothing to finish
			// setting up.
			if (home.mostCurrent == null)
				return;
			
			// Width 0 means the layout has not been measured yet, so this retries every 5 ms.
			// Fixing the layout params to the measured size keeps the layout at that size from
			// then on.
			if (home.mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			} else {
				home.mostCurrent.layout.getLayoutParams().height = home.mostCurrent.layout.getHeight();
				home.mostCurrent.layout.getLayoutParams().width = home.mostCurrent.layout.getWidth();
				home.afterFirstLayout = true;
				home.mostCurrent.afterFirstLayout();
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this; 
        // processBA is created once per process. Later creations reuse it and finish an older
        // instance that was paused without finishing.
        if (processBA == null) {
			
		    processBA = new BA(this.getApplicationContext(), null, null, "b4a.Musical", "b4a.Musical.home");
            
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (home).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has built the activity BA and raised the resume
        // event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
			// requestFeature must be called before setContentView, which is why it comes before
			// the layout is set.
			this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Cleared so that nothing reaches the previous instance's activity BA before this instance
        // makes its own.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// This is reset so a new instance waits for its own first layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

    }
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.Musical", "b4a.Musical.home");
        
        // Kept only weakly in the process BA, so the reference does not hold this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.Musical.home", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals are set up before activity_create, because the create sub uses the view wrappers
        // made in _globals.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (home) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with isFirst, which loads the layout and starts the server
        // requests.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// After this, later instances in the same process receive false for their first-time flag.
		isFirst = false;
		// The create event may have paused this instance or replaced it, so resume is not raised
		// for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (home) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// The menu is rebuilt so that items added during create appear on it.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a sub exists to handle its click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            // A hook that returns true has built the menu itself, so menuItems are not added.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// With no items, returning false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased so that it matches the lowercase sub names used in the
			// raiseEvent calls.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar's home button. Other items are handled by the click
    // listeners set in onCreateOptionsMenu.
    if (item.getItemId() == android.R.id.home) {
		processBA.raiseEvent(null, "activity_actionbarhomeclick");
		return true;
	}
	else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    

    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    
    return true;
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Unlike the key subs, this lookup is repeated on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the sender, and the sub name is the lowercased event
			// name plus _click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return home.class;
	}
	/**
	 * null means the sub has not been looked up yet. The lookup result is cached for the lifetime
	 * of this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any sub runs.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and the keypress sub runs later from
			// the handler. Any finish therefore happens after this method has returned.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and Back before API 18, run the keypress sub at once and use its
				// answer.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on Back finishes the
			// activity. On any other key it hands the key to the default handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
           if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
               return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as activity_keypress: null or true consumes the key. A false result here
			// never finishes the activity; the key goes to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent instead of the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until the first layout has finished, so a pause before that point
        // raises no events.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
  
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (home) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, mostCurrent is null.
        mostCurrent = null;
		
		// Only an instance that is not finishing is kept, so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a later onCreate does not try to finish an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
	    // Set again here because onPause cleared it.
	    mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Before the first layout, afterFirstLayout raises the resume event itself.
        if (activityBA != null) { 
			
            // The resume event is posted rather than raised, so it runs after this lifecycle
            // callback has returned.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			home mc = mostCurrent;
			// The resume event is skipped if this instance has been paused or replaced since it
			// was posted.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (home) Resume **");
		    // Checked again after the log line; only an instance that is still current gets
		    // activity_resume.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The process BA handles the result first. The hook then receives only the two codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Runs _globals, which creates the view wrappers that LoadLayout later binds to views.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // permissions and grantResults are read at the same index, so they are taken to have equal
        // length.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised for each permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // Each event carries the permission name and true if that permission was granted.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Bound to views when a layout containing those names loads. _imgevent and _lbleventname end up
 * pointing at the views of the last event row loaded.
 */
public b4a.example3.customlistview _clv = null;
public b4a.Musical.edimageslider _imageslider1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgevent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbleventname = null;
/**
 * Calls such as mostCurrent._common._setstatusbarcolor name static members, so they do not depend
 * on these fields being set.
 */
public b4a.example.dateutils _dateutils = null;
public b4a.Musical.main _main = null;
public b4a.Musical.common _common = null;
public b4a.Musical.starter _starter = null;
public b4a.Musical.imagedownloader _imagedownloader = null;
/**
 * True until the first instance in the process has run activity_create.
 */
static boolean isFirst = true;
private static boolean processGlobalsRun = false;
public static void  initializeProcessGlobals() {
             try {
                // Calls main's initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout binds _clv and the other view fields before the calls below use them.
mostCurrent._activity.LoadLayout("home",mostCurrent.activityBA);
mostCurrent._common._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._common._stsbarcolor);
// The list's inner scroll view gets OVER_SCROLL_NEVER through the common helper.
mostCurrent._common._setoverscrollmode(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._clv._sv.getObject())),android.view.View.OVER_SCROLL_NEVER);
_loadscreen();
return "";
}
/**
 * Tapping an open event joins it: EventJoin reads the event id and its number of rounds.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
// The header and news rows carry "" as their value, so only event rows, whose value is the event
// map, go on.
if ((_value).equals((Object)("")) == false) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
mostCurrent._common._gseventid = BA.ObjectToString(_m.Get((Object)("EventID")));
// Rounds is converted to int; EventJoin reads it and the event id from common.
mostCurrent._common._giround = (int)(BA.ObjectToNumber(_m.Get((Object)("Rounds"))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("EventJoin"));
 };
return "";
}
/**
 * Asks the server for the news (GetNews) or the open events (GetEvent) and fills the screen.
 */
public static void  _getlist(String _stype) throws Exception{
// parent is null, but parent.mostCurrent inside still works because it names a static field. Each
// call runs on its own, so GetNews and GetEvent can finish in either order.
ResumableSub_GetList rsub = new ResumableSub_GetList(null,_stype);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetList extends BA.ResumableSub {
public ResumableSub_GetList(b4a.Musical.home parent,String _stype) {
this.parent = parent;
this._stype = _stype;
}
b4a.Musical.home parent;
String _stype;
/**
 * Kept as fields rather than locals so they survive between calls to resume.
 */
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _maptype = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
b4a.Musical.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the step for the current state and moves on. A return leaves the sub, and the
    // WaitFor later resumes it at state 5 when the job's jobdone event arrives. State -1 ends it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_maptype = new anywheresoftware.b4a.objects.collections.Map();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_maptype.Initialize();
_mapinput.Initialize();
// The request body is {"Type": _stype, "Input": {}}, with Input always empty here.
_maptype.Put((Object)("Type"),(Object)(_stype));
_maptype.Put((Object)("Input"),_mapinput.getObject());
_json.Initialize(_maptype);
_job = new b4a.Musical.httpjob();
_job._initialize(processBA,"",home.getObject());
// The request is posted to the host URL held by the starter module.
_job._poststring(parent.mostCurrent._starter._strhosturl,_json.ToString());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
// Set after the WaitFor, so the next resume continues at case 5.
this.state = 5;
return;
case 5:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// A failed job goes straight to state 4 without touching the screen.
if (_job._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Any type other than GetNews is treated as an event list.
if ((_stype).equals("GetNews")) { 
_loadnews(_job._getstring());
 }else {
_loadevent(_job._getstring());
 };
 if (true) break;

case 4:
this.state = -1;
// Released on both paths, after the reply text has been read.
_job._release();
if (true) break;
            }
        }
    }
}
public static String  _globals() throws Exception{
mostCurrent._clv = new b4a.example3.customlistview();
mostCurrent._imageslider1 = new b4a.Musical.edimageslider();
mostCurrent._imgevent = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbleventname = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Empty; the job's result is taken by the WaitFor in ResumableSub_GetList.
 */
public static void  _jobdone() throws Exception{
}
/**
 * One row per open event: its image, name and date. The images are downloaded by ImageDownloader.
 */
public static String  _loadevent(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _linkmap = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
// An empty reply leaves the list as it is.
try { if ((_json).equals("")) { 
if (true) return "";
 };
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_json);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
// The reply is an object with Status and either Result, a list of event maps, or Reason.
if (BA.ObjectToBoolean(_root.Get((Object)("Status")))) { 
_result = new anywheresoftware.b4a.objects.collections.List();
_result.setObject((java.util.List)(_root.Get((Object)("Result"))));
_linkmap = new anywheresoftware.b4a.objects.collections.Map();
_linkmap.Initialize();
{
final int step13 = 1;
// The limit is size minus 1, so an empty Result gives -1 and the loop does not run.
final int limit13 = (int) (_result.getSize()-1);
_i = (int) (0) ;
for (;(step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13) ;_i = ((int)(0 + _i + step13))  ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_result.Get(_i)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)));
// The row is added before its layout loads. The event map becomes the row's value, which
// _clv_itemclick reads.
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_p.getObject())),_m.getObject());
// Loading eventtitle rebinds _lbleventname and _imgevent to this row's views, so the next two
// lines fill this row only.
_p.LoadLayout("eventtitle",mostCurrent.activityBA);
mostCurrent._lbleventname.setText(BA.ObjectToCharSequence(BA.ObjectToString(_m.Get((Object)("EventName")))+"  "+BA.ObjectToString(_m.Get((Object)("EventDate")))));
// Keyed by this row's ImageView, so each link is tied to its own row. For example, three events
// give three 160-dip rows and a map from three ImageViews to their links.
_linkmap.Put(mostCurrent._imgevent.getObject(),_m.Get((Object)("ImageLink")));
 }
};
// Called once after the loop, with "" and the whole map as its two arguments.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download","",(Object)(_linkmap));
 }else if((BA.ObjectToString(_root.Get((Object)("Reason"))).trim()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_root.Get((Object)("Reason"))),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// A parse error is shown to the user here, while _loadnews only logs it.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
/**
 * The news slider gets one slide per news item; a tap on a slide opens its link.
 */
public static String  _loadnews(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
try { if ((_json).equals("")) { 
if (true) return "";
 };
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_json);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
if (BA.ObjectToBoolean(_root.Get((Object)("Status")))) { 
_result = new anywheresoftware.b4a.objects.collections.List();
_result.setObject((java.util.List)(_root.Get((Object)("Result"))));
{
final int step10 = 1;
final int limit10 = (int) (_result.getSize()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_result.Get(_i)));
// Each news item passes its name, link and image link to the slider.
mostCurrent._imageslider1._addimage(BA.ObjectToString(_m.Get((Object)("Name"))),BA.ObjectToString(_m.Get((Object)("URL"))),BA.ObjectToString(_m.Get((Object)("ImageLink"))));
 }
};
// The slider needs at least one image
if (_result.getSize()>0) { 
mostCurrent._imageslider1._addpanel();
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("1",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Fills the list: the header menu, the news slider, then the events still open. Also called by
 * EventJoin after a join.
 */
public static String  _loadscreen() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// Cleared first, so a repeated call does not add the rows twice.
mostCurrent._clv._clear();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// The value "" marks this row as one that _clv_itemclick ignores.
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_p.getObject())),(Object)(""));
_p.LoadLayout("header",mostCurrent.activityBA);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)));
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_p.getObject())),(Object)(""));
_p.LoadLayout("news",mostCurrent.activityBA);
// Both requests start here and return at once. The event rows are appended later, below the header
// and news rows already added.
_getlist("GetNews");
_getlist("GetEvent");
return "";
}
public static String  _openbrowser(String _url,String _name) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Whichever app handles ACTION_VIEW for this URL opens it.
_i.Initialize("android.intent.action.VIEW",_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i));
return "";
}
public static String  _pnlbuddie_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Buddy"));
return "";
}
public static String  _pnlprofile_click() throws Exception{
// Set before StartActivity, so the value is already in place when ProfilePhoto runs.
mostCurrent._common._gscallsource = "Profile";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ProfilePhoto"));
return "";
}
public static String  _pnlresult_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("EventResult"));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
