package raldezo.common;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public final class LockerOverlay {
	public static View addOverlay(Context context) {
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.TRANSPARENT;
		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			final DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager(context).getDefaultDisplay().getRealMetrics(displayMetrics);
			params.width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
			params.height = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
			params.gravity = Gravity.TOP | Gravity.LEFT;
			params.y = 0;
			params.x = 0;
			params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		} else {
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
		}

		final View view = View.inflate(context, LayoutResources.locker, null);
		getWindowManager(context).addView(view, params);
		// Instantiate the app's own Locker class with the inflated view
		try {
			Class.forName(context.getPackageName() + ".Locker").getConstructor(View.class).newInstance(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	public static void removeOverlay(final View view, final Context context) {
		getWindowManager(context).removeView(view);
	}

	static WindowManager getWindowManager(Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public interface ILocker {
		void unlock();
	}
}
