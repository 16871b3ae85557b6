package transforms

/** The data transforms that a consuming app supplies for one transform type. */
class TransformSet
