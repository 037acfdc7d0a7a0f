package scoping

/** A scope that builds items or text. (type of a shared field of helpers.DialogUtils.) */
interface Scope
