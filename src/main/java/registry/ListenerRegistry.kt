package registry

/** Registry of listeners. (type of a shared field of helpers.DialogUtils.) */
interface ListenerRegistry
