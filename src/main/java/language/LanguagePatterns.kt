/*
 * Compiled JavaScript token patterns for the code editor's colouring, each built once and exposed
 * as a static Java field.
 */
package language

import java.util.regex.Pattern

/** The token patterns of JavaScript that the code editor colours. */
object LanguagePatterns {
    @JvmField val PATTERN_KEYWORDS: Pattern = Pattern.compile(
        "\\b(break|case|catch|class|const|continue|debugger|default|delete|do|else|export|extends|finally|for|" +
            "function|if|import|in|instanceof|let|new|return|super|switch|this|throw|try|typeof|var|void|while|" +
            "with|yield|true|false|null|undefined)\\b"
    )
    /**
     * Matches one character of , : ; - > { } ( ); the inner [->] is a nested class that adds - and
     * >.
     */
    @JvmField val PATTERN_BUILTINS: Pattern = Pattern.compile("[,:;[->]{}()]")
    @JvmField val PATTERN_SINGLE_LINE_COMMENT: Pattern = Pattern.compile("//[^\\n]*")
    @JvmField val PATTERN_MULTI_LINE_COMMENT: Pattern = Pattern.compile("/\\*[^*]*\\*+(?:[^/*][^*]*\\*+)*/")
    @JvmField val PATTERN_ATTRIBUTE: Pattern = Pattern.compile("\\.[a-zA-Z0-9_]+")
    /**
     * Alternatives are tried in order, so >= is found as > and then =.
     */
    @JvmField val PATTERN_OPERATION: Pattern = Pattern.compile(":|==|>|<|!=|>=|<=|->|=|%|-|\\+|\\*|/|&&|\\|\\|")
    @JvmField val PATTERN_GENERIC: Pattern = Pattern.compile("<[a-zA-Z0-9,<>]+>")
    @JvmField val PATTERN_ANNOTATION: Pattern = Pattern.compile("@.[a-zA-Z]+")
    @JvmField val PATTERN_TODO_COMMENT: Pattern = Pattern.compile("//TODO[^\\n]*")
    @JvmField val PATTERN_CHAR: Pattern = Pattern.compile("'[a-zA-Z]'")
    @JvmField val PATTERN_STRING: Pattern = Pattern.compile("\".*?\"|'.*?'|`.*?`")
    @JvmField val PATTERN_HEX: Pattern = Pattern.compile("0x[0-9a-fA-F]+")
    @JvmField val PATTERN_NUMBERS: Pattern = Pattern.compile("\\b(\\d*[.]?\\d+)\\b")
}
