/*
 * Text continuation type with an empty and a string constructor.
 */
package text

class StringContinuation : TextContinuation {
    constructor(string: String) {

    }

    constructor() {

    }
}
