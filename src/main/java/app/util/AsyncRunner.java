/*
 * Stores a Handler and a message code, then starts a ProcessTask that resolves a URL on a worker
 * thread and posts the result back as a message.
 */
package app.util;

import android.os.Handler;

public class AsyncRunner {
	Handler handler;
	int what;
	
	public AsyncRunner(Handler handler, int what){
		this.handler=handler;
		this.what=what;
	}

	public void runProcessing(String url, String cookies, String userAgent) {
		new ProcessTask(this).execute(new String[]{url, cookies, userAgent});
	}

}
