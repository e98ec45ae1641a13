/*
 * Runs a landscape revolver toy on AndEngine with Box2D physics: a 480x320 scene shows a gun whose
 * cylinder, trigger and spin wheel are touch areas, with an ad banner laid under the render
 * surface. The field index counts trigger pulls since the last reload, and shoot() fires one of
 * six preloaded flying-bullet sprites while index is below 6 and dry-fires after that. Each real
 * shot also drops a spinning shell body into a walled physics world. Reloading by touching the
 * spin wheel or shaking the device works only once index reaches 6, and it resets index to 0. The
 * engine calls onLoadEngine, onLoadResources and onLoadScene in that order, so textures and sounds
 * exist before the scene uses them.
 */
package zalranor.revolver;

import android.opengl.GLES10;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Acts as its own accelerometer, scene-touch and area-touch listener, so all input for the game is
 * handled in this activity.
 */
public class gametest extends BaseGameActivity implements
		IAccelerometerListener, Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener
{

	/**
	 * Logical camera size in scene units; walls and sprite positions use these units, and
	 * RatioResolutionPolicy scales them to the screen at a 3:2 ratio.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;
	/**
	 * Reassigned for every texture in onLoadResources, so after loading it refers only to the last
	 * atlas.
	 */
	private Texture mBitmapTextureAtlas;
	private TextureRegion mGunTextureRegion;
	private TextureRegion mBulletTextureRegion;
	private TextureRegion mFlybulletTextureRegion;
	private TextureRegion mParallaxLayerBack;
	private Scene mScene;

	private PhysicsWorld mPhysicsWorld;

	private Sprite mGun;
	private Sprite mBullet;
	private Body mBulletBody;

	private Random mRandom = new Random();

	private ShakeCamera mShakeCam;

	/**
	 * Assigned in loadSounds; an IOException there leaves every sound after the failing asset
	 * unassigned.
	 */
	private static Sound sFireSound;
	public static Sound sShellSound;
	private static Sound sSpinningSound;
	private static Sound sNullSound;
	private static Sound sPumpSound;

	/**
	 * Arguments are density, elasticity and friction; shells use density 10, and walls use density
	 * 0 because they are static.
	 */
	private static final FixtureDef BOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10, 0.5f, 0.5f);
	private static final FixtureDef FACE_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0.5f);
	private static final FixtureDef BOMB_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0.5f);
	private static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0.5f, 0.5f);

	private TextureRegion mParticleTextureRegion;
	private TextureRegion mPinTextureRegion;
	private TextureRegion mTriggerTextureRegion;
	/**
	 * Tag map stored as Body user data: walls share the map built in onLoadScene, and addBullet
	 * points this field at a fresh "shell" map for each shell, so the walls keep their own
	 * reference.
	 */
	private static HashMap<String, String> userData;
	private ContactListener mContactListener;

	/**
	 * Time and per-axis values of the last accelerometer sample that onAccelerometerChanged
	 * accepted, used to estimate shake speed.
	 */
	private long lastShakeTime = 0;
	private float lastShakeX;
	private float lastShakeY;
	private float lastShakeZ;
	/**
	 * Trigger pulls since the last reload; values 0 to 5 select a chamber, and values of 6 or more
	 * mean the cylinder is empty and keep counting with each dry fire.
	 */
	private int index = 0;
	private Sprite mPin;
	private Sprite mTrigger;
	private TiledTextureRegion mRoTextureRegion;
	private AnimatedSprite mRo;
	private TiledTextureRegion mSpinTextureRegion;
	private AnimatedSprite mSpin;
	/**
	 * Six flying-bullet sprites, one per chamber, filled by loadBullets and indexed by index in
	 * fire().
	 */
	private ArrayList<Sprite> bullets;
	private SoundManager mSoundManager;
	static AdView adView;

	/**
	 * Replaces the default content view with a RelativeLayout that centers the render surface and
	 * pins the ad banner to the bottom edge.
	 */
	@Override
	protected void onSetContentView()
	{
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adView.loadAd(new AdRequest());

		// This override skips the base setup, so the surface view must be created here and given
		// the engine as its renderer, or nothing would draw.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Starts from the surface parameters and then overrides the size to full width and
		// wrap-content height at the bottom.
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = LayoutParams.FILL_PARENT;

		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	@Override
	public Engine onLoadEngine()
	{
		// Kept in a field so fire() can call shake on it after each real shot.
		this.mShakeCam = new ShakeCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(
				true,
				EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mShakeCam).setNeedsSound(true);
		// Touch callbacks then run on the engine's update thread, so they can change sprites and
		// physics bodies without racing the game loop.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		return new Engine(engineOptions);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public void onLoadResources()
	{
		TextureRegionFactory.setAssetBasePath("gfx/");

		mBitmapTextureAtlas = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParticleTextureRegion = TextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "particle.png", 200, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		mBitmapTextureAtlas = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGunTextureRegion = TextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "gun.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		mBitmapTextureAtlas = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParallaxLayerBack = TextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "background.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		mBitmapTextureAtlas = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Cut into 3 columns by 1 row, which gives mRo the frames 0 to 2.
		mRoTextureRegion = TextureRegionFactory.createTiledFromAsset(
				mBitmapTextureAtlas, this, "ro.png", 0, 0, 3, 1);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		mBitmapTextureAtlas = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Cut into 7 columns, tiles 0 to 6, which matches 0 to 6 shots fired; fire() moves to tile
		// index + 1.
		mSpinTextureRegion = TextureRegionFactory.createTiledFromAsset(
				mBitmapTextureAtlas, this, "spin.png", 0, 0, 7, 1);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPinTextureRegion = TextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "pin.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTriggerTextureRegion = TextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "trigger.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);
		
		mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFlybulletTextureRegion = TextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "flybullet.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		mBitmapTextureAtlas = new Texture(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBulletTextureRegion = TextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "bullet.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		loadSounds();
	}

	@Override
	public Scene onLoadScene()
	{
		bullets = new ArrayList<Sprite>();
		// Two layers: the first holds walls, gun parts, bullets and particles, and the last holds
		// the gun body and shells, which are drawn after the first layer.
		this.mScene = new Scene(2);

		// The only layer has a parallax factor of 0, so the background stays still despite the
		// auto speed of 5.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
						this.mParallaxLayerBack)));
		this.mScene.setBackground(autoParallaxBackground);

		this.mScene.setOnSceneTouchListener(this);

		// Gravity is two times standard gravity (2 * 9.80665 = 19.6133) in physics units, which
		// pulls shells down faster. At 16 steps per second no physics step is longer than 1/16 s.
		mPhysicsWorld = new MaxStepPhysicsWorld(16, new Vector2(0,
				19.6133f), true);

		// One shared map tags every wall body as "wall", so the contact listener can tell walls
		// from shells.
		userData = new HashMap<String, String>();
		userData.put("type", "wall");

		// Each wall is a 2-unit strip along a screen edge, and the right strip starts at 478 so it
		// ends at 480.
		final Shape ground = new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH,
				2);
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
		final Shape right = new Rectangle(478, 0, 2, CAMERA_HEIGHT);

		ground.setVisible(false);
		roof.setVisible(false);
		left.setVisible(false);
		right.setVisible(false);

		Body wallBody;
		// Static box bodies with the zero-density wall fixture, each tagged with the shared "wall"
		// map.
		wallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		wallBody.setUserData(userData);

		wallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, left,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		wallBody.setUserData(userData);
		wallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, right,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		wallBody.setUserData(userData);

		this.mScene.getFirstChild().attachChild(ground);
		this.mScene.getFirstChild().attachChild(left);
		this.mScene.getFirstChild().attachChild(right);

		// Anchors the gun to the bottom-right corner: x = 480 minus the texture width, and y = 320
		// minus the texture height.
		mGun = new Sprite(CAMERA_WIDTH - mGunTextureRegion.getWidth(),
				CAMERA_HEIGHT - mGunTextureRegion.getHeight(),
				mGunTextureRegion);
		this.mScene.getLastChild().attachChild(mGun);
		// Cylinder placed at a fixed offset from the gun; it is a touch area, so touching it calls
		// roll().
		mRo = new AnimatedSprite(mGun.getX() + 134, mGun.getY() + 24,
				mRoTextureRegion);
		mRo.setCurrentTileIndex(0);
		this.mScene.registerTouchArea(mRo);
		this.mScene.getFirstChild().attachChild(mRo);

		mSpin = new AnimatedSprite(21, 172, mSpinTextureRegion);
		mSpin.setCurrentTileIndex(0);
		this.mScene.registerTouchArea(mSpin);
		this.mScene.getFirstChild().attachChild(mSpin);

		mPin = new Sprite(mGun.getX() + 270, mGun.getY() + 13,
				mPinTextureRegion);
		this.mScene.getFirstChild().attachChild(mPin);

		mTrigger = new Sprite(mGun.getX() + 199, mGun.getY() + 119,
				mTriggerTextureRegion);
		this.mScene.registerTouchArea(mTrigger);
		this.mScene.getFirstChild().attachChild(mTrigger);

		// Must run after mGun is created, because each bullet starts at the gun's position.
		loadBullets();

		// Registering the world as an update handler steps the physics once per frame.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		this.mScene.setOnAreaTouchListener(this);
		this.mContactListener = new WorldContact(this);
		mPhysicsWorld.setContactListener(this.mContactListener);
		return this.mScene;
	}

	@Override
	public void onLoadComplete()
	{
	}

	/**
	 * Handles only touch-down events and returns true for them, so the scene stops dispatching
	 * that event.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY)
	{
		if (pSceneTouchEvent.isActionDown())
		{
			// Touching the spin wheel while index is below 6 matches none of the branches; the
			// event is still consumed but nothing happens.
			if (pTouchArea.equals(mSpin) && index >= 6)
			{
				// roll Rotation
				roll();

				mSpin.setCurrentTileIndex(0);
				index = 0;
				mSpin.clearEntityModifiers();
				// Spins 0 to 360 in 0.8 s, then 0 to 370 in 0.5 s, then eases back from 370 to 360
				// in 0.3 s, so the wheel overshoots and settles upright.
				mSpin.registerEntityModifier(new SequenceEntityModifier(
						new RotationModifier(0.8f, 0, 360), new RotationModifier(
								0.5f, 0, 370), new RotationModifier(0.3f, 370,
								360)));

			} else if (pTouchArea.equals(mTrigger))
			{
				shoot();
			}
			else if (pTouchArea.equals(mRo))
			{

				// Touching the cylinder only plays the roll animation and sound; it does not reset
				// index.
				roll();
			}
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent)
	{
		// Returns false so scene touches outside the touch areas are not consumed.
		return false;
	}

	@Override
	public void onResumeGame()
	{
		super.onResumeGame();
		// The sensor is on only while the game runs; onPauseGame turns it off so shakes are
		// ignored while paused.
		this.enableAccelerometerSensor(this);
	}

	@Override
	public void onPauseGame()
	{
		super.onPauseGame();
		this.disableAccelerometerSensor();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mSoundManager != null)
		{
			// Frees every sound that loadSounds registered with this manager.
			mSoundManager.releaseAll();
		}
	}

	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData)
	{
		long currentTime = System.currentTimeMillis();
		// Accepts at most one sample per 100 ms; on the first call lastShakeTime is 0, so diffTime
		// is huge and speed comes out near 0.
		if ((currentTime - lastShakeTime) > 100)
		{
			long diffTime = (currentTime - lastShakeTime);
			lastShakeTime = currentTime;

			final float x = pAccelerometerData.getX();
			final float y = pAccelerometerData.getY();
			final float z = pAccelerometerData.getZ();
			// Speed is the change in the sum of the three axes per millisecond, times 10000; with
			// diffTime 101 ms, exceeding 1000 needs an absolute change above 10.1.
			float speed = Math.abs(x + y + z - lastShakeX - lastShakeY
					- lastShakeZ)
					/ diffTime * 10000;

			if (speed > 1000)
			{
				// The sensor callback is not on the update thread, so the reload is posted there
				// and index is checked only when the runnable runs.
				runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						if (index >= 6)
						{
							roll();
							mSpin.setCurrentTileIndex(0);
							index = 0;
							mSpin.clearEntityModifiers();
							mSpin.registerEntityModifier(new SequenceEntityModifier(
									new RotationModifier(0.8f, 0, 360),
									new RotationModifier(0.5f, 0, 370),
									new RotationModifier(0.3f, 370, 360)));
						}
					}
				});
			}
			// Saved even when the sample is below the threshold, so the next sample is compared
			// with this one.
			lastShakeX = x;
			lastShakeY = y;
			lastShakeZ = z;
		}
	}

	private void jumpFace(final Sprite face, final int forcex, final int forcey)
	{
		// The sprite's user data must be its Body; the velocity is set directly, not applied as an
		// impulse, and the Vector2 comes from a pool and is returned to it.
		final Body faceBody = (Body) face.getUserData();
		final Vector2 velocity = Vector2Pool.obtain(forcex, forcey);
		faceBody.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
	}

	private float getDistance(Vector2 src, Vector2 des)
	{
		// Euclidean distance between the two points.
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x)
				+ (des.y - src.y) * (des.y - src.y));
	}

	private void launchBomb(float x, float y, final int force,
			final float maxDistance)
	{
		boolean doSuction = true;
		for (Body b : mPhysicsWorld.getBodies())
		{

			// pixel position to physics world meters
			Vector2 b2TouchPosition = new Vector2(x / 32.0f,
					y / 32.0f);
			Vector2 b2BodyPosition = new Vector2(b.getPosition().x, b
					.getPosition().y);

			if (doSuction)
			{
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				// Clamped to maxDistance - 0.01 so strength stays just above 0 for far bodies; for
				// example, maxDistance 10, distance 4 and force 100 give strength 0.6 and an
				// impulse of 60.
				if ((distance > maxDistance))
					distance = (float) (maxDistance - 0.01);
				// linear interpolation but this will do
				float strength = (maxDistance - distance) / maxDistance;
				// calculate the resulting force
				float _x = strength * force;
				// The angle points from the body toward the given point, and dividing both parts
				// by -1 turns the impulse away from that point.
				float angle = (float) Math.atan2(b2TouchPosition.y
						- b2BodyPosition.y, b2TouchPosition.x
						- b2BodyPosition.x);
				b.applyLinearImpulse(
						new Vector2(_x * (float) Math.cos(angle) / -1, _x
								* (float) Math.sin(angle) / -1), b.getPosition(), true);

			}
			else
			{
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if ((distance > maxDistance))
					distance = (float) (maxDistance - 0.01);
				// linear interpolation but this will do
				float strength = (maxDistance - distance) / maxDistance;
				// calculate the resulting force
				float _x = strength * force;
				float angle = (float) Math.atan2(b2BodyPosition.y
						- b2TouchPosition.y, b2BodyPosition.x
						- b2TouchPosition.x);
				b.applyLinearImpulse(new Vector2(_x * (float) Math.cos(angle)
						/ -1, _x * (float) Math.sin(angle)), b.getPosition(), true);

			}

		}
	}

	public static void addExplode(float pX, float pY,
			TextureRegion pTexture, Scene pScene)
	{
		// Emits from a circle outline of radius 0.5 at (pX, pY), at 20 particles per second with
		// at most 20 alive.
		CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(
				pX, pY, 0.5f);
		final ParticleSystem particleSystem = new ParticleSystem(
				particleEmitter, 20, 20, 20, pTexture);
		particleSystem.addParticleInitializer(new IParticleInitializer()
		{

			@Override
			public void onInitializeParticle(Particle pParticle)
			{
				// Velocity grows with the particle's offset from the center, by 165 on x and 65 on
				// y after integer division, so at the 0.5 radius speeds reach 82.5 and 32.5.
				pParticle.getPhysicsHandler().setVelocityX(
						(pParticle.getX() - particleEmitter.getCenterX())
								* (330 / 2));
				pParticle.getPhysicsHandler().setVelocityY(
						(pParticle.getY() - particleEmitter.getCenterY())
								* (130 / 2));
			}
		});
		// Source alpha combined with a destination factor of GL_ONE gives additive blending, so
		// overlapping particles brighten.
		particleSystem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE);
		particleSystem.addParticleInitializer(new RotationInitializer(0.0f,
				360.0f));
		// Each particle grows from scale 0.5 to 3 over its first 1.5 s while its alpha fades from
		// 0.5 to 0 over the first second.
		particleSystem.addParticleModifier(new ScaleModifier(0.5f, 3, 0.0f,
				1.5f));
		particleSystem.addParticleModifier(new AlphaModifier(0.5f, 0.0f, 0.0f,
				1.0f));
		pScene.getFirstChild().attachChild(particleSystem);
		// After 0.6 s spawning stops; after 2 s the system is detached. Each timer unregisters
		// itself so it fires once.
		pScene.registerUpdateHandler(new TimerHandler(
				0.6f, new ITimerCallback()
				{
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler)
					{
						particleSystem.setParticlesSpawnEnabled(false);
						pScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
		pScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				particleSystem.detachChildren();
				pScene.getFirstChild().detachChild(particleSystem);
				pScene.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}
	private void loadSounds()
	{
		mSoundManager = new SoundManager();
		// Sounds load from the sfx/ asset folder; the order of the calls sets which sounds stay
		// unassigned if one fails.
		SoundFactory.setAssetBasePath("sfx/");
		try
		{
			sNullSound = SoundFactory.createSoundFromAsset(mSoundManager, this, "null.ogg");
			sPumpSound = SoundFactory.createSoundFromAsset(mSoundManager, this, "pump.ogg");
			sSpinningSound = SoundFactory.createSoundFromAsset(mSoundManager, this,
					"spinning.ogg");
			sFireSound = SoundFactory.createSoundFromAsset(mSoundManager, this, "fire.ogg");
			sShellSound = SoundFactory
					.createSoundFromAsset(mSoundManager, this, "shell.ogg");
		} catch (final IOException e)
		{
			Debug.e(e.toString());
		}
	}
	

	private void roll()
	{
		// Plays the 3-frame cylinder animation at 70 ms per frame for 3 loops; mListener then adds
		// a slower final loop.
		mRo.animate(70, 3, mListener);
		sSpinningSound.play();
	}

	private void rollPin()
	{
		mPin.clearEntityModifiers();
		// Pivots the pin about local point (12, 38), turning it 18 degrees in 0.1 s and back in
		// 0.05 s.
		mPin.setRotationCenter(12F, 38F);
		mPin.registerEntityModifier(new SequenceEntityModifier(
				new RotationModifier(0.1f, 0, 18), new RotationModifier(0.05f,
						18, 0)));
	}

	private void rollTrigger()
	{
		mTrigger.clearEntityModifiers();
		// Pivots the trigger about local point (34, 9), pulling it to -22 degrees in 0.1 s and
		// back in 0.05 s.
		mTrigger.setRotationCenter(34F, 9F);
		mTrigger.registerEntityModifier(new SequenceEntityModifier(
				new RotationModifier(0.1f, 0, -22), new RotationModifier(0.05f,
						-22, 0)));
	}

	private void shoot()
	{
		// Chambers 0 to 5 fire a bullet, and any later pull dry-fires until a reload resets index.
		if (index < 6)
		{
			fire(index);
		}
		else
		{
			shootnull();
		}

		// Increments after both branches, so each dry fire keeps counting past 6.
		index++;
	}

	private void shootnull()
	{
		rollTrigger();
		sNullSound.play();
		rollPin();
		// Animation without a listener, so the slower follow-up loop from mListener does not run.
		mRo.animate(70, false);
		sPumpSound.play();
	}

	private void fire(int index)
	{
		// Clears any move still running on this bullet so the new MoveModifier is the only one.
		bullets.get(index).clearEntityModifiers();
		addExplode(mGun.getX() - 16f, mGun.getY() + 10f, mParticleTextureRegion, this.mScene);
		rollTrigger();
		rollPin();
		sPumpSound.play();
		mRo.animate(70, false);
		bullets.get(index).setVisible(true);
		// Slides the bullet from the gun's x to -140, past the left edge, at the gun's height over
		// 1.5 s with an elastic ease-out.
		bullets.get(index).registerEntityModifier(new MoveModifier(1.5f, mGun.getX(), -140, mGun.getY(), mGun.getY(), EaseElasticOut.getInstance()));
		mShakeCam.shake(0.3F, 5.0F);
		sFireSound.play();
		// For example, the first shot (index 0) shows tile 1 and the sixth (index 5) shows tile 6,
		// the last tile.
		mSpin.setCurrentTileIndex(index + 1);
		mSpin.clearEntityModifiers();
		mSpin.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.5f, 0, 370), new RotationModifier(0.3f, 370, 360)));
		addBullet();
	}

	private void addBullet()
	{
		// A new map for each shell, so assigning it does not change the "wall" map the walls
		// already hold.
		userData = new HashMap<String, String>();

		// Spawns the shell at (200, -200), above the visible area, so gravity pulls it into view;
		// mBullet and mBulletBody then point only at this newest shell.
		mBullet = new Sprite(200, -200, mBulletTextureRegion);
		mBulletBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				mBullet, BodyDef.BodyType.DynamicBody, BOX_FIXTURE_DEF);
		// The angular impulse starts the shell spinning as it falls.
		mBulletBody.applyAngularImpulse(1.5f, true);
		userData.put("type", "shell");
		mBulletBody.setUserData(userData);
		this.mScene.getLastChild().attachChild(mBullet);

		// Makes the sprite follow the body's position and rotation on every physics step.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
		// Body Sprite, body, setUpdatePosition, setUpdateRotation
				mBullet, mBulletBody, true, true));
	}
	
	private void removeBullet()
	{
		// Deferred to the update thread so the body is destroyed outside a physics step, where
		// Box2D does not allow it.
		this.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				final PhysicsConnector bulletPhysicsConnector = gametest.this.mPhysicsWorld
						.getPhysicsConnectorManager()
						.findPhysicsConnectorByShape(mBullet);

				// Null when mBullet has no connector, for example after it was already removed;
				// nothing is changed then.
				if (bulletPhysicsConnector != null)
				{
					// Unregisters the connector before destroying the body, so the connector never
					// updates from a destroyed body.
					gametest.this.mPhysicsWorld
							.unregisterPhysicsConnector(bulletPhysicsConnector);
					gametest.this.mPhysicsWorld
							.destroyBody(bulletPhysicsConnector.getBody());
					gametest.this.mScene.getLastChild().detachChild(
							mBullet);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The superclass result is ignored; this method decides what is consumed.
		super.onKeyDown(keyCode, event);
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (event.getKeyCode())
			{
			case KeyEvent.KEYCODE_MENU:
				return true;
			case KeyEvent.KEYCODE_BACK:
				finish();
				return true;
			// Volume keys act as a second trigger and are consumed, so they fire a shot on the
			// update thread instead of changing the volume.
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						shoot();
					}
				});
				return true;
			default:
				break;
			}
		}
		return false;

	}

	private void loadBullets()
	{
		for (int i = 0; i < 6; i++)
		{
			// Six hidden bullets start at the gun's position, and each gets its own clone of the
			// texture region.
			Sprite bullet = new Sprite(mGun.getX(), mGun.getY(),
					mFlybulletTextureRegion.clone());
			bullet.setVisible(false);
			bullets.add(bullet);
			mScene.getFirstChild().attachChild(bullet);

		}
	}
	/**
	 * Runs when roll()'s three fast loops end and plays one more loop at 120 ms per frame, so the
	 * cylinder appears to slow down.
	 */
	protected AnimatedSprite.IAnimationListener mListener = new AnimatedSprite.IAnimationListener()
	{
		@Override
		public void onAnimationEnd(final AnimatedSprite pAnimatedSprite)
		{
			mRo.animate(120, 1);
		}
	};

}
