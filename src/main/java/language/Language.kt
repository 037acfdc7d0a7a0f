package language

/** The languages the code editor highlights. */
enum class Language { JAVA_SCRIPT }
