/*
 * Callbacks that Pattern2.accept calls. Only visitNegated returns a value, and
 * NegatedPattern.accept hands that value back unchanged.
 */
package app.dive;

public interface PatternVisitor {
    void visitGroup(ContentType contentType);

    void visitEntry(ContentType contentType);

    void visitLiteral(ExactPattern exactPattern);

    void visitRange(AgentResult agentResult);

    void visitEnd();

    Object visitNegated(NegatedPattern patternitor);
}
