/*
 * Checks UiProgressDialog on a Robolectric activity. show() puts up a non-cancelable
 * ProgressDialog with the default loading message, and cancel() hides it. show(String) then shows
 * the given message instead. ShadowDialog.getLatestDialog returns the most recently shown dialog,
 * so each check reads the newest one.
 */
package com.calnenex.tafang3.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UiProgressDialogTest {

	@Test
	public void showsANonCancelableSpinnerUntilCancelled() {
		UiProgressDialog dialog = new UiProgressDialog(Robolectric.buildActivity(Activity.class).setup().get());
		dialog.show();
		ProgressDialog shown = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		assertEquals("正在读取数据，请稍候...", shadowOf(shown).getMessage().toString());
		assertFalse(shadowOf(shown).isCancelable());

		dialog.cancel();
		assertFalse(shown.isShowing());

		dialog.show("保存中");
		assertEquals("保存中", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}
}
