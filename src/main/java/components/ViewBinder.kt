package components

/** Binds views. (type of a shared field of helpers.DialogUtils.) */
interface ViewBinder
