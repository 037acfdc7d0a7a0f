package code

import com.amrdeveloper.codeview.Code

/** A piece of code offered by the completion when its prefix is typed. */
class SnippetCode(private val body: String, private val prefix: String) : Code {
    override fun getCodeTitle() = prefix
    override fun getCodePrefix() = prefix
    override fun getCodeBody() = body
    override fun toString() = body
}
