package language

/** The colour themes of the code editor. */
enum class Theme { MONOKAI }
