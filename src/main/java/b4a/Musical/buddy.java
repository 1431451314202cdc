/*
 * Shows the signed-in user's list of buddies from a server. The user can search for a buddy by
 * name and add one through dialogs, and in edit mode can mark buddies and delete them. The Android
 * lifecycle methods pass work to a shared process-level BA object, which raises named events such
 * as activity_create, activity_resume, key presses and clicks. The static underscore methods below
 * handle those events. Network calls run as resumable state machines. Each one posts a JSON
 * request shaped as {Type, Input} to the host URL, waits for "jobdone", then reads the Status,
 * Reason and Result fields of the reply. Static handlers reach views only through mostCurrent, so
 * it must point at a live instance while they run.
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
import anywheresoftware.b4a.objects.collections.JSONParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One Activity class with a process-wide static side (processBA, isFirst, _lbeditmode) and
 * per-instance state (layout, activityBA, _activity, view wrappers); the static side outlives any
 * single instance.
 */
public class buddy extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; WaitForLayout, afterFirstLayout and
	 * ResumeMessage do nothing unless it still equals the instance they were made for.
	 */
	public static buddy mostCurrent;
	/**
	 * Becomes true once the current instance's layout has a measured width and its create events
	 * were raised; each onCreate resets it so the polling starts again for the new instance.
	 */
	static boolean afterFirstLayout;
	BALayout layout;
	
    /**
     * Created only by the first onCreate in the process (when still null) and reused by every
     * later instance, so events keep one dispatcher across recreations.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, weakly so it does not keep a dead activity
     * in memory; the next onCreate finishes it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Polls every 5 ms until the layout reports a non-zero width, then runs afterFirstLayout
	 * exactly once; the early returns make extra posts or a missing current instance harmless.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (buddy.afterFirstLayout)
				return;
			if (buddy.mostCurrent == null)
				return;
			
			if (buddy.mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			} else {
				// Copies the measured height and width into the layout params so they hold fixed
				// pixel values from here on.
				buddy.mostCurrent.layout.getLayoutParams().height = buddy.mostCurrent.layout.getHeight();
				buddy.mostCurrent.layout.getLayoutParams().width = buddy.mostCurrent.layout.getWidth();
				buddy.afterFirstLayout = true;
				buddy.mostCurrent.afterFirstLayout();
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this; 
        // Only the first creation builds processBA and records the display density for layout
        // scaling; any later creation instead finishes an older instance left behind by onPause.
        if (processBA == null) {
			
		    processBA = new BA(this.getApplicationContext(), null, null, "b4a.Musical", "b4a.Musical.buddy");
            
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (buddy).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised activity_create and cleared the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
			// Android requires requestFeature before content is added, which is why this comes
			// ahead of setContentView.
			this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the reference to the previous activity-level BA until afterFirstLayout publishes a
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The same WaitForLayout object is handed to startFromActivity, and it is posted here only
        // when that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

    }
	/**
	 * Builds the activity-level BA and wrapper, runs the process and activity initializers, raises
	 * activity_create with isFirst, and then raises activity_resume. The second mostCurrent check
	 * skips the resume if another instance became current while activity_create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.Musical", "b4a.Musical.buddy");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering before the layouts of this instance are loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // This branch runs only when the shell-mode check passes: it raises SHELL on the first
        // creation and CREATE with the objects built above, then rebinds the wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.Musical.buddy", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals, and both run before activity_create, so the
        // handler sees fresh view wrappers and edit mode switched off by _globals.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (buddy) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is static, so only the first creation in the whole process reports true.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (buddy) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection on API 11 and later, so the menu is
        // rebuilt with items added during activity_create; any reflection error is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * The list is created on the first call, so a null menuItems means no item was ever added.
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
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists; any reflection failure is printed and menu
            // building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            // When the hook returns true it has handled menu creation, and none of the stored
            // items are added.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// Android does not show the menu when this returns false, so with no stored items there is
		// no menu.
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
			// The listener raises the lowercased event name plus "_click", with the item title
			// passed as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar's home button, and its press becomes the
    // activity_actionbarhomeclick event.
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
    

    // The hook's result is ignored; returning true always lets the menu be shown.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return buddy.class;
	}
	/**
	 * These cache whether the key handlers exist; null means the check has not been made yet, so
	 * subExists runs at most once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is always reported as consumed at once, and
			// activity_keypress runs on a later turn of the message loop; its answer then decides
			// whether finish() is called.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Keys other than back, and back on older APIs, are consumed only when runDirectly
				// returns true.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either directly or later from the handler (kc then carries the key
	 * code), and maps its answer to consumed or not.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means consumed. For back outside edit mode, _activity_keypress
			// returns False, so this branch calls finish(); in edit mode it returns True and the
			// activity stays open.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			// As with key presses, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Pausing does nothing if the layout never finished (no _activity) or if another instance
        // is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
  
		// Dismisses any open message box so it does not outlive the paused activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (buddy) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, pending ResumeMessage or WaitForLayout runs for this instance
        // stop early until onResume sets it again.
        mostCurrent = null;
		
		// Only an instance that pauses without finishing is remembered, so the next onCreate can
		// finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Any destroyed instance clears previousOne, whichever instance it pointed to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
	    mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA exists only after afterFirstLayout has run. On the first resume
        // afterFirstLayout raises activity_resume itself, so a ResumeMessage is posted only on
        // later resumes.
        if (activityBA != null) { 
			
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume has returned, and only if the instance it was made for
     * is still current; the check is repeated after logging.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			buddy mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (buddy) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * The "globals" event is handled by _globals, which replaces this activity's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // permissions and grantResults are read at the same index. Each event carries the
        // permission name and a flag that is true only when the result equals PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised for each permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The custom list view that holds one panel per buddy; its _sv field is the underlying scroll view
 * used by the edit and delete loops.
 */
public b4a.example3.customlistview _clv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlback = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldelete = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladd = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgprofile = null;
/**
 * Loading the item layout into a panel rebinds these item wrappers to that panel's views, which
 * _addbuddylist relies on right after each load.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrank1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrank2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrank3 = null;
/**
 * Static flag, true while the list is in selection mode: the delete panel shows instead of the add
 * panel, and item clicks toggle marks.
 */
public static boolean _lbeditmode = false;
/**
 * Label holding the buddy's GuestID; pnlDelete reads the same view back as the third child of an
 * item to get the id to delete.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblguestid = null;
public anywheresoftware.b4a.objects.IME _im = null;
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
public b4a.Musical.firebasemessaging _firebasemessaging = null;
public b4a.Musical.imagedownloader _imagedownloader = null;
public b4a.Musical.webview _webview = null;
public b4a.Musical.registerlogin _registerlogin = null;
public b4a.Musical.setting _setting = null;
public b4a.Musical.eventconfirm _eventconfirm = null;
public b4a.Musical.competition _competition = null;
public b4a.Musical.history _history = null;
public b4a.Musical.httputils2service _httputils2service = null;
static boolean isFirst = true;
private static boolean processGlobalsRun = false;
/**
 * Calls main's initializeProcessGlobals through reflection; any failure is rethrown as a
 * RuntimeException, which stops activity creation.
 */
public static void  initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
/**
 * Loads the clvMain layout, which binds the list and header wrappers, then applies the shared
 * status bar colour, header colour and title, and registers for keyboard height changes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("clvMain",mostCurrent.activityBA);
mostCurrent._common._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._common._stsbarcolor);
// Turns off overscroll on the list's inner scroll view.
mostCurrent._common._setoverscrollmode(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._clv._sv.getObject())),android.view.View.OVER_SCROLL_NEVER);
mostCurrent._lblheader.setText(BA.ObjectToCharSequence(("歌友")));
// The list starts outside edit mode, so the add panel is visible.
mostCurrent._pnladd.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlheader.setColor(mostCurrent._common._headercolor);
// Move the activity up when the soft keyboard changes height
mostCurrent._im.Initialize("IM");
mostCurrent._im.AddHeightChangedEvent(mostCurrent.activityBA);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back leaves edit mode instead of closing the activity
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _lbeditmode==anywheresoftware.b4a.keywords.Common.True) { 
_pnlback_click();
// Returning True tells runDirectly the key was consumed; False lets it finish the activity on
// back.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Every resume reloads the list from the server, so changes made elsewhere show up on return.
 */
public static String  _activity_resume() throws Exception{
_getbuddylist();
return "";
}
/**
 * Starts the add request as a resumable sub; control returns to the caller at the first wait.
 */
public static void  _addbuddy(String _lsbuddyid) throws Exception{
ResumableSub_AddBuddy rsub = new ResumableSub_AddBuddy(null,_lsbuddyid);
rsub.resume(processBA, null);
}
/**
 * State 0 builds and posts the request, then suspends. State 15 resumes into the checks. On
 * success with Status true the path is 1, 3, 4, 6, 13, 14, which reloads the list. On Status false
 * with a non-blank Reason the path is 1, 3, 4, 8, 9, 11, 12, 13, 14, which shows the Reason.
 */
public static class ResumableSub_AddBuddy extends BA.ResumableSub {
public ResumableSub_AddBuddy(b4a.Musical.buddy parent,String _lsbuddyid) {
this.parent = parent;
this._lsbuddyid = _lsbuddyid;
}
b4a.Musical.buddy parent;
String _lsbuddyid;
JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _maptype = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
httpjob _job = null;
String _lsjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
boolean _breturn = false;
String _sreason = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_json = new JSONParser.JSONGenerator();
_maptype = new anywheresoftware.b4a.objects.collections.Map();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_maptype.Initialize();
_mapinput.Initialize();
_maptype.Put((Object)("Type"),(Object)("AddBuddy"));
// parent is null, but mostCurrent is static, so parent.mostCurrent reads the static field without
// dereferencing null.
_mapinput.Put((Object)("GuestID"),(Object)(parent.mostCurrent._common._giguestid));
_mapinput.Put((Object)("BuddyID"),(Object)(_lsbuddyid));
// The body becomes {"Type":"AddBuddy","Input":{"GuestID":<own id>,"BuddyID":<chosen id>}}.
_maptype.Put((Object)("Input"),_mapinput.getObject());
_json.Initialize(_maptype);
_job = new httpjob();
_job._initialize(processBA,"",buddy.getObject());
_job._poststring(parent.mostCurrent._starter._strhosturl,_json.ToString());
// Resumes in state 15 once the job has finished
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 15;
// Returning here suspends the sub; the WaitFor above resumes this same object with state 15.
return;
case 15:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 14;
// A failed job goes straight to state 14, so no message is shown, but the job is still released.
if (_job._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_lsjson = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_lsjson);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
// The reply is read as a JSON object whose Status is a boolean and whose Reason is text.
_breturn = BA.ObjectToBoolean(_root.Get((Object)("Status")));
_sreason = BA.ObjectToString(_root.Get((Object)("Reason")));
if (true) break;

case 4:
//if
this.state = 13;
if (_breturn) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 13;
_getbuddylist();
 if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
//if
this.state = 12;
// A Reason that is empty or only whitespace shows no message box.
if ((_sreason.trim()).equals("") == false) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_sreason),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
 if (true) break;

case 12:
this.state = 13;
;
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
// Every path after the wait ends here, so each job is released exactly once.
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Has no body; the resumable subs waiting on "jobdone" take up the finished job instead.
 */
public static void  _jobdone() throws Exception{
}
/**
 * Adds one 110 dip panel per buddy, with the buddy's map as the item value, then fills the item
 * layout from the map.
 */
public static String  _addbuddylist(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.Initialize(mostCurrent.activityBA,"");
_p2.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_p2.getObject())),_m.getObject());
// The layout is loaded after the panel is added, and the label and image wrappers then point at
// this new item's views.
_p2.LoadLayout("buddy",mostCurrent.activityBA);
mostCurrent._lblguestid.setText(BA.ObjectToCharSequence(_m.Get((Object)("GuestID"))));
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_m.Get((Object)("FullName"))));
// A rank of 0 is shown as "-"
if ((_m.Get((Object)("R1"))).equals((Object)(0))) { 
mostCurrent._lblrank1.setText(BA.ObjectToCharSequence("-"));
 }else {
mostCurrent._lblrank1.setText(BA.ObjectToCharSequence(_m.Get((Object)("R1"))));
 };
if ((_m.Get((Object)("R2"))).equals((Object)(0))) { 
mostCurrent._lblrank2.setText(BA.ObjectToCharSequence("-"));
 }else {
mostCurrent._lblrank2.setText(BA.ObjectToCharSequence(_m.Get((Object)("R2"))));
 };
if ((_m.Get((Object)("R3"))).equals((Object)(0))) { 
mostCurrent._lblrank3.setText(BA.ObjectToCharSequence("-"));
 }else {
mostCurrent._lblrank3.setText(BA.ObjectToCharSequence(_m.Get((Object)("R3"))));
 };
// Any Gender other than "Female" gets Man.png.
if ((_m.Get((Object)("Gender"))).equals((Object)("Female"))) { 
mostCurrent._imgprofile.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Lady.png").getObject()));
 }else {
mostCurrent._imgprofile.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Man.png").getObject()));
 };
return "";
}
/**
 * Sender is the tapped button; getitemfromview maps it to its item index, and the click is
 * forwarded with an empty value.
 */
public static String  _btnselect_click() throws Exception{
_clv_itemclick(mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))),(Object)(""));
return "";
}
public static String  _btnselect_longclick() throws Exception{
// A long click switches to edit mode and selects the item
if (anywheresoftware.b4a.keywords.Common.Not(_lbeditmode)) { 
// Edit mode is switched on first so that the forwarded click toggles the mark instead of doing
// nothing.
_editlist(anywheresoftware.b4a.keywords.Common.True);
_clv_itemclick(mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))),(Object)(""));
 };
return "";
}
/**
 * Does nothing outside edit mode. An item panel's first child is the loaded layout root, and that
 * root's second child is the selection mark.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
if (_lbeditmode) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel(_index).getObject()));
_p2.setObject((android.view.ViewGroup)(_p.GetView((int) (0)).getObject()));
// Toggle the selection mark of the item
_p2.GetView((int) (1)).setVisible(anywheresoftware.b4a.keywords.Common.Not(_p2.GetView((int) (1)).getVisible()));
 };
return "";
}
/**
 * Same toggle as _clv_itemclick, also reading its panels from _clv.
 */
public static String  _cview_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
if (_lbeditmode) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel(_index).getObject()));
_p2.setObject((android.view.ViewGroup)(_p.GetView((int) (0)).getObject()));
_p2.GetView((int) (1)).setVisible(anywheresoftware.b4a.keywords.Common.Not(_p2.GetView((int) (1)).getVisible()));
 };
return "";
}
/**
 * Sets the edit flag, swaps the add and delete panels, then hides the mark on every item, so both
 * entering and leaving edit mode start with no selection.
 */
public static String  _editlist(boolean _enabled) throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
_lbeditmode = _enabled;
mostCurrent._pnladd.setVisible(anywheresoftware.b4a.keywords.Common.Not(_lbeditmode));
mostCurrent._pnldelete.setVisible(_lbeditmode);
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.setObject((android.widget.ScrollView)(mostCurrent._clv._sv.getObject()));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
// Clear the selection mark of every item
{
final int step8 = 1;
// The count comes from the scroll view's inner panel, taken as one view per item; with no items
// the limit is -1 and the loop body never runs.
final int limit8 = (int) (_sv.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
// The step is the constant 1, so only the first half of the condition can hold, and i runs
// 0..limit.
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
_p.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel(_i).getObject()));
_p2.setObject((android.view.ViewGroup)(_p.GetView((int) (0)).getObject()));
_p2.GetView((int) (1)).setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
};
return "";
}
/**
 * Requests the full buddy list and refills the list view through _loadbuddylist.
 */
public static void  _getbuddylist() throws Exception{
ResumableSub_GetBuddyList rsub = new ResumableSub_GetBuddyList(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetBuddyList extends BA.ResumableSub {
public ResumableSub_GetBuddyList(b4a.Musical.buddy parent) {
this.parent = parent;
}
b4a.Musical.buddy parent;
JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _maptype = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// The list is cleared before the request, so it stays empty while waiting and after a failed job.
parent.mostCurrent._clv._clear();
_json = new JSONParser.JSONGenerator();
_maptype = new anywheresoftware.b4a.objects.collections.Map();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_maptype.Initialize();
_mapinput.Initialize();
_maptype.Put((Object)("Type"),(Object)("GetBuddy"));
_mapinput.Put((Object)("GuestID"),(Object)(parent.mostCurrent._common._giguestid));
_maptype.Put((Object)("Input"),_mapinput.getObject());
_json.Initialize(_maptype);
_job = new httpjob();
_job._initialize(processBA,"",buddy.getObject());
_job._poststring(parent.mostCurrent._starter._strhosturl,_json.ToString());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 5;
return;
case 5:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// A failed job skips loading and goes straight to releasing the job.
if (_job._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_loadbuddylist(_job._getstring());
 if (true) break;

case 4:
this.state = -1;
;
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Searches buddies by name with a SearchBuddy request; a successful reply goes to _loadsearch,
 * which may open the pick dialog.
 */
public static void  _getguestname(String _lsguestname) throws Exception{
ResumableSub_GetGuestName rsub = new ResumableSub_GetGuestName(null,_lsguestname);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetGuestName extends BA.ResumableSub {
public ResumableSub_GetGuestName(b4a.Musical.buddy parent,String _lsguestname) {
this.parent = parent;
this._lsguestname = _lsguestname;
}
b4a.Musical.buddy parent;
String _lsguestname;
JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _maptype = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_json = new JSONParser.JSONGenerator();
_maptype = new anywheresoftware.b4a.objects.collections.Map();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_maptype.Initialize();
_mapinput.Initialize();
_maptype.Put((Object)("Type"),(Object)("SearchBuddy"));
_mapinput.Put((Object)("GuestID"),(Object)(parent.mostCurrent._common._giguestid));
_mapinput.Put((Object)("FullName"),(Object)(_lsguestname));
_maptype.Put((Object)("Input"),_mapinput.getObject());
_json.Initialize(_maptype);
_job = new httpjob();
_job._initialize(processBA,"",buddy.getObject());
_job._poststring(parent.mostCurrent._starter._strhosturl,_json.ToString());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 5;
return;
case 5:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
if (_job._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_loadsearch(_job._getstring());
 if (true) break;

case 4:
this.state = -1;
;
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Runs on each creation through initializeGlobals, before activity_create, giving fresh unbound
 * wrappers and edit mode off.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new b4a.example3.customlistview();
mostCurrent._lblheader = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldelete = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnladd = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgprofile = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrank1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrank2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrank3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbeditmode = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lblguestid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._im = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * Moves the activity up when the keyboard shrinks the visible height and resets it when the height
 * grows. For example, going from 1800 to 1000 moves top down by 800 from its current value, so 0
 * becomes -800; any increase sets top back to 0.
 */
public static String  _im_heightchanged(int _newheight,int _oldheight) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("214811137","Curr "+BA.NumberToString(mostCurrent._activity.getTop()),0);
if (_oldheight>_newheight) { 
mostCurrent._activity.setTop((int) (mostCurrent._activity.getTop()-(_oldheight-_newheight)));
 }else {
mostCurrent._activity.setTop((int) (0));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("214811143","New "+BA.NumberToString(mostCurrent._activity.getTop()),0);
return "";
}
/**
 * An empty reply does nothing. On Status true each Result entry is added as a row; on Status false
 * a non-blank Reason is shown. Any exception, such as bad JSON or a Result that is not a list, is
 * stored, shown in a message box and logged.
 */
public static String  _loadbuddylist(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rootmap = null;
anywheresoftware.b4a.objects.collections.List _lstresult = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
boolean _bstatus = false;
String _sreason = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_rootmap = new anywheresoftware.b4a.objects.collections.Map();
_lstresult = new anywheresoftware.b4a.objects.collections.List();
_rootmap.Initialize();
_lstresult.Initialize();
try { if ((_json).equals("")) { 
if (true) return "";
 };
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_root = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_json);
_root = _parser.NextObject();
_bstatus = BA.ObjectToBoolean(_root.Get((Object)("Status")));
_sreason = BA.ObjectToString(_root.Get((Object)("Reason")));
if (_bstatus) { 
// Result must be a JSON array of objects; each element is wrapped as a Map and handed to
// _addbuddylist.
_lstresult.setObject((java.util.List)(_root.Get((Object)("Result"))));
{
final int step29 = 1;
final int limit29 = (int) (_lstresult.getSize()-1);
_i = (int) (0) ;
for (;(step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29) ;_i = ((int)(0 + _i + step29))  ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstresult.Get(_i)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_addbuddylist(_m);
 }
};
 }else {
if ((_sreason.trim()).equals("")) { 
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_sreason),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 };
 } 
       catch (Exception e39) {
			// The exception is stored first so LastException can return it for the message box and
			// the log.
			processBA.setLastException(e39);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("215269921",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * dlgtype chooses the dialog: "Guest" asks for a name to search, and "Search" lists the found
 * guests in lstdlg.
 */
public static void  _loaddlg(String _dlgtype,String _defvalue,anywheresoftware.b4a.objects.collections.List _lstdlg) throws Exception{
ResumableSub_LoadDlg rsub = new ResumableSub_LoadDlg(null,_dlgtype,_defvalue,_lstdlg);
rsub.resume(processBA, null);
}
/**
 * State 1 maps dlgtype to a branch: "Guest" goes to 3 and "Search" goes to 13. Any other value
 * makes switchObjectToInt match no case, so state stays 18 and the sub ends.
 */
public static class ResumableSub_LoadDlg extends BA.ResumableSub {
public ResumableSub_LoadDlg(b4a.Musical.buddy parent,String _dlgtype,String _defvalue,anywheresoftware.b4a.objects.collections.List _lstdlg) {
this.parent = parent;
this._dlgtype = _dlgtype;
this._defvalue = _defvalue;
this._lstdlg = _lstdlg;
}
b4a.Musical.buddy parent;
String _dlgtype;
String _defvalue;
anywheresoftware.b4a.objects.collections.List _lstdlg;
b4a.Musical.albdialog _dlg = null;
int _result = 0;
Object _inputtext = null;
Object _value = null;
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_dlg = new b4a.Musical.albdialog();
// The "dlg" prefix makes the dialog report through dlg_results, which both waits below resume on.
_dlg._initialize(parent.mostCurrent.activityBA,"Buddy","dlg",parent.mostCurrent._activity);
if (true) break;

case 1:
//select
this.state = 18;
switch (BA.switchObjectToInt(_dlgtype,"Guest","Search")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 13;
if (true) break;
}
}
if (true) break;

case 3:
// Ask for a buddy name to search for
this.state = 4;
_dlg._getinputtext("","歌友昵称","请输入歌友昵称","取消","确定","");
anywheresoftware.b4a.keywords.Common.WaitFor("dlg_results", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 4;
// result[0] is the button code and result[1] the entered text; only a code of 1 goes on to the
// search.
_result = (Integer) result[0];
_inputtext = result[1];
;
if (true) break;

case 4:
//if
this.state = 11;
if (_result==1) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// An empty name skips the search, so nothing else happens.
if ((_inputtext).equals((Object)(""))==false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_getguestname(BA.ObjectToString(_inputtext));
 if (true) break;

case 10:
this.state = 11;
;
 if (true) break;

case 11:
this.state = 18;
;
 if (true) break;

case 13:
// Let the user pick one of the found guests
this.state = 14;
// lstdlg holds maps with Value and Display keys, built by _loadsearch.
_dlg._getlisttext("选择歌友加入",_lstdlg,"","","");
anywheresoftware.b4a.keywords.Common.WaitFor("dlg_results", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 14;
_result = (Integer) result[0];
_value = result[1];
;
if (true) break;

case 14:
//if
this.state = 17;
if (_result==1) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The chosen entry is one of those maps; its Value, the guest's GuestID, becomes the buddy id sent
// to _addbuddy.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
_addbuddy(BA.ObjectToString(_m.Get((Object)("Value"))));
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
/**
 * Has no body; the LoadDlg sub receives dlg_results through its waits.
 */
public static void  _dlg_results(int _result,Object _value) throws Exception{
}
/**
 * Turns the search reply into dialog entries, each holding the guest's GuestID as Value and
 * FullName as Display, then opens the pick dialog. Errors and a non-blank Reason are shown in a
 * message box, as in _loadbuddylist.
 */
public static String  _loadsearch(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rootmap = null;
anywheresoftware.b4a.objects.collections.List _lstresult = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
boolean _bstatus = false;
String _sreason = "";
anywheresoftware.b4a.objects.collections.List _lstdlg = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
_rootmap = new anywheresoftware.b4a.objects.collections.Map();
_lstresult = new anywheresoftware.b4a.objects.collections.List();
_rootmap.Initialize();
_lstresult.Initialize();
try { if ((_json).equals("")) { 
if (true) return "";
 };
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_root = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_json);
_root = _parser.NextObject();
_bstatus = BA.ObjectToBoolean(_root.Get((Object)("Status")));
_sreason = BA.ObjectToString(_root.Get((Object)("Reason")));
if (_bstatus) { 
_lstresult.setObject((java.util.List)(_root.Get((Object)("Result"))));
_lstdlg = new anywheresoftware.b4a.objects.collections.List();
_lstdlg.Initialize();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
// Build the Value/Display entries for the selection dialog
{
final int step40 = 1;
final int limit40 = (int) (_lstresult.getSize()-1);
_i = (int) (0) ;
for (;(step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40) ;_i = ((int)(0 + _i + step40))  ) {
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstresult.Get(_i)));
_lstdlg.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),_m2.Get((Object)("GuestID")),(Object)("Display"),_m2.Get((Object)("FullName"))}).getObject()));
 }
};
// With Status true but an empty Result, no dialog opens and nothing is shown.
if (_lstresult.getSize()>0) { 
_loaddlg("Search","",_lstdlg);
 };
 }else {
if ((_sreason.trim()).equals("")) { 
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_sreason),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 };
 } 
       catch (Exception e50) {
			processBA.setLastException(e50);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("215925286",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _pnladd_click() throws Exception{
// The input dialog does not read the list, so a List wrapping Null is passed.
_loaddlg("Guest","",(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null)));
return "";
}
public static String  _pnlback_click() throws Exception{
// In edit mode Back only leaves edit mode; otherwise it finishes the activity.
if (_lbeditmode) { 
_lbeditmode = anywheresoftware.b4a.keywords.Common.False;
_editlist(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Starts the delete sub, which returns to the caller at its first wait.
 */
public static void  _pnldelete_click() throws Exception{
ResumableSub_pnlDelete_Click rsub = new ResumableSub_pnlDelete_Click(null);
rsub.resume(processBA, null);
}
/**
 * Walks every item using states 1 (set up), 9 (loop test), 3 (read item), 4 (marked?), 6 (post and
 * wait), 11 (release), 7 and 10 (next index). Each marked buddy is deleted in turn, and the next
 * request is sent only after the previous job is done. Each reply is released unread, and state 8
 * then leaves edit mode and reloads the list.
 */
public static class ResumableSub_pnlDelete_Click extends BA.ResumableSub {
public ResumableSub_pnlDelete_Click(b4a.Musical.buddy parent) {
this.parent = parent;
}
b4a.Musical.buddy parent;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _maptype = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
httpjob _job = null;
/**
 * The loop bounds are fields, not locals, because the loop spans several resumptions of this
 * object.
 */
int limit5;
int step5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(parent.mostCurrent.activityBA,"");
_sv.setObject((android.widget.ScrollView)(parent.mostCurrent._clv._sv.getObject()));
if (true) break;

case 1:
//for
this.state = 8;
step5 = 1;
// The item count is read once, when the loop starts.
limit5 = (int) (_sv.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 9:
this.state = 8;
// When the index passes the limit, state 8 ends the loop; with no items this happens at once.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
// Moves to the next item and returns to the loop test.
_i = ((int)(0 + _i + step5)) ;
if (true) break;

case 3:
this.state = 4;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(parent.mostCurrent._clv._getpanel(_i).getObject()));
_pnl2.setObject((android.view.ViewGroup)(_pnl.GetView((int) (0)).getObject()));
// The third view of the item holds the buddy id
_lbl.setObject((android.widget.TextView)(_pnl2.GetView((int) (2)).getObject()));
if (true) break;

case 4:
//if
this.state = 7;
if (_pnl2.GetView((int) (1)).getVisible()) { 
this.state = 6;
}if (true) break;

case 6:
// Delete each selected buddy, one request at a time
this.state = 7;
_json = new JSONParser.JSONGenerator();
_maptype = new anywheresoftware.b4a.objects.collections.Map();
_maptype.Initialize();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_mapinput.Initialize();
_maptype.Put((Object)("Type"),(Object)("DeleteBuddy"));
_mapinput.Put((Object)("GuestID"),(Object)(parent.mostCurrent._common._giguestid));
// The id sent is the text of the item's GuestID label.
_mapinput.Put((Object)("BuddyID"),(Object)(_lbl.getText()));
_maptype.Put((Object)("Input"),_mapinput.getObject());
_json.Initialize(_maptype);
_job = new httpjob();
_job._initialize(processBA,"",buddy.getObject());
_job._poststring(parent.mostCurrent._starter._strhosturl,_json.ToString());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 11;
return;
case 11:
this.state = 7;
_job._release();
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 8:
this.state = -1;
;
// Leaving edit mode clears every mark before the reload rebuilds the list from the server.
_editlist(anywheresoftware.b4a.keywords.Common.False);
_getbuddylist();
if (true) return ;
            }
        }
    }
}
}
