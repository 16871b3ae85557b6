package app.inlinefield

/**
 * The tone in which NuanceTextResolver phrases a word: plain, excited or sad.
 */
enum class Nuance {
    Base,
    Excited,
    Sad,
}
