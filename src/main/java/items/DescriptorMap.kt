package items

/** Named values that describe one item, such as its "label" and "value". */
typealias DescriptorMap = Map<String, Any?>
