/*
 * Reads the PlayerProfileFragment of a playerProfile object through a FieldAdapter and wraps it in
 * PlayerProfileFragments.
 */
package app.adapters;

import animation.period.ServiceHandler;
import app.dialog3.FieldAdapter;
import app.dive.helpers.PlayerProfileFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.Collections;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class PlayerProfileMapper implements ResponseFieldMapper {

  /**
   * The field has no type conditions, so the fragment is read for any __typename.
   */
  public static final ResponseField[] FIELDS = { com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList()) };

  public final ServiceHandler fieldDecoder = new ServiceHandler(11);

  @Override
  public Object map(ResponseReader context) {
    // The cast expects the FieldAdapter to return a PlayerProfileFragment. The wrapper's
    // constructor then rejects null.
    final PlayerProfileFragment playerProfileFragment = (PlayerProfileFragment) context.readFragment(FIELDS[0],  new FieldAdapter(this, 24));

    return new PlayerProfileFragments(playerProfileFragment);
  }
}
