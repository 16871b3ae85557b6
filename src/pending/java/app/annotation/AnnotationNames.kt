/*
 * Holds ClassIds for well-known annotations, each built by splitting a fully qualified name into
 * its parent package and its short name. The LinkedHashSet keeps the listed order and drops
 * duplicates; repeatableAnnotation is derived the same way from its own name.
 */
package app.annotation

import kotlin.reflect.jvm.internal.impl.name.ClassId
import melvarex.StandardNames

object AnnotationNames {
    val topLevelAnnotations: LinkedHashSet<ClassId> = listOf(
        StandardNames.target,
        StandardNames.retention,
        StandardNames.mustBeDocumented,
        StandardNames.deprecated,
        StandardNames.documented,
        StandardNames.sinceKotlin
    ).mapTo(LinkedHashSet<ClassId>()) { fqName -> ClassId(
            fqName.parent(),
            fqName.fqNameUnsafe.shortName()
        )
    }

    val repeatableAnnotation: ClassId = ClassId(StandardNames.REPEATABLE_ANNOTATION.parent(),
        StandardNames.REPEATABLE_ANNOTATION.fqNameUnsafe.shortName())
}
