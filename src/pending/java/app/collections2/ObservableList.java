/*
 * Combines the raw List contract with AliasBase and adds no members of its own.
 */
package app.collections2;

import annotations.ext.AliasBase;

import java.util.List;

public interface ObservableList
extends List,
AliasBase {
}
