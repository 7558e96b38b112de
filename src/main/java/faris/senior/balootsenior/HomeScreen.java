/*
 * Android launcher menu built on AndEngine's SimpleBaseGameActivity, with a fixed landscape camera
 * of CAMERA_WIDTH by CAMERA_HEIGHT. ResourceManager loads the textures, and onCreateScene builds
 * the scene into GameManager's shared mScene with three buttons. Continue initializes the game
 * only if it was never initialized, clears GameManager.init and opens GameScreen. Start sets init
 * and opens GameScreen. Rules opens RulesScreen. Each button unloads screen resources before
 * starting the next activity, and pausing unloads them too, with the texture atlas reloaded on
 * resume.
 */
package faris.senior.balootsenior;

import android.content.Intent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class HomeScreen extends SimpleBaseGameActivity {

	ButtonSprite buttonContinue, buttonStart, buttonRules;

	EngineOptions engineOptions;

	@Override
	public EngineOptions onCreateEngineOptions() {

		Camera mCamera = new Camera(0, 0, GameManager.CAMERA_WIDTH,
				GameManager.CAMERA_HEIGHT);

		// The first argument asks AndEngine for fullscreen, and the fill policy stretches the
		// 1024x614 camera over the whole display.
		engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);
		// Sound must be enabled here for the music loaded through ResourceManager to play.
		engineOptions.getAudioOptions().setNeedsSound(true);
		
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
	
			
			ResourceManager.getInstance().loadHomeScreen(mEngine, this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		ResourceManager.getInstance().unloadScreen();
		
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// onPause unloads the screen, so coming back loads it again.
		ResourceManager.getInstance().mBitmapTextureAtlas.load();
	}

	@Override
	protected Scene onCreateScene() {
		
		Sprite face= new Sprite(0,0,ResourceManager.getInstance().homeBackground ,getVertexBufferObjectManager());
		SpriteBackground bg = new SpriteBackground(face);
		GameManager.getInstance().mScene = new Scene();
		GameManager.getInstance().mScene.setBackground(bg);

		// Move and up events go to the button that got the down event, which matters because the
		// buttons act on action up.
		GameManager.getInstance().mScene.setTouchAreaBindingOnActionDownEnabled(true);
		
		
		addButtons();

		return GameManager.getInstance().mScene;
	}
	
	/**
	 * Left empty so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}

	public void addButtons() {
		
		declareButtons();

		GameManager.getInstance().mScene.registerTouchArea(buttonContinue);
		GameManager.getInstance().mScene.attachChild(buttonContinue);
				
		GameManager.getInstance().mScene.registerTouchArea(buttonStart);
		GameManager.getInstance().mScene.attachChild(buttonStart);
		
		GameManager.getInstance().mScene.registerTouchArea(buttonRules);
		GameManager.getInstance().mScene.attachChild(buttonRules);
		

	}

	public void declareButtons(){
		
		// Buttons sit at fractions of the camera size, so one column at x = 0.4*1024 = 409.6 with
		// y = 221.04, 307 and 392.96 for 0.36, 0.5 and 0.64 of 614.
		buttonContinue = new ButtonSprite(
				GameManager.CAMERA_WIDTH * 0.40f, GameManager.CAMERA_HEIGHT * 0.36f,
				ResourceManager.getInstance().continueButton,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// Reuses the existing scores and hands when a game was already set up.
					// Otherwise it starts one from zero.
					if (!GameManager.initialized){
						GameManager.getInstance().initializeGame();
					}
					GameManager.init = false;
					ResourceManager.getInstance().unloadScreen();
					Intent intent = new Intent(HomeScreen.this,
							GameScreen.class);
					startActivity(intent);
				}

				// Passing every event on lets ButtonSprite keep its pressed and normal states.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};
		
		buttonStart = new ButtonSprite(
				GameManager.CAMERA_WIDTH * 0.4f, GameManager.CAMERA_HEIGHT *0.5f,
				ResourceManager.getInstance().startButton,
						mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {				
						ResourceManager.getInstance().unloadScreen();
					GameManager.init = true;
					ResourceManager.getInstance().unloadScreen();
					Intent intent = new Intent(HomeScreen.this,
							GameScreen.class);
					startActivity(intent);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};
		
		buttonRules = new ButtonSprite(
				GameManager.CAMERA_WIDTH * 0.4f, GameManager.CAMERA_HEIGHT * 0.64f,
				ResourceManager.getInstance().rulesButton,
						mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					
					ResourceManager.getInstance().unloadScreen();
					Intent intent = new Intent(HomeScreen.this,
							RulesScreen.class);
					startActivity(intent);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};
	}

}
