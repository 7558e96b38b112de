package faris.senior.balootsenior;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part, as Android's activity manager would: starts the activity that the current
 * one has asked for, and passes on a player's touches, keys and time.
 */
public class Host {
	private ActivityController<? extends Activity> controller;

	/**
	 * Starts the launcher activity that the manifest names.
	 */
	public Host() {
		this(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
	}

	public Host(Intent intent) {
		start(intent);
	}

	public SimpleBaseGameActivity activity() {
		return (SimpleBaseGameActivity) controller.get();
	}

	public Scene scene() {
		return activity().getEngine().getScene();
	}

	public void tap(float x, float y) {
		touch(x, y, TouchEvent.ACTION_DOWN);
		touch(x, y, TouchEvent.ACTION_UP);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(x1, y1, TouchEvent.ACTION_DOWN);
		touch(x2, y2, TouchEvent.ACTION_MOVE);
		touch(x2, y2, TouchEvent.ACTION_UP);
	}

	public void touch(float x, float y, int action) {
		scene().onSceneTouchEvent(TouchEvent.obtain(x, y, action));
		follow();
	}

	public void back() {
		activity().onBackPressed();
		follow();
	}

	/**
	 * Lets the main looper's clock run, a tenth of a second at a time, so that the engine's timers fire.
	 */
	public void idle(double seconds) {
		for (long ms = Math.round(seconds * 1000); ms > 0; ms -= 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, 100)));
			follow();
		}
	}

	/**
	 * Whenever the current activity has started another, pauses it and creates the new one.
	 */
	private void follow() {
		Intent next;
		while ((next = shadowOf(controller.get()).getNextStartedActivity()) != null) {
			controller.pause();
			ActivityController<? extends Activity> old = controller;
			start(next);
			old.stop();
		}
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			controller = Robolectric.buildActivity(cls, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		follow();
	}

	/**
	 * The current activity's name and its scene: one line for each attached entity.
	 */
	public String describe() {
		StringBuilder out = new StringBuilder(activity().getClass().getSimpleName()).append('\n');
		if (scene().getBackground() != null) {
			out.append("  background ").append(scene().getBackground().getSprite().getTextureRegion().getAssetName()).append('\n');
		}
		for (Entity child : scene().getChildren()) {
			Class<?> kind = child.getClass();
			while (kind.isAnonymousClass()) {
				kind = kind.getSuperclass();
			}
			out.append(String.format("  %s (%.0f, %.0f) ", kind.getSimpleName(), child.getX(), child.getY()));
			if (child instanceof Text) {
				out.append('"').append(((Text) child).getText()).append('"');
			} else {
				out.append(((Sprite) child).getTextureRegion().getAssetName());
			}
			out.append('\n');
		}
		return out.toString();
	}
}
