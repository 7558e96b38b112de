/*
 * Shows a full-screen landscape splash image with a black text line, then opens the home screen
 * activity after six seconds. The engine calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in turn, so the texture and font loaded in the second are ready when the scene is
 * built in the third. The splash texture atlas is shared state: it is loaded on create and on
 * resume, and unloaded on pause and when the timer fires.
 */
package faris.senior.balootsenior;

import android.content.Intent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class SplashScreen extends SimpleBaseGameActivity{

	private ITextureRegion splashTextureRegion;
	private BitmapTextureAtlas splashTextureAtlas;
	
	private Scene splashScene;
	EngineOptions engineOptions;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera uses the fixed GameManager size; FillResolutionPolicy stretches it over the
		// whole display without keeping the aspect ratio.
		final Camera camera = new Camera(0, 0, GameManager.CAMERA_WIDTH, GameManager.CAMERA_HEIGHT);
		engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);

		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;
	}

	@Override
	protected void onCreateResources() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/images/");
		splashTextureAtlas = new BitmapTextureAtlas(mEngine.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
		// The image sits at the atlas origin, so it must fit inside the 1024 by 1024 atlas.
		splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, this, "splash_screen.jpg", 0, 0);

		splashTextureAtlas.load();

		// Loads the font at size 35 into the ResourceManager singleton; displaySplash reads its
		// mFont, so this must run first.
		ResourceManager.getInstance().loadFonts(mEngine, this,35f);
	}

	public void displaySplash()
	{
		String whole = "Jonas Weller";
		
		// Placed at 45% of the camera width and 90% of its height.
		float splashTextX = GameManager.CAMERA_WIDTH * 0.45f;
		float splashTextY = GameManager.CAMERA_HEIGHT * 0.9f;
		
		// The capacity is the string's length, so the text can't later be set to anything longer.
		Text txtName = new Text(splashTextX, splashTextY, ResourceManager.getInstance().mFont,whole, whole.length(),
				this.mEngine.getVertexBufferObjectManager());

	    txtName.setColor(0.0f, 0.0f, 0.0f);

		splashScene.attachChild(txtName);
	}
	private void initSplashScene() {
		splashScene = new Scene();
		
		Sprite face = new Sprite(0, 0, splashTextureRegion, this.getVertexBufferObjectManager());
		SpriteBackground bg = new SpriteBackground(face);

		splashScene = new Scene();
		splashScene.setBackground(bg);
	}

	@Override
	protected void onPause() {
		super.onPause();
		splashTextureAtlas.unload();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// onPause unloads the splash, so coming back loads it again.
		splashTextureAtlas.load();
	}

	@Override
	protected Scene onCreateScene() {
		// This must run before displaySplash, which attaches the text to splashScene.
		this.initSplashScene();
		displaySplash();
		
		// After six seconds, free the splash texture and open the home screen.
		mEngine.registerUpdateHandler(new TimerHandler(6f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Unregistering the handler makes the timer fire only once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				splashTextureAtlas.unload();
				Intent intent = new Intent(SplashScreen.this,HomeScreen.class);
				startActivity(intent);
			}
		}));

		return splashScene;
	}
}
