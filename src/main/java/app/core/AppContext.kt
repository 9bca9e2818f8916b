/*
 * Stateless helpers for hiding views, checking a runtime permission and finding a file's mime
 * type; @JvmStatic lets Java call them as plain static methods.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat

object AppContext {
    @JvmStatic
    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    // The mime type of the file's extension, or "" when it has none or it is unknown.
    @JvmStatic
    fun getMimeType(path: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', "").lowercase()) ?: ""
}
