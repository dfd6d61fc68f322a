/*
 * Shows an alert dialog saying that login is required, with one neutral button that only dismisses
 * it.
 */
package net.lanranor.util

import android.app.AlertDialog
import net.lanranor.R
import net.lanranor.framework.app.BaseActivity

object DialogUtils {
    fun showLoginDialog(baseActivity: BaseActivity) {
        AlertDialog.Builder(baseActivity)
                .setMessage(R.string.login_required)
                .setNeutralButton(android.R.string.yes, null)
                .show()
    }
}
