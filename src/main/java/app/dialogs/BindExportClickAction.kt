package app.dialogs

import androidx.appcompat.app.AlertDialog
import app.export.DialogHolderC
import kotlin.jvm.internal.Ref

// Wires the dialog's positive button to ExportFilenameClickListener.
fun bindExportClickAction(
    alertDialog: AlertDialog,
    binding: DialogHolderC.Binding,
    holder: DialogHolderC,
    callback: (String, String) -> Unit,
    currFolder: Ref.ObjectRef<String>,
): () -> Unit = {
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
        ExportFilenameClickListener(alertDialog, binding, holder, callback, currFolder)
    )
}
