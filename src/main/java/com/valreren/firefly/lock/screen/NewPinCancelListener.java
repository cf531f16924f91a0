package com.valreren.firefly.lock.screen;

/**
 * Cancelling the repeated PIN leaves the PIN lock as it was, as cancelling the first does.
 */
final class NewPinCancelListener extends PinCancelListener {
	NewPinCancelListener(LockSettings settings) {
		// Nothing is added, so cancelling either PIN dialog runs the same check.
		super(settings);
	}
}
