package app.reflect

import kotlin.jvm.internal.PropertyReference1Impl

internal object OuterClassIdProperty : PropertyReference1Impl(kotlin.reflect.jvm.internal.impl.name.ClassId::class.java, "outerClassId", "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0) {
    /**
     * A null receiver, or one that is not a ClassId, makes this throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as kotlin.reflect.jvm.internal.impl.name.ClassId).outerClassId
    }
