/*
 * Interface that adds no members beyond those it inherits from AliasBase.
 */
package annotations.ext;

public interface ExtendedAlias extends AliasBase {
}
