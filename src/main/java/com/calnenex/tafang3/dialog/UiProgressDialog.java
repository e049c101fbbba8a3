/*
 * Wraps an Android ProgressDialog as a spinner that the user cannot dismiss; show displays it and
 * cancel closes it.
 */
package com.calnenex.tafang3.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class UiProgressDialog {
	private static final String DEFAULT_MSG = "正在读取数据，请稍候...";

	private ProgressDialog mpDialog;

	private Context context;

	
	public UiProgressDialog(Context act) {
		this.context = act;
	}

	public void show() {
		show(DEFAULT_MSG);
	}
	
	/**
	 * Each call builds a new dialog and replaces mpDialog, so cancel only reaches the most recent
	 * one.
	 */
	public void show(String msg) {
		mpDialog = new ProgressDialog(context);

		mpDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpDialog.setMessage(msg);
		mpDialog.setIndeterminate(false);
		mpDialog.setCancelable(false);
		mpDialog.show();
	}

	/**
	 * show must be called first, since mpDialog is only assigned there.
	 */
	public void cancel() {
		mpDialog.cancel();
	}
}
