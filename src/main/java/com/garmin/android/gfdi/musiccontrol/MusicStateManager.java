/*
 * Answers music control requests from the remote device and passes them on to local observers, and
 * sends entity updates in the other direction. After initialize registers this object with the
 * dispatcher for the capabilities and command message IDs, each such request gets an immediate
 * response with status 0. It is then handed to observers as a typed message, and terminate removes
 * those observers.
 */
package com.garmin.android.gfdi.musiccontrol;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.StateManager;

import java.util.ArrayList;
import java.util.Observable;

/**
 * 
 * Handles all state for the music states.
 * 
 */
public class MusicStateManager extends Observable implements StateManager, RequestListener {
	/**
	 * Intent action used by this {@link MusicStateManager}.
	 */
	public static final String INTENT_ACTION = MusicStateManager.class.getName();

	public final Dispatcher mDispatcher;

	public MusicStateManager(Dispatcher dispatcher) {
		mDispatcher = dispatcher;
	}

	@Override
	@NonNull
	public String getIntentAction() {
		return INTENT_ACTION;
	}

	@Override
	public void initialize() {
		mDispatcher.registerRequestListener(MusicControlCapabilitiesMessage.MESSAGE_ID, this);
		mDispatcher.registerRequestListener(MusicControlMessage.MESSAGE_ID, this);
	}

	@Override
	public void onMessageReceived(MessageBase message) {

		if (message.getMessageId() == MusicControlCapabilitiesMessage.MESSAGE_ID) {
			ResponseBase response;
			// Only these five commands are advertised; with COMMANDS_OFFSET 8 the response length
			// becomes 8 + 5 + 2 CRC bytes = 15.
			byte[] commands = {
				MusicControlMessage.Command.TOGGLE_PLAY_PAUSE.getValue(),
				MusicControlMessage.Command.SKIP_TO_NEXT_ITEM.getValue(),
				MusicControlMessage.Command.SKIP_TO_PREVIOUS_ITEM.getValue(),
				MusicControlMessage.Command.VOLUME_UP.getValue(),
				MusicControlMessage.Command.VOLUME_DOWN.getValue() };

			response = new MusicControlCapabilitiesResponseMessage(commands, mDispatcher.getMaxGfdiMessageLength());
			response.setMessageStatus(0);

			mDispatcher.sendResponse(response);

			// Observable delivers notifyObservers only when setChanged was called first.
			setChanged();
			notifyObservers(new MusicControlCapabilitiesMessage(message));
		} else if (message.getMessageId() == MusicControlMessage.MESSAGE_ID) {

			ResponseBase response = new MusicControlResponseMessage();
			response.setMessageStatus(0);
			mDispatcher.sendResponse(response);

			setChanged();
			notifyObservers(new MusicControlMessage(message));
		}
	}

	public void sendMediaEntityUpdate(@NonNull ArrayList<AMSEntityUpdate> response) {
		// Updates that do not fit in the maximum message length are left out, starting with the
		// first one that overflows.
		MusicControlEntityUpdateMessage message = new MusicControlEntityUpdateMessage(response, mDispatcher.getMaxGfdiMessageLength());
		mDispatcher.writeWithRetries(message, null);
	}

	@Override
	public void terminate() {
		// Removes every observer so later requests notify no one.
		deleteObservers();
	}
}
