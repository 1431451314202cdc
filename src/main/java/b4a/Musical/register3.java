/*
 * Runs the third registration step as an activity. Its lifecycle methods pass Android callbacks
 * through processBA to the named event subs: activity_create, activity_resume, clicks, key presses
 * and permission results. Once the first layout pass has a width, activity_create builds the form
 * inside a scrolling list. The form has a name field, year and state pickers filled through a list
 * dialog, two gender radios and a photo slot. btnNext checks the input, posts a CreateLogin JSON
 * request and hands the reply to registerprofile. registerprofile stores the guest id, then either
 * uploads the photo and opens Home, or opens Home directly. The static subs reach the views
 * through mostCurrent and share data through fields of the common module.
 */
package b4a.Musical;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class register3 extends Activity implements B4AActivity{
	/**
	 * Holds the running instance, which the static subs use to reach views. onCreate and onResume
	 * set it and onPause clears it, so it is null while the activity is paused.
	 */
	public static register3 mostCurrent;
	/**
	 * WaitForLayout sets this once the root layout has a nonzero width. Each onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised, and is passed to
	 * that event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context created by the first onCreate and kept by every later instance. Events
	 * and hooks are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to the layout. It stays null until afterFirstLayout, and onResume
	 * uses that null to tell first creation apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that was paused without finishing. The next onCreate finishes it if
     * it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Records on the first key press whether activity_keypress exists; null means it has not been
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by loadimage when a member photo is shown in imgcamera. registerprofile reads it to choose
 * between uploading the photo and going straight to Home.
 */
public static  boolean _bimageloaded = false;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname = null;
public b4a.example3.customlistview _clv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblyear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstate = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdnmale = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdnfemale = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcamera = null;
public b4a.example.dateutils _dateutils = null;
public b4a.Musical.main _main = null;
public b4a.Musical.resultdetail _resultdetail = null;
public b4a.Musical.eventjoin _eventjoin = null;
public b4a.Musical.profilephoto _profilephoto = null;
public b4a.Musical.home _home = null;
public b4a.Musical.eventresult _eventresult = null;
public b4a.Musical.common _common = null;
public b4a.Musical.profile _profile = null;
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
 * Calls main's initializeProcessGlobals by reflection, finding the class by package name. Any
 * failure, including a missing class or method, is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return register3.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process creates processBA and loads its sub table. It
        // also reads the screen density so layouts can be scaled.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.Musical", "b4a.Musical.register3");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (register3).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is false, so the title bar is removed. requestFeature must run before
		// setContentView or Android rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Drops the shared link to the previous instance's context until afterFirstLayout supplies
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that WaitForLayout runs afterFirstLayout again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. It is posted here after 5 ms only when that call
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a measured width, then runs
	 * afterFirstLayout exactly once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the work is already done, or when the activity was paused and mostCurrent
			// cleared in the meantime.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so the root keeps the size measured
			// on this first pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced mostCurrent before this posted step ran.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.Musical", "b4a.Musical.register3");

        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.Musical.register3", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then the per-activity globals that recreate the view
        // wrappers; activity_create relies on both.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (register3) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs user code. If the activity was paused during it, onPause has nulled
		// mostCurrent and the resume step is left to onResume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (register3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt, so items added during activity_create
        // appear. Reflection keeps the class loadable on older SDKs.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Collects menu items, creating the list on first use. They are turned into real menu entries
	 * in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when the activity defines
            // activity_actionbarhomeclick. Reflection is used because ActionBar is missing from
            // old SDKs.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }        
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the collected items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items it returns false, which tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The call goes through reflection so older SDKs still load.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// A click raises the item's event name in lower case plus "_click"; for example, an
			// event name of "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home item is handled here. Other items go through their own click
    // listeners.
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
    // The hook's result is ignored, and true is returned so the menu is always shown.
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
       // The focus change is raised only when the activity defines the handler sub.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that consumes the key stops all further handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and handled later through the handler.
			// Any finish then happens when the posted runnable runs.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys are decided synchronously, so an unconsumed key falls through to
				// Android's default handling.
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
		/**
		 * If activity_keypress returns null or true, the key is consumed. If it returns false for
		 * Back, the activity finishes. If it returns false for any other key, the method returns
		 * false so the default handling applies.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
 	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Follows the same pattern as onKeyDown, except that a false result on key up never
        // finishes the activity.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity stays null until afterFirstLayout, so a pause during creation raises no
        // activity_pause event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (register3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent marks the activity as paused for WaitForLayout, ResumeMessage and
        // the static subs.
        mostCurrent = null;
        // The instance is recorded only when it is not finishing, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @SuppressWarnings("unused")
	@Override
	public void onResume() {
        super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised inline; ResumeMessage checks again when
        	// it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity through a weak reference so a queued message does not keep a replaced
     * activity reachable. It raises activity_resume only when that activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            register3 current = mostCurrent;
            if (current == null || current != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (register3) Resume **");
		    if (current == mostCurrent)
		        processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);

		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // processBA gets the full result first. The hook then receives only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and gives this instance fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event for each permission, with the permission and
     * whether grantResults marks it as granted.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // grantResults is indexed in step with permissions.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Builds the form. The list fills the activity, and a single panel inside it holds the RegStep3
 * layout.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
mostCurrent._common._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._activity.LoadLayout("clvMain",mostCurrent.activityBA);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (252),(int) (252),(int) (252)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// The panel height is the activity height minus 50 dip, but at least 520 dip. An activity 700 dip
// tall gives 650 dip, while one 500 dip tall gives 520 dip and the list scrolls.
if (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (520))) { 
_pnl.setHeight((int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
 }else {
_pnl.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (520)));
 };
// The panel is the list's only item and is added with an empty value.
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_pnl.getObject()))),"");
_pnl.LoadLayout("RegStep3",mostCurrent.activityBA);
mostCurrent._common._defaulttextprop(mostCurrent.activityBA,mostCurrent._txtname,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Turns off overscroll on the list's inner scroll view.
mostCurrent._common._setoverscrollmode(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._clv._sv.getObject()))),android.view.View.OVER_SCROLL_NEVER);
return "";
}
public static String  _activity_resume() throws Exception{
// Coming back from the photo picker keeps the entered data; otherwise the form is reset.
if ((mostCurrent._common._gscallsource).equals("Register")) { 
 }else {
// Any other source is cleared and the form is reset, tags of lblyear and lblstate included.
mostCurrent._common._gscallsource = "";
// With the flag cleared, registerprofile will not upload a photo after this reset.
_bimageloaded = anywheresoftware.b4a.keywords.Common.False;
// Puts the default camera image from the assets back in place of any member photo.
mostCurrent._imgcamera.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"CameraPlus.png").getObject()));
mostCurrent._txtname.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblyear.setText(BA.ObjectToCharSequence("请输入出生年份"));
mostCurrent._lblyear.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (153),(int) (153)));
// An empty tag marks the year as unset; btnNext checks the tags, not the label text.
mostCurrent._lblyear.setTag((Object)(""));
mostCurrent._lblstate.setText(BA.ObjectToCharSequence("请输入州属"));
mostCurrent._lblstate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (153),(int) (153)));
mostCurrent._lblstate.setTag((Object)(""));
// The gender defaults back to male.
_pnlmale_click();
mostCurrent._btnnext.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Starts the btnNext resumable sub. This call returns when the sub first waits or ends.
 */
public static void  _btnnext_click() throws Exception{
// parent is null. Every parent.mostCurrent below is a read of a static field, which Java performs
// without dereferencing the reference.
ResumableSub_btnNext_Click rsub = new ResumableSub_btnNext_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnNext_Click extends BA.ResumableSub {
public ResumableSub_btnNext_Click(b4a.Musical.register3 parent) {
this.parent = parent;
}
b4a.Musical.register3 parent;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _maptype = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
b4a.Musical.httpjob _job = null;

// State machine: returning suspends the sub until the awaited event resumes it.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
// Each case sets the next state and breaks out of the switch. The while loop then runs that state,
// and a return pauses or ends the sub.
switch (state) {
case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 24;
// A name that is blank after trimming goes through state 3 to the nickname message in state 8.
if (parent.mostCurrent._txtname.getText().trim().equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 8;
if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 13;
// The name is checked again here, then the year tag, then the state tag. The first missing value
// selects the matching message state.
if (parent.mostCurrent._txtname.getText().trim().equals("")) { 
this.state = 8;
}else if (parent.mostCurrent._lblyear.getTag().equals("")) { 
this.state = 10;
}else if (parent.mostCurrent._lblstate.getTag().equals("")) { 
this.state = 12;
}if (true) break;

case 8:
this.state = 13;
// Each message state returns without a WaitFor, so nothing resumes this run: the form stays open
// and no request is sent.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("请输入您的昵称"),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
return;

case 10:
this.state = 13;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("请输入出生年份"),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
return;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("请输入州属"),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
return;

case 13:
this.state = 14;
// The entered values are stored in common before the request is built.
parent.mostCurrent._common._gsmembername = parent.mostCurrent._txtname.getText();
parent.mostCurrent._common._gsstate = BA.ObjectToString(parent.mostCurrent._lblstate.getTag());
// The year tag holds the integer value picked from the year list.
parent.mostCurrent._common._giyear = (int) (BA.ObjectToNumber(parent.mostCurrent._lblyear.getTag()));
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_maptype = new anywheresoftware.b4a.objects.collections.Map();
_maptype.Initialize();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_mapinput.Initialize();
// Builds {"Type":"CreateLogin","Input":{...}}. UserID and PhoneNo both take common's username.
_maptype.Put((Object)("Type"),(Object)("CreateLogin"));
_mapinput.Put((Object)("UserID"),(Object)(parent.mostCurrent._common._gsusername));
_mapinput.Put((Object)("Password"),(Object)(parent.mostCurrent._common._gspassword));
_mapinput.Put((Object)("FullName"),(Object)(parent.mostCurrent._common._gsmembername));
_mapinput.Put((Object)("PhoneNo"),(Object)(parent.mostCurrent._common._gsusername));
_mapinput.Put((Object)("State"),(Object)(parent.mostCurrent._common._gsstate));
_mapinput.Put((Object)("Year"),(Object)(parent.mostCurrent._common._giyear));
if (true) break;

case 14:
this.state = 19;
// Gender comes from the male radio alone: unchecked means "Female".
if (parent.mostCurrent._rdnmale.getChecked()) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
parent.mostCurrent._common._gsgender = "Male";
_mapinput.Put((Object)("Gender"),(Object)("Male"));
if (true) break;

case 18:
this.state = 19;
parent.mostCurrent._common._gsgender = "Female";
_mapinput.Put((Object)("Gender"),(Object)("Female"));
if (true) break;

case 19:
this.state = 20;
_maptype.Put((Object)("Input"),(Object)(_mapinput.getObject()));
_json.Initialize(_maptype);
_job = new b4a.Musical.httpjob();
// The job is tied to this module so that its jobdone event returns here.
_job._initialize(processBA,"",register3.getObject());
_job._poststring(parent.mostCurrent._starter._strhosturl,_json.ToString());
// The sub pauses until this job's jobdone event, then resumes in state 25.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 25;
return;

case 25:
this.state = 20;
if (true) break;

case 20:
this.state = 23;
// The reply body is handled only on success. The job is released in state 23 either way.
if (_job._success) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_registerprofile(_job._getstring());
if (true) break;

case 23:
this.state = 24;
_job._release();
if (true) break;

case 24:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * WaitFor calls in this file wait on this event name; the body does nothing itself.
 */
public static void  _jobdone() throws Exception{
}
/**
 * Creates fresh wrappers for this instance's views and clears the photo flag on every creation.
 */
public static String  _globals() throws Exception{
mostCurrent._txtname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._clv = new b4a.example3.customlistview();
mostCurrent._lblyear = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rdnmale = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rdnfemale = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgcamera = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bimageloaded = false;
return "";
}
public static String  _imgcamera_click() throws Exception{
// Marking the caller as "Register" makes the next activity_resume keep the entered data rather
// than reset the form.
mostCurrent._common._gscallsource = "Register";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ProfilePhoto"));
return "";
}
public static String  _lblstate_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
// The list is built and shown only when common's eventcall returns true for "State".
if (mostCurrent._common._eventcall(mostCurrent.activityBA,"State")) { 
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Sixteen entries; each has the same string as Value and Display, and Value ends up in lblstate's
// tag.
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Johor"),(Object)("Display"),(Object)("Johor")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Kedah"),(Object)("Display"),(Object)("Kedah")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Kelantan"),(Object)("Display"),(Object)("Kelantan")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Kuala Lumpur"),(Object)("Display"),(Object)("Kuala Lumpur")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Labuan"),(Object)("Display"),(Object)("Labuan")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Melaka"),(Object)("Display"),(Object)("Melaka")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Negeri Sembilan"),(Object)("Display"),(Object)("Negeri Sembilan")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Pahang"),(Object)("Display"),(Object)("Pahang")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Penang"),(Object)("Display"),(Object)("Penang")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Perak"),(Object)("Display"),(Object)("Perak")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Perlis"),(Object)("Display"),(Object)("Perlis")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Putrajaya"),(Object)("Display"),(Object)("Putrajaya")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Sabah"),(Object)("Display"),(Object)("Sabah")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Sarawak"),(Object)("Display"),(Object)("Sarawak")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Selangor"),(Object)("Display"),(Object)("Selangor")}).getObject()));
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)("Terengganu"),(Object)("Display"),(Object)("Terengganu")}).getObject()));
_loaddlg("State","",_list1);
 };
return "";
}
public static String  _lblyear_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
int _yearfrom = 0;
int _yearto = 0;
// The list is built and shown only when common's eventcall returns true for "Year".
if (mostCurrent._common._eventcall(mostCurrent.activityBA,"Year")) { 
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_i = 0;
_yearfrom = 0;
_yearto = 0;
// Birth years offered: from 80 to 38 years ago.
_yearto = (int) ((DateTime.GetYear(DateTime.getNow())-38));
_yearfrom = (int) ((DateTime.GetYear(DateTime.getNow())-80));
{
final int step14 = 1;
final int limit14 = _yearto;
_i = _yearfrom ;
// The loop includes both ends. If the current year is Y, entries run from Y-80 to Y-38, 43
// integers, each used as both Value and Display.
for (;_i <= limit14 ;_i = _i + step14 ) {
_list1.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Value"),(Object)(_i),(Object)("Display"),(Object)(_i)}).getObject()));
 }
};
_loaddlg("Year","",_list1);
 };
return "";
}
/**
 * Opens the list dialog for "State" or "Year" and writes the picked entry into the matching label.
 */
public static void  _loaddlg(String _dlgtype,String _defvalue,anywheresoftware.b4a.objects.collections.List _lstdlg) throws Exception{
ResumableSub_LoadDlg rsub = new ResumableSub_LoadDlg(null,_dlgtype,_defvalue,_lstdlg);
rsub.resume(processBA, null);
}
public static class ResumableSub_LoadDlg extends BA.ResumableSub {
public ResumableSub_LoadDlg(b4a.Musical.register3 parent,String _dlgtype,String _defvalue,anywheresoftware.b4a.objects.collections.List _lstdlg) {
this.parent = parent;
this._dlgtype = _dlgtype;
this._defvalue = _defvalue;
this._lstdlg = _lstdlg;
}
b4a.Musical.register3 parent;
String _dlgtype;
String _defvalue;
anywheresoftware.b4a.objects.collections.List _lstdlg;
anywheresoftware.b4a.phone.Phone _ph = null;
b4a.Musical.albdialog _dlg = null;
int _result = 0;
Object _value = null;
anywheresoftware.b4a.objects.collections.Map _m = null;

// State machine: returning suspends the sub until dlg_Results resumes it with (result, value).
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_ph = new anywheresoftware.b4a.phone.Phone();
// Hides the soft keyboard so it does not cover the dialog.
_ph.HideKeyboard(parent.mostCurrent._activity);
_dlg = new b4a.Musical.albdialog();
// The dialog raises its events with the "dlg" prefix to the Register3 module, which is how
// dlg_results reaches this sub.
_dlg._initialize(parent.mostCurrent.activityBA,"Register3","dlg",parent.mostCurrent._activity);
if (true) break;

case 1:
this.state = 14;
// Any other dialog type goes straight to state 14 and ends without showing anything.
if ((_dlgtype.equals("State"))) { 
this.state = 3;
}else if((_dlgtype.equals("Year"))) { 
this.state = 9;
}
if (true) break;

case 3:
this.state = 4;
_dlg._getlisttext("选择地区",_lstdlg,"","","");
// The sub pauses until dlg_results, then resumes in state 15 with the result code and the picked
// value.
anywheresoftware.b4a.keywords.Common.WaitFor("dlg_results", processBA, this, null);
this.state = 15;
return;

case 15:
this.state = 4;
_result = (Integer) result[0];
_value = result[1];
if (true) break;

case 4:
this.state = 7;
// Only a result code of 1 changes the label; any other code leaves it as it was.
if (_result==1) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
// The tag receives Value, which btnNext reads, and the text receives Display; the darker colour
// marks a chosen value.
parent.mostCurrent._lblstate.setTag(_m.Get((Object)("Value")));
parent.mostCurrent._lblstate.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblstate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
if (true) break;

case 7:
this.state = 14;
if (true) break;

case 9:
this.state = 10;
_dlg._getlisttext("选择出生年份",_lstdlg,"","","");
// Same wait as the state branch, resuming in state 16.
anywheresoftware.b4a.keywords.Common.WaitFor("dlg_results", processBA, this, null);
this.state = 16;
return;

case 16:
this.state = 10;
_result = (Integer) result[0];
_value = result[1];
if (true) break;

case 10:
this.state = 13;
if (_result==1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
// Here the tag holds the integer year from the year list.
parent.mostCurrent._lblyear.setTag(_m.Get((Object)("Value")));
parent.mostCurrent._lblyear.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblyear.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = -1;
if (true) break;

default:
if (true) break;
}
}
}
}
/**
 * WaitFor in LoadDlg waits on this event name; the body does nothing itself.
 */
public static void  _dlg_results(int _result,Object _value) throws Exception{
}
/**
 * Shows common's member image in imgcamera, scaled to the view's current size with corners rounded
 * by 20, and marks a photo as loaded.
 */
public static String  _loadimage() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
com.rootsoft.imageprocessing.RSImageEffects _effects = null;
com.rootsoft.imageprocessing.RSImageProcessing _ip = null;
_bimageloaded = anywheresoftware.b4a.keywords.Common.True;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_effects = new com.rootsoft.imageprocessing.RSImageEffects();
_ip = new com.rootsoft.imageprocessing.RSImageProcessing();
_ip.Initialize();
_bmp.Initialize3(mostCurrent._common._gmemberimage.getObject());
_bmp.setObject((android.graphics.Bitmap)(_ip.createScaledBitmap(_bmp.getObject(),mostCurrent._imgcamera.getWidth(),mostCurrent._imgcamera.getHeight(),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._imgcamera.setBitmap((android.graphics.Bitmap)(_effects.RoundCorner(_bmp.getObject(),(float) (20))));
return "";
}
public static String  _pnlback_click() throws Exception{
// Closes this screen without saving anything.
mostCurrent._activity.Finish();
return "";
}
public static String  _pnlfemale_click() throws Exception{
mostCurrent._rdnmale.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rdnfemale.setChecked(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _pnlmale_click() throws Exception{
mostCurrent._rdnmale.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rdnfemale.setChecked(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Checking one radio unchecks the other. The unchecked radio then reports false, which does
 * nothing, so the two handlers do not loop.
 */
public static String  _rdnfemale_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._rdnmale.setChecked(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _rdnmale_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._rdnfemale.setChecked(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Parses the CreateLogin reply. An empty buffer does nothing, a false Status shows the Reason
 * text, and a true Status stores the guest id and moves on.
 */
public static String  _registerprofile(String _buffer) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _p = null;
anywheresoftware.b4a.objects.collections.Map _mtmp = null;
int _pcount = 0;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
boolean _status1 = false;
String _reason = "";
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_p = new anywheresoftware.b4a.objects.collections.List();
_p.Initialize();
try {
if ((_buffer).equals("") == false) { 
_mtmp = new anywheresoftware.b4a.objects.collections.Map();
_mtmp.Initialize();
_pcount = 0;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_buffer);
_mtmp = _jp.NextObject();
_status1 = BA.ObjectToBoolean(_mtmp.Get((Object)("Status")));
_reason = BA.ObjectToString(_mtmp.Get((Object)("Reason")));
if (_status1==anywheresoftware.b4a.keywords.Common.True) { 
_p = new anywheresoftware.b4a.objects.collections.List();
_p.Initialize();
// Result must be a JSON array of objects, or the cast throws and the catch below shows the error.
_p.setObject((java.util.List)(_mtmp.Get((Object)("Result"))));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
{
final int step25 = 1;
final int limit25 = (int) (_p.getSize()-1);
_pcount = (int) (0) ;
// Each entry overwrites the guest id, so the last entry's GuestID wins. An empty array leaves
// common's earlier value in place.
for (;_pcount <= limit25 ;_pcount = _pcount + step25 ) {
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.Get(_pcount)));
mostCurrent._common._giguestid = BA.ObjectToString(_m.Get((Object)("GuestID")));
 }
};
// Saves the login through common before moving on.
mostCurrent._common._updateuserlogin(mostCurrent.activityBA);
if (_bimageloaded) { 
// The id is parsed as a double, then cast to int: "57" gives 57.0 and then 57. A non-numeric id
// throws, which the catch below reports.
_updatephoto((int) (Double.parseDouble(mostCurrent._common._giguestid)),mostCurrent._common._gmemberimage);
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Home"));
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_reason),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 };
 } 
       catch (Exception e) {
			// Any failure, whether from parsing, casting or the calls above, is recorded and shown
			// in a message box, then logged.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("29568291",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Uploads the member image for the given guest id and opens Home if the upload succeeds.
 */
public static void  _updatephoto(int _guestid,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img) throws Exception{
ResumableSub_UpdatePhoto rsub = new ResumableSub_UpdatePhoto(null,_guestid,_img);
rsub.resume(processBA, null);
}
public static class ResumableSub_UpdatePhoto extends BA.ResumableSub {
public ResumableSub_UpdatePhoto(b4a.Musical.register3 parent,int _guestid,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img) {
this.parent = parent;
this._guestid = _guestid;
this._img = _img;
}
b4a.Musical.register3 parent;
int _guestid;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _shared = "";
String _sfolder = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outpic = null;
anywheresoftware.b4a.objects.collections.List _lstfile = null;
b4a.Musical.httpjob._multipartfiledata _f = null;
b4a.Musical.httpjob _job = null;
anywheresoftware.b4a.objects.collections.Map _maptype = null;

// State machine with a try block: exceptions jump to catchState (9) while it is set.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

switch (state) {
case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
// From here on, an exception sends the sub to state 9 instead of leaving it.
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_shared = "";
_shared = _rp.GetSafeDirDefaultExternal("");
_sfolder = _rp.GetSafeDirDefaultExternal("Img");
_outpic = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The image is always written to tmp.jpg in the Img folder; append is false, so the previous file
// is overwritten.
_outpic = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_sfolder,"tmp.jpg",anywheresoftware.b4a.keywords.Common.False);
// Compressed as JPEG at quality 80 before upload.
_img.WriteToStream((java.io.OutputStream)(_outpic.getObject()),(int) (80),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_outpic.Close();
_lstfile = new anywheresoftware.b4a.objects.collections.List();
_lstfile.Initialize();
_f = new b4a.Musical.httpjob._multipartfiledata();
_f.Initialize();
_f.Dir = _sfolder;
_f.FileName = "tmp.jpg";
_lstfile.Add((Object)(_f));
_job = new b4a.Musical.httpjob();
_maptype = new anywheresoftware.b4a.objects.collections.Map();
_maptype.Initialize();
_job._initialize(processBA,"",register3.getObject());
// The guest id travels as a form field next to the file part.
_maptype.Put((Object)("GuestID"),(Object)(_guestid));
_job._postmultipart(parent.mostCurrent._starter._strfileuploadurl,_maptype,_lstfile);
// Pauses until this job's jobdone event, then resumes in state 11.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 11;
return;

case 11:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// Only a successful upload logs the reply and opens Home. On failure the job is released and the
// user stays on this screen.
if (_job._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("29764891",_job._getstring(),0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Home"));
if (true) break;

case 7:
this.state = 10;
_job._release();
if (true) break;

case 9:
this.state = 10;
// Resets catchState so that an exception while logging is rethrown rather than caught again.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("29764897",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
}
        }
        catch (Exception e) {
            // With no catch state set, the exception leaves resume. Otherwise the loop jumps to
            // the catch state with the exception recorded as the last one.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
}
