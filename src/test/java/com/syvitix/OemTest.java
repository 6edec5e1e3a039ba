/*
 * Walks the OEM plug-in's trade login, with the engine's side played by direct onNotify calls on
 * the login view. Account and password are typed and submitted, and the request is checked among
 * the recorded engine lines. A refusal, then an acceptance, are fed back. The acceptance must be
 * followed by the gdcx answer, and then by pressing OK on the success box, before the first trade
 * view (OemDemoJyView) is current. Ans builds the engine's answer text; Box checks the newest
 * dialog's text and returns that dialog.
 */
package com.syvitix;

import static com.syvitix.QuoteScreensTest.All;
import static com.syvitix.QuoteScreensTest.P;
import static com.syvitix.QuoteScreensTest.PressOk;
import static com.syvitix.QuoteScreensTest.Ptr;
import static com.syvitix.QuoteScreensTest.Root;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.view.View;

import com.syvitix.Android.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.oem.OemDemoJyView;
import com.syvitix.oem.OemJyLogin;

/** The OEM plug-in's trade login, under the manifest's OemApp. */
@RunWith(RobolectricTestRunner.class)
public class OemTest
{
	/** The engine's answer to a trade request: header, keys, field info, then one row. */
	private static String Ans(int nErr, String szInfo, String szKey, String szValue)
	{
		// For example, Ans(-1, "密码错误", "F120", "") gives
		// [[-1,"密码错误",1,""],["F120"],[[1,"F120","",0,0,0,0,0]],[""]]; szInfo and szValue are
		// inserted without escaping.
		return "[[" + nErr + ",\"" + szInfo + "\",1,\"\"],[\"" + szKey + "\"],[[1,\"" + szKey + "\",\"\",0,0,0,0,0]],[\"" + szValue + "\"]]";
	}

	private static Dialog Box(String szText)
	{
		// Only the newest dialog is checked, and a missing text fails the assertion here; the
		// dialog is returned so the caller can dismiss it or press its OK.
		Dialog aDialog = ShadowDialog.getLatestDialog();
		assertTrue(ShellTest.TextOf(aDialog.getWindow().getDecorView()).contains(szText));
		return aDialog;
	}

	@Test
	public void oemLoginSendsTheAccountAndOpensTheFirstTradeViewOnceTheEngineAgrees()
	{
		AppRun.Start();
		Root(268464148, "0", "0");
		UIViewBase aLogin = AppRun.Cur();
		assertTrue(aLogin instanceof OemJyLogin);
		View aShow = aLogin.GetShowView();
		// The first edit field takes the account and the second the password, in tree order; the
		// first button submits.
		All(aShow, tdxEditText.class).get(0).setText("10086");
		All(aShow, tdxEditText.class).get(1).setText("secret");
		All(aShow, tdxButton.class).get(0).performClick();
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aLogin) + " 61441 [tdx:khjy, ", "\"F120\":\"10086\"", "\"F134\":\"secret\""));

		// a refusal is shown as the engine words it
		aLogin.onNotify(0xF002, P("tdx:khjy", Ans(-1, "密码错误", "F120", "")), 0);
		// The refusal box is closed before the acceptance is fed in.
		Box("密码错误").dismiss();

		// An accepted login with an F120 row sends two follow-ups: 61443 with the account, and a
		// gdcx request with FuncID 1122.
		aLogin.onNotify(0xF002, P("tdx:khjy", Ans(0, "", "F120", "10086")), 0);
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aLogin) + " 61443 [", "\"F120\":\"10086\""));
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aLogin) + " 61441 [tdx:gdcx, ", "\"FuncID\":\"1122\""));
		aLogin.onNotify(0xF002, P("tdx:gdcx", Ans(0, "", "F125", "1")), 0);
		Dialog aBox = Box("登陆交易成功");
		// OK is pressed through the engine's control id 1, and only then does the first trade view
		// open.
		PressOk(aBox);
		assertFalse(aBox.isShowing());
		assertTrue(AppRun.Cur() instanceof OemDemoJyView);
		assertTrue(ShellTest.TextOf(AppRun.Cur().GetShowView()).contains("交易首页"));
	}
}
