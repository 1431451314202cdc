/*
 * Lets the user pick a photo from the content chooser or take one with the camera, fits it into a
 * panel, and overlays a draggable 250dip square frame on a dimmed canvas while a second ImageView
 * previews the framed region. Android lifecycle callbacks are forwarded to the B4A runtime through
 * processBA, and WaitForLayout polls until the root layout has a width before afterFirstLayout
 * raises globals, activity_create and activity_resume. The static geometry fields (_imv*, _r*,
 * _pixelscale) are shared by _drawimage, _getcropedimage and _pnlaction_touch. _loadimage must set
 * _rectaction and _bmpimage before _drawimage runs, and _drawimage must set _pixelscale before
 * _getcropedimage reads it. Confirming either uploads the crop as multipart data from
 * ResumableSub_UpdatePhoto or asks register3 to load it.
 */
package b4a.Musical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity hosting the crop screen; every static sub below reaches its views through mostCurrent,
 * so those subs depend on a current instance existing.
 */
public class profilephoto extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground: set in onCreate and onResume, cleared in onPause, and checked by
	 * the posted runnables so that a stale instance does nothing.
	 */
	public static profilephoto mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured width; reset in every onCreate so that each
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; it is true only for the first creation in
	 * this process and is cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate and reused by later instances; events,
	 * hooks and sub lookups all go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime, built in afterFirstLayout once the layout has a size.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; when it stays null, onCreateOptionsMenu returns false and
     * shows no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to a paused instance that was not finishing; the next onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True while a drag that began inside the frame's inner area is moving the frame.
     */
    public static boolean _fcenter = false;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Listener proxy created in _startactivityforresult; its callbacks reach this module as
 * _ion_event.
 */
public static Object _ion = null;
/**
 * Name of the camera output file inside the starter provider's shared folder; it is set in
 * _process_globals.
 */
public static String _tempimagefile = "";
/**
 * Bitmap from the last camera result; being static, it keeps its value across instances.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lastpicture = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgphoto = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcroped = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlaction = null;
/**
 * Box the photo is fitted into, which is the full screen width by the panel height in portrait, or
 * the full screen height by the panel width in landscape.
 */
public static int _maxwidth = 0;
public static int _maxheight = 0;
/**
 * Left, top and size computed for _imgphoto by _drawimage.
 */
public static int _imvleft = 0;
public static int _imvtop = 0;
public static int _imvwidth = 0;
public static int _imvheight = 0;
/**
 * Preview width captured in _loadimage before _getcropedimage resizes the preview view.
 */
public static int _imgcropedwidth = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader = null;
public anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsaction = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectimage = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectaction = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectouter = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpimage = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpcroped = null;
/**
 * Committed frame edges in panel coordinates; a drag offsets from these, and ACTION_UP rewrites
 * them from _rectimage.
 */
public static int _rleft = 0;
public static int _rtop = 0;
public static int _rright = 0;
public static int _rbottom = 0;
public static int _rwidth = 0;
/**
 * Bitmap pixels per displayed pixel, used to map the frame onto the source bitmap.
 */
public static double _pixelscale = 0;
/**
 * Drag offset from the touch-down point (_startx, _starty).
 */
public static int _deltax = 0;
public static int _deltay = 0;
public static int _startx = 0;
public static int _starty = 0;
/**
 * Inset, in pixels, from each frame edge; a touch-down must land this far inside the frame to
 * start a drag.
 */
public static int _deltadot = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirm = null;
/**
 * References to other modules; of these, only _common, _register3 and _starter are read in this
 * class.
 */
public b4a.example.dateutils _dateutils = null;
public b4a.Musical.main _main = null;
public b4a.Musical.resultdetail _resultdetail = null;
public b4a.Musical.eventjoin _eventjoin = null;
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
 * Used by _getba to find this class's static processBA, and as the target module for the upload
 * job.
 */
public static Class<?> getObject() {
		return profilephoto.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA, loads its sub table and sets the
        // device scale; a later creation instead finishes the earlier paused instance, unless that
        // instance is this one.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "b4a.Musical", "b4a.Musical.profilephoto");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (profilephoto).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before setContentView, and includeTitle is false, so the
		// title bar is removed here.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
		// Dropped so that nothing uses the previous instance's BA until afterFirstLayout installs
		// a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted 5 ms later only when startFromActivity returns true; wl is
        // also handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this call was waiting in the queue; in
        // that case the stale instance stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.Musical", "b4a.Musical.profilephoto");
        // Resets the view id counter before the new layout's views are created.
        ViewWrapper.lastId = 0;

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "b4a.Musical.profilephoto", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals run before activity_create, because _activity_create uses the wrappers that
        // _globals allocates and that LoadLayout then binds.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (profilephoto) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish or replace this activity, so the check is repeated before
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (profilephoto) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above, so items added during
        // create appear in the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
	        try {
	        	Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
	        } catch (Exception e) {
		        e.printStackTrace();
		    }
        }
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action-bar home button only when a handler sub exists; reflection
            // failures are printed, not thrown.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            }
        catch (Exception e) {
	        e.printStackTrace();
	    }
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each stored item becomes an Android menu item whose click raises "<eventName>_click",
		// with the name lower-cased using BA.cul.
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
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button is forwarded as activity_actionbarhomeclick and consumed; any other item
        // gets the default handling.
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
		// The menu is always reported as shown, whatever the hook does.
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
       // Raised only when a handler sub exists, so there is no cost otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Forwards a menu click to the runtime, with the item title as the sender.
	 */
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
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Key order: a hook may consume the key, then activity_keypress decides. Back on API 18
		// and above is posted to run later and reported as handled at once; other keys are handled
		// synchronously.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        // The sub lookup is cached in a Boolean that starts as null, so it runs only once per
        // instance.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
        	if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
        			android.os.Build.VERSION.SDK_INT >= 18) {
        		HandleKeyDelayed hk = new HandleKeyDelayed();
        		hk.kc = keyCode;
        		BA.handler.post(hk);
        		return true;
        	}
        	else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress either from a posted run() or directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as consumed. For Back with false, this class finishes
			// the activity itself, because a posted Back was already reported as handled.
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
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
        // Same caching and null-or-true rule as onKeyDown, but without the Back special case.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that getIntent returns the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips instances that were never laid out, or that are no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing, so it is true when the activity is finishing and false when
        // it is only being hidden.
        BA.LogInfo("** Activity (profilephoto) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The very first resume is raised by afterFirstLayout; later resumes are posted so that
        // they run after the lifecycle call returns.
        if (activityBA != null) { //will skip on first activity creation
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that does nothing if its activity has been garbage-collected or is no longer
     * current.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            profilephoto mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (profilephoto) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
    /**
     * Polls every 5 ms until the root layout has a nonzero width, then pins the layout params to
     * the measured size and runs afterFirstLayout once.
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
	 @Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to processBA first; the camera request started through
		// _startactivityforresult comes back as _ion_event.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Assumes grantResults is as long as permissions; each event carries the name and whether
        // that permission was granted.
        for (int i = 0;i < permissions.length;i++) {
            // Each permission raises its own event.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
/**
 * Runs main's initializer by reflection, using the package name; any failure is rethrown
 * unchecked.
 */
public static void initializeProcessGlobals() {
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * LoadLayout fills the wrappers allocated by _globals from the "TakePhoto" layout; _init then
 * prepares the overlay canvas.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("TakePhoto",mostCurrent.activityBA);
mostCurrent._lblheader.setText(BA.ObjectToCharSequence("照片"));
_init();
return "";
}
/**
 * Stores the preview bitmap in _common._gmemberimage. For the "Profile" source it uploads with the
 * guest id parsed as a double and truncated (for example "42" gives 42); otherwise it schedules
 * register3's LoadImage and finishes. The upload path finishes only on success, inside the
 * resumable sub.
 */
public static String  _btnconfirm_click() throws Exception{
mostCurrent._common._gmemberimage.setObject((android.graphics.Bitmap)(mostCurrent._imgcroped.getBitmap()));
if ((mostCurrent._common._gscallsource).equals("Profile")) { 
_updatephoto((int)(Double.parseDouble(mostCurrent._common._giguestid)),mostCurrent._common._gmemberimage);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._register3.getObject()),"LoadImage");
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
// A cancelled or failed pick leaves the current image unchanged.
if (_success) { 
_loadimage(_dir,_filename);
 };
return "";
}
/**
 * Fits _bmpimage into the box using one of eight aspect cases. It places the frame at the photo's
 * top-left corner, dims the whole panel, clears the frame area, sets _pixelscale and refreshes the
 * preview. The eight cases are logged as 1 to 8.
 */
public static String  _drawimage() throws Exception{
// _imvtop restarts from the panel top and _imvleft from 0 on every call, so redrawing after a rotate
// neither adds the centering offset twice nor keeps an earlier picture's offset.
_imvtop = mostCurrent._pnlaction.getTop();
_imvleft = 0;
_maxwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_maxheight = mostCurrent._pnlaction.getHeight();
 // portrait screen
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_maxwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_maxheight = mostCurrent._pnlaction.getHeight();
// Square bitmap on a portrait screen: fill the width and center vertically.
if (mostCurrent._bmpimage.getWidth()*1.0d/mostCurrent._bmpimage.getHeight()==1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("23211273",BA.NumberToString(1),0);
_imvwidth = _maxwidth;
// Example: a 2000x2000 bitmap at _maxwidth 1080 gives _imvheight 1080; in a 1500px-high panel
// that is centered 210px below its top.
_imvheight = (int) ((_imvwidth/(double)mostCurrent._bmpimage.getWidth())*mostCurrent._bmpimage.getHeight());
 // center vertically
_imvtop = (int) (_imvtop+(_maxheight-_imvheight)/2.0);
// The crop rectangle is always a 250dip square anchored at the photo's top-left corner.
_rwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
_rtop = _imvtop;
_rbottom = _rtop+_rwidth;
_rleft = _imvleft;
_rright = _rleft+_rwidth;
 }else if(mostCurrent._bmpimage.getWidth()*1.0d/mostCurrent._bmpimage.getHeight()>1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("23211283",BA.NumberToString(2),0);
_imvwidth = _maxwidth;
_imvheight = (int) ((_imvwidth/(double)mostCurrent._bmpimage.getWidth())*mostCurrent._bmpimage.getHeight());
_imvtop = (int) (_imvtop+(_maxheight-_imvheight)/2.0);
_rwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
_rtop = _imvtop;
_rbottom = _rtop+_rwidth;
_rleft = _imvleft;
_rright = _rleft+_rwidth;
 }else if(mostCurrent._bmpimage.getHeight()*1.0d/mostCurrent._bmpimage.getWidth()>=_maxheight*1.0d/_maxwidth) { 
anywheresoftware.b4a.keywords.Common.LogImpl("23211293",BA.NumberToString(3),0);
_imvheight = _maxheight;
_imvwidth = (int) ((_imvheight/(double)mostCurrent._bmpimage.getHeight())*mostCurrent._bmpimage.getWidth());
 // center horizontally
_imvleft = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_imvwidth)/2.0);
_rwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
_rtop = _imvtop;
_rbottom = _rtop+_rwidth;
_rleft = _imvleft;
_rright = _rleft+_rwidth;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("23211302",BA.NumberToString(4),0);
_imvwidth = _maxwidth;
_imvheight = (int) ((_imvwidth/(double)mostCurrent._bmpimage.getWidth())*mostCurrent._bmpimage.getHeight());
_imvtop = (int) (_imvtop+(_maxheight-_imvheight)/2.0);
_rwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
_rtop = _imvtop;
_rbottom = _rtop+_rwidth;
_rleft = _imvleft;
_rright = _rleft+_rwidth;
 };
 }else {
_maxheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
_maxwidth = mostCurrent._pnlaction.getWidth();
// Square bitmap: fill the height and center within the panel width.
if (mostCurrent._bmpimage.getWidth()*1.0d/mostCurrent._bmpimage.getHeight()==1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("23211316",BA.NumberToString(5),0);
_imvheight = _maxheight;
_imvwidth = (int) ((_imvheight/(double)mostCurrent._bmpimage.getHeight())*mostCurrent._bmpimage.getWidth());
_imvleft = (int) ((mostCurrent._pnlaction.getWidth()-_imvwidth)/2.0);
_rwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
_rtop = _imvtop;
_rbottom = _rtop+_rwidth;
_rleft = _imvleft;
_rright = _rleft+_rwidth;
 }else if(mostCurrent._bmpimage.getHeight()*1.0d/mostCurrent._bmpimage.getWidth()>1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("23211325",BA.NumberToString(6),0);
_imvheight = _maxheight;
_imvwidth = (int) ((_imvheight/(double)mostCurrent._bmpimage.getHeight())*mostCurrent._bmpimage.getWidth());
_imvleft = (int) ((mostCurrent._pnlaction.getWidth()-_imvwidth)/2.0);
_rwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
_rtop = _imvtop;
_rbottom = _rtop+_rwidth;
_rleft = _imvleft;
_rright = _rleft+_rwidth;
 }else if(mostCurrent._bmpimage.getWidth()*1.0d/mostCurrent._bmpimage.getHeight()>_maxwidth*1.0d/_maxheight) { 
anywheresoftware.b4a.keywords.Common.LogImpl("23211335",BA.NumberToString(7),0);
_imvwidth = _maxwidth;
_imvheight = (int) ((_imvwidth/(double)mostCurrent._bmpimage.getWidth())*mostCurrent._bmpimage.getHeight());
_imvtop = (int) (_imvtop+(_maxheight-_imvheight)/2.0);
_rwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
_rtop = _imvtop;
_rbottom = _rtop+_rwidth;
_rleft = _imvleft;
_rright = _rleft+_rwidth;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("23211345",BA.NumberToString(8),0);
_imvheight = _maxheight;
_imvwidth = (int) ((_imvheight/(double)mostCurrent._bmpimage.getHeight())*mostCurrent._bmpimage.getWidth());
_imvleft = (int) ((mostCurrent._pnlaction.getWidth()-_imvwidth)/2.0);
_rwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
_rtop = _imvtop;
_rbottom = _rtop+_rwidth;
_rleft = _imvleft;
_rright = _rleft+_rwidth;
 };
 };
mostCurrent._imgphoto.SetLayout(_imvleft,_imvtop,_imvwidth,_imvheight);
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpimage.getObject()));
mostCurrent._imgphoto.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Small placeholder, replaced by the real crop in _getcropedimage.
mostCurrent._bmpcroped.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._rectimage.Initialize((int) (0),(int) (0),mostCurrent._pnlaction.getWidth(),mostCurrent._pnlaction.getHeight());
mostCurrent._rectimage.Initialize(_rleft,_rtop,_rright,_rbottom);
// Remembers where the frame was drawn, so that the next move can repaint that area dim.
mostCurrent._rectouter.Initialize(mostCurrent._rectimage.getLeft(),mostCurrent._rectimage.getTop(),mostCurrent._rectimage.getRight(),mostCurrent._rectimage.getBottom());
mostCurrent._cvsaction.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Dims the whole panel (_rectaction, set in _loadimage), then clears the frame area so that the
// photo shows through undimmed.
mostCurrent._cvsaction.DrawRect(mostCurrent._rectaction.getObject(),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (128),(int) (0),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._cvsaction.DrawRect(mostCurrent._rectimage.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (1));
 // bitmap pixels per view pixel
_pixelscale = mostCurrent._bmpimage.getWidth()*1.0d/mostCurrent._imgphoto.getWidth();
// Example: a 2000px-wide bitmap shown 1080px wide gives _pixelscale ≈ 1.85; the preview uses this
// value.
_getcropedimage();
return "";
}
/**
 * Class.toString gives "class b4a.Musical.profilephoto"; the prefix is stripped to name the class,
 * and its static processBA field is read.
 */
public static Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
return _jo.GetField("processBA");
}
/**
 * Resizes the preview to the frame's aspect, then copies the framed region of _bmpimage into a new
 * bitmap. For example, with a frame at (100,300) of 500px, the photo at (0,200) and _pixelscale 2,
 * the source is (200,200)-(1200,1200) and the result is 1000x1000.
 */
public static String  _getcropedimage() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bdest = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bsrc = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _left = 0;
int _top = 0;
_bdest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_bsrc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The frame from _drawimage is square (ratio 1), so it takes the else branch, which sets the
// height to _imgcropedwidth and the width to match.
if (mostCurrent._rectimage.getWidth()*1.0d/mostCurrent._rectimage.getHeight()>1) { 
mostCurrent._imgcroped.setWidth(_imgcropedwidth);
mostCurrent._imgcroped.setHeight((int) ((mostCurrent._imgcroped.getWidth()/(double)mostCurrent._rectimage.getWidth())*mostCurrent._rectimage.getHeight()));
 }else {
mostCurrent._imgcroped.setHeight(_imgcropedwidth);
mostCurrent._imgcroped.setWidth((int) ((mostCurrent._imgcroped.getHeight()/(double)mostCurrent._rectimage.getHeight())*mostCurrent._rectimage.getWidth()));
 };
// FILL stretches the crop bitmap to the view's new size.
mostCurrent._imgcroped.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(mostCurrent._imgcroped.getObject()));
// The destination covers the whole new bitmap, so the crop is copied at full bitmap resolution.
_bdest.Initialize((int) (0),(int) (0),(int) (mostCurrent._rectimage.getWidth()*_pixelscale),(int) (mostCurrent._rectimage.getHeight()*_pixelscale));
 // crop origin in bitmap coordinates
_left = (int) ((mostCurrent._rectimage.getLeft()-mostCurrent._imgphoto.getLeft())*_pixelscale);
_top = (int) ((mostCurrent._rectimage.getTop()-mostCurrent._imgphoto.getTop())*_pixelscale);
_bsrc.Initialize(_left,_top,(int) (_left+mostCurrent._rectimage.getWidth()*_pixelscale),(int) (_top+mostCurrent._rectimage.getHeight()*_pixelscale));
// A fresh mutable bitmap, sized to the frame in bitmap pixels, receives the copy.
mostCurrent._bmpcroped.InitializeMutable((int) (mostCurrent._rectimage.getWidth()*_pixelscale),(int) (mostCurrent._rectimage.getHeight()*_pixelscale));
_cv.Initialize2((android.graphics.Bitmap)(mostCurrent._bmpcroped.getObject()));
_cv.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpimage.getObject()),(android.graphics.Rect)(_bsrc.getObject()),(android.graphics.Rect)(_bdest.getObject()));
mostCurrent._imgcroped.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpcroped.getObject()));
mostCurrent._imgcroped.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are allocated for each instance, and the geometry is reset, before LoadLayout
// binds the views.
mostCurrent._imgphoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgcroped = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlaction = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblheader = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
mostCurrent._cvsaction = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_maxwidth = 0;
_maxheight = 0;
_imvleft = 0;
_imvtop = 0;
_imvwidth = 0;
_imvheight = 0;
_imgcropedwidth = 0;
mostCurrent._rectimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
mostCurrent._rectaction = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
mostCurrent._rectouter = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
mostCurrent._bmpimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpcroped = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rleft = 0;
_rtop = 0;
_rright = 0;
_rbottom = 0;
_rwidth = 0;
_pixelscale = 0;
_deltax = 0;
_deltay = 0;
_startx = 0;
_starty = 0;
// The touch inset is computed in dip, so it scales with screen density.
_deltadot = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_fcenter = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btnconfirm = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _init() throws Exception{
// Translucent black panel; the canvas draws the dim overlay on this panel.
mostCurrent._pnlaction.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (128),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvsaction.Initialize((android.view.View)(mostCurrent._pnlaction.getObject()));
mostCurrent._cvsaction.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
/**
 * args[0] is the result code and args[1] the returned intent. If the camera wrote the temp file, a
 * sampled copy goes to _lastpicture and the full image is loaded; otherwise the intent's "data"
 * extra becomes _lastpicture. Errors are only logged.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _jret = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
// Compares the boxed result code with RESULT_OK; any other code skips loading.
if ((_args[0]).equals((Object)(Activity.RESULT_OK))) { 
try {
_jret = new anywheresoftware.b4a.objects.IntentWrapper();
_jret.setObject((android.content.Intent)(_args[(int) (1)]));
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._provider._sharedfolder,_tempimagefile)) { 
_lastpicture = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._starter._provider._sharedfolder,_tempimagefile,mostCurrent._imgphoto.getWidth(),mostCurrent._imgphoto.getHeight());
_loadimage(mostCurrent._starter._provider._sharedfolder,_tempimagefile);
 }else if(_jret.HasExtra("data")) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((android.content.Intent)(_jret.getObject()));
_lastpicture.setObject((android.graphics.Bitmap)(_jo.RunMethodJO("getExtras",(Object[])anywheresoftware.b4a.keywords.Common.Null).RunMethod("get",new Object[]{(Object)("data")})));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("23538957",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
// Runs for every result code, so a picture from an earlier result can be shown again.
if (_lastpicture.IsInitialized()) { 
mostCurrent._imgphoto.setBitmap((android.graphics.Bitmap)(_lastpicture.getObject()));
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * The preview width must be read before _getcropedimage resizes that view; the full-panel
 * rectangle and the decoded bitmap must exist before _drawimage uses them.
 */
public static String  _loadimage(String _dir,String _filename) throws Exception{
_imgcropedwidth = mostCurrent._imgcroped.getWidth();
mostCurrent._rectaction.Initialize((int) (0),(int) (0),mostCurrent._pnlaction.getWidth(),mostCurrent._pnlaction.getHeight());
mostCurrent._bmpimage.Initialize(_dir,_filename);
_drawimage();
return "";
}
public static String  _pnlaction_touch(int _action,float _x,float _y) throws Exception{
int _i = 0;
// Maps the action to 0 for down, 1 for up and 2 for move; other actions fall through with no
// effect.
switch (BA.switchObjectToInt((Object)(_action),(Object)(mostCurrent._activity.ACTION_DOWN),mostCurrent._activity.ACTION_UP,mostCurrent._activity.ACTION_MOVE)) {
case 0: {
_fcenter = anywheresoftware.b4a.keywords.Common.False;
 // touched inside the crop rectangle
if (_x>=_rleft+_deltadot && _x<_rright-_deltadot && _y>=_rtop+_deltadot && _y<_rbottom-_deltadot) { 
_fcenter = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Center"));
 };
// The down point is recorded even outside the frame, but moves shift the frame only when _fcenter
// is set.
_startx = (int) (_x);
_starty = (int) (_y);
 break; }
case 1: {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(""));
// Commits the dragged frame, so that the next drag starts from where this one ended.
_rleft = mostCurrent._rectimage.getLeft();
_rtop = mostCurrent._rectimage.getTop();
_rright = mostCurrent._rectimage.getRight();
_rbottom = mostCurrent._rectimage.getBottom();
 break; }
case 2: {
// Offsets are measured from the down point and added to the committed edges, not accumulated per
// move.
_deltax = (int) (_x-_startx);
_deltay = (int) (_y-_starty);
// Repaints the previous frame area dim, and invalidates only that area.
mostCurrent._cvsaction.DrawRect(mostCurrent._rectouter.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._cvsaction.DrawRect(mostCurrent._rectouter.getObject(),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (128),(int) (0),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._pnlaction.Invalidate2((android.graphics.Rect)(mostCurrent._rectouter.getObject()));
if (_fcenter==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._rectimage.setLeft(_rleft+_deltax);
mostCurrent._rectimage.setRight(_rright+_deltax);
mostCurrent._rectimage.setTop(_rtop+_deltay);
mostCurrent._rectimage.setBottom(_rbottom+_deltay);
 // keep the crop rectangle inside the photo
if (mostCurrent._rectimage.getLeft()<mostCurrent._imgphoto.getLeft()) { 
// Shifts both edges by the overshoot, so the frame keeps its size; for example, left -30 with the
// photo at 0 moves the frame 30px right.
_i = (int) (mostCurrent._imgphoto.getLeft()-mostCurrent._rectimage.getLeft());
mostCurrent._rectimage.setLeft(mostCurrent._imgphoto.getLeft());
mostCurrent._rectimage.setRight((int) (mostCurrent._rectimage.getRight()+_i));
 };
if (mostCurrent._rectimage.getTop()<mostCurrent._imgphoto.getTop()) { 
_i = (int) (mostCurrent._imgphoto.getTop()-mostCurrent._rectimage.getTop());
mostCurrent._rectimage.setTop(mostCurrent._imgphoto.getTop());
mostCurrent._rectimage.setBottom((int) (mostCurrent._rectimage.getBottom()+_i));
 };
// The right and bottom checks run after the left and top checks, so a frame larger than the photo
// ends up aligned to the photo's right and bottom.
if (mostCurrent._rectimage.getRight()>mostCurrent._imgphoto.getLeft()+mostCurrent._imgphoto.getWidth()) { 
_i = (int) (mostCurrent._rectimage.getRight()-(mostCurrent._imgphoto.getLeft()+mostCurrent._imgphoto.getWidth()));
mostCurrent._rectimage.setRight((int) (mostCurrent._imgphoto.getLeft()+mostCurrent._imgphoto.getWidth()));
mostCurrent._rectimage.setLeft((int) (mostCurrent._rectimage.getLeft()-_i));
 };
if (mostCurrent._rectimage.getBottom()>mostCurrent._imgphoto.getTop()+mostCurrent._imgphoto.getHeight()) { 
_i = (int) (mostCurrent._rectimage.getBottom()-(mostCurrent._imgphoto.getTop()+mostCurrent._imgphoto.getHeight()));
mostCurrent._rectimage.setBottom((int) (mostCurrent._imgphoto.getTop()+mostCurrent._imgphoto.getHeight()));
mostCurrent._rectimage.setTop((int) (mostCurrent._rectimage.getTop()-_i));
 };
 };
// The rectangle is cleared to transparent and the preview recomputed on every move, even when no
// drag is active.
mostCurrent._cvsaction.DrawRect(mostCurrent._rectimage.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._pnlaction.Invalidate2((android.graphics.Rect)(mostCurrent._rectimage.getObject()));
_getcropedimage();
// Becomes the area to repaint dim on the next move.
mostCurrent._rectouter.Initialize(mostCurrent._rectimage.getLeft(),mostCurrent._rectimage.getTop(),mostCurrent._rectimage.getRight(),mostCurrent._rectimage.getBottom());
 break; }
}
;
return "";
}
public static String  _pnlback_click() throws Exception{
// Closes the screen without storing any image.
mostCurrent._activity.Finish();
return "";
}
public static String  _pnlloadphoto_click() throws Exception{
// The "chooser" event prefix routes the pick result to _chooser_result.
mostCurrent._chooser.Initialize("chooser");
mostCurrent._chooser.Show(processBA,"image/*","Select an image");
return "";
}
/**
 * Rotates the full bitmap 90 degrees and redraws, which moves the frame back to the photo's
 * top-left corner; failures are only logged.
 */
public static String  _pnlrotate_click() throws Exception{
com.rootsoft.imageprocessing.RSImageProcessing _rs = null;
try {
_rs = new com.rootsoft.imageprocessing.RSImageProcessing();
_rs.Initialize();
mostCurrent._bmpimage.setObject((android.graphics.Bitmap)(_rs.rotateBitmap((android.graphics.Bitmap)(mostCurrent._bmpimage.getObject()),90f)));
_drawimage();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("23735559",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _pnltakephoto_click() throws Exception{
_takepicture();
return "";
}
public static String  _process_globals() throws Exception{
// Process globals: the temp file name and an uninitialized bitmap, which _ion_event checks with
// IsInitialized.
_ion = new Object();
_tempimagefile = "tempimage.jpg";
_lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Builds a proxy implementing IOnActivityResult with the "ion" prefix, so its callback arrives as
 * _ion_event, then asks processBA to start the intent with that proxy.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_getba()));
_ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion,(Object)(_intent1.getObject())});
return "";
}
/**
 * Deletes any old temp file first, so that the existence check in _ion_event only sees a new
 * capture; the output extra points the camera at the provider's URI for that file.
 */
public static String  _takepicture() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.media.action.IMAGE_CAPTURE","");
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._provider._sharedfolder,_tempimagefile);
_intent1.PutExtra("output",(Object)(mostCurrent._starter._provider._getfileuri(_tempimagefile)));
try {
// A missing camera app throws here; the user sees a toast and the error is logged.
_startactivityforresult(_intent1);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("23473418",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Starts the upload coroutine at state 0; its parent is null, and static fields such as
 * mostCurrent are still reachable through the parent expression.
 */
public static void  _updatephoto(int _guestid,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img) throws Exception{
ResumableSub_UpdatePhoto rsub = new ResumableSub_UpdatePhoto(null,_guestid,_img);
rsub.resume(processBA, null);
}
public static void  _jobdone() throws Exception{
}
/**
 * Coroutine: state 3 writes the bitmap, posts it and suspends in WaitFor; jobdone resumes it at
 * state 11, which leads to state 4 (check success, log the response and finish), then 7 (release),
 * then 10 (end). Exceptions inside the try jump to state 9.
 */
public static class ResumableSub_UpdatePhoto extends BA.ResumableSub {
public ResumableSub_UpdatePhoto(b4a.Musical.profilephoto parent,int _guestid,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img) {
this.parent = parent;
this._guestid = _guestid;
this._img = _img;
}
b4a.Musical.profilephoto parent;
int _guestid;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img;

b4a.Musical.httpjob _job = null;
b4a.Musical.httpjob._multipartfiledata _f = null;
anywheresoftware.b4a.objects.collections.List _lstfile = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outpic = null;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _shared = "";
String _sfolder = "";
anywheresoftware.b4a.objects.collections.Map _maptype = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
break;

case 1:
//try
this.state = 10;
// The catch target is set before entering the try block, so failures in state 3 go to state 9.
this.catchState = 9;
this.state = 3;
break;

case 3:
//C
this.state = 4;
this.catchState = 9;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_shared = "";
// Only _sfolder is used below; _shared is computed but not read.
_shared = _rp.GetSafeDirDefaultExternal("");
_sfolder = _rp.GetSafeDirDefaultExternal("Img");
_outpic = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_outpic = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_sfolder,"tmp.jpg",anywheresoftware.b4a.keywords.Common.False);
// JPEG at quality 80 overwrites Img/tmp.jpg, and this file is the one the multipart request sends.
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
_job._initialize(processBA,"",profilephoto.getObject());
// The guest id is sent as the form field "GuestID" next to the file part.
_maptype.Put((Object)("GuestID"),(Object)(_guestid));
_job._postmultipart(parent.mostCurrent._starter._strfileuploadurl,_maptype,_lstfile);
// Suspends until the job raises jobdone; state 11 is where resume continues.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 11;
return;

case 4:
//if
this.state = 7;
// On failure the screen stays open, and only the release in state 7 runs.
if (_job._success) { 
this.state = 6;
}
break;

case 6:
//C
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("23866651",_job._getstring(),0);
parent.mostCurrent._activity.Finish();
break;

case 7:
//C
this.state = 10;
_job._release();
break;

// Catch block: logs the last exception and ends the coroutine without finishing the screen.
case 9:
//C
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("23866659",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
break;

case 10:
//C
this.state = -1;
this.catchState = 0;
break;

case 11:
//C
this.state = 4;
break;
}
        }
        catch (Exception e) {
            // catchState 0 means no try block is active, so the exception propagates; otherwise
            // control jumps to the catch state on the next loop pass.
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
}
