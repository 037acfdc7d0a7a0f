package code

import com.amrdeveloper.codeview.Code

/** A keyword offered by the code editor's completion: it completes to itself. */
class KeywordCode(private val keyword: String) : Code {
    override fun getCodeTitle() = keyword
    override fun getCodePrefix() = keyword
    override fun getCodeBody() = keyword
    override fun toString() = keyword
}
