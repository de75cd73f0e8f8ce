/*
 * Dialog button listener that ignores which button fired and always runs handleDialogConfirm.
 */
package zenrera.letsplay.app.screen

import android.content.DialogInterface
import zenrera.letsplay.app.MainActivity

class ConfirmClickListener(
    val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        handleDialogConfirm(activity)
    }
}
