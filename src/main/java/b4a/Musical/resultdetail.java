/*
 * Runs a results screen for one event. The Activity lifecycle, key, menu and permission callbacks
 * are forwarded as named events and hooks through the shared processBA, and the static subs below
 * build the screen. onCreate sets up processBA and a BALayout, then WaitForLayout polls until the
 * layout has a width, and afterFirstLayout creates activityBA and _activity, runs the globals, and
 * raises activity_create and activity_resume. _activity_create fills the header from
 * common._gmeventmap and adds one tab per round plus a summary tab to _clvround. Tapping a tab
 * sets _iround and starts _getresult or _getsummary, which post a JSON request, wait for the job
 * and add one row per returned map to _clv. State is shared through static fields such as
 * mostCurrent, _iround, _stype and _ttljudges.
 */
package b4a.Musical;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Only one live instance is tracked: mostCurrent points at the instance being created or resumed
 * and is cleared in onPause, and the static subs reach every view through it, so they need a
 * created, current activity.
 */
public class resultdetail extends Activity implements B4AActivity{
	public static resultdetail mostCurrent;
	/**
	 * Set once WaitForLayout has handed off to afterFirstLayout, and reset to false in each
	 * onCreate so the poll runs again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed as that
	 * event's argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first onCreate and reused by later instances;
	 * every callback in this class dereferences it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity and its layout, null until afterFirstLayout runs;
	 * onResume uses that null to tell creation apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items queued by addMenuItem; while this is null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that was paused without finishing; a later onCreate finishes it
     * if it still exists and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static Class<?> getObject() {
		return resultdetail.class;
	}
	/**
	 * Cached results of subExists, so each lookup runs only on the first matching key event; null
	 * means not yet checked.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any event sub is considered.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is handled on a later turn of the main looper through
			// BA.handler.post, and true is returned at once so the system does not act on it;
			// other keys run the sub inline.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				// The key is consumed only when runDirectly says so; otherwise it falls through to
				// the default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		
		return super.onKeyDown(keyCode, event);
		
	}
	/**
	 * Raises activity_keypress for one key code, either inline through runDirectly or later when
	 * posted as a Runnable with kc set first.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result counts as handled. When the sub returns false for
			// KEYCODE_BACK, the activity finishes itself and still reports true; for any other
			// key, false is returned so the superclass handles it.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same convention as activity_keypress: a null or true result consumes the key-up, and
			// false lets the superclass handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The focus event is raised only when the sub exists, and only after the superclass has
		// updated.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * One listener per menu item; the event name is fixed at construction, and the item title is
	 * passed as the first argument of the raised event.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		
		public boolean onMenuItemClick(MenuItem item) {
			// For an item whose eventName is "mnuSave", lowercased when the menu is built, this
			// raises "mnusave_click".
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // setHomeButtonEnabled is called through reflection only when a home-click sub exists;
            // any exception from the lookup or the call is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The hook runs after the home-button setup, and a true result skips the queued items.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// With no queued items the method returns false, so no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
                menuItem.setIcon(mi.drawable);
            // setShowAsAction is reached through reflection and only tried on API 11 and later; an
            // item with addToBar asks to sit in the action bar when there is room.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, which matches the lowercase sub names used
			// throughout this class.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick. Other items are handled by their own
    // click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and true is always returned so the menu is shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to hooks; no event sub is raised for them.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so that WaitForLayout and the static subs find this instance.
        mostCurrent = this;
		// The first instance in the process builds processBA, loads the sub table for this class
		// and records the screen density for BALayout; later instances reuse all three.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.Musical", "b4a.Musical.resultdetail");
			processBA.loadHtSubs(this.getClass());
	        // This is DisplayMetrics.density, for example 2.0 on a 320 dpi screen, since density
	        // is dpi divided by 160.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (resultdetail).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView below, or Android throws; the title bar is
		// dropped because includeTitle is false.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		// Clears the shared weak activityBA, so nothing reaches the old instance's BA until
		// afterFirstLayout publishes the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
        setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to StarterHelper.startFromActivity and is posted here after 5 ms only when
        // that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

    }
	/**
	 * Polls on the main handler every 5 ms until the layout has a non-zero width, then copies its
	 * measured size into its layout params and runs afterFirstLayout once; for example, three
	 * polls that still read width 0 delay the hand-off by about 15 ms.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if an earlier run already finished, or if the activity was paused in the
			// meantime and mostCurrent is null.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured pixel height and width are written into the layout params, so the base
			// layout keeps these dimensions from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current during the wait; a stale instance then does
        // nothing.
        if (this != mostCurrent)
			return;
		// activityBA has processBA as its parent and is published to the shared BA only as a weak
		// reference.
		activityBA = new BA(this, layout, processBA, "b4a.Musical", "b4a.Musical.resultdetail");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // ViewWrapper.lastId is reset to 0 before any view of this instance is wrapped.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode a SHELL event is raised on first creation only, then a CREATE event
        // carrying this instance's objects, and _activity is reinitialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.Musical.resultdetail", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, through the app's main class, and then this activity's
        // globals, so activity_create sees freshly created view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (resultdetail) Create, isFirst = " + isFirst + " **");
        // isFirst is passed and then cleared, so only the first creation in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If this instance stopped being current while activity_create ran, for example because it
		// was paused, no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (resultdetail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu, available from API 11, rebuilds the menu so that items added
        // during activity_create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items take effect only when onCreateOptionsMenu reads the list, and the menu is invalidated
	 * after activity_create for that purpose.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the one the
		// activity started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause when afterFirstLayout never ran or when a newer instance is
        // current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing tells whether the activity is closing; it is logged as UserClosed and passed
        // to activity_pause.
        BA.LogInfo("** Activity (resultdetail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, the static subs have no current instance.
        mostCurrent = null;
        // An instance paused without finishing is remembered, so a re-created instance can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The weak handle is dropped no matter which instance is destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity creation
            // On a later resume the event is posted, so it runs after this lifecycle call returns
            // and only if this instance is still current at that time.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly; run does nothing if another instance became current or if this
     * one was collected.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (resultdetail) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first; the hook then receives the request and result codes
		// but not the Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the sub named globals, which creates fresh view wrappers for the current instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, carrying its name and a boolean. grantResults
            // must be at least as long as permissions.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // Each permission yields its own event; for example, two requested permissions produce
            // two activity_permissionresult events, each with a name and a granted flag.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up the class <package>.main through reflection and calls its static
     * initializeProcessGlobals; any failure is rethrown unchecked, which stops the creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * These instance fields start as null; _globals assigns new wrappers to the view fields before
 * activity_create runs.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example3.customlistview _clv = null;
public b4a.example3.customlistview _clvround = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbljudge = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblotherscore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrank = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsongname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbleventname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbljudges = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblround1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblround2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblround3 = null;
/**
 * The round shown in the list, from 1 to the event's Rounds. It is set by tab taps, read by the
 * GetResult request and _addresult, and reset to 1 by _globals.
 */
public static int _iround = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblsummary = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblother = null;
public b4a.Musical.clvswipe _swipe = null;
/**
 * Either "Result" or "Summary", set when a fetch starts; pull-to-refresh reads it to repeat the
 * same kind of fetch.
 */
public static String _stype = "";
/**
 * The highest judge slot with a name, counted in _activity_create; _addresult shows that many
 * judge scores.
 */
public static int _ttljudges = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example.dateutils _dateutils = null;
public b4a.Musical.main _main = null;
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
 * Builds the screen for each creation. It relies on common._gmeventmap already holding EventName,
 * Judges1 to Judges5, EventDate and Rounds, and on the clvResult layout supplying the lists and
 * header labels.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pull = null;
int _i = 0;
mostCurrent._activity.LoadLayout("clvResult",mostCurrent.activityBA);
mostCurrent._common._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._common._stsbarcolor);
// Turns off overscroll on the round tabs' inner scroll view.
mostCurrent._common._setoverscrollmode(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._clvround._sv.getObject()))),android.view.View.OVER_SCROLL_NEVER);
// clvswipe is attached to the result list with this class and the prefix Swipe, and
// _swipe_refreshrequested below handles its refresh.
mostCurrent._swipe._initialize(mostCurrent.activityBA,mostCurrent._clv,resultdetail.getObject(),"Swipe");
// pull-to-refresh header panel for the result list
_pull = mostCurrent._xui.CreatePanel(processBA,"");
// The refresh panel spans 100% of the width and is 70 dip tall, which is 140 px at density 2.0.
_pull.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
_pull.LoadLayout("clvRefresh",mostCurrent.activityBA);
mostCurrent._swipe._setpulltorefreshpanel(_pull);
mostCurrent._lblheader.setText(BA.ObjectToCharSequence("成绩"));
mostCurrent._pnlheader.setColor(mostCurrent._common._headercolor);
mostCurrent._lbleventname.setText(BA.ObjectToCharSequence(mostCurrent._common._gmeventmap.Get((Object)("EventName"))));
mostCurrent._lbljudges.setText(BA.ObjectToCharSequence(mostCurrent._common._gmeventmap.Get((Object)("Judges1"))));
// Judges are appended in slot order, and _ttljudges ends at the highest non-empty slot, so a gap
// still counts: Judges1 "A", Judges2 "" and Judges3 "C" give "A,C" with _ttljudges 3.
_ttljudges = (int) (1);
// A comma is added only when the label already holds text, so an empty Judges1 followed by "B"
// gives "B" with no leading comma.
if ((mostCurrent._common._gmeventmap.Get((Object)("Judges2"))).equals((Object)(""))==false) { 
if ((mostCurrent._lbljudges.getText().trim()).equals("") == false) { 
mostCurrent._lbljudges.setText(BA.ObjectToCharSequence(mostCurrent._lbljudges.getText()+","));
 };
mostCurrent._lbljudges.setText(BA.ObjectToCharSequence(mostCurrent._lbljudges.getText()+BA.ObjectToString(mostCurrent._common._gmeventmap.Get((Object)("Judges2")))));
_ttljudges = (int) (2);
 };
if ((mostCurrent._common._gmeventmap.Get((Object)("Judges3"))).equals((Object)(""))==false) { 
if ((mostCurrent._lbljudges.getText().trim()).equals("") == false) { 
mostCurrent._lbljudges.setText(BA.ObjectToCharSequence(mostCurrent._lbljudges.getText()+","));
 };
mostCurrent._lbljudges.setText(BA.ObjectToCharSequence(mostCurrent._lbljudges.getText()+BA.ObjectToString(mostCurrent._common._gmeventmap.Get((Object)("Judges3")))));
_ttljudges = (int) (3);
 };
if ((mostCurrent._common._gmeventmap.Get((Object)("Judges4"))).equals((Object)(""))==false) { 
if ((mostCurrent._lbljudges.getText().trim()).equals("") == false) { 
mostCurrent._lbljudges.setText(BA.ObjectToCharSequence(mostCurrent._lbljudges.getText()+","));
 };
mostCurrent._lbljudges.setText(BA.ObjectToCharSequence(mostCurrent._lbljudges.getText()+BA.ObjectToString(mostCurrent._common._gmeventmap.Get((Object)("Judges4")))));
_ttljudges = (int) (4);
 };
if ((mostCurrent._common._gmeventmap.Get((Object)("Judges5"))).equals((Object)(""))==false) { 
if ((mostCurrent._lbljudges.getText().trim()).equals("") == false) { 
mostCurrent._lbljudges.setText(BA.ObjectToCharSequence(mostCurrent._lbljudges.getText()+","));
 };
mostCurrent._lbljudges.setText(BA.ObjectToCharSequence(mostCurrent._lbljudges.getText()+BA.ObjectToString(mostCurrent._common._gmeventmap.Get((Object)("Judges5")))));
_ttljudges = (int) (5);
 };
// EventDate is parsed as yyyy-MM-dd, and the pattern is then switched so DateTime.Date prints the
// day, the full month name and the year. The date format is process-wide DateTime state and keeps
// the second pattern afterwards.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
long _dt = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.ObjectToString(mostCurrent._common._gmeventmap.Get((Object)("EventDate"))));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd MMMM yyyy");
// The label joins the weekday name, the formatted date and common._getdayname of that weekday
// name, separated by commas.
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(mostCurrent._dateutils._getdayofweekname(mostCurrent.activityBA,_dt)+", "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_dt)+", "+mostCurrent._common._getdayname(mostCurrent.activityBA,mostCurrent._dateutils._getdayofweekname(mostCurrent.activityBA,_dt))));
{
final int step37 = 1;
// Rounds comes from the event map. With 3 rounds, tabs 1, 2 and 3 are added and the summary tab
// comes fourth; with 0, only the summary tab appears.
final int limit37 = (int) (BA.ObjectToNumber(mostCurrent._common._gmeventmap.Get((Object)("Rounds"))));
_i = (int) (1) ;
for (;_i <= limit37 ;_i = _i + step37 ) {
_setupround(_i);
 }
};
// round 0 is the summary tab
_setupround((int) (0));
return "";
}
/**
 * Adds one 76 dip row to _clv, with the map as the row's value, and fills it from the ResultDetail
 * layout. Any exception is stored as LastException and shown in a message box, and a row added
 * before the failure stays in the list.
 */
public static String  _addresult(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _mode = "";
int _i = 0;
try {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (76)));
// The panel is added before LoadLayout, and the labels are filled afterwards, so the label fields
// point at this row's views.
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.ViewGroup)(_p.getObject()))),(Object)(_m.getObject()));
_p.LoadLayout("ResultDetail",mostCurrent.activityBA);
// The name is shown with SeqNo in brackets, so "Name" with SeqNo 7 gives "Name (7)".
mostCurrent._lblname.setText(BA.ObjectToCharSequence(BA.ObjectToString(_m.Get((Object)("FullName")))+" ("+BA.ObjectToString(_m.Get((Object)("SeqNo")))+")"));
_mode = "";
// The mode and the song field follow _iround. Rounds above 3 leave _mode empty and the song label
// untouched, so they take the scored branch.
if (_iround==1) { 
_mode = BA.ObjectToString(mostCurrent._common._gmeventmap.Get((Object)("Round1Mode")));
mostCurrent._lblsongname.setText(BA.ObjectToCharSequence(_m.Get((Object)("R1SongName"))));
 }else if(_iround==2) { 
_mode = BA.ObjectToString(mostCurrent._common._gmeventmap.Get((Object)("Round2Mode")));
mostCurrent._lblsongname.setText(BA.ObjectToCharSequence(_m.Get((Object)("R2SongName"))));
 }else if(_iround==3) { 
_mode = BA.ObjectToString(mostCurrent._common._gmeventmap.Get((Object)("Round3Mode")));
mostCurrent._lblsongname.setText(BA.ObjectToCharSequence(_m.Get((Object)("R3SongName"))));
 };
mostCurrent._lblrank.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (239),(int) (239),(int) (239)));
mostCurrent._lblrank.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (86),(int) (130),(int) (156)));
// A PK round shows a fixed marker when PK is True and GroupNo otherwise, recolours the badge when
// Color is "Blue" or "Yellow", and fills no scores.
if ((_mode).equals("PK")) { 
if ((_m.Get((Object)("PK"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._lblrank.setText(BA.ObjectToCharSequence("入围"));
 }else {
mostCurrent._lblrank.setText(BA.ObjectToCharSequence(_m.Get((Object)("GroupNo"))));
 };
if ((_m.Get((Object)("Color"))).equals((Object)("Blue"))) { 
mostCurrent._lblrank.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else if((_m.Get((Object)("Color"))).equals((Object)("Yellow"))) { 
mostCurrent._lblrank.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (204),(int) (2)));
 };
 }else {
// NumberFormat2 with no minimum integer digits, exactly 2 decimals and no grouping, so 8.5 becomes
// "8.50".
mostCurrent._lblrank.setText(BA.ObjectToCharSequence(_m.Get((Object)("Rank"))));
mostCurrent._lblscore.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_m.Get((Object)("TotalScore"))),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// OtherScore is shown with an explicit plus sign when positive and as it is when negative; at zero
// the label keeps its layout text.
if (BA.ObjectToNumber(_m.Get((Object)("OtherScore")))>0) { 
mostCurrent._lblotherscore.setText(BA.ObjectToCharSequence("+"+BA.ObjectToString(_m.Get((Object)("OtherScore")))));
 }else if(BA.ObjectToNumber(_m.Get((Object)("OtherScore")))<0) { 
mostCurrent._lblotherscore.setText(BA.ObjectToCharSequence(_m.Get((Object)("OtherScore"))));
 };
mostCurrent._lbljudge.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_m.Get((Object)("Judges1"))),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
if (_ttljudges>=2) { 
{
final int step49 = 1;
final int limit49 = _ttljudges;
_i = (int) (2) ;
for (;_i <= limit49 ;_i = _i + step49 ) {
mostCurrent._lbljudge.setText(BA.ObjectToCharSequence(mostCurrent._lbljudge.getText()+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_m.Get((Object)("Judges"+BA.NumberToString(_i)))),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 }
};
 };
 };
 } 
catch (Exception e) {
// The error is stored as LastException and shown in a message box instead of being thrown to the
// caller.
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
/**
 * Follows the same row pattern as _addresult with the ResultSummary layout: the name, PrizeDesc on
 * the badge, and each non-empty S1 to S4, in that order, written to _lblother, with errors shown
 * in a message box.
 */
public static String  _addsummary(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
try {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (76)));
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.ViewGroup)(_p.getObject()))),(Object)(_m.getObject()));
_p.LoadLayout("ResultSummary",mostCurrent.activityBA);
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_m.Get((Object)("FullName"))));
mostCurrent._lblrank.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (239),(int) (239),(int) (239)));
mostCurrent._lblrank.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (86),(int) (130),(int) (156)));
mostCurrent._lblrank.setText(BA.ObjectToCharSequence(_m.Get((Object)("PrizeDesc"))));
if ((_m.Get((Object)("S1"))).equals((Object)(""))==false) { 
mostCurrent._lblother.setText(BA.ObjectToCharSequence(_m.Get((Object)("S1"))));
 };
if ((_m.Get((Object)("S2"))).equals((Object)(""))==false) { 
mostCurrent._lblother.setText(BA.ObjectToCharSequence(_m.Get((Object)("S2"))));
 };
if ((_m.Get((Object)("S3"))).equals((Object)(""))==false) { 
mostCurrent._lblother.setText(BA.ObjectToCharSequence(_m.Get((Object)("S3"))));
 };
if ((_m.Get((Object)("S4"))).equals((Object)(""))==false) { 
mostCurrent._lblother.setText(BA.ObjectToCharSequence(_m.Get((Object)("S4"))));
 };
 } 
catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
/**
 * Handles a tap on a round tab: all tabs are reset, the tapped tab's label is highlighted, and the
 * tab's stored value chooses which fetch runs.
 */
public static String  _clvround_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_resetroundbtn();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// Each tab panel built by _setupround holds its label as child 0.
_panel.setObject((android.view.ViewGroup)(mostCurrent._clvround._getpanel(_index).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_panel.GetView((int) (0)).getObject()));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Initialize2 takes the fill colour, a corner radius of 50, a border width of 1 and the border
// colour.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (78),(int) (140),(int) (202)),(int) (50),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)));
_lbl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// numeric values are round numbers, "Summary" selects the ranking
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_value))) { 
// The value is tested as text with IsNumber, and the number is then truncated to an int round.
_iround = (int) (BA.ObjectToNumber(_value));
_getresult();
 }else if((_value).equals((Object)("Summary"))) { 
_getsummary();
 };
return "";
}
/**
 * Maps round numbers 1 to 10 to fixed titles. switchObjectToInt returns the position of the match,
 * so 1 selects case 0; any other number, such as 11, falls back to its decimal text "11".
 */
public static String  _getlabel(int _r) throws Exception{
String _lbl = "";
_lbl = "";
switch (BA.switchObjectToInt(_r,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10))) {
case 0: {
_lbl = "第一回合";
 break; }
case 1: {
_lbl = "第二回合";
 break; }
case 2: {
_lbl = "第三回合";
 break; }
case 3: {
_lbl = "第四回合";
 break; }
case 4: {
_lbl = "第五回合";
 break; }
case 5: {
_lbl = "第六回合";
 break; }
case 6: {
_lbl = "第七回合";
 break; }
case 7: {
_lbl = "第八回合";
 break; }
case 8: {
_lbl = "第九回合";
 break; }
case 9: {
_lbl = "第十回合";
 break; }
default: {
_lbl = BA.NumberToString(_r);
 break; }
}
;
return _lbl;
}
/**
 * Starts the resumable GetResult flow, which runs inline until its first WaitFor and then returns
 * to the caller.
 */
public static void  _getresult() throws Exception{
ResumableSub_GetResult rsub = new ResumableSub_GetResult(null);
rsub.resume(processBA, null);
}
/**
 * Each case is one step, and break loops back to the switch for the next state. A return after
 * WaitFor suspends the flow until the job's jobdone event calls resume again, at state 29.
 */
public static class ResumableSub_GetResult extends BA.ResumableSub {
/**
 * The caller, _getresult, passes null as parent. parent.mostCurrent still works because
 * mostCurrent is static, and Java reads a static field through an instance expression by its
 * declared type without dereferencing it.
 */
public ResumableSub_GetResult(b4a.Musical.resultdetail parent) {
this.parent = parent;
}
b4a.Musical.resultdetail parent;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _maptype = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
b4a.Musical.httpjob _job = null;
String _lsjson = "";
boolean _breturn = false;
anywheresoftware.b4a.objects.collections.Map _mapinsert = null;
anywheresoftware.b4a.objects.collections.List _lstvalues = null;
String _sreason = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
/**
 * The loop step and bound are fields, so the loop survives suspension.
 */
int step7;
int limit7;

// state machine: waits for the HTTP job, exceptions jump to catchState
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The list is cleared before the request is sent, so it stays empty if the request fails.
parent.mostCurrent._clv._clear();
// Records the kind of fetch so that pull-to-refresh can repeat it.
parent.mostCurrent._stype = "Result";
if (true) break;

case 1:
//try
this.state = 28;
// From here, any exception moves the flow to state 27, which shows and logs the error and then
// ends the flow.
this.catchState = 27;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 27;
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_maptype = new anywheresoftware.b4a.objects.collections.Map();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_job = new b4a.Musical.httpjob();
_maptype.Initialize();
_mapinput.Initialize();
// The request body is {"Type":"GetResult","Input":{"DocID":<event id>,"Round":<_iround>}}, posted
// as a string to starter._strhosturl.
_maptype.Put((Object)("Type"),(Object)("GetResult"));
_mapinput.Put((Object)("DocID"),(Object)(parent.mostCurrent._common._gseventid));
// _iround is read at this point, so a tab change after this does not alter the request already in
// flight.
_mapinput.Put((Object)("Round"),(Object)(_iround));
_maptype.Put((Object)("Input"),(Object)(_mapinput.getObject()));
_json.Initialize(_maptype);
// The job is initialised with this activity class as its target before the POST is made.
_job._initialize(processBA,"",resultdetail.getObject());
_job._poststring(parent.mostCurrent._starter._strhosturl,_json.ToString());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
// State 29 is where resume continues once the job has finished.
this.state = 29;
return;
case 29:
this.state = 4;
;
if (true) break;

case 4:
//if
this.state = 25;
// A failed job skips parsing and goes straight to releasing the job.
if (_job._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_lsjson = _job._getstring();
_breturn = false;
_mapinsert = new anywheresoftware.b4a.objects.collections.Map();
_lstvalues = new anywheresoftware.b4a.objects.collections.List();
_mapinsert.Initialize();
_lstvalues.Initialize();
_sreason = "";
if (true) break;

case 7:
//if
this.state = 24;
// An empty response body skips parsing, which leaves the list empty and shows no message.
if ((_lsjson).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_lsjson);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
// The response must be a JSON object with Status and Reason and, on success, a Result array of
// objects.
_breturn = BA.ObjectToBoolean(_root.Get((Object)("Status")));
_sreason = BA.ObjectToString(_root.Get((Object)("Reason")));
if (true) break;

case 10:
//if
this.state = 23;
// When Status is true, one row is added per element; otherwise a non-blank Reason is shown in a
// message box.
if (_breturn==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 12;
}else {
this.state = 18;
}if (true) break;

case 12:
this.state = 13;
_result = new anywheresoftware.b4a.objects.collections.List();
_result.setObject((java.util.List)(_root.Get((Object)("Result"))));
if (true) break;

case 13:
//for
this.state = 16;
step7 = 1;
// The loop runs from 0 to size-1, so an empty Result array sets limit7 to -1 and adds no row.
limit7 = (int) (_result.getSize()-1);
_i = (int) (0) ;
this.state = 30;
if (true) break;

case 30:
this.state = 16;
// States 30, 31 and 15 form the for loop: the test, the increment and the body.
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 15;
if (true) break;

case 31:
this.state = 30;
_i = ((int)(0 + _i + step7)) ;
if (true) break;

case 15:
this.state = 31;
_m = new anywheresoftware.b4a.objects.collections.Map();
// Each element must be a JSON object; any other type throws and sends the flow to state 27.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_result.Get(_i)));
_addresult(_m);
 if (true) break;

case 16:
this.state = 23;
;
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
//if
this.state = 22;
if ((_sreason.trim()).equals("") == false) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_sreason),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

case 23:
this.state = 24;
;
 if (true) break;

case 24:
this.state = 25;
;
 if (true) break;

case 25:
this.state = 28;
// Releases the job once its response has been handled.
_job._release();
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
// Shows and logs the saved LastException; catchState is reset to 0, so any further error is thrown
// to the caller.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("2983094",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 28:
// State -1 makes the next pass of the loop return.
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // With catchState 0, outside the try region, the exception propagates; otherwise the
            // flow jumps to the catch state with the error saved.
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Has no body; the resumable subs receive jobdone through WaitFor.
 */
public static void  _jobdone() throws Exception{
}
/**
 * Starts the summary flow, which runs inline until its WaitFor, exactly as _getresult does.
 */
public static void  _getsummary() throws Exception{
ResumableSub_GetSummary rsub = new ResumableSub_GetSummary(null);
rsub.resume(processBA, null);
}
/**
 * Uses the same states as ResumableSub_GetResult; only the request type, the missing Round, the
 * _stype value and the row builder differ.
 */
public static class ResumableSub_GetSummary extends BA.ResumableSub {
public ResumableSub_GetSummary(b4a.Musical.resultdetail parent) {
this.parent = parent;
}
b4a.Musical.resultdetail parent;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _maptype = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
b4a.Musical.httpjob _job = null;
String _lsjson = "";
boolean _breturn = false;
anywheresoftware.b4a.objects.collections.Map _mapinsert = null;
anywheresoftware.b4a.objects.collections.List _lstvalues = null;
String _sreason = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
int step7;
int limit7;

// state machine: waits for the HTTP job, exceptions jump to catchState
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._clv._clear();
parent.mostCurrent._stype = "Summary";
if (true) break;

case 1:
//try
this.state = 28;
this.catchState = 27;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 27;
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_maptype = new anywheresoftware.b4a.objects.collections.Map();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_job = new b4a.Musical.httpjob();
_maptype.Initialize();
_mapinput.Initialize();
// The request body is {"Type":"GetSummary","Input":{"DocID":<event id>}}, with no round given.
_maptype.Put((Object)("Type"),(Object)("GetSummary"));
_mapinput.Put((Object)("DocID"),(Object)(parent.mostCurrent._common._gseventid));
_maptype.Put((Object)("Input"),(Object)(_mapinput.getObject()));
_json.Initialize(_maptype);
_job._initialize(processBA,"",resultdetail.getObject());
_job._poststring(parent.mostCurrent._starter._strhosturl,_json.ToString());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 29;
return;
case 29:
this.state = 4;
;
if (true) break;

case 4:
//if
this.state = 25;
if (_job._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_lsjson = _job._getstring();
_breturn = false;
_mapinsert = new anywheresoftware.b4a.objects.collections.Map();
_lstvalues = new anywheresoftware.b4a.objects.collections.List();
_mapinsert.Initialize();
_lstvalues.Initialize();
_sreason = "";
if (true) break;

case 7:
//if
this.state = 24;
if ((_lsjson).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_lsjson);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_breturn = BA.ObjectToBoolean(_root.Get((Object)("Status")));
_sreason = BA.ObjectToString(_root.Get((Object)("Reason")));
if (true) break;

case 10:
//if
this.state = 23;
if (_breturn==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 12;
}else {
this.state = 18;
}if (true) break;

case 12:
this.state = 13;
_result = new anywheresoftware.b4a.objects.collections.List();
_result.setObject((java.util.List)(_root.Get((Object)("Result"))));
if (true) break;

case 13:
//for
this.state = 16;
step7 = 1;
limit7 = (int) (_result.getSize()-1);
_i = (int) (0) ;
this.state = 30;
if (true) break;

case 30:
this.state = 16;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 15;
if (true) break;

case 31:
this.state = 30;
_i = ((int)(0 + _i + step7)) ;
if (true) break;

case 15:
this.state = 31;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_result.Get(_i)));
// Each returned object becomes one summary row.
_addsummary(_m);
 if (true) break;

case 16:
this.state = 23;
;
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
//if
this.state = 22;
if ((_sreason.trim()).equals("") == false) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_sreason),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

case 23:
this.state = 24;
;
 if (true) break;

case 24:
this.state = 25;
;
 if (true) break;

case 25:
this.state = 28;
_job._release();
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("21179700",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 28:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Runs from afterFirstLayout before activity_create. It replaces every view wrapper of the current
 * instance and resets _iround to 1, _stype to "" and _ttljudges to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new b4a.example3.customlistview();
mostCurrent._clvround = new b4a.example3.customlistview();
mostCurrent._lblheader = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbljudge = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblotherscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrank = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsongname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbleventname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbljudges = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblround1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblround2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblround3 = new anywheresoftware.b4a.objects.LabelWrapper();
// Round 1 is the default until a tab is tapped.
_iround = (int) (1);
mostCurrent._lblsummary = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblother = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._swipe = new b4a.Musical.clvswipe();
mostCurrent._stype = "";
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_ttljudges = 0;
return "";
}
/**
 * Handles the fixed round labels tagged R1, R2, R3 or Summary. It greys all four, highlights the
 * sender and then fetches; a tag outside that set only changes the colours.
 */
public static String  _lblround_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
mostCurrent._lblround1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblround2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblround3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblsummary.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblround1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblround2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblround3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblsummary.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the label that raised the click.
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (78),(int) (140),(int) (202)));
if ((_lbl.getTag()).equals((Object)("R1"))) { 
_iround = (int) (1);
_getresult();
 }else if((_lbl.getTag()).equals((Object)("R2"))) { 
_iround = (int) (2);
_getresult();
 }else if((_lbl.getTag()).equals((Object)("R3"))) { 
_iround = (int) (3);
_getresult();
 }else if((_lbl.getTag()).equals((Object)("Summary"))) { 
_getsummary();
 };
return "";
}
public static String  _pnlback_click() throws Exception{
// Finishing makes the following onPause pass UserClosed as true to activity_pause.
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Greys every tab in _clvround, from index 0 to size-1, with the same drawable _setupround uses,
 * so after _clvround_itemclick only the tapped tab stands out; with no tabs the loop runs zero
 * times.
 */
public static String  _resetroundbtn() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._clvround._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(mostCurrent._clvround._getpanel(_i).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_p.GetView((int) (0)).getObject()));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)),(int) (50),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)));
_lbl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 }
};
return "";
}
/**
 * Builds a tab 100 dip wide holding a 90 by 30 dip centred label at (5, 10). An r of 0 makes the
 * summary tab with the value "Summary"; any other r is stored as the value that
 * _clvround_itemclick parses.
 */
public static String  _setupround(int _r) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
if (_r==0) { 
_lbl.setText(BA.ObjectToCharSequence("排行榜"));
 }else {
_lbl.setText(BA.ObjectToCharSequence(_getlabel(_r)));
 };
_lbl.setTextSize((float) (14));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)),(int) (50),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)));
_lbl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The label is child 0 of the panel, which both _clvround_itemclick and _resetroundbtn depend on.
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
if (_r==0) { 
mostCurrent._clvround._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.ViewGroup)(_p.getObject()))),(Object)("Summary"));
 }else {
mostCurrent._clvround._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.ViewGroup)(_p.getObject()))),(Object)(_r));
 };
return "";
}
/**
 * Repeats the last kind of fetch, using _stype; the result fetch reuses the current _iround.
 */
public static String  _swipe_refreshrequested() throws Exception{
if ((mostCurrent._stype).equals("Summary")) { 
_getsummary();
 }else {
_getresult();
 };
mostCurrent._swipe._refreshcompleted();
return "";
}
}
