package com.garmin.android.gfdi.musiccontrol;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Apple Media Service (AMS) entity update subscription object
 */
public class AMSEntityUpdateSubscription {
	public Integer entityID;
	public List<Integer> attributeIDs = new ArrayList<>();

	/**
	 * Constructor
	 *
	 * @param entityID Different elements or subjects of the iOS media player.
	 * @param attributeIDs Attributes relative to the entity id.
	 */
	public AMSEntityUpdateSubscription(@NonNull @AMSEntity.EntityID Integer entityID,
	                                   @NonNull @AMSEntity.PlayerAttributeId List<Integer> attributeIDs) {
		this.entityID = entityID;
		// The list is copied, so later changes to the caller's list do not reach this
		// subscription.
		this.attributeIDs.addAll(attributeIDs);
	}

	public byte[] toMessage() {
		// One byte for the entity ID plus one byte per attribute ID; IDs above 255 keep only their
		// low 8 bits.
		byte[] message = new byte[1 + attributeIDs.size()];

		message[0] = entityID.byteValue();
		int i = 1;
		for (Integer attributeID : attributeIDs) {
			message[i] = attributeID.byteValue();
			i++;
		}

		return message;
	}
}
