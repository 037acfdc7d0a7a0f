package settings

/** Loads settings. (type of a shared field of helpers.DialogUtils.) */
interface SettingsLoader
