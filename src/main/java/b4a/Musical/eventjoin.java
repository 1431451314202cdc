/*
 * Runs the screen where a user enters songs to join an event: it always shows a round-1 panel,
 * adds a round-2 panel when common._giround exceeds 1 and a round-3 panel when it exceeds 2, then
 * posts the entries as JSON to the starter's host URL and handles the reply. Android lifecycle
 * callbacks feed a process-wide BA that raises the static event handlers below, and onCreate waits
 * for the first measured layout before globals, activity_create and activity_resume run in that
 * order. Clicking a key, audio-type or language label runs LoadDlg, which stores the chosen entry
 * in that label's tag. The join button validates those tags and the song names, sends them, and on
 * a successful reply asks the home screen to reload and closes this one.
 */
package b4a.Musical;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live at a time: mostCurrent points at it, and the static
 * handlers reach its views through mostCurrent rather than through an instance reference.
 */
public class eventjoin extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers below dereference
	 * it without a null check, while WaitForLayout and ResumeMessage check it first.
	 */
	public static eventjoin mostCurrent;
	/**
	 * Shared with WaitForLayout: false from onCreate until the first measured layout has been
	 * handled, after which further polling runs return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to
	 * activity_create as its first-time flag and then cleared for good.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process on the first onCreate and reused by every later instance; it holds
	 * the event subs loaded from this class and dispatches every event raised here.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this layout, created in afterFirstLayout; it stays null until then,
     * which onResume uses to tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu; null means no item was ever added,
     * and then no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, so that the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answers to whether activity_keypress and activity_keyup exist; null means not yet
     * checked, so the lookup happens once, on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Scrolling list holding one 200 dip panel per shown round plus an 80 dip join-button panel;
 * _ime_heightchanged changes its height when the keyboard opens or closes.
 */
public b4a.example3.customlistview _clv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheader = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlback = null;
/**
 * Song-name fields for rounds 1 to 3; only the fields of rounds that _show displayed are validated
 * and sent, the others are replaced by empty strings in the payload.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtr1songname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtr2songname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtr3songname = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnjoin = null;
/**
 * Pick-labels: the tag holds the chosen entry's Value, which is what validation checks and what is
 * sent, while the text shows its Display.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblr1key = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblr1audiotype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblr1language = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblr2key = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblr2audiotype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblr2language = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblr3key = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblr3audiotype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblr3language = null;
/**
 * Option lists handed to the list dialog; each entry is a map with Value and Display keys, filled
 * in activity_create.
 */
public anywheresoftware.b4a.objects.collections.List _lstkey = null;
public anywheresoftware.b4a.objects.collections.List _lstaudiotype = null;
public anywheresoftware.b4a.objects.collections.List _lstlanguage = null;
/**
 * Keyboard helper; its height-changed event, registered in activity_create under the IME prefix,
 * is handled by _ime_heightchanged.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
public b4a.example.dateutils _dateutils = null;
public b4a.Musical.main _main = null;
public b4a.Musical.resultdetail _resultdetail = null;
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
	 * Sets up process state, finishes an earlier paused instance, installs an empty BALayout as
	 * the content view, and defers this screen's own create logic until that layout has a size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process reaches this branch: it builds processBA, loads
		// the event subs of this class, and records the display density used for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.Musical", "b4a.Musical.eventjoin");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (eventjoin).");
				previous.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has run activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared link to the previous activity BA, so nothing reaches an old instance's
        // BA until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for this instance; a true value left over from an earlier instance would make
		// WaitForLayout return without ever running the create events.
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout wait is started from here only when the starter helper returns true; the
        // first poll runs after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}

	/**
	 * Polls on the main handler every 5 ms until the content layout has a nonzero width, then pins
	 * its size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// A repeated run after the first layout has been handled does nothing.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// keep polling until the layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the first measured height and width into the layout params, so the root keeps
			// that fixed size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Runs the screen's create and first resume once the layout is measured; it builds the
	 * per-instance BA and activity wrapper that every view loaded later depends on.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one was polling; this one then
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.Musical", "b4a.Musical.eventjoin");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.Musical.eventjoin", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must run before activity_create: _globals creates the wrappers and option lists
        // that activity_create loads layouts into and fills.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (eventjoin) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to another instance replacing mostCurrent; resuming is then
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (eventjoin) Resume **");
        // On first creation the resume event is raised right here; later resumes of an existing
        // instance arrive through ResumeMessage instead.
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is looked up reflectively; it makes
        // Android rebuild the menu from items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the class used to identify this screen as an event target, for example as the
	 * receiver passed to httpjob when the join request is set up.
	 */
	public static Class<?> getObject() {
		return eventjoin.class;
	}

    /**
     * Calls the main module's static initializeProcessGlobals by reflection; any failure, whether
     * a missing class or method or an exception inside it, is rethrown as a RuntimeException and
     * aborts creation.
     */
    public static void initializeProcessGlobals() {
		try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }

		/**
		 * Join-button flow as a resumable state machine: it validates each shown round, builds the
		 * request, waits for the HTTP job and then handles the reply; state is stored in this
		 * object between resume calls.
		 */
		public static class ResumableSub_btnJoin_Click extends BA.ResumableSub {
			public ResumableSub_btnJoin_Click(b4a.Musical.eventjoin parent) {
				this.parent = parent;
			}
			b4a.Musical.eventjoin parent;
			anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
			anywheresoftware.b4a.objects.collections.Map _maptype = null;
			anywheresoftware.b4a.objects.collections.Map _mapinput = null;
			b4a.Musical.httpjob _job = null;

			@Override
			public void resume(BA ba, Object[] result) throws Exception{

				while (true) {
					switch (state) {
						case -1:
							return;

						case 0:
							this.state = 1;
							break;
						case 1:
							this.state = 6;
							// Round 1 needs a non-blank song name (trimmed, so spaces alone count
							// as blank) and a key tag that is not an empty string; the key's tag
							// is what LoadDlg set from the chosen entry's Value.
							if (parent.mostCurrent._txtr1songname.getText().trim().equals("")) { 
								this.state = 3;
							}
							else if (parent.mostCurrent._lblr1key.getTag().equals("")) { 
								this.state = 5;
							}
						if (true) break;

						case 3:
							// missing input stops the submission
							this.state = 6;
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("请输入第一首歌名"),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
							return;

						case 5:
							this.state = 6;
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("请输入第一首歌的音调"),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
							return;

						case 6:
							this.state = 15;
							// The round count decides which rounds are checked: with _giround = 1
							// the flow goes 6 to 15 to 24 and skips rounds 2 and 3, with 2 it
							// checks round 2 only, and with 3 or more it checks both.
							if (parent.mostCurrent._common._giround >1) { 
								this.state = 8;
							}
							if (true) break;

						case 8:
							this.state = 9;
							if (true) break;

						case 9:
							this.state = 14;
							// Only song name and key are required; audio type and language tags
							// are sent as they stand without any check.
							if (parent.mostCurrent._txtr2songname.getText().trim().equals("")) { 
								this.state = 11;
							}
							else if (parent.mostCurrent._lblr2key.getTag().equals("")) { 
								this.state = 13;
							}
						if (true) break;

						case 11:
							this.state = 14;
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("请输入第二首歌名"),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
							return;

						case 13:
							this.state = 14;
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("请输入第二首歌的音调"),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
							return;

						case 14:
							this.state = 15;
							if (true) break;

						case 15:
							this.state = 24;
							if (parent.mostCurrent._common._giround >2) { 
								this.state = 17;
							}
							if (true) break;

						case 17:
							this.state = 18;
							if (true) break;

						case 18:
							this.state = 23;
							if (parent.mostCurrent._txtr3songname.getText().trim().equals("")) { 
								this.state = 20;
							}
							else if (parent.mostCurrent._lblr3key.getTag().equals("")) { 
								this.state = 22;
							}
						if (true) break;

						case 20:
							this.state = 23;
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("请输入第三首歌名"),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
							return;

						case 22:
							this.state = 23;
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("请输入第三首歌的音调"),BA.ObjectToCharSequence(""),parent.mostCurrent.activityBA);
							return;

						case 23:
							this.state = 24;
							if (true) break;

						case 24:
							this.state = 25;
							// Builds the request as {"Type":"JoinEvent","Input":{...}}; the inner
							// map carries the user, guest and event ids from common plus round 1's
							// entries.
							_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
							_maptype = new anywheresoftware.b4a.objects.collections.Map();
							_maptype.Initialize();
							_mapinput = new anywheresoftware.b4a.objects.collections.Map();
							_mapinput.Initialize();
							_maptype.Put((Object)("Type"),(Object)("JoinEvent"));
							_mapinput.Put((Object)("UserID"),(Object)(parent.mostCurrent._common._gsusername));
							_mapinput.Put((Object)("GuestID"),(Object)(parent.mostCurrent._common._giguestid));
							_mapinput.Put((Object)("DocID"),(Object)(parent.mostCurrent._common._gseventid));
							// The song name is sent untrimmed; trimming is used only for the blank
							// check above.
							_mapinput.Put((Object)("R1SongName"),(Object)(parent.mostCurrent._txtr1songname.getText()));
							_mapinput.Put((Object)("R1Key"),(Object)(parent.mostCurrent._lblr1key.getTag()));
							_mapinput.Put((Object)("R1AudioType"),(Object)(parent.mostCurrent._lblr1audiotype.getTag()));
							_mapinput.Put((Object)("R1Language"),(Object)(parent.mostCurrent._lblr1language.getTag()));
							if (true) break;

						case 25:
							this.state = 30;
							// Rounds that are not shown still send all four keys, with empty
							// strings, so the server always receives R2 and R3 fields.
							if (parent.mostCurrent._common._giround >1) { 
								this.state = 27;
							}
							else {
								this.state = 29;
							}
						if (true) break;

						case 27:
							this.state = 30;
							_mapinput.Put((Object)("R2SongName"),(Object)(parent.mostCurrent._txtr2songname.getText()));
							_mapinput.Put((Object)("R2Key"),(Object)(parent.mostCurrent._lblr2key.getTag()));
							_mapinput.Put((Object)("R2AudioType"),(Object)(parent.mostCurrent._lblr2audiotype.getTag()));
							_mapinput.Put((Object)("R2Language"),(Object)(parent.mostCurrent._lblr2language.getTag()));
							if (true) break;

						case 29:
							this.state = 30;
							_mapinput.Put((Object)("R2SongName"),(Object)(""));
							_mapinput.Put((Object)("R2Key"),(Object)(""));
							_mapinput.Put((Object)("R2AudioType"),(Object)(""));
							_mapinput.Put((Object)("R2Language"),(Object)(""));
							if (true) break;

						case 30:
							this.state = 35;
							if (parent.mostCurrent._common._giround >2) { 
								this.state = 32;
							}
							else {
								this.state = 34;
							}
						if (true) break;

						case 32:
							this.state = 35;
							_mapinput.Put((Object)("R3SongName"),(Object)(parent.mostCurrent._txtr3songname.getText()));
							_mapinput.Put((Object)("R3Key"),(Object)(parent.mostCurrent._lblr3key.getTag()));
							_mapinput.Put((Object)("R3AudioType"),(Object)(parent.mostCurrent._lblr3audiotype.getTag()));
							_mapinput.Put((Object)("R3Language"),(Object)(parent.mostCurrent._lblr3language.getTag()));
							if (true) break;

						case 34:
							this.state = 35;
							_mapinput.Put((Object)("R3SongName"),(Object)(""));
							_mapinput.Put((Object)("R3Key"),(Object)(""));
							_mapinput.Put((Object)("R3AudioType"),(Object)(""));
							_mapinput.Put((Object)("R3Language"),(Object)(""));
							if (true) break;

						case 35:
							this.state = 36;
							// The filled input map is nested under Input only after every round's
							// keys have been put, and then the whole map is turned into JSON.
							_maptype.Put((Object)("Input"),_mapinput.getObject());
							_json.Initialize(_maptype);
							_job = new b4a.Musical.httpjob();
							// The job is tied to processBA and this class, so its completion event
							// is raised for this screen.
							_job._initialize(eventjoin.processBA,"",eventjoin.getObject());
							// Posts the JSON text to the host URL held by the starter module.
							_job._poststring(parent.mostCurrent._starter._strhosturl,_json.ToString());
							// resumes at state 40 once the job has finished
							anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", eventjoin.processBA, this, _job);
							this.state = 40;
							return;
						case 40:
							this.state = 36;
							if (true) break;

						case 36:
							this.state = 39;
							// On a failed job nothing is shown to the user; the flow goes straight
							// to releasing the job.
							if (_job._success) { 
								this.state = 38;
							}
						if (true) break;

						case 38:
							this.state = 39;
							// The reply body is handed to _joinevent, which parses it and decides
							// what to show.
							_joinevent(_job._getstring());
							if (true) break;

						case 39:
							this.state = -1;
							// Reached on both the success and failure paths, so the job is always
							// released before the flow ends.
							_job._release();
							if (true) break;
						}
					}
				}
			}
		/**
		 * Each click starts a new flow from state 0. parent is null, but the flow reads only the
		 * static mostCurrent through it, which Java resolves without dereferencing the reference.
		 */
		public static void  _btnjoin_click() throws Exception{
ResumableSub_btnJoin_Click rsub = new ResumableSub_btnJoin_Click(null);
rsub.resume(processBA, null);
		}
/**
 * Empty on purpose: the jobdone event is taken by the WaitFor in the join flow, which receives the
 * finished job.
 */
public static void  _jobdone() throws Exception{
}
/**
 * Creates fresh, unbound wrappers for the views and option lists of the current instance; raised
 * as the globals event before activity_create, which then loads layouts into them.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new b4a.example3.customlistview();
mostCurrent._lblheader = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtr1songname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtr2songname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtr3songname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnjoin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblr1key = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblr1audiotype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblr1language = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblr2key = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblr2audiotype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblr2language = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblr3key = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblr3audiotype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblr3language = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lstkey = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstaudiotype = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstlanguage = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * Handles the IME height-changed event by changing only the list's height, so the list grows or
 * shrinks by the same amount the keyboard area changed.
 */
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
int _diff = 0;
// diff is the absolute change. With old 1600 and new 1000, diff = 600 and the list is made 600
// shorter; with old 1000 and new 1600 it is made 600 taller.
_diff = (int) (anywheresoftware.b4a.keywords.Common.Max(_newheight,_oldheight)-anywheresoftware.b4a.keywords.Common.Min(_newheight,_oldheight));
// resize the list by the keyboard height change
if (_newheight<_oldheight) { 
mostCurrent._clv._asview().setHeight((int) (mostCurrent._clv._asview().getHeight()-_diff));
 }else {
mostCurrent._clv._asview().setHeight((int) (mostCurrent._clv._asview().getHeight()+_diff));
 };
return "";
}
/**
 * Parses the server reply and acts on its Status: true shows a success message, asks the home
 * screen to reload and closes this screen; false shows the Reason when one is given.
 */
public static String  _joinevent(String _sdata) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _mapkeys = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
boolean _blresult = false;
String _reason = "";
_m = new anywheresoftware.b4a.objects.collections.Map();
_mapkeys = new anywheresoftware.b4a.objects.collections.List();
_m.Initialize();
_mapkeys.Initialize();
try {
// An empty reply does nothing at all: no message is shown and the screen stays open.
if ((_sdata).equals("") == false) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_sdata);
// The reply must be a JSON object at top level; any other JSON, or text that fails to parse,
// throws and is reported by the catch below.
_m = _parser.NextObject();
// A missing Status or one that is not boolean text throws, and the catch below shows it.
_blresult = BA.ObjectToBoolean(_m.Get((Object)("Status")));
_reason = BA.ObjectToString(_m.Get((Object)("Reason")));
if (_blresult==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("您已成功加入这个章程"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
// CallSubDelayed queues LoadScreen on the home module instead of calling it now, so the home
// screen runs it once it becomes active after this one finishes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._home.getObject()),"LoadScreen");
mostCurrent._activity.Finish();
 }else {
// A false Status with a blank or missing-text Reason fails without showing any message.
if ((_reason.trim()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_reason),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 };
 };
 } 
       catch (Exception e15) {
			// Stores the exception so LastException can show its text in a message box and also
			// write it to the log.
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("22621469",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Each of the nine label click handlers opens the list dialog for one option type (AudioType, Key
 * or Language) and one round number from 1 to 3, with an empty default value.
 */
public static String  _lblr1audiotype_click() throws Exception{
_loaddlg("AudioType","",(int) (1));
return "";
}
public static String  _lblr1key_click() throws Exception{
_loaddlg("Key","",(int) (1));
return "";
}
public static String  _lblr1language_click() throws Exception{
_loaddlg("Language","",(int) (1));
return "";
}
public static String  _lblr2audiotype_click() throws Exception{
_loaddlg("AudioType","",(int) (2));
return "";
}
public static String  _lblr2key_click() throws Exception{
_loaddlg("Key","",(int) (2));
return "";
}
public static String  _lblr2language_click() throws Exception{
_loaddlg("Language","",(int) (2));
return "";
}
public static String  _lblr3audiotype_click() throws Exception{
_loaddlg("AudioType","",(int) (3));
return "";
}
public static String  _lblr3key_click() throws Exception{
_loaddlg("Key","",(int) (3));
return "";
}
public static String  _lblr3language_click() throws Exception{
_loaddlg("Language","",(int) (3));
return "";
}
/**
 * Starts a new dialog flow for the given option type and round; the flow returns at its first
 * wait, and the rest runs when the dialog reports a result.
 */
public static void  _loaddlg(String _dlgtype,String _defvalue,int _iround) throws Exception{
ResumableSub_LoadDlg rsub = new ResumableSub_LoadDlg(null,_dlgtype,_defvalue,_iround);
rsub.resume(processBA, null);
}
/**
 * Dialog flow as a resumable state machine: it opens a list dialog of options for one type, waits
 * for dlg_results, and writes the chosen entry into the matching round's label.
 */
public static class ResumableSub_LoadDlg extends BA.ResumableSub {
public ResumableSub_LoadDlg(b4a.Musical.eventjoin parent,String _dlgtype,String _defvalue,int _iround) {
this.parent = parent;
this._dlgtype = _dlgtype;
this._defvalue = _defvalue;
this._iround = _iround;
}
b4a.Musical.eventjoin parent;
String _dlgtype;
String _defvalue;
int _iround;
anywheresoftware.b4a.phone.Phone _ph = null;
b4a.Musical.albdialog _dlg = null;
int _result = 0;
Object _value = null;
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
// Hides the soft keyboard before the dialog opens.
_ph = new anywheresoftware.b4a.phone.Phone();
_ph.HideKeyboard(mostCurrent._activity);
_dlg = new b4a.Musical.albdialog();
// The dialog is created with the prefix dlg, which matches the dlg_results event this flow waits
// for.
_dlg._initialize(mostCurrent.activityBA,"EventJoin","dlg",mostCurrent._activity);
if (true) break;

case 1:
this.state = 44;
// Only Key, AudioType and Language are matched, and the match is case-sensitive; any other type
// goes straight to state 44 and the flow ends without showing a dialog.
if ((_dlgtype).equals("Key")) { 
this.state = 3;
}
else if ((_dlgtype).equals("AudioType")) { 
this.state = 17;
}
else if ((_dlgtype).equals("Language")) { 
this.state = 31;
}
if (true) break;

case 3:
this.state = 4;
// Shows the key options from _lstkey with a fixed title; the remaining arguments are passed as
// empty strings.
_dlg._getlisttext("选择音调",mostCurrent._lstkey,"","","");
// resumes at state 45 with the dialog result
anywheresoftware.b4a.keywords.Common.WaitFor("dlg_results", processBA, this, null);
this.state = 45;
return;
case 45:
this.state = 4;
// The event delivers the result code first and the chosen value second; result[0] must be an
// Integer because of the cast.
_result = (Integer) result[0];
_value = result[1];
 if (true) break;

case 4:
this.state = 15;
// Only result code 1 applies a choice; any other code leaves the labels as they were.
if (_result==1) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The chosen value must be one of the option maps; any other object makes the cast throw, which
// ends the flow without changing any label.
_m = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_value)));
if (true) break;

case 7:
this.state = 14;
// A round number outside 1 to 3 selects no label, so the choice is dropped.
if (_iround==1) { 
this.state = 9;
}
else if (_iround==2) { 
this.state = 11;
}
else if (_iround==3) { 
this.state = 13;
}
if (true) break;

case 9:
this.state = 14;
// Value goes into the tag, which the join flow validates and sends; Display becomes the visible
// text, and the text turns grey (RGB 93, 93, 93) once a choice has been made.
parent.mostCurrent._lblr1key.setTag((Object)(_m.Get((Object)("Value"))));
parent.mostCurrent._lblr1key.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblr1key.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
 if (true) break;

case 11:
this.state = 14;
parent.mostCurrent._lblr2key.setTag((Object)(_m.Get((Object)("Value"))));
parent.mostCurrent._lblr2key.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblr2key.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
 if (true) break;

case 13:
this.state = 14;
parent.mostCurrent._lblr3key.setTag((Object)(_m.Get((Object)("Value"))));
parent.mostCurrent._lblr3key.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblr3key.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
 if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 44;
 if (true) break;

case 17:
this.state = 18;
// The audio-type path repeats the key path with _lstaudiotype and writes to the audiotype labels.
_dlg._getlisttext("选择文件類型",mostCurrent._lstaudiotype,"","","");
anywheresoftware.b4a.keywords.Common.WaitFor("dlg_results", processBA, this, null);
this.state = 46;
return;
case 46:
this.state = 18;
_result = (Integer) result[0];
_value = result[1];
 if (true) break;

case 18:
this.state = 29;
if (_result==1) { 
this.state = 20;
}
if (true) break;

case 20:
this.state = 21;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_value)));
if (true) break;

case 21:
this.state = 28;
if (_iround==1) { 
this.state = 23;
}
else if (_iround==2) { 
this.state = 25;
}
else if (_iround==3) { 
this.state = 27;
}
if (true) break;

case 23:
this.state = 28;
parent.mostCurrent._lblr1audiotype.setTag((Object)(_m.Get((Object)("Value"))));
parent.mostCurrent._lblr1audiotype.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblr1audiotype.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
 if (true) break;

case 25:
this.state = 28;
parent.mostCurrent._lblr2audiotype.setTag((Object)(_m.Get((Object)("Value"))));
parent.mostCurrent._lblr2audiotype.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblr2audiotype.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
 if (true) break;

case 27:
this.state = 28;
parent.mostCurrent._lblr3audiotype.setTag((Object)(_m.Get((Object)("Value"))));
parent.mostCurrent._lblr3audiotype.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblr3audiotype.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
 if (true) break;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = 44;
 if (true) break;

case 31:
this.state = 32;
// The language path repeats the key path with _lstlanguage and writes to the language labels.
_dlg._getlisttext("选择语言",mostCurrent._lstlanguage,"","","");
anywheresoftware.b4a.keywords.Common.WaitFor("dlg_results", processBA, this, null);
this.state = 47;
return;
case 47:
this.state = 32;
_result = (Integer) result[0];
_value = result[1];
 if (true) break;

case 32:
this.state = 43;
if (_result==1) { 
this.state = 34;
}
if (true) break;

case 34:
this.state = 35;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_value)));
if (true) break;

case 35:
this.state = 42;
if (_iround==1) { 
this.state = 37;
}
else if (_iround==2) { 
this.state = 39;
}
else if (_iround==3) { 
this.state = 41;
}
if (true) break;

case 37:
this.state = 42;
parent.mostCurrent._lblr1language.setTag((Object)(_m.Get((Object)("Value"))));
parent.mostCurrent._lblr1language.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblr1language.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
 if (true) break;

case 39:
this.state = 42;
parent.mostCurrent._lblr2language.setTag((Object)(_m.Get((Object)("Value"))));
parent.mostCurrent._lblr2language.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblr2language.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
 if (true) break;

case 41:
this.state = 42;
parent.mostCurrent._lblr3language.setTag((Object)(_m.Get((Object)("Value"))));
parent.mostCurrent._lblr3language.setText(BA.ObjectToCharSequence(_m.Get((Object)("Display"))));
parent.mostCurrent._lblr3language.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (93),(int) (93),(int) (93)));
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

// Every branch, whether a choice was made, cancelled or ignored, ends here.
case 44:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Empty on purpose: the dialog's results are received by the LoadDlg flow waiting on dlg_results.
 */
public static void  _dlg_results(int _result,Object _value) throws Exception{
}
/**
 * Closes the screen without sending anything; the keyboard is hidden first. The back key comes
 * here as well.
 */
public static String  _pnlback_click() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
_ph.HideKeyboard(mostCurrent._activity);
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Fills the list: a 200 dip panel with layout EventR1, then EventR2 and EventR3 only for the extra
 * rounds, then an 80 dip panel with layout ButtonJoin. At a density of 2, each round panel is 400
 * px tall.
 */
public static String  _show() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,"");
_panel1.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
// Round panels are added to the list before their layout is loaded into them, and the song field
// is styled only after that layout has been loaded.
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_panel1.getObject()))),"");
_panel1.LoadLayout("EventR1",mostCurrent.activityBA);
mostCurrent._common._defaulttextprop(mostCurrent.activityBA,mostCurrent._txtr1songname,anywheresoftware.b4a.keywords.Common.Colors.White);
// one input panel per round
if (mostCurrent._common._giround >1) { 
_panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel2.Initialize(mostCurrent.activityBA,"");
_panel2.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_panel2.getObject()))),"");
_panel2.LoadLayout("EventR2",mostCurrent.activityBA);
mostCurrent._common._defaulttextprop(mostCurrent.activityBA,mostCurrent._txtr2songname,anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if (mostCurrent._common._giround >2) { 
_panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel3.Initialize(mostCurrent.activityBA,"");
_panel3.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_panel3.getObject()))),"");
_panel3.LoadLayout("EventR3",mostCurrent.activityBA);
mostCurrent._common._defaulttextprop(mostCurrent.activityBA,mostCurrent._txtr3songname,anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel4.Initialize(mostCurrent.activityBA,"");
// The button panel loads its layout before it is sized and added, unlike the round panels; the
// button text is set afterwards.
_panel4.LoadLayout("ButtonJoin",mostCurrent.activityBA);
_panel4.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_panel4.getObject()))),"");
mostCurrent._btnjoin.setText(BA.ObjectToCharSequence("确定"));
return "";
}
/**
 * Loads the main layout, styles the header and status bar, registers the keyboard height event,
 * and fills the three option lists; it runs once per instance, before the first activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("clvMain",mostCurrent.activityBA);
// Turns off overscroll effects on the list's inner scroll view.
mostCurrent._common._setoverscrollmode(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._clv._sv.getObject()))),android.view.View.OVER_SCROLL_NEVER);
mostCurrent._lblheader.setText(BA.ObjectToCharSequence("歌唱资料"));
mostCurrent._common._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._common._stsbarcolor);
mostCurrent._pnlheader.setColor(mostCurrent._common._headercolor);
mostCurrent._ime.Initialize("IME");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
// Key options: eleven entries, Normal first and then five of each of the two marked groups; in
// each entry Value and Display are the same text, so the label text matches the tag that is sent.
mostCurrent._lstkey.Initialize();
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("Normal"),(Object)("Display"),(Object)("Normal")}).getObject()));
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("上1"),(Object)("Display"),(Object)("上1")}).getObject()));
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("上2"),(Object)("Display"),(Object)("上2")}).getObject()));
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("上3"),(Object)("Display"),(Object)("上3")}).getObject()));
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("上4"),(Object)("Display"),(Object)("上4")}).getObject()));
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("上5"),(Object)("Display"),(Object)("上5")}).getObject()));
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("下1"),(Object)("Display"),(Object)("下1")}).getObject()));
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("下2"),(Object)("Display"),(Object)("下2")}).getObject()));
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("下3"),(Object)("Display"),(Object)("下3")}).getObject()));
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("下4"),(Object)("Display"),(Object)("下4")}).getObject()));
mostCurrent._lstkey.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("下5"),(Object)("Display"),(Object)("下5")}).getObject()));
// Four audio-type entries, again with the same Value and Display.
mostCurrent._lstaudiotype.Initialize();
mostCurrent._lstaudiotype.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("Left"),(Object)("Display"),(Object)("Left")}).getObject()));
mostCurrent._lstaudiotype.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("Right"),(Object)("Display"),(Object)("Right")}).getObject()));
mostCurrent._lstaudiotype.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("1/2"),(Object)("Display"),(Object)("1/2")}).getObject()));
mostCurrent._lstaudiotype.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("2/2"),(Object)("Display"),(Object)("2/2")}).getObject()));
// Six language entries, with the same Value and Display.
mostCurrent._lstlanguage.Initialize();
mostCurrent._lstlanguage.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("马来语"),(Object)("Display"),(Object)("马来语")}).getObject()));
mostCurrent._lstlanguage.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("英语"),(Object)("Display"),(Object)("英语")}).getObject()));
mostCurrent._lstlanguage.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("华语"),(Object)("Display"),(Object)("华语")}).getObject()));
mostCurrent._lstlanguage.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("粤语"),(Object)("Display"),(Object)("粤语")}).getObject()));
mostCurrent._lstlanguage.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("闽南语"),(Object)("Display"),(Object)("闽南语")}).getObject()));
mostCurrent._lstlanguage.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)("客家语"),(Object)("Display"),(Object)("客家语")}).getObject()));
return "";
}
/**
 * Handles key presses raised through HandleKeyDelayed; returning true marks the key as consumed,
 * so the framework does not also finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key behaves like the back panel
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_pnlback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Each resume clears the list and rebuilds it with _show, so the panels match the current round
 * count; the check skips this while the list has not been loaded from its layout.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();
_show();
 };
return "";
}

    /**
     * Key presses go first to any registered hook, then to activity_keypress if that sub exists,
     * and otherwise to the default handling.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is consumed at once and the event is raised on a later
			// message; other keys, and back on older APIs, are raised right away and consumed only
			// if the handler says so.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed delayed = new HandleKeyDelayed();
				delayed.keyCode = keyCode;
				BA.handler.post(delayed);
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
 * Raises activity_keypress and returns whether the key was consumed; run() is the posted form used
 * for the back key.
 */
private class HandleKeyDelayed implements Runnable {
	int keyCode;
	@Override
	public void run() {
		runDirectly(keyCode);
	}
	public boolean runDirectly(int keyCode) {
		Boolean consumed = (Boolean)processBA.raiseEvent2(_activity, false,
			"activity_keypress", false, keyCode);
		// A null result counts as consumed, as does true; only an explicit false on the back key
		// finishes the activity here.
		if (consumed == null || consumed) {
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return false;
	}
	
}

    /**
     * Same routing as onKeyDown for activity_keyup, without any special case for the back key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean consumed = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (consumed == null || consumed)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later calls to getIntent return it instead of the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

/**
 * Raises <eventName>_click with the item title when a menu item built from menuItems is clicked,
 * and always reports the click as handled.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    /**
     * Builds the options menu from menuItems; reflection is used for action-bar calls that older
     * APIs lack, and any failure there is only logged.
     */
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists to
            // receive it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // setShowAsAction exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased so they match the loaded sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    /**
     * Queues an item for the menu; the items take effect when onCreateOptionsMenu runs.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action-bar home button raises activity_actionbarhomeclick; other items fall back to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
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
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Posted by onResume to raise activity_resume for an instance that has already been created;
	 * the weak reference lets a finished instance be collected while the message waits.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            eventjoin mc = mostCurrent;
            // Skipped when another instance has become current, or none has, by the time the
            // message runs.
            if (mc == null || mc != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (eventjoin) Resume **");
		    if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
    /**
     * Raises activity_pause with whether the activity is finishing, marks the BA paused and clears
     * mostCurrent; it returns early before creation has finished or for an instance that is no
     * longer current.
     */
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (eventjoin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A non-finishing pause stores this instance, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must no longer be reachable for finishing by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Results of activities started from here are passed to processBA, which routes them to
        // whoever started the request.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals and creates fresh wrappers for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * One activity_permissionresult per permission. Both arrays are indexed together, so they must
     * be the same length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // Pairs each permission with whether its matching result equals PERMISSION_GRANTED.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
}
