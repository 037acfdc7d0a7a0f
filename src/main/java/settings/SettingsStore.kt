package settings

/** Keeps settings. (type of a shared field of helpers.DialogUtils.) */
interface SettingsStore
