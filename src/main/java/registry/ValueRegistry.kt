package registry

/** Registry of values. (type of a shared field of helpers.DialogUtils.) */
interface ValueRegistry
