/*
 * Holds process-wide settings for the other modules. _process_globals sets the backend URLs and
 * creates the file provider, and _service_create then initializes that provider, so the globals
 * must run before the service is created.
 */
package b4a.Musical;

import anywheresoftware.b4a.BA;

/**
 * The starter service: it runs before the first activity and holds the server addresses and the
 * file provider the camera writes through.
 */
public class starter {
public static BA processBA;
public static Class<?> getObject() {
	return starter.class;
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _strhosturl = "";
public static String _strfileuploadurl = "";
public static b4a.Musical.fileprovider _provider = null;
public static String  _process_globals() throws Exception{
// The backend stand-in on this machine (stubs/backend)
_strhosturl = "http://127.0.0.1:8080/";
_strfileuploadurl = "http://127.0.0.1:8080/upload";
_provider = new b4a.Musical.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
_provider._initialize(processBA);
return "";
}
}
