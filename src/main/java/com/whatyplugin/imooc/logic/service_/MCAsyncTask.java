/*
 * Adapts AsyncTask to MCAsyncTaskInterface: the background step receives this task, and its string
 * result goes to DoAfterExecute on the main thread; execute arguments are ignored.
 */
package com.whatyplugin.imooc.logic.service_;

import android.os.AsyncTask;

public class MCAsyncTask extends AsyncTask<Integer, Integer, String> {
	private final MCAsyncTaskInterface task;

	public MCAsyncTask(MCAsyncTaskInterface task) {
		this.task = task;
	}

	@Override
	protected String doInBackground(Integer... params) {
		return task.DoInBackground(this);
	}

	@Override
	protected void onPostExecute(String result) {
		task.DoAfterExecute(result);
	}
}
