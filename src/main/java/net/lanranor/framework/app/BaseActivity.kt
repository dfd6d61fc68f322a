/*
 * Base activity that keeps at most one progress dialog open and swaps content fragments into the
 * fragment_container view, putting each swap on the back stack so Back returns to the previous
 * screen.
 */
package net.lanranor.framework.app

import android.app.ProgressDialog
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import net.lanranor.R

open class BaseActivity : AppCompatActivity() {

    private var progressDialog: ProgressDialog? = null

    fun configureActionBar(title: String?) {
        supportActionBar?.title = title
    }

    fun showProgressDialog(message: String) {
        dismissProgressDialog()
        progressDialog = ProgressDialog.show(this, null, message)
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun switchContent(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit()
    }
}
