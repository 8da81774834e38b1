/*
 * Calls UrlResolver.resolve with url, cookies and user agent on an AsyncTask worker thread, then
 * posts the result string to the owning AsyncRunner's Handler under its what code.
 */
package app.util;

import android.os.AsyncTask;

class ProcessTask extends AsyncTask 
{
	final AsyncRunner owner;

	ProcessTask(AsyncRunner origin) {
		owner = origin;
	}

	protected String process(String... params) {
		return UrlResolver.resolve(params[0], params[1], params[2]);
	}

	protected void deliverResult(String result) {
		super.onPostExecute(result);

		owner.handler.obtainMessage(owner.what, result).sendToTarget();
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return process((String[]) args);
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
