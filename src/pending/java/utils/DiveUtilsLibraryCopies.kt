package utils

import annotationsupport.AnnotationList
import builtins.BuiltIns
import builtins.BuiltinFqNames
import builtins.BuiltinNames
import common.ProtoTypeTable
import coroutineintrinsics.CreateContinuation
import coroutineintrinsics.RestrictedCreateContinuation
import coroutineintrinsics.RestrictedWrapContinuation
import coroutineintrinsics.WrapContinuation
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassOrPackageDescriptor
import descriptors.FunctionDescriptor
import descriptors.TypeParameterDescriptor
import descriptorsimpl.DefaultQualifiersInit
import descriptorsimpl.NamedDescriptorBase
import descriptorsimpl.ParameterDescriptor
import descriptorsimpl.VariableDescriptorBase
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type
import javadescriptors.JavaClassDescriptor
import javadescriptors.JavaMethodDescriptor
import javaresolve.ResolverContext
import javastructure.TypeParameterOwner
import jvmtypes.JvmObject
import jvmtypes.JvmPrimitive
import jvmtypes.JvmType
import jvmtypes.TypeMappingConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.KTypeBase
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import metadataproto.ProtoFunction
import metadataproto.ProtoProperty
import metadataproto.ProtoType
import metadataproto.ProtoValueParameter
import misc.ScopedTypeResolver
import overrides.BuiltinOverrides
import primitives.JvmPrimitiveKind
import reflectimpl.PackageImpl
import reflectimpl.ReflectLookup
import reflectimpl.TypeImpl
import reflectmappings.HeaderKindCases
import reflecttypes.JavaTypeSupport
import resolvercore.ResolverComponents
import resolvercore.TypeParameterResolver
import resolveutil.DescriptorHelpers
import typefactory.JvmTypeFactory
import typemapping.TypeMapper
import types.ResolvedType
import typeutils.TypeHelpers
import valueclasses.ValueClassChecks

/**
 * Members of DiveUtils's companion that are copies of library internals (kotlin-reflect's descriptors, metadata
 * protobuf types and Java reflection lookups, the coroutine intrinsics). No file of the app calls them, and the
 * libraries keep these internals private, so this file stays out of the build (tools/stay-out.txt).
 */
internal object DiveUtilsLibraryCopies {
        @JvmStatic
        fun Constructor<*>.findKotlinFunction(): KFunction<*>? {
            val declaringClass = declaringClass
            // Matches by the backing Java constructor; null when no Kotlin constructor maps to
            // this one.
            return declaringClass.kotlin.constructors.firstOrNull { function -> function.javaConstructorOrNull() == this }
        }

        @JvmStatic
        fun Continuation<Any?>.resolveIntercepted(): Continuation<Any?> =
            (this as? ContinuationImpl)?.intercepted() ?: this

        @JvmStatic
        fun getJvmRemoveParameterType(function: FunctionDescriptor, parameter: ParameterDescriptor): JvmType {
            // Special case: a one-parameter remove, declared outside Java classes and outside the
            // builtins, whose parameter maps to JVM int and which overrides a collection member
            // taking java/lang/Object, gets its parameter mapped as nullable. It then becomes a
            // boxed Integer, so its JVM signature differs from remove(int index).
            val isRemove = (function as NamedDescriptorBase).name.asString() == "remove"
            val factory = JvmTypeFactory.INSTANCE
            if (isRemove && function.valueParameters.size == 1 &&
                DescriptorHelpers.declarationOf(function).containingDeclaration !is JavaClassDescriptor &&
                !BuiltIns.isBuiltIn(function)
            ) {
                // The check reads the parameter type of the original declaration.
                val valueParameters = function.original.valueParameters
                val parameterType = (valueParameters.first() as VariableDescriptorBase).type
                val mapped = TypeMapper.mapType(parameterType, TypeMappingConfig.DEFAULT, factory) as JvmType
                val primitive = mapped as? JvmPrimitive
                if (primitive?.primitiveType == JvmPrimitiveKind.INT) {
                    val overridden = BuiltinOverrides.findOverriddenBuiltin(function)
                    if (overridden != null) {
                        val overriddenParameters = overridden.original.valueParameters
                        val overriddenType = (overriddenParameters.first() as VariableDescriptorBase).type
                        val overriddenMapped =
                            TypeMapper.mapType(overriddenType, TypeMappingConfig.DEFAULT, factory) as JvmType
                        val container = overridden.containingDeclaration
                        if (DescriptorHelpers.fqNameOf(container) == BuiltinNames.collectionOwner.fqName &&
                            overriddenMapped is JvmObject && overriddenMapped.internalName == "java/lang/Object"
                        ) {
                            val type = (parameter as VariableDescriptorBase).type
                            return TypeMapper.mapType(
                                TypeHelpers.makeNullable(type),
                                TypeMappingConfig.DEFAULT,
                                factory,
                            ) as JvmType
                        }
                    }
                }
            }
            // Functions with any other parameter count map the parameter as declared.
            if (function.valueParameters.size != 1) {
                val type = (parameter as VariableDescriptorBase).type
                return TypeMapper.mapType(type, TypeMappingConfig.DEFAULT, factory) as JvmType
            }
            // Functions without a containing class map the parameter as declared.
            val containingClass = function.containingDeclaration as? ClassDescriptor
            if (containingClass == null) {
                val type = (parameter as VariableDescriptorBase).type
                return TypeMapper.mapType(type, TypeMappingConfig.DEFAULT, factory) as JvmType
            }
            val valueParameters = function.valueParameters
            val parameterClass = (valueParameters.first() as VariableDescriptorBase)
                .type.typeConstructor.declarationDescriptor as? ClassDescriptor
            // Remaining case: the function is a member of a class that primitiveTypeOf recognizes,
            // and its single parameter has that same class as its type. Only then is the parameter
            // mapped nullable; every other single-parameter case maps it as declared.
            if (parameterClass == null || BuiltIns.primitiveTypeOf(containingClass) == null ||
                DescriptorHelpers.safeFqNameOf(containingClass) != DescriptorHelpers.safeFqNameOf(parameterClass)
            ) {
                val type = (parameter as VariableDescriptorBase).type
                return TypeMapper.mapType(type, TypeMappingConfig.DEFAULT, factory) as JvmType
            }
            val type = (parameter as VariableDescriptorBase).type
            return TypeMapper.mapType(TypeHelpers.makeNullable(type), TypeMappingConfig.DEFAULT, factory) as JvmType
        }

        @JvmStatic
        fun ProtoType.getLinkedTypeOrNull(typeTable: ProtoTypeTable): ProtoType? {
            val typeFlags = flags
            // Flag 0x100 returns the inline linkedType, and flag 0x200 looks it up in typeTable by
            // id. With neither flag there is no linked type.
            return if ((typeFlags and 0x100) == 256) {
                linkedType
            } else if ((typeFlags and 0x200) == 512) {
                typeTable.typeAt(linkedTypeId)
            } else {
                null
            }
        }

        @JvmStatic
        fun ProtoFunction.getReceiverTypeOrNull(typeTable: ProtoTypeTable): ProtoType? =
            if (hasReceiverType()) {
                receiverType
            } else if ((flags and 0x40) == 64) {
                typeTable.typeAt(receiverTypeId)
            } else {
                null
            }

        @JvmStatic
        fun isValueClassType(type: ResolvedType): Boolean {
            val descriptor = type.typeConstructor.declarationDescriptor
            // A class counts when it is an inline value class not named by excludedFqName, or when
            // the type is a multi-field value class type.
            if (descriptor == null ||
                (!ValueClassChecks.isValueClass(descriptor) || !ValueClassChecks.isInlineClass(descriptor) ||
                    DescriptorHelpers.safeFqNameOf(descriptor as ClassDescriptor) == BuiltinFqNames.excludedFqName) &&
                !ValueClassChecks.isMultiFieldValueClassType(type)
            ) {
                // Otherwise a type parameter counts when its representative upper bound does,
                // checked recursively, so T : V with V a value class returns true.
                val typeParameter = type.typeConstructor.declarationDescriptor as? TypeParameterDescriptor
                if (typeParameter == null || !isValueClassType(TypeHelpers.representativeUpperBound(typeParameter))) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun ProtoFunction.getReturnTypeOfFunction(typeTable: ProtoTypeTable): ProtoType {
            val functionFlags = flags
            // Flag 8 selects the inline return type and flag 0x10 a type-table id. A function with
            // neither throws IllegalStateException.
            return if ((functionFlags and 8) == 8) {
                returnType
            } else {
                if ((functionFlags and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Function")
                }
                typeTable.typeAt(returnTypeId)
            }
        }

        @JvmStatic
        fun ProtoProperty.getReturnTypeOfProperty(typeTable: ProtoTypeTable): ProtoType {
            val propertyFlags = flags
            // Same rule as for functions: 8 is inline, 0x10 is a table id, and anything else
            // throws IllegalStateException.
            return if ((propertyFlags and 8) == 8) {
                returnType
            } else {
                if ((propertyFlags and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Property")
                }
                typeTable.typeAt(returnTypeId)
            }
        }

        @JvmStatic
        fun loadClassOrNull(loader: ClassLoader?, fqName: String): Class<*>? {
            var loaded: Class<*>? = null
            try {
                // initialize = false loads the class without running its static initializers. Only
                // ClassNotFoundException becomes null; linkage errors still propagate.
                loaded = Class.forName(fqName, false, loader)
            } catch (e: ClassNotFoundException) {
                // Missing classes resolve to null
            }
            return loaded
        }

        @JvmStatic
        fun getValueParameterType(parameter: ProtoValueParameter, typeTable: ProtoTypeTable): ProtoType {
            val parameterFlags = parameter.flags
            // Flag 4 selects the inline type and flag 8 a type-table id. With neither,
            // IllegalStateException is thrown.
            return if ((parameterFlags and 4) == 4) {
                parameter.type
            } else {
                if ((parameterFlags and 8) != 8) {
                    throw IllegalStateException("No type in ProtoBuf.ValueParameter")
                }
                typeTable.typeAt(parameter.typeId)
            }
        }

        @JvmStatic
        fun (suspend Any?.() -> Any?).runSuspendBlock(receiver: Any?, completion: Continuation<Any?>): Any? {
            val context = completion.context
            // An EmptyCoroutineContext gets the restricted wrapper and any other context the
            // general one. The result is either the block's value or COROUTINE_SUSPENDED.
            val wrapped: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
                RestrictedWrapContinuation(completion)
            } else {
                WrapContinuation(context, completion)
            }
            return (this as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, wrapped)
        }

        @JvmStatic
        fun ResolverContext.copyWithLazyType(
            containingDeclaration: ClassOrPackageDescriptor,
            typeParameterOwner: TypeParameterOwner?,
            defaultsMask: Int,
        ): ResolverContext {
            var owner = typeParameterOwner
            // Bit 2 of defaultsMask drops the owner, so the existing typeResolver is reused
            // instead of a scoped one.
            if ((defaultsMask and 2) != 0) {
                owner = null
            }
            // LazyThreadSafetyMode.NONE does no locking; the qualifiers are computed on first
            // access.
            val defaultQualifiers = lazy(LazyThreadSafetyMode.NONE, DefaultQualifiersInit(5, this, containingDeclaration))
            val resolverComponents = this.components as ResolverComponents
            val resolver = if (owner != null) {
                ScopedTypeResolver(this, containingDeclaration, owner, 0)
            } else {
                this.typeResolver as TypeParameterResolver
            }
            return ResolverContext(resolverComponents, resolver, defaultQualifiers)
        }

        @JvmStatic
        fun ResolverContext.withAdditionalAnnotations(additionalAnnotations: AnnotationList): ResolverContext {
            // With no annotations this context is returned unchanged, and no new context is built.
            if (additionalAnnotations.isEmpty()) {
                return this
            }
            val defaultQualifiers = lazy(LazyThreadSafetyMode.NONE, DefaultQualifiersInit(6, this, additionalAnnotations))
            val resolverComponents = this.components as ResolverComponents
            val resolver = this.typeResolver as TypeParameterResolver
            return ResolverContext(resolverComponents, resolver, defaultQualifiers)
        }

        @JvmStatic
        fun createCoroutineContinuation(
            receiver: Continuation<Any?>,
            completion: Continuation<Any?>,
            block: Function2<Any?, Continuation<Any?>, Any?>,
        ): Continuation<*> {
            val continuation: Continuation<*>
            // A compiled suspend lambda creates its own continuation. Other function objects are
            // wrapped, using the restricted form when the context is EmptyCoroutineContext.
            if (block is BaseContinuationImpl) {
                continuation = block.create(receiver, completion)
            } else {
                val context = completion.context
                continuation = if (context === EmptyCoroutineContext) {
                    RestrictedCreateContinuation(completion, receiver, block)
                } else {
                    CreateContinuation(completion, context, block, receiver)
                }
            }
            return continuation
        }

        @JvmStatic
        fun hasParameterBoxingMismatch(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor): Boolean {
            // Only a Java method overriding a function is compared; every other pairing reports no
            // mismatch.
            if (subDescriptor is JavaMethodDescriptor && superDescriptor is FunctionDescriptor) {
                subDescriptor.valueParameters.size
                superDescriptor.valueParameters.size
                val subParameters = subDescriptor.original.valueParameters
                val superParameters = superDescriptor.original.valueParameters
                // zip stops at the shorter list, so extra parameters on either side are not
                // compared.
                for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
                    val subFunction = subDescriptor as FunctionDescriptor
                    val subIsPrimitive = getJvmRemoveParameterType(subFunction, subParameter) is JvmPrimitive
                    // Returns true as soon as one position maps to a primitive on one side and a
                    // non-primitive on the other, e.g. int against Integer.
                    if (subIsPrimitive != getJvmRemoveParameterType(superDescriptor, superParameter) is JvmPrimitive) {
                        return true
                    }
                }
            }
            return false
        }

        /** Prefers a function whose name matches the method, then any function mapped to it. */
        @JvmStatic
        fun findFunctionForMethod(callables: Collection<KCallable<*>>, method: Method): KFunction<*>? {
            for (callable in callables) {
                if (callable is KFunction<*>) {
                    if (callable.name == method.name && callable.javaMethodOrNull() == method) {
                        return callable
                    }
                }
            }
            for (callable in callables) {
                if (callable is KFunction<*>) {
                    if (callable.name != method.name && callable.javaMethodOrNull() == method) {
                        return callable
                    }
                }
            }
            return null
        }

        // Same two-pass order as findFunctionForMethod: a name match first, then any property
        // backed by the field.
        @JvmStatic
        fun findPropertyForField(callables: Collection<KCallable<*>>, field: Field): KProperty<*>? {
            for (callable in callables) {
                if (callable is KProperty<*>) {
                    if (callable.name == field.name && callable.javaFieldOrNull() == field) {
                        return callable
                    }
                }
            }
            for (callable in callables) {
                if (callable is KProperty<*>) {
                    if (callable.name != field.name && callable.javaFieldOrNull() == field) {
                        return callable
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun ensureSuspendedMarker() {
            COROUTINE_SUSPENDED
        }

        @JvmStatic
        fun KFunction<*>.javaConstructorOrNull(): Constructor<*>? {
            val callable = ReflectLookup.asCallableImpl(this)
            val member = callable?.caller?.member
            // Null when the function is not backed by a reflection impl or its member is not a
            // constructor.
            return member as? Constructor<*>
        }

        @JvmStatic
        fun KProperty<*>.javaFieldOrNull(): Field? {
            val property = ReflectLookup.asPropertyImpl(this)
            // Reading the lazy computes the field on first call. Null when this is not a property
            // impl.
            return if (property != null) (property.javaFieldLazy as Lazy<*>).value as Field? else null
        }

        @JvmStatic
        fun KProperty<*>.javaGetterOrNull(): Method? = getter.javaMethodOrNull()

        @JvmStatic
        fun KFunction<*>.javaMethodOrNull(): Method? {
            val callable = ReflectLookup.asCallableImpl(this)
            val member = callable?.caller?.member
            return member as? Method
        }

        @JvmStatic
        fun KType.resolveJavaType(): Type {
            val impl = this as TypeImpl
            // A stored type computer wins; otherwise the type is converted by JavaTypeSupport.
            var javaType = impl.javaTypeComputer?.invoke() as Type?
            if (javaType == null) {
                if (this is KTypeBase) {
                    val computed = ((this as KTypeBase) as TypeImpl).javaTypeComputer?.invoke() as Type?
                    if (computed != null) {
                        return computed
                    }
                }
                javaType = JavaTypeSupport.toJavaType(this, false)
            }
            return javaType
        }

        @JvmStatic
        fun wrapDeclaringClass(member: Member): PackageImpl? {
            val declaringClass = member.declaringClass
            val kotlinClass = TypeHelpers.reflectKotlinClassOf(declaringClass)
            val kind = kotlinClass?.classHeader?.kind
            val caseIndex = if (kind == null) -1 else HeaderKindCases.kindCases[kind.ordinal]
            // Only header kinds mapping to cases 1 to 3 get a PackageImpl. Classes without a
            // Kotlin header give null.
            if (caseIndex == 1 || caseIndex == 2 || caseIndex == 3) {
                return PackageImpl(member.declaringClass)
            }
            return null
        }
}
