package app.textreply

/**
 * Marks the host (parent fragment or activity) that takes the text a TextInputDialogFragment
 * returns; the dialog's OK click looks for it before handing the text on.
 */
interface TextInputListener
