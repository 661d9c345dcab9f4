package dialog

/** The dialog the screens build: MaterialDialog under the name some callers use. */
typealias AlertDialogBuilder = com.afollestad.materialdialogs.MaterialDialog
