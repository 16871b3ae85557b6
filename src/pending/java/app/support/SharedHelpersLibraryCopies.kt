package app.support

import boxing.Boxing
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import checker.TypeSystemContext
import checker.TypeSystemUtils
import database.TransacterImpl
import watchface.QueryListener
import watchface.Transacter
import watchface.TransactionCallbacks
import dbdriver.SqliteDriver
import dbdriver.SqliteTransaction
import descriptorimpl.TypeAliasDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import fragment.PackageFragmentImpl
import inlining.InlineClasses
import jvm.JvmClassNames
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import kotlin.reflect.jvm.internal.impl.name.SpecialNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import reflectutil.FunctionTypes
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import reflectutil.ScopeUtils
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import scopes.EmptyMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import store.Store
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import app.util6.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import typeutil.TypeExtensions
import utils.NoOps
import java.io.Serializable

/**
 * Members of SharedHelpers's companion that are copies of library internals (kotlin-reflect's type
 * mapping and member scopes, the SQL driver's transaction runner) and a store that nothing uses. No
 * file of the app calls them, and the libraries keep these internals private, so this file stays out
 * of the build (tools/stay-out.txt).
 */
internal object SharedHelpersLibraryCopies {
        @JvmField
        var defaultStore: Store? = null

        /**
         * Maps a Kotlin type to its JVM type, reporting each mapped class type to [writeGenericType].
         */
        @JvmStatic
        fun mapType(
            kotlinType: KotlinType,
            mode: TypeMappingMode,
            writeGenericType: (KotlinType, Any, TypeMappingMode) -> Unit
        ): Any {
            val config = TypeMappingConfiguration.DEFAULT
            if (FunctionTypes.isSuspendFunctionType(kotlinType)) {
                FunctionTypes.isSuspendFunctionType(kotlinType)
                val builtIns = TypeExtensions.builtIns(kotlinType)
                val annotations = kotlinType.annotations
                val receiverType = FunctionTypes.receiverType(kotlinType)
                val contextReceiverTypes = FunctionTypes.contextReceiverTypes(kotlinType)
                val valueParameterTypes = FunctionTypes.valueParameterTypes(kotlinType).map { it.type }
                val attributes = TypeAttributes.EMPTY
                val continuationConstructor = DefaultBuiltIns.instance.continuationConstructor()
                FunctionTypes.checkFunctionType(kotlinType)
                val returnType = kotlinType.arguments.last().type
                val continuationType = TypeUtils.simpleType(
                    listOf(TypeExtensions.asTypeProjection(returnType)), attributes, continuationConstructor, false
                )
                // Suspend function types are mapped in their JVM form: the return type becomes a
                // trailing Continuation parameter and the result becomes Any?. For example,
                // suspend (Int) -> String maps like (Int, Continuation<String>) -> Any?. The
                // nullability of the original type is kept.
                return mapType(
                    FunctionTypes.createFunctionType(
                        builtIns,
                        annotations,
                        receiverType,
                        contextReceiverTypes,
                        valueParameterTypes + continuationType,
                        TypeExtensions.builtIns(kotlinType).nullableAnyType(),
                        false
                    ).makeNullableAsSpecified(kotlinType.isMarkedNullable),
                    mode,
                    writeGenericType
                )
            }
            val typeConstructor = TypeSystemContext.instance.typeConstructor(kotlinType)
            var builtInType: Any? = null
            run builtIn@{
                if (!TypeSystemUtils.isClassTypeConstructor(typeConstructor)) return@builtIn
                if ((typeConstructor as Any) !is TypeConstructor) {
                    throw IllegalArgumentException(
                        "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
                    )
                }
                val primitiveType =
                    KotlinBuiltIns.getPrimitiveType(typeConstructor.declarationDescriptor as ClassDescriptor)
                if (primitiveType != null) {
                    // These ordinals depend on the declaration order of the primitive type enum.
                    // Reordering either side maps to the wrong JVM type without any error.
                    val jvmType = when (primitiveType.ordinal) {
                        0 -> JvmType.BOOLEAN
                        1 -> JvmType.CHAR
                        2 -> JvmType.BYTE
                        3 -> JvmType.SHORT
                        4 -> JvmType.INT
                        5 -> JvmType.FLOAT
                        6 -> JvmType.LONG
                        7 -> JvmType.DOUBLE
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Primitives marked nullable, by ? or by the enhanced-nullability annotation,
                    // are passed on to be boxed.
                    val isNullable = TypeSystemUtils.isNullableType(kotlinType) ||
                        TypeSystemUtils.hasAnnotation(kotlinType, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
                    builtInType = Boxing.boxIfNeeded(jvmType, isNullable)
                    return@builtIn
                }
                if ((typeConstructor as Any) !is TypeConstructor) {
                    throw IllegalArgumentException(
                        "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
                    )
                }
                val arrayType =
                    KotlinBuiltIns.getPrimitiveArrayType(typeConstructor.declarationDescriptor as ClassDescriptor)
                if (arrayType != null) {
                    val jvmPrimitiveType = JvmPrimitiveType.byPrimitiveType[arrayType] as JvmPrimitiveType?
                    if (jvmPrimitiveType == null) {
                        JvmPrimitiveType.reportNull(6)
                        throw NullPointerException()
                    }
                    // Primitive arrays map to "[" plus the element descriptor, e.g. IntArray to
                    // [I.
                    builtInType = TypeMappingConfiguration.createFromString("[" + jvmPrimitiveType.desc)
                    return@builtIn
                }
                if ((typeConstructor as Any) !is TypeConstructor) {
                    throw IllegalArgumentException(
                        "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
                    )
                }
                val classifier = typeConstructor.declarationDescriptor
                // Classes under the kotlin package that have a Java counterpart map to it, e.g.
                // kotlin.String to java/lang/String.
                if (classifier != null && KotlinBuiltIns.isUnderKotlinPackage(classifier)) {
                    if ((typeConstructor as Any) !is TypeConstructor) {
                        throw IllegalArgumentException(
                            "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
                        )
                    }
                    val fqName = DescriptorUtils.getFqName(typeConstructor.declarationDescriptor as ClassDescriptor)
                    val classId = JavaToKotlinClassMap.mapKotlinToJava(fqName)
                    if (classId != null) {
                        // Mutable collection types keep their Kotlin mapping unless Java collections are requested.
                        if (!mode.kotlinCollectionsToJavaCollections &&
                            JavaToKotlinClassMap.mutabilityMappings.any { it.javaClassId == classId }
                        ) {
                            return@builtIn
                        }
                        builtInType = TypeMappingConfiguration.createObjectType(JvmClassNames.internalNameOf(classId))
                    }
                }
            }
            // A built-in result is boxed again when the mode asks for primitive boxing, and it is
            // reported before returning.
            if (builtInType != null) {
                val boxed = Boxing.boxIfNeeded(builtInType, mode.needPrimitiveBoxing)
                writeGenericType(kotlinType, boxed, mode)
                return boxed
            }
            val constructor = kotlinType.constructor
            if (constructor is IntersectionTypeConstructor) {
                val alternativeType = constructor.alternativeType
                if (alternativeType == null) {
                    val types = constructor.intersectedTypes
                    throw AssertionError(
                        "There should be no intersection type in existing descriptors, but found: " +
                            types.joinToString()
                    )
                }
                // An intersection type is accepted only when it carries an alternative type. That
                // type's arguments become star projections before it is mapped.
                return mapType(TypeExtensions.replaceArgumentsWithStarProjections(alternativeType), mode, writeGenericType)
            }
            val descriptor = constructor.declarationDescriptor
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
            if (ErrorUtils.isError(descriptor)) {
                // Unresolved types map to a placeholder class instead of failing.
                val errorType = TypeMappingConfiguration.createObjectType("error/NonExistentClass")
                descriptor as ClassDescriptor
                return errorType
            }
            val isClass = descriptor is ClassDescriptor
            val isForAnnotationParameter = mode.isForAnnotationParameter
            if (isClass && KotlinBuiltIns.isArray(kotlinType)) {
                if (kotlinType.arguments.size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val memberProjection = kotlinType.arguments[0]
                val memberType = memberProjection.type
                val arrayElementType: Any
                // Array<in T> maps to an Object array whatever T is. Other projections map the
                // element with the mode chosen for their variance, falling back to the current
                // mode. Array<String> gives [Ljava/lang/String;.
                if (memberProjection.projectionKind == Variance.IN_VARIANCE) {
                    arrayElementType = TypeMappingConfiguration.createObjectType("java/lang/Object")
                } else {
                    val variance = memberProjection.projectionKind
                    val argumentMode = if (!isForAnnotationParameter) {
                        // The ordinals follow Variance's declaration order.
                        when (variance.ordinal) {
                            0 -> mode.genericInvariantArgumentMode ?: mode
                            1 -> mode.genericContravariantArgumentMode ?: mode
                            else -> mode.genericArgumentMode ?: mode
                        }
                    } else {
                        mode
                    }
                    arrayElementType = mapType(memberType, argumentMode, writeGenericType)
                }
                return TypeMappingConfiguration.createFromString(
                    "[" + TypeMappingConfiguration.descriptorOf(arrayElementType as JvmType)
                )
            }
            if (isClass) {
                // An inline class is replaced by its underlying type unless the mode asks for
                // wrapping. The mode passed on sets its second constructor argument to true, and
                // every other flag carries over.
                if (InlineClasses.isInlineClass(descriptor) && !mode.needInlineClassWrapping) {
                    val expandedType = TypeUtils.expandInlineClassType(kotlinType, HashSet()) as KotlinType?
                    if (expandedType != null) {
                        return mapType(
                            expandedType,
                            TypeMappingMode(
                                mode.needPrimitiveBoxing,
                                true,
                                mode.isForAnnotationParameter,
                                mode.skipDeclarationSiteWildcards,
                                mode.skipDeclarationSiteWildcardsIfPossible,
                                mode.genericArgumentMode,
                                mode.kotlinCollectionsToJavaCollections,
                                mode.genericContravariantArgumentMode,
                                mode.genericInvariantArgumentMode
                            ),
                            writeGenericType
                        )
                    }
                }
                if (isForAnnotationParameter) {
                    // Inside annotation parameters a KClass value maps to java/lang/Class.
                    if (KotlinBuiltIns.isConstructedFromGivenClass(descriptor as ClassDescriptor, StandardNames.kClass)) {
                        val classType = TypeMappingConfiguration.createObjectType("java/lang/Class")
                        writeGenericType(kotlinType, classType, mode)
                        return classType
                    }
                }
                var classDescriptor = descriptor as ClassDescriptor
                // An enum entry is mapped as the enum class that contains it.
                if (classDescriptor.kind == ClassKind.ENUM_ENTRY) {
                    classDescriptor = classDescriptor.containingDeclaration as ClassDescriptor
                }
                val original = classDescriptor.original
                val objectType = TypeMappingConfiguration.createObjectType(computeInternalName(original, config))
                writeGenericType(kotlinType, objectType, mode)
                return objectType
            }
            if (descriptor is TypeParameterDescriptor) {
                // Type parameters map to their representative upper bound, keeping ?. Generic
                // reporting is switched off for this step.
                val upperBound = TypeExtensions.representativeUpperBound(descriptor)
                return mapType(
                    if (kotlinType.isMarkedNullable) TypeExtensions.makeNullable(upperBound) else upperBound,
                    mode,
                    NoOps.doNothing3
                )
            }
            // Type aliases are expanded only when the mode allows it; otherwise the type is
            // unsupported.
            if (descriptor !is TypeAliasDescriptor || !mode.mapTypeAliases) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return mapType((descriptor as TypeAliasDescriptorImpl).expandedType(), mode, writeGenericType)
        }

        /**
         * Runs [body] in a database transaction, nesting it into the current transaction of this thread if any.
         */
        @JvmStatic
        fun runTransaction(transacter: Transacter, body: (TransactionCallbacks) -> Unit) {
            // Calls nested on one thread form a chain through driver.transactions. Each call
            // pushes a SqliteTransaction whose enclosing link is the previous one, and only the
            // outermost call opens the SQLite transaction.
            val transacterImpl = transacter as TransacterImpl
            val driver = transacterImpl.driver as SqliteDriver
            val transactions = driver.transactions
            val enclosing = transactions.get()
            val transaction = SqliteTransaction(driver, enclosing)
            val postRollbackHooks = transaction.postRollbackHooks
            val postCommitHooks = transaction.postCommitHooks
            val queriesToNotify = transaction.queriesToNotify
            transactions.set(transaction)
            if (enclosing == null) {
                driver.database().beginTransactionNonExclusive()
            }
            val enclosingTransaction = transaction.enclosingTransaction
            try {
                transaction.transacter.set(transacterImpl)
                body(TransactionCallbacks())
                transaction.successful.set(true)
            } catch (e: Throwable) {
                transaction.endTransaction()
                if (enclosingTransaction == null) {
                    // successful is set only after body returns, so a throwing body normally lands
                    // in the rollback branch here.
                    if (transaction.isSuccessful() && transaction.isChildrenSuccessful()) {
                        val listeners = ArrayList<QueryListener>()
                        for ((_, queries) in queriesToNotify) {
                            listeners.addAll(queries())
                        }
                        for (listener in listeners.distinct()) {
                            listener.notifyDataChanged()
                        }
                        queriesToNotify.clear()
                        for (hook in postCommitHooks) {
                            hook()
                        }
                        postCommitHooks.clear()
                    } else {
                        try {
                            for (hook in postRollbackHooks) {
                                hook()
                            }
                        } catch (rollbackException: Throwable) {
                            // A failing rollback hook replaces the original exception. The message
                            // keeps the original and its cause as text, and the rollback exception
                            // becomes the cause.
                            throw Throwable(
                                "Exception while rolling back from an exception.\nOriginal exception: " + e +
                                    "\nwith cause " + e.cause + "\n\nRollback exception: " + rollbackException,
                                rollbackException
                            )
                        }
                        postRollbackHooks.clear()
                    }
                } else {
                    // A nested transaction never runs hooks or notifies listeners itself. It
                    // reports its outcome to the enclosing one and hands over its hooks and
                    // pending queries, so they run once, when the outermost transaction ends.
                    enclosingTransaction.childrenSuccessful.set(
                        transaction.isSuccessful() && transaction.isChildrenSuccessful()
                    )
                    enclosingTransaction.postCommitHooks.addAll(postCommitHooks)
                    enclosingTransaction.postRollbackHooks.addAll(postRollbackHooks)
                    enclosingTransaction.queriesToNotify.putAll(queriesToNotify)
                }
                // The body's own exception is rethrown after the bookkeeping, so callers see its
                // failure.
                throw e
            }
            transaction.endTransaction()
            if (enclosingTransaction == null) {
                if (transaction.isSuccessful() && transaction.isChildrenSuccessful()) {
                    // Listeners are gathered from every pending query and notified once each, even
                    // when listed under several keys. This happens before any post-commit hook
                    // runs.
                    val listeners = ArrayList<QueryListener>()
                    for ((_, queries) in queriesToNotify) {
                        listeners.addAll(queries())
                    }
                    for (listener in listeners.distinct()) {
                        listener.notifyDataChanged()
                    }
                    queriesToNotify.clear()
                    for (hook in postCommitHooks) {
                        hook()
                    }
                    postCommitHooks.clear()
                } else {
                    for (hook in postRollbackHooks) {
                        hook()
                    }
                    postRollbackHooks.clear()
                }
            } else {
                // This is the same hand-over as on the failure path. A failed child marks the
                // parent's children as unsuccessful, which sends the outermost end into the
                // rollback branch.
                enclosingTransaction.childrenSuccessful.set(
                    transaction.isSuccessful() && transaction.isChildrenSuccessful()
                )
                enclosingTransaction.postCommitHooks.addAll(postCommitHooks)
                enclosingTransaction.postRollbackHooks.addAll(postRollbackHooks)
                enclosingTransaction.queriesToNotify.putAll(queriesToNotify)
            }
        }

        @JvmStatic
        fun computeInternalName(klass: ClassDescriptor, typeMappingConfiguration: TypeMappingConfiguration): String {
            val container = klass.containingDeclaration
            var name = klass.name
            if (name != null) {
                // Special names are replaced by NO_NAME_PROVIDED before building the internal
                // name.
                if (name.isSpecial) {
                    name = SpecialNames.NO_NAME_PROVIDED
                }
            } else {
                name = SpecialNames.NO_NAME_PROVIDED
            }
            val simpleName = name.asString()
            if (container is PackageFragmentDescriptor) {
                val fqName = (container as PackageFragmentImpl).fqName
                return if (!fqName.unsafe.isRoot()) {
                    fqName.unsafe.value.replace('.', '/') + "/" + simpleName
                } else {
                    simpleName
                }
            }
            val containerClass = container as? ClassDescriptor
                ?: throw IllegalArgumentException("Unexpected container: $container for $klass")
            // Nested classes are joined with $ after the internal name of their outer class. Class
            // D inside C in package a.b gives a/b/C$D, and a class in the root package is just its
            // simple name.
            return computeInternalName(containerClass, typeMappingConfiguration) + "\$" + simpleName
        }

        @JvmStatic
        fun createMemberScope(message: String, types: Collection<KotlinType>): MemberScope {
            val scopes = types.map { it.memberScope }
            val nonEmptyScopes = ScopeUtils.nonEmptyScopes(scopes)
            val count = nonEmptyScopes.elementCount
            // With no non-empty scopes the result is the empty scope, and with one it is that
            // scope. Two or more are chained and then wrapped in TypeIntersectionScope.
            val scope: MemberScope = if (count != 0) {
                if (count != 1) {
                    ChainedMemberScope(message, nonEmptyScopes.toTypedArray())
                } else {
                    nonEmptyScopes.get(0)
                }
            } else {
                EmptyMemberScope.INSTANCE
            }
            if (nonEmptyScopes.elementCount <= 1) {
                return scope
            }
            return TypeIntersectionScope(scope)
        }
}
