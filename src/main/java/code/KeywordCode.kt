package code

import com.amrdeveloper.codeview.Code

/** A keyword offered by the code editor's completion: it completes to itself. */
class KeywordCode(private val keyword: String) : Code {
    override fun getTitle() = keyword
    override fun getPrefix() = keyword
    override fun getBody() = keyword
    override fun toString() = keyword
}
