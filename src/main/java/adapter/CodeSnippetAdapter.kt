package adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.amrdeveloper.codeview.Code

/** The completion list of the code editor: keywords and snippets, filtered by what is typed. */
class CodeSnippetAdapter(context: Context, codes: List<Code>) :
    ArrayAdapter<Code>(context, android.R.layout.simple_list_item_1, ArrayList(codes))
