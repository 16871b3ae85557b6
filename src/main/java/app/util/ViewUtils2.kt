package app.util

/**
 * The source of the images a full-screen image viewer shows: a fixed list (ContinuationState) or
 * a paged view model with its lifecycle owner (ImageViewModelHolder). It holds no members itself;
 * the viewer tells the two apart by their type.
 */
abstract class ViewUtils2
