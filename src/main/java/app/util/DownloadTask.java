/*
 * Downloads a URL into a file on an AsyncTask worker thread. params[0] is the source URL and
 * params[1] is the destination, parsed as a URI whose path is used. The whole body is read into
 * memory first and then written in one call. The result string is "done" on success and "" after
 * any caught I/O error. onPostExecute passes it to deliverResult, which only calls the base
 * onPostExecute.
 */
package app.util;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask extends AsyncTask {

	protected String downloadFile(String... params)  {
		try {
			// Lifts StrictMode limits for the thread running this method, which is the worker
			// thread when called from doInBackground.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			Log.e("webadressTS", params[0]);

			URL myFileUrl = new URL(params[0]);

			ByteArrayOutputStream baf = new ByteArrayOutputStream();
			int current = 0;
			byte[] mbyte = new byte[1024];

			try (InputStream is = new BufferedInputStream(myFileUrl.openStream())) {
				// read returns how many bytes it filled, so only that many are copied; -1 marks
				// the end of the stream.
				while (((current = is.read(mbyte)) != -1)) {
					baf.write(mbyte, 0, current);
				}
			}
			baf.close();
        	// The full download sits in memory at this point, so memory use grows with the file
        	// size.
        	byte[] buf = baf.toByteArray();

			// An existing file at this path is replaced, not added to.
			try (FileOutputStream fos = new FileOutputStream(new File(
					Uri.parse(params[1]).getPath()))) {
				fos.write(buf);
			}
			
			return "done";
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	protected void deliverResult(String result) {
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object[] args) {
		// The cast works only because execute received a real String[], as
		// DownloadHelper.startDownload builds it, and AsyncTask hands that same array back here.
		return downloadFile((String[]) args);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}
}
