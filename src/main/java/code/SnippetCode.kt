package code

import com.amrdeveloper.codeview.Code

/** A piece of code offered by the completion when its prefix is typed. */
class SnippetCode(private val body: String, private val prefix: String) : Code {
    override fun getTitle() = prefix
    override fun getPrefix() = prefix
    override fun getBody() = body
    override fun toString() = body
}
