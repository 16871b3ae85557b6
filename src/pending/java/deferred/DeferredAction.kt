/*
 * Wraps five deferred computations in one function object, and the integer kind picks which one
 * invoke() runs: building a container entry, opening a backup details screen, creating a lazily
 * stored scope value, parsing a message from a byte stream, or resolving a Java generic supertype.
 * The three slots are untyped and each branch casts them back. The caller must therefore fill them
 * in the order the chosen branch reads them, or invoke() fails with a ClassCastException. Nothing
 * runs until invoke() is called.
 */
package deferred

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import errors.ReflectionException
import loading.ProtoSource
import messages.MessageParser
import model.ScopeMember
import runtime.ClassData
import runtime.ReflectionSupport
import runtime.TypeOwner
import scopes.LazyScope
import serialization.SerializationProtocol
import settings.ScopeComponents
import storage.LazyStoredValue
import storage.StoredValue
import symbols.ClassSymbol
import symbols.DeclarationSymbol
import types.TypeModel
import java.io.ByteArrayInputStream

// Holds up to three captured values; kind selects which computation invoke() runs.
class DeferredAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * The arguments are reordered into the slots, with storedValue first, declaration second and
     * container third, and kind is fixed at 0, which matches the casts in branch 0.
     */
    constructor(container: Container, storedValue: StoredValue, declaration: DeclarationSymbol) :
        this(storedValue, declaration, container, 0)

    override fun invoke(): Any? = when (kind) {
        0 -> ContainerEntry(
            third as Container,
            first as StoredValue,
            second as DeclarationSymbol
        )

        1 -> {
            // Opens the details screen for the selected backup of the current device.
            val activity = first as DeviceBackupListActivity
            val launcher = activity.subActionLaunchActivityForResult
            val record: DeviceRecord = activity.getDeviceRecord()
            val context = second as Context
            val backup = third as UserDeviceBackupDTO
            val intent = Intent(context, DeviceBackupDetailsActivity::class.java)
            intent.putExtra("DeviceKey", record)
            intent.putExtra("BackupKey", backup)
            launcher.launch(intent)
            // Returning Unit gives this side-effect branch a value for the Any? result.
            Unit
        }

        2 -> {
            val scope = first as LazyScope
            val valueStore = (scope.context.components as ScopeComponents).valueStore
            val computation = ScopeComputation(
                scope,
                second as ScopeMember,
                third as kotlin.jvm.internal.Ref.ObjectRef<*>
            )
            // The store comes from the scope's own components, so the cast to ScopeComponents must
            // hold for every scope that reaches this branch.
            LazyStoredValue(valueStore, computation)
        }

        3 -> {
            // The extension lookup is taken from the protocol of the source's context, and the
            // parsed message is returned as the result.
            val extensionLookup =
                ((third as ProtoSource).context.protocol as SerializationProtocol).extensionLookup
            (first as MessageParser).parse(second as ByteArrayInputStream, extensionLookup)
        }

        else -> {
            // Finds the Java reflection type matching the given supertype of the class.
            val classifier = (first as TypeModel).typeConstructor().declaration()
            if (classifier !is ClassSymbol) throw ReflectionException("Supertype not a class: $classifier")
            val superJavaClass = ReflectionSupport.toJavaClass(classifier)
            val owner = second as TypeOwner
            if (superJavaClass == null) {
                throw ReflectionException("Unsupported superclass of $owner: $classifier")
            }
            val jClass = (third as ClassData).jClass
            // Java lists interfaces and genericInterfaces in the same order, so an index found in
            // one is valid in the other. For example, with interfaces [A, B] and the supertype B,
            // the index is 1 and genericInterfaces[1] is returned.
            if (jClass.superclass == superJavaClass) {
                jClass.genericSuperclass!!
            } else {
                val index = jClass.interfaces.indexOf(superJavaClass)
                if (index < 0) {
                    throw ReflectionException(
                        "No superclass of $owner in Java reflection for $classifier"
                    )
                }
                jClass.genericInterfaces[index]!!
            }
        }
    }
}
