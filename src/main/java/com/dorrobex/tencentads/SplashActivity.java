/*
 * Shows a splash ad over a placeholder image and logo, then closes itself. The SplashAD object
 * fetches the ad using the position ID from the launching Intent and reports back through the
 * SplashADListener methods here. Each ad event is sent as a JSON object with a "status" field to
 * the static callback on TencentAds. The canJump flag, shared by onPause, onResume and next, makes
 * the activity finish only while it is in the foreground. If no ad arrives, closing is delayed so
 * the splash stays up for at least two seconds.
 */
package com.dorrobex.tencentads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity implements
		SplashADListener {
	private TextView skipView;
	private ImageView splashHolder;
	// 控制开屏页面是否可以跳转：广告关闭且页面处于前台时才结束页面
	public boolean canJump = false;
	/**
	 * Bound to the main looper so the delayed onNoAD runnable runs on the UI thread; onDestroy
	 * clears its queue.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	// 开始拉取广告的时间
	private long fetchSplashADTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mo_tencent_tencentads_splash);
		Intent data = getIntent();
		String splashPosID = data.getStringExtra("SplashPosID");
		String logopath = data.getStringExtra("logo");
		String splashholderimg = data.getStringExtra("splashholder");
		ViewGroup container = (ViewGroup) this.findViewById(R.id.splash_container);
		skipView = (TextView) findViewById(R.id.skip_view);
		splashHolder = (ImageView) findViewById(R.id.splash_holder);
		ImageView mlogo = (ImageView) findViewById(R.id.app_logo);
		// Both image extras are optional; when an extra is absent, the layout's own image stays.
		if (splashholderimg != null) {
			splashHolder.setImageBitmap(getBitmap(splashholderimg));
		}
		if (logopath != null) {
			mlogo.setImageBitmap(getBitmap(logopath));
		}
		fetchSplashAD(this, container, skipView, splashPosID, this);
	}

	/**
	 * Returns null if opening the stream throws IOException; the stream is closed afterwards
	 * whenever it was opened.
	 */
	public Bitmap getBitmap(String path) {
		Bitmap bitmap = null;
		InputStream input = null;
		try {
			input = UZUtility.guessInputStream(path);
			bitmap = BitmapFactory.decodeStream(input);
		} catch (IOException e) {
			e.printStackTrace();
			// path指定的图片路径下面没有图片
		}
		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 拉取开屏广告。
	 * 
	 * @param activity
	 *            展示广告的activity
	 * @param adContainer
	 *            展示广告的大容器
	 * @param skipContainer
	 *            自定义的跳过按钮
	 * @param posId
	 *            广告位ID
	 * @param adListener
	 *            广告状态监听器
	 */
	private void fetchSplashAD(Activity activity, ViewGroup adContainer,
			View skipContainer, String posId, SplashADListener adListener) {
		// Recorded so onNoAD can measure how long the failed fetch took.
		fetchSplashADTime = System.currentTimeMillis();
		SplashAD splashAD = new SplashAD(activity, skipContainer, posId,
				adListener, 0);
		splashAD.fetchAndShowIn(adContainer);
	}

	@Override
	public void onADPresent() {
		splashHolder.setVisibility(View.INVISIBLE); // 广告展示后一定要把预设的开屏图片隐藏起来
	}

	@Override
	public void onADTick(long millisUntilFinished) {
		// Rounds to the nearest second, so 4600 ms left gives 4.6 and the label "跳过 5".
		skipView.setText(String.format("跳过 %d",
				Math.round(millisUntilFinished / 1000f)));
	}

	@Override
	public void onADDismissed() {
		next();
	}

	@Override
	public void onADClicked() {
		JSONObject json = new JSONObject();
		try {
			json.put("status", "onADClick");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TencentAds.mJsCallback.success(json, false);
	}

	@Override
	public void onNoAD(final AdError error) {
		long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;// 从拉广告开始到onNoAD已经过去了多久
		// A failure after 500 ms waits another 1500 ms; one after 2500 ms closes at once.
		long shouldDelayMills = alreadyDelayMills > 2000 ? 0 : 2000
				- alreadyDelayMills;// 加载广告失败后延迟跳转，开屏展示时间不低于2s
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				JSONObject json = new JSONObject();
				JSONObject jsone = new JSONObject();
				try {
					json.put("status", "onNoAD");
					jsone.put("NSLocalizedDescription", error.getErrorMsg());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TencentAds.mJsCallback.error(json, jsone, true);
				SplashActivity.this.finish();
				overridePendingTransition(R.anim.mo_tencent_anim_zoomin,
						R.anim.mo_tencent_anim_zoomout);
			}
		}, shouldDelayMills);
	}

	private void next() {
		// A dismissal while paused only sets canJump to true, so the next onResume finishes the
		// page instead.
		if (canJump) {
			JSONObject json = new JSONObject();
			try {
				json.put("status", "onADClose");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			TencentAds.mJsCallback.success(json, false);
			finish();
			overridePendingTransition(R.anim.mo_tencent_anim_zoomin,
					R.anim.mo_tencent_anim_zoomout);
		} else {
			canJump = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so a dismissal arriving in the background is deferred rather than finishing the
		// page.
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// True here only if next() ran while the activity was paused, meaning the ad was dismissed
		// in the background and the close is now completed.
		if (canJump) {
			next();
		}
		// Set after the first resume, so a later foreground dismissal goes straight to finishing.
		canJump = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 清除所有Handler消息，防止内存泄漏
		handler.removeCallbacksAndMessages(null);
	}

	// 开屏页面屏蔽返回键和Home键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| (keyCode == KeyEvent.KEYCODE_HOME)) {
			// Returning true consumes the key, so the page cannot be left before the ad ends.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onADExposure() {
		JSONObject json = new JSONObject();
		try {
			json.put("status", "onADExposure");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TencentAds.mJsCallback.success(json, false);
	}

	@Override
	public void onADLoaded(long expireTimestamp) {
		JSONObject json = new JSONObject();
		try {
			// The load event is reported to the callback under the status name "onADShow".
			json.put("status", "onADShow");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TencentAds.mJsCallback.success(json, false);
	}
}
