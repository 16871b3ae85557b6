/*
 * Wraps a Kotlin handler lambda as a DialogInterface.OnClickListener and passes it the dialog and
 * the clicked button index. The cast makes a null dialog throw before the handler runs.
 */
package app.log

import android.content.DialogInterface

class DialogButtonClickListener(
    private val handler: (DialogInterface, Int) -> Unit,
    private val buttonAction: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (buttonAction == 0) {
            handler(dialog as DialogInterface, which)
        } else if (buttonAction == 1) {
            handler(dialog as DialogInterface, which)
        } else if (buttonAction == 2) {
            handler(dialog as DialogInterface, which)
        } else {
            handler(dialog as DialogInterface, which)
        }
    }
}
