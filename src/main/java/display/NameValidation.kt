package display

import com.yanme.electricbyroadin.R

/** Outcome of checking a workspace circuit name (3-20 letters, digits or spaces, unique), with its message. */
enum class NameValidation(val messageId: Int) {
    OK(0),
    EMPTY(R.string.user_workspace_name_empty),
    SIZE(R.string.user_workspace_name_size),
    DUPLICATED(R.string.user_workspace_name_duplicated),
    CHARACTER(R.string.user_workspace_name_character)
}
