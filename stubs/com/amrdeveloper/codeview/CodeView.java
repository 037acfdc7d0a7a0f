// Stand-in for the CodeView library's editor view: highlighting by patterns, pair completion, indentation.
package com.amrdeveloper.codeview;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeView extends AppCompatMultiAutoCompleteTextView {
    private final Map<Pattern, Integer> syntaxPatterns = new LinkedHashMap<>();
    private Map<Character, Character> pairCompleteMap = new HashMap<>();
    private Set<Character> indentationStarts = new HashSet<>();
    private Set<Character> indentationEnds = new HashSet<>();
    private boolean enablePairComplete;
    private boolean enablePairCompleteCenterCursor;
    private boolean enableAutoIndentation;
    private boolean enableLineNumber;
    private boolean enableHighlightCurrentLine;
    private int lineNumberTextColor;
    private float lineNumberTextSize;
    private int highlightCurrentLineColor;
    private int tabLength = 4;
    private boolean editing;

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(new KeywordTokenizer());
        addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) return;
                editing = true;
                if (count == 1) {
                    onCharTyped(s, start, s.charAt(start));
                }
                highlight(s);
                editing = false;
            }
        });
    }

    /** A typed opening char gets its closing pair; a new line repeats the indentation of its block. */
    private void onCharTyped(Editable text, int position, char typed) {
        Character closing = pairCompleteMap.get(typed);
        if (enablePairComplete && closing != null) {
            text.insert(position + 1, String.valueOf(closing));
            setSelection(enablePairCompleteCenterCursor ? position + 1 : position + 2);
        } else if (enableAutoIndentation && typed == '\n') {
            int depth = 0;
            for (int i = 0; i < position; i++) {
                char c = text.charAt(i);
                if (indentationStarts.contains(c)) depth++;
                if (indentationEnds.contains(c)) depth--;
            }
            if (depth > 0) {
                StringBuilder indent = new StringBuilder();
                for (int i = 0; i < depth * tabLength; i++) indent.append(' ');
                text.insert(position + 1, indent);
            }
        }
    }

    private void highlight(Editable text) {
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        for (Map.Entry<Pattern, Integer> entry : syntaxPatterns.entrySet()) {
            Matcher matcher = entry.getKey().matcher(text);
            while (matcher.find()) {
                text.setSpan(new ForegroundColorSpan(entry.getValue()), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void addSyntaxPattern(Pattern pattern, int color) {
        syntaxPatterns.put(pattern, color);
    }

    public void resetSyntaxPatternList() {
        syntaxPatterns.clear();
    }

    /** Takes the colours off the text. */
    public void resetHighlighter() {
        Editable text = getEditableText();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
    }

    public void reHighlightSyntax() {
        editing = true;
        highlight(getEditableText());
        editing = false;
    }

    public void setPairCompleteMap(Map<Character, Character> map) {
        pairCompleteMap = map;
    }

    public void setEnablePairComplete(boolean enable) {
        enablePairComplete = enable;
    }

    public void setEnablePairCompleteCenterCursor(boolean enable) {
        enablePairCompleteCenterCursor = enable;
    }

    public void setIndentationStarts(Set<Character> starts) {
        indentationStarts = starts;
    }

    public void setIndentationEnds(Set<Character> ends) {
        indentationEnds = ends;
    }

    public void setEnableAutoIndentation(boolean enable) {
        enableAutoIndentation = enable;
    }

    public void setTabLength(int length) {
        tabLength = length;
    }

    public void setEnableLineNumber(boolean enable) {
        enableLineNumber = enable;
    }

    public void setLineNumberTextColor(int color) {
        lineNumberTextColor = color;
    }

    public void setLineNumberTextSize(float size) {
        lineNumberTextSize = size;
    }

    public void setEnableHighlightCurrentLine(boolean enable) {
        enableHighlightCurrentLine = enable;
    }

    public void setHighlightCurrentLineColor(int color) {
        highlightCurrentLineColor = color;
    }

    /** Completion works on the word before the cursor: letters, digits, '_' and '.'. */
    static final class KeywordTokenizer implements Tokenizer {
        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int i = cursor;
            while (i > 0 && isWordChar(text.charAt(i - 1))) i--;
            return i;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            while (i < text.length() && isWordChar(text.charAt(i))) i++;
            return i;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return text;
        }

        private static boolean isWordChar(char c) {
            return Character.isLetterOrDigit(c) || c == '_' || c == '.';
        }
    }
}
