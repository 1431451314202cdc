/*
 * Hosts the app's entry activity. onCreate builds the process-wide BA once, installs a BALayout
 * and polls until it is measured; afterFirstLayout then runs the process globals, the globals,
 * activity_create and activity_resume in that order. Lifecycle, menu, key and permission callbacks
 * are forwarded through processBA as hooks or events, and mostCurrent marks the only instance
 * still allowed to raise them. activity_create loads MainPg and starts CheckLogin, a resumable
 * state machine that either opens Home for a stored guest id or asks for credentials with
 * albdialog and opens Register3. Static fields such as processBA, isFirst and previousOne are
 * shared by every instance in the process.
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

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; null means no instance is in the
	 * foreground, and then WaitForLayout and ResumeMessage do nothing.
	 */
	public static main mostCurrent;
	/**
	 * Static, so it is shared by all instances: onCreate resets it to false and WaitForLayout sets
	 * it to true once per instance.
	 */
	static boolean afterFirstLayout;
	BALayout layout;
	
    public static BA processBA;
    /**
     * Built only in afterFirstLayout, so onResume uses a non-null value to tell that the first
     * layout has already run.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem during create and read each time onCreateOptionsMenu builds the menu;
     * it stays null when no item was added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak so that a paused instance held here can still be collected; set in onPause and cleared
     * in onDestroy.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Posted from onCreate and reposted by itself until the layout has a width, then it finishes
	 * setup through afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A repeated post after the first layout has been handled does nothing.
			if (main.afterFirstLayout)
				return;
			// The activity was paused before its first layout, so there is nothing to finish
			// setting up.
			if (main.mostCurrent == null)
				return;
			
			// Width 0 means the layout has not been measured yet, so this retries every 5 ms.
			// Fixing the layout params to the measured size keeps the layout at that size from
			// then on.
			if (main.mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			} else {
				main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
				main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
				main.afterFirstLayout = true;
				main.mostCurrent.afterFirstLayout();
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set first so that WaitForLayout and afterFirstLayout treat this instance as the current
		// one.
		mostCurrent = this; 
        // processBA is created once per process. Later creations reuse it and finish an older
        // instance that was paused without finishing.
        if (processBA == null) {
			
		    processBA = new BA(this.getApplicationContext(), null, null, "b4a.Musical", "b4a.Musical.main");
            
            processBA.loadHtSubs(this.getClass());
	        // The density is read only when processBA is created, so later instances reuse the
	        // scale set here.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or a ResumeMessage unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
			// requestFeature must be called before setContentView, which is why it comes before
			// the layout is set.
			this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // It stays null until afterFirstLayout stores a weak reference to this instance's BA.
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
	/**
	 * Does the setup that needs the measured layout, which is why activityBA and _activity are
	 * built here and not in onCreate.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.Musical", "b4a.Musical.main");
        
        // Held weakly, so the shared process BA does not keep this activity reachable.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.Musical.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals are set up before activity_create, because the create sub uses the view wrappers
        // made in _globals.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first instance in the process, but _activity_create loads
        // MainPg and starts CheckLogin on every create.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// After this, later instances in the same process receive false for their first-time flag.
		isFirst = false;
		// The create event may have paused this instance or replaced it, so resume is not raised
		// for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is found and called by reflection, and a
        // failure is only logged.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// The menu is rebuilt so that items added during create appear on it.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are kept in the order they are added, which is the order onCreateOptionsMenu puts them
	 * on the menu.
	 */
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
            // The home button is enabled only when an activity_actionbarhomeclick sub exists; it
            // is done by reflection, and any failure is logged and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            // A hook that returns true takes over the menu, and none of the stored items is added.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// Returning false means Android shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar are placed on the action bar when there is room.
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
    // android.R.id.home is the action bar home button that onCreateOptionsMenu enables.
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
    
    // Returns true whatever the hook does, so the menu can still be shown.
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
       // The sub is looked up on every focus change; unlike the key subs, the result is not
       // cached.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is the event sender and the event is the lowercased name plus _click;
			// for example, an item named Save raises save_click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * null means the sub has not been looked up yet. The lookup result is cached for the lifetime
	 * of this instance.
	 */
	private Boolean onKeySubExist = null;
	/**
	 * Cached in the same way as onKeySubExist, but for activity_keyup.
	 */
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// The first key press does the lookup, and every later press reuses the cached Boolean.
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
				// Other keys, and Back below API 18, raise activity_keypress at once, and its
				// result decides whether the key is consumed.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		// Reached when no keypress sub exists or when the sub returned false for a key other than
		// Back.
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The event is raised with _activity as its sender, and the cast expects a Boolean or
			// null back.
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
			// Back gets no special case here: a false result just passes the key on.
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
        // An instance that is no longer current raises no pause event, because the newer instance
        // owns the events.
        if (this != mostCurrent)
			return;
  
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops a pending ResumeMessage or WaitForLayout from acting on this
        // instance.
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
		// The kept reference is dropped whenever any instance is destroyed, whichever instance it
		// points to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
	    mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Before the first layout, afterFirstLayout raises the resume event itself.
        if (activityBA != null) { 
			
            // The resume event is posted rather than raised here, so it runs after onResume has
            // returned.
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
			main mc = mostCurrent;
			// The resume event is skipped if this instance has been paused or replaced since it
			// was posted.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to processBA first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises this activity's globals sub, which _globals implements.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Two permissions with only the first granted raise activity_permissionresult twice, with
        // true and then false.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised for each permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public b4a.Musical.common _common = null;
public b4a.Musical.starter _starter = null;
public b4a.Musical.home _home = null;
public b4a.Musical.register3 _register3 = null;
/**
 * Stays true until the first afterFirstLayout in the process has raised activity_create.
 */
static boolean isFirst = true;
/**
 * Static, so the process globals run at most once per process, whichever activity calls
 * initializeProcessGlobals first.
 */
private static boolean processGlobalsRun = false;
/**
 * Runs, once per process, the process globals of every module that has them. Every activity calls
 * this through reflection before its own globals.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so an exception thrown by one of them causes no second
    // attempt; it is rethrown unchecked.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
common._process_globals();
starter._process_globals();
home._process_globals();
imagedownloader._process_globals();
eventjoin._process_globals();
eventresult._process_globals();
profilephoto._process_globals();
register3._process_globals();
resultdetail._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout is loaded before CheckLogin, whose dialogs are shown over this activity.
mostCurrent._activity.LoadLayout("MainPg",mostCurrent.activityBA);
_checklogin();
return "";
}
/**
 * A stored login opens Home. Otherwise the phone number and the password are asked for, each again
 * until it is given, and Register3 completes the registration.
 */
public static void  _checklogin() throws Exception{
// parent is null, but parent.mostCurrent still works: mostCurrent is static, so Java resolves it
// from the type without using the reference.
ResumableSub_CheckLogin rsub = new ResumableSub_CheckLogin(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CheckLogin extends BA.ResumableSub {
public ResumableSub_CheckLogin(b4a.Musical.main parent) {
this.parent = parent;
}
b4a.Musical.main parent;
b4a.Musical.albdialog _dlg = null;
int _result = 0;
Object _value = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//if
this.state = 5;
// A non-empty guest id counts as logged in and leads to state 3; otherwise control goes to the
// phone prompt in state 5.
if ((parent.mostCurrent._common._giguestid).equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = -1;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Home"));
// Main finishes after starting Home, so Back from Home does not return to it.
parent.mostCurrent._activity.Finish();
if (true) break;

case 5:
// Ask for the phone number, which is the login name
this.state = 6;
_dlg = new b4a.Musical.albdialog();
_dlg._initialize(parent.mostCurrent.activityBA,"Main","dlg",parent.mostCurrent._activity);
_dlg._getinputtext("","手机号码","请输入手机号码","取消","确定","");
// The sub suspends until dlg_results fires; state 11 then reads the result code and value from
// result.
anywheresoftware.b4a.keywords.Common.WaitFor("dlg_results", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 6;
_result = (Integer) result[0];
_value = result[1];
;
if (true) break;

case 6:
//if
this.state = 5;
// A blank answer or a cancel asks again
if (_result==1) { 
this.state = 7;
// The number is trimmed, while the password in state 10 is stored as typed.
parent.mostCurrent._common._gsusername = BA.ObjectToString(_value).trim();
}if (true) break;

case 7:
// Ask for the password
this.state = 8;
_dlg = new b4a.Musical.albdialog();
_dlg._initialize(parent.mostCurrent.activityBA,"Main","dlg",parent.mostCurrent._activity);
_dlg._getinputtext("","密码","请输入密码","取消","确定","");
anywheresoftware.b4a.keywords.Common.WaitFor("dlg_results", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 8;
_result = (Integer) result[0];
_value = result[1];
;
if (true) break;

case 8:
//if
this.state = 7;
// A rejected password prompt loops back to state 7, so only the password is asked again, not the
// number.
if (_result==1) { 
this.state = 10;
}if (true) break;

case 10:
this.state = -1;
parent.mostCurrent._common._gspassword = BA.ObjectToString(_value);
// Both credentials are stored in common before Register3 starts.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Register3"));
parent.mostCurrent._activity.Finish();
if (true) break;
            }
        }
    }
}
public static void  _dlg_results(int _result,Object _value) throws Exception{
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
