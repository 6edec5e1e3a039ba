/*
 * Starts the launcher activity with Robolectric, idles the main looper so posted start-up work
 * runs, then reports the view manager's current view. It also prints the shown texts depth-first
 * and renders the decor view to a PNG. Both tests share start() and differ only in the application
 * class.
 */
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.Android.App;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIViewBase;

/**
 * The start: runs the launcher activity as the host would, lets the start-up end, prints the
 * screen and saves target/start.png. `app` runs the manifest's application (OemApp), `plain` TdxApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void app() throws Exception
	{
		start();
	}

	@Test
	@Config(application = TdxApp.class)
	public void plain() throws Exception
	{
		start();
	}

	private void start() throws Exception
	{
		TdxAndroidActivity activity = Robolectric.buildActivity(TdxAndroidActivity.class).setup().get();
		// Without this idle, start-up messages posted to the main looper would not have run yet,
		// and the view found next could be an earlier one.
		shadowOf(Looper.getMainLooper()).idle();
		UIViewBase aView = ((App)activity.getApplication()).GetViewManage().mCurVIew;
		System.out.println("screen: " + aView.getClass().getName() + " 0x" + Integer.toHexString(aView.mViewType));
		View root = activity.getWindow().getDecorView();
		PrintTexts(root);
		// Bitmap.createBitmap rejects a width or height of zero, so an unmeasured decor view still
		// gets a 1 x 1 bitmap.
		Bitmap aBitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(aBitmap));
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/start.png");
		aBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void PrintTexts(View v)
	{
		// isShown is false for a hidden view and for everything inside it, so a hidden branch is
		// skipped whole.
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView)v).getText().length() > 0)
			System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView)v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
				PrintTexts(((ViewGroup)v).getChildAt(i));
	}
}
