package raldezo.common;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class LockerOverlayService extends Service {
	private View view;

	private View statusBarView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		view = LockerOverlay.addOverlay(this);

		//Cover status bar
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		params.format = PixelFormat.TRANSPARENT;
		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		params.gravity = Gravity.TOP;
		params.flags =
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
						WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;

		final Resources resources = getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		params.height = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;

		final View statusBarView = new View(this);
		statusBarView.setBackgroundColor(Color.TRANSPARENT);
		LockerOverlay.getWindowManager(this).addView(statusBarView, params);
		this.statusBarView = statusBarView;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		LockerOverlay.removeOverlay(view, this);
		LockerOverlay.removeOverlay(statusBarView, this);
		super.onDestroy();
	}
}
