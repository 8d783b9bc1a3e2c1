/*
 * Runs an AndEngine live wallpaper that draws a scaled background image with animated glow sprites
 * on top, and pans the camera sideways as the home screen scrolls. onCreateEngineOptions sizes the
 * camera to the display, onCreateResources reads the "preferences" file and loads textures, and
 * onCreateScene builds the background before the balls, because ball size and placement depend on
 * the scale factor and sprite that the background sets. Scroll offsets arrive through the inner GL
 * engine into offsetsChanged, which stores them so onSurfaceChanged can apply the same pan again.
 * Any preference change removes the background and balls and builds them again on the next update.
 */
package com.belvolix;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.view.ConfigChooser;
import org.andengine.opengl.view.EngineRenderer;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;
import org.andengine.util.math.MathUtils;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, IAccelerationListener, IOnSceneTouchListener, IOffsetsChanged {

	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	/**
	 * Reference background size used to resize the background every frame and to size the pan
	 * range; bgWidth * _ratio is the scaled width.
	 */
	public static int bgWidth=1280, bgHeight=768;
	/**
	 * Scale from background-image pixels to screen pixels. createBackground sets it, and the
	 * background update, the ball mapping and the pan math read it.
	 */
	public static float _ratio;
	public static Sprite bgSprite;
	static float touchX, touchY;
	/**
	 * Share of the scaled background's horizontal overflow that the camera may travel; at 0.5 the
	 * camera covers half of it, split evenly either side of centre.
	 */
	static float k = 0.5f;
	/**
	 * Set on a touch-down in onSceneTouchEvent; nothing in this class resets it.
	 */
	public static boolean touch = false;
	/**
	 * Ball sprites in creation order; clearBalls walks it by totalBalls, so its size must match
	 * totalBalls at clearing time.
	 */
	ArrayList<Sprite> ballsList = new ArrayList<Sprite>();
	// SharedPreferences
	private SharedPreferences sharedPrefs;
	/**
	 * Parsed preference values: background picks region 1 to 4, totalBalls is the sprite count,
	 * and sizeBalls is a percentage.
	 */
	int background, totalBalls, sizeBalls;
	/**
	 * sizeBalls as a factor, for example 150 becomes 1.5.
	 */
	float kSize;
	public Camera mCamera;

	private BitmapTextureAtlas mBackgroundBitmapTexture1, mBackgroundBitmapTexture2;
	public TiledTextureRegion mBallTextureRegion1;

	// Texture-Regionen für den Background
	public ITextureRegion mBackgroundTextureRegion1;
	public ITextureRegion mBackgroundTextureRegion2;
	public ITextureRegion mBackgroundTextureRegion3;
	public ITextureRegion mBackgroundTextureRegion4;
	
	// Texture-Quellen für die Balls
	private BitmapTextureAtlas mBallBitmapTexture1;

	public Scene mScene;
	
	// ==========================================================
	// Engine Override
	// ==========================================================
	
	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		// Resets the camera to the new surface size, then centres it again horizontally from the
		// stored scroll offset, so the pan holds across a resize or rotation.
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
        getEngine().getCamera().set(0, 0, pWidth, pHeight);
        
        // Horizontal overflow of the scaled background past the screen; on a 720x1280 screen with
        // _ratio 1280/768 ≈ 1.667 it is 2133.3 - 720 = 1413.3.
        float diff = bgWidth * _ratio - CAMERA_WIDTH;
        
        // A zero step, which is also the value before any offset arrives, keeps the camera
        // unpanned with its left edge at 0.
        if(xOffsetStep == 0 ) 
        	mEngine.getCamera().setCenter(0 + (CAMERA_WIDTH / 2.0f), mCamera.getCenterY());
        else {
        	// Both branches come down to centre = CAMERA_WIDTH/2 + k*diff*(xOffset-0.5); with the
        	// numbers above, xOffset 0 gives 360 - 353.3 = 6.7, 0.5 gives 360, and 1 gives 713.3.
        	if(xOffset >= 0.5f) 
        		mEngine.getCamera().setCenter(0 + (CAMERA_WIDTH / 2.0f) + k * ((diff/2)*(xOffset-0.5f)*2), mCamera.getCenterY());
        	if(xOffset < 0.5f) 
        	mEngine.getCamera().setCenter(0 + (CAMERA_WIDTH / 2.0f) - k * ((diff/2)*(1-xOffset*2)), mCamera.getCenterY());
        }	
	}
	
	/**
	 * Sizes the camera and the resolution policy to the display's pixel size at creation time and
	 * fixes the orientation to portrait; CAMERA_WIDTH and CAMERA_HEIGHT feed every later layout
	 * step.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
    	DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		
		CAMERA_WIDTH = displayMetrics.widthPixels;
		CAMERA_HEIGHT = displayMetrics.heightPixels;

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
	}

	/**
	 * Reads preferences and loads all textures. The acceleration listener it enables has empty
	 * callbacks, and registering for preference changes makes onSharedPreferenceChanged rebuild
	 * the scene on later edits.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Accelerometer auslesen
		this.enableAccelerationSensor(this);

		// Preferences
		sharedPrefs = getSharedPreferences("preferences", MODE_PRIVATE);
		sharedPrefs.registerOnSharedPreferenceChangeListener(this);

		// "balls_bg" is stored as a string, so it is parsed here, and a value that is not a number
		// throws NumberFormatException.
		String bg_string = sharedPrefs.getString("balls_bg", "4");
		background = Integer.parseInt(bg_string);
		totalBalls = sharedPrefs.getInt("balls_total", 10);
		sizeBalls = sharedPrefs.getInt("balls_sizez", 100);
		kSize = sizeBalls/100f;
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Each 2048x2048 atlas holds two backgrounds, one at y 0 and one at y 768, one background
		// height apart.
		this.mBackgroundBitmapTexture1 = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundBitmapTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBackgroundTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundBitmapTexture1, this, "bg1.jpg", 0, 0);
		this.mBackgroundTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundBitmapTexture1, this, "bg2.jpg", 0, bgHeight);
		this.mBackgroundTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundBitmapTexture2, this, "bg3.jpg", 0, 0);
		this.mBackgroundTextureRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundBitmapTexture2, this, "bg4.jpg", 0, bgHeight);

		this.mEngine.getTextureManager().loadTexture(this.mBackgroundBitmapTexture1);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundBitmapTexture2);

		// The glow sheet is cut into a 16 by 2 grid of 32 animation frames; on a 2048x256 atlas
		// each cell is 128x128, the size given to each Ball.
		this.mBallBitmapTexture1 = new BitmapTextureAtlas(this.getTextureManager(), 2048, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBallBitmapTexture1, this, "glow1.png", 0, 0, 16, 2);

		this.mEngine.getTextureManager().loadTexture(this.mBallBitmapTexture1);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Order matters here: createBackground sets _ratio and bgSprite, which createBall reads for
	 * size and position, and attaching the background first draws it behind the balls.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		mScene = new Scene();
		this.mScene.setOnSceneTouchListener(this);

		createBackground();
		createBalls();

		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}


	/**
	 * Scale that makes the image fill the screen along one side: a portrait image (width < height)
	 * is fitted to the screen width, any other to the screen height. A 1280x768 image on a
	 * 720x1280 screen gives 1280/768 ≈ 1.667, so the image becomes 2133 wide and overflows
	 * sideways.
	 */
	public float GetTrueProportion(int width, int height, float _width, float _height) {
		float _Ratio;
		
		if (_width < _height) {
			_Ratio = width / _width;
		} else {
			_Ratio = height / _height;
		}
	
		return _Ratio;
	}
	
	/**
	 * Rebuilds on a change to any key, on the update thread so the scene is not changed while a
	 * frame walks it. Clearing runs before the values are read again because clearBalls counts with
	 * the old totalBalls, which matches the list still attached.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		this.mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				clearBg();
				clearBalls();

				String bg_string = sharedPrefs.getString("balls_bg", "4");
				background = Integer.parseInt(bg_string);
				totalBalls = sharedPrefs.getInt("balls_total", 10);
				sizeBalls = sharedPrefs.getInt("balls_sizez", 100);
				kSize = sizeBalls/100f;

				createBackground();
				createBalls();
			}
		});
	}

	private void clearBg() {
		this.mScene.detachChild(bgSprite);
		bgSprite.clearUpdateHandlers();
	}
	
	private void createBackground() {
	    // Values 1 to 4 choose a region, and "4" is the stored default.
	    ITextureRegion bg = null;
		if (background == 1 ) bg = this.mBackgroundTextureRegion1;
		if (background == 2 ) bg = this.mBackgroundTextureRegion2;
		if (background == 3 ) bg = this.mBackgroundTextureRegion3;
		if (background == 4 ) bg = this.mBackgroundTextureRegion4;

		// This sprite sets its size and centring again on every update from the shared statics, so
		// it follows a new _ratio or camera size without being rebuilt.
		bgSprite = new Sprite(0, 0, bg, this.getVertexBufferObjectManager()) {
			@Override
		    protected void draw(GLState pGLState, Camera pCamera) {
		        super.draw(pGLState, pCamera);
		        // Dithering is switched on after the background draws and stays on for what is
		        // drawn next, such as the balls.
		        pGLState.enableDither();
		    }
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Uses the fixed bgWidth and bgHeight instead of the region size, so from the
				// first update the sprite is 1280*_ratio by 768*_ratio.
				this.setSize(bgWidth * _ratio, bgHeight * _ratio);
				bgSprite.setPosition((CAMERA_WIDTH  - bgSprite.getWidth()) / 2, (CAMERA_HEIGHT - bgSprite.getHeight()) / 2);
			}
		};	
		
//		Wie Proportionen des Bildschirms & Bildhintergrunds rechnen
		_ratio = GetTrueProportion(CAMERA_WIDTH, CAMERA_HEIGHT, bgSprite.getWidth(), bgSprite.getHeight());

		// _ratio was computed from the region's unscaled size just above; the sprite is then
		// scaled and centred so the overflow is split evenly off both edges, putting x at -706.7
		// for a 2133.3-wide image on a 720 screen.
		bgSprite.setSize(bgSprite.getWidth() * _ratio, bgSprite.getHeight() * _ratio);
		bgSprite.setPosition((CAMERA_WIDTH  - bgSprite.getWidth()) / 2, (CAMERA_HEIGHT - bgSprite.getHeight()) / 2);

		this.mScene.attachChild(bgSprite);
	}

	/**
	 * Detaches and drops every ball, and needs ballsList to hold at least totalBalls entries.
	 */
	private void clearBalls() {
		for(int ii = 0; ii < totalBalls; ii++) {
			this.mScene.detachChild(ballsList.get(ii));
			ballsList.get(ii).clearUpdateHandlers();
		}
		ballsList.clear();
	}
	
	/**
	 * All balls are built first and then attached in a second pass, after the background, so they
	 * draw on top of it.
	 */
	private void createBalls() {
		for(int ii = 0; ii < totalBalls; ii++)
			createBall();
		for(int ii = 0; ii < totalBalls; ii++)
			this.mScene.attachChild(ballsList.get(ii));
	}

	/**
	 * Places a ball at a random point from 320 to 419 in unscaled background coordinates, mapped
	 * to scene coordinates by getCX and getCY; with _ratio 1.667 and a 2133.3-wide background on a
	 * 720 screen, getCX(320) = (int)(533.3 - 706.7) = -173.
	 */
	private void createBall() {		
		Random randomXY = new Random();
		Ball ball = new Ball(getCX(320 + randomXY.nextInt(100)), getCY(320 + randomXY.nextInt(100)), 128,128, this.mBallTextureRegion1, this.getVertexBufferObjectManager());
		// Scales the 128x128 ball by the background scale and the size preference, so _ratio 1.667
		// and kSize 1.5 give 320x320.
		ball.setSize(ball.getWidth() * _ratio * kSize, ball.getHeight() * _ratio * kSize);
		// Frame duration is picked at random from 15 to 20 ms, so the balls animate at slightly
		// different speeds.
		ball.animate(MathUtils.random(15, 20));	
		ballsList.add(ball);
	}
	

	/**
	 * Records every touch position in the static touchX and touchY. A down event also sets touch
	 * and returns false, while other actions return true.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		touchX = pSceneTouchEvent.getX();
		touchY = pSceneTouchEvent.getY();
		boolean t = true;
		if (pSceneTouchEvent.isActionDown()) {
			touch = true;
			t = false;
		}
		return t;
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {}
	
	/**
	 * Maps an x in unscaled background pixels to scene x: it scales by _ratio, then shifts by the
	 * left edge of the centred background.
	 */
	final int getCX(int cx) {
		int result = 0;
		if(_ratio <= 1 & CAMERA_WIDTH > CAMERA_HEIGHT)
			result = (int) (_ratio * cx + (CAMERA_WIDTH - bgSprite.getWidth()) / 2);
		else 
			result = (int) (_ratio * cx + (CAMERA_WIDTH - bgSprite.getWidth()) / 2);
		
		return result;
	}
	
	/**
	 * Same mapping for y using the background's top edge; bgSprite must exist, so this runs only
	 * after createBackground.
	 */
	final int getCY(int cy) {
		int result = 0;
		if(_ratio <= 1 & CAMERA_WIDTH > CAMERA_HEIGHT)
			result = (int) (_ratio * cy + (CAMERA_HEIGHT - bgSprite.getHeight()) / 2);
		else 
			result = (int) (_ratio * cy + (CAMERA_HEIGHT - bgSprite.getHeight()) / 2);
		
		return result;
	}
	
	
    /**
     * Passes offsets to super and then to mOffsetsChangedListener, which starts null and is not
     * assigned in this class; the inner engine routes its offsets to offsetsChanged instead.
     */
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        super.onOffsetsChanged(xOffset,yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        if (mOffsetsChangedListener != null)
            mOffsetsChangedListener.offsetsChanged(xOffset,yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
    }

    /**
     * Last scroll offset and step from the launcher, kept so onSurfaceChanged can place the camera
     * again after a resize.
     */
    float xOffset;
    float xOffsetStep;
    /**
     * Pans with the same formula as onSurfaceChanged; while the engine has no camera it does
     * nothing, and the offset is not stored either.
     */
    public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    	if (mEngine.getCamera() != null) {
    		this.xOffset = xOffset;
    		this.xOffsetStep = xOffsetStep;
    		float diff = bgWidth * _ratio - CAMERA_WIDTH;
    		
	        if(xOffsetStep == 0) 
	        	mEngine.getCamera().setCenter(0 + (CAMERA_WIDTH / 2.0f), mCamera.getCenterY());
	        else {
	        	if(xOffset >= 0.5f) 
	        		mEngine.getCamera().setCenter(0 + (CAMERA_WIDTH / 2.0f) + k * ((diff/2)*(xOffset-0.5f)*2), mCamera.getCenterY());
	        	if(xOffset < 0.5f) 
	        	mEngine.getCamera().setCenter(0 + (CAMERA_WIDTH / 2.0f) - k * ((diff/2)*(1-xOffset*2)), mCamera.getCenterY());
	        }		
    	}
    }

    private IOffsetsChanged mOffsetsChangedListener = null;
    
    /**
     * Returns the custom GL engine below, with this service as its renderer listener.
     */
    public WallpaperService.Engine onCreateEngine() {
        return new MyBaseWallpaperGLEngine(this);
    }
    
    /**
     * Wallpaper engine that ties Android's wallpaper callbacks to the AndEngine engine held by the
     * outer service.
     */
    protected class MyBaseWallpaperGLEngine extends GLWallpaperService.GLEngine {
		private ConfigChooser mConfigChooser; 
		private EngineRenderer mEngineRenderer;
	    /**
	     * Reads render options from the outer service's mEngine, so that engine must exist before
	     * this runs. setEGLConfigChooser is called every time, not only inside the if, despite its
	     * indentation.
	     */
	    public MyBaseWallpaperGLEngine(IRendererListener pRendererListener) {
	        super();
	        
	        if(this.mConfigChooser == null) this.mConfigChooser = new ConfigChooser(LiveWallpaperService.this.mEngine.getEngineOptions().getRenderOptions().isMultiSampling());
				this.setEGLConfigChooser(this.mConfigChooser);
	        mEngineRenderer = new EngineRenderer(LiveWallpaperService.this.mEngine, this.mConfigChooser, pRendererListener);
	        
	        this.setRenderer(mEngineRenderer);
	        // Continuous mode redraws every frame, keeping the ball animation and the background's
	        // per-update sizing running without input.
	        this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	    }
	    
	    /**
	     * Forwards tap and drop commands to the outer service, then lets the base class produce
	     * the result bundle.
	     */
	    @Override
	    public Bundle onCommand(String pAction, int pX, int pY, int pZ, Bundle pExtras, boolean pResultRequested) {
	    	if(pAction.equals(WallpaperManager.COMMAND_TAP)) {
	    		LiveWallpaperService.this.onTap(pX, pY);
	    	} else if(pAction.equals(WallpaperManager.COMMAND_DROP)) {
	    		LiveWallpaperService.this.onDrop(pX, pY);
	    	}
	    	return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
	    }
	    	        
	    @Override
	    public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
	    	// Hands offsets straight to offsetsChanged without calling super.
	    	LiveWallpaperService.this.offsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);	    	
	    }
	    
	    @Override
	    public void onResume() {
	        super.onResume();
	        // Reloads textures before resuming the outer service, since GL resources can be lost
	        // while the wallpaper is paused.
	        LiveWallpaperService.this.onReloadResources();
            LiveWallpaperService.this.onResume();
	    }
	    
	    @Override
	    public void onPause() {
	        super.onPause();
            LiveWallpaperService.this.onPause();
	    }
	    
	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	        // Drops the renderer reference after the base class tears the engine down.
	        this.mEngineRenderer = null;
	    }
	}	

}
