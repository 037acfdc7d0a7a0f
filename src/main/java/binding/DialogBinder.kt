package binding

/** Binds a dialog to its views. (type of a shared field of helpers.DialogUtils.) */
interface DialogBinder
