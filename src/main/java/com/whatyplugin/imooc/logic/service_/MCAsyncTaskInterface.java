package com.whatyplugin.imooc.logic.service_;

public interface MCAsyncTaskInterface {
	/** Runs off the main thread. */
	String DoInBackground(MCAsyncTask task);

	/** Gets DoInBackground's result on the main thread. */
	void DoAfterExecute(String result);

	void onProgressUpdate(Integer values);
}
