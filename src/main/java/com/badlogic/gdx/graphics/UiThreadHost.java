/*
 * Callback with one method, onFinished, taking no arguments and returning nothing.
 */
package com.badlogic.gdx.graphics;

public interface UiThreadHost {
	void onFinished();

}
