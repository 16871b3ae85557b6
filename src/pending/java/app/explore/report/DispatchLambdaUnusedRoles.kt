// Kinds 15 and 16 of app.explore.report.DispatchLambda, moved here unchanged: no file creates a
// DispatchLambda of these kinds, and they call GcUploadAgent.getConfig2 and an UploadConfigLoader
// constructor that no file has. This file stays out of the build.
package app.explore.report

import app.dispatch2.MultiRoleHandler
import app.dive.adapter.DelegatingAdapter
import app.filetransfer.sync.GcUploadAgent
import upload.config.UploadConfigLoader

class DispatchLambdaUnusedRoles(
    val target: Any?,
    val kind: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        15 -> (target as GcUploadAgent).getConfig2()
        16 -> {
            val handler = target as MultiRoleHandler
            val primary = handler.primary as DelegatingAdapter
            // The secondary lambda is not invoked; its GcUploadAgent target is read directly.
            val secondary = (handler.secondary as DispatchLambda).target as GcUploadAgent
            // Throws NullPointerException when the config has no context.
            val compression = secondary.getConfig2().context!!
            UploadConfigLoader("GCFT#", primary, compression)
        }
        else -> throw IllegalArgumentException("DispatchLambdaUnusedRoles has no kind $kind")
    }
}
