/*
 * Runs the gametest activity under Robolectric, drives it through touches, keys and accelerometer
 * readings, and checks its fields, sounds, views and physics bodies. Before each test a shadow
 * accelerometer is registered and the activity is taken through its full start. Helpers read
 * private and static fields by reflection and advance the main looper's clock. Game time passes
 * only through that clock: the engine ticks on the main looper every 16 ms, so anything queued for
 * the update thread takes effect only after a call to play.
 */
package zalranor.revolver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The game started as Android starts it, then played through its touches, keys and sensor as game time passes. */
@RunWith(RobolectricTestRunner.class)
public class GametestTest {
	private Sensor mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private ShadowSensorManager mSensors;
	private ActivityController<gametest> mController;
	private gametest mGame;

	@Before
	public void start() {
		// The sensor is added before the activity is built, so it exists when the game starts
		// listening on resume.
		mSensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
		mSensors.addSensor(mAccelerometer);
		mController = Robolectric.buildActivity(gametest.class).setup();
		mGame = mController.get();
	}

	/**
	 * The caller's target type fixes T, so asking for a field of another type fails with
	 * ClassCastException at the assignment.
	 */
	private <T> T field(String pName) {
		return getField(mGame, pName);
	}

	private static int plays(String pSound) {
		return ((Sound) getStaticField(gametest.class, pSound)).getPlayCount();
	}

	private static void play(long pMilliseconds) {
		// idleFor moves the paused looper's clock forward and runs each task as its time comes, so
		// play(1000) from a fresh start runs about 62 ticks of 0.016 seconds each.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	/** Touches the render view where the camera shows (pX, pY); the touch runs on the next tick. */
	private void touch(float pX, float pY) {
		View view = field("mRenderSurfaceView");
		// Scales a point in the 480 by 320 camera to view pixels: on a 960 by 640 view, (383, 255)
		// is sent as (766, 510), and the engine maps it back while the camera's corner is at (0,
		// 0).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pX * view.getWidth() / 480, pY * view.getHeight() / 320, 0));
		// 20 ms is longer than the 16 ms tick interval, so at least one update runs.
		play(20);
	}

	private boolean key(int pKeyCode) {
		return mGame.onKeyDown(pKeyCode, new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
	}

	private void shake(float pX) throws InterruptedException {
		// Thread.sleep passes wall-clock time only; the looper's clock stays put, so no engine
		// tick runs during the wait.
		Thread.sleep(150);
		// Sends an x reading of pX, with y and z at zero, to every listener on the shadow manager.
		mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(mAccelerometer, new float[] { pX, 0, 0 }).build());
	}

	@Test
	public void startBuildsTheSceneAndRunsTheEngine() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mGame.getRequestedOrientation());
		assertTrue((mGame.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		Sprite gun = field("mGun");
		assertEquals(160, gun.getX(), 0);
		assertEquals(120, gun.getY(), 0);
		assertEquals(gun, ((Scene) field("mScene")).getLastChild().getFirstChild());
		ArrayList<Sprite> bullets = field("bullets");
		assertEquals(6, bullets.size());
		for (Sprite bullet : bullets) {
			assertFalse(bullet.isVisible());
		}
		ArrayList<String> walls = new ArrayList<>();
		// Every body present at start must be tagged as a wall; positions in meters times 32 give
		// pixels.
		for (Body body : ((PhysicsWorld) field("mPhysicsWorld")).getBodies()) {
			assertEquals("wall", ((HashMap<?, ?>) body.getUserData()).get("type"));
			walls.add(body.getPosition().x * 32 + "," + body.getPosition().y * 32);
		}
		// Sorting the strings fixes their order whatever order the bodies were made in: the left
		// edge at x 1, the floor at y 319 and the right edge at x 479, with no body at the top.
		Collections.sort(walls);
		assertEquals("[1.0,160.0, 240.0,319.0, 479.0,160.0]", walls.toString());
		// The banner's bottom meets the content view's bottom, and the banner was measured to a
		// nonzero height.
		assertEquals(mGame.findViewById(android.R.id.content).getHeight(), gametest.adView.getBottom());
		assertTrue(gametest.adView.getHeight() > 0);
		// This second of ticks has no checks, so the test fails here only if an update throws.
		play(1000);
	}

	@Test
	public void triggerFiresTheNextChamber() {
		ShakeCamera camera = field("mShakeCam");
		Entity layer = ((Scene) field("mScene")).getFirstChild();
		touch(383, 255);
		// Right after the touch, the shot's particle system is the layer's last child; two seconds
		// later it must no longer be.
		Entity particles = layer.getLastChild();
		Sprite bullet = ((ArrayList<Sprite>) field("bullets")).get(0);
		assertEquals(1, (int) field("index"));
		assertTrue(bullet.isVisible());
		assertEquals(1, ((AnimatedSprite) field("mSpin")).getCurrentTileIndex());
		assertEquals(1, plays("sFireSound"));
		assertEquals(1, plays("sPumpSound"));
		play(100);
		// After 100 ms the shake has moved the camera off its rest center of (240, 160) on at
		// least one axis.
		assertTrue(camera.getCenterX() != 240 || camera.getCenterY() != 160);
		assertTrue(particles.getChildCount() > 0);
		play(2000);
		// Two more seconds let the bullet finish at x -140 and the shake end with the camera back
		// at rest.
		assertEquals(-140, bullet.getX(), 0);
		assertEquals(240, camera.getCenterX(), 0);
		assertEquals(160, camera.getCenterY(), 0);
		assertFalse(layer.getLastChild() == particles);
	}

	@Test
	public void triggerDryFiresOnceAllSixAreSpent() {
		// With index 6, all six chambers are spent; the dry shot still advances the index to 7 but
		// makes no shell.
		setField(mGame, "index", 6);
		touch(383, 255);
		assertEquals(7, (int) field("index"));
		assertEquals(1, plays("sNullSound"));
		assertEquals(1, plays("sPumpSound"));
		assertEquals(0, plays("sFireSound"));
		assertEquals(null, field("mBullet"));
	}

	@Test
	public void cylinderReloadsOnlyOnceAllSixAreSpent() {
		touch(383, 255);
		// A touch on the cylinder while chambers are left neither reloads it nor plays the spin
		// sound.
		touch(85, 236);
		assertEquals(1, (int) field("index"));
		assertEquals(0, plays("sSpinningSound"));
		setField(mGame, "index", 6);
		touch(85, 236);
		assertEquals(0, (int) field("index"));
		assertEquals(1, plays("sSpinningSound"));
		assertEquals(0, ((AnimatedSprite) field("mSpin")).getCurrentTileIndex());
	}

	@Test
	public void shakingReloadsOnceAllSixAreSpent() throws InterruptedException {
		setField(mGame, "index", 6);
		// Readings of 0 and 1 leave the cylinder as it is; 30 reloads it, but only after a tick.
		shake(0);
		shake(1);
		assertEquals(6, (int) field("index"));
		shake(30);
		play(20);
		assertEquals(0, (int) field("index"));
		assertEquals(1, plays("sSpinningSound"));
	}

	@Test
	public void roRollsThreeFastLoopsThenASlowOne() {
		AnimatedSprite ro = field("mRo");
		// mRo's animation still runs at 700 ms and has stopped by 1200 ms.
		touch(326, 176);
		assertEquals(1, plays("sSpinningSound"));
		play(700);
		assertTrue(ro.isAnimationRunning());
		play(500);
		assertFalse(ro.isAnimationRunning());
	}

	@Test
	public void keysFireCloseOrAreLeftAlone() {
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertTrue(key(KeyEvent.KEYCODE_MENU));
		assertFalse(key(KeyEvent.KEYCODE_A));
		// Nothing fires inside onKeyDown; after a tick the index is 2, so two of the three handled
		// keys fired.
		assertEquals(0, (int) field("index"));
		play(20);
		assertEquals(2, (int) field("index"));
		assertFalse(mGame.isFinishing());
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertTrue(mGame.isFinishing());
	}

	@Test
	public void pauseStopsListeningToTheAccelerometer() {
		// There is one listener while resumed, none while paused, and one again after resume, so
		// the listeners do not pile up.
		assertEquals(1, mSensors.getListeners().size());
		mController.pause();
		assertTrue(mSensors.getListeners().isEmpty());
		mController.resume();
		assertEquals(1, mSensors.getListeners().size());
	}

	@Test
	public void aShotShellFallsOntoTheGroundWithTheShellSound() {
		touch(383, 255);
		Sprite shell = field("mBullet");
		play(6000);
		// After six seconds the shell has settled: its y plus 16 is within 6 px of 307 and its x
		// lies between the side walls.
		assertEquals(307, shell.getY() + 16, 6);
		assertTrue(shell.getX() > 2 && shell.getX() < 478);
		assertTrue(plays("sShellSound") > 0);
	}

	@Test
	public void aSlowShellContactIsSilent() {
		// The body is tagged as a shell the way the walls are tagged, by a map whose type key
		// names it.
		HashMap<String, String> shell = new HashMap<>();
		shell.put("type", "shell");
		// The 12 by 32 box starts with its bottom at 317 px and rests at 318, so it meets the
		// floor after a drop of about 1 px, a contact that must play no shell sound.
		Body body = PhysicsFactory.createBoxBody(field("mPhysicsWorld"), new Rectangle(100, 285, 12, 32), BodyType.DynamicBody, PhysicsFactory.createFixtureDef(10, 0.5f, 0.5f));
		body.setUserData(shell);
		play(1000);
		assertEquals(318, body.getPosition().y * 32 + 16, 1);
		assertEquals(0, plays("sShellSound"));
	}

	@Test
	public void maxStepPhysicsWorldStepsAtMostOneStepLength() {
		MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(16, new Vector2(0, 16), false);
		Rectangle box = new Rectangle(0, 0, 32, 32);
		Body body = PhysicsFactory.createBoxBody(world, box, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0));
		float[] seconds = new float[1];
		// The connector records the seconds it is given instead of moving the box.
		world.registerPhysicsConnector(new PhysicsConnector(box, body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				seconds[0] = pSecondsElapsed;
			}
		});
		world.onUpdate(1);
		// A velocity of 1 is gravity 16 times one 1/16 s step; stepping the whole second would
		// give 16.
		assertEquals(1, body.getLinearVelocity().y, 1e-5);
		// The connector still gets the whole second, though the world stepped only 1/16 s.
		assertEquals(1, seconds[0], 0);
	}
}
