/*
 * Shows a scrolling list of past event results, filtered by a period and a state, inside the B4A
 * activity lifecycle. The Android callbacks create a process-wide BA and a per-activity BA and
 * wait until the root layout has a size. They then raise activity_create, which loads the layout,
 * builds a search panel of period and state chips as the list's first row and starts the first
 * fetch. Each fetch runs ResumableSub_GetEvent: it clears every row but the search panel, posts a
 * JSON request, waits for jobdone and passes each returned map to _addresult, which inserts a date
 * header whenever the date changes. The filter lives in the static fields _lscurrperiod,
 * _lscurrstate and _lddate, and mostCurrent is the instance that every static handler acts on.
 */
package b4a.Musical;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields outlive any one instance within the process, while views are reached through
 * mostCurrent. That field is set in onCreate and onResume and cleared in onPause, so the static
 * subs act on whichever instance is current.
 */
@SuppressWarnings("deprecation")
public class eventresult extends Activity implements B4AActivity{
	/**
	 * Instance that the static event subs act on. Several callbacks compare it with this to drop
	 * work aimed at an instance that has been replaced.
	 */
	public static eventresult mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, and reset in every onCreate so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process. It is passed as the FirstTime
	 * argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances; every event
	 * raised in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout, and onResume uses
	 * that to tell a fresh create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items collected by addMenuItem; it stays null when none were added, and onCreateOptionsMenu
     * then shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Instance that was paused without finishing. The next onCreate finishes it if it is still
     * alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether activity_keypress exists, so the sub lookup happens only on the first key
     * event.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same cache for activity_keyup, filled on the first key-up.
     */
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Main result list. Item 0 is the search panel added by _addpanel; the items after it are date
 * headers and result rows.
 */
public b4a.example3.customlistview _clv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlback = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladd = null;
/**
 * Date ticks of the last header row added. It is reset to 0 before each fetch so the first result
 * of a fetch gets a header.
 */
public static long _lddate = 0L;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgevent = null;
public b4a.example3.customlistview _clvperiod = null;
public b4a.example3.customlistview _clvstate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblthismth = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllastmth = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllast3mth = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhalfyear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblthisyear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllastyear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbljohor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblkedah = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblkelantan = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblkl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllabuan = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmelaka = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnsembilan = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpahang = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpenang = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblperak = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblperlis = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblputrajaya = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsabah = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsarawak = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblselangor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblterengganu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblallstate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsearch = null;
/**
 * Period filter sent as "Period" in the request. It comes from the tag of the selected period
 * label, and _globals sets its default.
 */
public static String _lscurrperiod = "";
/**
 * State filter sent as "State". It comes from the selected state label's tag, or from its text
 * when the tag is empty.
 */
public static String _lscurrstate = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbleventname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcolor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcolor2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpaid = null;
public b4a.example.dateutils _dateutils = null;
public b4a.Musical.main _main = null;
public b4a.Musical.resultdetail _resultdetail = null;
public b4a.Musical.eventjoin _eventjoin = null;
public b4a.Musical.profilephoto _profilephoto = null;
public b4a.Musical.home _home = null;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and loads its table of subs.
		// Later instances reuse it and only deal with a stale earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.Musical", "b4a.Musical.eventresult");
			processBA.loadHtSubs(this.getClass());
	        // The device density goes to BALayout so that dip values in layouts scale to pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishes an older instance that was paused but never finished, so only one copy of
			// this screen stays alive.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (eventresult).");
				p.finish();
			}
		}
        // Marks the activity as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The no-title feature has to be requested before setContentView below, because Android
		// rejects requestFeature once content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		// Drops the link to the old activity BA so that nothing is dispatched to it before the new
		// one exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling for the layout is posted here only when startFromActivity returns true; the
        // WaitForLayout object is handed to that call either way.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then copies the measured size into the
	 * layout params and runs afterFirstLayout once. It stops early when another pass has already
	 * run or when no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and the activity wrapper, runs the globals and activity_create,
	 * then raises resume. The checks against mostCurrent drop this work if a newer instance has
	 * taken over while the layout was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.Musical", "b4a.Musical.eventresult");
        
        // The shared process BA now points weakly at the new activity BA, replacing the null that
        // onCreate set.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.Musical.eventresult", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main first, then this activity's _globals recreates its views
        // and resets the filter fields. Both must run before activity_create reads those fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (eventresult) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create so that later instances report FirstTime as false.
		isFirst = false;
		// activity_create may have started another activity or replaced this one; in that case
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (eventresult) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called by reflection so that menu items
        // added during activity_create are built.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects menu items before the options menu exists; onCreateOptionsMenu later turns them
	 * into Android items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
             // Enables the action-bar home button only when a handler for its click exists. This
             // is done by reflection, and a failure is only printed.
             if (processBA.subExists("activity_actionbarhomeclick")) {
                 Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                     getClass().getMethod("getActionBar").invoke(this), true);
             }
        } catch (Exception e) {
			e.printStackTrace();
		}
         // A hook that handles menu creation itself skips the default building below.
         if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;		
		// Returning false with no items tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises <eventName>_click with the event name lower-cased under BA.cul, and
			// passes the item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action-bar home button is reported as activity_actionbarhomeclick; any other item
        // goes to the default handling.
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
            processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
            return true;
            
         }
 @Override
 protected void onStart() {
     super.onStart();
     processBA.runHook("onstart", this, null);
 }
 @Override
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
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class object handed to HttpJob in ResumableSub_GetEvent as the event target, so jobdone for
     * that job is raised on this module.
     */
    public static Class<?> getObject() {
		return eventresult.class;
	}
    /**
     * A hook runs first; then activity_keypress, if it exists, decides. A null or true result
     * consumes the key, false with Back finishes the activity, and false for any other key falls
     * through to the system.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is answered true at once and the event runs from a posted
            // HandleKeyDelayed, after onKeyDown has returned. The key is therefore consumed
            // whatever the sub returns.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
			else {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				if (res == null || res == true) {
                    return true;
                }
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					return true;
				}
			}
		}
        return false;
	}
    /**
     * Makes the same decision as the inline path; when it runs from the handler, its boolean
     * result is ignored.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    	
    }
    @Override 
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the handler does not consume get default handling, such as Back closing the
        // activity.
        if (onKeyDownHandler(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
	}
    /**
     * Key-up reaches the system only when no hook handled it and activity_keyup is either missing
     * or returned false.
     */
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
        return false;
	}
	@Override 
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpHandler(keyCode, event))
            return true;
        else
            return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the one that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout, when there is no wrapper yet, or a pause on a replaced
        // instance raises nothing.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (eventresult) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that static handlers and posted ResumeMessage runs stop targeting this
        // instance.
        mostCurrent = null;
        // Only an instance that may come back is remembered; the next onCreate finishes it if it
        // is a different object.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference whichever instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, so it runs after the current callback
        	// has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that same instance is still
     * current when it runs; a pause in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			eventresult mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (eventresult) Resume **");
		    if (mc != mostCurrent)
		    	return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals, recreating every view wrapper and
	 * resetting the filters.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			// The event receives true for a granted permission. One event is raised per permission,
			// and grantResults must be at least as long as permissions.
			Object[] args = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
		}
	}

/**
 * Looks up <package>.main by reflection and calls its initializeProcessGlobals. Any failure,
 * including a missing class, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
             }

/**
 * Loads clvMain and styles the status bar and header. It makes the search label fully transparent,
 * matching the unscrolled look that _clv_scrollchanged gives for y <= 0, then builds the search
 * panel and starts the first fetch. The firsttime argument is not read.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("clvMain",mostCurrent.activityBA);
b4a.Musical.common._setstatusbarcolor(mostCurrent.activityBA,b4a.Musical.common._stsbarcolor);
// Turns off overscroll on the list's inner scroll view.
b4a.Musical.common._setoverscrollmode(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._clv._sv.getObject()))),android.view.View.OVER_SCROLL_NEVER);
mostCurrent._lblheader.setText(BA.ObjectToCharSequence("成绩"));
mostCurrent._lblsearch.setText(BA.ObjectToCharSequence("成绩  ↓"));
mostCurrent._lblsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (78),(int) (140),(int) (202)));
mostCurrent._pnlheader.setColor(b4a.Musical.common._headercolor);
_addpanel();
return "";
}
/**
 * Adds an 80dip panel as list item 0 and loads Searching into it; that layout holds the period and
 * state lists and their labels. Each label is taken out of the layout, wrapped by _loadpanel and
 * added in a fixed order: six periods, then All followed by sixteen states. It ends with a fetch
 * for the current filters, and any exception is logged rather than shown.
 */
public static String  _addpanel() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
try {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_pnl.getObject()))),(Object)(""));
_pnl.LoadLayout("Searching",mostCurrent.activityBA);
b4a.Musical.common._setoverscrollmode(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._clvperiod._sv.getObject()))),android.view.View.OVER_SCROLL_NEVER);
// the period labels are moved out of the layout into their own list panels
mostCurrent._lblthismth.RemoveView();
mostCurrent._lbllastmth.RemoveView();
mostCurrent._lbllast3mth.RemoveView();
mostCurrent._lblhalfyear.RemoveView();
mostCurrent._lblthisyear.RemoveView();
mostCurrent._lbllastyear.RemoveView();
// The order of these adds sets the display order. A click finds its filter value through the
// label's tag, not through its position.
mostCurrent._clvperiod._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblthismth).getObject()))),(Object)(""));
mostCurrent._clvperiod._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lbllastmth).getObject()))),(Object)(""));
mostCurrent._clvperiod._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lbllast3mth).getObject()))),(Object)(""));
mostCurrent._clvperiod._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblhalfyear).getObject()))),(Object)(""));
mostCurrent._clvperiod._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblthisyear).getObject()))),(Object)(""));
mostCurrent._clvperiod._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lbllastyear).getObject()))),(Object)(""));
b4a.Musical.common._setoverscrollmode(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._clvstate._sv.getObject()))),android.view.View.OVER_SCROLL_NEVER);
mostCurrent._lblallstate.RemoveView();
mostCurrent._lbljohor.RemoveView();
mostCurrent._lblkedah.RemoveView();
mostCurrent._lblkelantan.RemoveView();
mostCurrent._lblkl.RemoveView();
mostCurrent._lbllabuan.RemoveView();
mostCurrent._lblmelaka.RemoveView();
mostCurrent._lblnsembilan.RemoveView();
mostCurrent._lblpahang.RemoveView();
mostCurrent._lblpenang.RemoveView();
mostCurrent._lblperak.RemoveView();
mostCurrent._lblperlis.RemoveView();
mostCurrent._lblputrajaya.RemoveView();
mostCurrent._lblsabah.RemoveView();
mostCurrent._lblsarawak.RemoveView();
mostCurrent._lblselangor.RemoveView();
mostCurrent._lblterengganu.RemoveView();
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblallstate).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lbljohor).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblkedah).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblkelantan).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblkl).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lbllabuan).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblmelaka).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblnsembilan).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblpahang).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblpenang).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblperak).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblperlis).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblputrajaya).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblsabah).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblsarawak).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblselangor).getObject()))),(Object)(""));
mostCurrent._clvstate._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_loadpanel(mostCurrent._lblterengganu).getObject()))),(Object)(""));
// On a fresh create this fetches with the defaults from _globals, "This Month" and "All".
_getevent(_lscurrperiod,_lscurrstate);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("25505088",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Appends one result row for a map from the server, first inserting a 30dip header when its
 * EventDate differs from the row before. Rows must arrive grouped by date: a date seen earlier,
 * but not just before, gets a second header. Any failure shows the exception in a message box.
 */
public static String  _addresult(anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
long _date = 0L;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _lstitle = "";
int _r = 0;
int _g = 0;
int _b = 0;
try {
// DateTime.DateFormat is shared by the whole process. It is set here to parse "EventDate" and then
// switched to "dd MMMM yyyy" when a header row is added. It stays in the header format after that,
// so every later parse relies on this line setting it again.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// EventDate has to be in yyyy-MM-dd form; anything else throws and ends in the message box below.
_date = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.ObjectToString(_map.Get((Object)("EventDate"))));
// a date header row is added whenever the event date changes
if (_lddate!=_date) { 
_lddate = _date;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_pnl.getObject()))),(Object)(""));
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd MMMM yyyy");
// The title is the weekday name, then the date in dd MMMM yyyy, then the result of
// common._getdayname on that weekday name, joined by ", ".
_lstitle = dateutils._getdayofweekname(mostCurrent.activityBA,_date);
_lstitle = _lstitle+", "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_date);
_lstitle = _lstitle+", "+b4a.Musical.common._getdayname(mostCurrent.activityBA,dateutils._getdayofweekname(mostCurrent.activityBA,_date));
_lbl.setText(BA.ObjectToCharSequence(_lstitle));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTextSize((float) (14));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The label starts 10dip from the left and is the panel width minus 20dip wide, leaving 10dip on
// each side. The width is read after the panel has been added to the list.
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 };
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The map itself becomes the item value read by _clv_itemclick; headers and the search panel store
// an empty string instead.
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_pnl.getObject()))),(Object)(_map.getObject()));
// LoadLayout binds _lblpaid, _lblcolor and _lbleventname to the views of this row, so the lines
// below style only the new row.
_pnl.LoadLayout("ResultPanel",mostCurrent.activityBA);
mostCurrent._lblpaid.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Each row gets a random colour strip, with every channel drawn by Rnd between 0 and 255.
_r = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (255));
_g = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (255));
_b = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (255));
mostCurrent._lblcolor.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(_r,_g,_b));
mostCurrent._lbleventname.setText(BA.ObjectToCharSequence(_map.Get((Object)("EventName"))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
/**
 * Removes items from the end down to index 1, so the indices still to be removed never shift. With
 * 5 items, a runs from 1 to 4 and removes indices 4, 3, 2 and 1, leaving the search panel. With
 * fewer than 2 items nothing is removed.
 */
public static String  _clearlist() throws Exception{
try {
if (mostCurrent._clv._getsize()>=2) { 
// removes every item except the first one (the search panel)
{
final int size = mostCurrent._clv._getsize();
final int step = 1;
final int limit = (int) (size-1);
for (int _a = (int) (1) ; (step > 0 && _a <= limit) || (step < 0 && _a >= limit); _a = ((int)(0 + _a + step)) ) {
anywheresoftware.b4a.keywords.Common.LogImpl("25636102",BA.NumberToString(size-_a),0);
mostCurrent._clv._removeat((int) (size-_a));
 }
};
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("25636107",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Header and search rows carry an empty-string value and are ignored. A result row's map goes to
 * common._gmeventmap and its EventID to common._gseventid before ResultDetail starts, leaving both
 * there for the next screen.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
if ((_value).equals((Object)("")) == false) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
b4a.Musical.common._gmeventmap = _map;
b4a.Musical.common._gseventid = BA.ObjectToString(_map.Get((Object)("EventID")));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ResultDetail"));
 };
return "";
}
/**
 * Maps the scroll offset y to the look of the search bar. For y <= 0 the bar is transparent with a
 * flat header, for 1 to 50 it is hidden, for 51 to 200 it is visible with alpha y, and above 200
 * it is opaque with a 3dip header shadow. For example, y = 120 gives a visible bar at alpha 120 of
 * 255.
 */
public static String  _clv_scrollchanged(int _y) throws Exception{
if (_y<=0) { 
mostCurrent._pnlsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
mostCurrent._lblsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (78),(int) (140),(int) (202)));
mostCurrent._pnlheader.setElevation((float) (0));
 }else {
// The visibility threshold of 50 is separate from the colour ramp below, which also runs while the
// bar is hidden.
if (_y>50) { 
mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_y>200) { 
mostCurrent._pnlsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
mostCurrent._lblsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (78),(int) (140),(int) (202)));
mostCurrent._pnlheader.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 }else {
// the search bar fades in with the scroll offset
mostCurrent._pnlsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_y,(int) (255),(int) (255),(int) (255)));
mostCurrent._lblsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_y,(int) (78),(int) (140),(int) (202)));
 };
 };
return "";
}
/**
 * Each call builds a new resumable sub and runs it up to its first wait, so the caller returns as
 * soon as the request has been posted.
 */
public static void  _getevent(String _lsperiod,String _lsstate) throws Exception{
ResumableSub_GetEvent rsub = new ResumableSub_GetEvent(null,_lsperiod,_lsstate);
rsub.resume(processBA, null);
}
// state machine that posts the search request and resumes when "jobdone" fires
public static class ResumableSub_GetEvent extends BA.ResumableSub {
public ResumableSub_GetEvent(b4a.Musical.eventresult parent,String _lsperiod,String _lsstate) {
this.parent = parent;
this._lsperiod = _lsperiod;
this._lsstate = _lsstate;
}
b4a.Musical.eventresult parent;
String _lsperiod;
String _lsstate;
JSONParser.JSONGenerator _json = null;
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
 * step and limit drive the loop over Result through states 13, 30, 31 and 15.
 */
int step;
int limit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
    return;

// Clears the old rows and resets _lddate before the request, so the first new row gets a header.
case 0:
this.state = 1;
_clearlist();
_lddate = (long) (0);
if (true) break;

// From here on, exceptions go to state 27, which reports them.
case 1:
this.state = 28;
this.catchState = 27;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 27;
_json = new JSONParser.JSONGenerator();
_maptype = new anywheresoftware.b4a.objects.collections.Map();
_maptype.Initialize();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_mapinput.Initialize();
// The body is {"Type":"GetHistoryEvent","Input":{"Period":…,"State":…}}; with the defaults, Period
// is "This Month" and State is "All".
_maptype.Put((Object)("Type"),(Object)("GetHistoryEvent"));
_mapinput.Put((Object)("Period"),(Object)(_lsperiod));
_mapinput.Put((Object)("State"),(Object)(_lsstate));
_maptype.Put((Object)("Input"),(Object)(_mapinput.getObject()));
_json.Initialize(_maptype);
_job = new b4a.Musical.httpjob();
_job._initialize(processBA,"",eventresult.getObject());
_job._poststring(b4a.Musical.starter._strhosturl,_json.ToString());
// Waits for jobdone from this job; state 29 is where execution continues.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 29;
return;
case 29:
this.state = 4;
if (true) break;

case 4:
this.state = 25;
// A failed job goes straight to state 25, which releases it and shows nothing.
if (_job._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_lsjson = _job._getstring();
_breturn = false;
_mapinsert = new anywheresoftware.b4a.objects.collections.Map();
_mapinsert.Initialize();
_lstvalues = new anywheresoftware.b4a.objects.collections.List();
_lstvalues.Initialize();
_sreason = "";
if (true) break;

case 7:
this.state = 24;
// An empty body means no parsing, no rows and no message.
if ((_lsjson).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_lsjson);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
// The response must be a JSON object with a boolean Status and a Reason; when Status is true,
// Result must be a list of maps.
_breturn = BA.ObjectToBoolean(_root.Get((Object)("Status")));
_sreason = BA.ObjectToString(_root.Get((Object)("Reason")));
if (true) break;

case 10:
this.state = 23;
if (_breturn) { 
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
this.state = 16;
step = 1;
// limit is size - 1, so an empty Result gives a limit of -1 and the loop body never runs.
limit = (int) (_result.getSize()-1);
_i = (int) (0) ;
this.state = 30;
if (true) break;

case 30:
this.state = 16;
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 15;
if (true) break;

case 31:
this.state = 30;
_i = ((int)(0 + _i + step)) ;
if (true) break;

case 15:
this.state = 31;
_m = new anywheresoftware.b4a.objects.collections.Map();
// Each element must be a map, and the elements are passed to _addresult in the order the server
// sent them.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_result.Get(_i)));
_addresult(_m);
 if (true) break;

case 16:
this.state = 23;
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
// Only a non-blank Reason is shown.
if ((_sreason.trim()).equals("") == false) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_sreason),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

// Reached whether the job succeeded or failed; the job is released here.
case 25:
this.state = 28;
_job._release();
 if (true) break;

// Catch target: shows and logs LastException, then ends. Setting catchState to 0 means any later
// error is rethrown.
case 27:
this.state = 28;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("25701687",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 28:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
        catch (Exception e) {
			// With catchState 0, which holds before state 1 and after the catch has run, errors
			// reach the caller.
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				processBA.setLastException(e);
			}
        }
    }
}
}
/**
 * Empty: the jobdone event for fetches is taken by the WaitFor in ResumableSub_GetEvent.
 */
public static void  _jobdone() throws Exception{
}
/**
 * Runs on every create, before activity_create. It recreates all view wrappers, resets the filters
 * to "This Month" and "All", and sets _lddate to 0, so filter choices do not carry over to a new
 * instance.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new b4a.example3.customlistview();
mostCurrent._lblheader = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnladd = new anywheresoftware.b4a.objects.PanelWrapper();
_lddate = (long) (0);
mostCurrent._imgevent = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._clvperiod = new b4a.example3.customlistview();
mostCurrent._clvstate = new b4a.example3.customlistview();
mostCurrent._lblthismth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllastmth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllast3mth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblhalfyear = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblthisyear = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllastyear = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbljohor = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblkedah = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblkelantan = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblkl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllabuan = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmelaka = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnsembilan = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpahang = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpenang = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblperak = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblperlis = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblputrajaya = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsabah = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsarawak = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblselangor = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblterengganu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblallstate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsearch = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
_lscurrperiod = "This Month";
_lscurrstate = "All";
mostCurrent._lbleventname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcolor = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcolor2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpaid = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Shared click handler for the period labels; Sender is the clicked label. All six labels are
 * reset to the unselected grey, this one gets white text on blue, its tag becomes the period, and
 * the list is fetched again with the current state.
 */
public static String  _lblperiod_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_resetpriod();
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (78),(int) (140),(int) (202)));
_lscurrperiod = BA.ObjectToString(_lbl.getTag());
_getevent(_lscurrperiod,_lscurrstate);
return "";
}
/**
 * Shared click handler for All and the state labels. It styles the selection the same way as the
 * period handler, then fetches again with the current period.
 */
public static String  _lblstate_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_resetstate();
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (78),(int) (140),(int) (202)));
// the tag holds the state key; labels without a tag use their text
if ((_lbl.getTag()).equals((Object)("")) == false) { 
_lscurrstate = BA.ObjectToString(_lbl.getTag());
 }else {
_lscurrstate = _lbl.getText();
 };
_getevent(_lscurrperiod,_lscurrstate);
return "";
}
/**
 * Wraps a label in a panel of the label's size, with the label at 0,0, for use as one item of a
 * horizontal list. The label must be detached first because Android allows a view only one parent,
 * hence the RemoveView calls in _addpanel.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _loadpanel(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setWidth(_lbl.getWidth());
_pnl.setHeight(_lbl.getHeight());
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_lbl.getWidth(),_lbl.getHeight());
return _pnl;
}
public static String  _pnlback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Scrolls back to item 0, the search panel that holds the filter lists.
 */
public static String  _pnlsearch_click() throws Exception{
mostCurrent._clv._scrolltoitem((int) (0));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Unselected style for all six period labels: grey 93,93,93 text on near-white 252,252,252. The
 * click handler then gives the chosen label white text on blue 78,140,202.
 */
public static String  _resetpriod() throws Exception{
mostCurrent._lbllastyear.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblthisyear.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblhalfyear.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lbllast3mth.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lbllastmth.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblthismth.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lbllastyear.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblthisyear.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblhalfyear.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lbllast3mth.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lbllastmth.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblthismth.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
return "";
}
/**
 * The same unselected style for All and the sixteen state labels, applied before the clicked one
 * is highlighted.
 */
public static String  _resetstate() throws Exception{
mostCurrent._lblallstate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lbljohor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblkedah.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblkelantan.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblkl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lbllabuan.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblmelaka.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblnsembilan.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblpahang.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblpenang.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblperak.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblperlis.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblputrajaya.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblsabah.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblsarawak.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblselangor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblterengganu.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
mostCurrent._lblallstate.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lbljohor.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblkedah.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblkelantan.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblkl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lbllabuan.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblmelaka.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblnsembilan.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblpahang.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblpenang.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblperak.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblperlis.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblputrajaya.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblsabah.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblsarawak.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblselangor.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
mostCurrent._lblterengganu.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
return "";
}
}
