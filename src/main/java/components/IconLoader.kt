package components

/** Loads icons. (type of a shared field of helpers.DialogUtils.) */
interface IconLoader
