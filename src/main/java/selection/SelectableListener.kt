package selection

/**
 * Marks a screen whose list rows can be selected.
 */
interface SelectableListener
