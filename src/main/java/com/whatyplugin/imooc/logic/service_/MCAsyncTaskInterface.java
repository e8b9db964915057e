/*
 * Work run by MCAsyncTask, split into a background step and a main-thread completion step.
 */
package com.whatyplugin.imooc.logic.service_;

public interface MCAsyncTaskInterface {
	String DoInBackground(MCAsyncTask task);

	void DoAfterExecute(String result);

	void onProgressUpdate(Integer values);
}
