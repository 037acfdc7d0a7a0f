package holders

import java.lang.reflect.Constructor

/** A looked-up constructor, with the kind of lookup that found it. */
class ConstructorHolder(val kind: Int, val constructor: Constructor<*>)
