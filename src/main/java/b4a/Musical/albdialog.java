/*
 * Builds dialogs that slide up from the bottom of an activity: a check list, a single-line text
 * input and a tap-to-pick list. _initialize must run first. It records the activity size, lays a
 * dim full-screen backdrop over the activity, and prepares a white sheet and three hidden buttons.
 * Each Get* routine stacks a header, a body and an optional button row on the sheet, adding up the
 * heights the Set* methods return. It then slides the sheet up and suspends until a button or list
 * item is tapped. The outcome goes back by calling the sub named eventname plus "_results" in the
 * caller's module, with a result code and a payload.
 */
package b4a.Musical;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class albdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache mapping sub names to Methods. The first instance to initialize fills it from
     * this class, and every later instance reuses it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only once per instance, but runs class_globals on every call. So each
     * field below is reset to a fresh wrapper, zero or an empty string whenever this runs.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.Musical.albdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event on this instance's BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.Musical.albdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Keyword helper; every size here passes through its DipToCurrent, which scales a dip value to
  * pixels for the screen density.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Three buttons whose array index is also their tag, so a tap reports 0, 1 or 2 as the result
 * code.
 */
public anywheresoftware.b4a.objects.ButtonWrapper[] _btn = null;
/**
 * Full-screen dim backdrop and parent of the sheet. Removing it closes the whole dialog, and
 * tapping it cancels with result 0.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbg = null;
/**
 * The sliding sheet that holds header, body and buttons; its height is the sum the Set* methods
 * return.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlselect = null;
/**
 * Result code sent to the callback: a button's tag, 0 for a backdrop tap or blank text input, 1
 * for any item picked in the selection list.
 */
public int _result = 0;
/**
 * Module and event prefix that name the callback sub; both are set in _initialize.
 */
public String _modulename = "";
public String _eventname = "";
/**
 * Activity width and height taken in _initialize. Every row width derives from _aw, and the
 * sheet's resting top is _ah minus the sheet height.
 */
public int _aw = 0;
public int _ah = 0;
/**
 * Text field of the input dialog; its text is read after the dialog closes and sent as the
 * payload.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtinput = null;
/**
 * Row list of both list dialogs. Rows are added after the dlgclv layout is loaded, and each row
 * carries its item map as its value.
 */
public b4a.example3.customlistview _clvselect = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
/**
 * Dialog kind, set at the start of each Get* routine; only "CheckList" makes item taps toggle
 * check boxes.
 */
public String _dlgtype = "";
/**
 * Row labels; _l is also scratch storage that _adddlgselection and _getlabelheight overwrite.
 */
public anywheresoftware.b4a.objects.LabelWrapper _l = null;
public anywheresoftware.b4a.objects.LabelWrapper _line = null;
/**
 * Scratch wrapper for a row's remark field while the checked rows are collected.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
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
 * Builds one 50dip check list row from the dlgList layout, showing the item's "Display" value. The
 * row at index 0 hides its separator, so with three items only rows 1 and 2 show one.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _adddlgchecklist(anywheresoftware.b4a.objects.collections.Map _item,int _index) throws Exception{
String _display = "";
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_display = "";
_display = BA.ObjectToString(_item.Get((Object)("Display")));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.setWidth(_aw);
_p.setHeight(__c.DipToCurrent((int) (50)));
// the layout assigns the l and line labels
_p.LoadLayout("dlgList",ba);
_l.setText(BA.ObjectToCharSequence(_display));
if (_index==0) { 
_line.setVisible(__c.False);
 };
return _p;
}
/**
 * Builds a selection row: a black caption inset 10dip on each side and a 1dip light grey rule. The
 * caption is measured at the row's text width, and the row takes that height or 50dip, whichever
 * is larger.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _adddlgselection(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image,String _caption) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.StringUtils _sutils = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_sutils = new anywheresoftware.b4a.objects.StringUtils();
_p.setWidth(_aw);
_p.setColor(__c.Colors.White);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setTextSize((float) (16));
_l.setTextColor(__c.Colors.Black);
_l.setText(BA.ObjectToCharSequence(_caption));
_l.setGravity(__c.Gravity.CENTER_VERTICAL);
_l.setWidth((int) (_aw-__c.DipToCurrent((int) (20))));
// grow the row for multi-line captions, at least 50dip
if (_sutils.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()))>__c.DipToCurrent((int) (50))) { 
_l.setHeight(_sutils.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText())));
 }else {
_l.setHeight(__c.DipToCurrent((int) (50)));
 };
// The panel matches the caption height so the list receives the row's real size when it is added.
_p.setHeight(_l.getHeight());
_p.AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (10)),(int) (0),(int) (_aw-__c.DipToCurrent((int) (20))),_l.getHeight());
// separator line
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setColor(__c.Colors.RGB((int) (234),(int) (234),(int) (234)));
_p.AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (10)),_l.getHeight(),(int) (_aw-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (1)));
return _p;
}
/**
 * Handles a tap on any of the three buttons. The tag becomes the result, the backdrop (and with it
 * the sheet) is removed, and the callback gets an empty string as payload.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
_result = (int)(BA.ObjectToNumber(_b.getTag()));
_pnlbg.RemoveView();
__c.CallSubNew3(ba,_modulename,_eventname+"_results",(Object)(_result),(Object)(""));
return "";
}
/**
 * Pressed feedback: gives the touched button a lighter colour until button_up restores the dark
 * grey set in _initialize.
 */
public String  _button_down() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
_b.setColor(__c.Colors.RGB((int) (204),(int) (210),(int) (143)));
return "";
}
public String  _button_up() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
_b.setColor(__c.Colors.RGB((int) (67),(int) (67),(int) (67)));
return "";
}
/**
 * Resets every field: three fresh, uninitialized button wrappers, new empty view wrappers, zero
 * sizes and empty strings. The views become usable only after their Initialize calls or after a
 * layout load assigns them.
 */
public String  _class_globals() throws Exception{
_btn = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (3)];
{
int d0 = _btn.length;
for (int i0 = 0;i0 < d0;i0++) {
_btn[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
_pnlbg = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlselect = new anywheresoftware.b4a.objects.PanelWrapper();
_result = 0;
_modulename = "";
_eventname = "";
_aw = 0;
_ah = 0;
_txtinput = new anywheresoftware.b4a.objects.EditTextWrapper();
_clvselect = new b4a.example3.customlistview();
_svlist = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_dlgtype = "";
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_line = new anywheresoftware.b4a.objects.LabelWrapper();
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * For check lists, a tap on a row flips the check box that is the row panel's child at index 1.
 * Rows whose item map has OpenItem equal to "1" grow to 100dip while checked and shrink back to
 * 50dip when unchecked. For the other dialog kinds this handler does nothing. Any exception is
 * shown in a message box.
 */
public String  _clvselect_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
try { 
if ((_dlgtype).equals("CheckList")) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_p.setObject((android.view.ViewGroup)(_clvselect._getpanel(_index).getObject()));
_chk.setObject((android.widget.CheckBox)(_p.GetView((int) (1)).getObject()));
_chk.setChecked(__c.Not(_chk.getChecked()));
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
// items marked as open get more room when checked
if ((_item.Get((Object)("OpenItem"))).equals((Object)("1"))) { 
if (_chk.getChecked()) { 
_clvselect._resizeitem(_index,__c.DipToCurrent((int) (100)));
 }else {
_clvselect._resizeitem(_index,__c.DipToCurrent((int) (50)));
 };
 };
};
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
__c.Msgbox(BA.ObjectToCharSequence(__c.LastException(ba).getObject()),BA.ObjectToCharSequence(""),ba);
 };
return "";
}
/**
 * Starts the check list routine. The call returns once the routine reaches its wait, and the
 * answer arrives later through the callback.
 */
public void  _getchecklist(String _header,anywheresoftware.b4a.objects.collections.List _lst,String _button1,String _button2,String _button3) throws Exception{
ResumableSub_GetCheckList rsub = new ResumableSub_GetCheckList(this,_header,_lst,_button1,_button2,_button3);
rsub.resume(ba, null);
}
// Shows the check list dialog and waits for a button click
public static class ResumableSub_GetCheckList extends BA.ResumableSub {
public ResumableSub_GetCheckList(b4a.Musical.albdialog parent,String _header,anywheresoftware.b4a.objects.collections.List _lst,String _button1,String _button2,String _button3) {
this.parent = parent;
this._header = _header;
this._lst = _lst;
this._button1 = _button1;
this._button2 = _button2;
this._button3 = _button3;
}
/**
 * Arguments and locals are held in fields so they survive between resume calls.
 */
b4a.Musical.albdialog parent;
String _header;
anywheresoftware.b4a.objects.collections.List _lst;
String _button1;
String _button2;
String _button3;
int _lheight = 0;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;

/**
 * Runs as a state machine over the inherited state field. The first call lays out and shows the
 * sheet, then returns at WaitFor. A later resume with the button event continues from the saved
 * state.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
state = 1;
_lheight = (int) (0);
parent._dlgtype = "CheckList";
// Each Set* step returns the bottom edge so far, which becomes the next part's top: 50dip after
// the header, then 350dip after the 300dip list.
_lheight = parent._setheader(_header);
_lheight = parent._setchecklist(_lheight,_lst);
break;

case 1:
state = 4;
// The button row is added only when the first label is non-empty; a second or third label alone
// adds no buttons.
if (_button1.equals("") == false) { 
state = 3;
}break;

case 3:
state = 4;
_lheight = parent._setbutton(_lheight,_button1,_button2,_button3);
break;

case 4:
state = 5;
// The sheet starts with its top at the backdrop's bottom edge, just out of view, and is animated
// over 350 ms to rest against the bottom. Example at density 2 with a 1920 pixel backdrop: header,
// list and buttons total 400dip, or 800 pixels, so the sheet slides to top 1120.
parent._pnlbg.AddView((android.view.View)(parent._pnlselect.getObject()),parent.__c.DipToCurrent((int) (0)),parent._pnlbg.getHeight(),parent._pnlbg.getWidth(),_lheight);
parent._pnlselect.SetLayoutAnimated((int) (350),(int) (0),(int) (parent._ah-_lheight),parent._aw,_lheight);
// Suspends until a button is tapped; the next resume runs the following state.
parent.__c.WaitFor("button_click",ba,this,null);
this.state = 11;
return;
case 11:
this.state = 5;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(parent.__c.Sender(ba)));
parent._result = (int)(BA.ObjectToNumber(_b.getTag()));
parent._pnlbg.RemoveView();
break;

case 5:
state = 10;
// Only the button with tag 1, the second one, returns the checked rows; any other button sends
// Null as payload.
if (parent._result==1) { 
state = 7;
}else {
state = 9;
}break;

case 7:
state = 10;
_lst = new anywheresoftware.b4a.objects.collections.List();
// The payload is a list of maps, one per checked row, built by _getselectedlist.
_lst = parent._getselectedlist();
parent.__c.CallSubNew3(ba,parent._modulename,parent._eventname+"_results",(Object)(parent._result),(Object)(_lst.getObject()));
break;

case 9:
state = 10;
parent.__c.CallSubNew3(ba,parent._modulename,parent._eventname+"_results",(Object)(parent._result),(Object)(parent.__c.Null));
break;

case 10:
state = -1;
;
break;

            }
        }
    }
}
/**
 * Starts the text input routine; as with the other dialogs, the typed text arrives later through
 * the callback.
 */
public void  _getinputtext(String _defvalue,String _hint,String _header,String _button1,String _button2,String _button3) throws Exception{
ResumableSub_GetInputText rsub = new ResumableSub_GetInputText(this,_defvalue,_hint,_header,_button1,_button2,_button3);
rsub.resume(ba, null);
}
// Shows the text input dialog and waits for a button click
public static class ResumableSub_GetInputText extends BA.ResumableSub {
public ResumableSub_GetInputText(b4a.Musical.albdialog parent,String _defvalue,String _hint,String _header,String _button1,String _button2,String _button3) {
this.parent = parent;
this._defvalue = _defvalue;
this._hint = _hint;
this._header = _header;
this._button1 = _button1;
this._button2 = _button2;
this._button3 = _button3;
}
b4a.Musical.albdialog parent;
String _defvalue;
String _hint;
String _header;
String _button1;
String _button2;
String _button3;
int _lheight = 0;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // States run in the order 0, 7, 1, then 3 only for blank text, then 6.
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
state = 1;
_lheight = (int) (0);
parent._dlgtype = "InputText";
_lheight = parent._setheader(_header);
_lheight = parent._setinputtext(_lheight,_defvalue,_hint);
// Unlike the list dialogs, the input dialog always adds the button row.
_lheight = parent._setbutton(_lheight,_button1,_button2,_button3);
parent._pnlbg.AddView((android.view.View)(parent._pnlselect.getObject()),parent.__c.DipToCurrent((int) (0)),parent._pnlbg.getHeight(),parent._pnlbg.getWidth(),_lheight);
// Example in portrait: header 50dip plus body 180dip plus buttons 50dip gives a 280dip sheet.
parent._pnlselect.SetLayoutAnimated((int) (350),(int) (0),(int) (parent._ah-_lheight),parent._aw,_lheight);
parent.__c.WaitFor("button_click",ba,this,null);
this.state = 7;
return;
case 7:
this.state = 1;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(parent.__c.Sender(ba)));
parent._result = (int)(BA.ObjectToNumber(_b.getTag()));
parent._pnlbg.RemoveView();
break;

case 1:
state = 6;
// Trimming only decides the result; the payload is the untrimmed text. Example: tapping tag 1 with
// "  " typed sends result 0 and payload "  ".
if (parent._txtinput.getText().trim().equals("")) { 
state = 3;
}break;

case 3:
state = 6;
// empty input counts as cancelled
parent._result = (int) (0);
break;

case 6:
state = -1;
;
// The text is sent with every result, including 0.
parent.__c.CallSubNew3(ba,parent._modulename,parent._eventname+"_results",(Object)(parent._result),(Object)(parent._txtinput.getText()));
break;

            }
        }
    }
}
/**
 * Measures text at the caption width (activity width less 20dip) and returns that height, never
 * below 50dip, the same rule _adddlgselection uses. It overwrites _l as it goes.
 */
public int  _getlabelheight(String _text) throws Exception{
anywheresoftware.b4a.objects.StringUtils _sutils = null;
_sutils = new anywheresoftware.b4a.objects.StringUtils();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setWidth((int) (_aw-__c.DipToCurrent((int) (20))));
_l.setText(BA.ObjectToCharSequence(_text));
if (_sutils.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()))>__c.DipToCurrent((int) (50))) { 
return _sutils.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()));
 }else {
return __c.DipToCurrent((int) (50));
 }
}
/**
 * Starts the selection list routine; the picked item arrives later through the callback.
 */
public void  _getlisttext(String _header,anywheresoftware.b4a.objects.collections.List _lst,String _button1,String _button2,String _button3) throws Exception{
ResumableSub_GetListText rsub = new ResumableSub_GetListText(this,_header,_lst,_button1,_button2,_button3);
rsub.resume(ba, null);
}
// Shows the selection list dialog and waits for an item click
public static class ResumableSub_GetListText extends BA.ResumableSub {
public ResumableSub_GetListText(b4a.Musical.albdialog parent,String _header,anywheresoftware.b4a.objects.collections.List _lst,String _button1,String _button2,String _button3) {
this.parent = parent;
this._header = _header;
this._lst = _lst;
this._button1 = _button1;
this._button2 = _button2;
this._button3 = _button3;
}
b4a.Musical.albdialog parent;
String _header;
anywheresoftware.b4a.objects.collections.List _lst;
String _button1;
String _button2;
String _button3;
int _lheight = 0;
int _index = 0;
Object _value = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
state = 1;
_lheight = (int) (0);
parent._dlgtype = "ListText";
_lheight = parent._setheader(_header);
_lheight = parent._setlisttext(_lheight,_lst);
break;

case 1:
state = 4;
// As in the check list, buttons appear only when the first label is non-empty.
if (_button1.equals("") == false) { 
state = 3;
}break;

case 3:
state = 4;
_lheight = parent._setbutton(_lheight,_button1,_button2,_button3);
break;

case 4:
state = 5;
parent._pnlbg.AddView((android.view.View)(parent._pnlselect.getObject()),parent.__c.DipToCurrent((int) (0)),parent._pnlbg.getHeight(),parent._pnlbg.getWidth(),_lheight);
parent._pnlselect.SetLayoutAnimated((int) (350),(int) (0),(int) (parent._ah-_lheight),parent._aw,_lheight);
// Waits only for an item tap; the item's index and value arrive in result.
parent.__c.WaitFor("clvselect_itemclick",ba,this,null);
this.state = 5;
return;
case 5:
this.state = 6;
_index = (Integer) result[0];
_value = result[1];
;
// Any pick counts as result 1, and the payload is the item map stored with the row in
// _setlisttext.
parent._result = (int) (1);
parent._pnlbg.RemoveView();
parent.__c.CallSubNew3(ba,parent._modulename,parent._eventname+"_results",(Object)(parent._result),(Object)(_value));
break;

case 6:
state = -1;
;
break;

            }
        }
    }
}
/**
 * Walks every row from 0 to size minus 1 and collects a map for each checked one. Children are
 * read by position, so the row layout's child order must stay fixed. With no rows or nothing
 * checked, the list is empty. On an exception a message box shows it, and the rows gathered so far
 * are returned.
 */
public anywheresoftware.b4a.objects.collections.List  _getselectedlist() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
int _maxitem = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcaption = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
try { 
_maxitem = 0;
// With zero rows the limit is -1, so the loop body never runs.
_maxitem = (int) (_clvselect._getsize()-1);
{
final int step10 = 1;
final int limit10 = _maxitem;
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_clvselect._getpanel(_i).getObject()));
// each row holds caption label, check box and remark field
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption.setObject((android.widget.TextView)(_p.GetView((int) (0)).getObject()));
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.setObject((android.widget.CheckBox)(_p.GetView((int) (1)).getObject()));
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt.setObject((android.widget.EditText)(_p.GetView((int) (2)).getObject()));
if (_chk.getChecked()) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Example: a checked row captioned "Piano" with remark "Grade 5" yields a map with Value "Piano"
// and Remark "Grade 5".
_m = __c.createMap(new Object[]{(Object)("Value"),(Object)(_lblcaption.getText()),(Object)("Remark"),(Object)(_txt.getText())});
_lst.Add((Object)(_m.getObject()));
 };
 }
};
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
__c.Msgbox(BA.ObjectToCharSequence(__c.LastException(ba).getObject()),BA.ObjectToCharSequence(""),ba);
 };
return _lst;
}
/**
 * Must run before any Get* call. Records the callback target and activity size, adds the dim
 * backdrop over the whole activity, and sets up three hidden 50dip buttons.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mname,String _ename,anywheresoftware.b4a.objects.ActivityWrapper _bg) throws Exception{
innerInitialize(_ba);
int _i = 0;
// innerInitialize has just run class_globals again, which gives pnlbg a new wrapper, so this block
// runs on every call.
if (_pnlbg.IsInitialized()==__c.False) { 
_aw = _bg.getWidth();
_ah = _bg.getHeight();
_modulename = BA.ObjectToString(_mname);
_eventname = _ename;
_pnlbg.Initialize(ba,"pnlBG");
// The backdrop is dark grey at alpha 150 of 255, so the activity stays partly visible behind it.
_pnlbg.setColor(__c.Colors.ARGB((int) (150),(int) (36),(int) (36),(int) (36)));
_pnlbg.BringToFront();
// The high elevation keeps the backdrop drawn above the activity's other views.
_pnlbg.setElevation((float) (__c.DipToCurrent((int) (100))));
_bg.AddView((android.view.View)(_pnlbg.getObject()),(int) (0),(int) (0),_aw,_ah);
_pnlselect.Initialize(ba,"pnlSelect");
_pnlselect.setColor(__c.Colors.White);
{
final int step9 = 1;
final int limit9 = (int) (2);
_i = (int) (0) ;
// Runs for indexes 0, 1 and 2 inclusive, one pass per button.
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
// All three buttons share the "Button" event prefix, so button_click, button_down and button_up
// serve every button.
_btn[_i].Initialize(ba,"Button");
_btn[_i].setColor(__c.Colors.RGB((int) (67),(int) (67),(int) (67)));
_btn[_i].setTextColor(__c.Colors.RGB((int) (250),(int) (250),(int) (250)));
_btn[_i].setTextSize((float) (16));
_btn[_i].setHeight(__c.DipToCurrent((int) (50)));
// Buttons stay hidden until _setbutton gives them a label.
_btn[_i].setVisible(__c.False);
// the tag is the result reported for this button
_btn[_i].setTag((Object)(_i));
 }
};
 };
return "";
}
/**
 * A tap on the dim area outside the sheet closes the dialog as a cancel: result 0 with an empty
 * string payload.
 */
public String  _pnlbg_click() throws Exception{
_pnlbg.RemoveView();
_result = (int) (0);
__c.CallSubNew3(ba,_modulename,_eventname+"_results",(Object)(_result),(Object)(""));
return "";
}
/**
 * Empty handler for the sheet's click event.
 */
public String  _pnlselect_click() throws Exception{
return "";
}
/**
 * Shows each button whose label is non-empty, splits the activity width evenly between the shown
 * buttons, and places them in a 50dip row under top. Returns top plus 50dip.
 */
public int  _setbutton(int _top,String _b1,String _b2,String _b3) throws Exception{
int _totalbutton = 0;
int _lheight = 0;
_totalbutton = (int) (0);
if ((_b1).equals("") == false) { 
_btn[(int) (0)].setText(BA.ObjectToCharSequence(_b1));
_btn[(int) (0)].setVisible(__c.True);
_totalbutton = (int) (_totalbutton+1);
 };
if ((_b2).equals("") == false) { 
_btn[(int) (1)].setText(BA.ObjectToCharSequence(_b2));
_btn[(int) (1)].setVisible(__c.True);
_totalbutton = (int) (_totalbutton+1);
 };
if ((_b3).equals("") == false) { 
_btn[(int) (2)].setText(BA.ObjectToCharSequence(_b3));
_btn[(int) (2)].setVisible(__c.True);
_totalbutton = (int) (_totalbutton+1);
 };
// Example: width 1080 with two labels gives each button 540 pixels; all three widths are set
// whether a button is shown or not.
_btn[(int) (0)].setWidth((int) (_aw/(double)_totalbutton));
_btn[(int) (1)].setWidth((int) (_aw/(double)_totalbutton));
_btn[(int) (2)].setWidth((int) (_aw/(double)_totalbutton));
_lheight = (int) (__c.DipToCurrent((int) (50))+_top);
// The sheet's height is set here so that height minus 50dip equals top, the row's y position.
_pnlselect.setHeight(_lheight);
// buttons share the bottom 50dip row side by side
if ((_b1).equals("") == false) { 
_pnlselect.AddView((android.view.View)(_btn[(int) (0)].getObject()),(int) (0),(int) (_pnlselect.getHeight()-__c.DipToCurrent((int) (50))),_btn[(int) (0)].getWidth(),__c.DipToCurrent((int) (50)));
 };
if ((_b2).equals("") == false) { 
// Each button starts where the previous one ends: the second at the first's width, the third at
// the second's left plus its width.
_pnlselect.AddView((android.view.View)(_btn[(int) (1)].getObject()),_btn[(int) (0)].getWidth(),(int) (_pnlselect.getHeight()-__c.DipToCurrent((int) (50))),_btn[(int) (1)].getWidth(),__c.DipToCurrent((int) (50)));
 };
if ((_b3).equals("") == false) { 
_pnlselect.AddView((android.view.View)(_btn[(int) (2)].getObject()),(int) (_btn[(int) (1)].getLeft()+_btn[(int) (1)].getWidth()),(int) (_pnlselect.getHeight()-__c.DipToCurrent((int) (50))),_btn[(int) (2)].getWidth(),__c.DipToCurrent((int) (50)));
 };
return _lheight;
}
/**
 * Loads the dlgclv layout into a fixed 300dip body, adds one row per list item with the item map
 * as its value, and places the body at top. Returns top plus 300dip whatever the item count; for
 * example, top 50dip gives 350dip.
 */
public int  _setchecklist(int _top,anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _lheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_lheight = __c.DipToCurrent((int) (300));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setHeight(_lheight);
_pnl.setWidth(_aw);
_pnl.LoadLayout("dlgclv",ba);
{
final int step5 = 1;
final int limit5 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
// DoEvents lets the UI handle pending messages between rows while a long list is filled.
__c.DoEvents();
_clvselect._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _adddlgchecklist(_item,_i).getObject()),_item.getObject());
 }
};
_pnlselect.AddView((android.view.View)(_pnl.getObject()),__c.DipToCurrent((int) (0)),_top,_aw,_lheight);
return (int) (_lheight+_top);
}
public int  _setheader(String _header) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_header));
_lbl.setTextColor(__c.Colors.RGB((int) (250),(int) (250),(int) (250)));
_lbl.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbl.setTextSize((float) (16));
_pnlselect.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (5)),(int) (_aw-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
_pnlselect.setColor(__c.Colors.RGB((int) (255),(int) (72),(int) (97)));
_pnlselect.setElevation((float) (__c.DipToCurrent((int) (3))));
return __c.DipToCurrent((int) (50));
}
/**
 * Sets up the single-line input with the given value and hint inside a light grey body. Returns
 * top plus the body height.
 */
public int  _setinputtext(int _top,String _value,String _hint) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _lheight = 0;
_txtinput.Initialize(ba,"txtInput");
_txtinput.setTextColor(__c.Colors.Black);
_txtinput.setHint(_hint);
_txtinput.setHintColor(__c.Colors.LightGray);
_txtinput.setSingleLine(__c.True);
_txtinput.setTextSize((float) (15));
_txtinput.setText(BA.ObjectToCharSequence(_value));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.setColor(__c.Colors.RGB((int) (250),(int) (250),(int) (250)));
// landscape uses a shorter input area
if (_aw>_ah) { 
_lheight = (int) (__c.DipToCurrent((int) (100))+_top);
_p.setHeight(__c.DipToCurrent((int) (100)));
_p.AddView((android.view.View)(_txtinput.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (30)),(int) (_aw-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
_pnlselect.AddView((android.view.View)(_p.getObject()),(int) (0),_top,_aw,__c.DipToCurrent((int) (100)));
 }else {
_lheight = (int) (__c.DipToCurrent((int) (180))+_top);
_p.setHeight(__c.DipToCurrent((int) (180)));
_p.AddView((android.view.View)(_txtinput.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (70)),(int) (_aw-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
_pnlselect.AddView((android.view.View)(_p.getObject()),(int) (0),_top,_aw,__c.DipToCurrent((int) (180)));
 };
return _lheight;
}
/**
 * Uses the same 300dip body as the check list but fills it with rows from _adddlgselection. Each
 * item needs a "Display" key for its caption, and its map becomes the row value that an item tap
 * passes to the list routine.
 */
public int  _setlisttext(int _top,anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _lheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.PanelWrapper _pnll = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_lheight = __c.DipToCurrent((int) (300));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setColor(__c.Colors.RGB((int) (250),(int) (250),(int) (250)));
_pnl.setHeight(_lheight);
_pnl.setWidth(_aw);
_pnl.LoadLayout("dlgclv",ba);
_clvselect._asview().setColor(__c.Colors.RGB((int) (250),(int) (250),(int) (250)));
{
final int step7 = 1;
final int limit7 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
_pnll = new anywheresoftware.b4a.objects.PanelWrapper();
_image = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pnll = _adddlgselection(_image,BA.ObjectToString(_item.Get((Object)("Display"))));
_clvselect._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnll.getObject()),_item.getObject());
 }
};
_pnlselect.AddView((android.view.View)(_pnl.getObject()),__c.DipToCurrent((int) (0)),_top,_aw,_lheight);
return (int) (_lheight+_top);
}
/**
 * Records the sender for Sender lookups and answers SubNotFound for every name, leaving dispatch
 * to the method table loaded in innerInitialize.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
