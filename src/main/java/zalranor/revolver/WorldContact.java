package zalranor.revolver;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.HashMap;

/**
 * Class that deals with collision responses.
 *
 */

public class WorldContact implements ContactListener {

	protected final gametest mParent;
	private Vector2 mScratchVector1;
	private Vector2 mScratchVector2;
	
	/**
	 * Constructor for this WorldContact class
	 * @param parent
	 */

	public WorldContact(gametest parent){
		mParent = parent;
	}

	/**
	 * Checks if two fixtures of the expected types collide, in either order
	 * @param pContact
	 * @param pActualA type A
	 * @param pExpectedA expected A
	 * @param pActualB type B
	 * @param pExpectedB expected B
	 * @return boolean value
	 */

	public boolean isTouching(Contact pContact, String pActualA, String pExpectedA, String pActualB, String pExpectedB){
		// Order-independent match: either body may be the shell, but only when the contact is
		// actually touching.
		return ((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)) || (pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB))) &&  pContact.isTouching();
	}

	/**
	 * Called when two fixtures begin to touch.
	 * If a shell hits a wall fast enough, plays the shell sound.
	 * @param contact
	 */

	@Override
	public void beginContact(Contact contact) {
		// Both bodies must carry a HashMap user data with a "type" key; other user data fails the
		// cast and a null "type" throws in isTouching.
		HashMap<String, String> userDataA = (HashMap<String, String>)contact.getFixtureA().getBody().getUserData();
		HashMap<String, String> userDataB = (HashMap<String, String>)contact.getFixtureB().getBody().getUserData();

		if (isTouching(contact, userDataA.get("type"), "shell", userDataB.get("type"), "wall")){
			// Only the first manifold point is used to measure impact speed.
			mScratchVector1 = contact.getWorldManifold().getPoints()[0];
			mScratchVector2 = contact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
			// Relative velocity of the two bodies at the contact point; its length of at least 10
			// triggers the sound.
			mScratchVector2.sub(contact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));
			if (mScratchVector2.len() >= 10){
				gametest.sShellSound.play();
			}
		}
	}

	/**
	 * Called when two fixtures cease to touch.
	 * Currently does nothing.
	 * @param contact
	 */

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}
}
