// Stand-in for the B4A HttpJob library class (OkHttpUtils2 cannot be had), written from the app's
// callers: the request runs on a background thread with HttpURLConnection; the result comes back
// on the main thread, where JobDone is raised on the target module with the job as the sender.
package b4a.Musical;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class httpjob extends B4AClass.ImplB4AClass {
	public boolean _success = false;
	public Object _target = null;
	private byte[] body = new byte[0];

	/**
	 * Has no ContentType field, so every file part below goes out with an empty Content-Type
	 * header. In OkHttpUtils2, MultipartFileData also carries ContentType, and that value is
	 * written into the part's header.
	 */
	public static class _multipartfiledata {
		public boolean IsInitialized;
		public String Dir;
		public String FileName;
		public String KeyName;

		public void Initialize() {
			IsInitialized = true;
			Dir = "";
			FileName = "";
			KeyName = "";
		}
	}

	/**
	 * The name is not kept here, while in OkHttpUtils2 it becomes the job's JobName.
	 */
	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_target = target;
		return "";
	}

	public String _poststring(String link, String text) throws Exception {
		send(link, "POST", "application/x-www-form-urlencoded", text.getBytes("UTF-8"));
		return "";
	}

	/** Sends the name/value fields, then one part per file with its field name (which may be empty). */
	public String _postmultipart(String link, anywheresoftware.b4a.objects.collections.Map nameValues,
			anywheresoftware.b4a.objects.collections.List files) throws Exception {
		String boundary = "---------------------------1461124740692";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (nameValues != null && nameValues.IsInitialized())
			for (java.util.Map.Entry<Object, Object> e : nameValues.getObject().entrySet())
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		if (files != null && files.IsInitialized())
			for (Object o : files.getObject()) {
				_multipartfiledata fd = (_multipartfiledata) o;
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + (fd.KeyName == null ? "" : fd.KeyName)
						+ "\"; filename=\"" + fd.FileName + "\"\r\nContent-Type: \r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(new java.io.File(fd.Dir, fd.FileName));
				copy(in, out);
				in.close();
				out.write("\r\n".getBytes("UTF-8"));
			}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		send(link, "POST", "multipart/form-data; boundary=" + boundary, out.toByteArray());
		return "";
	}

	public String _download(String link) {
		send(link, "GET", null, null);
		return "";
	}

	private void send(final String link, final String method, final String contentType, final byte[] data) {
		new Thread(new Runnable() {
			public void run() {
				boolean ok = false;
				byte[] result = new byte[0];
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
					c.setRequestMethod(method);
					c.setConnectTimeout(30000);
					c.setReadTimeout(30000);
					if (data != null) {
						c.setDoOutput(true);
						c.setRequestProperty("Content-Type", contentType);
						OutputStream os = c.getOutputStream();
						os.write(data);
						os.close();
					}
					int code = c.getResponseCode();
					ok = code >= 200 && code < 300;
					// On a failed status the error body becomes the body that GetString returns,
					// and there is no ErrorMessage field. OkHttpUtils2 puts that text into
					// ErrorMessage instead.
					InputStream in = ok ? c.getInputStream() : c.getErrorStream();
					if (in != null) {
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						copy(in, b);
						in.close();
						result = b.toByteArray();
					}
				} catch (Exception e) {
					BA.LogInfo("httpjob: " + e);
				}
				final boolean success = ok;
				final byte[] response = result;
				BA.handler.post(new Runnable() {
					public void run() {
						complete(success, response);
					}
				});
			}
		}).start();
	}

	private void complete(boolean success, byte[] response) {
		_success = success;
		body = response;
		BA.moduleBA(_target).raiseEvent(this, "jobdone", this);
	}

	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
	}

	public String _getstring() throws Exception {
		return new String(body, "UTF-8");
	}

	public Bitmap _getbitmap() {
		return BitmapFactory.decodeByteArray(body, 0, body.length);
	}

	public String _release() {
		body = new byte[0];
		return "";
	}
}
