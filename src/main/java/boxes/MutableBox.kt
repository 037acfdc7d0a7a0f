package boxes

/** A value that its holder changes in place; DialogUtils.newInitializedBox builds one. */
class MutableBox(var value: Boolean)
