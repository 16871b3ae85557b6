/*
 * A member scope whose only function is clone, declared on the containing class. computeFunctions
 * builds a source-less function node named clone with the class's this-receiver and three empty
 * lists. It returns the built-in any type, with open modality and default visibility.
 */
package builtins.jvm;

import names.SymbolName;

import collections.EmptyLists;

import utils.Lists;

import storage.StorageSource;

import descriptors.ClassNode;
import descriptors.ReceiverNode;
import descriptors.SimpleFunctionNode;

import memberscopes.GivenFunctionsScope;

import model.ModalityKind;
import model.SourceElement;
import model.SourceElements;
import model.VisibilityValues;

import resolve.DescriptorHelpers;

import java.util.List;

public final class CloneFunctionDescriptor extends GivenFunctionsScope {
    public static final SymbolName cloneName = SymbolName.of("clone");

    public CloneFunctionDescriptor(StorageSource storageManager, ClassNode containingClass) {
        super(storageManager, containingClass);
    }

    @Override
    public final List computeFunctions() {
        SourceElement noSource = SourceElements.NO_SOURCE;
        ClassNode containingClass = this.containingClass;
        // Every call creates a fresh node; nothing is cached here.
        SimpleFunctionNode clone = SimpleFunctionNode.create(containingClass, cloneName, 1, noSource);
        ReceiverNode thisReceiver = containingClass.getThisReceiver();
        EmptyLists emptyList = EmptyLists.EMPTY;
        clone.initialize(null, thisReceiver, emptyList, emptyList, emptyList, DescriptorHelpers.builtInsOf(containingClass).anyType(), ModalityKind.OPEN, VisibilityValues.DEFAULT);
        // The result is a one-element list, so lookups in this scope can only find clone.
        return Lists.listOf(clone);
    }
}
