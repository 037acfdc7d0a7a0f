package components

/** Holds remembered state. (type of a shared field of helpers.DialogUtils.) */
interface StateDelegate
