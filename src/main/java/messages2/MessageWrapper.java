package messages2;

/**
 * An event posted on the event bus that carries only its name. Its base class is not in the tree, so it
 * keeps the name itself.
 */
public final class MessageWrapper {
    public final String name;

    public MessageWrapper(String s) {
        this.name = s;
    }
}
