package com.bumptech.glide

import visitor.BatteryLevelState
import approx.Approximator
import buffers.ByteBlock
import buffers.DataBuffer
import builtins.BuiltInsChecks
import builtinsmeta.FormatVersion
import builtinsmeta.ProtoRegistration
import builtinsproto.AlertTextFormatter
import capture.CaptureUtils
import checker.CheckerErrors
import checker.TypeChain
import checks.CommonUtils
import coil3.request.NullRequestDataException
import datetime.Moment
import datetime.Point2
import datetime.TimeStep
import descriptors.AccessorDecl
import descriptors.CallableDecl
import descriptors.ClassDecl
import descriptors.FunctionDecl
import descriptors.ModuleDecl
import descriptors.PropertyDecl
import descriptorutil.DescriptorQueries
import deserialized.BuiltInsFragment
import diagnostics.ToStringReporter
import com.apollographql.apollo.api.ScalarTypeAdapters
import graphql.GraphOperation
import java.io.InputStream
import java.math.RoundingMode
import java.util.ArrayDeque
import java.util.Arrays
import javaclasses.JavaClassDecl
import javadescriptors.SimpleFunctionDecl
import javaload.CameraProviderSource
import javaload.ErasedMethods
import javaload.OverrideMatchers
import javaload.PropertyNames
import json.StreamJsonWriter
import jvmsupport.MetadataSupport
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException
import loading.LoadFailure
import loading.LoadRequest
import names.Identifier
import names.QualifiedName
import names.UnsafeQualifiedName
import app.pattern.RepeatExpr
import properties.PropertyRef
import proto.CodedReader
import proto.ExtensionSet
import proto.ProtoMessage
import rendering.Keywords
import resolveutil.ClassHierarchy
import shared.CallbackEntry
import app.dive.util.IntermediateFuture
import shared.MfaTokenData
import storage.ClassLoaderSource
import storage.LazyValue
import strings.TextFormat
import types.AdjustedType
import types.ItemValue
import types.ProjectionKind
import types.SectionRequest
import types.SubstitutionCompanion
import types.TypeRef
import visitor.ActivityTsbBinding
import visitor.AlertTypes
import visitor.BadgeClickListener
import visitor.Block
import visitor.CapturedStarType
import visitor.ChipClickAction
import visitor.DatePickerBlock
import visitor.Delegate
import visitor.Frame
import visitor.Task
import app.dive.TerminalNode

/**
 * Members of CommonHelpers (the class that the minified build merged many statics into) that are copies of library
 * internals: a tree walker's visitor members, kotlin-reflect's descriptor and name helpers, integer math, byte
 * order, a crypto MAC, an image loader's error response and a GraphQL client's persisted-query body. No file of
 * the app calls them, and the libraries keep these internals private, so this file stays out of the build
 * (tools/stay-out.txt).
 */
internal abstract class CommonHelpersLibraryCopies : BatteryLevelState {
	abstract fun createChildState(functions: IntermediateFuture): CallbackEntry

	abstract fun createChildLayout(functions: IntermediateFuture): MfaTokenData

	open fun visitContainer(c: BadgeClickListener) {
		c.first.accept(this)
		c.second.accept(this)
	}

	override fun visitTask(h1: Task) {
		h1.first.accept(this)
	}

	override fun visitBlock(b2: Block) {
		b2.second.accept(this)
	}

	override fun visitEmpty(f: DatePickerBlock) {
	}

	abstract fun recordPair(recordKey: MfaTokenData, functions: MfaTokenData?)

	override fun visitStream(z: TerminalNode) {
		z.first.accept(this)
	}

	abstract fun recordThread(recordKey: MfaTokenData, functions: Thread?)

	override fun visitAction(b: ChipClickAction) {
		b.first.accept(this)
	}

	override fun visitEntry(t: ActivityTsbBinding) {
		t.first.accept(this)
	}

	override fun visitStart() {
	}

	override fun visitFrame(f: Frame) {
	}

	override fun visitRecord(o: RepeatExpr) {
		o.first.accept(this)
	}

	override fun visitDelegate(d1: Delegate) {
		visitContainer(d1)
	}

	override fun visitEnd() {
	}

	override fun visitLeaf(t: ActivityTsbBinding) {
		t.first.accept(this)
	}

	override fun visitWrapper(c: AlertTypes) {
		visitContainer(c)
	}

	override fun visitSignal(s: CapturedStarType) {
		visitContainer(s)
	}

	override fun visitClose() {
	}

	abstract fun isEqualLayout(c: IntermediateFuture, p1: CallbackEntry?, p2: CallbackEntry?): Boolean

	abstract fun isEqualState(c: IntermediateFuture, a: Any?, b: Any?): Boolean

	abstract fun isEqualValue(c: IntermediateFuture, v1: MfaTokenData?, v2: MfaTokenData?): Boolean


		// Poly1305 one-time authenticator over 26-bit limbs.
		@JvmStatic
		fun poly1305Mac(key: ByteArray, message: ByteArray): ByteArray {
			if (key.size != 32) {
				throw IllegalArgumentException("The key length in bytes must be 32.")
			}

			val r0 = readLittleEndianInt(0, key) and 0x3ffffffL
			val r1 = readLittleEndianInt(3, key) shr 2 and 0x3ffff03L
			val r2 = readLittleEndianInt(6, key) shr 4 and 0x3ffc0ffL
			val r3 = readLittleEndianInt(9, key) shr 6 and 0x3f03fffL
			val r4 = readLittleEndianInt(12, key) shr 8 and 0xfffffL

			val s1 = r1 * 5
			val s2 = r2 * 5
			val s3 = r3 * 5
			val s4 = r4 * 5

			var h0 = 0L
			var h1 = 0L
			var h2 = 0L
			var h3 = 0L
			var h4 = 0L

			val block = ByteArray(17)
			var pos = 0
			while (pos < message.size) {
				val toCopy = minOf(16, message.size - pos)
				System.arraycopy(message, pos, block, 0, toCopy)
				block[toCopy] = 1
				if (toCopy != 16) {
					Arrays.fill(block, toCopy + 1, 17, 0.toByte())
				}

				val t0 = h0 + (readLittleEndianInt(0, block) and 0x3ffffffL)
				val t1 = h1 + (readLittleEndianInt(3, block) shr 2 and 0x3ffffffL)
				val t2 = h2 + (readLittleEndianInt(6, block) shr 4 and 0x3ffffffL)
				val t3 = h3 + (readLittleEndianInt(9, block) shr 6 and 0x3ffffffL)
				val t4 = h4 + (readLittleEndianInt(12, block) shr 8 and 0x3ffffffL or (block[16].toInt() shl 24).toLong())

				val d0 = t0 * r0 + t1 * s4 + t2 * s3 + t3 * s2 + t4 * s1
				val d1 = t0 * r1 + t1 * r0 + t2 * s4 + t3 * s3 + t4 * s2 + (d0 shr 26)
				val d2 = t0 * r2 + t1 * r1 + t2 * r0 + t3 * s4 + t4 * s3 + (d1 shr 26)
				val d3 = t0 * r3 + t1 * r2 + t2 * r1 + t3 * r0 + t4 * s4 + (d2 shr 26)
				val d4 = t0 * r4 + t1 * r3 + t2 * r2 + t3 * r1 + t4 * r0 + (d3 shr 26)

				h4 = d4 and 0x3ffffffL
				val c1 = (d4 shr 26) * 5 + (d0 and 0x3ffffffL)
				h1 = (d1 and 0x3ffffffL) + (c1 shr 26)
				pos += 16
				h2 = d2 and 0x3ffffffL
				h3 = d3 and 0x3ffffffL
				h0 = c1 and 0x3ffffffL
			}

			// Fully carry h
			val g2 = h2 + (h1 shr 26)
			val f2 = g2 and 0x3ffffffL
			val g3 = h3 + (g2 shr 26)
			val f3 = g3 and 0x3ffffffL
			val g4 = h4 + (g3 shr 26)
			val f4 = g4 and 0x3ffffffL
			val g0 = (g4 shr 26) * 5 + h0
			val f0 = g0 and 0x3ffffffL
			val f1 = (h1 and 0x3ffffffL) + (g0 shr 26)

			// Compute h + -p and select h or h - p
			val u0 = f0 + 5
			val u1 = f1 + (u0 shr 26)
			val u2 = f2 + (u1 shr 26)
			val u3 = f3 + (u2 shr 26)
			val u4 = f4 + (u3 shr 26) - 67108864L
			val b = u4 shr 63
			val nb = b.inv()
			val res1 = f1 and b or (u1 and 0x3ffffffL and nb)
			val res2 = f2 and b or (u2 and 0x3ffffffL and nb)
			val res3 = f3 and b or (u3 and 0x3ffffffL and nb)

			// Combine with key
			val out0 = readLittleEndianInt(16, key) + ((f0 and b or (u0 and 0x3ffffffL and nb) or (res1 shl 26)) and 0xffffffffL)
			val out1 = readLittleEndianInt(20, key) + ((res1 shr 6 or (res2 shl 20)) and 0xffffffffL) + (out0 shr 32)
			val out2 = readLittleEndianInt(24, key) + ((res2 shr 12 or (res3 shl 14)) and 0xffffffffL) + (out1 shr 32)
			val out3 = readLittleEndianInt(28, key) + (((u4 and nb or (f4 and b)) shl 8 or (res3 shr 18)) and 0xffffffffL) + (out2 shr 32) and 0xffffffffL

			val tag = ByteArray(16)
			writeLittleEndianLong(out0 and 0xffffffffL, tag, 0)
			writeLittleEndianLong(out1 and 0xffffffffL, tag, 4)
			writeLittleEndianLong(out2 and 0xffffffffL, tag, 8)
			writeLittleEndianLong(out3, tag, 12)

			return tag
		}

		@JvmStatic
		fun readBuiltInsMetadata(
			fqName: QualifiedName, storageManager: ClassLoaderSource, module: ModuleDecl, stream: InputStream
		): BuiltInsFragment {
			lateinit var version: FormatVersion
			val proto: AlertTextFormatter? = stream.use { inputStream ->
				version = MetadataSupport.readVersion(inputStream)

				val expectedVersion = FormatVersion.CURRENT
				val isVersionCorrect = if (version.major == 0) {
					expectedVersion.major == 0 && version.minor == expectedVersion.minor
				} else {
					version.major == expectedVersion.major && version.minor <= expectedVersion.minor
				}

				if (isVersionCorrect) {
					val extensions = ExtensionSet()
					ProtoRegistration.register(extensions)
					val input = CodedReader(inputStream)
					val message = AlertTextFormatter.PARSER.parse(input, extensions) as ProtoMessage
					try {
						input.checkLastTag(0)
					} catch (e: InvalidProtocolBufferException) {
						e.f = message
						throw e
					}
					if (!message.isInitialized()) {
						val cause = UninitializedMessageException()
						val error = InvalidProtocolBufferException(cause.message)
						error.f = message
						throw error
					}
					message as AlertTextFormatter
				} else {
					null
				}
			}

			if (proto == null) {
				throw UnsupportedOperationException(
					"Kotlin built-in definition format version is not supported: expected " +
						FormatVersion.CURRENT + ", actual " + version + ". Please update Kotlin"
				)
			}
			return BuiltInsFragment(fqName, storageManager, module, proto, version)
		}

		@JvmStatic
		fun appendArrayValue(
			sb: StringBuilder,
			obj: Any?,
			seenSet: HashMap<Any, Any?>
		) {

			when {
				obj == null -> {
					sb.append("null")
				}

				!(obj::class.java.isArray) -> {
					try {
						sb.append(obj.toString())
					} catch (e: Throwable) {
						ToStringReporter.report("Failed toString() invocation on an object of type [" + obj::class.java.name + "]", e)
						sb.append("[FAILED toString()]")
					}
					return
				}

				else -> {
					sb.append('[')
					when (obj) {
						is BooleanArray -> obj.forEachIndexed { index, element ->
							sb.append(element)
							if (index != obj.size - 1) sb.append(", ")
						}
						is ByteArray -> obj.forEachIndexed { index, element ->
							sb.append(element)
							if (index != obj.size - 1) sb.append(", ")
						}
						is CharArray -> obj.forEachIndexed { index, element ->
							sb.append(element)
							if (index != obj.size - 1) sb.append(", ")
						}

						is ShortArray -> obj.forEachIndexed { index, element ->
							sb.append(element)
							if (index != obj.size - 1) sb.append(", ")
						}
						is IntArray -> obj.forEachIndexed { index, element ->
							sb.append(element)
							if (index != obj.size - 1) sb.append(", ")
						}
						is LongArray -> obj.forEachIndexed { index, element ->
							sb.append(element)
							if (index != obj.size - 1) sb.append(", ")
						}
						is FloatArray -> obj.forEachIndexed { index, element ->
							sb.append(element)
							if (index != obj.size - 1) sb.append(", ")
						}
						is DoubleArray -> obj.forEachIndexed { index, element ->
							sb.append(element)
							if (index != obj.size - 1) sb.append(", ")
						}

						else -> {
							obj as Array<*>
							if (!seenSet.containsKey(obj)) {
								seenSet[obj] = null
								obj.forEachIndexed { index, element ->
									appendArrayValue(sb, element, seenSet)
									if (index != obj.size - 1) sb.append(", ")
								}
								seenSet.remove(obj)
							} else {
								sb.append("...")
							}
						}
					}

					sb.append(']')
				}
			}
		}

		@JvmStatic
		fun divideRounded(p: Int, q: Int, mode: RoundingMode): Int {
			if (q == 0) {
				throw ArithmeticException("/ by zero")
			}

			val div = p / q
			val rem = p - q * div

			if (rem == 0) {
				return div
			}

			val signum = 1 or (p xor q shr 31)
			val increment: Boolean
			when (mode) {
				RoundingMode.UNNECESSARY -> {
					CommonUtils.checkRounding(rem == 0)
					increment = false
				}

				RoundingMode.DOWN -> increment = false
				RoundingMode.FLOOR -> increment = signum < 0
				RoundingMode.UP -> increment = true
				RoundingMode.CEILING -> increment = signum > 0
				RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
					val absRem = kotlin.math.abs(rem)
					val cmpRemToHalfDivisor = absRem - (kotlin.math.abs(q) - absRem)
					val tieCaseIsEven = div and 1 == 0

					increment = if (cmpRemToHalfDivisor == 0) {
						mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN && !tieCaseIsEven
					} else {
						cmpRemToHalfDivisor > 0
					}
				}

				else -> throw AssertionError()
			}
			return if (increment) div + signum else div
		}

		@JvmStatic
		fun firstNonNull(first: Any?, second: Any?): Any {
			if (first != null) {
				return first
			}
			if (second == null) {
				throw NullPointerException("Both parameters are null")
			}
			return second
		}

		@JvmStatic
		fun mapToJavaName(t: FunctionDecl): String? {
			var jvmName: String? = null
			val overridden: CallableDecl? = if (BuiltInsChecks.isBuiltIn(t)) mapToPlatformClass(t) else null
			if (overridden != null) {
				val declaration = DescriptorQueries.propertyIfAccessor(overridden)
				if (declaration is PropertyDecl) {
					BuiltInsChecks.isBuiltIn(declaration)
					val property = DescriptorQueries.firstOverridden(
						DescriptorQueries.propertyIfAccessor(declaration), OverrideMatchers.propertyMatch
					)
					if (property != null) {
						val name = (PropertyNames.byFqName as Map<*, *>)[DescriptorQueries.fqNameSafe(property)] as Identifier?
						if (name != null) {
							jvmName = name.asString()
						}
					}
				} else if (declaration is SimpleFunctionDecl) {
					val signature = MetadataSupport.signatureOf(declaration)
					val name = if (signature == null) null else CameraProviderSource.signatureToName[signature] as Identifier?
					if (name != null) {
						jvmName = name.asString()
					}
				}
			}
			return jvmName
		}

		@JvmStatic
		fun mapToPlatformClass(c: CallableDecl): CallableDecl? {
			val isKnownName = CameraProviderSource.functionNames.contains(c.name)
			if (!isKnownName && !PropertyNames.shortNames.contains(DescriptorQueries.propertyIfAccessor(c).name)) {
				return null
			}

			return when (c) {
				is PropertyDecl, is AccessorDecl -> DescriptorQueries.firstOverridden(c, OverrideMatchers.accessorMatch)
				is SimpleFunctionDecl -> DescriptorQueries.firstOverridden(c, OverrideMatchers.functionMatch)
				else -> null
			}
		}

		@JvmStatic
		fun mapToPlatformOrErasedClass(c: CallableDecl): CallableDecl? {
			val platformClass = mapToPlatformClass(c)
			if (platformClass != null) {
				return platformClass
			}
			if (!ErasedMethods.isErased(c.name)) {
				return null
			}
			return DescriptorQueries.firstOverridden(c, OverrideMatchers.erasedMatch)
		}

		@JvmStatic
		fun coerceToStep(n: Int, from: Int, step: Int): Int {
			var last = from
			if (step > 0) {
				if (n < from) {
					val fromRem = from % step
					val modFrom = if (fromRem < 0) fromRem + step else fromRem
					val nRem = n % step
					val modN = if (nRem < 0) nRem + step else nRem
					val diff = (modFrom - modN) % step
					last -= if (diff < 0) diff + step else diff
				}
			} else {
				if (step >= 0) {
					throw IllegalArgumentException("Step is zero.")
				}
				if (n > from) {
					val negStep = -step
					val nRem = n % negStep
					val modN = if (nRem < 0) nRem + negStep else nRem
					val fromRem = from % negStep
					val modFrom = if (fromRem < 0) fromRem + negStep else fromRem
					val diff = (modN - modFrom) % negStep
					last += if (diff < 0) diff + negStep else diff
				}
			}
			return last
		}

		@JvmStatic
		fun invokeLambda(m: LazyValue, v: PropertyRef): Any? {
			return m.invoke()
		}

		@JvmStatic
		fun hasCorrespondingSupertype(e1: ClassDecl, specialCallableDescriptor: CallableDecl): Boolean {
			val containingClass = specialCallableDescriptor.containingDeclaration() as ClassDecl
			val superType: TypeRef = containingClass.defaultType()

			var subTypeDescriptor: ClassDecl? = ClassHierarchy.superClass(e1)
			while (subTypeDescriptor != null) {
				if (subTypeDescriptor !is JavaClassDecl) {
					val subtype = subTypeDescriptor.defaultType()
						?: throw IllegalArgumentException(
							String.format(
								"Argument for @NotNull parameter '%s' of %s.%s must not be null",
								"subtype",
								"kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
								"findCorrespondingSupertype"
							)
						)
					val queue = ArrayDeque<TypeChain>()
					var correspondingSupertype: AdjustedType? = null
					queue.add(TypeChain(subtype, null))
					val superConstructor = superType.typeConstructor()
					while (!queue.isEmpty()) {
						val last = queue.poll()
						var type = last.type

						val constructor = type.typeConstructor()
						if (constructor == null) {
							CheckerErrors.reportNull(3)
							throw NullPointerException()
						}
						if (superConstructor == null) {
							CheckerErrors.reportNull(4)
							throw NullPointerException()
						}
						if (constructor != superConstructor) {
							for (immediateSupertype in constructor.supertypes()) {
								queue.add(TypeChain(immediateSupertype, last))
							}
							continue
						}

						var isTypeMarkedNullable = type.isNullable()
						var current = last.previous
						while (current != null) {
							val otherType = current.type
							val orderedArguments = otherType.arguments()
							val factory = SubstitutionCompanion.factory

							// Projected arguments need a capturing substitution and an approximated result.
							type = if (orderedArguments.any { it.projectionKind() != ProjectionKind.INVARIANT }) {
								val substitution = CaptureUtils.wrapCapturing(
									factory.create(otherType.typeConstructor(), otherType.arguments())
								)
								Approximator.approximate(
									ItemValue(substitution).substitute(type, ProjectionKind.INVARIANT)
								).upper as TypeRef
							} else {
								val substitution = factory.create(otherType.typeConstructor(), otherType.arguments())
								ItemValue(substitution).substitute(type, ProjectionKind.INVARIANT)
							}
							isTypeMarkedNullable = isTypeMarkedNullable || otherType.isNullable()

							current = current.previous
						}

						val substitutedConstructor = type.typeConstructor()
						if (substitutedConstructor == null) {
							CheckerErrors.reportNull(3)
							throw NullPointerException()
						}
						if (substitutedConstructor != superConstructor) {
							throw AssertionError(
								"Type constructors should be equals!\nsubstitutedSuperType: " +
									CheckerErrors.debugInfo(substitutedConstructor) + ", \n\nsupertype: " +
									CheckerErrors.debugInfo(superConstructor) + " \n" +
									(substitutedConstructor == superConstructor)
							)
						}

						correspondingSupertype = SectionRequest.makeNullable(type, isTypeMarkedNullable)
						break
					}

					if (correspondingSupertype != null) {
						return !BuiltInsChecks.isBuiltIn(subTypeDescriptor)
					}
				}

				subTypeDescriptor = ClassHierarchy.superClass(subTypeDescriptor)
			}
			return false
		}

		@JvmStatic
		fun readLittleEndianInt(start: Int, bits: ByteArray): Long {
			val n1 = (bits[start].toInt() and 0xFF) or
				((bits[start + 1].toInt() and 0xFF) shl 8) or
				((bits[start + 2].toInt() and 0xFF) shl 16)
			val n2 = (bits[start + 3].toInt() and 0xFF shl 24) or n1
			return n2.toLong() and 0xffffffffL
		}

		@JvmStatic
		fun log2RoundingMode(p: Int, mode: RoundingMode): Int {
			if (p <= 0) {
				throw IllegalArgumentException(TextFormat.formatWithValue(p, "", ") must be > 0"))
			}
			return when (mode) {
				RoundingMode.UNNECESSARY -> {
					CommonUtils.checkRounding(p > 0 && (p and (p - 1)) == 0)
					31 - Integer.numberOfLeadingZeros(p)
				}

				RoundingMode.DOWN, RoundingMode.FLOOR -> 31 - Integer.numberOfLeadingZeros(p)
				RoundingMode.UP, RoundingMode.CEILING -> 32 - Integer.numberOfLeadingZeros(p - 1)
				RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
					val leadingZeros = Integer.numberOfLeadingZeros(p)
					val cmp = -0x4afb0ccd ushr leadingZeros
					val logFloor = 31 - leadingZeros
					val increment = cmp - p ushr 31
					logFloor + increment
				}

				else -> throw AssertionError()
			}
		}

		@JvmStatic
		fun minusDuration(p: Moment, delta: Int, unit: TimeStep): Moment {
			return Point2.add(p, -delta.toLong(), unit)
		}

		@JvmStatic
		fun plusDuration(p: Moment, delta: Int, unit: TimeStep): Moment {
			return Point2.add(p, delta.toLong(), unit)
		}

		@JvmStatic
		fun escapeIdentifier(e1: Identifier): String {
			val lowerName: String = e1.asString()
			if (!Keywords.HARD.contains(lowerName)) {
				for (i in lowerName.indices) {
					val c: Char = lowerName.get(i)

					if (c.isLetterOrDigit()) continue
					if (c != '_') {
						return "`" + e1.asString() + "`"
					}
				}
				if (lowerName.isNotEmpty() && Character.isJavaIdentifierStart(Character.codePointAt(
						lowerName,
						0
					))
				) {
					return e1.asString()
				}
			}
			return "`" + e1.asString() + "`"
		}

		@JvmStatic
		fun joinNames(list: List<Identifier>): String {
			val sb = StringBuilder()
			for (e1 in list) {

				if (sb.length > 0) {
					sb.append(".")
				}
				sb.append(escapeIdentifier(e1))
			}
			return sb.toString()
		}

		@JvmStatic
		fun renderFoldedPrefix(
			lowerRendered: String,
			lowerPrefix: String,
			upperRendered: String,
			upperPrefix: String,
			foldedPrefix: String
		): String? {
			if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
				val inArg = lowerRendered.substring(lowerPrefix.length)
				val outArg = upperRendered.substring(upperPrefix.length)
				val arg = foldedPrefix + inArg
				return when {
					inArg == outArg -> arg
					isNullableVersionOf(inArg, outArg) -> "$arg!"
					else -> null
				}
			}
			return null
		}

		@JvmStatic
		fun writeLittleEndianLong(b: Long, out: ByteArray, offset: Int) {
			for (i in 0..3) {
				out[offset + i] = (b ushr (8 * i) and 0xffL).toByte()
			}
		}

		@JvmStatic
		fun LoadRequest.resolveErrorResponse(
			exception: Throwable,
		): LoadFailure {
			val image = when (exception) {
				is NullRequestDataException -> fallbackFactory(this)
					?: defaults.fallbackFactory(this)
					?: errorFactory(this)
					?: defaults.errorFactory(this)
				else -> errorFactory(this) ?: defaults.errorFactory(this)
			}
			return LoadFailure(image, this, exception)
		}

		@JvmStatic
		fun createTopLevelClassId(shortName: Identifier): QualifiedName {
			return QualifiedName(UnsafeQualifiedName(shortName.asString(), QualifiedName.ROOT.unsafe, shortName))
		}

		@JvmStatic
		fun isNullableVersionOf(lower: String, upper: String): Boolean {
			return lower == upper.replace("?", "") || upper.endsWith("?") && "$lower?" == upper ||
				"($lower)?" == upper
		}

		@JvmStatic
		fun checkedAdd(i1: Int, i2: Int): Int {
			val result = i1.toLong() + i2
			CommonUtils.checkArgumentWithFormat(i1, "checkedAdd", result == result.toInt().toLong(), i2)
			return result.toInt()
		}

		@JvmStatic
		fun checkedSubtract(i1: Int, i2: Int): Int {
			val result = i1.toLong() - i2
			CommonUtils.checkArgumentWithFormat(i1, "checkedSubtract", result == result.toInt().toLong(), i2)
			return result.toInt()
		}

		@JvmStatic
		fun closeWithSuppressed(receiver: AutoCloseable?, cause: Throwable?) {
			when {
				receiver == null -> return
				cause == null -> receiver.close()
				else -> try {
					receiver.close()
				} catch (suppressedException: Throwable) {
					cause.addSuppressed(suppressedException)
				}
			}
		}

		@JvmStatic
		fun buildPersistedQueryBody(
			operation: GraphOperation,
			autoPersistQueries: Boolean,
			withQueryDocument: Boolean,
			scalarTypeAdapters: ScalarTypeAdapters,
		): ByteBlock {
			val buffer = DataBuffer()
			val writer = StreamJsonWriter(buffer)
			try {
				writer.lenient = true
				writer.openObject()
				writer.name("operationName")
				writer.value(operation.name().name())
				writer.name("variables")
				val variables = operation.variables().marshal(scalarTypeAdapters)
				writer.beforeValue()
				writer.prepareRaw()
				buffer.writeText(variables)
				val pathIndices = writer.pathIndices
				pathIndices[writer.stackSize - 1]++
				if (autoPersistQueries) {
					writer.name("extensions")
					writer.openObject()
					writer.name("persistedQuery")
					writer.openObject()
					writer.name("version")
					writer.beforeValue()
					writer.prepareRaw()
					buffer.writeText(1L.toString())
					pathIndices[writer.stackSize - 1]++
					writer.name("")
					writer.value(operation.operationId())
					writer.closeObject()
					writer.closeObject()
				}
				if (!autoPersistQueries || withQueryDocument) {
					writer.name("query")
					writer.value(operation.queryDocument())
				}
				writer.closeObject()
			} catch (e: Throwable) {
				try {
					writer.close()
				} catch (closeError: Throwable) {
					// The original failure is rethrown instead.
				}
				throw e
			}
			writer.close()
			return buffer.readBlock(buffer.size)
		}
}
