package app.adapters

import compiled.CompiledGrammar
import declarations.DeclarationVisitor
import declarations.FunctionDeclaration
import descriptors.BeanProperty
import descriptors.ClassDeclaration
import descriptors.ConstructorDeclaration
import descriptors.ModuleDeclaration
import descriptors.PackageFragment
import descriptors.PackageView
import descriptors.PropertyGetter
import descriptors.PropertySetter
import descriptors.ReceiverParameter
import descriptors.TypeAlias
import descriptors.TypeParameter
import descriptors.ValueParameter
import errors.ReflectionError
import grammar.Grammar
import org.codehaus.stax2.validation.ValidationContext
import org.codehaus.stax2.validation.XMLValidationSchema
import org.codehaus.stax2.validation.XMLValidator
import reflection.JacksonDeserialize
import reflection.MutableProperty0
import reflection.MutableProperty1
import reflection.MutableProperty2
import reflection.Property0
import reflection.Property1
import reflection.Property2
import reflection.ReflectedFunction
import validation.SchemaValidator

// Library copies moved out of MultiAdapter.kt unchanged: kotlin-reflect's visitor that turns
// declarations into reflected functions and properties, and a RELAX NG schema's validator factory.
// No app code uses them through MultiAdapter.
class MultiAdapterLibraryCopies : DeclarationVisitor<Any?, Any?>, XMLValidationSchema {

    @JvmField
    val kind: Int

    @JvmField
    val delegate: Any?

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(container: JacksonDeserialize) {
        // 20 matches no `when` branch here. This instance is only usable through the members that
        // cast the delegate to JacksonDeserialize.
        kind = 20
        delegate = container
    }

    override fun visitPackageFragment(descriptor: PackageFragment, data: Any?): Any? = null

    override fun visitPackageView(descriptor: PackageView, data: Any?): Any? = null

    override fun visitTypeParameter(descriptor: TypeParameter, data: Any?): Any? = null

    override fun visitModule(descriptor: ModuleDeclaration, data: Any?): Any? = null

    override fun visitClass(descriptor: ClassDeclaration, data: Any?): Any? = null

    override fun visitReceiverParameter(descriptor: ReceiverParameter, data: Any?): Any? = null

    override fun visitValueParameter(descriptor: ValueParameter, data: Any?): Any? = null

    override fun visitTypeAlias(descriptor: TypeAlias, data: Any?): Any? = null

    override fun visitPropertyGetter(descriptor: PropertyGetter, data: Any?): Any? = visitFunction(descriptor, data)

    override fun visitPropertySetter(descriptor: PropertySetter, data: Any?): Any? = visitFunction(descriptor, data)

    override fun visitConstructor(descriptor: ConstructorDeclaration, data: Any?): Any? = visitFunction(descriptor, data)

    /**
     * Getters, setters and constructors are all routed here, so they share the ReflectedFunction
     * wrapping. The other declaration kinds return null.
     */
    override fun visitFunction(descriptor: FunctionDeclaration, data: Any?): Any? =
        ReflectedFunction(delegate as JacksonDeserialize, descriptor)

    override fun getSchemaType(): String = "http://relaxng.org/ns/structure/0.9"

    override fun createValidator(context: ValidationContext): XMLValidator {
        val compiledGrammar = CompiledGrammar(delegate as Grammar)
        return SchemaValidator(this, context, compiledGrammar)
    }

    override fun createPropertyAdapter(beanProperty: BeanProperty, data: Any?): Any? {
        // One count for each of the two optional accessors.
        var propAccessCount = 0

        val getter = beanProperty.getter
        if (getter != null)
            propAccessCount++

        val setter = beanProperty.setter
        if (setter != null)
            propAccessCount++

        val delegate = delegate as JacksonDeserialize
        // isVar chooses the mutable or read-only family. The count of present accessors, 0 to 2,
        // chooses the class: a var with only a getter gives MutableProperty1.
        return if (beanProperty.isVar) {
            when (propAccessCount) {
                0 -> MutableProperty0(delegate, beanProperty)
                1 -> MutableProperty1(delegate, beanProperty)
                2 -> MutableProperty2(delegate, beanProperty)
                else -> throw ReflectionError("Unsupported property: $beanProperty")
            }
        } else when (propAccessCount) {
            0 -> Property0(delegate, beanProperty)
            1 -> Property1(delegate, beanProperty)
            2 -> Property2(delegate, beanProperty)
            else -> throw ReflectionError("Unsupported property: $beanProperty")
        }
    }
}
