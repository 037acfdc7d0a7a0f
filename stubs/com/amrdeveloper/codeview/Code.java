// Stand-in for the CodeView library's Code (an auto-complete entry); only what the editor calls.
package com.amrdeveloper.codeview;

public interface Code {
    String getTitle();

    String getPrefix();

    String getBody();
}
