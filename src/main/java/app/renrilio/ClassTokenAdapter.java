/*
 * Serializer that passes the given enum class to IntValueEnumSerializer and adds nothing else.
 */
package app.renrilio;

import androidx.annotation.NonNull;

import app.flow.IntValueEnumSerializer;

public final class ClassTokenAdapter extends IntValueEnumSerializer {

    public ClassTokenAdapter(@NonNull Class enumClass) {
        super(enumClass);
    }
}
