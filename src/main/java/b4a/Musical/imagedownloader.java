/*
 * Fills ImageViews from web links one at a time. _download starts a resumable state machine that
 * walks the map by index, downloads each non-blank link with an httpjob, and suspends until that
 * job's jobdone event arrives. When the job succeeded, the bitmap goes to the ImageView stored as
 * the key at the same index. Each download starts only after the previous one has finished, and
 * the caller regains control as soon as the first download is waiting.
 */
package b4a.Musical;

import anywheresoftware.b4a.BA;

/**
 * Downloads images for ImageViews: Download gets a map from each ImageView to its image link.
 */
public class imagedownloader {
public static BA processBA;
public static Class<?> getObject() {
	return imagedownloader.class;
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
public static void  _download(String _key,anywheresoftware.b4a.objects.collections.Map _links) throws Exception{
ResumableSub_Download rsub = new ResumableSub_Download(null,_key,_links);
// A null parent is passed because resume uses only the static processBA and its own fields.
rsub.resume(processBA, null);
}
public static class ResumableSub_Download extends BA.ResumableSub {
public ResumableSub_Download(b4a.Musical.imagedownloader parent,String _key,anywheresoftware.b4a.objects.collections.Map _links) {
this.parent = parent;
this._key = _key;
this._links = _links;
}
b4a.Musical.imagedownloader parent;
String _key;
anywheresoftware.b4a.objects.collections.Map _links;
int _i = 0;
String _link = "";
b4a.Musical.httpjob _job = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int step1;
int limit1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//for
this.state = 8;
step1 = 1;
// An empty map gives limit1 = -1, so state 9 goes straight to state 8 and the machine ends.
limit1 = (int) (_links.getSize()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 9:
this.state = 8;
// With three entries, i runs 0, 1 and 2, and i = 3 sends the machine to state 8; a blank link at
// index 1 goes straight to state 10 and is skipped.
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_i = ((int)(0 + _i + step1)) ;
if (true) break;

case 3:
//if
this.state = 10;
_link = BA.ObjectToString(_links.GetValueAt(_i));
// A row without a link keeps its empty image
if ((_link.trim()).equals("") == false) { 
this.state = 5;
}if (true) break;

case 5:
this.state = 6;
_job = new b4a.Musical.httpjob();
_job._initialize(processBA,"",imagedownloader.getObject());
_job._download(_link);
// The job is passed so that only this job's jobdone resumes the sub, which then continues at state
// 11.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 11;
return;
case 11:
this.state = 6;
if (true) break;

case 6:
this.state = 10;
if (_job._success) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_links.GetKeyAt(_i)));
_iv.setBitmap(_job._getbitmap());
 };
// The job is released on both paths before the loop moves to the next index.
_job._release();
if (true) break;

case 8:
this.state = -1;
if (true) break;
            }
        }
    }
}
public static void  _jobdone() throws Exception{
}
}
